/*
 * Describes the common Ethernet node settings: keep-awake entries, which can be added, iterated or
 * found by a channel name, and the interface setup with a flag for whether it may be changed, plus
 * whether eth0 and eth1 are bridged.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

public interface EthernetCommonInterface extends ConfigItem, NodeItem {

    public static final String PROP_ETHINTERFACESETUP = "ethInterfaceSetup";

    public void addKeepAwakeEntry(KeepAwakeEntry keepAwakeEntry);

    public Iterable<KeepAwakeEntry> getKeepAwakeEntries();

    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelName);

    public void setEthInterfaceSetup(EthInterfaceSetup ethInterfaceSetup);

    public EthInterfaceSetup getEthInterfaceSetup();

    public void setEthInterfaceSetupChangeable(boolean changeable);

    public boolean isEthInterfaceSetupChangeable();

    public boolean isEth0Eth1Bridged();
}
