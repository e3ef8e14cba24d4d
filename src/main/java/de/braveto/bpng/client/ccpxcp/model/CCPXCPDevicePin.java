/*
 * Ties together the three per-device records that share one integer ID: the device config and
 * transport from the configuration, and the device entry from the measurement. The constructor
 * looks up all three and throws IllegalArgumentException if any is missing, so a built instance
 * always holds non-null references and can change the ID everywhere at once.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

/**
 *
 * Wrapper class to change the ID of a device in different class of the
 * configuration.
 */
public class CCPXCPDevicePin {

    private final DeviceConfig deviceConfig;

    private final AbstractDeviceT deviceT;

    private final Transport transport;

    public CCPXCPDevicePin(final CCPXCPModel model, final int deviceID) {
        deviceConfig = model.getConfiguration().findDeviceConfig(deviceID);
        transport = model.getConfiguration().findTransport(deviceID);
        if (deviceConfig == null) {
            throw new IllegalArgumentException("DeviceConfig may not be null, deviceID: " + deviceID);
        }
        if (transport == null) {
            throw new IllegalArgumentException("Transport may not be null, deviceID: " + deviceID);
        }
        // The measurement lookup takes the config found above, so it must run after that config's
        // null check.
        deviceT = model.getMeasurment().findDevice(deviceConfig);
        if (deviceT == null) {
            throw new IllegalArgumentException("DeviceT may not be null");
        }
    }

    public int getDeviceID() {
        return deviceConfig.getDeviceID();
    }

    /**
     * The new value becomes both the config's device ID and its transport ID, keeping the two
     * equal, and is also written to the measurement device; the held transport object is not
     * touched.
     */
    public void setDeviceID(final int deviceID) {
        deviceConfig.setDeviceID(deviceID);
        deviceConfig.setTransportID(deviceID);
        deviceT.setDeviceID(deviceID);
    }

}
