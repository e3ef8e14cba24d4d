/*
 * Keeps one WPA key in passphrase or hexadecimal form together with a key type, and reports
 * changes to registered listeners through PropertyChangeSupport. Setting either key also switches
 * the key type to match, so the last key set decides what ifPassphraseKey and ifHexKey return.
 * Both key strings are kept, so switching back leaves the earlier value in place. equals and
 * hashCode use all three fields and require the same runtime class, so instances of two different
 * subclasses never compare equal.
 */
package de.braveto.bpng.client.log.wlan.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

public abstract class WLANWPAAuthentification {

    public static final String PROP_KEY_TYPE = "keyType";
    public static final String PROP_PASSPHRASE_KEY = "passphraseKey";
    public static final String PROP_HEX_KEY = "hexKey";

    private WlanWPAKeyType keyType;
    private String passphraseKey;
    private String hexKey;

    /**
     * Marked transient so Java serialization leaves the listener list out; one instance is created
     * per object and shared by all three setters.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public WLANWPAAuthentification() {
        this.keyType = WlanWPAKeyType.PASSPHRASE;
        this.passphraseKey = "";
        this.hexKey = "";
    }

    /**
     * @return the keyType
     */
    public final WlanWPAKeyType getKeyType() {
        return keyType;
    }

    /**
     * @param keyType the keyType to set
     */
    public final void setKeyType(WlanWPAKeyType keyType) {
        WlanWPAKeyType oldValue = this.keyType;
        this.keyType = keyType;
        this.pcs.firePropertyChange(PROP_KEY_TYPE, oldValue, this.keyType);
    }

    /**
     * @return the passphraseKey
     */
    public final String getPassphraseKey() {
        return passphraseKey;
    }

    /**
     * @param passphraseKey the passphraseKey to set
     */
    public final void setPassphraseKey(String passphraseKey) {
        // The type switch fires no keyType event; only PROP_PASSPHRASE_KEY is fired.
        // PropertyChangeSupport drops that event when the old and new values are equal and
        // non-null.
        this.keyType = WlanWPAKeyType.PASSPHRASE;
        String oldValue = this.passphraseKey;
        this.passphraseKey = passphraseKey;
        this.pcs.firePropertyChange(PROP_PASSPHRASE_KEY, oldValue, this.passphraseKey);
    }

    /**
     * @return the hexKey
     */
    public final String getHexKey() {
        return hexKey;
    }

    /**
     * @param hexKey the hexKey to set
     */
    public final void setHexKey(String hexKey) {
        // Same pattern as setPassphraseKey but switches to HEXADECIMAL. After setHexKey,
        // ifHexKey() is true while getPassphraseKey() still returns the old passphrase.
        this.keyType = WlanWPAKeyType.HEXADECIMAL;
        String oldValue = this.hexKey;
        this.hexKey = hexKey;
        this.pcs.firePropertyChange(PROP_HEX_KEY, oldValue, this.hexKey);
    }

    public final boolean ifPassphraseKey() {
        // keyType is dereferenced, so this throws NullPointerException after setKeyType(null);
        // ifHexKey behaves the same way.
        return this.keyType.equals(WlanWPAKeyType.PASSPHRASE);
    }

    public final boolean ifHexKey() {
        return this.keyType.equals(WlanWPAKeyType.HEXADECIMAL);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public int hashCode() {
        // Seed 7 and multiplier 71 over the three fields, with Objects.hashCode giving 0 for null.
        // For example, all three null gives 7*71 = 497, then 497*71 = 35287, then 35287*71 =
        // 2505377.
        int hash = 7;
        hash = 71 * hash + Objects.hashCode(this.keyType);
        hash = 71 * hash + Objects.hashCode(this.passphraseKey);
        hash = 71 * hash + Objects.hashCode(this.hexKey);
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
        final WLANWPAAuthentification other = (WLANWPAAuthentification) obj;
        if (!Objects.equals(this.passphraseKey, other.passphraseKey)) {
            return false;
        }
        if (!Objects.equals(this.hexKey, other.hexKey)) {
            return false;
        }
        // Enum constants are single instances, so comparing them with != checks identity and gives
        // the same result as equals.
        return !(this.keyType != other.keyType);
    }
}
