/*
 * Contract for a filter over an observable list of values of type T, with an active flag and a
 * filter mode. EthSocketConfig pushes its mode to each of its five filters. getType reports T at
 * runtime.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import org.jdesktop.observablecollections.ObservableList;

public interface EthernetFilter<T> extends PropertyChangeable {
    public static final String PROP_FILTER_MODE = "filterMode";
    public static final String PROP_ACTIVE = "active";

    ObservableList<T> getFilterList();

    void setFilterList(ObservableList<T> filterList);

    boolean isActive();

    void setActive(boolean active);

    FilterMode getFilterMode();

    void setFilterMode(FilterMode filterMode);

    Class<T> getType();
}
