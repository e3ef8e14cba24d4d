/*
 * Builds a Swing table of terminal database entries with three text columns followed by nine
 * narrow icon columns. The text columns show a TdbEntry's detection time, logger name and serial
 * number, and each icon column belongs to one terminal task type and is drawn by task-type
 * renderers. Columns are created once in the constructor with model indices 0 to 11 in the order
 * they are added, so model column i feeds the i-th column built here. A mouse-motion listener on
 * the header shows per-column tooltips for the task columns, and width tracking lets the table
 * either fill its viewport or scroll horizontally.
 */
package de.braveto.bpng.client.terminal.db.ui;

import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import static de.braveto.bpng.client.terminal.tasks.TerminalTask.Type.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.openide.util.NbBundle;

/**
 * Table for the terminal database
 */
class TerminalDbTable extends JTable {

    /**
     * Shared by the time column's renderer: each paint formats a new Date through this one
     * instance into local time at one-second resolution.
     */
    private final SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public TerminalDbTable() {
        super();
        setRowHeight(22);
        // Incremented as each column is created, so the position of a block in this constructor
        // decides which model column it reads; inserting a column here shifts the model index of
        // every later one.
        int colCnt = 0;
        TableColumn timeColumn = new TableColumn(colCnt++);
        timeColumn.setHeaderValue(NbBundle.getMessage(TerminalDbTable.class, "TerminalHistoryTable.column0.header"));
        timeColumn.setPreferredWidth(120);
        timeColumn.setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
                // The superclass call applies the selection colours and sets the text from the
                // value (empty for null). That text stays visible whenever the value is not a
                // TdbEntry.
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                if (value instanceof TdbEntry) {
                    TdbEntry entry = (TdbEntry)value;
                    // The detection timestamp is divided by 1000 before being used as epoch
                    // milliseconds, so it is treated as microseconds; for example 5,000,000
                    // becomes 5,000 ms, and integer division drops any sub-millisecond part.
                    String time = timeStampFormat.format(new Date(entry.getDetectedTS() / 1000L));
                    this.setText(time);
                }

                // DefaultTableCellRenderer is itself a JLabel, so this one label is reconfigured
                // and returned for every cell of the column.
                return this;
            }
        });
        this.columnModel.addColumn(timeColumn);

        TableColumn nameColumn = new TableColumn(colCnt++);
        nameColumn.setHeaderValue("Name");
        nameColumn.setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                if (value instanceof TdbEntry) {
                    TdbEntry entry = (TdbEntry)value;
                    this.setText(entry.getLoggerName());
                }

                return this;
            }
        });
        this.columnModel.addColumn(nameColumn);

        TableColumn snColumn = new TableColumn(colCnt++);
        snColumn.setHeaderValue("S/N");
        snColumn.setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                if (value instanceof TdbEntry) {
                    TdbEntry entry = (TdbEntry)value;
                    // Same pattern as the name column: only a TdbEntry value replaces the text set
                    // by the superclass.
                    this.setText(entry.getSn());
                }

                return this;
            }

        });
        this.columnModel.addColumn(snColumn);

        // One listener instance collects the tooltip text for every task column below. It is
        // attached to the header only after all columns are registered.
        ColumnHeaderToolTips tips = new ColumnHeaderToolTips();
        // Fixed width in pixels shared by all nine task columns, which are also made non-resizable
        // so they stay this narrow.
        int stateColumnWidth = 25;
        
        // Download
        TableColumn dlColumn = new TableColumn(colCnt++);
        // Header and cell renderers get the same task type, so the column's header icon and its
        // state icons refer to one task; each later block repeats this with another type.
        dlColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_DOWNLOAD));
        dlColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_DOWNLOAD));
        dlColumn.setPreferredWidth(stateColumnWidth);
        dlColumn.setResizable(false);
        // The tooltip text comes from TerminalTask's resource bundle, looked up by a key built
        // from the task type name.
        tips.setToolTip(dlColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_DOWNLOAD"));
        this.columnModel.addColumn(dlColumn);

        // Conversion
        TableColumn convColumn = new TableColumn(colCnt++);
        convColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_CONVERSION));
        convColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_CONVERSION));
        convColumn.setPreferredWidth(stateColumnWidth);
        convColumn.setResizable(false);
        tips.setToolTip(convColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_CONVERSION"));
        this.columnModel.addColumn(convColumn);

        // Time
        TableColumn setTimeColumn = new TableColumn(colCnt++);
        setTimeColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_SETTIME));
        setTimeColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_SETTIME));
        setTimeColumn.setPreferredWidth(stateColumnWidth);
        setTimeColumn.setResizable(false);
        tips.setToolTip(setTimeColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_SETTIME"));
        this.columnModel.addColumn(setTimeColumn);

        // Delete Data
        TableColumn delColumn = new TableColumn(colCnt++);
        delColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_DELETEDATA));
        delColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_DELETEDATA));
        delColumn.setPreferredWidth(stateColumnWidth);
        delColumn.setResizable(false);
        tips.setToolTip(delColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_DELETEDATA"));
        this.columnModel.addColumn(delColumn);

        // Reset Trigger
        TableColumn resetTriggerColumn = new TableColumn(colCnt++);
        resetTriggerColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_RESETTRIGGER));
        resetTriggerColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_RESETTRIGGER));
        resetTriggerColumn.setPreferredWidth(stateColumnWidth);
        resetTriggerColumn.setResizable(false);
        tips.setToolTip(resetTriggerColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_RESETTRIGGER"));
        this.columnModel.addColumn(resetTriggerColumn);

        // Config Update
        TableColumn configColumn = new TableColumn(colCnt++);
        configColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_CFGUPDATE));
        configColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_CFGUPDATE));
        configColumn.setPreferredWidth(stateColumnWidth);
        configColumn.setResizable(false);
        tips.setToolTip(configColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_CFGUPDATE"));
        this.columnModel.addColumn(configColumn);

        // Firmware Update
        TableColumn fwColumn = new TableColumn(colCnt++);
        fwColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_FWUPDATE));
        fwColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_FWUPDATE));
        fwColumn.setPreferredWidth(stateColumnWidth);
        fwColumn.setResizable(false);
        tips.setToolTip(fwColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_FWUPDATE"));
        this.columnModel.addColumn(fwColumn);

        // License Update
        TableColumn licColumn = new TableColumn(colCnt++);
        licColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_LICUPDATE));
        licColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_LICUPDATE));
        licColumn.setPreferredWidth(stateColumnWidth);
        licColumn.setResizable(false);
        tips.setToolTip(licColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_UPDATELICENSE"));
        this.columnModel.addColumn(licColumn);

        // BugReport
        TableColumn brColumn = new TableColumn(colCnt++);
        brColumn.setHeaderRenderer(new TerminalDbTableHeaderTaskTypeRenderer(TTT_BUGREPORT));
        brColumn.setCellRenderer(new TerminalTaskStateIconRenderer(TTT_BUGREPORT));
        brColumn.setPreferredWidth(stateColumnWidth);
        brColumn.setResizable(false);
        tips.setToolTip(brColumn, NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.TTT_BUGREPORT"));
        this.columnModel.addColumn(brColumn);

        // With automatic resizing off, columns keep their preferred widths;
        // getScrollableTracksViewportWidth below decides whether the table still stretches to fill
        // the viewport.
        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Without this registration mouseMoved never runs and the header shows no tooltips.
        this.getTableHeader().addMouseMotionListener(tips);

    }

    /**
     * Returns true only while the table's preferred width is smaller than its parent's width. A
     * narrow table is then stretched to fill the viewport, while a wider one keeps its width so an
     * enclosing scroll pane can scroll horizontally. For example, a preferred width of 400 px in a
     * 600 px parent gives true, and 800 px gives false.
     */
    @Override
    public boolean getScrollableTracksViewportWidth() {
        if (this.getPreferredSize().width < this.getParent().getWidth()) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Maps header columns to tooltip text and changes the header's tooltip as the pointer moves
     * from one column to another. Keys are TableColumn instances compared by identity, since
     * TableColumn does not override equals.
     */
    private class ColumnHeaderToolTips extends MouseMotionAdapter {

        /**
         * Column last under the pointer, or null when the pointer was past the last column; it
         * lets tooltip updates be skipped while the pointer stays within one column.
         */
        TableColumn curCol;
        Map tips = new HashMap();

        // If tooltip is null, removes any tooltip text
        public void setToolTip(TableColumn col, String tooltip) {
            if (tooltip == null) {
                tips.remove(col);
            } else {
                tips.put(col, tooltip);
            }
        }

        @Override
        public void mouseMoved(MouseEvent evt) {
            JTableHeader header = (JTableHeader)evt.getSource();
            JTable table = header.getTable();
            TableColumnModel colModel = table.getColumnModel();
            // Converts the pointer's x position to a view column index. It returns -1 where no
            // column lies, for example right of the last column, which leaves col null.
            int vColIndex = colModel.getColumnIndexAtX(evt.getX());
            TableColumn col = null;
            if (vColIndex >= 0) {
                col = colModel.getColumn(vColIndex);
            }
            if (col != curCol) {
                // A column with no entry, or a null column, gets null from the map, which clears
                // the header tooltip; this is why the three text columns show none.
                header.setToolTipText((String)tips.get(col));
                curCol = col;
            }
        }

    }
}
