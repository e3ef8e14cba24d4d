/*
 * Holds GPS signals as an observable signal list, and its multiplexer check reports false for
 * every pair.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.xml.model.GpsSignal;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class GpsSignalList extends SignalList<GpsSignal> {
    /**
     * Listed only for the v06, v07 and v08 binding factories, that is, for config versions from
     * 8.9.0 on as WebAppFeature picks them.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|";

    public GpsSignalList() {
    }

    public static ObservableList<GpsSignal> createSignalList() {
        return ObservableCollections.observableList(new ArrayList());
    }

    protected ObservableList<GpsSignal> createSignalListInternal() {
        return createSignalList();
    }

    protected boolean checkMuxContainsSignalPositions(GpsSignal mux, GpsSignal signal) {
        return false;
    }
}
