/*
 * Defines the Ethernet addressing attributes a frame exposes: source and destination MAC, IP and
 * port, plus an optional VLAN ID, each as a getter and setter pair. The PROP_ constants name the
 * bound properties that implementations report through property-change events.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

public interface EthernetCommunication {

    /**
     * Upper limit of 65535 data bytes, which EthernetDBFrame passes to its superclass for both
     * byte-size constructor arguments.
     */
    public static final int MAX_DATABYTES = 0xffff;

    public static final String PROP_SOURCE_MAC = "sourceMac";
    public static final String PROP_DESTINATION_MAC = "destinationMac";
    public static final String PROP_SOURCE_IP = "sourceIp";
    public static final String PROP_DESTINATION_IP = "destinationIp";
    public static final String PROP_SOURCE_PORT = "sourcePort";
    public static final String PROP_DESTINATION_PORT = "destinationPort";
    public static final String PROP_HAS_VLANID = "hasVlanID";
    public static final String PROP_VLANID = "vlanID";

    public String getSourceMac();

    public void setSourceMac(String mac);

    public String getDestinationMac();

    public void setDestinationMac(String mac);

    public String getSourceIp();

    public void setSourceIp(String ip);

    public String getDestinationIp();

    public void setDestinationIp(String ip);

    public int getSourcePort();

    public void setSourcePort(int port);

    public int getDestinationPort();

    public void setDestinationPort(int port);

    public boolean isHasVlanID();

    public void setHasVlanID(boolean hasVlanID);

    public short getVlanID();

    public void setVlanID(short vlanID);
}
