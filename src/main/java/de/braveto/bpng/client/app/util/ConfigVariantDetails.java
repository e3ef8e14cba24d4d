package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.common.ConfigFileType;

/**
 * Adds feature checks per config file type and the optional bus inputs a device supports.
 */
public interface ConfigVariantDetails extends ConfigVariant {

    /**
     * Returns whether the device can log data according to the config file
     * type.
     *
     * @param configType the ConfigFileType for which we want to find out if the
     * device can log according to the current firmware
     * @return true if the config type is logable for the current firmware
     * version
     */
    public boolean isDeviceFeatureActive(ConfigFileType configType);

    /**
     * The device counterpart above checks the device itself. This variant tests the same config
     * type against the firmware.
     */
    public boolean isFirmwareFeatureActive(ConfigFileType configType);

    public boolean hasLin();

    public boolean hasDigitalIn();

    public boolean hasFlexRay();

    public boolean hasAnalogIn();

    public boolean hasGPS();

}
