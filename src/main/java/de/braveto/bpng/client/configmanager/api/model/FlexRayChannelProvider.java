package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.List;

/**
 * 
 * Provider-Interface for FlexRay-Configurations
 * 
 */
public interface FlexRayChannelProvider extends ConfigItem {
    
     /**
      * Change-event key for the channel.
      */
     public static final String PROP_CHANNEL = "channel";
    
    /**
     * Returns the list of available FlexRay channels.
     *
     * @return List&lt;FlexRayChannel&gt;
     */
    public List<FlexRayChannel> getFlexRayChannels();
    
    /**
     * Returns a {@code FlexRayChannel} of the given controller
     *
     * @param controllerID
     * @return FlexRayChannel
     */
    public FlexRayChannel getFlexRay(int controllerID);
    
    /**
     * Shared FlexRay settings of this configuration.
     */
    public FlexRayCommon getFlexRayCommon();
    
    /**
     * Returns the amount of assigned FlexRay-Controllers
     *
     * @return Integer
     */
    public int getNumFlexRayControllers();
    
    /**
     * 
     * @param controllerID has to be unique for every configuration.
     * @return FlexRayController, which contains several settings.
     */
    public FlexRayController getFlexRayControllerSettings(int controllerID);
    
    /**
     * Returns the VersionNumber of the Config
     * 
     * @return TMVersionNumber 
     */
    public TMVersionNumber getConfigVersion();
    
    /**
     * Returns the BusSpec of the Config
     * 
     * @return BusSpec
     */
    public BusSpec getBusSpec();
}
