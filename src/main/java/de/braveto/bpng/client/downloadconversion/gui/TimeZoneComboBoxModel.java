/*
 * A Swing combo-box model that shows a readable name for each POSIX time-zone string it is given,
 * and maps the selected name back to its POSIX string. Names come from the Windows time-zone list
 * in TimeZoneUtilities. Strings missing from that list get the long name of the converted
 * TimeZone, and that pair is kept in a side list so the reverse lookup also finds it.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.TimeZoneUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;

public class TimeZoneComboBoxModel extends DefaultComboBoxModel {

    private final List<TimeZoneUtilities.TimeZoneTuple> windowsTimeZoneList;
    /**
     * Holds the name and POSIX pairs made by the fallback path of getWindowsTZDisplayName, so
     * getPosixTZOfItem can map those names back.
     */
    private final List<TimeZoneUtilities.TimeZoneTuple> tempTimeZoneList = new ArrayList<>();

    public TimeZoneComboBoxModel(List<String> timeZones) {

        // Must be loaded before the loop, because getWindowsTZDisplayName reads it.
        windowsTimeZoneList = TimeZoneUtilities.getWindowsTimeZoneList();

        for (String tz : timeZones) {
            // An empty input adds an empty entry, which the reverse lookup later maps to "".
            if (tz.isEmpty()) {
                this.addElement("");
            } else {
                this.addElement(getWindowsTZDisplayName(tz));
            }
        }
    }

    public String getWindowsTZDisplayName(String posixTZ) {

        for (TimeZoneUtilities.TimeZoneTuple pair : windowsTimeZoneList) {
            if (pair.posixTZ.equalsIgnoreCase(posixTZ)) {
                return pair.desc;
            }
        }

        TimeZone z = TimeZoneUtilities.convertFromPosixTZ(posixTZ);

        // When conversion fails, the default zone's name is shown but is still recorded with the
        // given POSIX string.
        if (z == null) {
            z = TimeZone.getDefault();
        }

        final String displayName = z.getDisplayName(false, TimeZone.LONG);
        // Each fallback call appends a pair, even for a name already present; the reverse lookup
        // returns the first match.
        tempTimeZoneList.add(new TimeZoneUtilities.TimeZoneTuple(displayName, posixTZ, ""));

        return displayName;
    }

    private String getPosixTZOfItem(String displayName) {

        for (TimeZoneUtilities.TimeZoneTuple pair : windowsTimeZoneList) {
            if (pair.desc.equalsIgnoreCase(displayName)) {
                return pair.posixTZ;
            }
        }

        for (TimeZoneUtilities.TimeZoneTuple pair : tempTimeZoneList) {
            if (pair.desc.equalsIgnoreCase(displayName)) {
                return pair.posixTZ;
            }
        }

        // Returned for any name found in neither list, such as the empty entry or a null
        // selection.
        return "";
    }

    public String getPosixTZOfSelectedItem() {
        return getPosixTZOfItem((String) super.getSelectedItem());
    }
}
