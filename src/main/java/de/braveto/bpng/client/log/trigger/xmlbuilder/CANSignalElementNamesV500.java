/*
 * Version 5 CAN tag names: adds the three multiplex tags to version 4, with the multiplexer value
 * written under the short tag mux.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * TMLogger config version 5 CAN signal leaf element names
 *
 */
public class CANSignalElementNamesV500 extends CANSignalElementNamesV400 {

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
        return "mux";
    }
}
