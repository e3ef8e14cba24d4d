/*
 * Renders RCMonitorEntry cells by view column, mapping columns 0 to 7 to position, channel,
 * message name, signal name, display text, unit, representation type and precision. Each cell also
 * gets its text as a tooltip. The channel has tslOffset added, and the column model updates that
 * offset through setTslOffset.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.awt.Color;
import java.awt.Component;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RCMonitorTableCellRenderer extends DefaultTableCellRenderer {  
    /**
     * Added only to the channel in column 1: channel 2 with offset 1 is shown as "3".
     */
    private int tslOffset;
    
    private final static Logger log = Logger.getLogger("config.logtrigger.RCMonitorTableCellRenderer");
    
    public RCMonitorTableCellRenderer() {
        this(0);
    }
    
    public RCMonitorTableCellRenderer(final int offset) {
        super();
        this.tslOffset = offset;
    }

    public void setTslOffset(final int tslOffset) {
        this.tslOffset = tslOffset;
    }
    
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
 
        if(value instanceof RCMonitorEntry) {
            //set row color to gray on selected row
            final RCMonitorEntry entry = (RCMonitorEntry) value;
 
            // One renderer component paints many cells, so the background is set on every call to
            // stop a selected row's gray from carrying over.
            if (isSelected) 
                setBackground (Color.LIGHT_GRAY);
            else
                setBackground (Color.WHITE);

            try {
                if (column == 0) {
                    // The position is the one-based view row, not a stored value: row 0 shows "1".
                    String pos = Integer.toString(row + 1);
                    setText(pos);
                    setToolTipText(Integer.toString(row + 1));
                }
                else if (column == 1) 
                {
                    String channel = Integer.toString(entry.getCanDBSignalEntry().getChannel() + tslOffset);
                    setText(channel);
                    setToolTipText(channel);
                } 
                else if (column == 2) 
                {
                    String messageName = entry.getCanDBSignalEntry().getCanDBSignal().getParentMessageName();
                    setText(messageName);
                    setToolTipText(messageName);
                } 
                else if (column == 3) 
                {
                    String signalName = entry.getCanDBSignalEntry().getCanDBSignal().getName();
                    setText(signalName);
                    setToolTipText(signalName);
                } 
                else if (column == 4) 
                {
                    setText(entry.getDisplayText());
                    setToolTipText(entry.getDisplayText());
                }
                else if (column == 5) {
                    setText(entry.getCanDBSignalEntry().getCanDBSignal().getUnit());
                    setToolTipText(entry.getCanDBSignalEntry().getCanDBSignal().getUnit());
                }
                else if (column == 6) {
                    setText(entry.getRepresentationType().toString());
                    setToolTipText(entry.getRepresentationType().toString());
                }
                else if (column == 7) {
                    setText(Integer.toString(entry.getNumPrecision()));
                    setToolTipText(Integer.toString(entry.getNumPrecision()));
                }
                
            }
            catch(NullPointerException ex) {
                //this should only happen if the structure of the called RCMonitorEntry is altered and the values cant be accessed because of missing entries
                log.log(Level.WARNING, "RCMonitorTableCellRenderer{0}", ex.getMessage());
            }

            return this;
        }
        
        return null;
        
    }   
}
