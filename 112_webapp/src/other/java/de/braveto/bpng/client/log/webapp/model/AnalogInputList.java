/*
 * Holds analog inputs as an observable signal list for the web app model. AnalogInput positions
 * are never compared here, so the multiplexer check reports false for every pair.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.xml.model.AnalogInput;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class AnalogInputList extends SignalList<AnalogInput> {
    /**
     * A pipe-delimited list of the binding factories that use this class. Analog inputs appear in
     * all eight web app bindings, v01 through v08.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v02Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v03Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v04Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v05Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|";

    public AnalogInputList() {
    }

    /**
     * Each call returns a new, empty observable list backed by an ArrayList, so additions and
     * removals notify the list's listeners.
     */
    public static ObservableList<AnalogInput> createSignalList() {
        return ObservableCollections.observableList(new ArrayList());
    }

    protected ObservableList<AnalogInput> createSignalListInternal() {
        return createSignalList();
    }

    /**
     * Returns false for any mux and signal, so no analog input is ever reported as covered by
     * another.
     */
    protected boolean checkMuxContainsSignalPositions(AnalogInput mux, AnalogInput signal) {
        return false;
    }
}
