/*
 * Holds the three tunnelled-EAP branches side by side (none, TTLS and PEAP) plus a mode field that
 * tells which one applies. Each branch setter first switches the mode to its branch, which fires a
 * tunnelAuthModeType event, and then stores the value and fires the branch event, so listeners see
 * the two events in that order. The values of the other branches stay as they are. The nested TTLS
 * and PEAP objects are subscribed to, and their events are re-fired with this instance as the
 * source.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.log.wlan.ui.WLANEAPModeTypes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * Tunnelled EAP choice: none, TTLS or PEAP. tunnelAuthModeType records the chosen branch; all
 * branch values are kept, and the nested objects forward their events through this instance.
 */
public class WlanWPAeapTunnelAuthType implements PropertyChangeListener, PropertyChangeable {
    public static final String PROP_NONE = "none";
    public static final String PROP_EAP_TTLS = "eapTTLS";
    public static final String PROP_EAP_PEAP = "eapPEAP";
    public static final String PROP_TUNNEL_AUTH_MODE_TYPE = "tunnelAuthModeType";
    private WLANEAPModeTypes tunnelAuthModeType;
    private String none;
    private WlanWPAeapTTLS eapTTLS;
    private WlanWPAeapPEAP eapPEAP;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WlanWPAeapTunnelAuthType() {
        // Matches the plain auth mode that WlanWPAeapModeType starts with; both branches exist
        // from the start so that switching never finds null.
        this.tunnelAuthModeType = WLANEAPModeTypes.NO_TUNNEL;
        // NO_TUNNEL is not NONE, TTLS or PEAP, so all three if-tests return false on a new
        // instance.
        this.none = "";
        this.eapTTLS = new WlanWPAeapTTLS();
        this.eapTTLS.addPropertyChangeListener(this);
        this.eapPEAP = new WlanWPAeapPEAP();
        this.eapPEAP.addPropertyChangeListener(this);
    }

    public WLANEAPModeTypes getTunnelAuthModeType() {
        return this.tunnelAuthModeType;
    }

    /**
     * Changes only the mode and leaves the branch values untouched, so switching back brings back
     * the earlier data.
     */
    public void setTunnelAuthModeType(WLANEAPModeTypes tunnelAuthModeType) {
        WLANEAPModeTypes oldValue = this.tunnelAuthModeType;
        this.tunnelAuthModeType = tunnelAuthModeType;
        this.pcs.firePropertyChange(PROP_TUNNEL_AUTH_MODE_TYPE, oldValue, this.tunnelAuthModeType);
    }

    /**
     * Tests the mode, not the none string: an empty string under mode TTLS still gives false.
     */
    public boolean ifNone() {
        return WLANEAPModeTypes.NONE.equals(this.tunnelAuthModeType);
    }

    public String getNone() {
        return this.none;
    }

    public void setNone(String none) {
        String oldValue = this.none;
        // oldValue is taken before the switch, so the none event carries the previous string even
        // though a mode event fires in between.
        setTunnelAuthModeType(WLANEAPModeTypes.NONE);
        this.none = none;
        this.pcs.firePropertyChange(PROP_NONE, oldValue, this.none);
    }

    public boolean ifEapTTLS() {
        return WLANEAPModeTypes.TTLS.equals(this.tunnelAuthModeType);
    }

    public WlanWPAeapTTLS getEapTTLS() {
        return this.eapTTLS;
    }

    public void setEapTTLS(WlanWPAeapTTLS eapTTLS) {
        if (this.eapTTLS != null) {
            // The old TTLS object is detached before the mode switch, so its later changes no
            // longer reach listeners.
            this.eapTTLS.removePropertyChangeListener(this);
        }
        WlanWPAeapTTLS oldValue = this.eapTTLS;
        setTunnelAuthModeType(WLANEAPModeTypes.TTLS);
        // A null argument is stored as well, and the mode still becomes TTLS.
        this.eapTTLS = eapTTLS;
        if (this.eapTTLS != null) {
            this.eapTTLS.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange(PROP_EAP_TTLS, oldValue, this.eapTTLS);
    }

    public boolean ifEapPEAP() {
        return WLANEAPModeTypes.PEAP.equals(this.tunnelAuthModeType);
    }

    public WlanWPAeapPEAP getEapPEAP() {
        return this.eapPEAP;
    }

    public void setEapPEAP(WlanWPAeapPEAP eapPEAP) {
        if (this.eapPEAP != null) {
            this.eapPEAP.removePropertyChangeListener(this);
        }
        WlanWPAeapPEAP oldValue = this.eapPEAP;
        // Example: starting from NO_TUNNEL, setEapPEAP(p) fires tunnelAuthModeType from NO_TUNNEL
        // to PEAP, and then eapPEAP from the old object to p.
        setTunnelAuthModeType(WLANEAPModeTypes.PEAP);
        this.eapPEAP = eapPEAP;
        if (this.eapPEAP != null) {
            this.eapPEAP.addPropertyChangeListener(this);
        }
        this.pcs.firePropertyChange(PROP_EAP_PEAP, oldValue, this.eapPEAP);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Events from a certificate inside eapTTLS arrive here already re-fired by WlanWPAeapTTLS,
        // so each level replaces the source with itself.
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
        int hash = 5;
        hash = 37 * hash + Objects.hashCode(this.tunnelAuthModeType);
        hash = 37 * hash + Objects.hashCode(this.none);
        hash = 37 * hash + Objects.hashCode(this.eapTTLS);
        hash = 37 * hash + Objects.hashCode(this.eapPEAP);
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
        WlanWPAeapTunnelAuthType other = (WlanWPAeapTunnelAuthType)obj;
        // The mode is compared by reference, and then every branch value is compared, whether in
        // use or not. Two objects on the same branch can therefore differ because of an inactive
        // branch.
        if (this.tunnelAuthModeType != other.tunnelAuthModeType) {
            return false;
        }
        if (!Objects.equals(this.none, other.none)) {
            return false;
        }
        if (!Objects.equals(this.eapTTLS, other.eapTTLS)) {
            return false;
        }
        return Objects.equals(this.eapPEAP, other.eapPEAP);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}
