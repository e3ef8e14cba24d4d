package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.List;

/**
 * Interface for provider of FlexRay channels.
 */
public interface FlexRayChannelProvider extends ConfigItem {

    /**
     * Property name fired in change events when the channel of an implementing item changes.
     */
    String PROP_CHANNEL = "channel";

    /**
     * Returns all FlexRay channels of this {@link ConfigRoot}.
     *
     * @return all FlexRay channels
     */
    List<FlexRayChannel> getFlexRayChannels();

    /**
     * Gives access to the common settings of this FlexRay bus.
     *
     * @return common settings of this FlexRay bus
     */
    FlexRayCommon getFlexRayCommon();

    /**
     * Returns the number of FlexRay Controllers.
     *
     * @return the number of FlexRay Controllers
     */
    int getNumFlexRayControllers();

    /**
     * Gives access to the FlexRay controller settings by ID.
     *
     * @param flexRayControllerID ID of controller
     * @return access to the FlexRay controller settings
     */
    FlexRayController getFlexRayControllerSettings(int flexRayControllerID);

    /**
     * Gives access to the settings of the FlexRay controller which is used for the given FlexRay channel.
     *
     * @param channel FlexRay channel
     * @return access to the FlexRay controller settings
     */
    FlexRayController getFlexRayControllerSettings(FlexRayChannel channel);

    /**
     * Gives a Wake-Up or Keep-Awake item for the given FlexRay channel.
     *
     * @param channel FlexRay channel for which the WakeUp/KeepAwake entry is returned
     * @return item for the given FlexRay channel.
     */
    WakeUpAndKeepAwakeItem getFlexRayWakeUpAndKeepAwakeForChannel(FlexRayChannel channel);

    /**
     * Gives the version of the config.
     *
     * @return config version
     */
    TMVersionNumber getConfigVersion();

    /**
     * This method provides terminology for a bus spec.
     *
     * @return Bus spec to get bus terminology from. If null, the FlexRay bus spec is assumed.
     */
    BusSpec getBusSpec();
}
