package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Simple PropertyChangeListener Test
 */
public class OliTest implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any online logger info event makes this listener throw.
        if (evt.getNewValue() instanceof BpngClientLibInterface.OnlineLoggerInfo) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
    

}
