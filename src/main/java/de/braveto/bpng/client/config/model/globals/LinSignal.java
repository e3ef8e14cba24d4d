/*
 * Models one LIN bus signal: a Signal holding name, channel, start bit, bit length, unit and
 * scaling, plus the LIN frame ID, the message name and an optional value table. getSignal and
 * getMessage fill in a new Signal or an empty string on first access, so neither returns null. The
 * two static methods convert to and from DBSignalConfigEntry<LinDBSignal>. Converting there and
 * back keeps the copied fields, but sets value type to UNSIGNED, byte order to LITTLE_ENDIAN and
 * the user-defined name to the signal name. JiBX reads and writes instances through the bindings
 * listed in JiBX_bindingList.
 */
package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import java.text.MessageFormat;

public class LinSignal implements BusSignal {
    
    /**
     * The no-argument constructor leaves this null and getSignal creates it on first access; the
     * int constructor creates it at once.
     */
    private Signal signal;
    /**
     * LIN frame ID. getContainerName prints it as at least three hex digits, and it is passed to
     * the position field and the value table on conversion.
     */
    private int msgID;
    private String message;
    private int id;
    private String frameName;
    
    /**
     * Caches the label built by getContainerName; it is not rebuilt if message or msgID change
     * after the first call.
     */
    private String containerName;
    
    /**
     * Optional; null means no table, and createFromLINSignal checks this through
     * hasValueDescriptionTable.
     */
    private ValueDescriptionTable valueDescriptionTable;
    
    /**
     * The JiBX runtime reads this static field to find the binding factories that handle this
     * class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.config.model.globals.JiBX_binding_v01Factory|de.braveto.bpng.client.config.model.globals.JiBX_binding_v02Factory|de.braveto.bpng.client.config.model.globals.JiBX_binding_v03Factory|";
    
    public LinSignal() {
    }
    
    public LinSignal(int id){
        this.id = id;
        this.signal = new Signal();
    }
    
    @Override
    public String getSignalKey() {
        // Example: channel 2, message "Door Ctrl" and name "Lock State" give
        // WLIN.2__Door_Ctrl__Lock_State. The replace runs after formatting, so it also turns
        // spaces inside the message and name into underscores.
        return MessageFormat.format("WLIN.{0}__{1}__{2}", this.getChannel(), this.getMessage(), 
                this.getSignal().getName()).replace(' ', '_');
    }
    
    public Signal getSignal() {
        if (this.signal == null) {
            this.signal = new Signal();
        }
        return this.signal;
    }
    
    public void setSignal(Signal signal) {
        this.signal = signal;
    }
    
    public int getMsgID() {
        return msgID;
    }
    
    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }
    
    public String getMessage() {
        // Stores "" in place of null, so the signal key and the container label show an empty
        // message instead of null.
        if (this.message == null) {
            this.message = "";
        }
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    @Override
    public int getId() {
        return this.id;
    }
    
    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getDisplayName() {
        return this.getSignal().getName();
    }
    
    @Override
    public String getUserDefinedName() {
        return this.getSignal().getUserDefinedName();
    }
    
    @Override
    public void setUserDefinedName(String id) {
        this.getSignal().setUserDefinedName(id);
    }
    
    @Override
    public String getContainerName() {
        // Built only once. For example, msgID 0x21 and message "Door" give "Message (Door);
        // Id(0x021)"; IDs above 0xFFF print with more digits.
        if (this.containerName == null) {
            StringBuilder label = new StringBuilder("Message (");
            label.append(this.getMessage());
            label.append("); Id(0x");
            label.append(String.format("%03X", this.getMsgID()));
            label.append(")");
            this.containerName = label.toString();
        }
        return this.containerName;
    }
    
    @Override
    public byte getChannel() {
        return this.getSignal().getChannel();
    }
    
    @Override
    public BusID getBusType() {
        return BusID.LIN;
    }
    
    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        return this.valueDescriptionTable;
    }
    
    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        this.valueDescriptionTable = valueDescriptionTable;
    }
    
    public boolean hasValueDescriptionTable() {
        return (this.valueDescriptionTable != null);
    }
    
    /**
     * Builds a LinDBSignal with one position field from start bit, msgID and message, then copies
     * name, length, unit, scale and offset. It wraps the result with the signal's channel and id.
     * Value type, byte order and user-defined name are not copied.
     */
    public static DBSignalConfigEntry<LinDBSignal> createFromLINSignal (LinSignal linSignal) {
        
        LinDBSignal curSignal = new LinDBSignal();
        curSignal.addPositionField(LinPositionField.create(linSignal.getSignal().getStartBit(), linSignal.getMsgID(), linSignal.getMessage()));
        curSignal.setName(linSignal.getSignal().getName());
        curSignal.setLength(linSignal.getSignal().getBits());
        curSignal.setUnit(linSignal.getSignal().getUnit());
        curSignal.setScale(linSignal.getSignal().getScale());
        curSignal.setOffset(linSignal.getSignal().getOffset());
        
        // A value table is attached only when one is set; the table is built from the entry list
        // keyed by msgID and the signal name.
        if (linSignal.hasValueDescriptionTable()) {
            curSignal.setValueTable(DBValueDescTable.createValueDescTable(linSignal.getValueDescriptionTable().getEntryList(),
                    linSignal.getMsgID(), linSignal.getSignal().getName()));
        }
        
        DBSignalConfigEntry<LinDBSignal> curSignalEntry = new DBSignalConfigEntry<LinDBSignal>(linSignal.getSignal().getChannel(), curSignal);
        curSignalEntry.setSignalId(linSignal.getId());
        return curSignalEntry;
    }

    /**
     * Inverse of createFromLINSignal. Reads only the first position field, so msgID, message and
     * start bit come from that field alone.
     */
    public static LinSignal createFromDBSignalEntry (DBSignalConfigEntry<LinDBSignal> linDBSignalEntry) {
        LinDBSignal dbSignal = linDBSignalEntry.getDBSignal();
        LinSignal curSignal = new LinSignal(linDBSignalEntry.getSignalId());

        curSignal.setMsgID(dbSignal.getFirstPositionField().getLinID());
        curSignal.setMessage(dbSignal.getFirstPositionField().getMessage());
        
        curSignal.getSignal().setName(dbSignal.getName());
        // The byte casts keep only the low 8 bits, so channel and length must fit in 0–127 to
        // survive unchanged; for example, a length of 200 would be stored as -56.
        curSignal.getSignal().setChannel((byte)linDBSignalEntry.getChannel());
        // Value type and byte order are set to fixed values here, not read from the entry.
        curSignal.getSignal().setValueType(SignalValueType.UNSIGNED);
        curSignal.getSignal().setStartBit(dbSignal.getFirstPositionField().getStartBit());
        curSignal.getSignal().setBits((byte)dbSignal.getLength());
        curSignal.getSignal().setUnit(dbSignal.getUnit());
        curSignal.getSignal().setScale(dbSignal.getScale());
        curSignal.getSignal().setOffset(dbSignal.getOffset());
        curSignal.getSignal().setByteOrder(SignalByteOrder.LITTLE_ENDIAN);
        // The user-defined name starts out equal to the database name.
        curSignal.getSignal().setUserDefinedName(dbSignal.getName());
        
        // Unlike the forward conversion, this creates the table without first checking whether the
        // entry has one.
        curSignal.setValueDescriptionTable(ValueDescriptionTable.create(linDBSignalEntry.getDBSignal().getValueTable()));
        return curSignal; 
    }
}
