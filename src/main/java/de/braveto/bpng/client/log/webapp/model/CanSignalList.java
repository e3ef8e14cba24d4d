/*
 * Holds CAN signals through SignalList and matches a multiplexed signal to its multiplexer by CAN
 * identifier and type. checkMuxContainsSignalPositions walks the signal's positions, and for each
 * one checkMuxContainsSignalPosition scans the mux's positions. SignalList.getMuxForSignal calls
 * it only for a mux on the same channel as the signal.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class CanSignalList extends SignalList<CanSignal> {

	/**
	 * Factory names for bindings v01 to v09, pipe-separated with a leading and trailing '|'.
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

	public static ObservableList<CanSignal> createSignalList() {
		return ObservableCollections.observableList(new ArrayList<CanSignal>());
	}

	@Override
	protected ObservableList<CanSignal> createSignalListInternal() {
		return createSignalList();
	}

	@Override
	protected boolean checkMuxContainsSignalPositions(CanSignal mux, CanSignal signal) {
		// Every signal position must find a match, and the loop stops at the first miss. A signal
		// with an empty position list therefore matches any mux on its channel.
		boolean allPositionsFound = true;
		for (CanPositionField signalPosition : signal.getPositionList()) {
			if (!checkMuxContainsSignalPosition(mux, signalPosition)) {
				allPositionsFound = false;
				break;
			}
		}
		return allPositionsFound;
	}

	private boolean checkMuxContainsSignalPosition(CanSignal mux, CanPositionField signalPosition) {
		for (CanPositionField muxPosition : mux.getPositionList()) {
			// Only CAN ID and CAN type are compared, both with ==. A signal position with ID 0x100
			// matches a mux position with ID 0x100 of the same type; if the IDs are equal but the
			// types differ, it does not match.
			if (signalPosition.getCanID() == muxPosition.getCanID()
					&& signalPosition.getCantype() == muxPosition.getCantype()) {
				return true;
			}
		}
		return false;
	}
}
