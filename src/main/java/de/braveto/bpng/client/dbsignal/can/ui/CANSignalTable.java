/*
 * Swing table that shows one CAN message's signals in four fixed columns: a narrow unlabeled
 * column, the signal name, the raw value and the scaled value. The constructor builds the column
 * model by hand and gives both value columns a SignalValueRenderer and a SignalValueEditor, the
 * raw one created with false and the scaled one with true. setHexMode switches the raw column's
 * renderer and editor between hexadecimal and decimal together, so shown and typed values use the
 * same base. Row and cell selection are off.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import de.braveto.bpng.client.dbsignal.SignalValueEditor;
import de.braveto.bpng.client.dbsignal.SignalValues;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Four view columns over a four-column model; view column 2 reads model column 2 (raw value)
 * and view column 3 reads model column 3 (scaled value).
 */
class CANSignalTable extends JTable {

    /**
     * Kept as a field so setHexMode can reach the raw column's renderer and editor after
     * construction.
     */
    DefaultTableColumnModel tableColumnModel = new DefaultTableColumnModel();
    private static final int RAW_VALUE_COLUMN_INDEX = 2;
    // The scaled column is bound to its own model column.
    private static final int SCALED_VALUE_COLUMN_INDEX = 3;

    public CANSignalTable() {
        super();

        // Model column 0 at width 25, held there by setMaxWidth and setResizable(false).
        TableColumn col0 = new TableColumn(0, 25);
        col0.setHeaderValue("");
        col0.setResizable(false);
        col0.setMaxWidth(25);

        TableColumn col1 = new TableColumn(1, 190);
        col1.setHeaderValue("Signalname (Startbit, Länge)");

        TableColumn col2 = new TableColumn(RAW_VALUE_COLUMN_INDEX);
        col2.setHeaderValue("Rohwert");
        col2.setCellRenderer(new SignalValueRenderer());
        SignalValueEditor sve = new SignalValueEditor(false);
        col2.setCellEditor(sve);

        TableColumn col3 = new TableColumn(SCALED_VALUE_COLUMN_INDEX);
        col3.setHeaderValue("skaliert");
        col3.setCellRenderer(new SignalValueRenderer());
        SignalValueEditor sve2 = new SignalValueEditor(true);
        col3.setCellEditor(sve2);

        tableColumnModel.addColumn(col0);
        tableColumnModel.addColumn(col1);
        tableColumnModel.addColumn(col2);
        tableColumnModel.addColumn(col3);

        super.setColumnModel(tableColumnModel);
        // These columns stay when the table model is set, so the scaled column keeps its editor.
        super.setAutoCreateColumnsFromModel(false);

        super.setRowHeight(22);
        super.setRowSelectionAllowed(false);
        super.setCellSelectionEnabled(false);
        super.setRequestFocusEnabled(false);
    }

    void setHexMode(boolean hex) {
        // The casts depend on the constructor having installed SignalValueRenderer and
        // SignalValueEditor on this column; other types there would throw ClassCastException.
        SignalValueRenderer renderer = (SignalValueRenderer) tableColumnModel.getColumn(RAW_VALUE_COLUMN_INDEX).getCellRenderer();
        renderer.setHexMode(hex);
        SignalValueEditor editor = (SignalValueEditor) tableColumnModel.getColumn(RAW_VALUE_COLUMN_INDEX).getCellEditor();
        editor.setHexValue(hex);
    }

    /**
     * One text field is reused for every cell it paints and reconfigured on each call; the hex
     * flag applies to all cells this renderer draws.
     */
    private static class SignalValueRenderer implements TableCellRenderer {

        JTextField textField = new JTextField();
        JLabel emptyLabel = new JLabel("");
        boolean hex = false;

        public SignalValueRenderer() {
            textField.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Value cells carry SignalValues objects, so any other value type fails this cast.
            SignalValues v = (SignalValues) value;

            // column is the view index here: 2 = raw value, 3 = scaled value
            if (column == 3 && v.getSignal().getScale() == 1.0 && v.getSignal().getOffset() == 0.0) {
                // With scale 1.0 and offset 0.0 the scaled value equals the raw value, so the
                // scaled cell is left blank.
                return emptyLabel;
            }

            // Inactive signals are painted disabled and read-only.
            textField.setEditable(v.isActive());
            textField.setEnabled(v.isActive());

            if (column == RAW_VALUE_COLUMN_INDEX) {
                // Example: raw value 255 shows as "FF" in hex mode and "255" otherwise.
                textField.setText(v.getRawValue().toString(hex ? 16 : 10).toUpperCase());
            } else if (column == 3) {
                // String concatenation uses Double's text form, for example "12.5".
                textField.setText("" + v.getScaledValue());
            }

            return textField;
        }

        public void setHexMode(boolean mode) {
            this.hex = mode;
        }
    }

    /**
     * Reports AUTO_RESIZE_OFF whatever setAutoResizeMode stored, for any code that reads the mode
     * through this getter.
     */
    @Override
    public int getAutoResizeMode() {
       return AUTO_RESIZE_OFF;
    }
}
