package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.gui.TraceMessageTable;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Holds and uses {@link TraceMessageTable} and {@link TraceMessageTableModel} for search in messages.
 */
public class MessageSearchHandler {

    private final TraceMessageTableModel messageModel;
    private final TraceMessageTable table;

    /**
     * Creates an instance of {@link MessageSearchHandler}.
     *
     * @param messageModel {@link TraceMessageTableModel}
     * @param table the {@link TraceMessageTable}
     */
    public MessageSearchHandler(TraceMessageTableModel messageModel, TraceMessageTable table) {
        this.table = table;
        this.messageModel = messageModel;
    }

    /**
     * Searches the given text in all messages. If text to search is found,
     * then updates the corresponding coordinates in table.
     * If text is not found will call {@link #search(java.lang.String, boolean, int, int, int)},
     * parameters equivalent to reset.
     *
     * @param txtToSearch
     * @param caseSensitive
     */
    public void search(String txtToSearch, boolean caseSensitive)  {
        // The query is lowered once here; the private search lowers each cell text the same way,
        // so both sides compare in lower case.
        if (!caseSensitive) {
            txtToSearch = txtToSearch.toLowerCase();
        }

        int rowCnt = table.getRowCount();
        int startRow = table.getSelectedRow();
        // Starts one column after the selected cell so repeating a search moves on to the next hit
        // instead of finding the same cell again. With no selection the column is -1 + 1 = 0.
        int startCol = table.getSelectedColumn() + 1;
        if (startRow < 0) {
            startRow = 0;
        }

        // First pass runs from the selection to the end of the table; the second pass wraps round
        // from row 0 up to, but not including, the start row.
        if(search (txtToSearch, caseSensitive, startRow, rowCnt, startCol)) {
            return;
        }

        /*
        Calling the search method with resetting parameters, to ensure we search the whole table again.
        */
        search(txtToSearch, caseSensitive, 0, startRow, 0);
    }

    /**
     * Search the given text and updates coordinates according to position found.
     * @param txtToSearch
     * @param caseSensitive
     * @param startRow
     * @param numRows
     * @param startCol
     * @return true if the text was found
     */
    private boolean search(String txtToSearch, boolean caseSensitive, int startRow, int numRows, int startCol) {
        for(int i = startRow; i < numRows; i++) {
            // i is a view row; the model is read through the converted index, so sorting or
            // filtering does not change which message is searched.
            int rowIndex = table.convertRowIndexToModel(i);
            Message msg = (Message) messageModel.getValueAt(rowIndex, 1);
            TableColumnModel columnModel = table.getColumnModel();
            for (int j=startCol; j<columnModel.getColumnCount(); j++) {
                TableCellRenderer cellRenderer = columnModel.getColumn(j).getCellRenderer();
                // Matches against the rendered text of each column, so the search finds what the
                // user sees, not raw field values. Cells whose renderer is not a JLabel are
                // skipped.
                Component component = cellRenderer.getTableCellRendererComponent(table, msg, false, false, i ,j);
                 if (component instanceof JLabel) {
                    String text = ((JLabel)component).getText();
                    if (!caseSensitive) {
                         text = text.toLowerCase();
                    }
                    if (text.contains(txtToSearch)) {
                         table.setRowSelectionInterval(i, i);
                         table.setColumnSelectionInterval(j, j);
                         table.setCellHighlightingCoordinates(i, j);
                         table.scrollRectToVisible(new Rectangle(table.getCellRect(i, j, true)));
                         return true;
                     }
                }
            }
            // Only the first scanned row starts at startCol; every later row is searched from
            // column 0.
            startCol = 0;
        }
        return false;
    }
}
