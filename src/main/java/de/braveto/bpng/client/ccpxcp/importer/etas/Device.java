/*
 * Holds one named device and its signal groups in an observable list, so listeners on that list
 * see groups being added and removed. countSignals sums the element counts of all groups, and
 * removeSignals passes the names to every group, so a name present in several groups is removed
 * from each of them.
 */
package de.braveto.bpng.client.ccpxcp.importer.etas;

import java.util.ArrayList;
import java.util.Collection;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class Device {

    private String name = "";
    private final ObservableList<Group> groups = ObservableCollections.observableList(new ArrayList<Group>());

    public String getName() {
        return name;
    }

    public int countSignals() {
        int signalSize = 0;
        for (Group group : getGroups()) {
            signalSize += group.getElements().size();
        }
        return signalSize;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public ObservableList<Group> getGroups() {
        return groups;
    }

    public void addGroup(Group group) {
        groups.add(group);
    }

    public void removeGroup(Group group) {
        groups.remove(group);
    }

    public void removeSignals(Collection<String> signalsToRemove) {
        for (Group group : groups) {
            group.removeAllSignals(signalsToRemove);
        }
    }

    @Override
    public String toString() {
        return name;
    }

}
