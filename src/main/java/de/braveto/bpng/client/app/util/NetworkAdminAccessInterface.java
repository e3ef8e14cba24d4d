/*
 * Declares a contract for resolving device names and mbnr values from IP addresses, starting and
 * stopping a device scan, and telling registered property change listeners when devices are
 * detected, removed or change state, using the three property names below.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Set;

/**
 * Interface for accessing NetworkAdmin functionality
 *
 */
public interface NetworkAdminAccessInterface {

    public static final String PROP_DEVICE_DISAPPEARED = "DeviceDisappeared";

    public static final String PROP_DEVICE_DETECTED = "DeviceDetected";

    /**
     * Listeners must compare against the value DeviceUserChanged, not the constant's name.
     */
    public static final String PROP_DEVICE_STATE_CHANGED = "DeviceUserChanged";

    public String getNameForIp(String ip);

    public String getNameForMbnr(long mbnr);

    public String getTSLNameForIp(String ip);

    public void startScanning();

    public void stopScanning();

    public boolean isScanning();

    public void addPropertyChangeListener(PropertyChangeListener propListener);

    public void removePropertyChangeListener(PropertyChangeListener propListener);

    public String getMbnrForIP(String ipAddr);

    public void deviceDetected(final OnlineLoggerInfo arg);

    public void deviceRemoved(final OnlineLoggerInfo arg);

    public void deviceStateChange(final OnlineLoggerInfo arg);

    public List<OnlineLoggerInfo> getTSLChain(Set<String> loggerIPs);

}
