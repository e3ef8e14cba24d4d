/*
 * Holds LIN signals in an observable list and decides whether a multiplexer signal covers another
 * signal. A signal counts as covered when each of its positions matches some mux position by both
 * LIN ID and protected LIN ID.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.LinSignal;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class LinSignalList extends SignalList<LinSignal> {
    /**
     * Listed in all eight web app binding factories, v01 through v08.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v02Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v03Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v04Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v05Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|";

    public LinSignalList() {
    }

    public static ObservableList<LinSignal> createSignalList() {
        return ObservableCollections.observableList(new ArrayList());
    }

    protected ObservableList<LinSignal> createSignalListInternal() {
        return createSignalList();
    }

    /**
     * Stops at the first uncovered position and returns false. A signal with no positions counts
     * as covered, because the loop never runs.
     */
    protected boolean checkMuxContainsSignalPositions(LinSignal mux, LinSignal signal) {
        boolean allPositionsFound = true;
        Iterator signalPositions = signal.getPositionList().iterator();

        while (signalPositions.hasNext()) {
            LinPositionField signalPosition = (LinPositionField)signalPositions.next();
            if (!this.checkMuxContainsSignalPosition(mux, signalPosition)) {
                allPositionsFound = false;
                break;
            }
        }

        return allPositionsFound;
    }

    /**
     * Both IDs must be equal in the same mux position. For example, a signal position with LIN ID
     * 5 is not matched by one mux position with LIN ID 5 and another with the same protected ID
     * unless a single position carries both. A mux with no positions yields false at once.
     */
    private boolean checkMuxContainsSignalPosition(LinSignal mux, LinPositionField signalPosition) {
        Iterator muxPositions = mux.getPositionList().iterator();

        LinPositionField muxPosition;
        do {
            if (!muxPositions.hasNext()) {
                return false;
            }

            muxPosition = (LinPositionField)muxPositions.next();
        } while(signalPosition.getLinID() != muxPosition.getLinID() || signalPosition.getProtectedLinID() != muxPosition.getProtectedLinID());

        return true;
    }
}
