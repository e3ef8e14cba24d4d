/*
 * Turns a list of POSIX time zone strings into combo box entries and maps the chosen entry back to
 * its POSIX string. Each string is shown with its description from the Windows time zone list if
 * one matches, or else with a name from converting it. Converted names are kept in
 * tempTimeZoneList during construction, so the reverse lookup in getPosixTZOfItem can also resolve
 * entries that are not in the Windows list.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.TimeFunctions;
import de.braveto.tmlib.java.TimeZoneUtilities;

import java.util.ArrayList;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;

public class TimeZoneComboBoxModel extends DefaultComboBoxModel{
    private ArrayList<TimeZoneUtilities.TimeZonePair> windowsTimeZoneList = null;
    private ArrayList<TimeZoneUtilities.TimeZonePair> tempTimeZoneList = null;
    
    public TimeZoneComboBoxModel(ArrayList<String> timeZones) {
        windowsTimeZoneList = TimeZoneUtilities.getWindowsTimeZoneList();
        tempTimeZoneList = new ArrayList<>();
        for (String tz : timeZones) {
            // add empty string as is
            if (tz.isEmpty())
                this.addElement("");
            else {
                // get description for posix tz & add to combo box
                String displayName = getWindowsTZDisplayName(tz);
                this.addElement(displayName);
            }
        }
    }

    /**
     * The match is case-insensitive and the first matching entry wins; only strings that miss the
     * Windows list are converted and recorded.
     */
    String getWindowsTZDisplayName (String posixTZ) {
        String winTZ = "";
        
        for (int i=0; i< windowsTimeZoneList.size(); i++) {
            winTZ =  windowsTimeZoneList.get(i).posixTZ;
            if (winTZ.equalsIgnoreCase(posixTZ))
                return windowsTimeZoneList.get(i).desc;
        }
        TimeZone z = TimeFunctions.convertFromPosixTZ(posixTZ);
        
        // If TZ cannot be resolved then show the default timezone
        if (z == null) {
            z = TimeZone.getDefault();
        }
        String displayName  = z.getDisplayName(false, TimeZone.LONG);
        // The original POSIX string is stored even when the default zone stood in for it, so
        // selecting that name maps back to what was passed in, not to the default zone.
        tempTimeZoneList.add(new TimeZoneUtilities.TimeZonePair(displayName, posixTZ));
        return displayName;
    }
    
    /**
     * Lookup runs the other way from getWindowsTZDisplayName, trying Windows descriptions first;
     * it returns "" when nothing matches, which includes a null selection because
     * equalsIgnoreCase(null) is false.
     */
    String getPosixTZOfItem (String displayName) {
        String desc = "";
        
        for (int i=0; i< windowsTimeZoneList.size(); i++) {
            desc =  windowsTimeZoneList.get(i).desc;
            if (desc.equalsIgnoreCase(displayName))
                return windowsTimeZoneList.get(i).posixTZ;
        } 
        // fall back to the time zones that were converted while building the list
        for (int i=0; i< tempTimeZoneList.size(); i++) {
            desc =  tempTimeZoneList.get(i).desc;
            if (desc.equalsIgnoreCase(displayName))
                return tempTimeZoneList.get(i).posixTZ;
        }
        return "";
    }
    
    public String getPosixTZOfSelectedItem() {
        String item = (String)super.getSelectedItem();
        return getPosixTZOfItem(item);
    }    
}
