/*
 * Tag names for GPS signals in the 8.9.0 layout. Only getName returns a tag, "name". Every other
 * getter throws UnsupportedOperationException, so a GPS element builder using these names can
 * produce only the name element. The class is package-private, so instances are created only from
 * inside this package.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * Implements only the general SignalElementNames, not a bus-specific names interface.
 */
class GPSSignalElementNamesV890 implements SignalElementNames {

    public GPSSignalElementNamesV890() {
    }

    // ============================================================================================
    // base names that apply in all config versions
    // ============================================================================================

    @Override
    public String getName() {
        // The one supported tag. Each getter below throws instead.
        return "name";
    }

    @Override
    public String getMessage() {
        // Message and sender-name tags are not available for this version.
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getSenderName() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getChannel() {
        // Channel and the bit layout tags that follow it are unsupported, since no GPS element
        // uses them.
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getStartBit() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getBits() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getUnit() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getScale() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getOffset() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getByteOrder() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getValueType() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getUserDefinedName() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    /**
     * The value description table tags also throw, so no value table can be written for GPS
     * signals.
     */
    @Override
    public String getValDescTable() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getValDescTableEntry() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getValDescTableValue() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getValDescTableValueDescription() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    /**
     * Multiplexing tags are unsupported as well.
     */
    @Override
    public String getMultiplexer() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getMultiplexed() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getMultiplexerValue() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getPduID() {
        // The PDU id is the last unsupported tag.
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

}
