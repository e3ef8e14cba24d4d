/*
 * Keeps the measured signals in a lazily created list plus a per-name count, so callers can ask
 * whether a name is present and which duplicated name was added last; setSignalList rebuilds the
 * counts, and addSignal and removeSignal update list and counts together.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class SignalContainer {

    // lazy variable
    private List<SignalT> signalList;

    private final Map<String, Integer> signalCounter = new HashMap<String, Integer>();
    private final Deque<String> multipleSignals = new LinkedList<String>();

    /**
     * Returns a live {@code List} containing all the measured signals.
     * @return a live {@code List}, never null
     */
    List<SignalT> getSignalList() {
        // Created on first access, also after setSignalList(null), so callers never get null.
        if (signalList == null) {
            signalList = new ArrayList<SignalT>();
        }
        return signalList;
    }

    void setSignalList(List<SignalT> signalList) {
        this.signalList = signalList;
        // the list was replaced, we have to refill the counter
        signalCounter.clear();
        multipleSignals.clear();
        if (signalList != null) {
            for (SignalT signal : signalList) {
                addSignalName(signal.getName());
            }
        }
    }

    String getMultipleSignalName() {
        if (multipleSignals.isEmpty()) {
            return null;
        }
        return multipleSignals.getFirst();
    }

    private void addSignalName(String signalName) {
        Integer signalCount = signalCounter.get(signalName);
        // Adding "a" three times gives a count of 3 and pushes "a" twice onto the front of the
        // deque, so getMultipleSignalName returns the latest duplicate.
        if (signalCount == null || signalCount == 0) {
            signalCounter.put(signalName, 1);
        } else if (signalCount > 0) {
            signalCounter.put(signalName, signalCount + 1);
            multipleSignals.addFirst(signalName);
        }
    }

    private void removeSignalName(String signalName) {
        int quantity = getQuantity(signalName);
        signalCounter.put(signalName, quantity - 1);
        // Only a removal that leaves at least one copy drops a deque entry: going from count 2 to
        // 1 removes the single "a" entry.
        if (quantity > 1) {
            multipleSignals.removeFirstOccurrence(signalName);
        }
    }

    boolean contains(String signalName) {
        return getQuantity(signalName) > 0;
    }

    private int getQuantity(String signalName) {
        Integer counter = signalCounter.get(signalName);
        return counter == null ? 0 : counter;
    }

    void removeSignal(SignalT signalT) {
        getSignalList().remove(signalT);
        removeSignalName(signalT.getName());
    }

    void addSignal(SignalT signalT) {
        getSignalList().add(signalT);
        addSignalName(signalT.getName());
    }
}
