package de.braveto.bpng.client.log.zone;

import de.braveto.tmlib.java.TimeZoneUtilities;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

/**
 * The timeZone attribute in a BPNGLog configuration file uses the POSIX format
 * to describe time zones. This model displays the time zone display names of
 * the given list of time zone pairs and maps them to their POSIX time zones.
 *
 */
public class TimeZoneComboboxModel extends DefaultComboBoxModel {

	/**
	 * The list passed in is kept by reference, not copied.
	 */
	ArrayList<TimeZoneUtilities.TimeZonePair> timezones = new ArrayList<>();

	public TimeZoneComboboxModel(ArrayList<TimeZoneUtilities.TimeZonePair> timeZones) {
		timezones = timeZones;

		// The combo items are the descriptions, so two pairs with the same desc cannot be told
		// apart.
		for (TimeZoneUtilities.TimeZonePair tz : timeZones) {
			addElement(tz.desc);
		}
	}

	/**
	 * Returns the POSIX string of the first pair whose desc matches the selection. With nothing
	 * selected, or no match, it falls back to the hard-coded default.
	 */
	public String getPosixTZOfSelectedItem() {
		String tzDesc = (String) super.getSelectedItem();
		String posixTZ = "WEuropeStandardTime-1"; // default
		for (TimeZoneUtilities.TimeZonePair tz : timezones) {
			if (tz.desc.equals(tzDesc)) {
				return tz.posixTZ;
			}
		}
		return posixTZ;
	}

	/**
	 * @param posixTZ PosixTZ to match with the POSIX timezone. Only trimmed, not lowercased.
	 */
	public void selectItemByPosixTZ(String posixTZ) {
		for (TimeZoneUtilities.TimeZonePair tz : timezones) {
			String storedPTZ = tz.posixTZ;
			// The prefix match lets a zone with no DST part, such as "X-1", select the stored
			// "X-1DST..." entry. Only the exact comparison trims the input, and a null argument
			// throws here.
			if (storedPTZ.equals(posixTZ.trim()) || storedPTZ.startsWith(posixTZ)) {
				super.setSelectedItem(tz.desc);
				break;
			}
		}
	}
}
