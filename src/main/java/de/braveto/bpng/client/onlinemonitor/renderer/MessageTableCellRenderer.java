/*
 * Renders plain values and widens column 1 to fit the widest text it has rendered so far.
 */
package de.braveto.bpng.client.onlinemonitor.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class MessageTableCellRenderer extends DefaultTableCellRenderer {

	private double maxWidth = 0;

	public MessageTableCellRenderer() {
		setFont(new Font("Monospaced", Font.PLAIN, 12));
	}


	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		setForeground(Color.BLACK);
		setValue(value);

		if (isSelected) {
			setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
		}else { 
			setBackground(UIManager.getDefaults().getColor("List.background"));
		}


		// maxWidth only grows. Cells of 80, 60 and 120 pixels set the column to 90, leave it as it
		// is, then set it to 130. The table must have a column at index 1.
		double width = this.getPreferredSize().getWidth();
		if(width>maxWidth){
			maxWidth = width;
			table.getColumnModel().getColumn(1).setPreferredWidth((int)maxWidth + 10);
		}

		return this;
	}

	public double getMaxWidth(){
		return maxWidth;
	}
}
