/*
 * Describes one FlexRay controller: its ID, a settable baud rate keyed by the baudrate property,
 * the channels it serves, its license state and the unit text for baud rates.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.FlexRayBaudRate;

import java.util.List;

public interface FlexRayController extends MultiChannelPropertyItem {

    String PROP_BAUDRATE = "baudrate";

    int getControllerID();

    void setBaudrate(FlexRayBaudRate baudrate);

    FlexRayBaudRate getBaudrate();

    List<? extends FlexRayChannel> getFlexRayChannels();

    boolean isLicensed();

    String getFlexRayBaudrateUnit();
}
