package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

/**
 * Deprecated, but still returned by FlexRayChannelProvider.getFlexRayCommon, so callers may still
 * reach it.
 */
@Deprecated
public interface FlexRayCommon extends NodeItem {

    /**
     * Access to list of FlexRay controllers.
     *
     * @return list of FlexRay controllers
     */
    List<FlexRayController> getFlexRayControllerList();

    /**
     * Collects all WakeUpEntries (defined by the given visibility state) for all FlexRay channels.
     *
     * @param showActive boolean showActive
     * @return list of all WakeUpEntries (filtered by showActive parameter) of all channels
     */
    List<WakeUpEntry> getWakeUpList(boolean showActive);

    /**
     * Collects all KeepAwakeEntries (filtered by the given visibility state) for all FlexRay channels.
     *
     * @param showActive boolean showActive
     * @return list of all KeepAwakeEntries (filtered by showActive parameter) of all channels
     */
    List<KeepAwakeEntry> getKeepAwakeList(boolean showActive);

    /**
     * The package ID is not part of the GUI and is only set internally.
     *
     * @param packageId new package ID
     */
    void setPackageId(int packageId);

    /**
     * Retrieves a KeepAwakeEntry for a given channel name. This is necessary because the KeepAwakeEntry is not
     * assigned to its FlexRayChannel. The only link is the channel name.
     *
     * @param channelName Name of channel the requested KeepAwakeEntry contains
     * @return KeepAwakeEntry if found or null
     */
    KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelName);

    /**
     * Retrieves a WakeUpEntry for a given channel name. This is necessary because the WakeUpEntry is not assigned to
     * its FlexRayChannel. The only link is the channel name.
     *
     * @param channelName Name of channel the requested WakeUpEntry contains
     * @return WakeUpEntry if found or null
     */
    WakeUpEntry getWakeUpEntryContainsChannel(String channelName);

    /**
     * Gives a list of possible FlexRay baudrates.
     *
     * @return list of possible baudrates
     */
    List<Double> getFlexRayBaudrates();
}
