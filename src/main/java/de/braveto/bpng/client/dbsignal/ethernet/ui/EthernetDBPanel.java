/*
 * Ethernet variant of the signal database panel. It only supplies, through its overridden getters,
 * the property name and preference keys that the base DBPanel asks for.
 */
package de.braveto.bpng.client.dbsignal.ethernet.ui;

import de.braveto.bpng.client.dbsignal.DBPanel;

public class EthernetDBPanel extends DBPanel {
    /**
     * Public so that code outside the panel, such as a registered PropertyChangeListener, can
     * compare a property change name against it.
     */
    public static final String PROP_APPROVE_BUTTON_PRESSED = "EthernetDBPanelApproveButtonPressed";
    /**
     * Each key is a distinct string, so the node, frame and signal search options, the tab, the
     * search string and the channel selection are stored under separate keys.
     */
    private static final String PREF_SEARCH_NODE = "EBC.SearchOption.Node";
    private static final String PREF_SEARCH_FRAME = "EBC.SearchOption.Message";
    private static final String PREF_SEARCH_SIGNAL = "EBC.SearchOption.Signal";
    private static final String PREF_TAB_NUMBER = "EBC.View.TabNumber";
    private static final String PREF_SEARCH_STRING = "EBC.Search.searchString";
    private static final String PREF_CHANNEL_SELECTION = "EBC.ChannelSelection.displayString";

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
