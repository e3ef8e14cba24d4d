/*
 * Supplies the XML tag names for analog and digital input signals in configurations that the
 * AnalogInputBuilder factory sends here, those for which isLess(9.0.0) holds. Each supported
 * getter returns a fixed tag name. The getters for message, sender name, the multiplexer fields
 * and PDU ID throw UnsupportedOperationException, so any builder call that needs those tags fails
 * with this names object instead of writing an element.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class AnalogDigitalInputNames851 implements AnalogDigitalInputNames {

    @Override
    public String getName() {
        return "name";
    }

    @Override
    public String getChannel() {
        return "channel";
    }

    @Override
    public String getStartBit() {
        return "startBit";
    }

    @Override
    public String getBits() {
        return "bits";
    }

    @Override
    public String getUnit() {
        return "unit";
    }

    @Override
    public String getScale() {
        return "scale";
    }

    @Override
    public String getOffset() {
        return "offset";
    }

    @Override
    public String getByteOrder() {
        return "byteOrder";
    }

    @Override
    public String getValueType() {
        return "valueType";
    }

    @Override
    public String getUserDefinedName() {
        return "userDefinedName";
    }

    @Override
    public String getValDescTable() {
        return "valueDescriptionTable";
    }

    @Override
    public String getValDescTableEntry() {
        return "entry";
    }

    @Override
    public String getValDescTableValue() {
        return "value";
    }

    @Override
    public String getValDescTableValueDescription() {
        return "valueDescription";
    }

    /**
     * AnalogDigitalInputNames900 overrides this getter and the three multiplexer getters with real
     * tag names.
     */
    @Override
    public String getMessage() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getSenderName() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getMultiplexer() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getMultiplexed() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    @Override
    public String getMultiplexerValue() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }

    /**
     * AnalogDigitalInputNames900 overrides neither this getter nor getSenderName, so both still
     * throw for 9.0.0 and later.
     */
    @Override
    public String getPduID() {
        throw new UnsupportedOperationException("Not supported for this config version");
    }
    
}
