package de.braveto.bpng.client.dbsignal;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the signal and message tables of the signal pickers. A cell value may be a
 * collection of texts (a signal sent in several frames has several identifiers, senders and
 * frame names): each text gets a line of its own and the row grows to show all lines.
 */
public class DBPanelSignalCellRenderer extends DefaultTableCellRenderer {

    private final int rowHeight;

    /**
     * @param rowHeight the height of a one-line row
     */
    public DBPanelSignalCellRenderer(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Object text = value;
        if (value instanceof Collection) {
            Collection<?> values = (Collection<?>) value;
            // A single value is shown as plain text without HTML; an empty collection goes to the
            // HTML branch and renders as a blank cell.
            if (values.size() == 1) {
                text = values.iterator().next();
            } else {
                StringBuilder builder = new StringBuilder("<html>");
                for (Iterator<?> it = values.iterator(); it.hasNext();) {
                    builder.append(it.next());
                    if (it.hasNext()) {
                        builder.append("<br>");
                    }
                }
                text = builder.append("</html>").toString();
            }
        }
        Component result = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        // the row takes the height of its cell with the most lines
        int maxLines = 1;
        // The row's view index is used for every column, so the height follows the largest
        // collection anywhere in the row, not just in this cell.
        for (int col = 0; col < table.getColumnCount(); col++) {
            Object cell = table.getValueAt(row, col);
            if (cell instanceof Collection) {
                maxLines = Math.max(maxLines, ((Collection<?>) cell).size());
            }
        }
        // setRowHeight makes the table resize and repaint, which calls this renderer again, so the
        // height is only set when it differs; otherwise every paint would schedule another. For
        // example, a one-line height of 16 and a cell with three frame names give 48.
        if (table.getRowHeight(row) != maxLines * rowHeight) {
            table.setRowHeight(row, maxLines * rowHeight);
        }
        return result;
    }
}
