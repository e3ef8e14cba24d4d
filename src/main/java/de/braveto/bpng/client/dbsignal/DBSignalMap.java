package de.braveto.bpng.client.dbsignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Indexes signals by sender name, then message name, both kept in sorted order; a position field
 * without a sender name is indexed under the null sender, sorted first. A signal with several
 * position fields appears under each of their sender and message pairs.
 */
public class DBSignalMap<T extends StandardDBSignal<? extends PositionField>> {

    private final Map<String, Map<String, Set<T>>> tree = new TreeMap<>(Comparator.nullsFirst(Comparator.naturalOrder()));

    public DBSignalMap() {
    }

    public void addSignal(T dbSignal) {
        for (PositionField curField : dbSignal.getPositionList()) {
            Map<String, Set<T>> senderMap = getSenderMap(curField.getSenderName());
            Set<T> signalList = senderMap.get(curField.getMessage());
            if (signalList == null) {
                signalList = new HashSet<>();
                senderMap.put(curField.getMessage(), signalList);
            }
            // The set keeps a signal only once per message even if several of its fields name the
            // same message.
            signalList.add(dbSignal);
        }
    }

    /**
     * Creates and stores an empty map for an unknown sender, so lookups also grow the tree.
     */
    private Map<String, Set<T>> getSenderMap(String senderName) {
        Map<String, Set<T>> result = tree.get(senderName);
        if (result == null) {
            result = new TreeMap<>();
            tree.put(senderName, result);
        }
        return result;
    }

    /**
     * Queries with unknown names also add empty entries. The result is a snapshot copy; its order
     * follows the HashSet and is not defined.
     */
    public List<T> getSignalList(String senderName, String messageName) {
        Map<String, Set<T>> senderMap = getSenderMap(senderName);
        Set<T> signals = senderMap.get(messageName);
        if (signals == null) {
            signals = new HashSet<>();
            senderMap.put(messageName, signals);
        }
        return Collections.unmodifiableList(new ArrayList<>(signals));
    }
}
