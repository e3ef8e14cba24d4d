/*
 * Extends the V400 layout with tag names for the multiplexer flag, the multiplexed flag and the
 * multiplex value, which is written as mux. All other names are inherited.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class CANSignalElementNamesV500 extends CANSignalElementNamesV400 {
    private static final String TAG_MULTIPLEXER = "multiplexer";
    private static final String TAG_MULTIPLEXED = "multiplexed";
    private static final String TAG_MULTIPLEX_VALUE = "mux";

    @Override
    public String getMultiplexer() {
        return TAG_MULTIPLEXER;
    }

    @Override
    public String getMultiplexed() {
        return TAG_MULTIPLEXED;
    }

    @Override
    public String getMultiplexerValue() {
        return TAG_MULTIPLEX_VALUE;
    }
}
