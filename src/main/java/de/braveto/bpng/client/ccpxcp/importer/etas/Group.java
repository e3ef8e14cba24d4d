/*
 * Holds one named group of import signal elements in an observable list, so list listeners see
 * every addition and removal. Lookups and removals compare the caller's names with each element's
 * getName().
 */
package de.braveto.bpng.client.ccpxcp.importer.etas;

import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class Group {

    private String name = "";
    private final ObservableList<ImportSignalElement> elements = ObservableCollections.observableList(new ArrayList<ImportSignalElement>());

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public ObservableList<ImportSignalElement> getElements() {
        return elements;
    }

    /**
     * Collected into a HashSet, so duplicate names appear once and the list order is not kept.
     */
    public Set<String> getElementNames() {
        Set<String> result = new HashSet<>();
        for (ImportSignalElement element : elements) {
            result.add(element.getName());
        }
        return result;
    }

    public void addElement(ImportSignalElement etasElement) {
        elements.add(etasElement);
    }

    /**
     * Only the first element with a matching name is removed; returns false when none matches. A
     * null elementName throws NullPointerException.
     */
    public boolean removeElement(String elementName) {
        Iterator<ImportSignalElement> iterator = elements.iterator();
        while (iterator.hasNext()) {
            ImportSignalElement element = iterator.next();
            if (elementName.equals(element.getName())) {
                iterator.remove();
                return true;
            }
        }
        // signal not found
        return false;
    }

    /**
     * Matches are collected first and removed in one removeAll call, because removing while the
     * for-each loop iterates the list would throw ConcurrentModificationException.
     */
    void removeAllSignals(Collection<String> signalsToRemove) {
        List<ImportSignalElement> removeList = new ArrayList<>(signalsToRemove.size());
        for (ImportSignalElement element : elements) {
            if (signalsToRemove.contains(element.getName())) {
                removeList.add(element);
            }
        }
        elements.removeAll(removeList);
    }

}
