/*
 * Holds FlexRay signals in an observable list and decides whether a multiplexer signal covers
 * another signal. A signal counts as covered when each of its positions has a mux position with
 * the same base cycle, cycle repetition and update bit.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class FlexRaySignalList extends SignalList<FlexRaySignal> {
    /**
     * Listed in all eight web app binding factories, v01 through v08.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v02Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v03Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v04Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v05Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory|de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory|";

    public FlexRaySignalList() {
    }

    public static ObservableList<FlexRaySignal> createSignalList() {
        return ObservableCollections.observableList(new ArrayList());
    }

    protected ObservableList<FlexRaySignal> createSignalListInternal() {
        return createSignalList();
    }

    /**
     * Returns false at the first signal position that no mux position matches. A signal with an
     * empty position list yields true.
     */
    protected boolean checkMuxContainsSignalPositions(FlexRaySignal mux, FlexRaySignal signal) {
        boolean allPositionsFound = true;
        Iterator signalPositions = signal.getPositionList().iterator();

        while (signalPositions.hasNext()) {
            FlexRayPositionField signalPosition = (FlexRayPositionField)signalPositions.next();
            if (!this.checkMuxContainsSignalPosition(mux, signalPosition)) {
                allPositionsFound = false;
                break;
            }
        }

        return allPositionsFound;
    }

    /**
     * Base cycle and cycle repetition are compared with != and the update bit with equals called
     * on the signal's value, so that update bit must be non-null. For example, a signal at base
     * cycle 2, repetition 4 needs a mux position with base 2, repetition 4 and an equal update
     * bit. A mux position at base 2, repetition 8 does not match.
     */
    private boolean checkMuxContainsSignalPosition(FlexRaySignal mux, FlexRayPositionField signalPosition) {
        Iterator muxPositions = mux.getPositionList().iterator();

        FlexRayPositionField muxPosition;
        do {
            if (!muxPositions.hasNext()) {
                return false;
            }

            muxPosition = (FlexRayPositionField)muxPositions.next();
        } while(signalPosition.getBaseCycle() != muxPosition.getBaseCycle() || signalPosition.getCycleRepetition() != muxPosition.getCycleRepetition() || !signalPosition.getUpdateBit().equals(muxPosition.getUpdateBit()));

        return true;
    }
}
