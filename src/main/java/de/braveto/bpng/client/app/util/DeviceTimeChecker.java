package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Compares logger time with host time and reports both through one property change event.
 */
public class DeviceTimeChecker {

    private final BpngClientAccessInterface client;
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public DeviceTimeChecker(BpngClientAccessInterface client, PropertyChangeListener listener) {
        this.client = client;
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Reads the current device time and, if available, fires "DeviceTimeDifference" with the
     * logger's time string as old value and the host UTC seconds as new value.
     */
    public void checkDeviceTime() {
        String currentLoggerTimes = client.getCurrentLoggerTimeString();
        // An empty string means no logger time is available, and nothing is fired.
        if (currentLoggerTimes.isEmpty()) {
            return;
        }
        // Truncates to whole seconds, e.g. 1234567 ms gives 1234.
        long systemUTC = System.currentTimeMillis() / 1000;
        // A String and a Long never compare equal, so the event is always fired.
        propertyChangeSupport.firePropertyChange("DeviceTimeDifference", currentLoggerTimes, systemUTC);
    }
}
