/*
 * Holds one logger's IPv4 network settings (address, subnet mask and DHCP mode) together with its
 * ping-to-client settings, and answers the LoggerIPSetting queries from them. The address and mask
 * setters notify listeners through a PropertyChangeSupport owned by the instance, while the DHCP
 * mode is assigned without notification. Gateway, VLAN and address type are fixed answers: no
 * gateway, VLAN off with ID 1, IPv4 only. Product-dependent questions, such as whether the logger
 * is a Rapid device or has a rotary menu, are forwarded to the product of the config variant.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.products.BluePiraTRapid;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;

import org.openide.util.NbBundle;

@SuppressWarnings("SerializableHasSerializationMethods")
public class NetworkProperties extends ConfigPropertiesBase implements LoggerIPSetting {

    public static final String PROP_PING_TO_CLIENT_ACTIVE = "pingToClientActive";
    public static final String PROP_PING_TO_CLIENT_NAME_OR_IP = "pingToClientNameOrIp";
    
    private final ConfigVariant configVariant;
    
    /**
     * DHCP modes paired with the lowercase text used for them in XML; toString returns that text,
     * so it round-trips through fromXmlValue.
     */
    public enum DHCP_MODE {
        DHCP_OFF("off"),
        DHCP_CLIENT("client"),
        DHCP_SERVER("server"),
        DHCP_AUTOCONF("autoconf");

        private final String xmlValue;
        
        /**
         * Searches the constants for an exact, case-sensitive match: "server" gives DHCP_SERVER,
         * while "Server", an empty string or null match nothing and raise
         * IllegalArgumentException.
         */
        static DHCP_MODE fromXmlValue(String xmlValue) {
            for (final DHCP_MODE mode : DHCP_MODE.values()) {
                if (mode.xmlValue.equals(xmlValue)) {
                    return mode;
                }
            }
            throw new IllegalArgumentException("Unknown DHCP mode: " + xmlValue);
        }
        
        private DHCP_MODE(String xmlValue) {
            this.xmlValue = xmlValue;
        }

        @Override
        public String toString() {
            return xmlValue;
        }
    }
    
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Built in the constructor from the same default config, and can be replaced through
     * setPingToClientProperties.
     */
    private PingToClientProperties pingToClientProperties;

    private String loggerIP;
    private String subnetMask;
    private final NetworkDefaultConfig defaultConfig;
    /**
     * Stays null until setDhcp is called; isTSLAutoConfigured dereferences it, so it throws before
     * a mode is set.
     */
    private DHCP_MODE dhcp = null;

    public NetworkProperties( NetworkDefaultConfig defaultConfig, ConfigVariant configVariant ) {
        this.defaultConfig = defaultConfig;
        this.configVariant = configVariant;
        this.pingToClientProperties = new PingToClientProperties( defaultConfig );;
    }
    
    NetworkDefaultConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    boolean hasRotaryPushButtonMenu() {
        return configVariant.getProduct().hasRotaryPushButtonMenu();
    }
    

    /**
     * A mode that is not yet set (null) also counts as known, because equals on the constant
     * returns false for null.
     */
    public boolean isSubnetKnown () {
        return !DHCP_MODE.DHCP_CLIENT.equals(this.dhcp); // subnet is always known unless in dhcp client mode
    }
    
    public EthernetInterface getEthernetInterface() {
        return EthernetInterface.ETH0;
    }
    
    //__________________________________________________________________________
    //STANDARD METHODS
    //``````````````````````````````````````````````````````````````````````````
    @Override
    public String getFullDisplayName() {
        return NbBundle.getMessage(NetworkProperties.class, "NetworkProperties.displayName");
    }

    /**
     * Compares only address, mask and DHCP mode; the ping-to-client settings and the config
     * variant do not affect equality, and the runtime classes must match exactly.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        if (getClass() == obj.getClass()) {
            final NetworkProperties netwrokProp = (NetworkProperties) obj;
            if (Objects.equals(netwrokProp.loggerIP, loggerIP)
                    && Objects.equals(netwrokProp.subnetMask, subnetMask) 
                    && netwrokProp.dhcp == this.dhcp) { 
                isEqual = true;
             }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals with multiplier 97, with null contributing 0, so
        // equal objects get equal hashes.
        int hash = 7;
        hash = 97 * hash + (this.loggerIP != null ? this.loggerIP.hashCode() : 0);
        hash = 97 * hash + (this.subnetMask != null ? this.subnetMask.hashCode() : 0);
        hash = 97 * hash + (this.dhcp != null ? this.dhcp.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(44);
        sb.append("Network Details -  IP: ").append(this.loggerIP);
        sb.append(" Netmask: ").append(this.subnetMask);
        // Goes through getDhcp, so the mode prints as its XML text, e.g. "client", or as "null"
        // when unset.
        sb.append(" DHCPMode: ").append(this.getDhcp());
        return sb.toString();
    }

    //``````````````````````````````````````````````````````````````````````````
    //STANDARD METHODS
    //__________________________________________________________________________

    @Override
    public String getLoggerIP() {
        return loggerIP;
    }

    @Override
    public void setLoggerIP(final String ip){
        final String oldVal = this.loggerIP;
        this.loggerIP = ip;
        // PropertyChangeSupport fires nothing when the old and new values are equal, so setting
        // the same address again notifies no one.
        pcs.firePropertyChange("loggerIP", oldVal, this.loggerIP);
    }

    public List<String> getIpAsArrayList() {
        final List<String> IpList = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(this.loggerIP, ".");
        while (st.hasMoreTokens()) {
            IpList.add(st.nextToken());
        }
        return IpList;
    }

    @Override
    public String getSubnetMask() {
        return subnetMask;
    }

    public List<String> getSubnetmaskAsArrayList() {
        final List<String> maskList = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(this.subnetMask, ".");
        while (st.hasMoreTokens()) {
            maskList.add(st.nextToken());
        }
        return maskList;
    }

    @Override
    public void setSubnetMask(final String netmask){
        final String oldVal = this.subnetMask;
        this.subnetMask = netmask;
        pcs.firePropertyChange("subnetMask", oldVal, this.subnetMask);
    }

    /**
     * This settings type carries no gateway: the getter reports an empty string and setGatewayIP
     * discards its argument.
     */
    @Override
    public String getGatewayIP() {
        return "";
    }

    @Override
    public void setGatewayIP(String gatewayIP){};

    public DHCP_MODE getDhcp() {
        return dhcp;
    }

    public PingToClientProperties getPingToClientProperties() {
        return pingToClientProperties;
    }

    public void setPingToClientProperties(PingToClientProperties pingToClientProperties) {
        this.pingToClientProperties = pingToClientProperties;
    }

    /**
     * Unlike the address and mask setters, this assignment fires no property change event.
     */
    public void setDhcp(final DHCP_MODE dhcp) {
        this.dhcp = dhcp;
    }

    /**
     * Delegates to isActive, which in this class returns true, so logger IP validation is on.
     */
    @Override
    public boolean isLoggerIPValidationActive() {
        return isActive();
    }

    @Override
    public boolean isActive(){
        return true;
    }

    /**
     * VLAN is reported off with ID 1; the two VLAN setters below ignore their arguments.
     */
    @Override
    public boolean isVlanActive(){
        return false;
    }

    @Override
    public int getVlanID(){
        return 1;
    }

    @Override
    public void setVlanActive(boolean vlanActive){}

    @Override
    public void setVlanID(int vlanID){}

    @Override
    public IPAddressType getIpAddressType() {
        return IPAddressType.IP_V4;
    }

    @Override
    public void setIpAddressType(IPAddressType ipAddressType) {
        //no not supported, cannot change
    }

    @Override
    public boolean supportsIPv6() {
        return false; //not for now!
    }

    @Override
    public boolean isTSLAutoConfigured() {
        // Exact match on the autoconf mode; client, server and off all give false.
        return getDhcp().equals(DHCP_MODE.DHCP_AUTOCONF);
    }
    
    public boolean isRapid() {
        // True when the product's runtime class is BluePiraTRapid or a subclass of it.
        return BluePiraTRapid.class.isAssignableFrom(configVariant.getProduct().getClass());
    }

}
