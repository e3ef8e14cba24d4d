/*
 * Holds the logger's WLAN interface settings as a bean that fires a property change event from
 * each setter. It also keeps the allowed authentication modes, key types and key lengths in sync
 * with the sets offered by its WLANDefaultConfig. Setting the op mode rebuilds the observable
 * auth-mode list. Setting the auth mode validates it against the op mode, rebuilds the key lists
 * and may pick a default key length and type. Setting the key type rebuilds the key-length list.
 * Each setter validates against values chosen earlier, so callers should set op mode, then auth
 * mode, then key type, then key length. The output getters replace unusable values with defaults,
 * and the LoggerIPSetting methods give fixed answers for VLAN, IPv6 and gateway.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Pattern;

import org.jdesktop.observablecollections.ObservableCollections;

/**
 * Model class that contains the WLAN settings of the logger.
 *
 * @deprecated
 */
@Deprecated
public class WLANSetup implements LoggerIPSetting {

    /**
     * The bundle path is derived from the package name, e.g. "de.braveto.bpng.client.log.wlan"
     * becomes "de/braveto/bpng/client/log/wlan/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(WLANSetup.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    public static final String PROP_ACTIVE = "active";
    public static final String PROP_OPMODE = "opMode";
    public static final String PROP_ESSID = "essid";
    public static final String PROP_AUTH_MODE = "authMode";
    public static final String PROP_KEY_TYPE = "keyType";
    public static final String PROP_KEY_LENGTH = "keyLength";
    public static final String PROP_KEY = "key";
    public static final String PROP_DHCP_MODE = "dhcpMode";
    public static final String PROP_CHANNEL = "channel";

    /**
     * Used through matches(), so the whole key must be one or more hex digits; an empty string
     * fails.
     */
    private final static Pattern PATTERN_HEXNUMBER = Pattern.compile("[0-9a-fA-F]+");
    private final static Pattern PATTERN_IP_ADDRESS = Pattern.compile("((1?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.){3}(1?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])");

    /**
     * Transient, so the support object is not serialized; every setter fires its event through it.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private final WLANDefaultConfig defaultConfig;

    private boolean active;
    private String opMode;
    /**
     * Fixed at construction and read-only for callers; unlike the other lists it does not follow
     * later changes.
     */
    private final List<String> opModeList;
    private String essid;

    private AuthMode authMode;
    /**
     * The list is observable and final so bound widgets keep the same instance; updateList edits
     * it in place instead of replacing it.
     */
    private final List<AuthMode> authModeList = ObservableCollections.observableList(new ArrayList<>());

    private String keyType;
    private final List<String> keyTypeList = ObservableCollections.observableList(new ArrayList<>());

    private String keyLength;
    private final List<String> keyLengthList = ObservableCollections.observableList(new ArrayList<>());

    private String key;

    private String loggerIP;

    private String subnetMask;

    private String dhcpMode;

    /**
     * Defaults to channel 6, which is a member of BGN_LIST.
     */
    private int channel = 6;

    /**
     * Stays -1 until setPackageId is called; it takes no part in equals or hashCode.
     */
    private int packageId = -1;

    private final ConfigVariant configVariant;

    /**
     * Channel choices per band; the getters return these static arrays themselves.
     */
    private static final Integer[] BGN_LIST = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private static final Integer[] ANAC_5_LIST = {36, 44, 52, 60};
    private static final Integer[] ANAC_5_5_LIST = {100, 108, 116, 124, 132, 140};

    public static Integer[] getBgnList() {
        return BGN_LIST;
    }

    public static Integer[] getAnac5List() {
        return ANAC_5_LIST;
    }

    public static Integer[] getAnac5_5List() {
        return ANAC_5_5_LIST;
    }

    public WLANSetup(WLANDefaultConfig defaultConfig, ConfigVariant configVariant) {
        this.defaultConfig = defaultConfig;
        this.configVariant = configVariant;

        opModeList = Collections.unmodifiableList(defaultConfig.getOperatingModeList());
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean oldActive = this.active;
        this.active = active;
        pcs.firePropertyChange(PROP_ACTIVE, oldActive, active);
    }

    public String getOpMode() {
        return opMode;
    }

    public void setOpMode(String opMode) {
        String oldOpMode = this.opMode;
        this.opMode = opMode;
        pcs.firePropertyChange(PROP_OPMODE, oldOpMode, opMode);
        // The event fires before the auth-mode list is rebuilt, so listeners still see the old
        // list. The stored authMode is not rechecked against the new op mode.
        updateAuthModeList(opMode);
    }

