/*
 * Renders trace table cells in a monospaced font, showing warning and error text directly and
 * trace bytes as labelled hexadecimal. The widest preferred width seen so far is kept and applied
 * to the table's second column.
 */
package de.braveto.bpng.client.onlinemonitor.renderer;

import de.braveto.bpng.client.onlinemonitor.gui.TraceMessageTable;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class HexTMTCellRenderer extends DefaultTableCellRenderer {

    private double maxWidth = 0;

    public HexTMTCellRenderer() {
        setFont(new Font("Monospaced", Font.PLAIN, 12));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Cells of any other table are blanked, because the width update below needs a
        // TraceMessageTable.
        if (!(table instanceof TraceMessageTable)) {
            setText("");
            return this;
        }

        TraceMessageTable traceTable = (TraceMessageTable) table;

        if (value instanceof Message) {
            Message msg = (Message) value;
            setForeground(msg.getType().getForeGroundColor());
            setBackground(msg.getType().getBackGroundColor());

            if (msg.getType().isStringMessage()) {
                setText(msg.getContentString());
            } else {
                String convertedMessage = getHexRepresentation(msg);
                setText(convertedMessage);
            }
        } else {
            setForeground(Color.BLACK);
        }

        // Selection overrides the type colour set above for every selected cell; unlike the TMASC
        // renderer, there is no separate highlight colour.
        if (isSelected) {
            setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
        }

        double width = getPreferredSize().getWidth();

        // Width only grows; the column at index 1 of the column model is resized to the largest
        // width seen plus 10 pixels.
        if (width > maxWidth) {
            maxWidth = width;
            traceTable.getColumnModel().getColumn(1).setPreferredWidth((int) maxWidth + 10);
        }

        return this;
    }

    public double getMaxWidth() {
        return maxWidth;
    }

    /**
     * Splits the bytes into fixed fields: bytes 0-1 are the length, 2-3 the id, 4-5 reserved, 6-13
     * the time, and the rest is data. Each byte is printed as two lowercase hex digits, so a byte
     * of -1 prints as ff. For leading bytes 0a 00 01 02, the output starts "LEN[0a 00]  ID[01 02]
     * RES[", and an empty array gives just "LEN[".
     */
    private String getHexRepresentation(final Message msg) {
        byte[] byteArray = msg.getByteArray();
        StringBuilder out = new StringBuilder("LEN[");

        for (int i = 0; i < byteArray.length; i++) {
            out.append(String.format("%02x", byteArray[i]));
            if (i == 1) {
                out.append("]  ID[");
            } else if (i == 3) {
                out.append("]  RES[");
            } else if (i == 5) {
                out.append("]  TIME[");
            } else if (i == 13) {
                out.append("]  DATA: ");
            } else {
                out.append(" ");
            }
        }

        return out.toString();
    }
}
