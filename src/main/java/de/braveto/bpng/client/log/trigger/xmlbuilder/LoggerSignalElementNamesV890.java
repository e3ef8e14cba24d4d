/*
 * Supplies element names for logger signals in the 8.90 format, where only the name element
 * exists: getName returns the shared "name" constant and every other getter throws
 * UnsupportedOperationException. LoggerSignalBuilder.createLoggerSignalBuilder hands an instance
 * to a LoggerSignalElementBuilder, and LoggerSignalBuilderV890 asks that element builder only for
 * the name element. Adding any other element to logger output first requires returning a real name
 * from the matching getter here.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * Package-private, so instances come from LoggerSignalBuilder.createLoggerSignalBuilder or other
 * code in this package.
 */
class LoggerSignalElementNamesV890 implements SignalElementNames {

    public LoggerSignalElementNamesV890() {}

    @Override
    public String getMessage() {
        // Logger signals carry no message, bit layout, scaling, multiplexing or value table in
        // this format, so this and the other throwing getters below fail instead of returning a
        // tag.
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getSenderName() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    @Override
    public String getChannel() {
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
    public String getUserDefinedName() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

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

    @Override
    public String getValueType() {
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

    /**
     * The single getter that returns a name, matching the name element that
     * LoggerSignalBuilderV890.addElements appends.
     */
    @Override
    public String getName() {
        return TAG_NAME;
    }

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
        throw new UnsupportedOperationException("Not supported for this config version.");
    }

}
