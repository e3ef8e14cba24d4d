/*
 * Common Ethernet settings: the keep-awake entries, the interface setup chosen from
 * EthInterfaceSetup, whether that setup may be changed, and whether eth0 and eth1 are bridged.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;

public interface EthernetCommonInterface extends ConfigItem, NodeItem {

    public static final String PROP_ETHINTERFACESETUP = "ethInterfaceSetup"; 
    
	void addKeepAwakeEntry(KeepAwakeEntry keepAwakeEntry);

	Iterable<KeepAwakeEntry> getKeepAwakeEntries();

	/**
	 * Finds the keep-awake entry whose channels include the given name.
	 */
	KeepAwakeEntry getKeepAwakeEntryContainsChannel(String name);

	void setEthInterfaceSetup(EthInterfaceSetup ethInterfaceSetup);

	EthInterfaceSetup getEthInterfaceSetup();
	
	void setEthInterfaceSetupChangeable(boolean ethInterfaceSetupChangeable);

	boolean isEthInterfaceSetupChangeable();

	boolean isEth0Eth1Bridged();
}
