/*
 * Contract for a node or config item whose Ethernet interface setup can be read and set, and can
 * be locked against changes.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface EthernetCommonInterface extends ConfigItem, NodeItem {

    String PROP_ETHINTERFACESETUP = "ethInterfaceSetup";

    void setEthInterfaceSetup(EthInterfaceSetup setup);

    EthInterfaceSetup getEthInterfaceSetup();

    void setEthInterfaceSetupChangeable(boolean ethInterfaceSetupChangeable);

    boolean isEthInterfaceSetupChangeable();

    boolean isEth0Eth1Bridged();
}
