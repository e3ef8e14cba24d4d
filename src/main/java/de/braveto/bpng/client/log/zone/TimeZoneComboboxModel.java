/*
 * Shows time zone descriptions in a combo box and maps between the selected description and its
 * POSIX TZ string. The constructor keeps the tuple list and adds each description as an item, so
 * both lookups scan that same list.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.app.util.TimeZoneUtilities;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class TimeZoneComboboxModel extends DefaultComboBoxModel{
    /**
     * The tuples backing the displayed descriptions, used to go from a description to its POSIX TZ
     * string and back.
     */
    List<TimeZoneUtilities.TimeZoneTuple> timezones = new ArrayList<TimeZoneUtilities.TimeZoneTuple>();
    
    public TimeZoneComboboxModel(List<TimeZoneUtilities.TimeZoneTuple> aTimezones )
    {
        timezones = aTimezones;
        for ( TimeZoneUtilities.TimeZoneTuple tz : timezones )
        {
            this.addElement( tz.desc );
        }
    }
    
    public String getPosixTZOfSelectedItem()
    {
        final String tzDesc = (String)super.getSelectedItem();
        // Returned when no tuple's description matches the selection, including when nothing is
        // selected.
        final String posixTZ = "WEuropeStandardTime-1";
        for ( TimeZoneUtilities.TimeZoneTuple tz : timezones )
        {
            if( tz.desc.equals( tzDesc ) ) {
                return tz.posixTZ;
            }
        }
        
        return posixTZ;
    }
    
    public void selectItemByPosixTZ( final String posixTZ )
    {
        for ( TimeZoneUtilities.TimeZoneTuple tz : timezones ) {
            final String storedPTZ = tz.posixTZ;            
            // The first tuple wins, either on an exact match with the trimmed argument or when its
            // stored string starts with the untrimmed argument, so a short argument can select an
            // earlier, longer entry.
            if( storedPTZ.equals( posixTZ.trim() ) || storedPTZ.startsWith( posixTZ ) ) {
                super.setSelectedItem( tz.desc );
                break;                
            }
        }
    }
}