    public String getEssid() {
        return essid;
    }

    public void setEssid(String essid) {
        String oldEssid = this.essid;
        this.essid = essid;
        pcs.firePropertyChange(PROP_ESSID, oldEssid, essid);
    }

    /**
     * @return the authenticationMode
     */
    public AuthMode getAuthMode() {
        return authMode;
    }

    /**
     * @param authMode the new authentication mode
     */
    public void setAuthMode(final AuthMode authMode) {
        AuthMode newAuthMode;
        // An auth mode is kept only if it belongs to the set for the current op mode, otherwise
        // null is stored; with no op mode set yet, the result depends on what the default config
        // returns for null.
        newAuthMode = authMode != null && defaultConfig.getAuthenticationModeList(getOpMode()).contains(authMode) ? authMode : null;
        AuthMode oldAuthMode = this.authMode;
        this.authMode = newAuthMode;
        pcs.firePropertyChange(PROP_AUTH_MODE, oldAuthMode, this.authMode);
        // Both key lists are rebuilt from the argument as passed, not from the validated value
        // just stored.
        updateKeyTypeList(authMode);
        updateKeyLengthList(authMode);

        // For WEP with authentication and no key length yet, the first entry of the freshly
        // rebuilt list is chosen. An empty list throws IllegalStateException instead of leaving
        // WEP without a length.
        if (keyLength == null && AuthMode.isWepWithAuth(this.authMode)) {
            if (keyLengthList.isEmpty()) {
                throw new IllegalStateException("Key length list might not be empty for WEP authentification");
            }
            setKeyLength(keyLengthList.iterator().next());
        }

        // For WPA the first key type is chosen on every call, even when one is already set,
        // whereas WEP only fills a missing key type; setKeyType then rebuilds the key-length list
        // again.
        if ((keyType == null && AuthMode.isWepWithAuth(this.authMode)) || AuthMode.isWpa(authMode)) {
            if (keyTypeList.isEmpty()) {
                throw new IllegalStateException("Key type list might not be empty for WEP authentification");
            }
            setKeyType(keyTypeList.iterator().next());
        }
    }

    public List<String> getOpModeList() {
        return opModeList;
    }

    public String getKeyType() {
        return keyType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        int oldValue = this.channel;
        this.channel = channel;
        pcs.firePropertyChange(PROP_CHANNEL, oldValue, this.channel);
    }

