package de.braveto.bpng.client.log.trigger.xmlbuilder;

/**
 * Interface definining all can specific signal leaf element names
 *
 */
public interface CANSignalElementNames extends SignalElementNames {

    String getMsgID();

    String getCanType();

    /**
     * Tag for the CAN FD flag; only versions that support it return a name.
     */
    String getCanfdName();
}
