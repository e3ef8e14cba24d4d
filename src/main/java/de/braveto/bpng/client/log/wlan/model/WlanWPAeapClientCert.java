/*
 * Adds client certificate and private key strings to the state inherited from
 * WLANWPAAuthentification and fires an event whenever either is set. Listeners are handed both to
 * the superclass registration and to this class's own PropertyChangeSupport, so they hear changes
 * from both levels. equals and hashCode extend the superclass result with the two strings.
 */
package de.braveto.bpng.client.log.wlan.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

public class WlanWPAeapClientCert extends WLANWPAAuthentification {
    public static final String PROP_CLIENT_CERT = "clientCert";
    public static final String PROP_PRIVATE_KEY = "privateKey";
    private String clientCert;
    private String privateKey;
    /**
     * Separate from whatever the superclass keeps. Events for clientCert and privateKey go out
     * only through this one.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapClientCert() {
        this.clientCert = "";
        this.privateKey = "";
    }

    public String getClientCert() {
        return this.clientCert;
    }

    public void setClientCert(String clientCert) {
        String oldValue = this.clientCert;
        this.clientCert = clientCert;
        this.pcs.firePropertyChange("clientCert", oldValue, this.clientCert);
    }

    public String getPrivateKey() {
        return this.privateKey;
    }

    public void setPrivateKey(String privateKey) {
        String oldValue = this.privateKey;
        this.privateKey = privateKey;
        this.pcs.firePropertyChange("privateKey", oldValue, this.privateKey);
    }

    /**
     * Registers at both levels; removePropertyChangeListener mirrors this so a listener is
     * detached from both.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        this.pcs.removePropertyChangeListener(listener);
    }

    public int hashCode() {
        // Seeds from the superclass hash so that inherited fields count. equals likewise requires
        // super.equals to pass before it compares the two strings.
        int hash = super.hashCode();
        hash = 11 * hash + Objects.hashCode(this.clientCert);
        hash = 11 * hash + Objects.hashCode(this.privateKey);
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
        if (!super.equals(obj)) {
            return false;
        }
        WlanWPAeapClientCert other = (WlanWPAeapClientCert)obj;
        if (!Objects.equals(this.clientCert, other.clientCert)) {
            return false;
        }
        return Objects.equals(this.privateKey, other.privateKey);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
