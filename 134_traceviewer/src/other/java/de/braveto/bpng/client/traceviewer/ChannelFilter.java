package de.braveto.bpng.client.traceviewer;

import java.util.ResourceBundle;

/**
 *  Channel Filter for MeasurementChannels 
 */
public class ChannelFilter {

    //Source Name to filter for
    public String sourceChannelId;
    //Filter can be excluded from TraceLogger view
    public boolean exclude;
    //Disabled while no filter data exists for source in TMT file
    boolean disable;
    //Mouseover (over checkbox)
    boolean mouseOver;
    //Text to display
    public String displayName;
    //Sorting index
    int sortingIndex;

    public ChannelFilter(String sourceChannelId, String displayName) {
	this.sourceChannelId = sourceChannelId;
	this.exclude = true;
	this.mouseOver = false;
	this.disable = true;
	if (displayName != null) {
	    this.displayName = displayName;
	} else {
	    // Display name is derived only when none is given, so it needs sourceChannelId to be
	    // non-null.
	    this.displayName = createDisplayName();
	}
	//extract Sorting index (sortingindex starts only with 0, not with -1!)
	int hashPos = this.sourceChannelId.indexOf("#");
	if (hashPos != -1) {
	    sortingIndex = Integer.parseInt(this.sourceChannelId.substring(hashPos + 1));
	}
    }

    //Constructor which creates the display name from the source name 
    ChannelFilter(String sourceChannelId) {
	this(sourceChannelId, null);
    }
    
    /**
     * Create a nice display name 
     */
    private String createDisplayName () {

		String displayName = "";
		int hashPos = sourceChannelId.indexOf(" #");
		if (hashPos != -1) {
		    displayName = sourceChannelId.substring(0, hashPos + 2);
		    // The number after " #" is zero-based: FlexRay maps 0 to 'A', 1 to 'B'; other buses
		    // print it plus one, so "CAN #0" becomes "CAN #1".
		    int busNum = Integer.parseInt(sourceChannelId.substring(hashPos + 2));
		    if (displayName.startsWith("FlexRay")) {            	
                displayName += String.valueOf((char) ((int) 'A' + busNum));
		    } else {
		        displayName += "" + (busNum + 1);
		    }
		} else {
		    displayName = sourceChannelId;
		}
		// Runs on the derived name, so a numbered CCP_XCP channel also gets '/' in place of '_'.
		if (displayName.startsWith("CCP_XCP")) {
		    displayName = displayName.replace('_', '/');
		} else if (displayName.startsWith("MOST")) {
		    // Inserts a space after the four letters, e.g. "MOST150" becomes "MOST 150".
		    displayName = "MOST " + displayName.substring(4);
		} else if (displayName.equals("LOGGER_INTERN") || displayName.equals("LOGGER INTERN")) {
		    displayName = ResourceBundle.getBundle("de/braveto/bpng/client/traceviewer/Bundle").getString("GENERAL");
		}
		return displayName;
    }
}
