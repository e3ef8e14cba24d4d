/*
 * Listens for property changes and throws UnsupportedOperationException when a new value is an
 * OnlineLoggerInfo; every other event is ignored.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Simple PropertyChangeListener Test
 */
public class OliTest implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getNewValue() instanceof OnlineLoggerInfo) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
    

}
