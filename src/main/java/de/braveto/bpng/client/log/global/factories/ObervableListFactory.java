/*
 * Each call returns a new, empty observable list backed by its own raw-typed ArrayList.
 */
package de.braveto.bpng.client.log.global.factories;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class ObervableListFactory {
    public static ObservableList createObservableList() {
        return ObservableCollections.observableList(new ArrayList());
    }
}
