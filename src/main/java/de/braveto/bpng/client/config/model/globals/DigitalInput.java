package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;

import java.text.MessageFormat;

/**
 * Class for serialization of digital inputs.
 */

public class DigitalInput implements BusSignal {
    /** The id. */
    private int id;

    /** The signal: channel, name, unit and user defined name. */
    private Signal signal;

    private String containerName;


    /** Binding Factory. */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.config.model.globals.JiBX_bindingFactory|";

    /**
     * Gets the id.
     *
     * @return id
     */
    public int getId() {
        // Defaults to 0 until set, because nothing else initialises it.
        return id;
    }

    /**
     * Sets the id.
     *
     * @param id id
     */
    public void setId(int id) {
        // Sets the id, with no check for range or uniqueness.
        this.id = id;
    }

    /**
     * Copies channel, name, unit and user defined name into a DB input; the entry is keyed by the
     * channel and carries this signal's id.
     */
    public static DBSignalConfigEntry<DigitalDBInput> createFromSignalEntry(DigitalInput diSignal) {
        DigitalDBInput input = new DigitalDBInput();
        input.setChannelID(diSignal.getChannel());
        input.setName(diSignal.getSignal().getName());
        input.setUnit(diSignal.getSignal().getUnit());
        input.setUserdefinedName(diSignal.getUserDefinedName());
        DBSignalConfigEntry<DigitalDBInput> entry = new DBSignalConfigEntry<>(diSignal.getChannel(), input);
        entry.setSignalId(diSignal.getId());
        return entry;
    }

    /**
     * Rebuilds from a DB entry; the value is one unsigned bit and the channel is narrowed to byte.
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

    public Signal getSignal() {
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
        return MessageFormat.format("WDI.{0}__{1}", getChannel(), getSignal().getName()).replace(' ', '_');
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
        getSignal().setUserDefinedName(userDefinedName);
    }

    @Override
    public String getContainerName() {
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

    /**
     * Digital inputs have no value description table.
     */
    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        return null;
    }

    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
    }

    public ValueType getValueType() {
        return ValueType.UNSIGNED;
    }

    public String getUnit() {
        return getSignal().getUnit();
    }

    public void setUnit(String unit) {
        getSignal().setUnit(unit);
    }

}
