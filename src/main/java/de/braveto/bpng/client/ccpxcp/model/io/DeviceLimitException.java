/*
 * Checked exception for exceeding the limit on devices; it carries the name of the device
 * concerned.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

public class DeviceLimitException extends Exception {
    private final transient String deviceName;

    protected DeviceLimitException(final String message,
            final String deviceName) {
        super(message);
        this.deviceName = deviceName;
    }

    /**
     * This package-private form sets the device name to an empty string.
     */
    DeviceLimitException(final String message) {
        this(message, "");
    }

    public String getDeviceName() {
        return deviceName;
    }
}
