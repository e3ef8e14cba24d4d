/*
 * Holds one complete set of WLAN settings as a mutable bean. The no-argument constructor gives
 * every field a starting value, and a plain getter and setter pair exposes each field. No setter
 * checks its argument, fires a change event or touches any other field, so nulls, empty strings
 * and out-of-range numbers are stored exactly as given. The fields cover the interface itself,
 * addressing, WPA-PSK keys, server and certificate data, private keys and EAP user and key
 * settings. The class does not tie these groups to the chosen authentication mode; every group
 * keeps its values whichever mode is set.
 */
package de.braveto.bpng.client.log.wlan.model;

public class WLANDefaults {

    private boolean active;
    private boolean wlanConfigEnabled;
    private String configName;
    private WlanOpMode operatingMode;
    private String ESSID;
    private String ip;
    private String netmask;
    private WlanDhcpType dhcp;
    private WlanAuthMode authenticationMode;
    /**
     * Stored as a bare int rather than a WlanChannel constant, so any number is accepted. The
     * default 6 corresponds to WlanChannel._6 only through its text, since
     * WlanChannel.convert("6") returns _6.
     */
    private int channel;
    private int priority;
    /**
     * Key type for the WPA-PSK passphrase and hex pair below. In WLANWPAAuthentification, setting
     * a key also switches the key type. Here the key setters leave this field unchanged, so a
     * caller storing a hex key has to set the type itself if the two are to agree.
     */
    private WlanWPAKeyType wpaPSKKeyType;
    private String wpaPSKPassphraseKey;
    private String wpaPSKHexKey;
    private String serverIp;
    private int serverPort;
    private String serverPwd;
    private String radiusServerCert;
    private String radiusPrivateKey;
    /**
     * radiusPrivateKeyType and privateKeyType are separate from wpaPSKKeyType and keyType;
     * changing one of the four never changes another.
     */
    private WlanWPAKeyType radiusPrivateKeyType;
    private String radiusPrivateKeyPwd;
    private String radiusPrivateKeyHex;
    private String wpaCaCert;
    private String clientCert;
    private String privateKey;
    private WlanWPAKeyType privateKeyType;
    private String privateKeyPwd;
    private String privateKeyHex;
    private String anonymUsername;
    private String username;
    /**
     * The same key type, passphrase and hex trio that WLANWPAAuthentification holds, stored here
     * as three independent fields with no switching between them.
     */
    private WlanWPAKeyType keyType;
    private String passphraseKey;
    private String hexKey;
    private String none;
    /**
     * peapVersion and peapLabel are plain ints that start at 0; nothing here limits them to any
     * range.
     */
    private int peapVersion;
    private int peapLabel;
    private WlanWPAeapAuthTypeToken eapAuthType;
    
