package de.braveto.bpng.client.bugreporter.logviewer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer for the client log table: the cells of a log line with the level [ERROR] are shown
 * in red, all others as usual.
 */
class ClientLogRowRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        final Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean isError = false;
        if (table.getModel() instanceof ClientLogModel) {
            final ClientLogModel model = (ClientLogModel) table.getModel();
            // The view row differs from the model row once the table is sorted or filtered, so the
            // index is converted before the line is read.
            final int modelRow = table.convertRowIndexToModel(row);
            // The lines are read in the background, so the row may not be there (yet).
            if (modelRow >= 0 && modelRow < model.displayedLines.size()) {
                isError = model.displayedLines.get(modelRow).isError;
            }
        }
        // One renderer component is shared by all cells, so the foreground is set on every call;
        // otherwise a red colour would carry over to later rows.
        if (isSelected) {
            c.setForeground(isError ? Color.RED : table.getSelectionForeground());
        } else {
            c.setForeground(isError ? Color.RED : table.getForeground());
        }
        return c;
    }
}
