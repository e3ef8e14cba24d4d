package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.terminal.ui.TerminalTableColumnModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Table model holding one row per work unit, with column 0 showing the unit and every later column
 * showing one task of that row.
 */
public class TerminalTableModel extends AbstractTableModel implements PropertyChangeListener{

    private final ArrayList<TerminalTableRow> rows;

    public TerminalTableModel() {
        super();
        rows = new ArrayList<TerminalTableRow>();
    }

    //adds a row to TerminalTableModel
    public void append(TerminalTableRow row){
        //if the row is a group member, try to insert it just before the first non group member
        boolean groupMember = row.getWorkUnit().isGroupMember();
        // Stays -1 when the list is empty or holds only group members, and in both cases the new
        // row simply goes at the end.
        int indexFirstNonMember = -1;
        int cnt = 0;
        //search for index of first non member row
        for(TerminalTableRow r : rows){
            if(r.getWorkUnit().isGroupMember() == false){
                indexFirstNonMember = cnt;
                break;
            }
            cnt++;
        }
        //if no non member rows are present or the row is no member, just append the new row
        if (indexFirstNonMember == -1 || !groupMember) {
            rows.add(row);
            fireTableRowsInserted(rows.size()-1, rows.size()-1);
        } else {
            if (groupMember) {
                rows.add(indexFirstNonMember, row);
                // Inserting in the middle shifts every later row down by one, which the views
                // handle when the insert is reported at the actual index.
                fireTableRowsInserted(indexFirstNonMember, indexFirstNonMember);
            }
        }

        //register for property changes, but only if the workbase
        //is a LoggerUnit (could be offline data)
        Object workBase = row.getWorkUnit().getWorkBase();
        // Offline data has no property events, so only rows backed by a LoggerUnit register as
        // listeners.
        if(workBase instanceof LoggerUnit){
            LoggerUnit loggerUnit = (LoggerUnit)workBase;
            loggerUnit.addPropertyChangeListener(this);
        }

        //group members start processing right away
        if(groupMember) {
            row.startProcessing();
        }
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return TerminalTableColumnModel.getTerminalColumnCount();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Views may still query indexes of rows that are already removed, because deletion is
        // announced later, so those indexes yield null.
        if(rowIndex >= rows.size()) {
            return null;
        }

        TerminalTableRow row = rows.get(rowIndex);
        switch(columnIndex){
            case 0:
                return row.getWorkUnit();
            default:
                // Task columns are 1-based, so column 1 maps to task 0.
                return row.getTask(columnIndex - 1);
        }
    }

    //removes a row from the TerminalTableModel
    public void remove(TerminalTableRow row){
        if(!rows.contains(row)){
            return;
        }

        Object workBase = row.getWorkUnit().getWorkBase();
        if(workBase instanceof LoggerUnit){
            LoggerUnit loggerUnit = (LoggerUnit)workBase;
            loggerUnit.removePropertyChangeListener(this);
        }

        // The index has to be taken before removal, because it is needed for the delete event that
        // fires afterwards.
        int rowIndex = rows.indexOf(row);
        rows.remove(row);

        // The delete event is queued on the event thread, which lets remove be called from worker
        // threads.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fireTableRowsDeleted(rowIndex, rowIndex);
            }
        });
    }

    public TerminalTableRow getRowAt(int rowIndex){
        if(rowIndex < 0 || rowIndex >= rows.size()) {
            return null;
        }
        return rows.get(rowIndex);
    }

    //when a data logger state changed
    public void deviceStateChange(String changedDeviceID){

        int index = 0;
        for(TerminalTableRow row : rows){
            WorkUnit unit = row.getWorkUnit();

            //update the first (unit) column of the changed device
            if(unit.getID().equals(changedDeviceID)){
                fireTableCellUpdated(index, 0);
                break;
            }

            index++;
        }
    }

    public int getRowIndexForDevice(String deviceID){
        int rowCnt = 0;
        for(TerminalTableRow row : rows){
            WorkUnit unit = row.getWorkUnit();
            if(unit.getID().equals(deviceID)){
                return rowCnt;
            }

            rowCnt++;
        }

        return -1;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // The unit column is read-only and every task column can be edited.
        return column > 0;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Other properties are ignored, and the event source is assumed to be a LoggerUnit.
        if(propName.equals("LoggerUnitDeviceStateChange")){
            LoggerUnit logger = (LoggerUnit)evt.getSource();
            this.deviceStateChange(logger.getUniqueId());
        }
    }

    public void stopAll(){
        for(TerminalTableRow row : rows){
            row.stopProcessing();
        }
    }
}
