/*
 * Wraps one WlanWPAeapCert and passes on its change events as its own. The constructor and
 * setTlsCert keep this instance registered as a listener on exactly the current certificate.
 * propertyChange re-fires each nested event through pcs with this object as the source. Replacing
 * the certificate fires a tlsCert event that carries the old and new objects.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * EAP-TLS: one certificate set. Its events are forwarded through this instance's listeners.
 */
public class WlanWPAeapTLS implements PropertyChangeListener, PropertyChangeable {
    public static final String PROP_TLS_CERT = "tlsCert";
    private WlanWPAeapCert tlsCert;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapTLS() {
        this.tlsCert = new WlanWPAeapCert();
        this.tlsCert.addPropertyChangeListener(this);
    }

    public WlanWPAeapCert getTlsCert() {
        return this.tlsCert;
    }

    public void setTlsCert(WlanWPAeapCert tlsCert) {
        // The old certificate is detached first, so it stops reaching this object's listeners
        // after the swap. A null current value is skipped.
        if (this.tlsCert != null) {
            this.tlsCert.removePropertyChangeListener(this);
        }
        WlanWPAeapCert oldValue = this.tlsCert;
        this.tlsCert = tlsCert;
        if (this.tlsCert != null) {
            this.tlsCert.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange(PROP_TLS_CERT, oldValue, this.tlsCert);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The name and the old and new values pass through unchanged, and only the source becomes
        // this object. Listeners can tell a nested change from this object's own change only by
        // its name.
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
        int hash = 3;
        // Example: a null certificate gives 59*3+0 = 177.
        hash = 59 * hash + Objects.hashCode(this.tlsCert);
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
        WlanWPAeapTLS other = (WlanWPAeapTLS)obj;
        return Objects.equals(this.tlsCert, other.tlsCert);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
