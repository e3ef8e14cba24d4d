/*
 * Groups the TTLS certificate set and the inner authentication type, and passes on change events
 * from both as its own. The constructor creates both parts and subscribes to them. Each setter
 * moves the subscription from the old part to the new one before firing its own event.
 * propertyChange re-fires every nested event through pcs with this instance as the source, so a
 * listener added here hears changes anywhere below.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * EAP-TTLS: an optional certificate set and the inner auth type. Both nested objects forward their
 * events through this instance's listeners.
 */
public class WlanWPAeapTTLS implements PropertyChangeListener, PropertyChangeable {
    public static final String PROP_TTLS_CERT = "ttlsCert";
    public static final String PROP_TTLS_AUTH_TYPE = "ttlsAuthType";
    private WlanWPAeapCert ttlsCert;
    private WlanWPAeapAuthType ttlsAuthType;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapTTLS() {
        this.ttlsCert = new WlanWPAeapCert();
        this.ttlsCert.addPropertyChangeListener(this);
        this.ttlsAuthType = new WlanWPAeapAuthType();
        // Both children start out non-null, so equals and hashCode compare real objects until a
        // setter stores null.
        this.ttlsAuthType.addPropertyChangeListener(this);
    }

    public WlanWPAeapCert getTtlsCert() {
        return this.ttlsCert;
    }

    /**
     * Null is accepted (the certificate is optional) and stops forwarding.
     */
    public void setTtlsCert(WlanWPAeapCert ttlsCert) {
        if (this.ttlsCert != null) {
            // The old certificate is unsubscribed before the swap, so its later changes are not
            // passed on.
            this.ttlsCert.removePropertyChangeListener(this);
        }
        WlanWPAeapCert oldValue = this.ttlsCert;
        this.ttlsCert = ttlsCert;
        if (this.ttlsCert != null) {
            this.ttlsCert.addPropertyChangeListener(this);
        }
        // The event is fired after the new certificate is subscribed, so any change a listener
        // makes to that certificate is already passed on.
        this.pcs.firePropertyChange(PROP_TTLS_CERT, oldValue, this.ttlsCert);
    }

    public WlanWPAeapAuthType getTtlsAuthType() {
        return this.ttlsAuthType;
    }

    public void setTtlsAuthType(WlanWPAeapAuthType ttlsAuthType) {
        // A null current auth type is skipped, and a null argument leaves nothing subscribed.
        if (this.ttlsAuthType != null) {
            this.ttlsAuthType.removePropertyChangeListener(this);
        }
        WlanWPAeapAuthType oldValue = this.ttlsAuthType;
        this.ttlsAuthType = ttlsAuthType;
        if (this.ttlsAuthType != null) {
            this.ttlsAuthType.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange(PROP_TTLS_AUTH_TYPE, oldValue, this.ttlsAuthType);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The old and new values are passed on as received, and the property name stays that of
        // the nested object.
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
        hash = 43 * hash + Objects.hashCode(this.ttlsCert);
        // Example: with both parts null, 43*7 = 301 and then 43*301 = 12943.
        hash = 43 * hash + Objects.hashCode(this.ttlsAuthType);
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
        WlanWPAeapTTLS other = (WlanWPAeapTTLS)obj;
        if (!Objects.equals(this.ttlsCert, other.ttlsCert)) {
            return false;
        }
        // The auth type is only compared when the certificates are equal, and two null
        // certificates count as equal.
        return Objects.equals(this.ttlsAuthType, other.ttlsAuthType);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
