package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import java.text.MessageFormat;
import java.util.List;

/**
 * LIN Signal class.
 */
// Note: A subclass of a class with members having bindings can't be mapped with JiBX. Therefore this class contains all stuff needed for LIN signals!
public class LinSignal implements BusSignal {
    // Signal Metadata

    private Signal<LinPositionField> signal;
    // Signal basics
    private int id; // Temporary id, not to be written to xml
    /**
     * Cached on first non-HTML call and never cleared, so a later change to the position list does
     * not update it.
     */
    private String containerName;
    private ValueDescriptionTable valueDescriptionTable;

    /**
     * Generated LIN signal key. Format as following "WLIN.<Channel>__<Messages>__<SignalName>",
     * with blanks replaced by underscores.
     */
    @Override
    public String getSignalKey() {
        // MessageFormat formats the byte channel as a plain number and replaces blanks only after
        // formatting, so spaces in the message or signal name become underscores too; "Motor Temp"
        // becomes "Motor_Temp".
        return MessageFormat.format("WLIN.{0}__{1}__{2}",
                getChannel(),
                PositionField.getMessages(getSignal().getPositionFields()),
                getSignal().getName()).replace(' ', '_');
    }

    /**
     * Access the signal object.
     * This method will always return a non-null value for this {@link BusSignal} object.
     * If it has not been previously set the object will be lazily created by this method.
     */
    @Override
    public Signal getSignal() {
        // Lazy creation keeps the no-arg constructor free of defaults, which the binding would not
        // respect.
        if (this.signal == null) {
            this.signal = new Signal<>();
        }
        return this.signal;
    }

    /**
     * Set the new inner signal object.
     */
    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    @Override
    public List<LinPositionField> getPositionList() {
        return getSignal().getPositionFields();
    }

    public void setPositionList(List<LinPositionField> positionList) {
        getSignal().setPositionFields(positionList);
    }

    /**
     * An xml element used to read old values.
     * The msgID is now read from <position linID="x" message="MSG">
     * @deprecated
     */
    @Deprecated
    public int getMsgID() {
        // Uses the field directly, not getSignal(), so this throws NullPointerException if no
        // signal has been set yet, as after the no-arg constructor. On an empty position list a
        // default LIN position field is appended and read.
        return signal.getFirstPositionField(LinPositionField.createDefault()).getLinID();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setMsgID(int msgID) {
        // Writing to an empty position list first appends a default field and stores the ID there,
        // so legacy XML with a separate msgID element still ends up in the first position.
        signal.getFirstPositionField(LinPositionField.createDefault()).setLinID(msgID);
    }

    /**
     * An xml element used to read old values.
     * The message is now read from <position linID="x" message="MSG">
     * @deprecated
     */
    @Deprecated
    public String getMessage() {
        return signal.getFirstPositionField(LinPositionField.createDefault()).getMessage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setMessage(String message) {
        // Same as setMsgID: the first position field is created on demand when the list is empty.
        signal.getFirstPositionField(LinPositionField.createDefault()).setMessage(message);
    }



    // Signal basics
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getDisplayName() {
        return getSignal().getName();
    }

    @Override
    public String getUserDefinedName() {
        return getSignal().getUserDefinedName();
    }

    @Override
    public void setUserDefinedName(String userName) {
        getSignal().setUserDefinedName(userName);
    }

    @Override
    public String getContainerName(boolean htmlFormat) {
        // The HTML form is rebuilt on every call and never cached; only the plain form is stored
        // in containerName.
        if (htmlFormat) {
            return LinDBSignal.generateHTMLContainerName(getSignal().getPositionFields());
        }
        // Cached on first use and never cleared.
        if (containerName == null) {
            containerName = LinDBSignal.generateContainerName(getSignal().getPositionFields());
        }
        return containerName;
    }

    @Override
    public byte getChannel() {
        return getSignal().getChannel();
    }

    /**
     * Gibt immer BusID.LIN zurück.
     * @see BusID#LIN
     */
    @Override
    public BusID getBusType() {
        return BusID.LIN;
    }

    /**
     * Can return null!
     */
    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        return this.valueDescriptionTable;
    }

    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        this.valueDescriptionTable = valueDescriptionTable;
    }

