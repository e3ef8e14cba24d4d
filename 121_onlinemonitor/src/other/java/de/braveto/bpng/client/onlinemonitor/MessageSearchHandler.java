/*
 * Finds the next table cell whose rendered text contains a search string, then selects, highlights
 * and scrolls to it. The search starts just past the current selection and wraps round to the top.
 * The public search works out the start point, and the private pass scans rows and columns from
 * there.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class MessageSearchHandler {

	private final TraceMessageTableModel messageModel;
	private final TraceMessageTable table;

	public MessageSearchHandler(TraceMessageTableModel messageModel, TraceMessageTable table) {
		this.table = table;
		this.messageModel = messageModel;
	}

	/**
	 * Two passes make the search wrap. The first runs from the selected row, one column past the
	 * selected cell, to the last row. If that finds nothing, the second runs from row 0 up to, but
	 * not including, the selected row. With no selection both getters return -1, so the scan
	 * starts at row 0, column 0.
	 */
	public void search(String searchString, boolean matchCase) {
		if (!matchCase) {
			searchString = searchString.toLowerCase();
		}
		int rowCnt = this.table.getRowCount();
		int startRow = this.table.getSelectedRow();
		int startCol = this.table.getSelectedColumn() + 1;
		if (startRow < 0) {
			startRow = 0;
		}
		if (search(searchString, matchCase, startRow, rowCnt, startCol)) {
			return;
		}
		search(searchString, matchCase, 0, startRow, 0);
	}

	/**
	 * Rows are visible indices converted to model rows. The message in model column 1 goes to each
	 * column's own renderer, so the text matched is what the user sees.
	 */
	private boolean search(String searchString, boolean matchCase, int startRow, int numRows, int startCol) {
		String text;
		Component component;
		Message msg;
		int rowIndex;
		TableColumnModel columnModel;
		TableCellRenderer cellRenderer;
		for (int i = startRow; i < numRows; i++) {
			rowIndex = this.table.convertRowIndexToModel(i);
			msg = (Message) this.messageModel.getValueAt(rowIndex, 1);
			columnModel = this.table.getColumnModel();
			for (int j = startCol; j < columnModel.getColumnCount(); j++) {
				cellRenderer = columnModel.getColumn(j).getCellRenderer();
				component = cellRenderer.getTableCellRendererComponent(this.table, msg, false, false, i, j);
				// Cells whose renderer is not a JLabel are skipped. Without matchCase both the
				// cell text and the search string are lowercased.
				if (component instanceof JLabel) {
					text = ((JLabel) component).getText();
					if (!matchCase) {
						text = text.toLowerCase();
					}
					if (text.indexOf(searchString) != -1) {
						this.table.setRowSelectionInterval(i, i);
						this.table.setColumnSelectionInterval(j, j);
						this.table.setCellHighlightingCoordinates(i, j);
						this.table.scrollRectToVisible(new Rectangle(this.table.getCellRect(i, j, true)));
						return true;
					}
				}
			}
			// Only the first row scanned starts partway along; every later row starts at column 0.
			startCol = 0;
		}
		return false;
	}
}
