/*
 * Supplies the FlexRay-specific keys that the generic database panel asks for. These are one
 * property name for when the approve button is pressed, and preference keys for the node, frame
 * and signal search options, the selected tab, the search text and the channel selection. Each
 * override returns a fixed constant, so this subclass carries no state of its own.
 */
package de.braveto.bpng.client.dbsignal.flexray.ui;

import de.braveto.bpng.client.dbsignal.DBPanel;

public class FlexRayDBPanel extends DBPanel {
	/**
	 * Public, unlike the preference keys, so code outside the panel can match property-change
	 * events against this name.
	 */
	public final static String PROP_APPROVE_BUTTON_PRESSED = "FlexRayDBPanelApproveButtonPressed";

	private final static String PREF_SEARCH_NODE 					= "FBC.SearchOption.Node";
	private final static String PREF_SEARCH_FRAME 				= "FBC.SearchOption.Message";
	private final static String PREF_SEARCH_SIGNAL 				= "FBC.SearchOption.Signal";
	private final static String PREF_TAB_NUMBER 					= "FBC.View.TabNumber";
    private final static String PREF_SEARCH_STRING 				= "FBC.Search.searchString";
    private final static String PREF_CHANNEL_SELECTION 		= "FBC.ChannelSelection.displayString";

	@Override
	public String getApproveButtonPressedProperty() {
		return PROP_APPROVE_BUTTON_PRESSED;
	}

	@Override
	public String getSearchNodePref() {
		return PREF_SEARCH_NODE;
	}

	@Override
	public String getSearchFramePref() {
		return PREF_SEARCH_FRAME;
	}

	@Override
	public String getSearchSignalPref() {
		return PREF_SEARCH_SIGNAL;
	}

	@Override
	public String getTabNumberPref() {
		return PREF_TAB_NUMBER;
	}
	
	@Override
	public String getSearchStringPref() {
		return PREF_SEARCH_STRING;
	}

	@Override
	public String getChannelSelectionPref() {
		return PREF_CHANNEL_SELECTION;
	}

}
