package de.braveto.bpng.client.app.util;

/**
 * Describes a configuration by its version, its device type and which licenses are active.
 */
public interface ConfigVariant {

    public TMVersionNumber getConfigVersion();

    public BPDeviceType getDeviceType();

    public boolean isLicenseActive(LicenseProvider.BPNGLicenseType license);
}
