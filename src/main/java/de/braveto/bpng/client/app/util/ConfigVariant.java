package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.BravetoProduct;

/**
 * Describes a configuration by its version, its device type and which licenses are active.
 */
public interface ConfigVariant {

    public TMVersionNumber getConfigVersion();

    public BPDeviceType getDeviceType();

    public boolean isLicenseActive(LicenseProvider.BPNGLicenseType license);

    public BravetoProduct getProduct();

    /**
     * @return the name of the schema file for the given config file type in this variant
     */
    public String getXSDName(ConfigFileType configType);
}
