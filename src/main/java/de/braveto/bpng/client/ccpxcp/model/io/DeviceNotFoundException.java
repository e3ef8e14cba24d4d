/*
 * Checked exception for a device lookup that fails; it carries the device name.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

public class DeviceNotFoundException extends Exception {
    private final String deviceName;

    /**
     * Takes the device name first and the message second.
     */
    public DeviceNotFoundException(final String deviceName, final String message) {
        super(message);
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
