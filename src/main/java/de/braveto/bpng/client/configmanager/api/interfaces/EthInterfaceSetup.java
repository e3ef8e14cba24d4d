/*
 * Enumerates the Ethernet interface layouts, eth0 alone or eth0 with eth1, and maps each to the
 * string stored for it in XML.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public enum EthInterfaceSetup {

    ETH0("eth0"), ETH0_ETH1("eth0_eth1");

    private final String xmlValue;

    private EthInterfaceSetup(String xmlValue) {
        this.xmlValue = xmlValue;
    }
    
    /**
     * Linear search comparing each stored string with the argument. An unknown string such as
     * "eth1" throws IllegalArgumentException. A null argument throws too, because equals(null) is
     * false for every constant.
     */
    public static EthInterfaceSetup forXmlValue(String xmlValue) {
        
        for (EthInterfaceSetup ethIF : EthInterfaceSetup.values()) {
            if (ethIF.xmlValue.equals(xmlValue)) {
                return ethIF;
            }
        }
        
        throw new IllegalArgumentException("Unknown EthInterfaceSetup: " + xmlValue);
    }

    /**
     * @return the xmlValue
     */
    public String getXmlValue() {
        return xmlValue;
    }
}
