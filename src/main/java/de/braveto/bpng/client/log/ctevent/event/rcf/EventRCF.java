/*
 * Models one event that matches a key being pressed or released, holding an RCKey and a
 * KeyCondition on top of the base event's index. Changes made through the two setters are
 * announced to registered PropertyChangeListeners under PROP_KEY and PROP_KEY_CONDITION. The state
 * is rendered two ways: displayColumnString builds localized text from the NetBeans resource
 * bundle, and toIniString writes a key==condition text. Equality and hashing depend only on key
 * and condition.
 */
package de.braveto.bpng.client.log.ctevent.event.rcf;

import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.NbBundle;

public class EventRCF extends CTEventBase {

    public static final String PROP_KEY_CONDITION = "keyCondition";
    public static final String PROP_KEY = "key";

    public static final String EVENT_TYPE_STRING = "RCF";

    /**
     * Looks up a localized message for this class in the NbBundle, formatting args into it, such
     * as the key's short name.
     */
    private static String bundle(final String key, final Object... args) {
        return NbBundle.getMessage(EventRCF.class, key, args);
    }

    private KeyCondition keyCondition = KeyCondition.NONE;
    /**
     * Each instance owns its own listener list, and the copy constructor gets a fresh one, so
     * listeners of the source event are not carried over.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private RCKey key;

    public EventRCF(final RCKey key,
            final KeyCondition keyCondition,
            final int eventIndex,
            final boolean selected) {
        super(eventIndex);
        this.keyCondition = keyCondition;
        this.key = key;
    }

    /**
     * Copies the key and condition references; the base class copies its own state.
     */
    public EventRCF(final EventRCF eventRCF) {
        super(eventRCF);

        key = eventRCF.getKey();
        keyCondition = eventRCF.getKeyCondition();
    }

    public RCKey getKey() {
        return key;
    }

    public void setKey(final RCKey newKey) {

        RCKey oldKey = key;
        key = newKey;

        // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
        // setting the same key again notifies nobody.
        pcs.firePropertyChange(PROP_KEY,
                oldKey,
                key);
    }

    public void setKeyCondition(final KeyCondition condition) {

        KeyCondition oldValue = keyCondition;

        keyCondition = condition;
        pcs.firePropertyChange(PROP_KEY_CONDITION,
                oldValue,
                keyCondition);
    }

    public KeyCondition getKeyCondition() {
        return keyCondition;
    }

    @Override
    public String displayColumnString() {

        // A missing key is reported before the condition is checked, so a null key shows the noKey
        // text whatever the condition.
        if (key == null) {
            return bundle("EventRCF.displayString.noKey");
        }

        if (null == keyCondition) {
            return bundle("EventRCF.displayString.invalid");
        } else {
            switch (keyCondition) {
                case PRESSED:
                    return bundle("EventRCF.displayString.keyPressed", key.getShortName());

                case RELEASED:
                    return bundle("EventRCF.displayString.keyReleased", key.getShortName());

                // NONE means no condition was chosen and is shown as invalid, like a null
                // condition.
                case NONE:
                default:
                    return bundle("EventRCF.displayString.invalid");
            }
        }
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    public String toIniString() {

        if (key == null) {
            return "invalid";
        }

        // For example, if the key's ini string is A and the condition is RELEASED, the result is
        // A==released.
        StringBuilder configText = new StringBuilder(key.getIniString());
        configText.append("==");

        switch (keyCondition) {
            case PRESSED:
                configText.append("pressed");
                break;

            case RELEASED:
                configText.append("released");
                break;

            // NONE is written as pressed, so its ini text matches that of a PRESSED event with the
            // same key, even though the display text calls it invalid.
            case NONE:
            default:
                configText.append("pressed");
                break;
        }

        return configText.toString();
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Uses the same two fields as equals, so equal events get equal hashes; the base event's
        // index is not included.
        hash = 53 * hash + (this.keyCondition != null ? this.keyCondition.hashCode() : 0);
        hash = 53 * hash + (this.key != null ? this.key.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        } else {
            final EventRCF other = (EventRCF) obj;
            // Enum constants are compared by identity; the key is then compared with equals after
            // a null-safe identity check.
            if (this.keyCondition != other.keyCondition) {
                return false;
            } else return this.key == other.key || (this.key != null && this.key.equals(other.key));
        }
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public String toString() {
        // Returns only the localized display name, not the key or condition.
        return NbBundle.getMessage(EventRCF.class, "EventRCF.displayName");
    }
}
