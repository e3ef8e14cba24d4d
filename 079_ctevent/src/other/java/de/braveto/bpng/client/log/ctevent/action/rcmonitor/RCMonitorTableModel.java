/*
 * Holds an ordered list of RCMonitorEntry rows and shows it in a Swing table, where every cell of
 * a row returns that row's entry. Cell edits for channel, display text, unit, representation and
 * precision arrive through setValueAt, and list changes come from the add, update, refresh,
 * remove, move and clear methods. Each change fires a Swing table event, and some also fire a
 * named event on the PropertyChangeSupport so registered listeners can react. When a signal's bit
 * length is too long for the chosen representation, the change is refused and a
 * REPRESENTAION_TYPE_NOT_SUPPORTED event carries a user message. tslOffset converts channel
 * numbers typed into the table into stored ones.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorEntry.RepresentationType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

public class RCMonitorTableModel extends AbstractTableModel {
    
    private static final Logger log = Logger.getLogger("config.logtrigger.RCMonitorTableModel");
    /**
     * Subtracted from a positive channel number typed into column 1 before it is stored; see
     * setValueAt.
     */
    private int tslOffset;
    /**
     * Backing list where the row index equals the list index; getRCMonitor hands out this same
     * list, so changes made through it fire no table event.
     */
    ArrayList<RCMonitorEntry> rcMonitorArray = null;
    
    /**
     * Listeners added here receive the named events below; PropertyChangeSupport does not deliver
     * an event whose old and new values are equal and non-null.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    public static String RCMONITOR_DATA_CHANGED = "RCMonitorDataChanged";
    public static String RCMONITOR_CHANNEL_CHANGED = "RCMonitorChannelChanged";
    public static String REMOVED_RCMONITOR_ENTRY = "RemoveRCMonitorEntry";
    public static String REPRESENTAION_TYPE_NOT_SUPPORTED = "RepresentationTypeNotSupported";
       
    public RCMonitorTableModel(int tslOffset){
        rcMonitorArray = new ArrayList<>();
        this.tslOffset = tslOffset;
    }
    
    public void setTslOffset(int tslOffset){
        this.tslOffset = tslOffset;
    }
     
    public void addPropertyChangeListener(PropertyChangeListener listener) {
      pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
      pcs.removePropertyChangeListener(listener);
    }
    
    /**
     * Returns the stored channel, with the offset already removed, of the row's signal entry, or
     * -1 for a negative index or one past the end.
     */
    public int getChannelIndexForSelectedRow(int selectedRowIndex){
        if(selectedRowIndex < 0 || selectedRowIndex >= rcMonitorArray.size()){
            return -1;
        }else{
            return rcMonitorArray.get(selectedRowIndex).getCanDBSignalEntry().getChannel();
        }
    }
    
    public ArrayList<RCMonitorEntry> getRCMonitor(){
        return rcMonitorArray;
    }
    
    public int getRCMonitorSize(){
        return rcMonitorArray.size();
    }
    
    /**
     * Stops at the first entry that reports isEntryOk; an empty list gives false.
     */
    public boolean isCANSignalExist(){
        if(rcMonitorArray.isEmpty()){
            return false;
        }
        
        boolean retVal = false;
        for(int i=0;i<rcMonitorArray.size();i++){
            boolean isOK = ((RCMonitorEntry)(rcMonitorArray.get(i))).isEntryOk();
            if(isOK){
                retVal = true;
                break;
            }            
        }
        return retVal;        
    }
    
    /**
     * The new entry becomes the last row; no property event is fired.
     */
    public void addRCMonitorEntry(RCMonitorEntry rCMonitorEntry){
        rcMonitorArray.add(rCMonitorEntry);
        fireTableDataChanged();        
    }
    
    /**
     * Returns the entry at index, or null for any index outside 0 to size-1.
     */
    public RCMonitorEntry getRCMonitorEntry(int index){
        for(int i=0;i<rcMonitorArray.size();i++){
            if(i==index){
                return rcMonitorArray.get(i);
            }
        }
        return null;
    }
    
    /**
     * Assigns the signal only if the row's current representation can show it: a BIN row rejects
     * signals over 8 bits and a HEX row rejects signals over 32 bits, firing the not-supported
     * event and leaving the row unchanged. An empty display text is filled with the signal name,
     * so a name typed earlier is kept. Exceptions are logged and swallowed.
     */
    public void updateRCMonitorEntryFromCANSignal(int index,CanDBSignal signal){
        try{
            if(index < 0 || index > rcMonitorArray.size()){
                return;
            }
           
            //validate the signal representation type
            if (!validateCANSignal(rcMonitorArray.get(index).getRepresentationType(), signal)) {
                return;
            }

            if (rcMonitorArray.get(index).getDisplayText().isEmpty()) {
                rcMonitorArray.get(index).setDisplayText(signal.getName());
            }
            rcMonitorArray.get(index).getCanDBSignalEntry().setCanDBSignal(signal);           
            
            fireTableDataChanged();
            pcs.firePropertyChange(RCMONITOR_DATA_CHANGED, false, true);
        }catch(Exception ex){
            log.log(Level.WARNING, "RCMonitorTableModel::removeRCMonitorEntry(): {0}", ex.getMessage());
        }
        
    }
    
    /**
     * Replaces the row's signal without the representation check, the display-text default or the
     * property event of updateRCMonitorEntryFromCANSignal; only the table is told to redraw.
     */
    public void refreshCANSignalFromDatabase(int index, CanDBSignal signal){
        try{
            if(index < 0 || index > rcMonitorArray.size()){
                return;
            }
                      
            rcMonitorArray.get(index).getCanDBSignalEntry().setCanDBSignal(signal);
            
            fireTableDataChanged();
        }catch(Exception ex){
            log.log(Level.WARNING, "RCMonitorTableModel::refreshCANSignalFromDatabase(): {0}", ex.getMessage());
        }
        
    }
    
    /**
     * Returns the removed entry, or null when the index is negative or the removal throws, in
     * which case nothing is fired.
     */
    public RCMonitorEntry removeRCMonitorEntry(int index){
        try{
            if(index < 0 || index > rcMonitorArray.size()){
                return null;
            }
            
            RCMonitorEntry removed = rcMonitorArray.remove(index);
            fireTableDataChanged();
            
            pcs.firePropertyChange(REMOVED_RCMONITOR_ENTRY, false, true);
            return removed;
        }catch(IndexOutOfBoundsException ex){
            log.log(Level.WARNING, "RCMonitorTableModel::removeRCMonitorEntry(): {0}", ex.getMessage());
            return null;
        }
    }
    
    /**
     * Swaps the row with the one above it in an array copy, then rebuilds the list in the new
     * order. At row 0 the swap touches index -1; the ArrayIndexOutOfBoundsException is caught as
     * an IndexOutOfBoundsException and logged before the list is cleared, so the list keeps its
     * order.
     */
    public void moveUpRCMonitorEntry(int posToBeMovedUp){
        
        if(posToBeMovedUp < 0 || posToBeMovedUp > rcMonitorArray.size() ){
            return;
        }
        
        RCMonitorEntry[] modifiedList;  
        try{
        
            modifiedList = swap(rcMonitorArray.toArray(new RCMonitorEntry[rcMonitorArray.size()]), posToBeMovedUp , posToBeMovedUp -1 ); 

            if (modifiedList.length != 0) {
                rcMonitorArray.clear();
                rcMonitorArray.addAll(Arrays.asList(modifiedList));
                fireTableDataChanged();
            }
        }catch(IndexOutOfBoundsException ex){
            log.log(Level.WARNING, "RCMonitorTableModel::moveUpRCMonitorEntry(): {0}", ex.getMessage());
        }
    }
    
    /**
     * Works like moveUpRCMonitorEntry but swaps with the row below; at the last row the index size
     * is out of range, the exception is logged and the list is unchanged.
     */
    public void moveDownRCMonitorEntry(int posToBeMovedDown){
        
        if(posToBeMovedDown < 0 || posToBeMovedDown > rcMonitorArray.size() ){
            return;
        }
        
        RCMonitorEntry[] modifiedList;
        try{
        
            modifiedList = swap(rcMonitorArray.toArray(new RCMonitorEntry[rcMonitorArray.size()]), posToBeMovedDown , posToBeMovedDown + 1 );
            
            if(modifiedList.length!=0){
                rcMonitorArray.clear();
                rcMonitorArray.addAll(Arrays.asList(modifiedList));
                fireTableDataChanged();
            }
        }catch(IndexOutOfBoundsException ex){
            log.log(Level.WARNING, "RCMonitorTableModel::moveDownRCMonitorEntry(): {0}", ex.getMessage());
        }
    }
    
    /**
     * Fires both the table event and RCMONITOR_DATA_CHANGED, so property listeners also see the
     * list emptied.
     */
    public void clearRCMonitor(){
        rcMonitorArray.clear();
        fireTableDataChanged();
        pcs.firePropertyChange(RCMONITOR_DATA_CHANGED, false, true);
    }
    
    /**
     * Get row count.
     *
     * @return the row count
     */
    @Override
    public int getRowCount() {
        return rcMonitorArray.size();
    }

    /**
     * Get column count.
     *
     * @return the column count
     */
    @Override
    public int getColumnCount() {
        return 9;
    }    
    
    /**
     * Returns the whole RCMonitorEntry whatever the column is, so columnIndex has no effect on the
     * result.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if(rowIndex > rcMonitorArray.size()){
            return null;
        }

        return rcMonitorArray.get(rowIndex);
    }

    /**
     * Set value at.
     *  
     * @param value the value to be set to a specified cell
     * @param row the row of the cell
     * @param column the column of the cell
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        // Values that are not Strings are ignored, so editors must pass text; parse failures and
        // null signal parts are caught and logged below.
        RCMonitorEntry entry = rcMonitorArray.get(row);
        if(entry == null || !(value instanceof String)){
            return;
        }
        
        String newVal = (String)value;
        try{
            switch (column) {
                case 0:
                          
                    break;
                case 1:
                    // Example with tslOffset 1: entering "3" stores channel 2, and entering "0" or
                    // a negative number stores 0. Text that is not a number throws
                    // NumberFormatException before anything changes.
                    int channel = (Integer.valueOf(newVal) > 0) ? (Integer.valueOf(newVal) - this.tslOffset) : 0;
                    int oldVal = entry.getCanDBSignalEntry().getChannel();
                    entry.getCanDBSignalEntry().setChannel(channel);
                    rcMonitorArray.set(row, entry);
                    // Both events carry the old and new channel, so if the channel is unchanged
                    // PropertyChangeSupport delivers neither.
                    pcs.firePropertyChange(RCMONITOR_DATA_CHANGED, oldVal, channel);
                    pcs.firePropertyChange(RCMONITOR_CHANNEL_CHANGED, oldVal, channel);
                    break;
                case 2:
                    break;
                case 3:
                    break;   
                case 4:
                    String oldDisplayTxt = entry.getDisplayText();
                    entry.setDisplayText(newVal);
                    rcMonitorArray.set(row, entry);
                    pcs.firePropertyChange(RCMONITOR_DATA_CHANGED, oldDisplayTxt, newVal);
                    break;
                case 5:
                    // Writes the unit into the row's CanDBSignal itself; a row whose signal is
                    // null throws NullPointerException here, which is logged.
                    String oldUnit = entry.getCanDBSignalEntry().getCanDBSignal().getUnit();
                    entry.getCanDBSignalEntry().getCanDBSignal().setUnit(newVal);
                    rcMonitorArray.set(row, entry);
                    pcs.firePropertyChange(RCMONITOR_DATA_CHANGED, oldUnit, newVal);
                    break;
                case 6:                    
                    // DEC is always accepted; HEX and BIN are set only if validateCANSignal
                    // passes, and otherwise the old type stays and a not-supported event is fired.
                    // Any other text leaves the type as it is, yet RCMONITOR_DATA_CHANGED still
                    // fires with the requested text.
                    String oldRepresentation = entry.getRepresentationType().toString();
                    if(newVal.equals(RepresentationType.DEC.toString())){
                        entry.setRepresentationType(RepresentationType.DEC);
                    }

                    if(newVal.equals(RepresentationType.HEX.toString())){
                        if( validateCANSignal(RepresentationType.HEX, entry.getCanDBSignalEntry().getCanDBSignal())){
                            entry.setRepresentationType(RepresentationType.HEX);
                        }                        
                    }else if(newVal.equals(RepresentationType.BIN.toString())){

                        if(validateCANSignal(RepresentationType.BIN, entry.getCanDBSignalEntry().getCanDBSignal())){                        
                            entry.setRepresentationType(RepresentationType.BIN);
                        }
                    }
                    rcMonitorArray.set(row, entry);
                    pcs.firePropertyChange(RCMONITOR_DATA_CHANGED, oldRepresentation, newVal);
                    break;      
                case 7:
                    String oldPrecision = String.valueOf(entry.getNumPrecision());
                    // Text that is not a number throws NumberFormatException before the precision
                    // changes.
                    entry.setNumPrecision(Integer.parseInt(newVal));
                    rcMonitorArray.set(row, entry);
                    pcs.firePropertyChange(RCMONITOR_DATA_CHANGED, oldPrecision, newVal);
                    break;  
                default:
                    break;
            }
        }catch(NullPointerException | NumberFormatException ex){
            log.log(Level.WARNING, "RCMonitorTableModel::setValueAt(): {0}", ex.getMessage());
        }
    }
    
    /**
     * Returns false only for a BIN signal longer than 8 bits or a HEX signal longer than 32 bits,
     * each time firing REPRESENTAION_TYPE_NOT_SUPPORTED with a user message as the new value; DEC
     * and a null signal pass. Example: a 16-bit signal passes HEX but fails BIN.
     */
    private boolean validateCANSignal(RepresentationType type, CanDBSignal signal) {
        
        if(type == RepresentationType.BIN){
            if(signal != null && signal.getLength() > 8){
                pcs.firePropertyChange(REPRESENTAION_TYPE_NOT_SUPPORTED, "", "Die binäre Darstellung wird nur für CAN-Signale bis zu 8bit unterstützt.");
                return false;
            }
        }else if(type == RepresentationType.HEX){
            if (signal != null && signal.getLength() > 32) {
                pcs.firePropertyChange(REPRESENTAION_TYPE_NOT_SUPPORTED, "", "Die hexadezimale Darstellung wird nur für CAN-Signale bis zu 32bit unterstützt.");
                return false;
            }
        }
        return true;
    }
    
        /**
     * Get column class.
     *
     * @param column the column index
     * @return the column class
     */
    @Override
    public Class getColumnClass(int column) {
        // Uses the value in row 0, so while the list has rows every column reports the class of
        // RCMonitorEntry.
        return getValueAt(0, column).getClass();
    }    
    
    
    /**
     * Checks if the cells are editable
     * @param row
     * @param column 
     */
    @Override
    public boolean isCellEditable(int row, int column) {
    // Columns 1 and 4 to 7 are the ones setValueAt acts on; columns 0, 2, 3 and 8 are read-only.
    return (column == 1 || column == 4 || column == 5 || column == 6 || column == 7);
  }
    
    /**
     * Swap method
     */
    private RCMonitorEntry[] swap(RCMonitorEntry[] arr, int pos1, int pos2){
        RCMonitorEntry temp = arr[pos1];
        arr[pos1] = arr[pos2];
        arr[pos2] = temp;
        return arr;
    }
    
}
