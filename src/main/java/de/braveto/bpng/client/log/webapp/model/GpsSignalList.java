/*
 * Holds GPS signals in an observable list through SignalList, with no multiplexer matching.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.xml.model.GpsSignal;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class GpsSignalList extends SignalList<GpsSignal> {

	/**
	 * Covers bindings v06 to v09 only.
	 */
	public static final String JiBX_bindingList = "|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v09Factory|";

	public static ObservableList<GpsSignal> createSignalList() {
		return ObservableCollections.observableList(new ArrayList<GpsSignal>());
	}

	@Override
	protected ObservableList<GpsSignal> createSignalListInternal() {
		return createSignalList();
	}

	@Override
	protected boolean checkMuxContainsSignalPositions(GpsSignal mux, GpsSignal signal) {
		// Always false, so no GPS signal is ever paired with a mux.
		return false;
	}
}
