package de.braveto.bpng.client.log.ethernet.filter.ui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Cell editor for the filter table. It edits in the given text field, so the field's document
 * restricts what can be typed into a cell just as it does for a new entry, and it starts with the
 * cell's text selected, so typing replaces the old entry.
 */
public class CustomTableCellEditor extends DefaultCellEditor {

    private final JTextField textField;

    public CustomTableCellEditor(JTextField textField) {
        super(textField);
        this.textField = textField;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The field is selected only after super has loaded the cell's value into it, because
        // selecting earlier would cover the previous text.
        Component result = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        textField.selectAll();
        return result;
    }
}
