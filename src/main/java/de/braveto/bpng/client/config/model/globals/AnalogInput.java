/*
 * Models an analog input signal and converts it to and from the entry form used by the database
 * signal layer. All signal properties live in a lazily created Signal that the accessors delegate
 * to, so getSignal never returns null. createFromSignal copies channel, name, scale, offset, unit
 * and user-defined name into an AnalogDBInput wrapped in a DBSignalConfigEntry.
 * createFromDBSignalEntry copies those values back the other way, sets the value type to double
 * and takes the bit width from the entry length.
 */
package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.ValueType;

import java.text.MessageFormat;

public class AnalogInput implements BusSignal {

    private int id;
    private Signal signal;
    private String containerName;

    /**
     * Pipe-delimited list of binding factory class names, with a pipe before the first and after
     * the last.
     */
    public static final String JiBX_bindingList =
            "|de.braveto.bpng.client.config.model.globals.JiBX_binding_v01Factory" +
                    "|de.braveto.bpng.client.config.model.globals.JiBX_binding_v02Factory" +
                    "|de.braveto.bpng.client.config.model.globals.JiBX_binding_v03Factory" +
                    "|";

    public static DBSignalConfigEntry<AnalogDBInput> createFromSignal(AnalogInput aiSignal) {
        AnalogDBInput input = new AnalogDBInput();
        input.setChannelID(aiSignal.getChannel());
        input.setName(aiSignal.getSignal().getName());
        input.setScale(aiSignal.getSignal().getScale());
        input.setOffset(aiSignal.getSignal().getOffset());
        input.setUnit(aiSignal.getSignal().getUnit());
        input.setUserdefinedName(aiSignal.getUserDefinedName());
        // The channel is used both as the entry key and inside the AnalogDBInput, and the signal
        // id travels on the entry so createFromDBSignalEntry can restore it.
        DBSignalConfigEntry<AnalogDBInput> entry = new DBSignalConfigEntry<>(aiSignal.getChannel(), input);
        entry.setSignalId(aiSignal.getId());
        return entry;
    }

    public static AnalogInput createFromDBSignalEntry(DBSignalConfigEntry<AnalogDBInput> e) {
        AnalogInput input = new AnalogInput();
        input.setId(e.getSignalId());
        // The cast to byte keeps only the low 8 bits of the entry's channel.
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
        // Example: channel 3 and name "Oil Temp" give "WAI.3__Oil_Temp", because spaces are
        // replaced after formatting.
        return MessageFormat.format("WAI.{0}__{1}", getChannel(), getSignal().getName()).replace(' ', '_');
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return getSignal().getName();
    }

    public String getUserDefinedName() {
        return getSignal().getUserDefinedName();
    }

    public void setUserDefinedName(String userDefinedName) {
        getSignal().setUserDefinedName(userDefinedName);
    }

    public String getContainerName() {
        if (containerName == null) {
            // Computed once from scale, offset and unit and then cached, so later setScale,
            // setOffset, setUnit or setSignal calls leave the stored name unchanged.
            containerName = AnalogDBInput.createContainerName(getSignal().getScale(), getSignal().getOffset(), getSignal().getUnit());
        }
        return containerName;
    }

    public byte getChannel() {
        return getSignal().getChannel();
    }

    public BusID getBusType() {
        return BusID.ANALOG;
    }

    /**
     * Analog inputs carry no value description table, so this returns null and the setter ignores
     * its argument.
     */
    public ValueDescriptionTable getValueDescriptionTable() {
        return null;
    }

    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        // this has no value table
    }

    public ValueType getValueType() {
        return ValueType.IEEE_DOUBLE;
    }

    /**
     * The value type is fixed to IEEE double, so the argument is ignored.
     */
    public void setValueType(ValueType valueType) {}


    /*
     *  Analog Input specific accessors
     *
     */

    public String getUnit() {
        // These accessors delegate to the Signal and create it on first use.
        return getSignal().getUnit();
    }

    public void setUnit(String unit) {
        getSignal().setUnit(unit);
    }

    public double getScale() {
        return getSignal().getScale();
    }

    public void setScale(double scale) {
        getSignal().setScale(scale);
    }

    public double getOffset() {
        return getSignal().getOffset();
    }

    public void setOffset(double offset) {
        getSignal().setOffset(offset);
    }
}
