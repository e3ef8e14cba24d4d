/*
 * Holds WPA-EAP authentication as two alternatives, a WlanWPAeapAuthTypeToken value and a
 * WlanWPAeapTLS object, with type recording which is selected. setEapAuthType switches type to
 * NO_TLS and setEapTLS switches it to TLS, each firing the type event before its own. Edits inside
 * the TLS object are re-fired through propertyChange. Both alternatives stay stored whichever is
 * selected, and equals and hashCode compare type and both alternatives.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

public class WlanWPAeapAuthType implements PropertyChangeListener, PropertyChangeable {
    
    /**
     * NO_TLS selects the token and TLS selects the eapTLS object; ifEapAuthType and ifEapTLS test
     * against these.
     */
    public enum WlanWPAeapAuthTypeType {
        NO_TLS, TLS
    }

    public static final String PROP_EAP_AUTH_TYPE = "eapAuthType"; // NOI18N
    public static final String PROP_EAP_TLS = "eapTLS"; // NOI18N
    public static final String PROP_TYPE = "type"; // NOI18N

    private WlanWPAeapAuthTypeType type;

    // eap Auth Token
    private WlanWPAeapAuthTypeToken eapAuthType;
    // EAPTLS
    private WlanWPAeapTLS eapTLS;

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
    
    /**
     * Starts on the token branch with NONE, yet also creates and listens to a TLS object, so TLS
     * edits made before that branch is chosen still reach listeners.
     */
    public WlanWPAeapAuthType() {
        type = WlanWPAeapAuthTypeType.NO_TLS;
        eapAuthType = WlanWPAeapAuthTypeToken.NONE;
        eapTLS = new WlanWPAeapTLS();
        eapTLS.addPropertyChangeListener(this);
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
        pcs.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }

    /**
     * Changes only the selector and leaves both stored alternatives untouched. A null type makes
     * ifEapAuthType and ifEapTLS throw NullPointerException.
     */
    public void setType(WlanWPAeapAuthTypeType type) {
        final WlanWPAeapAuthTypeType oldValue = this.type;
        this.type = type;
        pcs.firePropertyChange(PROP_TYPE, oldValue, this.type);
    }

    public WlanWPAeapAuthTypeType getType() {
        return type;
    }
    
    /**
     * if the selected authentication is EapAuthType
     * @return true or false
     */
    public boolean ifEapAuthType() {
        return type.equals(WlanWPAeapAuthTypeType.NO_TLS);
    }
    
    public WlanWPAeapAuthTypeToken getEapAuthType() {
        return eapAuthType;
    }

    /**
     * The type event fires before the token changes, so listeners to it still see the old token.
     * Example: on a TLS instance, setEapAuthType(NONE) fires type TLS to NO_TLS, then eapAuthType
     * only if the token differs; eapTLS is kept.
     */
    public void setEapAuthType(WlanWPAeapAuthTypeToken eapAuthType) {
        final WlanWPAeapAuthTypeToken oldValue = this.eapAuthType;
        setType(WlanWPAeapAuthTypeType.NO_TLS); // synchronize type and getter/setter
        this.eapAuthType = eapAuthType;
        pcs.firePropertyChange(PROP_EAP_AUTH_TYPE, oldValue, this.eapAuthType);
    }

    /**
     * if the selected authentication is EapTLS
     * @return true or false
     */
    public boolean ifEapTLS() {
        return type.equals(WlanWPAeapAuthTypeType.TLS);
    }
    
    public WlanWPAeapTLS getEapTLS() {
        return eapTLS;
    }

    /**
     * Detaches from the old TLS object, then fires the type event before the new object is stored
     * and attached. A null argument still selects TLS but leaves nothing to listen to.
     */
    public void setEapTLS(WlanWPAeapTLS eapTLS) {
        if (this.eapTLS != null) {
            this.eapTLS.removePropertyChangeListener(this);
        }
        final WlanWPAeapTLS oldValue = this.eapTLS;
        setType(WlanWPAeapAuthTypeType.TLS); // synchronize type and getter/setter
        this.eapTLS = eapTLS;
        if (this.eapTLS != null) {
            this.eapTLS.addPropertyChangeListener(this);
        }
        pcs.firePropertyChange(PROP_EAP_TLS, oldValue, this.eapTLS);
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 47 * hash + Objects.hashCode(this.type);
        hash = 47 * hash + Objects.hashCode(this.eapAuthType);
        hash = 47 * hash + Objects.hashCode(this.eapTLS);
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
        final WlanWPAeapAuthType other = (WlanWPAeapAuthType) obj;
        if (this.type != other.type) {
            return false;
        }
        if (this.eapAuthType != other.eapAuthType) {
            return false;
        }
        return Objects.equals(this.eapTLS, other.eapTLS);
    }

}
