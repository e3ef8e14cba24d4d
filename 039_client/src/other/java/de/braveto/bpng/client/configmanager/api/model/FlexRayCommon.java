package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;

/**
 * Interface for common properties of Common FlexRay.
 * 
 */
public interface FlexRayCommon extends NodeItem {

    /**
     * Gets wake up list.
     * 
     * @return Wakeup list
     */
    public ArrayList<WakeUpEntry> getWakeUpList();

    /**
     * Gets wake up entry.
     * 
     * @param channelName Name of channel
     * 
     * @return Wake up entry
     */
    public WakeUpEntry getWakeUpEntry(String channelName);

    /**
     * Sets wake up config
     * 
     * @param channelName Name of channel
     * @param active Is active?
     */
    public void setWakeupConfig(String channelName, boolean active);

    /**
     * Gets keep awake list.
     * 
     * @return Keep awake list
     */
    public ArrayList<KeepAwakeEntry> getKeepAwakeList();

    /**
     * Gets keep awake entry for channel name
     * 
     * @param channelName Name of channel
     * 
     * @return Keep awake entry
     */
    public KeepAwakeEntry getKeepAwakeEntry(String channelName);

    /**
     * Sets keep awake config.
     * 
     * @param channelName Name of channel
     * @param active Is active?
     */
    public void setKeepAwakeConfig(String channelName, boolean active);

    /**
     * Gets Package ID of this FlexRayCommon instance.
     * 
     * @return Package ID
     */
    @Override
    public int getPackageId();

    /**
     * Sets Package ID of this FlexRayCommon instance.
     * 
     * @param packageId Package ID
     */
    public void setPackageId(int packageId);

    /**
     * Gets a array containing the configuration of the FlexRay Controllers 
     * 
     * @return the controllerConfigContainer
     */
    public ArrayList<ControllerConfigInterface> getControllerConfigArray();

    /**
     * Sets the controller configuration
     * 
     * @param controllerConfigArray array for the controller configuration
     */
    public void setControllerConfigArray(ArrayList<ControllerConfigInterface> controllerConfigArray);

    /**
     * Searches in the Keep awake list if a channelname is in the {@link KeepAwakeEntry}
     *
     * @param channelName name of the FlexRay channel
     * @return the matching {@link KeepAwakeEntry}
     */
    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelName);

    /**
     * Searches in the Wake up list if a channelname is in the {@link WakeUpEntry}
     *
     * @param flexrayChannelName name of the FlexRay channel
     * @return the matching {@link WakeUpEntry}
     */
    public WakeUpEntry getWakeUpEntryContainsChannel(String flexrayChannelName);

}
