package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.log.global.filter.EthernetFilter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Filter set for Ethernet (IP, MAC, VLAN and port)
 */
public class EthernetFilterSet implements PropertyChangeListener {
    private EthernetFilter ipFilterDest;
    private EthernetFilter ipFilterSource;
    private EthernetFilter macFilterDest;
    private EthernetFilter macFilterSource;
    private EthernetFilter vlanFilter;
    private EthernetFilter portFilterSource;
    private EthernetFilter portFilterDest;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    /**
     * Each setter goes through setFilter, so after construction every filter has this set
     * registered as its listener, and none of the fields is ever null.
     */
    public EthernetFilterSet(PropertyChangeListener listener) {
        setIpFilterDest(new EthernetFilter());
        setIpFilterSource(new EthernetFilter());
        setMacFilterDest(new EthernetFilter());
        setMacFilterSource(new EthernetFilter());
        setPortFilterDest(new EthernetFilter());
        setPortFilterSource(new EthernetFilter());
        setVlanFilter(new EthernetFilter());
        // The outer listener is added after all filters are set, so setting up the filters never
        // reaches it.
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * @return the ipFilterDest
     */
    public EthernetFilter getIpFilterDest() {
        return ipFilterDest;
    }
    /**
     * @param ipFilterDest the ipFilterDest to set
     */
    public final void setIpFilterDest(EthernetFilter ipFilterDest) {
        this.ipFilterDest = setFilter(this.ipFilterDest, ipFilterDest);
    }

    /**
     * @return the ipFilterSource
     */
    public EthernetFilter getIpFilterSource() {
        return ipFilterSource;
    }

    /**
     * @param ipFilterSource the ipFilterSource to set
     */
    public final void setIpFilterSource(EthernetFilter ipFilterSource) {
        this.ipFilterSource = setFilter(this.ipFilterSource, ipFilterSource);
    }

    /**
     * @return the macFilterDest
     */
    public EthernetFilter getMacFilterDest() {
        return macFilterDest;
    }

    /**
     * @param macFilterDest the macFilterDest to set
     */
    public final void setMacFilterDest(EthernetFilter macFilterDest) {
        this.macFilterDest = setFilter(this.macFilterDest, macFilterDest);
    }

    /**
     * @return the macFilterSource
     */
    public EthernetFilter getMacFilterSource() {
        return macFilterSource;
    }

    /**
     * @param macFilterSource the macFilterSource to set
     */
    public final void setMacFilterSource(EthernetFilter macFilterSource) {
        this.macFilterSource = setFilter(this.macFilterSource, macFilterSource);
    }
    
    /**
     * @return the portFilterSource
     */
    public EthernetFilter getPortFilterSource() {
        return portFilterSource;
    }

    /**
     * @param portFilterSource the portFilterSource to set
     */
    public final void setPortFilterSource(EthernetFilter portFilterSource) {
        this.portFilterSource = setFilter(this.portFilterSource, portFilterSource);
    }
    
    /**
     * @return the portFilterDest
     */
    public EthernetFilter getPortFilterDest() {
        return portFilterDest;
    }

    /**
     * @param portFilterDest the portFilterDest to set
     */
    public final void setPortFilterDest(EthernetFilter portFilterDest) {
        this.portFilterDest = setFilter(this.portFilterDest, portFilterDest);
    }

    /**
     * @return the vlanFilter
     */
    public EthernetFilter getVlanFilter() {
        return vlanFilter;
    }

    /**
     * @param vlanFilter the vlanFilter to set
     */
    public final void setVlanFilter(EthernetFilter vlanFilter) {
        this.vlanFilter = setFilter(this.vlanFilter, vlanFilter);
    }

    /**
     * returns true, if at least one of the IP, MAC or VLAN filters must be considered
     * @return true, if at least one of the IP, MAC or VLAN filters must be considered
     */
    public boolean isActive() {

        // Only the IP, MAC and VLAN filters decide the result; the two port filters are left out
        // of this check.
        if (this.ipFilterDest.isActive()) {
            return true;
        } else if (this.ipFilterSource.isActive()) {
            return true;
        } else if (this.macFilterDest.isActive()) {
            return true;
        } else if (this.macFilterSource.isActive()) {
            return true;
        } else {
            // return state of vlan filter if none of above are active 
            return this.vlanFilter.isActive();
        }
    }

    /**
     * Moves this set's listener from the old filter to the new one, so events from a filter that
     * was replaced no longer reach this set. A null new filter throws NullPointerException before
     * the field changes.
     */
    private EthernetFilter setFilter(EthernetFilter oldFilter, EthernetFilter newFilter) {
        if (oldFilter != null) {
            oldFilter.removePropertyChangeListener(this);
        }
        oldFilter = newFilter;
        oldFilter.addPropertyChangeListener(this);
        return oldFilter;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only changes to "active" are passed on, renamed to "filterActive". The outer listener
        // sees the old and new values of whichever filter changed, not the result of isActive().
        if (evt.getPropertyName().equals("active")) {
            pcs.firePropertyChange("filterActive", evt.getOldValue(), evt.getNewValue());
        }
    }
}
