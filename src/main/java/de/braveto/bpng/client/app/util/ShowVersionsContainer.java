/*
 * Parses show-versions text, made of "key=value" lines in which a line ending in "|deviceKey"
 * closes one device's block, and answers per-device version queries. parseShowVersions rebuilds
 * two maps keyed by device key, one holding each block's raw text and one its parsed pairs, and
 * both static factories assemble text and pass it there. The getters without a key read whichever
 * key the HashMap yields first, so with several devices their pick is unspecified. An absent
 * device or version key gives an empty string.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.products.InvalidProductException;

import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

public class ShowVersionsContainer {
	/**
	 * Device key to that device's parsed version keys and values; only parseShowVersions fills it,
	 * and getDeviceKeys, isEmpty and every value getter read it.
	 */
	private final HashMap<String, HashMap<String, String>> containerMap = new HashMap<>();
	/**
	 * Device key to the raw block text before its '|' marker, returned by getShowVersions; text
	 * without any '|' is stored whole under the empty key.
	 */
	private final HashMap<String, String> stringMap = new HashMap<>();

	/**
	 * Names as they appear left of '=' in a show-versions line, compared exactly after trimming.
	 */
	public static final String CLIENT_SW_VERSION = "client SW";
	public static final String MB_SN_ID = "mb SN";
	public static final String SYSTEM_HW_ID = "System HWID";
	public static final String SYSTEM_SW_ID = "System SW";
	public static final String DEVICE_SN_ID = "Device SN";
	public static final String DEVICE_AN_ID = "Device AN";
	public static final String MAINBOARD_HW_VARIANT = "mb HWVariant";
	public static final String MAINBOARD_DESCRIPTION = "mb Description";
	public static final String EXTENDED_HW_VARIANT = "ext HWVariant";
	public static final String EXTENDED_MAINBOARD_DESCRIPTION = "ext Description";
	public static final String PB_SW_ID = "PB SW";

	/**
	 * A container without any device.
	 */
	public static ShowVersionsContainer getEmpty() {
		return new ShowVersionsContainer();
	}

	/**
	 * Builds the container from the library's per-logger answer: each pair holds the logger and
	 * its show-versions text ("key=value" lines). Every logger's block is filed under its
	 * mainboard number.
	 */
	/**
	 * Builds the container from a show-versions text as the logger writes it, for example the
	 * versions.txt of a config archive.
	 */
	public static ShowVersionsContainer getShowVersionContainerFromVersionString(String versions) {
		ShowVersionsContainer container = new ShowVersionsContainer();
		container.parseShowVersions(versions);
		return container;
	}

	public static ShowVersionsContainer getShowVersionContainerForLoggerVersionPairs(OnlineLoggerInfoStringPair[] versionPairs) {
		StringBuilder versions = new StringBuilder();
		// Pairs that are null or have a null logger or text are skipped, so an array of only such
		// pairs gives an empty text and a container whose isEmpty is true.
		for (OnlineLoggerInfoStringPair pair : versionPairs) {
			if (pair == null || pair.key == null || pair.value == null) {
				continue;
			}
			// Trimming drops a trailing newline so the suffix joins the block's last line: "mb
			// SN=77\nSystem SW=2.1\n" with mbnr 77 becomes "mb SN=77\nSystem SW=2.1|77".
			String block = pair.value.trim();
			if (versions.length() > 0) {
				versions.append('\n');
			}
			// parseShowVersions takes the text after '|' on a block's last line as its device key; the logger's text may end with it already
			versions.append(block).append(block.contains("|") ? "" : "|" + pair.key.getMbnr());
		}
		ShowVersionsContainer container = new ShowVersionsContainer();
		container.parseShowVersions(versions.toString());
		return container;
	}

	/**
	 * Each call replaces everything parsed before; a null argument throws NullPointerException at
	 * the first indexOf.
	 */
	public void parseShowVersions(String versions) {
		// clear string map
		stringMap.clear();

		// Trace: "a=1\nb=2|X\nc=3|Y" stores X as "a=1\nb=2" and Y as "c=3", each value running
		// from just after the previous key's newline to the next '|'.
		int prevPos = 0;
		int pos = versions.indexOf("|", 0);
		if (pos != -1) {
			while (pos != -1) {
				int index = versions.indexOf("\n", pos);
				String key;
				if (index == -1) {
					key = versions.substring(pos + 1);
				} else {
					key = versions.substring(pos + 1, index);
				}
				String value = versions.substring(prevPos, pos);
				stringMap.put(key, value);
				// With no newline after the key, index is -1 and prevPos falls back to 0.
				prevPos = index + 1;
				pos = versions.indexOf("|", pos + 1);
			}
		} else {
			stringMap.put("", versions);
		}
		// clear container map
		containerMap.clear();

		// Pairs collect here until a line carrying '|' hands them to that line's device key.
		HashMap<String, String> versionsMap = new HashMap<>();
		StringTokenizer token = new StringTokenizer(versions, "\n");
		while (token.hasMoreTokens()) {
			String versionInfo = token.nextToken();
			if (versionInfo.isEmpty()) {
				continue;
			} else if (versionInfo.contains("=") && versionInfo.contains("|")) {
				// The key is the text before the first '=', the value runs from that '=' to the
				// '|', and the device key is everything after the '|'.
				String key = versionInfo.substring(0, versionInfo.indexOf("=")).trim();
				String value = versionInfo.substring(versionInfo.indexOf("=") + 1, versionInfo.indexOf("|")).trim();
				if (!key.isEmpty()) {
					versionsMap.put(key, value);
				}
				String deviceKey = versionInfo.substring(versionInfo.indexOf("|") + 1);
				// With an empty device key, as in "a=1|", the collected pairs are not stored and
				// are lost when the map is replaced below.
				if (deviceKey != null && !deviceKey.isEmpty()) {
					containerMap.put(deviceKey, versionsMap);
				}
				// A fresh map keeps the next device's pairs apart from the one just stored.
				versionsMap = new HashMap<>();
			} else if (versionInfo.contains("=")) {
				// A line with '=' but no '|' only adds a pair; lines without '=' are ignored.
				String key = versionInfo.substring(0, versionInfo.indexOf("=")).trim();
				String value = versionInfo.substring(versionInfo.indexOf("=") + 1).trim();
				if (!key.isEmpty()) {
					versionsMap.put(key, value);
				}
			}
		}
		// Pairs after the last '|' line survive only when no device key was found at all, so text
		// with no '|' becomes one device under the empty key.
		if (containerMap.isEmpty() && !versionsMap.isEmpty()) {
			containerMap.put("", versionsMap);
		}
	}

	public boolean containsKey(String key) {
		return containerMap.containsKey(key);
	}

	/**
	 * Keys are kept and only their pairs and raw texts are emptied, so isEmpty stays false and
	 * getDeviceKeys is unchanged.
	 */
	public void clear() {
		Set<String> deviceKeys = getDeviceKeys();
		for (String key : deviceKeys) {
			clear(key);
		}
	}

	public void clear(String key) {
		if (containerMap.containsKey(key)) {
			containerMap.get(key).clear();
		}
		if (stringMap.containsKey(key)) {
			stringMap.put(key, "");
		}
	}

	public boolean isEmpty() {
		return containerMap.isEmpty();
	}

	/**
	 * Rejoins the raw blocks with newlines in key-set order; a device key with no raw text adds an
	 * empty block.
	 */
	public String getShowVersionsString() {
		Set<String> deviceKeys = getDeviceKeys();
		StringBuilder showVersions = new StringBuilder();
		for (String key : deviceKeys) {
			showVersions.append("\n");
			showVersions.append(getShowVersions(key));
			// A lone device gets no marker, so reparsing the result files it under the empty key.
			if (!key.isEmpty() && deviceKeys.size() > 1) {
				showVersions.append("|").append(key);
			}
		}
		if (showVersions.length() > 0) {
			// Removes the newline added before the first block.
			showVersions.deleteCharAt(0);
		}
		return showVersions.toString();
	}

	public String getShowVersions(String key) {
		if (stringMap.containsKey(key)) {
			return stringMap.get(key);
		}
		return "";
	}

	/**
	 * Reads the first device the key set yields.
	 */
	public String getValue(String versionKey) {
		Set<String> deviceKeys = getDeviceKeys();
		if (!deviceKeys.isEmpty()) {
			return getValue(deviceKeys.iterator().next(), versionKey);
		}
		return "";
	}

	public String getValue(String deviceKey, String versionKey) {
		if (containerMap.containsKey(deviceKey) && containerMap.get(deviceKey).containsKey(versionKey)) {
			return containerMap.get(deviceKey).get(versionKey);
		}
		return "";
	}

	public Set<String> getDeviceKeys() {
		// Returns HashMap's live key-set view, so removing a key through it drops that device from
		// the container.
		return containerMap.keySet();
	}

	public String getHWVersion() {
		Set<String> deviceKeys = getDeviceKeys();
		if (!deviceKeys.isEmpty()) {
			return getHWVersion(deviceKeys.iterator().next());
		}
		return "";
	}

	public String getHWVersion(String key) {
		return getValue(key, SYSTEM_HW_ID);
	}

	public String getFWVersion() {
		Set<String> deviceKeys = getDeviceKeys();
		if (!deviceKeys.isEmpty()) {
			return getFWVersion(deviceKeys.iterator().next());
		}
		return "";
	}

	public String getFWVersion(String key) {
		return getValue(key, SYSTEM_SW_ID);
	}

	/**
	 * @return the power backup firmware version, empty if the device has no power backup
	 */
	public String getPBVersion() {
		Set<String> deviceKeys = getDeviceKeys();
		if (!deviceKeys.isEmpty()) {
			return getPBVersion(deviceKeys.iterator().next());
		}
		return "";
	}

	public String getPBVersion(String key) {
		return getValue(key, PB_SW_ID);
	}

	public BPDeviceType getDeviceType() {		
		// Several devices are reported as BP_TSL without reading any description; no devices give
		// BP_INVALID.
		if (containerMap.size() > 1) {
			// More than one device in connection
			return BPDeviceType.BP_TSL;
		} else {
			Set<String> deviceKeys = getDeviceKeys();
			if (!deviceKeys.isEmpty()) {
				return getDeviceType(deviceKeys.iterator().next());
			}
		}
		return BPDeviceType.BP_INVALID;
	}

	public BPDeviceType getDeviceType(String key) {
		String type = getValue(key, MAINBOARD_DESCRIPTION);
		String extType = getValue(key, EXTENDED_MAINBOARD_DESCRIPTION);
		// Both descriptions are passed, each empty when the device lacks it.
		return BPDeviceType.fromString(type, extType);
	}

	public String getMainBoardHWVariant() {
		return getValue(MAINBOARD_HW_VARIANT);
	}

	public String getMainBoardHWVariant(String mbnr) {
		return getValue(mbnr, MAINBOARD_HW_VARIANT);
	}

	public String getExtBoardHWVariant() {
		return getValue(EXTENDED_HW_VARIANT);
	}

	public String getExtBoardHWVariant(String mbnr) {
		return getValue(mbnr, EXTENDED_HW_VARIANT);
	}

	public ProductInfo getProductInfo() throws InvalidProductException {
		// Uses the first device's variants, empty when absent; InvalidProductException comes from
		// ProductInfo.createFromHexStrings.
		return ProductInfo.createFromHexStrings(getMainBoardHWVariant(), getExtBoardHWVariant());
	}

	public ProductInfo getProductInfo(String mbnr) throws InvalidProductException {
		return ProductInfo.createFromHexStrings(getMainBoardHWVariant(mbnr), getExtBoardHWVariant(mbnr));
	}

	public String getMainboardNumber() {
		Set<String> deviceKeys = getDeviceKeys();
		if (!deviceKeys.isEmpty()) {
			return getMainboardNumber(deviceKeys.iterator().next());
		}
		return "";
	}

	public String getMainboardNumber(String key) {
		return getValue(key, MB_SN_ID);
	}

	public String getSerialNumber() {
		Set<String> deviceKeys = getDeviceKeys();
		if (!deviceKeys.isEmpty()) {
			return getSerialNumber(deviceKeys.iterator().next());
		}
		return "";
	}

	public String getSerialNumber(String key) {
		return getValue(key, DEVICE_SN_ID);
	}

	public String getProductNumber() {
		Set<String> deviceKeys = getDeviceKeys();
		if (!deviceKeys.isEmpty()) {
			return getProductNumber(deviceKeys.iterator().next());
		}
		return "";
	}

	public String getProductNumber(String key) {
		return getValue(key, DEVICE_AN_ID);
	}

	/**
	 * Like the other getters without a key, it falls back to an empty string when no device was
	 * parsed.
	 */
	public String getClientVersion() {
		Set<String> deviceKeys = getDeviceKeys();
		if (!deviceKeys.isEmpty()) {
			return getClientVersion(deviceKeys.iterator().next());
		}
		return "";
	}

	public String getClientVersion(String key) {
		return getValue(key, CLIENT_SW_VERSION);
	}
}
