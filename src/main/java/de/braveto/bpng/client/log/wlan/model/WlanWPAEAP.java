/*
 * Groups the WPA-EAP settings into three child objects, for mode type, user and RADIUS server,
 * each created in the constructor and listened to by this object. Each setter moves the listener
 * from the old child to the new one before firing its own event. propertyChange re-fires any child
 * event with this object as source, so a listener here, such as the owning WlanConfig, hears both
 * replacements and edits inside a child. equals and hashCode cover all three children.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

public class WlanWPAEAP implements PropertyChangeListener, PropertyChangeable {
    
    public static final String PROP_WPA_EAP_MODE_TYPE = "wpaEAPModeType"; // NOI18N
    public static final String PROP_WPA_EAP_USER = "wpaEAPUser"; // NOI18N
    public static final String PROP_WPA_RADIUS_SERVER = "wpaRadiusServer"; // NOI18N

    // eapMode type
    private WlanWPAeapModeType wpaEAPModeType;
    // eapUser type
    private WlanWPAeapUser wpaEAPUser;
    // RADIUS server type
    private WlanWPAeapRadiusServer wpaRadiusServer;

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
    
    public WlanWPAEAP() {
        wpaEAPModeType = new WlanWPAeapModeType();
        wpaEAPModeType.addPropertyChangeListener(this);

        wpaEAPUser = new WlanWPAeapUser();
        wpaEAPUser.addPropertyChangeListener(this);

        wpaRadiusServer = new WlanWPAeapRadiusServer();
        wpaRadiusServer.addPropertyChangeListener(this);
    }

    public WlanWPAeapModeType getWpaEAPModeType() {
        return wpaEAPModeType;
    }

    /**
     * The old child is detached first; otherwise it would keep forwarding its edits here after
     * being replaced. null is accepted and leaves the slot empty. The event fires only when old
     * and new differ, so passing the same instance again sends nothing.
     */
    public void setWpaEAPModeType(WlanWPAeapModeType wpaEAPModeType) {
        if (this.wpaEAPModeType != null) {
            this.wpaEAPModeType.removePropertyChangeListener(this);
        }
        final WlanWPAeapModeType oldValue = this.wpaEAPModeType;
        this.wpaEAPModeType = wpaEAPModeType;
        if (this.wpaEAPModeType != null) {
            this.wpaEAPModeType.addPropertyChangeListener(this);
        }
        pcs.firePropertyChange(PROP_WPA_EAP_MODE_TYPE, oldValue, this.wpaEAPModeType);
    }

    
    public WlanWPAeapUser getWpaEAPUser() {
        return wpaEAPUser;
    }

    /**
     * Same detach, replace, attach and fire order as setWpaEAPModeType, with its own property
     * name.
     */
    public void setWpaEAPUser(WlanWPAeapUser wpaEAPUser) {
        if (this.wpaEAPUser != null) {
            this.wpaEAPUser.removePropertyChangeListener(this);
        }
        final WlanWPAeapUser oldValue = this.wpaEAPUser;
        this.wpaEAPUser = wpaEAPUser;
        if (this.wpaEAPUser != null) {
            this.wpaEAPUser.addPropertyChangeListener(this);
        }
        pcs.firePropertyChange(PROP_WPA_EAP_USER, oldValue, this.wpaEAPUser);
    }

    public WlanWPAeapRadiusServer getWpaRadiusServer() {
        return wpaRadiusServer;
    }

    /**
     * Same order again: detach the old server object, store and attach the new one, then fire
     * PROP_WPA_RADIUS_SERVER.
     */
    public void setWpaRadiusServer(WlanWPAeapRadiusServer wpaRadiusServer) {
        if (this.wpaRadiusServer != null) {
            this.wpaRadiusServer.removePropertyChangeListener(this);
        }
        final WlanWPAeapRadiusServer oldValue = this.wpaRadiusServer;
        this.wpaRadiusServer = wpaRadiusServer;
        if (this.wpaRadiusServer != null) {
            this.wpaRadiusServer.addPropertyChangeListener(this);
        }
        pcs.firePropertyChange(PROP_WPA_RADIUS_SERVER, oldValue, this.wpaRadiusServer);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Passes the child's property name and values through unchanged; only the source becomes
        // this object, so listeners tell child edits apart by name alone.
        pcs.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 19 * hash + Objects.hashCode(this.wpaEAPModeType);
        hash = 19 * hash + Objects.hashCode(this.wpaEAPUser);
        hash = 19 * hash + Objects.hashCode(this.wpaRadiusServer);
        return hash;
    }

    @Override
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
        final WlanWPAEAP other = (WlanWPAEAP) obj;
        if (!Objects.equals(this.wpaEAPModeType, other.wpaEAPModeType)) {
            return false;
        }
        if (!Objects.equals(this.wpaEAPUser, other.wpaEAPUser)) {
            return false;
        }
        return Objects.equals(this.wpaRadiusServer, other.wpaRadiusServer);
    }

    
}
