/*
 * Edits RC monitor table cells in a text field that is filled from the RCMonitorEntry cell value
 * by view column. Columns 0 to 7 show the same fields as the renderer, except that the channel
 * appears without the offset. A single click starts editing.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

public class RCMonitorTableCellEditor extends DefaultCellEditor { 
    
    /**
     * Logs only the warnings raised when a getter chain of an entry throws.
     */
    private final static Logger log = Logger.getLogger("config.logtrigger.RCMonitorTableCellEditor");
    
    public RCMonitorTableCellEditor() {
        super(new JTextField());
    }
    
    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        // Lets DefaultCellEditor set up its text field first; the text is then overwritten per
        // column below.
        final Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        if (c instanceof JTextField) {  
            final JTextField jtc =(JTextField)c;
            jtc.requestFocus();
            RCMonitorEntry entry = null;
            // Any non-entry value, including null, leaves entry null, so each column below shows
            // an empty string.
            if (value != null && value instanceof RCMonitorEntry) {
                entry = (RCMonitorEntry) value;
            }
            
            try {

                // The numbers are view column indexes and match the order in which
                // RCMonitorTableColumnModel adds its columns.
                if (column == 0) {
                    if(entry == null) {
                        jtc.setText("");
                    } else {
                        // The position is one-based: row 0 is edited as "1".
                        jtc.setText(Integer.toString(row + 1));
                    }
                }  else if (column == 1) {
                    if(entry == null) {
                        jtc.setText("");
                    } else {
                        //displays/set the channel without the offset!
                        jtc.setText(Integer.toString(entry.getCanDBSignalEntry().getChannel()));
                    }
                } else if (column == 2) 
                {   
                    if(entry == null) {
                        jtc.setText("");
                    } else {
                        jtc.setText(entry.getCanDBSignalEntry().getCanDBSignal().getParentMessageName());
                    }
                }
                else if (column == 3) {
                    if(entry == null) {
                        jtc.setText("");
                    } else {
                        jtc.setText(entry.getCanDBSignalEntry().getCanDBSignal().getName());
                    }
                }
                else if (column == 4) {
                    if(entry == null) {
                        jtc.setText("");
                    } else {
                        jtc.setText(entry.getDisplayText());
                    }
                }
                else if (column == 5) {
                    if(entry == null) {
                        jtc.setText("");
                    } else {
                        jtc.setText(entry.getCanDBSignalEntry().getCanDBSignal().getUnit());
                    }
                } 
                else if (column == 6) {
                } 
                else if (column == 7) {
                    if(entry == null) {
                        jtc.setText("");
                    } else {
                        jtc.setText(Integer.toString(entry.getNumPrecision()));
                    }
                }
                
            }
            catch(NullPointerException ex) {
                //this should only happen if the structure of the called RCMonitorEntry is altered and the values cant be accessed because of missing entries
                log.log(Level.WARNING, "RCMonitorTableCellEditor{0}", ex.getMessage());
            }
            return jtc;
        }
        return c;
    }
    
    /**
     * Returns true for non-mouse events, and for mouse events with at least one click.
     */
    @Override
    public boolean isCellEditable(final EventObject evt) {
        if (evt instanceof MouseEvent) {
            // A text-field DefaultCellEditor needs two clicks by default; a threshold of 1 lets a
            // single click start editing.
            final int clickCount = 1;      
            return ((MouseEvent) evt).getClickCount() >= clickCount;
        }
        return true;      
    }
}
