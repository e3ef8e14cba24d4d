/*
 * Holds logger signals in an observable list through SignalList, with no multiplexer matching.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class LoggerSignalList extends SignalList<LoggerSignal> {

	/**
	 * Covers bindings v06 to v09 only, like the GPS list.
	 */
	public static final String JiBX_bindingList = "|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v09Factory|";

	public static ObservableList<LoggerSignal> createSignalList() {
		return ObservableCollections.observableList(new ArrayList<LoggerSignal>());
	}

	@Override
	protected ObservableList<LoggerSignal> createSignalListInternal() {
		return createSignalList();
	}

	@Override
	protected boolean checkMuxContainsSignalPositions(LoggerSignal mux, LoggerSignal signal) {
		// Always false, so any logger signal flagged as multiplexed ends in a severe log entry in
		// resetMuxList.
		return false;
	}
}
