/*
 * Holds a CA certificate string and a nested client-certificate object, and reports changes to
 * either through its own PropertyChangeSupport. It also listens to the nested WlanWPAeapClientCert
 * and re-fires each of that object's events from itself, so a listener registered here sees edits
 * made inside it. setWpaClientCert moves that subscription from the old nested object to the new
 * one before announcing the swap. equals and hashCode are built from both fields.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

public class WlanWPAeapCert implements PropertyChangeListener, PropertyChangeable {
    public static final String PROP_WPA_CA_CERT = "wpaCaCert";
    public static final String PROP_WPA_CLIENT_CERT = "wpaClientCert";
    private String wpaCaCert;
    private WlanWPAeapClientCert wpaClientCert;
    /**
     * Transient, so it is left out of Java serialization; each instance builds its own registry
     * with itself as the event source.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapCert() {
        this.wpaCaCert = "";
        this.wpaClientCert = new WlanWPAeapClientCert();
        // Subscribes to the default client cert at once, so forwarding works even if
        // setWpaClientCert is never called.
        this.wpaClientCert.addPropertyChangeListener(this);
    }

    public String getWpaCaCert() {
        return this.wpaCaCert;
    }

    public void setWpaCaCert(String wpaCaCert) {
        String oldValue = this.wpaCaCert;
        this.wpaCaCert = wpaCaCert;
        // PropertyChangeSupport fires nothing when old and new are equal and non-null, so setting
        // the same text twice yields a single event.
        this.pcs.firePropertyChange("wpaCaCert", oldValue, this.wpaCaCert);
    }

    public WlanWPAeapClientCert getWpaClientCert() {
        return this.wpaClientCert;
    }

    public void setWpaClientCert(WlanWPAeapClientCert wpaClientCert) {
        // Unsubscribes from the outgoing object first, so its later edits no longer reach this
        // object's listeners. Null is allowed on either side.
        if (this.wpaClientCert != null) {
            this.wpaClientCert.removePropertyChangeListener(this);
        }
        WlanWPAeapClientCert oldValue = this.wpaClientCert;
        this.wpaClientCert = wpaClientCert;
        if (this.wpaClientCert != null) {
            this.wpaClientCert.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange("wpaClientCert", oldValue, this.wpaClientCert);
    }

    /**
     * Re-fires with this object as source but keeps the nested property name, so a client cert
     * change arrives as "clientCert", not "wpaClientCert".
     */
    public void propertyChange(PropertyChangeEvent evt) {
        this.pcs.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + Objects.hashCode(this.wpaCaCert);
        hash = 89 * hash + Objects.hashCode(this.wpaClientCert);
        return hash;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        WlanWPAeapCert other = (WlanWPAeapCert)obj;
        if (!Objects.equals(this.wpaCaCert, other.wpaCaCert)) {
            return false;
        }
        return Objects.equals(this.wpaClientCert, other.wpaClientCert);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
