/*
 * Describes a logger IP configuration: the logger address and subnet mask as strings, the Ethernet
 * interface it is bound to, and an optional VLAN with its numeric ID. The PROP_ constants give
 * these properties' names as strings, and getPackageId returns the package ID the setting belongs
 * to.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface LoggerIPSetting {

    public static final String PROP_SUBNET_MASK = "subnetMask";
    public static final String PROP_LOGGER_IP = "loggerIP";
    public static final String PROP_ETHERNET_INTERFACE = "ethernetInterface";
    public static final String PROP_VLAN_ACTIVE = "vlanActive";
    public static final String PROP_VLAN_ID = "vlanID";

    public boolean isActive();

    public boolean isSubnetKnown();

    public boolean isLoggerIPValidationActive();

    public String getLoggerIP();

    public void setLoggerIP(String loggerIP);

    public String getSubnetMask();

    public void setSubnetMask(String subnetMask);

    public String getFullDisplayName();

    public EthernetInterface getEthernetInterface();

    public boolean isVlanActive();

    public void setVlanActive(boolean vlanActive);

    public int getVlanID();

    public void setVlanID(int vlanID);

    public int getPackageId();
}
