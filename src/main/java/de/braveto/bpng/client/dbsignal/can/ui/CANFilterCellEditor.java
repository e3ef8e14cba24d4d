package de.braveto.bpng.client.dbsignal.can.ui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * Cell editor for the CAN filter table.
 *
 */
public class CANFilterCellEditor extends DefaultCellEditor {

    /**
     * Creates a cell editor for CAN IDs which will allow a maximum of "leng" hex digits.
     *
     * @param leng the maximum hex digits length
     */
    public CANFilterCellEditor(int leng) {
        // Reuses the private constructor so the same ValidatorTextField instance is handed to
        // DefaultCellEditor, which then treats it as a plain text field.
        this(new ValidatorTextField(leng, ValidatorTextField.ValidatorType.HEX_NUMBERS));
    }

    private CANFilterCellEditor(final ValidatorTextField component) {
        super(component);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {

        Component c = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
        // Only a ValidatorTextField gets its text rewritten; any other component from the
        // superclass is returned unchanged.
        if (c instanceof ValidatorTextField) {

            ValidatorTextField jtc = (ValidatorTextField) c;
            jtc.requestFocus();

            if (value instanceof String) {
                jtc.setText((String) value);
            }
            else if (value instanceof Long) {
                // A Long ID is shown as upper-case hex without prefix, e.g. 291 becomes "123",
                // matching what the table model renders in the ID column.
                jtc.setText(Long.toHexString((Long) value).toUpperCase());
            }
            else if (value == null) {
                jtc.setText("");
            }
            else {
                // Unexpected value type, show any data we have anyway.
                jtc.setText(String.valueOf(value));
            }

            return jtc;
        }
        else {
            return c;
        }
    }

    @Override
    public boolean isCellEditable(EventObject evt) {
        if (evt instanceof MouseEvent) {
            // Editing starts on the first click rather than the default two, since any click count
            // of one or more qualifies.
            return ((MouseEvent) evt).getClickCount() >= 1;
        }
        return true;
    }
}