    public void setKeyType(String keyType) {
        String newKeyType;
        // A key type is kept only if it is offered for the current auth mode, else null. Only the
        // key-length list is rebuilt; the stored keyLength is not rechecked.
        newKeyType = keyType != null && defaultConfig.getKeyTypeList(getAuthMode()).contains(keyType) ? keyType : null;
        String oldKeyType = this.keyType;
        this.keyType = newKeyType;
        pcs.firePropertyChange(PROP_KEY_TYPE, oldKeyType, newKeyType);
        updateKeyLengthList(authMode);
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    private void updateAuthModeList(String opMode) {
        Set<AuthMode> possibleAuthModes = defaultConfig.getAuthenticationModeList(opMode);
        updateList(authModeList, possibleAuthModes);
    }

    /**
     * Works in two passes: first it removes entries missing from the source, then it appends
     * source entries not yet present, in set iteration order. Survivors keep their positions, e.g.
     * target [A, B] with source {B, C} becomes [B, C]. The contains check keeps duplicates out,
     * and each change fires an observable-list event.
     */
    private static <T> void updateList(List<T> updateTarget, Set<T> updateSource) {
        for (Iterator<T> iterator = updateTarget.iterator(); iterator.hasNext();) {
            if (!updateSource.contains(iterator.next())) {
                iterator.remove();
            }
        }
        for (T addCandidate : updateSource) {
            if (!updateTarget.contains(addCandidate)) {
                updateTarget.add(addCandidate);
            }
        }
    }

    public List<String> getKeyTypeList() {
        return keyTypeList;
    }

    private void updateKeyTypeList(final AuthMode authMode) {
        Set<String> possibleKeyTypes = defaultConfig.getKeyTypeList(authMode);
        updateList(keyTypeList, possibleKeyTypes);
    }

    public List<AuthMode> getAuthModeList() {
        return authModeList;
    }

    public String getKeyLength() {
        return keyLength;
    }

    public void setKeyLength(String keyLength) {
        // A key length is kept only if it is offered for the current auth mode, otherwise null;
        // the key type plays no part in this check.
        String newValue = keyLength != null && defaultConfig.getKeyLengthList(getAuthMode()).contains(keyLength) ? keyLength : null;
        String oldValue = this.keyLength;
        this.keyLength = newValue;
        pcs.firePropertyChange(PROP_KEY_LENGTH, oldValue, newValue);
    }

    public List<String> getKeyLengthList() {
        return keyLengthList;
    }

    private void updateKeyLengthList(final AuthMode authMode) {
        Set<String> possibleKeyLengths = defaultConfig.getKeyLengthList(authMode);
        updateList(keyLengthList, possibleKeyLengths);
    }

    public String getKey() {
        return key;
    }

    public String getKeyForOutput() {
        // Returns an empty string only when the WLAN is inactive and the key is invalid. An active
        // setup returns the key as stored, even when it is invalid or null.
        if (!active && !isKeyValid()) {
            return "";
        } else {
            return key;
        }
    }

    public boolean isKeyValid() {
        // The length must fall in the valid range, and the characters are checked only when
        // keyType is "hexadecimal". E.g. with a range containing 10, "12345G7890" has a valid
        // length but fails as hex.
        return isKeyInValidRange() && (!"hexadecimal".equals(keyType) || isHex(key));
    }

    public boolean isKeyInValidRange() {
        // A missing key is simply invalid, which also keeps key.length() from being called on
        // null.
        if (key == null) {
            return false;
        }

        // The range comes from the default config for the current auth mode, key type and key
        // length, so changing any of these can change the result.
        return getValidKeyRange().contains(key.length());
    }

    private boolean isHex(String value) {
        return PATTERN_HEXNUMBER.matcher(value).matches();
    }

    public void setKey(String key) {
        String oldKey = this.key;
        this.key = key;
        pcs.firePropertyChange(PROP_KEY, oldKey, key);
    }

    public String getLoggerIP() {
        return loggerIP;
    }

    public String getLoggerIPForOutput() {
        // When IP entry is disabled and the stored address is null or does not match the dotted
        // IPv4 pattern, the default IP is written instead.
        if (!isIPInputEnabled() && (loggerIP == null || !PATTERN_IP_ADDRESS.matcher(loggerIP).matches())) {
            return defaultConfig.getIp();
        } else {
            return loggerIP;
        }
    }

    public void setLoggerIP(String loggerIP) {
        String oldIP = this.loggerIP;
        this.loggerIP = loggerIP;
        // The event name is the literal "loggerIP"; there is no PROP_ constant for it, and the
        // same holds for "subnetMask".
        pcs.firePropertyChange("loggerIP", oldIP, loggerIP);
    }

    public boolean isSubnetKnown() {
        // Only DHCP mode "client" makes the subnet unknown; a null mode counts as known.
        return !"client".equals(dhcpMode);
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getSubnetMaskForOutput() {
        // Same rule as for the IP: the default netmask is used only when IP input is disabled and
        // the stored mask is null or malformed.
        if (!isIPInputEnabled() && (subnetMask == null || !PATTERN_IP_ADDRESS.matcher(subnetMask).matches())) {
            return defaultConfig.getNetmask();
        } else {
            return subnetMask;
        }
    }

    public void setSubnetMask(String netmask) {
        String oldNetmask = this.subnetMask;
        this.subnetMask = netmask;
        pcs.firePropertyChange("subnetMask", oldNetmask, subnetMask);
    }

    public String getDhcpMode() {
        return dhcpMode;
    }

    public void setDhcpMode(String dhcpMode) {
        String oldDhcpMode = this.dhcpMode;
        this.dhcpMode = dhcpMode;
        pcs.firePropertyChange(PROP_DHCP_MODE, oldDhcpMode, dhcpMode);

    }

    /**
     * Adds a PropertyChangeListener to the listener list.
     * <p>
     * @param listener The listener to add.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Removes a PropertyChangeListener from the listener list.
     * <p>
     * @param listener The listener to remove.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Registration goes through the same support object the setters fire on.
        pcs.removePropertyChangeListener(listener);
    }

    public TMRange<Integer> getValidKeyRange() {
        // Null fields are passed through unchanged, so the default config decides the range for an
        // incomplete setup.
        return defaultConfig.getValidKeyRange(authMode, keyType, keyLength);
    }

    public TMVersionNumber getConfigVersion() {
        return configVariant.getConfigVersion();
    }

    @Override
    public String getFullDisplayName() {
        return BUNDLE.getString("WLANProperties.displayName");
    }

    @Override
    public EthernetInterface getEthernetInterface() {
        return EthernetInterface.WLAN0;
    }

    public boolean isIPInputEnabled() {
        // IP entry is enabled only when the WLAN is active and the DHCP mode is "off" or "server".
        // For "client" or null, the output getters fall back to the defaults.
        return active && ("off".equals(dhcpMode) || "server".equals(dhcpMode));
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal objects get equal hashes.
        // Channel and packageId are left out of both, so two setups that differ only in channel
        // are equal.
        int hash = 5;
        hash = 41 * hash + (active ? 1 : 0);
        hash = 41 * hash + (opMode != null ? opMode.hashCode() : 0);
        hash = 41 * hash + (essid != null ? essid.hashCode() : 0);
        hash = 41 * hash + (authMode != null ? authMode.hashCode() : 0);
        hash = 41 * hash + (keyType != null ? keyType.hashCode() : 0);
        hash = 41 * hash + (keyLength != null ? keyLength.hashCode() : 0);
        hash = 41 * hash + (key != null ? key.hashCode() : 0);
        hash = 41 * hash + (loggerIP != null ? loggerIP.hashCode() : 0);
        hash = 41 * hash + (subnetMask != null ? subnetMask.hashCode() : 0);
        hash = 41 * hash + (dhcpMode != null ? dhcpMode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Because classes are compared exactly, a subclass instance never equals a WLANSetup.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WLANSetup other = (WLANSetup) obj;
        if (this.active != other.active) {
            return false;
        }
        if ((this.opMode == null) ? (other.opMode != null) : !this.opMode.equals(other.opMode)) {
            return false;
        }
        if ((this.essid == null) ? (other.essid != null) : !this.essid.equals(other.essid)) {
            return false;
        }
        if (this.authMode == null ? other.authMode != null : !this.authMode.equals(other.authMode)) {
            return false;
        }
        if ((this.keyType == null) ? (other.keyType != null) : !this.keyType.equals(other.keyType)) {
            return false;
        }
        if ((this.keyLength == null) ? (other.keyLength != null) : !this.keyLength.equals(other.keyLength)) {
            return false;
        }
        if ((this.key == null) ? (other.key != null) : !this.key.equals(other.key)) {
            return false;
        }
        if ((this.loggerIP == null) ? (other.loggerIP != null) : !this.loggerIP.equals(other.loggerIP)) {
            return false;
        }
        if ((this.subnetMask == null) ? (other.subnetMask != null) : !this.subnetMask.equals(other.subnetMask)) {
            return false;
        }
        if ((this.dhcpMode == null) ? (other.dhcpMode != null) : !this.dhcpMode.equals(other.dhcpMode)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Uses the getters, so the raw stored values appear, including the key itself, rather than
        // the output variants.
        return "WLANProperties{" + "active=" + isActive() + ", operatingMode=" + getOpMode() + ", networkNameEssid=" + getEssid() + ", ip=" + getLoggerIP()
                + ", netmask=" + getSubnetMask() + ", dhcpMode=" + getDhcpMode() + ", authenticationMode=" + getAuthMode() + ", keyInputType=" + getKeyType()
                + ", keyLength=" + getKeyLength() + ", encryptionKey=" + getKey() + '}';
    }

    @Override
    public boolean isLoggerIPValidationActive() {
        // IP validation follows the active flag alone, regardless of the DHCP mode.
        return active;
    }

    @Override
    public boolean isVlanActive() {
        // WLAN never reports a VLAN: this returns false, getVlanID returns 1, and both VLAN
        // setters ignore their argument.
        return false;
    }

    @Override
    public int getVlanID() {
        return 1;
    }

    @Override
    public void setVlanActive(boolean vlanActive) {
    }

    @Override
    public void setVlanID(int vlanID) {
    }

    @Override
    public IPAddressType getIpAddressType() {
        // The address type is fixed at IPv4 and setIpAddressType ignores its argument, matching
        // supportsIPv6 returning false.
        return IPAddressType.IP_V4;
    }

    @Override
    public void setIpAddressType(IPAddressType ipAddressType) {
    }

    @Override
    public boolean supportsIPv6() {
        return false;
    }

    @Override
    public String getGatewayIP() {
        // No gateway is kept; the getter returns an empty string and the setter discards its
        // input.
        return "";
    }

    @Override
    public void setGatewayIP(String gatewayIP) {
    }
}
