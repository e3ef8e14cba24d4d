package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.app.util.TimeZoneUtilities.TimeZoneTuple;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model whose items are display names; each name maps back to a posix time zone string
 * through the Windows list or, failing that, a temporary entry made while building.
 */
@SuppressWarnings("serial")
public class TimeZoneComboBoxModel extends DefaultComboBoxModel {
    
    // the master list of the Windows TimeZone definitions
    final private List<TimeZoneTuple> windowsTimeZoneList;
    
    
    // temporary entries for TimeZones that are not present in the windowsTimeZoneList
    final private List<TimeZoneTuple> tempTimeZoneList = new ArrayList<>();



    /**
     * Each entry of timeZones becomes one item in the same order; an empty string stays an empty
     * item and is never looked up.
     */
    public TimeZoneComboBoxModel(List<String> timeZones) {
        windowsTimeZoneList = TimeZoneUtilities.getWindowsTimeZoneList();
        
        for(String tz : timeZones) {
            if(tz.isEmpty()) {
                addElement("");
            } else {
                addElement(getWindowsTZDisplayName(tz));
            }
        }
        
        
    }
    
    /**
     * Returns the Windows TimeZone display name, if present.
     * If not present, then a temporary TimeZone based alias is defined.
     * All first calls with the same posixTZ will yield the same alias, which is needed for a ComboBox to properly select
     * the entry.
     * @param posixTZ the posixTZ string
     * @return the Windows/temporary entry display name of the time zone
     */
    private String getWindowsTZDisplayName(String posixTZ) {
        // do a case-insensitive search for the TZ in the windowsTimeZoneList
        for(TimeZoneTuple pair : windowsTimeZoneList) {
            if(pair.posixTZ.equalsIgnoreCase(posixTZ)) {
                return pair.desc;
            }
        }
        
        // this time zone is not present in the Windows list, so create a temporary entry
        TimeZone z = TimeZoneUtilities.convertFromPosixTZ(posixTZ);
        // An unconvertible posixTZ falls back to the default zone, so distinct unknown zones can
        // share one display name and map back to the first posixTZ added under it.
        if(z == null) z = TimeZone.getDefault();
        String displayName = z.getDisplayName(false, TimeZone.LONG );
        // The temporary entry is recorded so getPosixTZOfItem can map the made-up name back to its
        // posixTZ.
        tempTimeZoneList.add(new TimeZoneTuple(displayName, posixTZ, ""));
        return displayName;
    }
    
    /**
     * Windows names win over temporary ones when both match; an unknown name, including the empty
     * item, yields an empty string.
     */
    String getPosixTZOfItem(String displayName) {
        // do a case-insensitive search for the displayName in the windowsTimeZoneList first
        for(TimeZoneTuple pair : windowsTimeZoneList) {
            if(pair.desc.equalsIgnoreCase(displayName)) {
                return pair.posixTZ;
            }
        }
        
        // ...then in the list of temporary entries
        for(TimeZoneTuple pair : tempTimeZoneList) {
            if(pair.desc.equalsIgnoreCase(displayName)) {
                return pair.posixTZ;
            }
        }
        return "";
    }
    
    public String getPosixTZOfSelectedItem() {
        // A null selection is passed on as is.
        return getPosixTZOfItem( (String) super.getSelectedItem());
    }
    
}
