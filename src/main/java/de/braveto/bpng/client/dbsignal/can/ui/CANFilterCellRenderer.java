package de.braveto.bpng.client.dbsignal.can.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.openide.util.NbBundle;

/**
 * Renders the CAN ID column of the CAN filter table. The table model gives the ID as hex text
 * without prefix; an ID that is no hex number or lies above the maximum value is shown in red
 * with a tool tip.
 */
public class CANFilterCellRenderer extends DefaultTableCellRenderer {

    /**
     * Until setMaxVal is called, every non-negative ID that fits in a long counts as valid.
     */
    private long maxVal = Long.MAX_VALUE;

    /**
     * @param maxVal the largest valid ID
     */
    public void setMaxVal(long maxVal) {
        this.maxVal = maxVal;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass returns this renderer itself, so the colour and tool tip set below apply
        // to the returned component.
        Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean valid;
        try {
            // Null becomes the text "null" and a "0x" prefix is not accepted, so both count as
            // invalid. A leading minus parses but then fails the range check.
            long id = Long.parseLong(String.valueOf(value), 16);
            valid = id >= 0 && id <= maxVal;
        } catch (NumberFormatException ex) {
            valid = false;
        }
        if (valid) {
            result.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            // One component paints every cell, so a tool tip left from an invalid cell must be
            // cleared here.
            setToolTipText(null);
        } else {
            result.setForeground(Color.RED);
            setToolTipText(NbBundle.getMessage(CANFilterCellRenderer.class, "CANFilterCellRenderer.invalidId.toolTip",
                    Long.toHexString(maxVal).toUpperCase()));
        }
        return result;
    }
}
