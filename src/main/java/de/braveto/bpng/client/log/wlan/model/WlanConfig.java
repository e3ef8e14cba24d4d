/*
 * Holds one WLAN interface configuration: mode, ESSID, IPv4 address and mask, DHCP role, channel,
 * priority and the WPA authentication settings. Every change is reported through a
 * PropertyChangeSupport. Scalar setters fire under the PROP_ constants or the literal names
 * loggerIP and subnetMask. The WPAPSK and WPAEAP child objects are listened to, and their own
 * events are re-fired unchanged from propertyChange. Both authentication objects exist at all
 * times, and choiceSelect (set by setAuthenticationMode, setWPAPSK or setWPAEAP) decides which one
 * takes part in equals and hashCode. On the LoggerIPSetting side it always reports IPv4 and WLAN0,
 * and it ignores gateway and VLAN settings.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.util.Objects;

import org.openide.util.NbBundle;

public class WlanConfig implements PropertyChangeable, LoggerIPSetting, PropertyChangeListener {

    public static final String PROP_ENABLED = "enabled"; // NOI18N
    public static final String PROP_CONFIG_NAME = "configName"; // NOI18N
    public static final String PROP_OPERATING_MODE = "operatingMode"; // NOI18N
    public static final String PROP_ESSID = "ESSID"; // NOI18N
    public static final String PROP_AUTHENTICATION_MODE = "authenticationMode";
    public static final String PROP_DHCP = "dhcp";
    public static final String PROP_CHANNEL = "channel";
    public static final String PROP_PRIORITY = "priority";
    
    // cases for choiceSelect
    private static final int WPAPSK_CHOICE = (0);
    private static final int WPAEAP_CHOICE = (1);
    
    //<editor-fold desc="fields">
    private boolean enabled;
    private String configName;
    private WlanOpMode operatingMode;

    private String ESSID;  
    
    // Ethernet Interface
    private String ip; // IP address
    private String netmask; // subnet mask
    private WlanDhcpType dhcp;

    private WlanAuthMode authenticationMode; 
    /**
     * Either -1 or one of WPAPSK_CHOICE (0) and WPAEAP_CHOICE (1). It is stored apart from
     * authenticationMode, so the two can disagree: right after construction authenticationMode is
     * WPAPSK while choiceSelect is still -1. ifWPAPSK and ifWPAEAP read only this field.
     */
    private int choiceSelect;
    private WlanWPAPSK WPAPSK;
    private WlanWPAEAP WPAEAP;
    private WlanChannel channel;
    private BigInteger priority;
    /**
     * Starts at -1 and is used only for the display name. Unlike the other settable fields, it
     * fires no event when changed.
     */
    private int packageId;
    //</editor-fold>
    
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Names the JiBX binding factory for this class; JiBX looks this static field up by its exact
     * name, so name and value must stay as they are.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
    
    /*
     * <constructors>
     */
    
    public WlanConfig() {
        // initialize
        configName = "default configuration"; 
        operatingMode = WlanOpMode.MANAGED;
        
        ESSID = "";  
        
        // Ethernet Interface
        ip = "192.168.2.1";
        netmask = "255.255.255.0";
        // Because dhcp starts as CLIENT, isSubnetKnown is false for a fresh config even though ip
        // and netmask already hold defaults.
        dhcp = WlanDhcpType.CLIENT;
        
        authenticationMode = WlanAuthMode.WPAPSK;
        // At -1 neither authentication object counts in equals or hashCode until a setter picks a
        // branch.
        choiceSelect = -1;
        
        WPAPSK = new WlanWPAPSK();
        // Registering here lets edits inside the PSK settings reach this config's listeners via
        // propertyChange; setWPAPSK moves this registration when the object is replaced.
        WPAPSK.addPropertyChangeListener(this);
        
        WPAEAP = new WlanWPAEAP();
        WPAEAP.addPropertyChangeListener(this);
        
        priority = BigInteger.ZERO;
        packageId = -1;
    }

    /*
     * </constructors>
     */

    public boolean isActive() {
        return isEnabled();
    }

    
    //<editor-fold desc="Getters and Setters">
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * PropertyChangeSupport drops the event when old and new values are equal, so setEnabled(true)
     * on an already enabled config notifies nobody; the same holds for every setter here.
     */
    public void setEnabled(boolean enabled) {
        final boolean oldValue = this.enabled;
        this.enabled = enabled;
        pcs.firePropertyChange(PROP_ENABLED, oldValue, this.enabled);
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        final String oldValue = this.configName;
        this.configName = configName;
        pcs.firePropertyChange(PROP_CONFIG_NAME, oldValue, this.configName);
    }

    public WlanOpMode getOperatingMode() {
        return operatingMode;
    }

    public void setOperatingMode(WlanOpMode operatingMode) {
        final WlanOpMode oldValue = this.operatingMode;
        this.operatingMode = operatingMode;
        pcs.firePropertyChange(PROP_OPERATING_MODE, oldValue, this.operatingMode);
    }

    public String getESSID() {
        return ESSID;
    }

    public void setESSID(String ESSID) {
        final String oldValue = this.ESSID;
        this.ESSID = ESSID;
        pcs.firePropertyChange(PROP_ESSID, oldValue, this.ESSID);
    }

    @Override
    public String getLoggerIP() {
        return ip;
    }

    @Override
    public void setLoggerIP(String ip) {
        final String oldValue = this.ip;
        this.ip = ip;
        // Fires under the literal name loggerIP rather than a PROP_ constant, so listeners must
        // match this exact string; setSubnetMask likewise uses subnetMask.
        pcs.firePropertyChange("loggerIP", oldValue, this.ip);
    }

    @Override
    public String getSubnetMask() {
        return netmask;
    }

    @Override
    public void setSubnetMask(String netmask) {
        final String oldValue = this.netmask;
        this.netmask = netmask;
        pcs.firePropertyChange("subnetMask", oldValue, this.netmask);
    }

    @Override
    public String getGatewayIP() {
        return "";
    }

    /**
     * Discards the argument, so getGatewayIP keeps returning its fixed value.
     */
    @Override
    public void setGatewayIP(String gatewayIP) {
    }

    /**
     * True unless the interface is a DHCP client: OFF or SERVER give true, CLIENT gives false. A
     * null dhcp also gives true, because CLIENT.equals(null) is false.
     */
    public boolean isSubnetKnown() {
        return !WlanDhcpType.CLIENT.equals(dhcp);
    }

    public WlanDhcpType getDhcp() {
        return dhcp;
    }

    public void setDhcp(WlanDhcpType dhcp) {
        final WlanDhcpType oldValue = this.dhcp;
        this.dhcp = dhcp;
        pcs.firePropertyChange(PROP_DHCP, oldValue, this.dhcp);
    }

    public WlanAuthMode getAuthenticationMode() {
        return authenticationMode;
    }

    /**
     * Updates choiceSelect before firing, so a listener reacting to this event already sees
     * ifWPAPSK or ifWPAEAP matching the new mode. A null mode throws NullPointerException at the
     * switch.
     */
    public void setAuthenticationMode(WlanAuthMode authenticationMode) {
        final WlanAuthMode oldValue = this.authenticationMode;
        this.authenticationMode = authenticationMode;
        
        switch (authenticationMode) {
            case WPAPSK:
                setChoiceSelect(0);
            break;
            case WPAEAP:
                setChoiceSelect(1);
            break;
            default:
                throw new AssertionError(authenticationMode.name());
        }
        pcs.firePropertyChange(PROP_AUTHENTICATION_MODE, oldValue, this.authenticationMode);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Private and silent: a change of selection alone never fires an event.
     */
    private void setChoiceSelect(int choice) {
        this.choiceSelect = choice;
    }
    
    /**
     * After this both ifWPAPSK and ifWPAEAP return false, and equals and hashCode ignore both
     * authentication objects. No event is fired.
     */
    public void clearChoiceSelect() {
        this.choiceSelect = -1;
    }

    public boolean ifWPAPSK() {
        return choiceSelect == WPAPSK_CHOICE;
    }

    public WlanWPAPSK getWPAPSK() {
        return WPAPSK;
    }

    /**
     * Selects the PSK branch even for a null argument, leaves authenticationMode as it is and
     * fires no event of its own. The listener is removed from the old object first, so that object
     * stops forwarding its edits, and then added to the new one.
     */
    public final void setWPAPSK(WlanWPAPSK WPAPSK) {
        this.setChoiceSelect(WPAPSK_CHOICE);
        if (this.WPAPSK != null) {
            this.WPAPSK.removePropertyChangeListener(this);
        }
        this.WPAPSK = WPAPSK;
        if (this.WPAPSK != null) {
            this.WPAPSK.addPropertyChangeListener(this);
        }
    }

    public boolean ifWPAEAP() {
        return choiceSelect == WPAEAP_CHOICE;
    }


    public WlanWPAEAP getWPAEAP() {
        return WPAEAP;
    }

    /**
     * Works like setWPAPSK for the EAP branch: selects choice 1, moves the listener from the old
     * object to the new one and fires nothing itself.
     */
    public final void setWPAEAP(WlanWPAEAP WPAEAP) {
        this.setChoiceSelect(WPAEAP_CHOICE);
        if (this.WPAEAP != null) {
            this.WPAEAP.removePropertyChangeListener(this);
        }
        this.WPAEAP = WPAEAP;
        if (this.WPAEAP != null) {
            this.WPAEAP.addPropertyChangeListener(this);
        }
    }

    public WlanChannel getChannel() {
        return channel;
    }

    public void setChannel(WlanChannel channel) {
        final WlanChannel oldValue = this.channel;
        this.channel = channel;
        pcs.firePropertyChange(PROP_CHANNEL, oldValue, this.channel);
    }

    public BigInteger getPriority() {
        return priority;
    }

    public void setPriority(BigInteger priority) {
        final BigInteger oldValue = this.priority;
        this.priority = priority;
        pcs.firePropertyChange(PROP_PRIORITY, oldValue, this.priority);
    }

    @Override
    public boolean isLoggerIPValidationActive() {
        // Validation is reported active exactly when the config is enabled.
        return enabled;
    }

    @Override
    public boolean isVlanActive() {
        // VLAN is not available for WLAN
        return false;
    }

    /**
     * Returns 1 whatever setVlanID was given, because setVlanID stores nothing.
     */
    @Override
    public int getVlanID() {
        // VLAN is not available for WLAN
        return 1;
    }

    @Override
    public void setVlanActive(boolean vlanActive) {
        // VLAN is not available for WLAN
    }

    @Override
    public void setVlanID(int vlanID) {
        // VLAN is not available for WLAN
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * Fires no event, unlike the other setters.
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public EthernetInterface getEthernetInterface() {
        return EthernetInterface.WLAN0;
    }

    public String getFullDisplayName() {
        // Combines the localized WLANProperties.displayName text with packageId; the default -1 is
        // passed on as is.
        return ValidatingNode.generateNodeName(NbBundle.getMessage(WlanConfig.class, "WLANProperties.displayName"), packageId); // NOI18N
    }

    
    //</editor-fold>

    
    //<editor-fold desc="property change event">
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Re-fires a child's event with its name and values unchanged and this config as source.
        // PSK or EAP edits therefore reach listeners as config events, and equal old and new
        // values are again dropped.
        pcs.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }
    //</editor-fold>
    
    
    //<editor-fold desc="hashCode and equals">
    @Override
    public int hashCode() {
        // Hashes only the selected branch object, as equals compares only that one. configName,
        // dhcp, choiceSelect and packageId are left out of the hash.
        int hash = 7;
        hash = 79 * hash + (this.enabled ? 1 : 0);
        hash = 79 * hash + Objects.hashCode(this.operatingMode);
        hash = 79 * hash + Objects.hashCode(this.ESSID);
        hash = 79 * hash + Objects.hashCode(this.ip);
        hash = 79 * hash + Objects.hashCode(this.netmask);
        hash = 79 * hash + Objects.hashCode(this.authenticationMode);
        // When choiceSelect is -1, both this line and the next add 0, so neither authentication
        // object affects the hash.
        hash = 79 * hash + (this.ifWPAPSK() ? Objects.hashCode(this.WPAPSK) : 0);
        hash = 79 * hash + (this.ifWPAEAP() ? Objects.hashCode(this.WPAEAP) : 0);
        hash = 79 * hash + Objects.hashCode(this.channel);
        hash = 79 * hash + Objects.hashCode(this.priority);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WlanConfig other = (WlanConfig) obj;
        if (this.enabled != other.enabled) {
            return false;
        }
        if (!Objects.equals(this.ESSID, other.ESSID)) {
            return false;
        }
        if (!Objects.equals(this.ip, other.ip)) {
            return false;
        }
        if (!Objects.equals(this.netmask, other.netmask)) {
            return false;
        }
        if (this.operatingMode != other.operatingMode) {
            return false;
        }
        if (this.dhcp != other.dhcp) {
            return false;
        }
        if (this.authenticationMode != other.authenticationMode) {
            return false;
        }
        // Comparing choiceSelect first ensures both sides share one selection, so testing only
        // this side's ifWPAPSK and ifWPAEAP is enough. Example: two configs at choice 0 that
        // differ only in WPAEAP are equal; at -1 neither object is compared.
        if(this.choiceSelect != other.choiceSelect) {
            return false;
        }
        if (this.ifWPAPSK() && !Objects.equals(this.WPAPSK, other.WPAPSK)) {
            return false;
        }
        if (this.ifWPAEAP() && !Objects.equals(this.WPAEAP, other.WPAEAP)) {
            return false;
        }
        if (this.channel != other.channel) {
            return false;
        }
        return Objects.equals(this.priority, other.priority);
    }
    //</editor-fold>


    @Override
    public IPAddressType getIpAddressType() {
        return IPAddressType.IP_V4;
    }

    /**
     * Discards the argument, so getIpAddressType stays IP_V4 and supportsIPv6 stays false.
     */
    @Override
    public void setIpAddressType(IPAddressType ipAddressType) {
        // no implementation needed
    }

    @Override
    public boolean supportsIPv6() {
        return false;
    }

}
