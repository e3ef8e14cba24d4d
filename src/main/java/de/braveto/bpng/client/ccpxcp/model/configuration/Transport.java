/*
 * Base for a device transport whose ID, active flag and short-upload support all come from a
 * backing DeviceConfig. That config is either handed in directly, which also copies its package
 * ID, or resolved later by ID through a DeviceConfigProvider via setTransportID. Changes to
 * transport version and instance name are announced to registered PropertyChangeListeners.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;

public abstract class Transport {

    public static final String PROP_TRANSPORT_VERSION = "transportVersion";
    public static final String PROP_TRANSPORT_INSTANCE_NAME = "transportInstanceName";

    protected TransportVersionType transportVersion;
    /**
     * Transient, so the listener registry is excluded from Java serialization.
     */
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    protected DeviceConfig deviceConfig;
    private DeviceConfigProvider deviceConfigProvider;
    private String transportVersionString;

    private int packageId;
    private String transportInstanceName = "";

    protected Transport(DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
        setPackageId(deviceConfig.getPackageId());
    }

    /**
     * Leaves deviceConfig null until setTransportID succeeds. Before that, isActive, setActive and
     * supportsShortUpload throw NullPointerException and getTransportID throws
     * IllegalStateException; the package ID stays 0.
     */
    protected Transport(DeviceConfigProvider deviceConfigProvider) {
        this.deviceConfigProvider = deviceConfigProvider;
    }

    public Integer getTransportID() {
        if (deviceConfig == null) {
            throw new IllegalStateException("Transport was not initialized correctly: transport ID is missing.");
        }
        return deviceConfig.getDeviceID();
    }

    /**
     * Works only for provider-built transports; an unknown ID throws, but only after deviceConfig
     * has already been overwritten with null, discarding any earlier config.
     */
    public void setTransportID(Integer transportID) {
        if (deviceConfigProvider == null) {
            throw new IllegalStateException("Cannot set transport ID for transport");
        }
        deviceConfig = deviceConfigProvider.findDeviceConfig(transportID);
        if (deviceConfig == null) {
            throw new IllegalStateException(
                    MessageFormat.format("Transport was not initialized correctly: DeviceConfig with ID {0} does not exist", transportID));
        }
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public boolean isActive() {
        return deviceConfig.isActive();
    }

    public void setActive(boolean active) {
        deviceConfig.setActive(active);
    }

    public abstract String getTransportProtocolName();

    public TransportVersionType getTransportVersion() {
        return transportVersion;
    }

    /**
     * PropertyChangeSupport skips the event when old and new values are equal and non-null.
     */
    public void setTransportVersion(TransportVersionType transportVersion) {
        TransportVersionType oldValue = this.transportVersion;
        this.transportVersion = transportVersion;
        pcs.firePropertyChange(PROP_TRANSPORT_VERSION, oldValue, this.transportVersion);
    }

    /**
     * Unlike the typed version, this string fires no change event.
     */
    public void setTransportVersionString(String transportVersionString) {
        this.transportVersionString = transportVersionString;
    }

    public String getTransportVersionString() {
        return this.transportVersionString;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public boolean supportsShortUpload() {
        return deviceConfig.supportsShortUpload();
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * Final because the constructor calls it, so no subclass override can run on a half-built
     * object.
     */
    public final void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getTransportInstanceName() {
        return this.transportInstanceName;
    }

    public void setTransportInstanceName(String instanceName) {
        String oldVal = this.transportInstanceName;
        this.transportInstanceName = instanceName;
        pcs.firePropertyChange(PROP_TRANSPORT_INSTANCE_NAME, oldVal, transportInstanceName);
    }
}
