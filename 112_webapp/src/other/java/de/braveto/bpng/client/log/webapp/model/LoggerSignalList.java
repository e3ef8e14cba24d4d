/*
 * Holds logger signals as an observable signal list, and its multiplexer check reports false for
 * every pair.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class LoggerSignalList extends SignalList<LoggerSignal> {
    /**
     * Listed only for the v06, v07 and v08 binding factories, so only configs from 8.9.0 on carry
     * logger signals here.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|";

    public LoggerSignalList() {
    }

    public static ObservableList<LoggerSignal> createSignalList() {
        return ObservableCollections.observableList(new ArrayList());
    }

    protected ObservableList<LoggerSignal> createSignalListInternal() {
        return createSignalList();
    }

    protected boolean checkMuxContainsSignalPositions(LoggerSignal mux, LoggerSignal signal) {
        return false;
    }
}
