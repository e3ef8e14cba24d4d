/*
 * Holds FlexRay signals through SignalList and matches a multiplexed signal to its multiplexer by
 * slot timing. checkMuxContainsSignalPositions requires each signal position to have a counterpart
 * among the mux's positions, found by checkMuxContainsSignalPosition. SignalList.getMuxForSignal
 * calls this only for a mux on the signal's channel.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class FlexRaySignalList extends SignalList<FlexRaySignal> {

	/**
	 * Factory names for bindings v01 to v09, each framed by '|'.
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

	public static ObservableList<FlexRaySignal> createSignalList() {
		return ObservableCollections.observableList(new ArrayList<FlexRaySignal>());
	}

	@Override
	protected ObservableList<FlexRaySignal> createSignalListInternal() {
		return createSignalList();
	}

	@Override
	protected boolean checkMuxContainsSignalPositions(FlexRaySignal mux, FlexRaySignal signal) {
		// Returns false at the first signal position with no counterpart. An empty position list
		// yields true.
		boolean allPositionsFound = true;
		for (FlexRayPositionField signalPosition : signal.getPositionList()) {
			if (!checkMuxContainsSignalPosition(mux, signalPosition)) {
				allPositionsFound = false;
				break;
			}
		}
		return allPositionsFound;
	}

	private boolean checkMuxContainsSignalPosition(FlexRaySignal mux, FlexRayPositionField signalPosition) {
		for (FlexRayPositionField muxPosition : mux.getPositionList()) {
			// Base cycle and cycle repetition are compared with ==, and the update bit with
			// equals. A position with base cycle 2 and repetition 4 matches a mux position with 2
			// and 4 and an equal update bit; repetition 8 against 4 does not match.
			if (signalPosition.getBaseCycle() == muxPosition.getBaseCycle()
					&& signalPosition.getCycleRepetition() == muxPosition.getCycleRepetition()
					&& signalPosition.getUpdateBit().equals(muxPosition.getUpdateBit())) {
				return true;
			}
		}
		return false;
	}
}
