/*
 * Swing table for the client's own log entries. The constructor adds eight columns in a fixed
 * order, each bound to the next model index and each drawn by its own ClientLogRowRenderer, and
 * doLayout steers width changes into the last column. No model is set here, so whatever model is
 * attached must supply its values in this same column order.
 */
package de.braveto.bpng.client.bugreporter.logviewer;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Table for log entries of the client application itself
 */
class ClientLogTable extends JTable {

    public ClientLogTable() {
        super();

        // columns of table: lineindx, time, level, message, 
        //                   component, source, thread ID, function
        int i = 0;

        TableColumn tableColumnLineIndex = new TableColumn(i++);
        tableColumnLineIndex.setPreferredWidth(60);
        tableColumnLineIndex.setHeaderValue("Line");
        tableColumnLineIndex.setCellRenderer(new ClientLogRowRenderer());
        columnModel.addColumn(tableColumnLineIndex);

        TableColumn tableColumnTime = new TableColumn(i++);
        tableColumnTime.setPreferredWidth(145);
        tableColumnTime.setHeaderValue("Time");
        tableColumnTime.setCellRenderer(new ClientLogRowRenderer());
        columnModel.addColumn(tableColumnTime);

        TableColumn tableColumnLevel = new TableColumn(i++);
        tableColumnLevel.setPreferredWidth(50);
        tableColumnLevel.setHeaderValue("Level");
        tableColumnLevel.setCellRenderer(new ClientLogRowRenderer());
        columnModel.addColumn(tableColumnLevel);

        TableColumn tableColumnMsg = new TableColumn(i++);
        tableColumnMsg.setPreferredWidth(700);
        tableColumnMsg.setHeaderValue("Message");
        tableColumnMsg.setCellRenderer(new ClientLogRowRenderer());
        columnModel.addColumn(tableColumnMsg);

        TableColumn tableColumnComponent = new TableColumn(i++);
        tableColumnComponent.setPreferredWidth(120);
        tableColumnComponent.setHeaderValue("Component");
        tableColumnComponent.setCellRenderer(new ClientLogRowRenderer());
        columnModel.addColumn(tableColumnComponent);

        TableColumn tableColumnSource = new TableColumn(i++);
        tableColumnSource.setPreferredWidth(150);
        tableColumnSource.setHeaderValue("Source");
        tableColumnSource.setCellRenderer(new ClientLogRowRenderer());
        columnModel.addColumn(tableColumnSource);

        TableColumn tableColumnTID = new TableColumn(i++);
        tableColumnTID.setPreferredWidth(75);
        tableColumnTID.setHeaderValue("ThreadID");
        tableColumnTID.setCellRenderer(new ClientLogRowRenderer());
        columnModel.addColumn(tableColumnTID);

        TableColumn tableColumnFunc = new TableColumn(i++);
        tableColumnFunc.setPreferredWidth(300);
        tableColumnFunc.setHeaderValue("Function");
        tableColumnFunc.setCellRenderer(new ClientLogRowRenderer());
        columnModel.addColumn(tableColumnFunc);
    }

    /**
     * The last column grows when the table grows.
     */
    @Override
    public void doLayout() {
        // JTable.doLayout applies the resize mode only when the header reports a resizing column;
        // when there is none, it recomputes the widths from the preferred widths. Naming the last
        // column here, while no user drag is under way, makes a window resize feed its whole width
        // delta into that column.
        if (getTableHeader().getResizingColumn() == null &&
                this.getAutoResizeMode() == JTable.AUTO_RESIZE_LAST_COLUMN) {
            // getColumnCount() - 1 needs at least one column, and the constructor always adds
            // eight.
            getTableHeader().setResizingColumn(getColumnModel().getColumn(getColumnModel().getColumnCount() - 1));
        }
        super.doLayout();
    }
}