    /**
     * Fills every field so that no getter returns null on a fresh object. Strings start empty
     * except the config name, ip, netmask, serverIp and username. Numbers start at 0 except
     * channel, which is 6. Both booleans start false, and all four key-type fields start as
     * PASSPHRASE.
     */
    public WLANDefaults() {
        this.active = false;
        this.wlanConfigEnabled = false;
        this.configName = "default configuration";
        this.operatingMode = WlanOpMode.MANAGED;
        this.ESSID = "";
        this.ip = "192.168.2.1";
        this.netmask = "255.255.255.0";
        this.dhcp = WlanDhcpType.CLIENT;
        // A fresh object starts with WPAPSK here and eapAuthType NONE below, while every
        // certificate, key and EAP string stays empty.
        this.authenticationMode = WlanAuthMode.WPAPSK; 
        this.channel = 6;
        this.priority = 0;
        this.wpaPSKKeyType = WlanWPAKeyType.PASSPHRASE;
        this.wpaPSKPassphraseKey = "";
        this.wpaPSKHexKey = "";
        this.serverIp = "0.0.0.0";
        this.serverPort = 0;
        this.serverPwd = "";
        this.radiusServerCert = "";
        this.radiusPrivateKey = "";
        this.radiusPrivateKeyType = WlanWPAKeyType.PASSPHRASE;
        this.radiusPrivateKeyPwd = "";
        this.radiusPrivateKeyHex = "";
        this.wpaCaCert = "";
        this.clientCert = "";
        this.privateKey = "";
        this.privateKeyType = WlanWPAKeyType.PASSPHRASE;
        this.privateKeyPwd = "";
        this.privateKeyHex = "";
        this.anonymUsername= "";
        // The only user-name field with a non-empty default; anonymUsername above starts as "".
        this.username = "defaultUser";
        this.keyType = WlanWPAKeyType.PASSPHRASE;
        this.passphraseKey = "";
        this.hexKey = "";
        this.none = "";
        this.peapVersion = 0;
        this.peapLabel = 0;
        this.eapAuthType = WlanWPAeapAuthTypeToken.NONE;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isWlanConfigEnabled() {
        return wlanConfigEnabled;
    }

    public void setWlanConfigEnabled(boolean wlanConfigEnabled) {
        this.wlanConfigEnabled = wlanConfigEnabled;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        // A null argument is stored as-is and replaces the "default configuration" text set by the
        // constructor.
        this.configName = configName;
    }

    public WlanOpMode getOperatingMode() {
        return operatingMode;
    }

    public void setOperatingMode(WlanOpMode operatingMode) {
        this.operatingMode = operatingMode;
    }

    public String getESSID() {
        return ESSID;
    }

    public void setESSID(String ESSID) {
        this.ESSID = ESSID;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public WlanDhcpType getDhcp() {
        return dhcp;
    }

    public void setDhcp(WlanDhcpType dhcp) {
        this.dhcp = dhcp;
    }

    public WlanAuthMode getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(WlanAuthMode authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        // Accepts any int, including negatives and numbers that have no WlanChannel constant; no
        // range check happens here.
        this.channel = channel;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public WlanWPAKeyType getWpaPSKKeyType() {
        return wpaPSKKeyType;
    }

    public void setWpaPSKKeyType(WlanWPAKeyType wpaPSKKeyType) {
        this.wpaPSKKeyType = wpaPSKKeyType;
    }

    public String getWpaPSKPassphraseKey() {
        return wpaPSKPassphraseKey;
    }

    public void setWpaPSKPassphraseKey(String wpaPSKPassphraseKey) {
        this.wpaPSKPassphraseKey = wpaPSKPassphraseKey;
    }

    public String getWpaPSKHexKey() {
        return wpaPSKHexKey;
    }

    public void setWpaPSKHexKey(String wpaPSKHexKey) {
        this.wpaPSKHexKey = wpaPSKHexKey;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        // The port is stored without checking that it falls between 0 and 65535.
        this.serverPort = serverPort;
    }

    public String getServerPwd() {
        return serverPwd;
    }

    public void setServerPwd(String serverPwd) {
        this.serverPwd = serverPwd;
    }

    public String getRadiusServerCert() {
        return radiusServerCert;
    }

    public void setRadiusServerCert(String radiusServerCert) {
        this.radiusServerCert = radiusServerCert;
    }

    public String getRadiusPrivateKey() {
        return radiusPrivateKey;
    }

    public void setRadiusPrivateKey(String radiusPrivateKey) {
        this.radiusPrivateKey = radiusPrivateKey;
    }

    public WlanWPAKeyType getRadiusPrivateKeyType() {
        return radiusPrivateKeyType;
    }

    public void setRadiusPrivateKeyType(WlanWPAKeyType radiusPrivateKeyType) {
        this.radiusPrivateKeyType = radiusPrivateKeyType;
    }

    public String getRadiusPrivateKeyPwd() {
        return radiusPrivateKeyPwd;
    }

    public void setRadiusPrivateKeyPwd(String radiusPrivateKeyPwd) {
        this.radiusPrivateKeyPwd = radiusPrivateKeyPwd;
    }

    public String getRadiusPrivateKeyHex() {
        return radiusPrivateKeyHex;
    }

    public void setRadiusPrivateKeyHex(String radiusPrivateKeyHex) {
        this.radiusPrivateKeyHex = radiusPrivateKeyHex;
    }

    public String getWpaCaCert() {
        return wpaCaCert;
    }

    public void setWpaCaCert(String wpaCaCert) {
        this.wpaCaCert = wpaCaCert;
    }

    public String getClientCert() {
        return clientCert;
    }

    public void setClientCert(String clientCert) {
        this.clientCert = clientCert;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public WlanWPAKeyType getPrivateKeyType() {
        return privateKeyType;
    }

    public void setPrivateKeyType(WlanWPAKeyType privateKeyType) {
        this.privateKeyType = privateKeyType;
    }

    public String getPrivateKeyPwd() {
        return privateKeyPwd;
    }

    public void setPrivateKeyPwd(String privateKeyPwd) {
        this.privateKeyPwd = privateKeyPwd;
    }

    public String getPrivateKeyHex() {
        return privateKeyHex;
    }

    public void setPrivateKeyHex(String privateKeyHex) {
        this.privateKeyHex = privateKeyHex;
    }

    public String getAnonymUsername() {
        return anonymUsername;
    }

    public void setAnonymUsername(String anonymUsername) {
        this.anonymUsername = anonymUsername;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public WlanWPAKeyType getKeyType() {
        return keyType;
    }

    public void setKeyType(WlanWPAKeyType keyType) {
        this.keyType = keyType;
    }

    public String getPassphraseKey() {
        return passphraseKey;
    }

    public void setPassphraseKey(String passphraseKey) {
        this.passphraseKey = passphraseKey;
    }

    public String getHexKey() {
        return hexKey;
    }

    public void setHexKey(String hexKey) {
        this.hexKey = hexKey;
    }

    public String getNone() {
        return none;
    }

    public void setNone(String none) {
        this.none = none;
    }

    public int getPeapVersion() {
        return peapVersion;
    }

    public void setPeapVersion(int peapVersion) {
        // Stores the value unchecked; a negative or large number is kept exactly as given.
        this.peapVersion = peapVersion;
    }

    public int getPeapLabel() {
        return peapLabel;
    }

    public void setPeapLabel(int peapLabel) {
        this.peapLabel = peapLabel;
    }

    public WlanWPAeapAuthTypeToken getEapAuthType() {
        return eapAuthType;
    }

    public void setEapAuthType(WlanWPAeapAuthTypeToken eapAuthType) {
        this.eapAuthType = eapAuthType;
    }
    
}
