/*
 * Extends the pre-9.0.0 tag names with the message and multiplexer tags, and writes the
 * multiplexer value under the short tag mux.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class AnalogDigitalInputNames900 extends AnalogDigitalInputNames851 {

    @Override
    public String getMessage() {
        return "message";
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
        return "mux";
    }
}
