/*
 * Holds Ethernet signals through SignalList and matches a multiplexed signal to its multiplexer by
 * frame addresses. Each position of the signal must share source and destination MAC with some
 * position of a mux on the same channel.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class EthernetSignalList extends SignalList<EthernetSignal> {

	/**
	 * Lists only bindings v08 and v09, unlike the CAN, LIN and FlexRay lists, which cover v01 to
	 * v09.
	 */
	public static final String JiBX_bindingList = "|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|"
			+ "de.braveto.bpng.client.log.webapp.JiBX_binding_v09Factory|";

	public static ObservableList<EthernetSignal> createSignalList() {
		return ObservableCollections.observableList(new ArrayList<EthernetSignal>());
	}

	@Override
	protected ObservableList<EthernetSignal> createSignalListInternal() {
		return createSignalList();
	}

	@Override
	protected boolean checkMuxContainsSignalPositions(EthernetSignal mux, EthernetSignal signal) {
		// Stops at the first unmatched position. With no signal positions, the result stays true.
		boolean allPositionsFound = true;
		for (EthernetPositionField signalPosition : signal.getPositionList()) {
			if (!checkMuxContainsSignalPosition(mux, signalPosition)) {
				allPositionsFound = false;
				break;
			}
		}
		return allPositionsFound;
	}

	private boolean checkMuxContainsSignalPosition(EthernetSignal mux, EthernetPositionField signalPosition) {
		for (EthernetPositionField muxPosition : mux.getPositionList()) {
			// Both MACs are compared with equals, so equal values match even when they are
			// distinct objects.
			if (signalPosition.getSourceMac().equals(muxPosition.getSourceMac())
					&& signalPosition.getDestinationMac().equals(muxPosition.getDestinationMac())) {
				return true;
			}
		}
		return false;
	}
}
