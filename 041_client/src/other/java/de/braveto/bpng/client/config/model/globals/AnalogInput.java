/*
 * Represents an analog input channel as a bus signal whose channel, name, scale, offset and unit
 * live in a lazily created Signal. createFromSignal and createFromDBSignalEntry copy those values
 * to and from a DBSignalConfigEntry that wraps an AnalogDBInput. Most accessors read or write that
 * same Signal through getSignal. The value type is fixed to double, and there is no value
 * description table.
 */
package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.ValueType;

import java.text.MessageFormat;

public class AnalogInput implements BusSignal {
    private int id;
    private Signal signal;
    private String containerName;
    
    /**
     * A '|'-delimited list of binding factory class names, which the JiBX runtime looks up to find
     * the bindings that can marshal this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.config.model.globals.JiBX_binding_v01Factory"
                                                + "|de.braveto.bpng.client.config.model.globals.JiBX_binding_v02Factory"
                                                + "|de.braveto.bpng.client.config.model.globals.JiBX_binding_v03Factory"
                                                + "|";

    /**
     * Copies scale into the factor and keeps the signal ID; the signal name itself is not copied,
     * only the user-defined name.
     */
    public static DBSignalConfigEntry<AnalogDBInput> createFromSignal(AnalogInput aiSignal) {
        AnalogDBInput input = new AnalogDBInput();
        input.setChannel(aiSignal.getChannel());
        input.setFactor(aiSignal.getSignal().getScale());
        input.setOffset(aiSignal.getSignal().getOffset());
        input.setUnit(aiSignal.getSignal().getUnit());
        input.setUserdefinedName(aiSignal.getUserDefinedName());

        DBSignalConfigEntry<AnalogDBInput> entry = new DBSignalConfigEntry<>(aiSignal.getChannel(), input);
        entry.setSignalId(aiSignal.getId());

        return entry;
    }

    /**
     * The channel is narrowed to a byte, so for example 200 becomes -56. The value type is always
     * set to DOUBLE, whatever the source held.
     */
    public static AnalogInput createFromDBSignalEntry(DBSignalConfigEntry<AnalogDBInput> e) {
        AnalogInput input = new AnalogInput();
        
        input.setId(e.getSignalId());
        input.getSignal().setChannel((byte) e.getChannel());
        input.getSignal().setName(e.getDBSignal().getName());
        input.getSignal().setOffset(e.getDBSignal().getOffset());
        input.getSignal().setScale(e.getDBSignal().getFactor());
        input.getSignal().setUnit(e.getDBSignal().getUnit());
        input.getSignal().setValueType(SignalValueType.DOUBLE);
        input.setUserDefinedName(e.getDBSignal().getUserdefinedName());

        return input;
    }
    
    /**
     * Creates the Signal on first use so the accessors never see null; setSignal(null) just makes
     * the next call create a fresh empty one.
     */
    public Signal getSignal() {
        if(signal == null) {
            signal = new Signal();
        }
        return signal;
    }

    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    @Override
    public String getSignalKey() {
        // Example: channel 3 and name "Oil temp" give "WAI.3__Oil_temp"; every space in the
        // formatted result becomes an underscore.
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
        getSignal().setUserDefinedName(userDefinedName);
    }

    @Override
    public String getContainerName() {
        // Built once and cached, so later changes to scale, offset, bits or unit do not alter the
        // returned text. The term after "x +" is getOffset() + getBits() of the signal, and the
        // unit is quoted only when it is non-empty.
        if(containerName == null) {
            StringBuilder builder = new StringBuilder("Analog-Input f(x) = ").append(getSignal().getScale());
            builder.append(" * x + ").append(getSignal().getOffset() + getSignal().getBits());
            if(getSignal().getUnit() != null && !getSignal().getUnit().isEmpty()) {
                builder.append("; \"").append(getSignal().getUnit()).append("\"");
            }
            containerName = builder.toString();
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

    @Override
    public ValueDescriptionTable getValueDescriptionTable() {
        // analog inputs have no value description table
        return null;
    }

    @Override
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        // analog inputs have no value description table
    }

    /**
     * Always IEEE_DOUBLE, and setValueType ignores its argument, which matches the DOUBLE set in
     * createFromDBSignalEntry.
     */
    public ValueType getValueType() {
        return ValueType.IEEE_DOUBLE;
    }

    public void setValueType(ValueType valueType) {// do nothing
    }

    public String getUnit() {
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
