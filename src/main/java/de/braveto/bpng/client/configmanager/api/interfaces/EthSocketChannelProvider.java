/*
 * Configuration root that lists its Ethernet socket channels.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.List;

public interface EthSocketChannelProvider extends ConfigRoot {

	List<? extends EthSocketChannel> getEthernetSocketList();

}
