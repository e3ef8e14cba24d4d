/*
 * Holds the start bit, message and sender name of one position as a bound bean, and notifies
 * registered PropertyChangeListeners through one PropertyChangeSupport whenever a setter runs.
 * Subclasses supply the identifier and PDU id. They also extend fireFullChanged through
 * fireFullChangedInternal, so a listener can be refreshed with every current value at once.
 * Equality and hashing depend only on the start bit and the exact class.
 */
package de.braveto.bpng.client.dbsignal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.openide.util.NbBundle;

public abstract class PositionField {

    public static final String PROP_START_BIT = "startBit";
    public static final String PROP_SENDER_NAME = "senderName";
    public static final String PROP_MESSAGE = "message";
    /**
     * Transient, so the listener list is left out of Java serialization of the position; this
     * object is the source of every event.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    private int startBit;
    private String message;
    private String senderName;

    public PositionField() {
    }

    public final int getStartBit() {
        return startBit;
    }

    /**
     * PropertyChangeSupport drops the event when the old and new values are equal, so setting the
     * same start bit twice notifies only once.
     */
    public final void setStartBit(int startBit) {
        int oldValue = this.startBit;
        this.startBit = startBit;
        firePropertyChange(PROP_START_BIT, oldValue, this.startBit);
    }

    /**
     * A null message is reported as a localized placeholder from the resource bundle, so callers
     * such as getMessages never get null, while the field itself stays null.
     */
    public final String getMessage() {
        if (message == null) {
            return NbBundle.getMessage(PositionField.class, "StandardDBSignal.emptyItem.text");
        }
        return message;
    }

    public final void setMessage(String message) {
        String oldValue = this.message;
        this.message = message;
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

    /**
     * Uses only startBit to stay consistent with equals; for example, start bit 8 gives 47*3+8 =
     * 151 whatever the message or sender.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 47 * hash + this.startBit;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The exact class comparison means instances of two different subclasses are never equal,
        // even with the same start bit.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PositionField other = (PositionField) obj;
        return this.startBit == other.startBit;
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        pcs.firePropertyChange(propertyName, oldValue, newValue);
    }

    public abstract long getIdentifier();

    public abstract boolean hasPduId();
    public abstract long getPduID();

    /**
     * The old values -1 and null differ from almost any current value, so listeners receive every
     * property; a start bit of exactly -1 is the one value whose event is suppressed.
     */
    public final void fireFullChanged() {
        firePropertyChange(PROP_START_BIT, -1, startBit);
        firePropertyChange(PROP_MESSAGE, null, message);
        firePropertyChange(PROP_SENDER_NAME, null, senderName);
        fireFullChangedInternal();
    }

    protected abstract void fireFullChangedInternal();

    public String getXMLTag() {
        return "position";
    }

    /**
     * Joins messages in list order and uses the placeholder for null ones; for example, A and B
     * give "A_B", and an empty list gives "".
     */
    public static String getMessages(List<PositionField> positions) {
        // join the messages of all positions with "_"
        StringBuilder builder = new StringBuilder();
        for (PositionField position : positions) {
            builder.append(position.getMessage()).append("_");
        }
        // Removes the separator left after the last message; skipped for an empty list.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
}
