/*
 * Holds Ethernet signals in an observable list and decides whether a multiplexer signal covers
 * another signal. Each signal position must match some mux position by both source and destination
 * MAC. Matching ends at the first signal position with no such partner.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class EthernetSignalList extends SignalList<EthernetSignal> {
    /**
     * Only the v08 binding factory is listed. That is the binding WebAppFeature picks for config
     * versions 9.0.0 and later.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|";

    public EthernetSignalList() {
    }

    public static ObservableList<EthernetSignal> createSignalList() {
        return ObservableCollections.observableList(new ArrayList());
    }

    protected ObservableList<EthernetSignal> createSignalListInternal() {
        return createSignalList();
    }

    /**
     * A signal without positions counts as covered, since the loop body never runs and the initial
     * true is returned.
     */
    protected boolean checkMuxContainsSignalPositions(EthernetSignal mux, EthernetSignal signal) {
        boolean allPositionsFound = true;
        Iterator signalPositions = signal.getPositionList().iterator();

        while (signalPositions.hasNext()) {
            EthernetPositionField signalPosition = (EthernetPositionField)signalPositions.next();
            if (!this.checkMuxContainsSignalPosition(mux, signalPosition)) {
                allPositionsFound = false;
                break;
            }
        }

        return allPositionsFound;
    }

    /**
     * The MACs are compared with equals called on the signal's values, so both of a signal
     * position's MACs must be non-null. A mux with no positions matches nothing and yields false.
     */
    private boolean checkMuxContainsSignalPosition(EthernetSignal mux, EthernetPositionField signalPosition) {
        Iterator muxPositions = mux.getPositionList().iterator();

        EthernetPositionField muxPosition;
        do {
            if (!muxPositions.hasNext()) {
                return false;
            }

            muxPosition = (EthernetPositionField)muxPositions.next();
        } while(!signalPosition.getSourceMac().equals(muxPosition.getSourceMac()) || !signalPosition.getDestinationMac().equals(muxPosition.getDestinationMac()));

        return true;
    }
}
