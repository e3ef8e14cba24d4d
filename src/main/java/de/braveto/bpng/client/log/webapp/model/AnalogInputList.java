/*
 * Holds analog inputs in an observable list through SignalList and never pairs them with a
 * multiplexer.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.xml.model.AnalogInput;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class AnalogInputList extends SignalList<AnalogInput> {

	/**
	 * Pipe-delimited factory names for bindings v01 to v09, the same binding names getBindingName
	 * can return; each entry has '|' on both sides.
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

	public static ObservableList<AnalogInput> createSignalList() {
		return ObservableCollections.observableList(new ArrayList<AnalogInput>());
	}

	@Override
	protected ObservableList<AnalogInput> createSignalListInternal() {
		return createSignalList();
	}

	@Override
	protected boolean checkMuxContainsSignalPositions(AnalogInput mux, AnalogInput signal) {
		// Always false, so getMuxForSignal never finds a multiplexer for an analog input, and
		// resetMuxList logs a severe message for any input flagged as multiplexed.
		return false;
	}
}
