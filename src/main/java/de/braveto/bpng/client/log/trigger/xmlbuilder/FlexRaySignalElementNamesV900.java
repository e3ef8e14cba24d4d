/*
 * Adds fixed tag names for message, sender name, multiplexer, multiplexed and multiplexer value on
 * top of the inherited names.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class FlexRaySignalElementNamesV900 extends FlexRaySignalElementNamesV860 {

    public FlexRaySignalElementNamesV900() {
    }

    @Override
    public String getMessage() {
        return "message";
    }

    @Override
    public String getSenderName() {
        return "senderName";
    }

    @Override
    public String getMultiplexer() {
        return "multiplexer";
    }

    @Override
    public String getMultiplexed() {
        return "multiplexed";
    }

    @Override
    public String getMultiplexerValue() {
        // The multiplexer value tag is the short string "mux", unlike the getter name.
        return "mux";
    }
}
