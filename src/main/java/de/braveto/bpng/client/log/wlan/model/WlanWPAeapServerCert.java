/*
 * Holds the RADIUS server certificate and the private key as strings, on top of the fields
 * inherited from WLANWPAAuthentification. Each setter stores the new value and then fires an event
 * under its PROP_ constant, and PropertyChangeSupport skips the event when the old and new values
 * are equal and non-null. Listeners are registered both here and in the superclass, so one
 * listener hears changes to this class's own properties and to the inherited ones. Equality and
 * the hash add both strings to the superclass result.
 */
package de.braveto.bpng.client.log.wlan.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * The RADIUS server's certificate and private key; the key's type and password or hex form are
 * the inherited key type and keys.
 */
public class WlanWPAeapServerCert extends WLANWPAAuthentification {
    public static final String PROP_RADIUS_SERVER_CERT = "radiusServerCert";
    public static final String PROP_RADIUS_PRIVATE_KEY = "radiusPrivateKey";
    private String radiusServerCert;
    private String radiusPrivateKey;
    /**
     * Created with this object as its source. It is transient, so Java serialization leaves it
     * out, and it is not part of equals or hashCode.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapServerCert() {
        this.radiusServerCert = "";
        this.radiusPrivateKey = "";
    }

    public String getRadiusServerCert() {
        return this.radiusServerCert;
    }

    public void setRadiusServerCert(String radiusServerCert) {
        String oldValue = this.radiusServerCert;
        this.radiusServerCert = radiusServerCert;
        this.pcs.firePropertyChange(PROP_RADIUS_SERVER_CERT, oldValue, this.radiusServerCert);
    }

    public String getRadiusPrivateKey() {
        return this.radiusPrivateKey;
    }

    public void setRadiusPrivateKey(String radiusPrivateKey) {
        String oldValue = this.radiusPrivateKey;
        this.radiusPrivateKey = radiusPrivateKey;
        this.pcs.firePropertyChange(PROP_RADIUS_PRIVATE_KEY, oldValue, this.radiusPrivateKey);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        // Field initializers run only after the superclass constructor, so pcs is still null if
        // this override is reached from there. The check keeps that call from failing.
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        this.pcs.removePropertyChangeListener(listener);
    }

    public int hashCode() {
        int hash = super.hashCode();
        // Example: with a super hash of 1 and both strings null, 17*1+0 gives 17, and then 17*17+0
        // gives 289.
        hash = 17 * hash + Objects.hashCode(this.radiusServerCert);
        hash = 17 * hash + Objects.hashCode(this.radiusPrivateKey);
        return hash;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes keeps equality symmetric, because a subclass instance is never
        // equal to an instance of this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        WlanWPAeapServerCert other = (WlanWPAeapServerCert)obj;
        if (!Objects.equals(this.radiusServerCert, other.radiusServerCert)) {
            return false;
        }
        return Objects.equals(this.radiusPrivateKey, other.radiusPrivateKey);
    }

    /**
     * JiBX's binding directory reads this field to find the binding factory for the class, and the
     * entries sit between vertical bars.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
