/*
 * Describes the common FlexRay node: its controllers, wake-up and keep-awake entries, lookups of
 * those entries by channel name, and the selectable baud rates with their unit. Both list getters
 * take a checkSleepMode flag.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

public interface FlexRayCommon extends NodeItem {

    public List<FlexRayController> getFlexRayControllerList();

    public List<WakeUpEntry> getWakeUpList(boolean checkSleepMode);

    public List<KeepAwakeEntry> getKeepAwakeList(boolean checkSleepMode);

    public void setPackageId(int packageId);

    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelName);

    public WakeUpEntry getWakeUpEntryContainsChannel(String channelName);

    public List<Double> getFlexRayBaudrates();
    
    public String getFlexRayBaudrateUnit();
}
