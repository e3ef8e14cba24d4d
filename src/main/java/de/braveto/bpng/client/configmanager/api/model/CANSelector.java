/*
 * Represents one selectable CAN mode, giving its XML string and the CAN channel it refers to.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface CANSelector {

    String getXmlValue();

    CANChannel getCanChannel();
}
