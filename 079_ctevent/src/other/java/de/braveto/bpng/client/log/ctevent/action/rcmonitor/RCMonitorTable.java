/*
 * A single-row-selection JTable for RC monitor rows, with fixed 20-pixel rows and edits committed
 * when focus leaves; it exposes its model typed when it is an RCMonitorTableModel.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class RCMonitorTable extends JTable {
    
    public RCMonitorTable() {
        super();
        this.setRowHeight(20);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setColumnSelectionAllowed(false);
        this.setRowSelectionAllowed(true);
        // Swing reads this client property and stops cell editing when the table loses focus,
        // instead of leaving the edit open.
        this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }
    
    public RCMonitorTableModel getRCMonitorTableModel() {
        if(this.getModel() instanceof RCMonitorTableModel) {
            return (RCMonitorTableModel) this.getModel();
        }
        
        // Returns null for any other model type, so callers must check before use.
        return null;
    }
}