    public boolean hasValueDescriptionTable() {
        return this.valueDescriptionTable != null;
    }


    /**
     * Factory method to create a new DBConfigEntry from a LinSignal instance.
     *
     * @param xmlSignalEntry the LinSignal source
     * @return the created DBSignalConfigEntry
     */
    public static DBSignalConfigEntry<LinDBSignal> createFromLINSignal(LinSignal xmlSignalEntry) {

        LinDBSignal dbSignal = new LinDBSignal();
        // The position list is handed over as the same list object, not a copy, so both signals
        // share it.
        dbSignal.setPositionList(xmlSignalEntry.getPositionList());
        dbSignal.setName(xmlSignalEntry.getSignal().getName());
        dbSignal.setLength(xmlSignalEntry.getSignal().getBits());
        dbSignal.setUnit(xmlSignalEntry.getSignal().getUnit());
        dbSignal.setScale(xmlSignalEntry.getSignal().getScale());
        dbSignal.setOffset(xmlSignalEntry.getSignal().getOffset());

        // Reads getMsgID(), which on an empty position list appends a default position field to
        // the source signal as a side effect.
        if (xmlSignalEntry.hasValueDescriptionTable()) {
            dbSignal.setValueTable(DBValueDescTable.createValueDescTable(xmlSignalEntry.getValueDescriptionTable(),
                    xmlSignalEntry.getMsgID(), xmlSignalEntry.getSignal().getName()));
        }

        DBSignalConfigEntry<LinDBSignal> configEntry =
                new DBSignalConfigEntry<LinDBSignal>(xmlSignalEntry.getSignal().getChannel(), dbSignal);
        configEntry.setSignalId(xmlSignalEntry.getId());
        return configEntry;
    }


    /**
     * Factory method to create a new BusSignal from a DBConfigEntry instance.
     *
     * @param linDBSignalEntry LIN signal data source that needs to be stored as xml signal.
     * @return The created XML signal
     */
    public static LinSignal createFromDBSignalEntry(DBSignalConfigEntry<LinDBSignal> linDBSignalEntry) {

        LinDBSignal dbSignal = linDBSignalEntry.getDBSignal();
        // The int constructor creates the inner Signal up front, so the setters below do not rely
        // on lazy creation.
        LinSignal linSignal = new LinSignal(linDBSignalEntry.getSignalId());
        linSignal.setPositionList(dbSignal.getPositionList());
        linSignal.getSignal().setName(dbSignal.getName());
        // The channel and length are narrowed to byte; values outside -128..127 wrap, e.g. a
        // length of 200 is stored as -56.
        linSignal.getSignal().setChannel((byte) linDBSignalEntry.getChannel());
        // LIN signals are always stored as unsigned little endian, whatever the source.
        linSignal.getSignal().setValueType(SignalValueType.UNSIGNED);
        linSignal.getSignal().setBits((byte) dbSignal.getLength());
        linSignal.getSignal().setUnit(dbSignal.getUnit());
        linSignal.getSignal().setScale(dbSignal.getScale());
        linSignal.getSignal().setOffset(dbSignal.getOffset());
        linSignal.getSignal().setByteOrder(SignalByteOrder.LITTLE_ENDIAN);
        linSignal.getSignal().setUserDefinedName(dbSignal.getName());
        // Yields null when the source has no value table, which keeps hasValueDescriptionTable()
        // false.
        linSignal.setValueDescriptionTable(ValueDescriptionTable.create(linDBSignalEntry.getDBSignal().getValueTable()));

        return linSignal;
    }


    /**
     * No-arg constructor required by JiBX.
     */
    public LinSignal() {
        // No initialization here, because JiBX does not respect default values!
    }

    public LinSignal(int id) {
        this.id = id;
        this.signal = new Signal<>();
    }


    /**
     * The binding factory names are listed in this fixed order; the binding runtime looks this
     * constant up by name.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory"
        + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v02Factory"
        + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory"
        + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v03Factory"
        + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory"
        + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory"
        + "|";
}
