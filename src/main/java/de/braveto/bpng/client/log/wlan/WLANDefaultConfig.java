/*
 * Holds the settings for a wireless network interface, filled with defaults on construction, and
 * derives which authentication modes, key input types, key lengths and key sizes a form may offer.
 * Mode-dependent methods branch on AuthMode.isWep and AuthMode.isWpa, then read either the WEP or
 * the WPA fields. getKeyType and getKeyLength give the values for the stored authentication mode
 * in the form getValidKeyRange takes, and getValidKeyRange turns a mode, key type and key length
 * into the allowed key size.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@Deprecated
public class WLANDefaultConfig extends DefaultConfig {
	private boolean active;

	private String networkNameEssid;
	private String operatingMode;
	private List<String> operatingModeList;
	private String ip;
	private String netmask;
	private String dhcpMode;
	private List<String> dhcpModeList;
	
	/**
	 * Starts as every AuthMode constant; the reference is final but the EnumSet itself is mutable
	 * and is handed out directly by getAuthenticationModeList.
	 */
	private final Set<AuthMode> authenticationModeList;
	private AuthMode authenticationMode;
	private Integer wpaHexKeyLength;
	private List<String> wpaKeyInputTypeList;
	private List<String> wpaKeyLengthList;
	private List<String> wepKeyInputTypeList;
	private List<String> wepKeyLengthList;
	private String wpaKeyInputType;
	private String wpaKeyLength;
	private String wepKeyInputType;
	private String wepKeyLength;
	private String encryptionKey;

	/**
	 * Bounds of 8 and 63 returned by getValidKeyRange for WPA passphrases; the setter swaps in a
	 * new range object.
	 */
	private TMRange<Integer> wpaPassphraseKeyRange = new TMRange<Integer>(8, 63);

	/**
	 * dhcpMode and operatingMode are not assigned here, so their getters return null until set;
	 * the authentication mode starts as WpaPsk and both WEP and WPA default to passphrase input
	 * with length 128.
	 */
	public WLANDefaultConfig() {
		authenticationModeList = EnumSet.allOf(AuthMode.class);

		wpaHexKeyLength = 64;

		dhcpModeList = new ArrayList<String>();
		operatingModeList = new ArrayList<String>();
		wpaKeyLengthList = new ArrayList<String>();
		wpaKeyInputTypeList = new ArrayList<String>();
		wepKeyLengthList = new ArrayList<String>();
		wepKeyInputTypeList = new ArrayList<String>();
		active = false;
		networkNameEssid = "";
		ip = "192.168.2.1";
		netmask = "255.255.255.0";
		dhcpModeList.add("client");
		dhcpModeList.add("off");
		operatingModeList.add("Managed");
		authenticationMode = AuthMode.WpaPsk;
		wepKeyInputTypeList.add("passphrase");
		wepKeyInputTypeList.add("ASCII");
		wepKeyInputTypeList.add("hexadecimal");
		wepKeyLengthList.add("64");
		wepKeyLengthList.add("128");
		wpaKeyInputTypeList.add("hexadecimal");
		wpaKeyInputTypeList.add("passphrase");
		wpaKeyLengthList.add("64");
		wpaKeyLengthList.add("128");
		wepKeyInputType = "passphrase";
		wepKeyLength = "128";
		wpaKeyInputType = "passphrase";
		wpaKeyLength = "128";
		encryptionKey = "";
	}

	public AuthMode getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(AuthMode authenticationMode) {
		this.authenticationMode = authenticationMode;
	}
	
	/**
	 * Matches "Ad-hoc" ignoring case and then returns a new set of the three WEP modes; any other
	 * value, null included, returns the shared field, so a caller changing it changes this config.
	 */
	public Set<AuthMode> getAuthenticationModeList(String opMode) {
		if ("Ad-hoc".equalsIgnoreCase(opMode)) {
			return EnumSet.of(AuthMode.WepOpen, AuthMode.WepOpenNoAuth, AuthMode.WepSharedKey);			
		} else {
			return authenticationModeList;
		}
	}
	
	/**
	 * Copies into a TreeSet, so the result is a sorted, duplicate-free set the caller can change
	 * without touching the stored list; for WEP that order is ASCII, hexadecimal, passphrase.
	 */
	public Set<String> getKeyTypeList(AuthMode authMode) {
		if (AuthMode.isWep(authMode)) {
			return new TreeSet<String>(getWepKeyInputTypeList());
		} else if (AuthMode.isWpa(authMode)) {
			return new TreeSet<String>(getWpaKeyInputTypeList());
		} else {
			return Collections.emptySet();
		}
	}
	
	/**
	 * Same pattern as getKeyTypeList, applied to the length lists; note the sort is by string, so
	 * "128" comes before "64".
	 */
	public Set<String> getKeyLengthList(AuthMode authMode) {
		if (AuthMode.isWep(authMode)) {
			return new TreeSet<String>(getWepKeyLengthList());
		} else if (AuthMode.isWpa(authMode)) {
			return new TreeSet<String>(getWpaKeyLengthList());
		} else {
			return Collections.emptySet();
		}		
	}


	/**
	 * Uses the stored authentication mode; returns null when AuthMode reports it as neither WEP
	 * nor WPA.
	 */
	public String getKeyLength() {
		if (AuthMode.isWep(authenticationMode)) {
			return getWepKeyLength();
		} else if (AuthMode.isWpa(authenticationMode)) {
			return getWpaKeyLength();
		} else {
			return null;
		}		
	}
	
	public String getDhcpMode() {
		return dhcpMode;
	}

	public void setDhcpMode(String dhcpMode) {
		this.dhcpMode = dhcpMode;
	}

	/**
	 * List getters return the live list and list setters store the given reference, so edits
	 * through either side change this config.
	 */
	public List<String> getDhcpModeList() {
		return dhcpModeList;
	}

	public void setDhcpModeList(List<String> dhcpModeList) {
		this.dhcpModeList = dhcpModeList;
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

	public String getNetworkNameEssid() {
		return networkNameEssid;
	}

	public void setNetworkNameEssid(String networkNameEssid) {
		this.networkNameEssid = networkNameEssid;
	}

	public String getOperatingMode() {
		return operatingMode;
	}

	public void setOperatingMode(String operatingMode) {
		this.operatingMode = operatingMode;
	}

	public List<String> getOperatingModeList() {
		return operatingModeList;
	}

	public void setOperatingModeList(List<String> operatingModeList) {
		this.operatingModeList = operatingModeList;
	}


	public List<String> getWepKeyInputTypeList() {
		return wepKeyInputTypeList;
	}

	public void setWepKeyInputTypeList(List<String> wepKeyInputTypeList) {
		this.wepKeyInputTypeList = wepKeyInputTypeList;
	}

	public List<String> getWepKeyLengthList() {
		return wepKeyLengthList;
	}

	public void setWepKeyLengthList(List<String> wepKeyLengthList) {
		this.wepKeyLengthList = wepKeyLengthList;
	}

	public Integer getWpaHexKeyLength() {
		return wpaHexKeyLength;
	}

	public void setWpaHexKeyLength(Integer wpaHexKeyLength) {
		this.wpaHexKeyLength = wpaHexKeyLength;
	}

	public String getWpaKeyInputType() {
		return wpaKeyInputType;
	}

	public void setWpaKeyInputType(String wpaKeyInputType) {
		this.wpaKeyInputType = wpaKeyInputType;
	}

	public List<String> getWpaKeyInputTypeList() {
		return wpaKeyInputTypeList;
	}

	public void setWpaKeyInputTypeList(List<String> wpaKeyInputTypeList) {
		this.wpaKeyInputTypeList = wpaKeyInputTypeList;
	}

	public String getWpaKeyLength() {
		return wpaKeyLength;
	}

	public void setWpaKeyLength(String wpaKeyLength) {
		this.wpaKeyLength = wpaKeyLength;
	}

	public List<String> getWpaKeyLengthList() {
		return wpaKeyLengthList;
	}

	public void setWpaKeyLengthList(List<String> wpaKeyLengthList) {
		this.wpaKeyLengthList = wpaKeyLengthList;
	}


	public TMRange<Integer> getWpaPassphraseKeyRange() {
		return wpaPassphraseKeyRange;
	}

	public void setWpaPassphraseKeyRange(TMRange<Integer> wpaPassphraseKeyRange) {
		this.wpaPassphraseKeyRange = wpaPassphraseKeyRange;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getEncryptionKey() {
		return encryptionKey;
	}

	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}

	public String getWepKeyInputType() {
		return wepKeyInputType;
	}

	public void setWepKeyInputType(String wepKeyInputType) {
		this.wepKeyInputType = wepKeyInputType;
	}

	public String getWepKeyLength() {
		return wepKeyLength;
	}

	public void setWepKeyLength(String wepKeyLength) {
		this.wepKeyLength = wepKeyLength;
	}

	/**
	 * Counterpart of getKeyLength for the input type, with the same null result for modes that are
	 * neither WEP nor WPA.
	 */
	String getKeyType() {
		if (AuthMode.isWep(authenticationMode)) {
			return getWepKeyInputType();
		} else if (AuthMode.isWpa(authenticationMode)) {
			return getWpaKeyInputType();
		} else {
			return null;
		}
	}

	// bits per key character: 4 for hex digits, 8 otherwise
	private int tokenSize(String keyType) {
		// Any other value, including ASCII, passphrase or null, counts as 8 bits.
		if ("hexadecimal".equals(keyType)) {
			return 4;
		} else {
			return 8;
		}
	}
	
	// key bits without the 24-bit initialization vector
	private int bitCount(String keyLength) {
		// A non-numeric string makes parseInt throw NumberFormatException; null gives 0, which
		// leads to a key size of 0.
		if (keyLength != null) {
			return Integer.parseInt(keyLength) - 24;			
		} else {
			return 0;
		}
	}
	
	/**
	 * Returns the allowed key size as a range; passphrase WEP keys and modes that are neither WEP
	 * nor WPA accept any length from 0 to Integer.MAX_VALUE.
	 */
	TMRange<Integer> getValidKeyRange(AuthMode authMode, String keyType, String keyLength) {
		if (AuthMode.isWep(authMode)) {
			if ("passphrase".equals(keyType)) {
				return new TMRange<Integer>(0, Integer.MAX_VALUE);
			} else {
				// For example, WEP 128 hexadecimal gives (128 - 24) / 4 = 26 characters and ASCII
				// gives 104 / 8 = 13; WEP 64 gives 10 and 5.
				int size = bitCount(keyLength) / tokenSize(keyType);
				return new TMRange<Integer>(size, size);
			}
		} else if (AuthMode.isWpa(authMode)) {
			if ("passphrase".equals(keyType)) {
				return getWpaPassphraseKeyRange();
			} else {
				// Any non-passphrase WPA key type gets a fixed size of 64 characters; keyLength is
				// not read on this path.
				return new TMRange<Integer>(64, 64);
			}
		} else {
			return new TMRange<Integer>(0, Integer.MAX_VALUE);
		}		
	}
}
