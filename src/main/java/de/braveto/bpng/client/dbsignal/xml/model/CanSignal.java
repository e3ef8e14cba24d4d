/*
 * Model of a CAN or CAN FD signal for XML binding, wrapping a Signal of CanPositionField plus an
 * id, an optional value description table and a CAN FD flag. createFromCANSignal turns it into a
 * CanDBSignal config entry, mapping byte order, multiplexing, scale, offset, unit, length and
 * value type, and createFromCanDBSignalEntry maps the same data back. Message ID, message name,
 * CAN type and sender name have no fields of their own; their deprecated accessors work on the
 * first position field. The package-private raw position methods convert the position list to and
 * from the Position choice objects used by JiBX.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.log.global.BusID;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.app.util.CanType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CanSignal implements BusSignal<CanPositionField> {

    /**
     * canfd == false           -&gt; classic can signal
     * canfd == true            -&gt; canfd signal
     */
    public static DBSignalConfigEntry<CanDBSignal> createFromCANSignal(CanSignal canSignal) {
        CanDBSignal signalEntry = new CanDBSignal();
        // Only BIG_ENDIAN gives big endian; any other byte order is stored as little endian.
        signalEntry.setByteOrderLE(canSignal.getSignal().getByteOrder().equals(SignalByteOrder.BIG_ENDIAN) ? false : true);//defaults to LE

        // The position fields carry the CAN identifiers, so they are handed to the DB signal as
        // they stand.
        signalEntry.setPositionList(canSignal.getPositionList());

        signalEntry.setCanfd(canSignal.isCanfd());
        signalEntry.setScale(canSignal.getSignal().getScale());
        signalEntry.setLength(canSignal.getSignal().getBits());

        // Mux is copied only when it is set, and shortValue keeps just the low 16 bits of the
        // Long.
        if (canSignal.getSignal().getMux() != null) {
            signalEntry.setMultiplexValue(canSignal.getSignal().getMux().shortValue());
        }

        signalEntry.setMultiplexed(canSignal.getSignal().getMultiplexed());
        signalEntry.setMultiplexer(canSignal.getSignal().getMultiplexer());

        signalEntry.setName(canSignal.getSignal().getName());
        signalEntry.setOffset(canSignal.getSignal().getOffset());
        signalEntry.setUnit(canSignal.getSignal().getUnit());

        if (canSignal.hasValueDescriptionTable()) {
            // The table is built from the entries together with the message ID, which comes from
            // the first position field, and the signal name.
            signalEntry.setValueTable(DBValueDescTable.createValueDescTable(canSignal.getValueDescriptionTable().getEntryList(), canSignal.getMsgID(), canSignal.getSignal().getName()));
        }

        // Maps SignalValueType to ValueType; unlisted kinds fall back to SIGNED.
        switch (canSignal.getSignal().getValueType()) {
            case DOUBLE:
                signalEntry.setValueType(ValueType.IEEE_DOUBLE);
                break;
            case FLOAT:
                signalEntry.setValueType(ValueType.IEEE_FLOAT);
                break;
            case SIGNED:
                signalEntry.setValueType(ValueType.SIGNED);
                break;
            case UNSIGNED:
                signalEntry.setValueType(ValueType.UNSIGNED);
                break;
            default:
                signalEntry.setValueType(ValueType.SIGNED);
                break;
        }

        // The entry is keyed by the signal's channel and keeps the signal id.
        DBSignalConfigEntry<CanDBSignal> entry = new DBSignalConfigEntry<CanDBSignal>(canSignal.getSignal().getChannel(), signalEntry);
        entry.setSignalId(canSignal.getId());
        return entry;
    }

    public static CanSignal createFromCanDBSignalEntry(DBSignalConfigEntry<CanDBSignal> canDBSignalEntry) {
        CanDBSignal dbSignal = (CanDBSignal) canDBSignalEntry.getDBSignal();

        // This constructor creates the Signal eagerly, so all the getSignal calls below write into
        // one instance.
        CanSignal signal = new CanSignal(canDBSignalEntry.getSignalId());

        signal.setPositionList(canDBSignalEntry.getDBSignal().getPositionList());
        signal.getSignal().setByteOrder(dbSignal.isByteOrderLE() ? SignalByteOrder.LITTLE_ENDIAN : SignalByteOrder.BIG_ENDIAN);

        signal.setCanfd(dbSignal.isCanfd());

        signal.getSignal().setScale(dbSignal.getScale());
        signal.getSignal().setBits((byte) dbSignal.getLength());
        // The user-defined name starts out equal to the DB name, which is also set as the signal
        // name below.
        signal.getSignal().setUserDefinedName(dbSignal.getName());

        signal.getSignal().setMux(dbSignal.getMultiplexValue());
        signal.getSignal().setMultiplexed(dbSignal.isMultiplexed());
        signal.getSignal().setMultiplexer(dbSignal.isMultiplexer());

        signal.getSignal().setName(dbSignal.getName());
        signal.getSignal().setOffset(dbSignal.getOffset());
        signal.getSignal().setUnit(dbSignal.getUnit());
        // The int channel is narrowed to a byte to match the return type of getChannel.
        signal.getSignal().setChannel((byte) canDBSignalEntry.getChannel());

        signal.setValueDescriptionTable(ValueDescriptionTable.create(canDBSignalEntry.getDBSignal().getValueTable()));

        // Reverses the mapping in createFromCANSignal; unlisted types become SIGNED.
        switch (dbSignal.getValueType()) {
            case IEEE_DOUBLE:
                signal.getSignal().setValueType(SignalValueType.DOUBLE);
                break;
            case IEEE_FLOAT:
                signal.getSignal().setValueType(SignalValueType.FLOAT);
                break;
            case SIGNED:
                signal.getSignal().setValueType(SignalValueType.SIGNED);
                break;
            case UNSIGNED:
                signal.getSignal().setValueType(SignalValueType.UNSIGNED);
                break;
            default:
                signal.getSignal().setValueType(SignalValueType.SIGNED);
                break;
        }

        return signal;
    }
    // REQUIRED DATA
    private Signal<CanPositionField> signal;
    // OTHER DATA
    private int id;
    /**
     * Null means the signal has no value table, which is what hasValueDescriptionTable reports.
     */
    private ValueDescriptionTable valueDescriptionTable;
    /**
     * Cache for the plain container name, filled by the first getContainerName(false) call.
     */
    private String containerName;

    /**
     * False marks a classic CAN signal and true a CAN FD one.
     */
    private boolean canfd = false;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v02Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v03Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";

    /**
     * Leaves signal null until getSignal creates it. The deprecated accessors below read the field
     * directly, so they need the signal to exist already.
     */
    public CanSignal() {
    }

    @Override
    public String getSignalKey() {
        // Builds "WCAN.<channel>__<messages>__<name>" from the channel, the message names of all
        // position fields and the signal name, then turns every space into an underscore.
        return MessageFormat.format("WCAN.{0}__{1}__{2}", getChannel(), PositionField.getMessages(getSignal().getPositionFields()), getSignal().getName()).replace(' ', '_');
    }

    /**
     * Used by createFromCanDBSignalEntry; the Signal exists from the start.
     */
    public CanSignal(int id) {
        signal = new Signal<CanPositionField>();
        this.id = id;
    }

    /**
     * @return the signal
     */
    @Override
    public Signal getSignal() {
        if (signal == null) {
            signal = new Signal<CanPositionField>();
        }
        return signal;
    }

    /**
     * @param signal the signal to set
     */
    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    @Override
    public List<CanPositionField> getPositionList() {
        return getSignal().getPositionFields();
    }

    public void setPositionList(List<CanPositionField> list) {
        getSignal().setPositionFields(list);
    }

    /**
     * Attribut entfernt, wird jetzt durch can identifier beschrieben, mit Adapter für Abwärtskompatibilität.
     */
    @Deprecated
    public int getMsgID() {
        // Each deprecated accessor passes a fresh default position field to getFirstPositionField
        // and reads or writes the field it returns.
        return signal.getFirstPositionField(CanPositionField.createDefault()).getCanID();
    }

    @Deprecated
    public void setMsgID(int msgID) {
        signal.getFirstPositionField(CanPositionField.createDefault()).setCanID(msgID);
    }

    /**
     * @deprecated beschrieben durch can identifier
     */
    @Deprecated
    public String getMessage() {
        return signal.getFirstPositionField(CanPositionField.createDefault()).getMessage();
    }

    /**
     * @deprecated beschrieben durch can identifier
     */
    @Deprecated
    public void setMessage(String message) {
        signal.getFirstPositionField(CanPositionField.createDefault()).setMessage(message);
    }

    /**
     * @deprecated beschrieben durch can identifier
     */
    @Deprecated
    public CanType getCanType() {
        return signal.getFirstPositionField(CanPositionField.createDefault()).getCantype();
    }

    /**
     * @deprecated beschrieben durch can identifier
     */
    @Deprecated
    public void setCanType(CanType cantype) {
        signal.getFirstPositionField(CanPositionField.createDefault()).setCantype(cantype);
    }

    public boolean isCanfd() {
        return canfd;
    }

    public void setCanfd(boolean canfd) {
        this.canfd = canfd;
    }

    /**
     * landet an Mux Stelle (CanType), der Wert steckt also gar nicht in der signalbeschreibung.
     * @deprecated beschrieben durch can identifier
     */
    @Deprecated
    public String getSenderName() {
        return signal.getFirstPositionField(CanPositionField.createDefault()).getSenderName();
    }

    /**
     * landet an Mux Stelle (CanType), der Wert steckt also gar nicht in der signalbeschreibung.
     * @deprecated beschrieben durch can identifier
     */
    @Deprecated
    public void setSenderName(String senderName) {
        signal.getFirstPositionField(CanPositionField.createDefault()).setSenderName(senderName);
    }

    /**
     * Boolean, wird nur für adapter beibehalten.
     * @deprecated MUX weiss davon nichts mehr
     */
    @Deprecated
    public Boolean getMultiplexer() {
        return this.getSignal().getMultiplexer();
    }

    /**
     * Boolean, wird vom Client nicht mehr benutzt,
     * @deprecated MUX weiss davon nichts mehr
     */
    @Deprecated
    public void setMultiplexer(Boolean multiplexer) {
        this.getSignal().setMultiplexer(multiplexer);
    }

    /**
     * Boolean, wird vom Client nicht mehr benutzt,
     * @deprecated MUX weiss davon nichts mehr
     */
    @Deprecated
    public Boolean getMultiplexed() {
        return this.getSignal().getMultiplexed();
    }

    /**
     * Boolean, wird vom Client nicht mehr benutzt,
     * @deprecated MUX weiss davon nichts mehr
     */
    @Deprecated
    public void setMultiplexed(Boolean multiplexed) {
        this.getSignal().setMultiplexed(multiplexed);
    }

    /**
     * Long Wert, wird vom Client nicht mehr benutzt,
     * @deprecated MUX weiss davon nichts mehr
     */
    @Deprecated
    public Long getMux() {
        return this.getSignal().getMux();
    }

    /**
     * Long Wert, wird vom Client nicht mehr benutzt,
     * @deprecated MUX weiss davon nichts mehr
     */
    @Deprecated
    public void setMux(Long mux) {
        this.getSignal().setMux(mux);
    }

    /**
     * @return the signal id
     */
    @Override
    public int getId() {
        return id;
    }

    /**
     * @param id the signal id to set
     */
    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the valueDescriptionTable
     */
    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        return valueDescriptionTable;
    }

    /**
     * @param valueDescriptionTable the valueDescriptionTable to set
     */
    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        this.valueDescriptionTable = valueDescriptionTable;
    }

    /**
     * Indicates, whether there exists a value description table or not
     * @return true if there exists a value description table, false otherwise
     */
    public boolean hasValueDescriptionTable() {
        // True only when a table has been set; createFromCANSignal uses this to decide whether to
        // build a DB value table.
        return valueDescriptionTable != null;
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
    public void setUserDefinedName(String userDefinedName) {
        this.getSignal().setUserDefinedName(userDefinedName);
    }

    /**
     * Detect container names for the current signal set properties
     * @return container name
     */
    @Override
    public String getContainerName(boolean html) {

        if (html) {
            // The HTML form is generated from the position fields on each call. The plain form is
            // cached after the first call, so later position changes leave it as it was.
            return CanDBSignal.generateHTMLContainerName(this.getSignal().getPositionFields());
        } else {
            if (containerName == null) {
                containerName = CanDBSignal.generateContainerName(this.getSignal().getPositionFields());
            }
            return containerName;
        }

    }

    @Override
    public byte getChannel() {
        return getSignal().getChannel();
    }

    @Override
    public BusID getBusType() {
        // Always CAN, CAN FD signals included.
        return BusID.CAN;
    }

    //<editor-fold defaultstate="collapsed" desc="jibx methods">
    // ===============================================================================================
    List<Position> getRawPositionList() {
        // Each position is wrapped in its own Position whose choice is cleared first.
        // CanFDPositionField is checked first because it is also a CanPositionField and would
        // otherwise be stored as a classic position.
        List<Position> retVal = new ArrayList<Position>();
        for (CanPositionField position : getPositionList()) {
            Position p = new Position();
            p.clearPositionListSelect();
            if (position instanceof CanFDPositionField) {
                p.setCanFDPosition((CanFDPositionField) position);
            } else {
                p.setCanPosition(position);
            }
            retVal.add(p);
        }
        return retVal;
    }

    /**
     * Replaces the signal's positions in list order; a Position with neither a CAN nor a CAN FD
     * choice set is skipped.
     */
    void setRawPositionList(List<Position> list) {
        getSignal().getPositionFields().clear();
        for (Position p : list) {
            if (p.ifCanPosition()) {
                getSignal().getPositionFields().add(p.getCanPosition());
            } else if (p.ifCanFDPosition()) {
                getSignal().getPositionFields().add(p.getCanFDPosition());
            }
        }
    }
    //</editor-fold>
}
