/*
 * Checked exception for adding a device whose instance is already present; it carries that
 * device's name.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

public class DeviceAlreadyExistsException extends Exception {

    private final transient String deviceName;

    protected DeviceAlreadyExistsException(String message, String deviceName) {
        super(message);
        this.deviceName = deviceName;
    }

    /**
     * This package-private form sets the device name to an empty string.
     */
    DeviceAlreadyExistsException(String message) {
        this(message, "");
    }

    public String getDeviceName() {
        return deviceName;
    }
}
