/*
 * Groups the settings of one PEAP configuration: a version and a label taken from small enums, a
 * certificate object and an inner authentication object. Setting any of the four fires an event
 * named after that property. The two nested objects are listened to, so their own events are
 * re-fired from here under their original names. Replacing a nested object moves the subscription
 * from the old one to the new one, and equals and hashCode cover all four fields.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

public class WlanWPAeapPEAP implements PropertyChangeListener, PropertyChangeable {
    public static final String PROP_PEAP_VERSION = "peapVersion";
    public static final String PROP_PEAP_LABEL = "peapLabel";
    public static final String PROP_PEAP_CERT = "peapCert";
    public static final String PROP_PEAP_AUTH_TYPE = "peapAuthType";
    private WlanWPAeapPEAPVersion peapVersion;
    private WlanWPAeapPEAPLabel peapLabel;
    private WlanWPAeapCert peapCert;
    private WlanWPAeapAuthType peapAuthType;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapPEAP() {
        // The defaults are PEAPv0 and CLIENT_EAP_ENCRYPTION, whose xmlValue is "0" in both cases,
        // not the DEFAULT constants, whose text is "-1".
        this.peapVersion = WlanWPAeapPEAPVersion.PEAPv0;
        this.peapLabel = WlanWPAeapPEAPLabel.CLIENT_EAP_ENCRYPTION;
        this.peapCert = new WlanWPAeapCert();
        // Each nested default is subscribed at once, so edits to it reach this object's listeners
        // without any setter call.
        this.peapCert.addPropertyChangeListener(this);
        this.peapAuthType = new WlanWPAeapAuthType();
        this.peapAuthType.addPropertyChangeListener(this);
    }

    public WlanWPAeapPEAPVersion getPeapVersion() {
        return this.peapVersion;
    }

    public void setPeapVersion(WlanWPAeapPEAPVersion peapVersion) {
        WlanWPAeapPEAPVersion oldValue = this.peapVersion;
        this.peapVersion = peapVersion;
        // No listener bookkeeping is needed here, because enum values fire no events of their own.
        this.pcs.firePropertyChange("peapVersion", oldValue, this.peapVersion);
    }

    public WlanWPAeapPEAPLabel getPeapLabel() {
        return this.peapLabel;
    }

    public void setPeapLabel(WlanWPAeapPEAPLabel peapLabel) {
        WlanWPAeapPEAPLabel oldValue = this.peapLabel;
        this.peapLabel = peapLabel;
        this.pcs.firePropertyChange("peapLabel", oldValue, this.peapLabel);
    }

    public WlanWPAeapCert getPeapCert() {
        return this.peapCert;
    }

    public void setPeapCert(WlanWPAeapCert peapCert) {
        // Unsubscribe before replacing, so later edits to the old certificate stop propagating. A
        // null argument leaves no certificate and no subscription.
        if (this.peapCert != null) {
            this.peapCert.removePropertyChangeListener(this);
        }
        WlanWPAeapCert oldValue = this.peapCert;
        this.peapCert = peapCert;
        if (this.peapCert != null) {
            this.peapCert.addPropertyChangeListener(this);
        }
        // The subscription moves even when no event fires. PropertyChangeSupport compares with
        // equals, so swapping in a distinct but equal WlanWPAeapCert announces nothing.
        this.pcs.firePropertyChange("peapCert", oldValue, this.peapCert);
    }

    public WlanWPAeapAuthType getPeapAuthType() {
        return this.peapAuthType;
    }

    public void setPeapAuthType(WlanWPAeapAuthType peapAuthType) {
        if (this.peapAuthType != null) {
            this.peapAuthType.removePropertyChangeListener(this);
        }
        WlanWPAeapAuthType oldValue = this.peapAuthType;
        this.peapAuthType = peapAuthType;
        if (this.peapAuthType != null) {
            this.peapAuthType.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange("peapAuthType", oldValue, this.peapAuthType);
    }

    /**
     * Events from peapCert arrive here, including those it forwards from its own client cert, and
     * are re-fired with this object as source.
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
        hash = 41 * hash + Objects.hashCode(this.peapVersion);
        hash = 41 * hash + Objects.hashCode(this.peapLabel);
        hash = 41 * hash + Objects.hashCode(this.peapCert);
        hash = 41 * hash + Objects.hashCode(this.peapAuthType);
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
        WlanWPAeapPEAP other = (WlanWPAeapPEAP)obj;
        // Enums are compared by identity. The nested objects are compared by equals, which
        // recurses into their fields.
        if (this.peapVersion != other.peapVersion) {
            return false;
        }
        if (this.peapLabel != other.peapLabel) {
            return false;
        }
        if (!Objects.equals(this.peapCert, other.peapCert)) {
            return false;
        }
        return Objects.equals(this.peapAuthType, other.peapAuthType);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
