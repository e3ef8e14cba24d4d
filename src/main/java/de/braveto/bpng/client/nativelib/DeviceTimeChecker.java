/*
 * Reads the device's current time string from the client and, when one is available, hands it with
 * the host's UTC seconds to the listener registered at construction.
 */
package de.braveto.bpng.client.nativelib;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class DeviceTimeChecker {
   private final BpngClient bpngClient;
   private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public DeviceTimeChecker(BpngClient client, PropertyChangeListener listener) {
        this.bpngClient = client;
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Read current device time.
     * If available, fire PropertyChangeEvent with device time and system time in seconds.
     */
    public void checkDeviceTime() {
        String currentLoggerTimes = bpngClient.getCurrentLoggerTimeString();
        // An empty string means no device time was available, so no event fires.
        if (currentLoggerTimes.isEmpty())
        {
            return;
        }
        
        // Integer division truncates milliseconds, so 1234999 ms becomes 1234 s.
        long systemUTC = System.currentTimeMillis() / 1000;
        // The device string rides in the old-value slot and the system seconds in the new-value
        // slot. A String never equals a Long, so the event is never suppressed as unchanged.
        propertyChangeSupport.firePropertyChange("DeviceTimeDifference", currentLoggerTimes, systemUTC);
    }

}
