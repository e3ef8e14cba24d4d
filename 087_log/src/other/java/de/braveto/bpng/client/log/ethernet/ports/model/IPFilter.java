/*
 * Holds an IP filter made of an on/off flag, a list of address strings and a whitelist or
 * blacklist mode, which starts as WHITE_LIST. Changes to the flag and the mode fire property
 * change events named "active" and "filterMode", while replacing the list fires no event. equals
 * and hashCode cover all three values, so two filters with the same flag, entries and mode compare
 * equal.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Objects;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class IPFilter implements EthernetFilter<String> {

    private boolean active;
    private ObservableList<String> filterList;
    private FilterMode filterMode = FilterMode.WHITE_LIST;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public IPFilter() {
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        final boolean oldVal = this.active;
        this.active = active;
        // PropertyChangeSupport fires nothing when the old and new values are equal, so setting
        // the same value again stays silent.
        pcs.firePropertyChange("active", oldVal, this.active);
    }

    @Override
    public ObservableList<String> getFilterList() {
        // Created on first access, so the getter never returns null, even after
        // setFilterList(null).
        if (filterList == null) {
            filterList = ObservableCollections.observableList(new ArrayList<String>());
        }
        return filterList;
    }

    @Override
    public void setFilterList(ObservableList<String> filterList) {
        // Replacing the list fires no event, so listeners are not told about it.
        this.filterList = filterList;
    }

    @Override
    public FilterMode getFilterMode() {
        return filterMode;
    }

    @Override
    public void setFilterMode(FilterMode filterMode) {
        final FilterMode oldValue = this.filterMode;
        this.filterMode = filterMode;
        pcs.firePropertyChange("filterMode", oldValue, this.filterMode);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 37 * hash + (this.active ? 1 : 0);
        hash = 37 * hash + Objects.hashCode(this.filterList);
        hash = 37 * hash + Objects.hashCode(this.filterMode);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final IPFilter other = (IPFilter) obj;
        if (this.active != other.active) {
            return false;
        }
        if (!Objects.equals(this.filterList, other.filterList)) {
            return false;
        }
        return this.filterMode == other.filterMode;
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Pipe-separated names of the JiBX binding factories that cover this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v2Factory"
                        + "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v3Factory"
                        + "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v4Factory"
                        + "|de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v5Factory"
                        + "|";
}
