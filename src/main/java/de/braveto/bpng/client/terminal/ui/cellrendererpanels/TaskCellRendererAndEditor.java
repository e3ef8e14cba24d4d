/*
 * Serves as both renderer and editor for task cells, drawing every task through one shared frame
 * panel whose content is swapped to the panel registered for the task's type. The constructor
 * builds the type-to-panel map from the active task factories and adds the two resume panels;
 * every panel reports to the caller's listener and to this object. Each render updates the frame
 * from the task, records the frame's width for the row and applies the table's compact flag. It
 * then pins the column to the widest recorded width and sets the row height through
 * RowHeightHandler. A log button click ends cell editing.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.terminal.factories.TaskRegistry;
import de.braveto.bpng.client.terminal.factories.TerminalTaskFactoryInterface;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.ui.TerminalTable;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TaskCellRendererAndEditor extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, PropertyChangeListener {

  private TaskCellPanelBase currentTaskPanel;
  private TaskCellFramePanel currentTaskFramePanel;
  /**
   * Returned for null values, for non-task values and for task types with no registered panel.
   */
  private final JLabel emptyLabel;
  private final HashMap<TerminalTask.Type, TaskCellPanelBase> taskPanels;
  /**
   * Last compact flag read from the table; each panel gets it when it is switched in.
   */
  private boolean compactView = false;

  public TaskCellRendererAndEditor(PropertyChangeListener listener) {
    super();
    emptyLabel = new JLabel();
    emptyLabel.setOpaque(false);
    currentTaskFramePanel = new TaskCellFramePanel();

    taskPanels = new HashMap<TerminalTask.Type, TaskCellPanelBase>();
    paintedPanelsWidthMap = new HashMap<Integer, Integer>();
    // get registered cell panels
    for (TerminalTaskFactoryInterface provider : TaskRegistry.getActiveTaskFactoryList()) {
      TerminalTask.Type type = provider.getTaskType();
      TaskCellPanelBase newPanel = provider.createTaskCellPanel();
      // Factories that return no panel leave their type unmapped, so such tasks render as the
      // empty label.
      if (newPanel != null) {
        taskPanels.put(type, newPanel);
        newPanel.addPropertyChangeListener(listener);
        newPanel.addPropertyChangeListener(this);
      }
    }

    // Added after the factory loop, so these two panels replace any factory panel registered for
    // the same types.
    DownloadCellPanel resumePanel = new DownloadCellPanel(true);
    resumePanel.addPropertyChangeListener(listener);
    resumePanel.addPropertyChangeListener(this);
    taskPanels.put(TerminalTask.Type.TTT_RESUMEDOWNLOAD, resumePanel);

    ConversionCellPanel resumeConvPanel = new ConversionCellPanel(true);
    resumeConvPanel.addPropertyChangeListener(listener);
    resumeConvPanel.addPropertyChangeListener(this);
    taskPanels.put(TerminalTask.Type.TTT_RESUME_ONLINE_CONVERSION, resumeConvPanel);

    currentTaskPanel = null;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    if (value == null) {
      currentTaskPanel = null;
      return emptyLabel;
    }

    updateTaskPanel(value);

    if (currentTaskPanel != null) {
      // Measured after the update so the width reflects the content just filled in.
      int w = currentTaskFramePanel.getPreferredSize().width;
      paintedPanelsWidthMap.put(row, w);
    }

    setTableViewMode(table, row);
    adaptCellDimension(table, row, column, true);

    return (currentTaskPanel == null) ? emptyLabel : currentTaskFramePanel;
  }

  @Override
  public Object getCellEditorValue() {
    // JTable passes this value to the model's setValueAt when editing stops.
    return "";
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // The editor path records no width and registers no height; it only applies the row's current
    // maximum height.
    updateTaskPanel(value);
    setTableViewMode(table, row);
    adaptCellDimension(table, row, column, false);
    return (currentTaskPanel == null) ? emptyLabel : currentTaskFramePanel;
  }

  public void updateTaskPanel(Object value) {
    if (value instanceof TerminalTask) {
      TerminalTask task = (TerminalTask) value;
      TerminalTask.Type type = task.getType();

      // The content is swapped only when the type changes, so consecutive rows of one type reuse
      // the same panel.
      if (currentTaskPanel == null || !type.equals(currentTaskPanel.getTaskType())) {
        setTaskPanel(type);
      }
      if (currentTaskPanel != null) {
        currentTaskFramePanel.update(task);
      }
    }
    else { // not a task
      currentTaskPanel = null;
    }
  }

  private void setTaskPanel(TerminalTask.Type type) {
    currentTaskPanel = taskPanels.get(type);
    if (currentTaskPanel != null) {
      currentTaskFramePanel.setContentPanel(currentTaskPanel);
      // Brings a panel that is switched in up to the current compact flag, because panels not
      // shown during a mode change keep their old layout.
      currentTaskFramePanel.setViewMode(compactView);
    }
  }

  private void setTableViewMode(JTable table, int row) {
    // set current view mode
    if (table instanceof TerminalTable) {
      boolean compact = ((TerminalTable) table).isCompactView();
      if (compact != compactView) {
        compactView = compact;

        // With a panel shown, a fresh frame is built around it in the new mode; with none, only
        // the flag changes and setTaskPanel applies it later.
        if (currentTaskPanel != null) {
          currentTaskFramePanel = new TaskCellFramePanel();
          currentTaskPanel.setViewMode(compact);
          currentTaskFramePanel.setContentPanel(currentTaskPanel);
          currentTaskFramePanel.doLayout();

          compactView = compact;
        }
      }
    }
  }

  /**
   * Maps each row index to the frame width last rendered for that row.
   */
  HashMap<Integer, Integer> paintedPanelsWidthMap;

  public void adaptCellDimension(JTable table, int row, int column, boolean isRenderer) {
    if (currentTaskPanel == null || !(table instanceof TerminalTable)) {
      return;
    }

    // size the column to the widest painted panel
    if (!paintedPanelsWidthMap.isEmpty()) {
      // The column is pinned to the widest row: with widths 300 and 420 recorded, the minimum,
      // maximum and preferred widths all become 420. Each width is set only when it differs from
      // the current value, which avoids needless column-model changes.
      Integer max = Collections.max(paintedPanelsWidthMap.values());

        TableColumn col = table.getColumnModel().getColumn(column);
        if (col.getMaxWidth() != max) {
            table.getColumnModel().getColumn(column).setMaxWidth(max);
            table.getColumnModel().getColumn(column).setMinWidth(max);
        }
        if (col.getPreferredWidth() != max) {
            table.getColumnModel().getColumn(column).setPreferredWidth(max);
        }
    }

    int rheight = currentTaskFramePanel.getPreferredSize().height;
    if (isRenderer) {
      // Only the renderer reports its height for the row, keyed by this object.
      RowHeightHandler.getInstance().setHeight(row, this, rheight);
    }

    // The row takes the largest height RowHeightHandler reports for it, and the height is set only
    // when it differs from the current one.
    int max = RowHeightHandler.getInstance().getMaxHeight(row);
    int curHeight = table.getRowHeight(row);
    if (curHeight != max) {
      table.setRowHeight(row, max);
    }
  }

  /**
   * Dropping a row's width lets the column shrink on the next render when that row was the widest.
   */
  public void resetCellWidth(int rowIndex) {
    if (paintedPanelsWidthMap.containsKey(rowIndex)) {
      paintedPanelsWidthMap.remove(rowIndex);
    }
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    String propName = evt.getPropertyName();
    // Events with other names are ignored here; the listener given to the constructor still
    // receives them.
    switch (propName) {
      case TaskCellPanelBase.PROP_LOG_BUTTON_CLICKED:
        fireEditingStopped(); // stop cell editing on log button click
        break;
    }
  }
}
