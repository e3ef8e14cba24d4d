/*
 * Declares network device discovery: scanning control, name and id lookups by IP address,
 * callbacks for detected, removed and changed devices, and listener registration for the property
 * names below.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.ui.topcomponent.OnlineLoggerInfoInterface;

import java.beans.PropertyChangeListener;

public interface NetworkAdminAccessInterface {

    /**
     * Listeners see the string value, which for this constant is "DeviceUserChanged".
     */
    public static final String PROP_DEVICE_STATE_CHANGED = "DeviceUserChanged";
    public static final String PROP_DEVICE_DETECTED = "DeviceDetected";
    public static final String PROP_DEVICE_DISAPPEARED = "DeviceDisappeared";

    public String getNameForIp(String ip);

    public String getTSLNameForIp(String ip);

    public void startScanning();

    public void stopScanning();

    public boolean isScanning();

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);

    public String getMbnrForIP(String ip);

    public void deviceDetected(OnlineLoggerInfoInterface info);
    public void deviceRemoved(OnlineLoggerInfoInterface info);
    public void deviceStateChange(OnlineLoggerInfoInterface info);
}
