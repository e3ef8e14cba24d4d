/*
 * Paints every column header bold on dark blue with yellow text, and picks the label by view
 * column index. Some labels are fixed strings and others come from the resource bundle.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.openide.util.NbBundle;

public class RCMonitorTableHeaderRenderer extends DefaultTableCellRenderer {
 
    private final Color headerBlue = new Color(0,44,94);  
    private final Color textColor = Color.YELLOW;

       @Override
       public Component getTableCellRendererComponent(final JTable table, final Object value, 
      final boolean isSelected, final boolean hasFocus, final int row, final int column) {
       
        // Without opacity the label would not paint the blue background.
        setOpaque(true);

        final Color blue = headerBlue; 
        final Color fontColor = textColor;
        
        setBackground(blue);
        setHorizontalAlignment(LEFT);
        setForeground(fontColor);
        setFont(new Font("Tahoma", Font.BOLD, 12));
        
        // Indexes follow the column order of RCMonitorTableColumnModel; any other index keeps the
        // text set by the default renderer.
        if(column == 0) {
            setText("Pos");
        } else if (column == 1) {
            setText(NbBundle.getMessage(RCMonitorTableHeaderRenderer.class, "STR_CHANNEL"));
        } else if (column == 2) {
            setText("ID");
        } else if (column == 3) {
            setText("Signal");
        } else if (column == 4) {
            setText("Text");
        } else if (column == 5) {
            setText(NbBundle.getMessage(RCMonitorTableHeaderRenderer.class, "STR_UNIT"));
        } else if (column == 6) {
            setText(NbBundle.getMessage(RCMonitorTableHeaderRenderer.class, "STR_REPRESENTATION"));
        } else if (column == 7) {
            setText("n");
        }
        return this;
    }
}
