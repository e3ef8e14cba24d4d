package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.List;

/**
 * Provides a list of FlexRay controllers/channels.
 */
public interface FlexRayChannelProvider extends ConfigItem {

    /**
     * Method to obtain FlexRay channels.
     * 
     * @return {@link List} of {@link FlexRayChannel}
     */
    public List<FlexRayChannel> getFlexRayChannels();

    /**
     * Gets FlexRay channel.
     * 
     * @param index Index of channel
     * 
     * @return FlexRayChannel
     */
    public FlexRayChannel getFlexRay(int index);

    /**
     * Gets configurations for all flexray channels.
     * 
     * @return {@link FlexRayCommon}
     */
    public FlexRayCommon getFlexRayCommon();

    /**
	 * @return {@link SchemaFileBase} representing this file.
	 */
    public SchemaFileBase getSchemaFile();
    
    /**
     * @return number of FlexRay Controller
     */
    public int getNumFlexRayControllers();
    
    /**
     * @param index ControllerNo
     * @return controller settings
     */
    public FlexRayController getFlexRayControllerSettings(int index);
    
    
    /**
     * @return version of xsd on Config Reading
     */
    public TMVersionNumber getXSDVersionOnConfigReading();
    
    
    /**
     * @return {@link BusSpec}, will be used to validate this FlexRayConfig against
     */
    public BusSpec getBusSpec();
}
