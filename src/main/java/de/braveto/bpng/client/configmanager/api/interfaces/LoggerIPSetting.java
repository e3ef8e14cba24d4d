/*
 * Network settings of one logger Ethernet interface: logger IP, subnet mask, gateway, VLAN switch
 * and ID, and address type, each with a getter and setter, plus read-only state such as activity,
 * IPv6 support and package ID.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.log.global.EthernetInterface;

public interface LoggerIPSetting {

    /**
     * Property names that identify which of the settings below has changed.
     */
    String PROP_ETHERNET_INTERFACE = "ethernetInterface";
    String PROP_LOGGER_IP = "loggerIP";
    String PROP_SUBNET_MASK = "subnetMask";
    String PROP_GATEWAY_IP = "gatewayIP";
    String PROP_VLAN_ACTIVE = "vlanActive";
    String PROP_VLAN_ID = "vlanID";
    String PROP_IP_ADDRESS_TYPE = "ipAddressType";

    boolean isActive();

    boolean isSubnetKnown();
    boolean isLoggerIPValidationActive();

    /**
     * Defaults to false, so an implementation reports auto configuration only if it overrides
     * this.
     */
    default boolean isTSLAutoConfigured() {
        return false;
    }

    String getLoggerIP();

    void setLoggerIP(String loggerIP);

    String getSubnetMask();

    void setSubnetMask(String subnetMask);

    String getGatewayIP();

    void setGatewayIP(String gatewayIP);

    String getFullDisplayName();

    EthernetInterface getEthernetInterface();

    boolean isVlanActive();

    void setVlanActive(boolean active);

    int getVlanID();

    void setVlanID(int id);

    IPAddressType getIpAddressType();

    void setIpAddressType(IPAddressType addressType);

    boolean supportsIPv6();

    int getPackageId();
}
