/*
 * Supplies the child nodes of an RC monitor. The entries of the observable list become keys,
 * sorted by position, and each key becomes an RCMonitorSignalNode that shares the properties, the
 * UI context and the explorer manager. One position listener is attached to every entry, and a
 * list listener keeps those attachments in step as entries are added, removed or replaced. Each of
 * these events requests an asynchronous refresh, which runs createKeys again.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.log.ctevent.CTUIContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Comparator;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/**
 * Creates one {@link RCMonitorSignalNode} per entry of an RC monitor, ordered by the entries'
 * positions. The children are rebuilt when entries are added or removed or change position.
 */
class RCMonitorSignalNodeFactory extends ChildFactory<RCMonitorEntry> {

    private final RCMonitorProperties properties;
    private final CTUIContext context;
    private final ExplorerManager explorerManager;

    /**
     * This one instance is added to every entry, so removePropertyChangeListener called with the
     * same object detaches it again.
     */
    private final PropertyChangeListener positionListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (RCMonitorEntry.POSITION.equals(evt.getPropertyName())) {
                // refresh(false) asks the ChildFactory to rebuild the keys without blocking the
                // thread that fired the event.
                refresh(false);
            }
        }
    };

    RCMonitorSignalNodeFactory(RCMonitorProperties properties, CTUIContext context, ExplorerManager explorerManager) {
        this.properties = properties;
        this.context = context;
        this.explorerManager = explorerManager;
        // This loop covers entries already in the list. Entries added later get the listener from
        // EntryListListener.
        for (RCMonitorEntry entry : properties.getRCMonitorEntries()) {
            entry.addPropertyChangeListener(positionListener);
        }
        properties.getRCMonitorEntries().addObservableListListener(new EntryListListener());
    }

    @Override
    protected boolean createKeys(List<RCMonitorEntry> toPopulate) {
        toPopulate.addAll(properties.getRCMonitorEntries());
        // List.sort is stable, so entries with equal positions keep their list order. For example,
        // entries with positions 2, 0 and 1 come out as the second, the third, then the first.
        toPopulate.sort(Comparator.comparingInt(RCMonitorEntry::getPosition));
        // Returning true tells the factory that the key list is complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(RCMonitorEntry key) {
        return new RCMonitorSignalNode(properties, key, context, explorerManager);
    }

    private class EntryListListener implements ObservableListListener {

        @Override
        public void listElementsAdded(ObservableList list, int index, int length) {
            for (int i = index; i < index + length; i++) {
                ((RCMonitorEntry) list.get(i)).addPropertyChangeListener(positionListener);
            }
            refresh(false);
        }

        @Override
        public void listElementsRemoved(ObservableList list, int index, List oldElements) {
            for (Object entry : oldElements) {
                ((RCMonitorEntry) entry).removePropertyChangeListener(positionListener);
            }
            refresh(false);
        }

        @Override
        public void listElementReplaced(ObservableList list, int index, Object oldElement) {
            ((RCMonitorEntry) oldElement).removePropertyChangeListener(positionListener);
            ((RCMonitorEntry) list.get(index)).addPropertyChangeListener(positionListener);
            refresh(false);
        }

        @Override
        public void listElementPropertyChanged(ObservableList list, int index) {
        }
    }
}
