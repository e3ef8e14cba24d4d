/*
 * Turns a text field into a Swing table cell editor for signal values, which are raw integers
 * (optionally hex) or scaled decimals depending on the constructor flag. The table calls
 * getTableCellEditorComponent to load a row's SignalValues into the field. Every document edit
 * revalidates the text and colours the border. stopCellEditing refuses to finish while the text is
 * invalid, and getCellEditorValue then converts the text back. The hex flag from setHexValue is
 * read by display, validation and parsing alike.
 */
package de.braveto.bpng.client.dbsignal;

import java.awt.Color;
import java.awt.Component;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

/**
 * This is a cell editor which allows signal values to be entered as integer (raw value) or double
 * (scaled value) values. It supports hex mode for raw values.
 */
public class SignalValueEditor extends JTextField implements TableCellEditor, DocumentListener {

    private final List<CellEditorListener> listeners = new ArrayList<CellEditorListener>();
    private boolean hexValues = false;
    private final boolean usedForScaledValue;
    /**
     * Returned in place of the field for column 3 when the signal has scale 1.0 and offset 0.0, so
     * no editable text is shown there.
     */
    private final JLabel emptyLabel;

    public SignalValueEditor(boolean usedForScaledValue) {
        super();
        this.usedForScaledValue = usedForScaledValue;
        emptyLabel = new JLabel("");
        getDocument().addDocumentListener(this);
        setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    public Component getTableCellEditorComponent
            (JTable table, Object value, boolean isSelected, int row, int column) {
        SignalValues v = (SignalValues) value;

        // Column 2 is handled as the raw value and column 3 as the scaled value.
        if ((column == 3) && (v.getSignal().getScale() == 1.0) && (v.getSignal().getOffset() == 0.0)) {
            return emptyLabel;
        }
        // Negative raw or scaled values show as an empty field; raw 255 appears as FF in hex mode
        // and as 255 otherwise.
        if ((column == 2) && (v.getRawValue().compareTo(BigInteger.ZERO) >= 0)) {
            setText("" + v.getRawValue().toString(hexValues ? 16 : 10).toUpperCase());
        } else if ((column == 3) && (v.getScaledValue() >= 0.0)) {
            setText("" + v.getScaledValue());
        } else {
            setText("");
        }
        // Inactive signals get a read-only field.
        setEditable(v.isActive());
        return this;
    }

    @Override
    public Object getCellEditorValue() {
        // Empty text maps to zero of the matching type, so clearing the field yields 0.0 or
        // BigInteger.ZERO.
        if (getText().isEmpty()) {
            if (usedForScaledValue) {
                return 0.0;
            }
            return BigInteger.ZERO;
        }
        // Relies on stopCellEditing having accepted the text; for example, "12.5" gives 12.5, and
        // raw "1A" in hex mode gives 26.
        if (usedForScaledValue) {
            return Double.parseDouble(getText());
        }
        return new BigInteger(getText(), hexValues ? 16 : 10);
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    @Override
    public boolean stopCellEditing() {
        // Returning false keeps the table in editing mode, which pairs with the red border from
        // update.
        if (!isValidText()) {
            return false;
        }

        ChangeEvent evt = new ChangeEvent(this);

        // Listeners are copied first, so one that removes itself while being notified does not
        // disturb the loop.
        CellEditorListener[] ls =
                listeners.toArray(new CellEditorListener[listeners.size()]);
        for (CellEditorListener listener : ls) {
            listener.editingStopped(evt);
        }
        return true;
    }

    @Override
    public void cancelCellEditing() {
        ChangeEvent evt = new ChangeEvent(this);

        CellEditorListener[] ls =
                listeners.toArray(new CellEditorListener[listeners.size()]);
        for (CellEditorListener listener : ls) {
            listener.editingCanceled(evt);
        }
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
        listeners.add(l);
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
        listeners.remove(l);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        update();
    }

    /**
     * Runs after each insert, remove or attribute change, so the border follows the current text.
     */
    private void update() {
        Color color = Color.BLACK;
        if (!isValidText()) {
            color = Color.RED;
        }
        setBorder(BorderFactory.createLineBorder(color));
    }

    private boolean isValidText() {
        // Allow empty string.
        if (usedForScaledValue) {
            // An empty string matches every pattern here, so empty input is always valid.
            if (hexValues && !getText().matches("[0-9a-fA-F]*")) {
                return false;
            } else if (!hexValues && !getText().matches("-?[0-9]*\\.?[0-9]*")) {
                return false;
            }
        } else {
            if (hexValues && !getText().matches("[0-9a-fA-F]*")) {
                return false;
            } else if (!hexValues && !getText().matches("[0-9]*")) {
                return false;
            }
        }

        return true;
    }

    public void setHexValue(boolean hex) {
        hexValues = hex;
    }
}
