/*
 * Selector mode that pairs an XML value with a CANChannel.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface CANSelector {

    String getXmlValue();

    CANChannel getCanChannel();
}
