package de.braveto.bpng.client.onlinemonitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * One instance draws every message cell of a table. maxWidth only ever grows, so the column never
 * shrinks back.
 */
class TraceMessageTableCellRenderer extends DefaultTableCellRenderer {

    private double maxWidth = 0;

    public TraceMessageTableCellRenderer() {
        super();
        setFont(new java.awt.Font("Monospaced", Font.PLAIN, 12));
    }


    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row,
            int col) {
        String str = "";
        // Any other table gets an empty cell.
        if (!(table instanceof TraceMessageTable)) {
            setText(str);
            return this;
        }

        TraceMessageTable traceTable = (TraceMessageTable) table;
        String format = traceTable.getPresentationFormat();

        // warnings are shown in red, all other messages in black
        setForeground(Color.BLACK);
        // The foreground is reset above on every call because the same component is reused for
        // every cell.
        if (value instanceof Message) {
            Message msg = (Message) value;
            if (msg.isWarning()) {
                setForeground(Color.RED);
                // Warnings are always rendered in TMASC, whatever format the table uses.
                setText(msg.toString("TMASC"));
            } else {
                setText(msg.toString(format));
            }
        }

        if (selected) {
            setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
        } else {
            setBackground(UIManager.getDefaults().getColor("List.background"));
        }

        // calculate the needed width to display the longest string
        double width = this.getPreferredSize().getWidth();
        // For example, if the widest text measured so far is 612.4 pixels, the column is given 622
        // pixels.
        if (width > maxWidth) {
            maxWidth = width;
            // set the preferred width of the 2nd column (where the messages are shown) to the max. width of the string plus 10
            table.getColumnModel().getColumn(1).setPreferredWidth(((int) maxWidth + 10));
        }
        return this;
    }

    public double getMaxWidth() {
        return maxWidth;
    }
}
