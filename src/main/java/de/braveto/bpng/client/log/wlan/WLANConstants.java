package de.braveto.bpng.client.log.wlan;

/**
 * WLAN Constants.
 *
 */
@Deprecated
public class WLANConstants {

    // Operation Types
    public static final String OPMODE_MANAGED = "Managed";//NOI18N
    /**
     * These strings are compared with equals against values read from XML, so they must match the
     * file text exactly, including case.
     */
    public static final String OPMODE_ADHOC = "Ad-hoc";//NOI18N
    public static final String OPMODE_MASTER = "Master";//NOI18N
//	WEP Key Input Type
    public static final String KEYTYPE_PASSPHRASE = "passphrase";//NOI18N
    public static final String KEYTYPE_ASCII = "ASCII";//NOI18N
    /**
     * Value for a hexadecimal key input type; the constant name is spelled KEYTPYE, and code that
     * uses it refers to that spelling.
     */
    public static final String KEYTPYE_HEX = "hexadecimal";//NOI18N
//	DHCP
    public static final String DHCPMODE_SERVER = "server";//NOI18N
    public static final String DHCPMODE_CLIENT = "client";//NOI18N
    public static final String DHCPMODE_OFF = "off";//NOI18N
//	KEY Length
    public static final String KEYLENGTH_128 = "128";//NOI18N
    public static final String KEYLENGTH_64 = "64";//NOI18N
}
