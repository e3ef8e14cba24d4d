/*
 * Adds the CAN-specific tag names to the common signal names, one getter per XML tag.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public interface CANSignalElementNames extends SignalElementNames {

    String getMessage();
    String getMsgID();
    String getCanType();
    String getMultiplexer();
    String getMultiplexed();
    String getMultiplexerValue();
    String getCanfdName();
}
