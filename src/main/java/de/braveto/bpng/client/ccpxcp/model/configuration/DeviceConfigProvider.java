package de.braveto.bpng.client.ccpxcp.model.configuration;

import java.util.List;

/**
 * This interface is used by classes who need access to device configurations.
 *
 */
public interface DeviceConfigProvider {

    /**
     * Find a configuration of a device which matches the deviceID.
     *
     * @param deviceID The id of the device which config is to search.
     * @return The configuration of the device or null if the device config is unknown.
     */
    DeviceConfig findDeviceConfig(Integer deviceID);

    /**
     * @return The configurations of all devices.
     */
    List<DeviceConfig> getDevice();

    /**
     * @return The settings for generating DBC files.
     */
    CanDBC getCanDBC();

    /**
     * @return The available CAN channels.
     */
    CANChannelContainer getCanChannels();
}
