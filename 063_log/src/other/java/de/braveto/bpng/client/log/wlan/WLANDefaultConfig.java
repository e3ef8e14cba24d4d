/*
 * Holds the WLAN settings as two layers: lists of allowed choices and the currently selected
 * values, both seeded by the constructor. The selected authentication mode drives the derived
 * queries. They pick the WEP or the WPA variant of the key input type and key length, or fall back
 * to null or an empty set for other modes. getValidKeyRange combines mode, input type and length
 * into the allowed key length range, reading the WPA passphrase pair for WPA passphrases.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.TreeSet;

public class WLANDefaultConfig extends DefaultConfig {

	/**
	 * Choice lists are returned by reference from their getters, so callers that change them
	 * change this config; the list setters replace the whole reference.
	 */
	ArrayList<String> operatingModeList = new ArrayList<String>();
	ArrayList<String> dhcpModeList = new ArrayList<String>();
	/**
	 * Starts with every AuthMode constant and is handed out directly by getAuthenticationModeList
	 * for any operating mode other than Ad-hoc.
	 */
	Set<AuthMode> authenticationModeList = EnumSet.allOf(AuthMode.class);
	ArrayList<String> wepKeyInputTypeList = new ArrayList<String>();
	ArrayList<String> wepKeyLengthList = new ArrayList<String>();
	ArrayList<String> wpaKeyInputTypeList = new ArrayList<String>();
	ArrayList<String> wpaKeyLengthList = new ArrayList<String>();
	Integer wpaHexKeyLength = 64;
	/**
	 * Lower and upper bound of a WPA passphrase length, used by getValidKeyRange when the WPA
	 * input type is passphrase.
	 */
	TMPair<Integer, Integer> wpaPassphraseKeyRange = new TMPair<Integer, Integer>(8, 63);

	/**
	 * Currently selected values; dhcpMode and operatingMode get no value in the constructor and
	 * stay null until their setters run.
	 */
	String ip;
	String netmask;
	String dhcpMode;
	String networkNameEssid;
	String operatingMode;
	AuthMode authenticationMode;
	String wepKeyInputType;
	String wepKeyLength;
	String wpaKeyInputType;
	String wpaKeyLength;
	String encryptionKey;
	boolean active = false;

	/**
	 * Fills only the choice lists and the starting selections, with WPA-PSK, passphrase input and
	 * a key length of 128 chosen for both WEP and WPA.
	 */
	public WLANDefaultConfig() {
		this.networkNameEssid = "";
		this.ip = "192.168.2.1";
		this.netmask = "255.255.255.0";
		this.dhcpModeList.add("client");
		this.dhcpModeList.add("off");
		this.operatingModeList.add("Managed");
		this.authenticationMode = AuthMode.WpaPsk;
		this.wepKeyInputTypeList.add("passphrase");
		this.wepKeyInputTypeList.add("ASCII");
		this.wepKeyInputTypeList.add("hexadecimal");
		this.wepKeyLengthList.add("64");
		this.wepKeyLengthList.add("128");
		this.wpaKeyInputTypeList.add("hexadecimal");
		this.wpaKeyInputTypeList.add("passphrase");
		this.wpaKeyLengthList.add("64");
		this.wpaKeyLengthList.add("128");
		this.wepKeyInputType = "passphrase";
		this.wepKeyLength = "128";
		this.wpaKeyInputType = "passphrase";
		this.wpaKeyLength = "128";
		this.encryptionKey = "";
	}

	public AuthMode getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(AuthMode authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	/**
	 * The Ad-hoc match ignores case, so "ad-hoc" and "AD-HOC" both yield the fresh set of three
	 * WEP modes; a null opMode falls to the full shared set.
	 */
	public Set<AuthMode> getAuthenticationModeList(String opMode) {
		if ("Ad-hoc".equalsIgnoreCase(opMode)) {
			return EnumSet.of(AuthMode.WepOpen, AuthMode.WepOpenNoAuth, AuthMode.WepSharedKey);
		} else
			return authenticationModeList;
	}

	/**
	 * The TreeSet copy sorts by String order, so the WEP types come back as ASCII, hexadecimal,
	 * passphrase (uppercase sorts first), and changes to it do not reach the stored list.
	 */
	public Set<String> getKeyTypeList(AuthMode authMode) {
		if (AuthMode.isWep(authMode)) {
			return (new TreeSet<String>(getWepKeyInputTypeList()));
		} else if (AuthMode.isWpa(authMode)) {
			return (new TreeSet<String>(getWpaKeyInputTypeList()));
		} else {
			// Collections.emptySet is immutable, so callers cannot add to the result for modes
			// that are neither WEP nor WPA.
			return Collections.emptySet();
		}
	}

	/**
	 * Sorting is textual, so "128" comes before "64".
	 */
	public Set<String> getKeyLengthList(AuthMode authMode) {
		if (AuthMode.isWep(authMode)) {
			return (new TreeSet<String>(getWepKeyLengthList()));
		} else if (AuthMode.isWpa(authMode)) {
			return (new TreeSet<String>(getWpaKeyLengthList()));
		} else {
			return Collections.emptySet();
		}
	}

	/**
	 * Returns whichever of the WEP or WPA key lengths matches the selected mode, so changing the
	 * mode alone changes the result.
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

	public ArrayList<String> getDhcpModeList() {
		return dhcpModeList;
	}

	public void setDhcpModeList(ArrayList<String> dhcpModeList) {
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

	public ArrayList<String> getOperatingModeList() {
		return operatingModeList;
	}

	public void setOperatingModeList(ArrayList<String> operatingModeList) {
		this.operatingModeList = operatingModeList;
	}

	public ArrayList<String> getWepKeyInputTypeList() {
		return wepKeyInputTypeList;
	}

	public void setWepKeyInputTypeList(ArrayList<String> wepKeyInputTypeList) {
		this.wepKeyInputTypeList = wepKeyInputTypeList;
	}

	public ArrayList<String> getWepKeyLengthList() {
		return wepKeyLengthList;
	}

	public void setWepKeyLengthList(ArrayList<String> wepKeyLengthList) {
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

	public ArrayList<String> getWpaKeyInputTypeList() {
		return wpaKeyInputTypeList;
	}

	public void setWpaKeyInputTypeList(ArrayList<String> wpaKeyInputTypeList) {
		this.wpaKeyInputTypeList = wpaKeyInputTypeList;
	}

	public String getWpaKeyLength() {
		return wpaKeyLength;
	}

	public void setWpaKeyLength(String wpaKeyLength) {
		this.wpaKeyLength = wpaKeyLength;
	}

	public ArrayList<String> getWpaKeyLengthList() {
		return wpaKeyLengthList;
	}

	public void setWpaKeyLengthList(ArrayList<String> wpaKeyLengthList) {
		this.wpaKeyLengthList = wpaKeyLengthList;
	}

	public TMPair<Integer, Integer> getWpaPassphraseKeyRange() {
		return wpaPassphraseKeyRange;
	}

	public void setWpaPassphraseKeyRange(TMPair<Integer, Integer> wpaPassphraseKeyRange) {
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

	String getKeyType() {
		if (AuthMode.isWep(authenticationMode)) {
			return getWepKeyInputType();
		} else if (AuthMode.isWpa(authenticationMode)) {
			return getWpaKeyInputType();
		} else {
			return null;
		}
	}

	/**
	 * Counts bits per typed character, 4 for each hexadecimal digit and 8 for any other input
	 * type, including ASCII and null.
	 */
	private int tokenSize(String keyType) {
		if ("hexadecimal".equals(keyType))
			return 4;

		return 8;
	}

	// key length without the 24-bit initialisation vector
	private int bitCount(String keyLength) {
		return Integer.parseInt(keyLength) - 24;
	}

	/**
	 * For WEP with a non-passphrase type the range is exact, for example 128 with hexadecimal
	 * gives (128 - 24) / 4 = 26 characters, and 64 with ASCII gives 40 / 8 = 5.
	 */
	TMRange<Integer> getValidKeyRange(AuthMode authMode, String keyType, String keyLength) {
		if (AuthMode.isWep(authMode)) {
			// Passphrase input has no length limit here, so the range spans 0 to
			// Integer.MAX_VALUE.
			if ("passphrase".equals(keyType))
				return new TMRange<Integer>(0, Integer.MAX_VALUE);

			// keyLength must parse as an integer or parseInt throws NumberFormatException.
			int size = bitCount(keyLength) / tokenSize(keyType);
			return new TMRange<Integer>(size, size);
		} else if (AuthMode.isWpa(authMode)) {
			if ("passphrase".equals(keyType)) {
				return new TMRange<Integer>(getWpaPassphraseKeyRange());
			}

			// Non-passphrase WPA keys get a fixed 64-character range whatever keyLength is.
			return new TMRange<Integer>(64, 64);
		} else {
			return new TMRange<Integer>(0, Integer.MAX_VALUE);
		}
	}
}
