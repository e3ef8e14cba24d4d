/*
 * Adds an anonymous name and a user name, both strings that start empty, to the fields inherited
 * from WLANWPAAuthentification. Each setter stores the value and then fires an event under its
 * PROP_ name, and no value is checked. A listener is registered both with the superclass and with
 * this class's own pcs, so it hears every property change of the object. Equality and the hash
 * extend the superclass versions with the two names.
 */
package de.braveto.bpng.client.log.wlan.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * The EAP user: an optional anonymous name, the user name and the inherited key type and keys.
 */
public class WlanWPAeapUser extends WLANWPAAuthentification {
    public static final String PROP_ANONYM_USERNAME = "anonymUsername";
    public static final String PROP_USERNAME = "username";
    private String anonymUsername;
    private String username;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapUser() {
        this.anonymUsername = "";
        this.username = "";
    }

    public String getAnonymUsername() {
        return this.anonymUsername;
    }

    /**
     * Null is allowed; the anonymous name is then left out when written.
     */
    public void setAnonymUsername(String anonymUsername) {
        String oldValue = this.anonymUsername;
        this.anonymUsername = anonymUsername;
        this.pcs.firePropertyChange(PROP_ANONYM_USERNAME, oldValue, this.anonymUsername);
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        String oldValue = this.username;
        this.username = username;
        this.pcs.firePropertyChange(PROP_USERNAME, oldValue, this.username);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        // pcs is still null while the superclass constructor runs, because field initializers run
        // after it. The check lets a call from there pass.
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        // Mirrors the add by removing the listener from both places, so a listener registered here
        // is fully detached.
        this.pcs.removePropertyChangeListener(listener);
    }

    public int hashCode() {
        int hash = super.hashCode();
        // Example: a super hash of 2 with both names null gives 13*2 = 26, and then 13*26 = 338.
        hash = 13 * hash + Objects.hashCode(this.anonymUsername);
        hash = 13 * hash + Objects.hashCode(this.username);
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
        // The inherited fields are compared first, and the names decide only when those fields
        // match.
        if (!super.equals(obj)) {
            return false;
        }
        WlanWPAeapUser other = (WlanWPAeapUser)obj;
        if (!Objects.equals(this.anonymUsername, other.anonymUsername)) {
            return false;
        }
        return Objects.equals(this.username, other.username);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
