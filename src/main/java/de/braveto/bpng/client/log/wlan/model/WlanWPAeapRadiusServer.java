/*
 * Holds an IP address string, a port, a password and a nested server-certificate object for one
 * server entry, and fires an event named after each property when it is set. The nested
 * WlanWPAeapServerCert is listened to, and its events are re-fired from here, so edits inside it
 * reach listeners of this object. Replacing the certificate moves that subscription to the new
 * object. equals and hashCode cover all four fields.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.util.Objects;

public class WlanWPAeapRadiusServer implements PropertyChangeListener, PropertyChangeable {
    public static final String PROP_SERVER_IP = "serverIp";
    public static final String PROP_SERVER_PORT = "serverPort";
    public static final String PROP_SERVER_PWD = "serverPwd";
    public static final String PROP_SERVER_CERT = "serverCert";
    private String serverIp;
    /**
     * Held as a BigInteger with no range check in this class; it starts at zero.
     */
    private BigInteger serverPort;
    private String serverPwd;
    private WlanWPAeapServerCert serverCert;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapRadiusServer() {
        // The IP is kept as text and is never parsed here, so the setter stores any string as
        // given.
        this.serverIp = "0.0.0.0";
        this.serverPort = BigInteger.ZERO;
        this.serverPwd = "";
        this.serverCert = new WlanWPAeapServerCert();
        // Subscribed right away, so certificate edits are forwarded even before setServerCert is
        // ever called.
        this.serverCert.addPropertyChangeListener(this);
    }

    public String getServerIp() {
        return this.serverIp;
    }

    public void setServerIp(String serverIp) {
        String oldValue = this.serverIp;
        this.serverIp = serverIp;
        this.pcs.firePropertyChange("serverIp", oldValue, this.serverIp);
    }

    public BigInteger getServerPort() {
        return this.serverPort;
    }

    public void setServerPort(BigInteger serverPort) {
        BigInteger oldValue = this.serverPort;
        this.serverPort = serverPort;
        this.pcs.firePropertyChange("serverPort", oldValue, this.serverPort);
    }

    public String getServerPwd() {
        return this.serverPwd;
    }

    /**
     * The password is a plain String and takes part in equals and hashCode like the other fields.
     */
    public void setServerPwd(String serverPwd) {
        String oldValue = this.serverPwd;
        this.serverPwd = serverPwd;
        this.pcs.firePropertyChange("serverPwd", oldValue, this.serverPwd);
    }

    public WlanWPAeapServerCert getServerCert() {
        return this.serverCert;
    }

    public void setServerCert(WlanWPAeapServerCert serverCert) {
        // Unsubscribe from the outgoing certificate first, so its later edits stop propagating.
        // Null is allowed on either side.
        if (this.serverCert != null) {
            this.serverCert.removePropertyChangeListener(this);
        }
        WlanWPAeapServerCert oldValue = this.serverCert;
        this.serverCert = serverCert;
        if (this.serverCert != null) {
            this.serverCert.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange("serverCert", oldValue, this.serverCert);
    }

    /**
     * Re-fires nested events with this object as source, keeping the certificate's own property
     * names.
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

    /**
     * Seed 5 and multiplier 29 fold in all four fields, so changing any of them changes the hash.
     * Do not mutate an instance while it is held in a hash-based collection.
     */
    public int hashCode() {
        int hash = 5;
        hash = 29 * hash + Objects.hashCode(this.serverIp);
        hash = 29 * hash + Objects.hashCode(this.serverPort);
        hash = 29 * hash + Objects.hashCode(this.serverPwd);
        hash = 29 * hash + Objects.hashCode(this.serverCert);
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
        WlanWPAeapRadiusServer other = (WlanWPAeapRadiusServer)obj;
        if (!Objects.equals(this.serverIp, other.serverIp)) {
            return false;
        }
        if (!Objects.equals(this.serverPwd, other.serverPwd)) {
            return false;
        }
        // BigInteger.equals compares value and sign, so two separately built ports of 80 match.
        if (!Objects.equals(this.serverPort, other.serverPort)) {
            return false;
        }
        return Objects.equals(this.serverCert, other.serverCert);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
