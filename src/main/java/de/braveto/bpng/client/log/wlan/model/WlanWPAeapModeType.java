/*
 * Holds a choice between a tunneled and a plain authentication mode, keeps a sub-object for each
 * side by side, and fires change events when the choice or either sub-object changes. Both
 * sub-objects are listened to, and their events are re-fired from here. The type field decides
 * which sub-object applies: ifAuthTunneld and ifAuth test it, and each sub-object setter first
 * switches the type to its own mode. Choosing AUTH also resets the tunneled sub-object's tunnel
 * mode to NO_TUNNEL.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.log.wlan.ui.WLANEAPModeTypes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

public class WlanWPAeapModeType implements PropertyChangeListener, PropertyChangeable {
    public static final String PROP_AUTH_TUNNELD = "authTunneld";
    public static final String PROP_AUTH = "auth";
    public static final String PROP_TYPE = "type";
    /**
     * Defaults to AUTH. Both sub-objects are created anyway, so switching modes never finds a
     * missing default.
     */
    private WlanWPAeapModeTypes type;
    private WlanWPAeapTunnelAuthType authTunneld;
    private WlanWPAeapAuthType auth;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapModeType() {
        this.type = WlanWPAeapModeTypes.AUTH;
        this.authTunneld = new WlanWPAeapTunnelAuthType();
        this.authTunneld.addPropertyChangeListener(this);
        this.auth = new WlanWPAeapAuthType();
        this.auth.addPropertyChangeListener(this);
    }

    /**
     * type must not be null, since equals is called on it. The NO_TUNNEL reset happens before the
     * type event, and because this object listens to authTunneld, that nested change is forwarded
     * to listeners first.
     */
    public void setType(WlanWPAeapModeTypes type) {
        if (type.equals(WlanWPAeapModeTypes.AUTH) && this.authTunneld != null) {
            this.authTunneld.setTunnelAuthModeType(WLANEAPModeTypes.NO_TUNNEL);
        }
        WlanWPAeapModeTypes oldValue = this.type;
        this.type = type;
        this.pcs.firePropertyChange("type", oldValue, this.type);
    }

    public WlanWPAeapModeTypes getType() {
        return this.type;
    }

    public boolean ifAuthTunneld() {
        return this.type.equals(WlanWPAeapModeTypes.TUNNELD);
    }

    public WlanWPAeapTunnelAuthType getAuthTunneld() {
        return this.authTunneld;
    }

    public void setAuthTunneld(WlanWPAeapTunnelAuthType authTunneld) {
        if (this.authTunneld != null) {
            this.authTunneld.removePropertyChangeListener(this);
        }
        // Setting a tunneled sub-object forces TUNNELD, so listeners get a type event first and
        // then the authTunneld event. The auth sub-object is left as it was.
        setType(WlanWPAeapModeTypes.TUNNELD);
        WlanWPAeapTunnelAuthType oldValue = this.authTunneld;
        this.authTunneld = authTunneld;
        if (this.authTunneld != null) {
            this.authTunneld.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange("authTunneld", oldValue, this.authTunneld);
    }

    public boolean ifAuth() {
        return this.type.equals(WlanWPAeapModeTypes.AUTH);
    }

    public WlanWPAeapAuthType getAuth() {
        return this.auth;
    }

    public void setAuth(WlanWPAeapAuthType auth) {
        if (this.auth != null) {
            this.auth.removePropertyChangeListener(this);
        }
        // setType(AUTH) resets the tunnel mode on the current authTunneld. This object is still
        // subscribed to it, so that reset is forwarded before the auth event.
        setType(WlanWPAeapModeTypes.AUTH);
        WlanWPAeapAuthType oldValue = this.auth;
        this.auth = auth;
        if (this.auth != null) {
            this.auth.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange("auth", oldValue, this.auth);
    }

    /**
     * Re-fires with this object as source. The nested property name is kept, not replaced by
     * "authTunneld" or "auth".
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
        hash = 41 * hash + Objects.hashCode(this.type);
        hash = 41 * hash + Objects.hashCode(this.authTunneld);
        hash = 41 * hash + Objects.hashCode(this.auth);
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
        WlanWPAeapModeType other = (WlanWPAeapModeType)obj;
        // The enum is compared by identity; the sub-objects are compared through their own equals.
        if (this.type != other.type) {
            return false;
        }
        if (!Objects.equals(this.authTunneld, other.authTunneld)) {
            return false;
        }
        return Objects.equals(this.auth, other.auth);
    }

    /**
     * TUNNELD pairs with authTunneld and AUTH with auth.
     */
    public static enum WlanWPAeapModeTypes {
        TUNNELD, AUTH;
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
