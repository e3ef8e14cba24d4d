/*
 * Relays the property changes it receives as a listener to the observers registered on its own
 * PropertyChangeSupport, so callers subscribe through getPropertyChangeSupport() rather than to
 * the original source.
 */
package de.braveto.bpng.client.downloadconversion;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PrefChangeNotifier implements PropertyChangeListener{

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        propertyChangeSupport.firePropertyChange(evt);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    /**
     * Contains the registered observers we are going to notify
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
}
