/*
 * Configuration root listing the Ethernet spy channels, the port groups they form, and whether
 * sending is enabled.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.List;

public interface EthernetSpyChannelProvider<T extends PortChannel> extends ConfigRoot {

	List<T> getEthernetSpyChannels();

	public boolean isSendEnabled();

    List<EthernetPortSettingGroup<T>> getEthernetSpyGroups();
}
