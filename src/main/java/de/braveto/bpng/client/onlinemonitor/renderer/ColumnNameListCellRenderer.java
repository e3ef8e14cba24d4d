/*
 * Shows a ColumnKey in a list by its label, using the look-and-feel selection or plain list
 * background.
 */
package de.braveto.bpng.client.onlinemonitor.renderer;

import de.braveto.bpng.client.onlinemonitor.ColumnKey;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

public class ColumnNameListCellRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList<? extends Object> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if(value instanceof ColumnKey){
			String columnLabel = ((ColumnKey)value).getLabel();
			setText(columnLabel);
		}

		// The background is set in both branches, so a reused component never carries a previous
		// row's selection colour.
		if (isSelected) {
			setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
		}else {
			setBackground(UIManager.getDefaults().getColor("List.background"));
		}
		return this;
	}


}
