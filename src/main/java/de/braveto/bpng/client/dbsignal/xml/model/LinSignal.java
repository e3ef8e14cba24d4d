/*
 * Represents a LIN signal for XML binding: its common properties live in a Signal of
 * LinPositionField entries, alongside an id and an optional value description table.
 * createFromLINSignal and createFromDBSignalEntry convert between this form and a
 * DBSignalConfigEntry that wraps a LinDBSignal. getSignalKey and getContainerName build their text
 * from the channel, the position fields and the signal name.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.log.global.BusID;

import java.text.MessageFormat;
import java.util.List;

/**
 * Representation of a LIN signal.
 *
 */
public class LinSignal implements BusSignal {

    /**
     * Created on first use by getSignal, unless the id constructor or setSignal has already set
     * it.
     */
    private Signal<LinPositionField> signal;
    private int id;
    /**
     * Caches the plain container name after its first computation.
     */
    private String containerName;
    private ValueDescriptionTable valueDescriptionTable;
    /**
     * Binding factory class names, separated by '|', that the JiBX runtime may use for this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v02Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v03Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v07Factory|";

    public LinSignal() {
    }

    public LinSignal(int id) {
        this.id = id;
        this.signal = new Signal<LinPositionField>();
    }

    /**
     * Fills the pattern with the channel, the messages of the position fields and the signal name,
     * then turns every space into '_'. Example: if the channel is 2, the messages are "Msg A" and
     * the name is "Speed", the key is "WLIN.2__Msg_A__Speed".
     */
    public String getSignalKey() {
        String tmpKey = MessageFormat.format("WLIN.{0}__{1}__{2}", this.getChannel(), PositionField.getMessages(
                this.getSignal().getPositionFields()), this.getSignal().getName());
        return tmpKey.replace(' ', '_');
    }

    /**
     * Creates an empty Signal on first access, so callers never get null from here.
     */
    public Signal getSignal() {
        if (this.signal == null) {
            this.signal = new Signal<LinPositionField>();
        }
        return this.signal;
    }

    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    public List<LinPositionField> getPositionList() {
        return this.getSignal().getPositionFields();
    }

    public void setPositionList(List<LinPositionField> positionList) {
        this.getSignal().setPositionFields(positionList);
    }

    /**
     * Older accessor that maps the single message ID onto the first position field of the signal.
     */
    @Deprecated
    public int getMsgID() {
        return this.signal.getFirstPositionField(LinPositionField.createDefault()).getLinID();
    }

    @Deprecated
    public void setMsgID(int msgID) {
        this.signal.getFirstPositionField(LinPositionField.createDefault()).setLinID(msgID);
    }

    @Deprecated
    public String getMessage() {
        return this.signal.getFirstPositionField(LinPositionField.createDefault()).getMessage();
    }

    @Deprecated
    public void setMessage(String messageName) {
        this.signal.getFirstPositionField(LinPositionField.createDefault()).setMessage(messageName);
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return this.getSignal().getName();
    }

    public String getUserDefinedName() {
        return this.getSignal().getUserDefinedName();
    }

    public void setUserDefinedName(String value) {
        this.getSignal().setUserDefinedName(value);
    }

    /**
     * The HTML form is rebuilt on every call. The plain form is computed once and cached, so later
     * changes to the position list do not change it.
     */
    @Override
    public String getContainerName(boolean html) {
        if (html) {
            return LinDBSignal.generateHTMLContainerName(this.getSignal().getPositionFields());
        }

        if (this.containerName == null) {
            this.containerName = LinDBSignal.generateContainerName(this.getSignal().getPositionFields());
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
        return valueDescriptionTable;
    }

    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        this.valueDescriptionTable = valueDescriptionTable;
    }

    public boolean hasValueDescriptionTable() {
        return this.valueDescriptionTable != null;
    }

    /**
     * Copies the position list, name, bit length, unit, scale and offset into a new LinDBSignal.
     * It then wraps that signal with the channel and id in a config entry.
     */
    public static DBSignalConfigEntry<LinDBSignal> createFromLINSignal(LinSignal linSignal) {
        LinDBSignal tempSignal = new LinDBSignal();
        tempSignal.setPositionList(linSignal.getPositionList());
        tempSignal.setName(linSignal.getSignal().getName());
        tempSignal.setLength(linSignal.getSignal().getBits());
        tempSignal.setUnit(linSignal.getSignal().getUnit());
        tempSignal.setScale(linSignal.getSignal().getScale());
        tempSignal.setOffset(linSignal.getSignal().getOffset());

        // A value table is built only when one is present. It is keyed by the message ID of the
        // first position field and by the signal name.
        if (linSignal.hasValueDescriptionTable()) {
            tempSignal.setValueTable(DBValueDescTable.createValueDescTable(linSignal.getValueDescriptionTable().getEntryList(), linSignal.
                    getMsgID(), linSignal.getSignal().getName()));
        }

        DBSignalConfigEntry<LinDBSignal> ret = new DBSignalConfigEntry<LinDBSignal>(linSignal.getSignal().getChannel(), tempSignal);
        ret.setSignalId(linSignal.getId());

        return ret;
    }

    /**
     * Rebuilds a LinSignal from a config entry, taking the id from the entry. The value type is
     * always UNSIGNED and the byte order is always LITTLE_ENDIAN, and the user-defined name is set
     * to the database name.
     */
    public static LinSignal createFromDBSignalEntry(DBSignalConfigEntry<LinDBSignal> linDBSignalEntry) {
        LinDBSignal dbSignal = linDBSignalEntry.getDBSignal();

        LinSignal val = new LinSignal(linDBSignalEntry.getSignalId());

        val.setPositionList(dbSignal.getPositionList());

        val.getSignal().setName(dbSignal.getName());
        // The channel is narrowed to a byte, so values above 127 wrap to negative numbers.
        val.getSignal().setChannel((byte) linDBSignalEntry.getChannel());
        val.getSignal().setValueType(SignalValueType.UNSIGNED);
        // The length is narrowed to a byte, so a length of 200 becomes -56.
        val.getSignal().setBits((byte) dbSignal.getLength());
        val.getSignal().setUnit(dbSignal.getUnit());
        val.getSignal().setScale(dbSignal.getScale());
        val.getSignal().setOffset(dbSignal.getOffset());
        val.getSignal().setByteOrder(SignalByteOrder.LITTLE_ENDIAN);
        val.getSignal().setUserDefinedName(dbSignal.getName());
        val.setValueDescriptionTable(ValueDescriptionTable.create(linDBSignalEntry.getDBSignal().getValueTable()));
        return val;
    }

}
