/*
 * Shows a LIN frame's signals as a four-column table: an active checkbox, the signal name, then
 * raw and scaled values. Columns are built by hand and automatic column creation is turned off, so
 * the model supplies only data. Both value columns read the same SignalValues object through their
 * own renderer and SignalValueEditor. The renderer picks raw or scaled output from the view column
 * index, and setHexMode switches the raw column between decimal and hex.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.dbsignal.SignalValueEditor;
import de.braveto.bpng.client.dbsignal.SignalValues;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class LINSignalTable extends JTable {

    DefaultTableColumnModel tableColumnModel = new DefaultTableColumnModel();
    
    private static final int RAW_VALUE_COLUMN_INDEX = 2;
    private static final int SCALED_VALUE_COLUMN_INDEX = 2;

    public LINSignalTable() {
        // Checkbox column fixed at 25 pixels and not resizable.
        TableColumn col0 = new TableColumn(0, 25);
        col0.setHeaderValue("");
        col0.setResizable(false);
        col0.setMaxWidth(25);
        
        TableColumn col1 = new TableColumn(1, 190);
        col1.setHeaderValue("Signalname (Startbit, Länge)");
        
        TableColumn col2 = new TableColumn(2);
        col2.setHeaderValue("Rohwert");
        col2.setCellRenderer(new SignalValueRenderer());
        SignalValueEditor sve = new SignalValueEditor(false);
        col2.setCellEditor(sve);
        
        // Uses model index 2 like col2; the model returns the same SignalValues for columns 2 and
        // 3, and the renderer shows the scaled value because this column appears at view index 3.
        TableColumn col3 = new TableColumn(2);
        col3.setHeaderValue("skaliert");
        col3.setCellRenderer(new SignalValueRenderer());
        SignalValueEditor sve2 = new SignalValueEditor(true);
        col3.setCellEditor(sve2);


        tableColumnModel.addColumn(col0);
        tableColumnModel.addColumn(col1);
        tableColumnModel.addColumn(col2);
        tableColumnModel.addColumn(col3);
        
        super.setColumnModel(tableColumnModel);
        // Without this, a later setModel or structure-change event would rebuild the columns from
        // the model and lose these renderers and editors.
        super.setAutoCreateColumnsFromModel(false);

        super.setRowHeight(22);

        super.setRowSelectionAllowed(false);
        super.setCellSelectionEnabled(false);
        super.setRequestFocusEnabled(false);

    }

    private static class SignalValueRenderer implements TableCellRenderer {

        JTextField textField = new JTextField();
        JLabel emptyLabel = new JLabel("");

        boolean hex = false;

        public SignalValueRenderer() {
            textField.setHorizontalAlignment(JTextField.RIGHT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // One text field is reused for every cell, so its editable and enabled state is set
            // again on each call; inactive signals render disabled.
            SignalValues v = (SignalValues) value;

            textField.setEditable(v.isActive());
            textField.setEnabled(v.isActive());
            
            if(column == RAW_VALUE_COLUMN_INDEX) {
                // Radix 16 in hex mode, otherwise 10, upper-cased so hex digits show as capitals;
                // for example 255 appears as FF.
                textField.setText(v.getRawValue().toString(hex ? 16 : 10).toUpperCase());
            } else if(column == 3) {
                textField.setText("" + v.getScaledValue());
            }
            
            return textField;
        }

        public void setHexMode(boolean mode) {
            hex = mode;
        }
    }

    /**
     * Switches only view column 2, the raw value, in both its renderer and its editor; the scaled
     * column keeps its own settings.
     */
    void setHexMode(boolean hex) {
        ((SignalValueRenderer)tableColumnModel.getColumn(2).getCellRenderer()).setHexMode(hex);
        ((SignalValueEditor)tableColumnModel.getColumn(2).getCellEditor()).setHexValue(hex);
    }

}
