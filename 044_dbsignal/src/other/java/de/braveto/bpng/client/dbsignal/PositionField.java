/*
 * Holds one position of a signal (a start bit, a message name and a sender name) as a bean whose
 * setters report each change to registered PropertyChangeListeners through one
 * PropertyChangeSupport per instance. fireFullChanged announces all three values again and then
 * calls the subclass hook for its own properties. Equality and hash code depend only on the start
 * bit and the concrete class. getMessages joins the messages of a list of positions with
 * underscores.
 */
package de.braveto.bpng.client.dbsignal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * This represents one position of a signal: start bit, message and sender name.
 */
public abstract class PositionField {

    /**
     * Property names used in the change events; listeners can compare an event's property name
     * with these.
     */
    public final static String PROP_START_BIT = "startBit";
    public final static String PROP_SENDER_NAME = "senderName";
    public final static String PROP_MESSAGE = "message";
    
    @SuppressWarnings({"NonSerializableFieldInSerializableClass", "TransientFieldInNonSerializableClass"})
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int startBit;
    private String message;
    private String senderName;

    public final int getStartBit() {
        return startBit;
    }

    public final void setStartBit(int startBit) {
        int oldValue = this.startBit;
        this.startBit = startBit;
        // PropertyChangeSupport sends no event when old and new values are equal and non-null, so
        // setting the same start bit again notifies nobody.
        firePropertyChange(PROP_START_BIT, oldValue, this.startBit);
    }

    public final String getMessage() {
        if (message == null) {
            // While no message is set, a localized placeholder text is returned instead of null;
            // the field itself stays null.
            return NbBundle.getMessage(PositionField.class, "StandardDBSignal.emptyItem.text");
        }
        return message;
    }

    public final void setMessage(String message) {
        String oldValue = this.message;
        this.message = message;
        // The old value reported is the raw field, so it can be null even though getMessage showed
        // the placeholder.
        firePropertyChange(PROP_MESSAGE, oldValue, this.message);
    }

    public final String getSenderName() {
        return senderName;
    }
    
    public final void setSenderName(String senderName) {
        String oldValue = this.senderName;
        this.senderName = senderName;
        firePropertyChange(PROP_SENDER_NAME, oldValue, this.senderName);
    }

    @Override
    public int hashCode() {
        // Uses only the start bit, matching equals; for example start bit 8 gives 47 * 3 + 8 =
        // 149.
        int hash = 3;
        hash = 47 * hash + this.startBit;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Instances of different subclasses are never equal, even with the same start bit.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PositionField other = (PositionField) obj;
        return this.startBit == other.startBit;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        pcs.firePropertyChange(propertyName, oldValue, newValue);
    }

    public abstract int getIdentifier();
    
    public final void fireFullChanged() {
        // The -1 and null old values make each event differ from the current value so it is sent;
        // if the start bit itself is -1, that event is suppressed.
        firePropertyChange(PROP_START_BIT, -1, startBit);
        firePropertyChange(PROP_MESSAGE, null, message);
        firePropertyChange(PROP_SENDER_NAME, null, senderName);
        
        // call fullChangeEvent of subclasses
        fireFullChangedInternal();
    }
    
    /**
     * Called last by fireFullChanged so subclasses can announce their own properties after the
     * three base ones.
     */
    protected abstract void fireFullChangedInternal();
    
    public String getXMLTag() {
        return "position";
    }
    
    /**
     * Example: positions with messages A and B give "A_B"; a position without a message adds the
     * placeholder text; an empty list gives "".
     */
    public static String getMessages(List<PositionField> positions) {
        StringBuilder builder = new StringBuilder();
        for (PositionField position:positions) {
            builder.append(position.getMessage()).append("_");
        }
        // Drops the trailing underscore; the guard keeps an empty builder from failing.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

}
