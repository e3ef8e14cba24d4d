/*
 * Supplies the LIN-specific keys that the shared database panel uses for its approve-button
 * property event and its stored search, tab and channel-selection settings; every getter returns
 * one of the constants below.
 */
package de.braveto.bpng.client.dbsignal.lin.ui;

import de.braveto.bpng.client.dbsignal.DBPanel;

public class LinDBPanel extends DBPanel {

    /**
     * Listeners registered on the panel can match on this name to tell when the approve button was
     * pressed.
     */
    public static final String PROP_APPROVE_BUTTON_PRESSED = "LinDBPanelApproveButtonPressed";

    /**
     * The LDF prefix keeps these stored settings apart from the keys another panel type returns.
     */
    private static final String PREF_SEARCH_NODE = "LDF.SearchOption.Node";
    private static final String PREF_SEARCH_FRAME = "LDF.SearchOption.Frame";
    private static final String PREF_SEARCH_SIGNAL = "LDF.SearchOption.Signal";
    private static final String PREF_TAB_NUMBER = "LDF.View.TabNumber";
    private static final String PREF_SEARCH_STRING = "LDF.Search.searchString";
    private static final String PREF_CHANNEL_SELECTION = "LDF.ChannelSelection.displayString";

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
