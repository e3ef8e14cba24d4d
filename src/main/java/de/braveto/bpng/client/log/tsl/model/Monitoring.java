/*
 * Holds the TSL monitoring state: an active flag, a stamp string, the list of loggers and a
 * package id. Changes to active and TSLStamp are announced to listeners added through pcs. The
 * logger list and package id are set without events.
 */
package de.braveto.bpng.client.log.tsl.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;

public class Monitoring<T extends Logger> {
    
    public static final String PROP_ACTIVE = "active";
    private boolean active;
    public static final String PROP_TSLSTAMP = "propTslstamp";
    private String TSLStamp;
    private List<Logger> logger;    
    private int packageId;

    /**
     * Ignores the context and returns a new, inactive Monitoring with no stamp and no logger list.
     */
    public static Monitoring createEmptyMonitoring(IUnmarshallingContext ctx) {
        return new Monitoring();
    }
    
    public Monitoring() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange(PROP_ACTIVE, oldValue, this.active);
    }

    public String getTSLStamp() {
        return TSLStamp;
    }

    public void setTSLStamp(String TSLStamp) {
        // Null becomes an empty string, so getTSLStamp never returns null after any set, though it
        // does before the first one. Setting null over an empty stamp compares as equal and fires
        // nothing.
        if (TSLStamp == null) TSLStamp = "";
        String oldValue = this.TSLStamp;
        this.TSLStamp = TSLStamp;
        pcs.firePropertyChange(PROP_TSLSTAMP, oldValue, this.TSLStamp);
    }

    public List<Logger> getLogger() {
        return logger;
    }

    public void setLogger(List<Logger> logger) {
        // Stores the caller's list itself, so later changes to that list show through getLogger.
        this.logger = logger;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
    
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.tsl.model.JiBX_binding_v08Factory|";    
}
