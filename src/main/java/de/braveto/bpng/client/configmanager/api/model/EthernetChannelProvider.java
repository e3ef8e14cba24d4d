/*
 * Configuration item that returns the common Ethernet settings through getCommonProperties and the
 * list of Ethernet channels.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

import java.util.List;

/**
 * Provider interface for ethernet configurations
 *
 */
public interface EthernetChannelProvider extends ConfigItem {
        
    public EthernetCommonInterface getCommonProperties();
    
    public List<EthernetChannel> getEthernetChannels();
}
