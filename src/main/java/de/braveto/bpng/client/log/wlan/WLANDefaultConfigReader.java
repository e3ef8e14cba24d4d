/*
 * Builds a WLANDefaults object from the default attributes declared in a WLAN XML schema.
 * readDefaults is the only entry point: it calls one private reader per setting, and each reader
 * runs one XPath constant against the given SchemaFile along with a hard-coded fallback. Strings,
 * booleans and integers come straight from the matching SchemaFile getter. Enum settings are read
 * as strings and mapped back to enums through each enum's convert method. The class holds only
 * static constants and no per-call state, so one instance can read several schema files in turn.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.wlan.model.WLANDefaults;
import de.braveto.bpng.client.log.wlan.model.WlanAuthMode;
import de.braveto.bpng.client.log.wlan.model.WlanDhcpType;
import de.braveto.bpng.client.log.wlan.model.WlanOpMode;
import de.braveto.bpng.client.log.wlan.model.WlanWPAKeyType;
import de.braveto.bpng.client.log.wlan.model.WlanWPAeapAuthTypeToken;

public class WLANDefaultConfigReader {

	/**
	 * Unlike the other paths, this one starts at the top-level element named WLAN rather than at a
	 * named complex type, and reads the default attribute of its active child.
	 */
	private static final String XPATH_ACTIVE = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='active']/@default";

	private static final String XPATH_WLANCONFIGENABLED = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='enabled']/@default";

	private static final String XPATH_CONFIGNAME = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='configName']/@default";

	private static final String XPATH_OPERATIONMODE = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='operatingMode']/@default";

	private static final String XPATH_ESSID = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='ESSID']/@default";

	private static final String XPATH_IP = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='ip']/@default";

	private static final String XPATH_NETMASK = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='netmask']/@default";

	private static final String XPATH_DHCP = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='dhcp']/@default";

	private static final String XPATH_AUTHENTICATIONMODE = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='authenticationMode']/@default";

	private static final String XPATH_CHANNEL = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='channel']/@default";

	private static final String XPATH_PRIORITY = "//xs:complexType[@name='wlanConfig']/xs:sequence/xs:element[@name='priority']/@default";

	/**
	 * The key type is a direct child of the wlanWPAPSK sequence, while the two key values below it
	 * sit inside an xs:choice, so their paths must include that step to match.
	 */
	private static final String XPATH_WPAPSKKEYTYPE = "//xs:complexType[@name='wlanWPAPSK']/xs:sequence/xs:element[@name='wpaPSKKeyType']/@default";

	private static final String XPATH_WPAPSKPASSPHRASEKEY = "//xs:complexType[@name='wlanWPAPSK']/xs:sequence/xs:choice/xs:element[@name='wpaPSKPassphraseKey']/@default";

	private static final String XPATH_WPAPSKHEXKEY = "//xs:complexType[@name='wlanWPAPSK']/xs:sequence/xs:choice/xs:element[@name='wpaPSKHexKey']/@default";

	/**
	 * The RADIUS server settings live in wlanWPAeapRadiusServer; serverPort is read as an integer,
	 * the other two as strings.
	 */
	private static final String XPATH_SERVERIP = "//xs:complexType[@name='wlanWPAeapRadiusServer']/xs:sequence/xs:element[@name='serverIp']/@default";

	private static final String XPATH_SERVERPORT = "//xs:complexType[@name='wlanWPAeapRadiusServer']/xs:sequence/xs:element[@name='serverPort']/@default";

	private static final String XPATH_SERVERPWD = "//xs:complexType[@name='wlanWPAeapRadiusServer']/xs:sequence/xs:element[@name='serverPwd']/@default";

	/**
	 * Server certificate paths: the key type is a direct sequence child, while the password and
	 * hex forms of the private key are alternatives under xs:choice.
	 */
	private static final String XPATH_RADIUSSERVERCERT = "//xs:complexType[@name='wlanWPAeapServerCert']/xs:sequence/xs:element[@name='radiusServerCert']/@default";

	private static final String XPATH_RADIUSPRIVATEKEY = "//xs:complexType[@name='wlanWPAeapServerCert']/xs:sequence/xs:element[@name='radiusPrivateKey']/@default";

	private static final String XPATH_RADIUSPRIVATEKEYTYPE = "//xs:complexType[@name='wlanWPAeapServerCert']/xs:sequence/xs:element[@name='radiusPrivateKeyType']/@default";

	private static final String XPATH_RADIUSPRIVATEKEYPWD = "//xs:complexType[@name='wlanWPAeapServerCert']/xs:sequence/xs:choice/xs:element[@name='radiusPrivateKeyPwd']/@default";

	private static final String XPATH_RADIUSPRIVATEKEYHEX = "//xs:complexType[@name='wlanWPAeapServerCert']/xs:sequence/xs:choice/xs:element[@name='radiusPrivateKeyHex']/@default";

	private static final String XPATH_WPACACERT = "//xs:complexType[@name='wlanWPAeapCert']/xs:sequence/xs:element[@name='wpaCaCert']/@default";

	/**
	 * The client certificate paths follow the server certificate layout inside
	 * wlanWPAeapClientCert, including the xs:choice step for the password and hex key.
	 */
	private static final String XPATH_CLIENTCERT = "//xs:complexType[@name='wlanWPAeapClientCert']/xs:sequence/xs:element[@name='clientCert']/@default";

	private static final String XPATH_PRIVATEKEY = "//xs:complexType[@name='wlanWPAeapClientCert']/xs:sequence/xs:element[@name='privateKey']/@default";

	private static final String XPATH_PRIVATEKEYTYPE = "//xs:complexType[@name='wlanWPAeapClientCert']/xs:sequence/xs:element[@name='privateKeyType']/@default";

	private static final String XPATH_PRIVATEKEYPWD = "//xs:complexType[@name='wlanWPAeapClientCert']/xs:sequence/xs:choice/xs:element[@name='privateKeyPwd']/@default";

	private static final String XPATH_PRIVATEKEYHEX = "//xs:complexType[@name='wlanWPAeapClientCert']/xs:sequence/xs:choice/xs:element[@name='privateKeyHex']/@default";

	/**
	 * User credential paths in wlanWPAeapUser; again keyType is a direct child, while
	 * passphraseKey and hexKey sit under xs:choice.
	 */
	private static final String XPATH_ANONYMUSERNAME = "//xs:complexType[@name='wlanWPAeapUser']/xs:sequence/xs:element[@name='anonymUsername']/@default";

	private static final String XPATH_USERNAME = "//xs:complexType[@name='wlanWPAeapUser']/xs:sequence/xs:element[@name='username']/@default";

	private static final String XPATH_KEYTYPE = "//xs:complexType[@name='wlanWPAeapUser']/xs:sequence/xs:element[@name='keyType']/@default";

	private static final String XPATH_PASSPHRASEKEY = "//xs:complexType[@name='wlanWPAeapUser']/xs:sequence/xs:choice/xs:element[@name='passphraseKey']/@default";

	private static final String XPATH_HEXKEY = "//xs:complexType[@name='wlanWPAeapUser']/xs:sequence/xs:choice/xs:element[@name='hexKey']/@default";

	/**
	 * Reads the element named none inside the xs:choice of wlanWPAeapTunnelAuthType; its default
	 * is taken as a plain string.
	 */
	private static final String XPATH_NONE = "//xs:complexType[@name='wlanWPAeapTunnelAuthType']/xs:sequence/xs:choice/xs:element[@name='none']/@default";

	/**
	 * peapVersion and peapLabel are read as integers by their readers, not as strings.
	 */
	private static final String XPATH_PEAPVERSION = "//xs:complexType[@name='wlanWPAeapPEAP']/xs:sequence/xs:element[@name='peapVersion']/@default";

	private static final String XPATH_PEAPLABEL = "//xs:complexType[@name='wlanWPAeapPEAP']/xs:sequence/xs:element[@name='peapLabel']/@default";

	/**
	 * The eapAuthType default is read as text and converted to WlanWPAeapAuthTypeToken in
	 * readEapAuthType.
	 */
	private static final String XPATH_EAPAUTHTYPE = "//xs:complexType[@name='wlanWPAeapAuthType']/xs:sequence/xs:choice/xs:element[@name='eapAuthType']/@default";

	/**
	 * Fills a new WLANDefaults by calling one reader per setting and returns it. The calls do not
	 * depend on each other, so the order of the setter calls has no effect. The second argument of
	 * every reader is the fallback handed to the SchemaFile lookup: readchannel(file, 6) hands 6
	 * to getIntegerValue, and readUsername hands "defaultUser". Enum fallbacks are passed as enum
	 * constants and turned into their xml form inside the readers.
	 */
	public WLANDefaults readDefaults(SchemaFile file) {
		WLANDefaults defaults = new WLANDefaults();
		defaults.setActive(readActive(file, false));
		defaults.setWlanConfigEnabled(readWlanConfigEnabled(file, false));
		defaults.setConfigName(readConfigName(file, "default configuration"));
		defaults.setOperatingMode(readOperatingMode(file, WlanOpMode.MANAGED));
		defaults.setESSID(readESSID(file, ""));
		defaults.setIp(readIp(file, "192.168.2.1"));
		defaults.setNetmask(readNetmask(file, "255.255.255.0"));
		defaults.setDhcp(readDhcp(file, WlanDhcpType.CLIENT));
		defaults.setAuthenticationMode(readAuthenticationMode(file, WlanAuthMode.WPAPSK));
		defaults.setChannel(readchannel(file, 6));
		defaults.setPriority(readPriority(file, 0));
		defaults.setWpaPSKKeyType(readWpaPSKKeyType(file, WlanWPAKeyType.PASSPHRASE));
		defaults.setWpaPSKPassphraseKey(readWpaPSKPassphraseKey(file, ""));
		defaults.setWpaPSKHexKey(readWpaPSKHexKey(file, ""));
		defaults.setServerIp(readServerIp(file, "0.0.0.0"));
		defaults.setServerPort(readServerPort(file, 0));
		defaults.setServerPwd(readServerPwd(file, ""));
		defaults.setRadiusServerCert(readRadiusServerCert(file, ""));
		defaults.setRadiusPrivateKey(readRadiusPrivateKey(file, ""));
		defaults.setRadiusPrivateKeyType(readRadiusPrivateKeyType(file, WlanWPAKeyType.PASSPHRASE));
		defaults.setRadiusPrivateKeyPwd(readRadiusPrivateKeyPwd(file, ""));
		defaults.setRadiusPrivateKeyHex(readRadiusPrivateKeyHex(file, ""));
		defaults.setWpaCaCert(readWpaCaCert(file, ""));
		defaults.setClientCert(readClientCert(file, ""));
		defaults.setPrivateKey(readPrivateKey(file, ""));
		defaults.setPrivateKeyType(readPrivateKeyType(file, WlanWPAKeyType.PASSPHRASE));
		defaults.setPrivateKeyPwd(readPrivateKeyPwd(file, ""));
		defaults.setPrivateKeyHex(readPrivateKeyHex(file, ""));
		defaults.setAnonymUsername(readAnonymUsername(file, ""));
		defaults.setUsername(readUsername(file, "defaultUser"));
		defaults.setKeyType(readKeyType(file, WlanWPAKeyType.PASSPHRASE));
		defaults.setPassphraseKey(readPassphraseKey(file, ""));
		defaults.setHexKey(readHexKey(file, ""));
		defaults.setNone(readNone(file, ""));
		defaults.setPeapVersion(readPeapVersion(file, 0));
		defaults.setPeapLabel(readPeapLabel(file, 0));
		defaults.setEapAuthType(readEapAuthType(file, WlanWPAeapAuthTypeToken.NONE));
		return defaults;
	}

	private boolean readActive(SchemaFile file, boolean defaultValue) {
		return file.getBooleanValue(XPATH_ACTIVE, defaultValue);
	}

	private boolean readWlanConfigEnabled(SchemaFile file, boolean defaultValue) {
		return file.getBooleanValue(XPATH_WLANCONFIGENABLED, defaultValue);
	}

	private String readConfigName(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_CONFIGNAME, defaultValue);
	}

	private WlanOpMode readOperatingMode(SchemaFile file, WlanOpMode defaultValue) {
		// The fallback reaches the lookup as the enum's xmlValue string, so the result is always
		// text. For example, with WlanOpMode.MANAGED as the fallback, a non-empty result s goes
		// through WlanOpMode.convert(s), and only an empty result returns MANAGED directly.
		String defVal = file.getStringValue(XPATH_OPERATIONMODE, defaultValue.xmlValue());
		// An empty lookup result is never passed to convert; the enum constant given as the
		// fallback is returned instead.
		if (!defVal.isEmpty()) {
			return WlanOpMode.convert(defVal);
		} else {
			return defaultValue;
		}
	}

	private String readESSID(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_ESSID, defaultValue);
	}

	private String readIp(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_IP, defaultValue);
	}

	private String readNetmask(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_NETMASK, defaultValue);
	}

	private WlanDhcpType readDhcp(SchemaFile file, WlanDhcpType defaultValue) {
		// The same string round trip as readOperatingMode: WlanDhcpType.CLIENT from readDefaults
		// goes in as its xmlValue, and a non-empty result is mapped back through convert.
		String defVal = file.getStringValue(XPATH_DHCP, defaultValue.xmlValue());
		if (!defVal.isEmpty()) {
			return WlanDhcpType.convert(defVal);
		} else {
			return defaultValue;
		}
	}

	private WlanAuthMode readAuthenticationMode(SchemaFile file, WlanAuthMode defaultValue) {
		// The WPAPSK fallback travels as text; an empty result keeps the WlanAuthMode constant
		// itself.
		String defVal = file.getStringValue(XPATH_AUTHENTICATIONMODE, defaultValue.xmlValue());
		if (!defVal.isEmpty()) {
			return WlanAuthMode.convert(defVal);
		} else {
			return defaultValue;
		}
	}

	/**
	 * Integer settings go through getIntegerValue with an int fallback, so no conversion step is
	 * needed here.
	 */
	private int readchannel(SchemaFile file, int defaultValue) {
		return file.getIntegerValue(XPATH_CHANNEL, defaultValue);
	}

	private int readPriority(SchemaFile file, int defaultValue) {
		return file.getIntegerValue(XPATH_PRIORITY, defaultValue);
	}

	private WlanWPAKeyType readWpaPSKKeyType(SchemaFile file, WlanWPAKeyType defaultValue) {
		// Key type settings share one pattern: the PASSPHRASE fallback from readDefaults is sent
		// as its xmlValue, a non-empty result is parsed by WlanWPAKeyType.convert, and an empty
		// result returns PASSPHRASE unchanged.
		String defVal = file.getStringValue(XPATH_WPAPSKKEYTYPE, defaultValue.xmlValue());
		if (!defVal.isEmpty()) {
			return WlanWPAKeyType.convert(defVal);
		} else {
			return defaultValue;
		}
	}

	private String readWpaPSKPassphraseKey(SchemaFile file, String defaultValue) {
		// Passphrase and hex key are read separately, although the schema places them in one
		// xs:choice; both fields of WLANDefaults are filled either way.
		return file.getStringValue(XPATH_WPAPSKPASSPHRASEKEY, defaultValue);
	}

	private String readWpaPSKHexKey(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_WPAPSKHEXKEY, defaultValue);
	}

	private String readServerIp(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_SERVERIP, defaultValue);
	}

	/**
	 * The port is read as an int; readDefaults supplies 0 as its fallback.
	 */
	private int readServerPort(SchemaFile file, int defaultValue) {
		return file.getIntegerValue(XPATH_SERVERPORT, defaultValue);
	}

	private String readServerPwd(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_SERVERPWD, defaultValue);
	}

	private String readRadiusServerCert(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_RADIUSSERVERCERT, defaultValue);
	}

	private String readRadiusPrivateKey(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_RADIUSPRIVATEKEY, defaultValue);
	}

	private WlanWPAKeyType readRadiusPrivateKeyType(SchemaFile file, WlanWPAKeyType defaultValue) {
		// Same key type pattern as readWpaPSKKeyType, applied to the server certificate's private
		// key.
		String defVal = file.getStringValue(XPATH_RADIUSPRIVATEKEYTYPE, defaultValue.xmlValue());
		if (!defVal.isEmpty()) {
			return WlanWPAKeyType.convert(defVal);
		} else {
			return defaultValue;
		}
	}

	private String readRadiusPrivateKeyPwd(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_RADIUSPRIVATEKEYPWD, defaultValue);
	}

	private String readRadiusPrivateKeyHex(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_RADIUSPRIVATEKEYHEX, defaultValue);
	}

	private String readWpaCaCert(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_WPACACERT, defaultValue);
	}

	private String readClientCert(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_CLIENTCERT, defaultValue);
	}

	private String readPrivateKey(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_PRIVATEKEY, defaultValue);
	}

	private WlanWPAKeyType readPrivateKeyType(SchemaFile file, WlanWPAKeyType defaultValue) {
		// Same key type pattern, applied to the client certificate's private key.
		String defVal = file.getStringValue(XPATH_PRIVATEKEYTYPE, defaultValue.xmlValue());
		if (!defVal.isEmpty()) {
			return WlanWPAKeyType.convert(defVal);
		} else {
			return defaultValue;
		}
	}

	private String readPrivateKeyPwd(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_PRIVATEKEYPWD, defaultValue);
	}

	private String readPrivateKeyHex(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_PRIVATEKEYHEX, defaultValue);
	}

	private String readAnonymUsername(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_ANONYMUSERNAME, defaultValue);
	}

	private String readUsername(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_USERNAME, defaultValue);
	}

	private WlanWPAKeyType readKeyType(SchemaFile file, WlanWPAKeyType defaultValue) {
		// Same key type pattern, applied to the user credentials in wlanWPAeapUser.
		String defVal = file.getStringValue(XPATH_KEYTYPE, defaultValue.xmlValue());
		if (!defVal.isEmpty()) {
			return WlanWPAKeyType.convert(defVal);
		} else {
			return defaultValue;
		}
	}

	private String readPassphraseKey(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_PASSPHRASEKEY, defaultValue);
	}

	private String readHexKey(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_HEXKEY, defaultValue);
	}

	private String readNone(SchemaFile file, String defaultValue) {
		return file.getStringValue(XPATH_NONE, defaultValue);
	}

	private int readPeapVersion(SchemaFile file, int defaultValue) {
		// PEAP version and label both use getIntegerValue with an int fallback, which is 0 in
		// readDefaults.
		return file.getIntegerValue(XPATH_PEAPVERSION, defaultValue);
	}

	private int readPeapLabel(SchemaFile file, int defaultValue) {
		return file.getIntegerValue(XPATH_PEAPLABEL, defaultValue);
	}

	private WlanWPAeapAuthTypeToken readEapAuthType(SchemaFile file, WlanWPAeapAuthTypeToken defaultValue) {
		// WlanWPAeapAuthTypeToken.NONE goes in as its xmlValue; a non-empty result is converted,
		// and an empty one returns NONE itself.
		String defVal = file.getStringValue(XPATH_EAPAUTHTYPE, defaultValue.xmlValue());
		if (!defVal.isEmpty()) {
			return WlanWPAeapAuthTypeToken.convert(defVal);
		} else {
			return defaultValue;
		}
	}
}
