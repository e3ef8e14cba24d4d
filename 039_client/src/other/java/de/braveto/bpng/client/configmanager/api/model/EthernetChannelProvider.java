package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Interface provides EthernetChannels and CommonProperties.
 * 
 * 
 */
public interface EthernetChannelProvider extends ConfigItem {
    /**
     * @return the common properties.
     */
    public NodeItem getCommonProperties();

    /**
     * @return the ethernet channels
     */
    public List<EthernetChannel> getEthernetChannels();

    
}
