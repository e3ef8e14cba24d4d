package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.List;

/**
 * A config root that exposes its Ethernet spy channels as a flat list and as groups, plus one
 * provider-wide send flag.
 */
public interface EthernetSpyChannelProvider<T extends EthernetSpyChannel> extends ConfigRoot {
	
	public List<T> getEthernetSpyChannels();

    public List<EthernetSpyGroup<T>> getEthernetSpyGroups();

	public boolean isSendEnabled();
	
}
