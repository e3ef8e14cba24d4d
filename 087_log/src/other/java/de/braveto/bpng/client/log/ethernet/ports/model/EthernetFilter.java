/*
 * Contract for a port filter over entries of type T: an observable entry list, an on/off flag and
 * a filter mode, with property-name constants for change events.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import org.jdesktop.observablecollections.ObservableList;

public interface EthernetFilter<T> extends PropertyChangeable {

    public static final String PROP_ACTIVE = "active";
    public static final String PROP_FILTER_MODE = "filterMode";

    ObservableList<T> getFilterList();

    void setFilterList(ObservableList<T> filterList);

    boolean isActive();

    void setActive(boolean active);

    FilterMode getFilterMode();

    void setFilterMode(FilterMode filterMode);

    /**
     * Gives the element class at runtime, since the generic type T is erased.
     */
    Class<T> getType();
}
