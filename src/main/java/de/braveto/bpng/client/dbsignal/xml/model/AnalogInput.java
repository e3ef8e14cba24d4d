/*
 * Model of an analog input signal that wraps a lazily created Signal holding name, scale, offset,
 * unit, channel and user-defined name. Two static factories convert between this XML model and the
 * AnalogDBInput config entry. Most accessors delegate to the Signal, but the value type is fixed
 * at IEEE double and there is never a value description table. Container names are derived from
 * scale, offset and unit, and the plain form is cached in a field.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.log.global.BusID;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;

import java.text.MessageFormat;
import java.util.List;

public class AnalogInput implements BusSignal<PseudoPositionField> {

    private int id;
    private Signal signal;

    private String containerName;
    /**
     * Lists the JiBX binding factory classes this class takes part in, separated by vertical bars.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v02Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v03Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";

    public AnalogInput() {
    }

    /**
     * The channel is written twice, as the input's channel ID and as the key of the returned
     * entry; bits and value type are not carried over.
     */
    public static DBSignalConfigEntry<AnalogDBInput> createFromSignal(AnalogInput aiSignal) {
        AnalogDBInput input = new AnalogDBInput();
        input.setChannelID(aiSignal.getChannel());
        input.setName(aiSignal.getSignal().getName());
        input.setScale(aiSignal.getSignal().getScale());
        input.setOffset(aiSignal.getSignal().getOffset());
        input.setUnit(aiSignal.getSignal().getUnit());
        input.setUserdefinedName(aiSignal.getUserDefinedName());
        DBSignalConfigEntry<AnalogDBInput> entry = new DBSignalConfigEntry<AnalogDBInput>(aiSignal.getChannel(), input);
        entry.setSignalId(aiSignal.getId());
        return entry;
    }

    /**
     * The value type is always set to DOUBLE. The DB length is narrowed to a byte for the bit
     * count, which keeps only its low 8 bits.
     */
    public static AnalogInput createFromDBSignalEntry(DBSignalConfigEntry<AnalogDBInput> e) {
        AnalogInput input = new AnalogInput();
        input.setId(e.getSignalId());
        input.getSignal().setChannel((byte) e.getChannel());
        input.getSignal().setName(e.getDBSignal().getName());
        input.getSignal().setOffset(e.getDBSignal().getOffset());
        input.getSignal().setScale(e.getDBSignal().getScale());
        input.getSignal().setUnit(e.getDBSignal().getUnit());
        input.getSignal().setValueType(SignalValueType.DOUBLE);
        input.getSignal().setBits((byte) e.getDBSignal().getLength());
        input.setUserDefinedName(e.getDBSignal().getUserdefinedName());
        return input;
    }

    @Override
    public Signal getSignal() {
        // Created on first access so that the delegating getters and setters always have a Signal
        // to work on.
        if (signal == null) {
            signal = new Signal();
        }
        return signal;
    }

    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    @Override
    public String getSignalKey() {
        // Spaces are replaced after formatting, so channel 3 with the name "Oil Temp" gives
        // "WAI.3__Oil_Temp".
        return MessageFormat.format("WAI.{0}__{1}", getChannel(), getSignal().getName()).replace(' ', '_');
    }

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
    public void setUserDefinedName(String userDefinedName) {
        this.getSignal().setUserDefinedName(userDefinedName);
    }

    @Override
    public String getContainerName(boolean html) {
        if (html) {
            // The HTML form is rebuilt on every call and also includes the signal name.
            return AnalogDBInput.createHTMLContainerName(signal.getName(), signal.getScale(), signal.getOffset(), signal.getUnit());
        }

        // The plain form is computed once, so later changes to scale, offset or unit do not alter
        // the cached value.
        if (containerName == null) {
            containerName = AnalogDBInput.createContainerName(signal.getScale(), signal.getOffset(), signal.getUnit());
        }
        return containerName;
    }

    @Override
    public byte getChannel() {
        return getSignal().getChannel();
    }

    @Override
    public BusID getBusType() {
        return BusID.ANALOG;
    }

    //<editor-fold defaultstate="collapsed" desc="delegates">
    // ===============================================================================================
    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        // Analog inputs carry no value description table, and the matching setter ignores its
        // argument.
        return null;
    }

    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
    }

    public ValueType getValueType() {
        // Always IEEE double, whatever was passed to setValueType, which does nothing.
        return ValueType.IEEE_DOUBLE;
    }

    public void setValueType(ValueType valueType) {
    }

    public String getUnit() {
        return this.getSignal().getUnit();
    }

    public void setUnit(String unit) {
        this.getSignal().setUnit(unit);
    }

    public double getScale() {
        return this.getSignal().getScale();
    }

    public void setScale(double scale) {
        this.getSignal().setScale(scale);
    }

    public double getOffset() {
        return this.getSignal().getOffset();
    }

    public void setOffset(double offset) {
        this.getSignal().setOffset(offset);
    }

    @Override
    public List<PseudoPositionField> getPositionList() {
        return getSignal().getPositionFields();
    }
    //</editor-fold>
}
