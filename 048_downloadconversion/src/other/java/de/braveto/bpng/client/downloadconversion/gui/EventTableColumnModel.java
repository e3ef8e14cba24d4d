package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.downloadconversion.EventTableModel;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Configures the columns of the event list. The table consists of four columns: a checkbox
 * column to include events, an event column with event descriptions, a time column with the
 * formatted time of that event and a column with an information icon.
 */
@SuppressWarnings("serial")
public class EventTableColumnModel
        extends DefaultTableColumnModel
{

  /**
   * Each column has its own renderer instance, because a renderer is a single mutable component
   * whose text, icon and border are changed on every call.
   */
  private EventCellRenderer cellRenderer0 = new EventCellRenderer();
  private EventCellRenderer cellRenderer1 = new EventCellRenderer();
  private EventCellRenderer cellRenderer2 = new EventCellRenderer();
  private EventCellRenderer cellRenderer3 = new EventCellRenderer();
  private EventTableModel eventModel = null;

  public EventTableColumnModel()
  {
    TableColumn col0 = new TableColumn(0, 20);
    col0.setCellRenderer(cellRenderer0);
    col0.setPreferredWidth(20);
    TableColumn col1 = new TableColumn(1, 220);
    col1.setResizable(true);
    col1.setCellRenderer(cellRenderer1);
    col1.setPreferredWidth(220);
    TableColumn col2 = new TableColumn(2, 45);
    col2.setCellRenderer(cellRenderer2);
    col2.setPreferredWidth(45);
    TableColumn col3 = new TableColumn(3, 20);
    col3.setCellRenderer(cellRenderer3);
    // The icon column is capped at 20 px so that resizing the table gives the extra width to the
    // other columns.
    col3.setMaxWidth(20);
    col3.setPreferredWidth(20);
    // A column margin of zero keeps the row background colors unbroken across the cells of a row.
    this.setColumnMargin(0);
    this.addColumn(col0);
    this.addColumn(col1);
    this.addColumn(col2);
    this.addColumn(col3);
  }

  /**
   * Every column renderer has to be switched, or the columns would show mixed regular and disabled
   * colors.
   */
  void setEnabledColors(boolean b)
  {
    cellRenderer0.setEnabledColors(b);
    cellRenderer1.setEnabledColors(b);
    cellRenderer2.setEnabledColors(b);
    cellRenderer3.setEnabledColors(b);
  }
}
