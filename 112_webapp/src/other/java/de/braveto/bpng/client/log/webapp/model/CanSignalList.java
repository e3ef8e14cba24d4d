/*
 * Holds CAN signals in an observable list and decides whether a multiplexer signal covers another
 * signal. A signal counts as covered when each of its positions matches some mux position by both
 * CAN ID and CAN type. No other position fields are compared.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class CanSignalList extends SignalList<CanSignal> {
    /**
     * Listed in all eight web app binding factories, so every config version can carry CAN
     * signals.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v02Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v03Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v04Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v05Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|";

    public CanSignalList() {
    }

    public static ObservableList<CanSignal> createSignalList() {
        return ObservableCollections.observableList(new ArrayList());
    }

    protected ObservableList<CanSignal> createSignalListInternal() {
        return createSignalList();
    }

    /**
     * Stops at the first uncovered position. A signal with no positions counts as covered because
     * the loop never runs. For example, a signal at IDs 256 and 512 checked against a mux holding
     * only 256 fails on 512 and yields false.
     */
    protected boolean checkMuxContainsSignalPositions(CanSignal mux, CanSignal signal) {
        boolean allPositionsFound = true;
        Iterator signalPositions = signal.getPositionList().iterator();

        while (signalPositions.hasNext()) {
            CanPositionField signalPosition = (CanPositionField)signalPositions.next();
            if (!this.checkMuxContainsSignalPosition(mux, signalPosition)) {
                allPositionsFound = false;
                break;
            }
        }

        return allPositionsFound;
    }

    /**
     * Scans the mux positions in order and returns true at the first one matching both ID and
     * type. It returns false once the positions run out, which happens at once when the mux has
     * none.
     */
    private boolean checkMuxContainsSignalPosition(CanSignal mux, CanPositionField signalPosition) {
        Iterator muxPositions = mux.getPositionList().iterator();

        CanPositionField muxPosition;
        do {
            if (!muxPositions.hasNext()) {
                return false;
            }

            muxPosition = (CanPositionField)muxPositions.next();
        } while(signalPosition.getCanID() != muxPosition.getCanID() || signalPosition.getCantype() != muxPosition.getCantype());

        return true;
    }
}
