/*
 * Modes give a mode type, a name and an event channel, and can be compared with each other.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

public interface Mode extends Comparable<Mode> {

    ModeT getModeType();

    String getName();

    EventChannelT getEventChannel();
}
