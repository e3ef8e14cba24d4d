/*
 * Renders trace message cells in 12-point monospaced text with the list colours. It widens table
 * column 1 whenever a cell needs more room than any cell drawn before it.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class MessageTableCellRenderer extends DefaultTableCellRenderer {

	private double maxWidth = 0;

	public MessageTableCellRenderer() {
		super();
		setFont(new Font("Monospaced", Font.PLAIN, 12));
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Only a TraceMessageTable gets content; any other table shows an empty cell.
		if (!(table instanceof TraceMessageTable)) {
			setText("");
			return this;
		}
		TraceMessageTable traceTable = (TraceMessageTable) table;
		traceTable.getPresentationFormat();
		setForeground(Color.BLACK);
		setValue(value);
		if (value instanceof Message) {
		}
		if (isSelected) {
			setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
		} else {
			setBackground(UIManager.getDefaults().getColor("List.background"));
		}
		// maxWidth only grows, so column 1 never shrinks. A 180.4-pixel cell sets the column to
		// 190, and a later 150-pixel cell leaves it at 190.
		double width = this.getPreferredSize().getWidth();
		if (width > this.maxWidth) {
			this.maxWidth = width;
			traceTable.getColumnModel().getColumn(1).setPreferredWidth((int) this.maxWidth + 10);
		}
		return this;
	}

	public double getMaxWidth() {
		return this.maxWidth;
	}
}
