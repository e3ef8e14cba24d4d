/*
 * Configuration root that lists the Ethernet socket channels as EthSocketChannel subtypes.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.List;

/**
 * Provider interface for ethernet socket configurations
 *
 */
public interface EthSocketChannelProvider extends ConfigRoot {

    public List<? extends EthSocketChannel> getEthernetSocketList();

}
