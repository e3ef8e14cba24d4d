package de.braveto.bpng.client.downloadconversion;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The PrefChangeNotifier forwards received property change events to its own listeners.
 */
public class PrefChangeNotifier implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events are fired again with this object as the source. Listeners registered through the
        // support object receive every forwarded change.
        propertyChangeSupport.firePropertyChange(evt);
    }

    /**
     * Get the value of PropertyChangeSupport
     *
     * @return the value of propertyChangeSupport
     */
    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }
    /**
     * Transient, so the listener list is not part of any serialized form.
     */
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

}
