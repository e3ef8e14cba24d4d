package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.log.global.BusID;

import java.text.MessageFormat;
import java.util.List;

/**
 * The internal representation of a <code>&lt;digitalInput&gt;</code> node: a signal of a
 * digital input channel, with name, unit and user defined name. The value is one unsigned bit.
 */
public class DigitalInput implements BusSignal<PseudoPositionField> {

    private int id;
    private Signal signal;

    private String containerName;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v02Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v03Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";

    public DigitalInput() {
    }

    /**
     * Copies channel, name, unit and user name into a DB input; the entry is keyed by channel and
     * carries this signal's id.
     */
    public static DBSignalConfigEntry<DigitalDBInput> createFromSignalEntry(DigitalInput diSignal) {
        DigitalDBInput input = new DigitalDBInput();
        input.setChannelID(diSignal.getChannel());
        input.setName(diSignal.getSignal().getName());
        input.setUnit(diSignal.getSignal().getUnit());
        input.setUserdefinedName(diSignal.getUserDefinedName());
        DBSignalConfigEntry<DigitalDBInput> entry = new DBSignalConfigEntry<DigitalDBInput>(diSignal.getChannel(), input);
        entry.setSignalId(diSignal.getId());
        return entry;
    }

    /**
     * Reverse mapping; the value type is always unsigned with one bit, and the channel is cast to
     * byte.
     */
    public static DigitalInput createFromDBSignalEntry(DBSignalConfigEntry<DigitalDBInput> e) {
        DigitalInput input = new DigitalInput();
        input.setId(e.getSignalId());
        input.getSignal().setChannel((byte) e.getChannel());
        input.getSignal().setName(e.getDBSignal().getName());
        input.getSignal().setUnit(e.getDBSignal().getUnit());
        input.getSignal().setValueType(SignalValueType.UNSIGNED);
        input.getSignal().setBits((byte) e.getDBSignal().getLength());
        input.setUserDefinedName(e.getDBSignal().getUserdefinedName());
        return input;
    }

    @Override
    public Signal getSignal() {
        // Created on first use, so the delegating getters and setters never see a null signal.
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
        // Key looks like "WDI.2__Door_Open" for channel 2 and name "Door Open".
        return MessageFormat.format("WDI.{0}__{1}", getChannel(), getSignal().getName()).replace(' ', '_');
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
            return DigitalDBInput.createHTMLContainerName(getSignal().getName(), getSignal().getUnit());
        }
        if (containerName == null) {
            containerName = DigitalDBInput.createContainerName(getSignal().getUnit());
        }
        return containerName;
    }

    @Override
    public byte getChannel() {
        return getSignal().getChannel();
    }

    @Override
    public BusID getBusType() {
        return BusID.GPIO;
    }

    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        // Digital inputs have no value description table; the setter ignores its argument.
        return null;
    }

    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
    }

    public ValueType getValueType() {
        return ValueType.UNSIGNED;
    }

    public String getUnit() {
        return this.getSignal().getUnit();
    }

    public void setUnit(String unit) {
        this.getSignal().setUnit(unit);
    }

    @Override
    public List<PseudoPositionField> getPositionList() {
        return getSignal().getPositionFields();
    }
}
