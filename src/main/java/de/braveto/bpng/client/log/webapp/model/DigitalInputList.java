/*
 * Holds digital inputs in an observable list through SignalList and never pairs them with a
 * multiplexer.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.xml.model.DigitalInput;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class DigitalInputList extends SignalList<DigitalInput> {

	/**
	 * Factory names for bindings v01 to v09, the full set of binding names getBindingName can
	 * return, each framed by '|'.
	 */
	public static final String JiBX_bindingList = "|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v02Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v03Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v04Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v05Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v09Factory|";

	public static ObservableList<DigitalInput> createSignalList() {
		return ObservableCollections.observableList(new ArrayList<DigitalInput>());
	}

	@Override
	protected ObservableList<DigitalInput> createSignalListInternal() {
		return createSignalList();
	}

	@Override
	protected boolean checkMuxContainsSignalPositions(DigitalInput mux, DigitalInput signal) {
		// Always false, so a digital input flagged as multiplexed never gets a mux, and
		// resetMuxList logs a severe message for it.
		return false;
	}
}
