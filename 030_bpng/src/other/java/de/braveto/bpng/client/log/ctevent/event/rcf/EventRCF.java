package de.braveto.bpng.client.log.ctevent.event.rcf;

import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.NbBundle;

/**
 * Represents a key event test trigger (key pressed or released).
 *
 */
public class EventRCF extends CTEventBase {

    /**
     * Name of the bound key condition property.
     * Any change of the key condition fires a property change event with this name.
     */
    public static final String PROP_KEY_CONDITION = "keyCondition";
    /**
     * Name of the bound key property.
     * Any change of the key fires a property change event with this name.
     */
    public static final String PROP_KEY = "key";
    
    /**
     * Type tag returned by getEventTypeString, identifying this kind of event.
     */
    public static final String EVENT_TYPE_STRING = "RCF";
    
    /**
     * Looks up a localized message for this class; the replacements fill the placeholders of the
     * bundle entry.
     */
    private static String bundle(final String key, Object... replacements) {
        return NbBundle.getMessage(EventRCF.class, key, replacements);
    }
    /** Representation of related key condition. */
    private KeyCondition keyCondition = KeyCondition.NONE;    
    
    /** Bound property support. */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    /**
     * May be null; displayColumnString and toIniString then report no key or invalid instead of
     * using it.
     */
    private RCKey key;

    /**
     * Creates a new event with the given key, key condition and event index.
     */
    public EventRCF(RCKey key, KeyCondition keyCondition, int eventIndex, boolean selected) {
        // The selected argument is not stored by this constructor.
        super(eventIndex);
        this.keyCondition = keyCondition;
        this.key = key;
    }

    /**
     * Creates a new event with the given index, copying key and key condition
     * of the given event.
     *
     * @param eventRCF to clone.
     */
    public EventRCF(EventRCF eventRCF, int eventIndex) {
        super(eventIndex);
        // Copies the references to key and condition, not the listeners, so the new event starts
        // without registered listeners.
        key = eventRCF.getKey();
        keyCondition = eventRCF.getKeyCondition();
    }
    
    /**
     * Returns the related RCKey of this RCF-Event
     * 
     * @return The related RCKey.
     */
    public RCKey getKey() {
        return key;
    }
    
    /**
     * Sets a new related RCKey and fires a PropertyChange event.
     * 
     * @param key The new related RCKey
     */
    public void setKey(final RCKey key) {
        final RCKey oldKey = this.key;
        this.key = key;
        
        // PropertyChangeSupport fires nothing when old and new values are equal, so setting the
        // same key again notifies no one.
        pcs.firePropertyChange(PROP_KEY, oldKey, key);
    }

    /**
     * Sets the firing condition to either pressed or released.
     * The associated bound property {@link EventRCF#PROP_KEY_CONDITION} gets changed.
     */
    public void setKeyCondition(KeyCondition condition) {
        KeyCondition oldValue = this.keyCondition;
        this.keyCondition = condition;
        // Bindings listen on this property name, so the radio buttons follow every change made
        // here.
        pcs.firePropertyChange(PROP_KEY_CONDITION, oldValue, this.keyCondition);
    }

    /**
     * Returns firing condition to either pressed or released.
     *
     * @return keyCondition pressed/released.
     */
    public KeyCondition getKeyCondition() {
        return keyCondition;
    }

    @Override
    public String displayColumnString() {
        // A missing key wins over the condition, so a null key shows the no-key text whatever the
        // condition is.
        if (key == null) {
            return bundle("EventRCF.displayString.noKey");
        }
        if (keyCondition == KeyCondition.PRESSED) {
            return bundle("EventRCF.displayString.keyPressed", key.getShortName());
        } else if (keyCondition == KeyCondition.RELEASED) {
            return bundle("EventRCF.displayString.keyReleased", key.getShortName());
        } else {
            return bundle("EventRCF.displayString.invalid");
        }
    }

    @Override
    public String toIniString() {
        if (key == null) {
            // Without a key no key==condition pair can be written, so a fixed marker is returned.
            return "invalid";
        }
        // Output has the form keyIni==pressed or keyIni==released.
        StringBuilder configText = new StringBuilder(key.getIniString()).append("==");
        // A null condition makes this switch throw a NullPointerException.
        switch (keyCondition) {
            case PRESSED:
                configText.append("pressed");
                break;
            case RELEASED:
                configText.append("released");
                break;
            // NONE is written as pressed, so a condition never chosen is saved like an explicit
            // press.
            case NONE:
            default:
                configText.append("pressed");
                break;
        }
        return configText.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal events always hash alike; the event index
        // is not included.
        int hash = 5;
        hash = 53 * hash + (this.keyCondition != null ? this.keyCondition.hashCode() : 0);
        hash = 53 * hash + (this.key != null ? this.key.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class match keeps equals symmetric with subclasses.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EventRCF other = (EventRCF) obj;
        if (this.keyCondition != other.keyCondition) {
            return false;
        }
        // Null-safe key comparison: two null keys count as equal.
        if ((this.key != other.key) && ((this.key == null) || !this.key.equals(other.key))) {
            return false;
        }
        return true;
    }

    /*
     * BOUND PROPERTY SUPPORT
     *
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public String getEventTypeString() {
        return EVENT_TYPE_STRING;
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(EventRCF.class, "EventRCF.displayName"); // NOI18N
    }
}
