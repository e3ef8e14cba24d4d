/*
 * Names the two interface setups, eth0 alone or eth0 with eth1, by their XML values.
 */
package de.braveto.bpng.client.configmanager.api.model;

public enum EthInterfaceSetup {

    ETH0("eth0"),
    ETH0_ETH1("eth0_eth1");

    /**
     * Unlike the other XML lookups here, an unknown or null value throws IllegalArgumentException
     * instead of returning null.
     */
    public static EthInterfaceSetup forXmlValue(String xmlValue) {
        for (EthInterfaceSetup ethIF : EthInterfaceSetup.values()) {
            if (ethIF.xmlValue.equals(xmlValue)) {
                return ethIF;
            }
        }
        throw new IllegalArgumentException("Unknown EthInterfaceSetup: " + xmlValue);
    }

    private final String xmlValue;

    private EthInterfaceSetup(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    public String getXmlValue() {
        return xmlValue;
    }

}
