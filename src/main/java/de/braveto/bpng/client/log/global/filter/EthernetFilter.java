/*
 * Holds one Ethernet filter's settings: an active flag, a list of filter strings, and a whitelist
 * or blacklist mode. Changing the flag or the mode through its setter notifies registered property
 * listeners, but replacing or editing the list fires nothing from this class. The list is created
 * lazily on first read, while equals and hashCode read the raw fields. JiBX_bindingList names
 * three binding factories, separated by '|'.
 */
package de.braveto.bpng.client.log.global.filter;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Objects;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class EthernetFilter implements PropertyChangeable {
    
    public static final String PROP_ACTIVE = "active";
    public static final String PROP_FILTER_MODE = "filterMode";
    
    private boolean active;
    private ObservableList<String> filterList;
    /**
     * A new instance starts in whitelist mode until a mode is set.
     */
    private FilterMode filterMode = FilterMode.WHITE_LIST;
    
    /**
     * Java serialization skips this field, so a deserialized instance would hold null here; the
     * null check when adding listeners covers that case.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    public boolean isActive() {
        return active;
    }
    
    public void setActive(final boolean active) {
        final boolean oldVal = this.active;
        this.active = active;
        // PropertyChangeSupport sends nothing when the old and new values are equal, so
        // setActive(false) on a new instance notifies no one.
        pcs.firePropertyChange(PROP_ACTIVE, oldVal, this.active);
    }
    
    public ObservableList<String> getFilterList() {
        // Once the getter has been called, this instance holds an empty list. It then is not equal
        // to a twin that was never read, because equals compares an empty list against null.
        if (filterList == null) {
            filterList = ObservableCollections.observableList(new ArrayList<String>());
        }
        
        return filterList;
    }
    
    /**
     * The given list is stored as it is and no event fires; a null here makes the next get create
     * a fresh empty list.
     */
    public void setFilterList(final ObservableList<String> filterList) {
        this.filterList = filterList;
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(final FilterMode filterMode) {
        final FilterMode oldValue = this.filterMode;
        this.filterMode = filterMode;
        // The mode may be set to null, and hashCode and equals both accept that.
        pcs.firePropertyChange(PROP_FILTER_MODE, oldValue, this.filterMode);
    }
    
    @Override
    public int hashCode() {
        // Starts at 3 and folds in the active flag, the list and the mode in that order as 37 *
        // hash + term; an inactive filter with a null list and null mode gives 3*37^3.
        int hash = 3;
        hash = 37 * hash + (this.active ? 1 : 0);
        hash = 37 * hash + Objects.hashCode(this.filterList);
        hash = 37 * hash + Objects.hashCode(this.filterMode);
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EthernetFilter other = (EthernetFilter) obj;
        if (this.active != other.active) {
            return false;
        }
        if (!Objects.equals(this.filterList, other.filterList)) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity is enough.
        return this.filterMode == other.filterMode;
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }
    
    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public static final
    java.lang.String JiBX_bindingList = "|de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01Factory"
                + "|de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v02Factory"
                + "|de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v03Factory"
                + "|";
}
