/*
 * Configuration item holding the Ethernet channels together with their common properties.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

public interface EthernetChannelProvider extends ConfigItem {

	EthernetCommonInterface getCommonProperties();

	List<EthernetChannel> getEthernetChannels();
}
