/*
 * Holds LIN signals through SignalList and matches a multiplexed signal to its multiplexer by
 * frame identifier. Each signal position needs a mux position with the same LIN ID and protected
 * LIN ID, and getMuxForSignal checks this only for a mux on the signal's channel.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.LinSignal;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class LinSignalList extends SignalList<LinSignal> {

	/**
	 * Factory names for bindings v01 to v09, pipe-separated with a '|' at both ends.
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

	public static ObservableList<LinSignal> createSignalList() {
		return ObservableCollections.observableList(new ArrayList<LinSignal>());
	}

	@Override
	protected ObservableList<LinSignal> createSignalListInternal() {
		return createSignalList();
	}

	@Override
	protected boolean checkMuxContainsSignalPositions(LinSignal mux, LinSignal signal) {
		// All positions must be found, and the first miss ends the loop with false. A signal
		// without positions matches.
		boolean allPositionsFound = true;
		for (LinPositionField signalPosition : signal.getPositionList()) {
			if (!checkMuxContainsSignalPosition(mux, signalPosition)) {
				allPositionsFound = false;
				break;
			}
		}
		return allPositionsFound;
	}

	private boolean checkMuxContainsSignalPosition(LinSignal mux, LinPositionField signalPosition) {
		for (LinPositionField muxPosition : mux.getPositionList()) {
			// Both the plain and the protected LIN ID must be equal (==); a mux position that
			// matches on only one of them does not count.
			if (signalPosition.getLinID() == muxPosition.getLinID()
					&& signalPosition.getProtectedLinID() == muxPosition.getProtectedLinID()) {
				return true;
			}
		}
		return false;
	}
}
