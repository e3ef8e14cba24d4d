package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.BravetoProduct;

/**
 * What a configuration variant tells about itself: its version, the product it is for, and which
 * licences and firmware features it has.
 */
public interface ConfigVariantProvider {

    public TMVersionNumber getConfigVersion();

    public BravetoProduct getProduct();

    public boolean isLicenseActive(LicenseProvider.BPNGLicenseType licenseType);

    /**
     * This is the same firmware check as in ConfigVariantDetails, but this interface has no
     * device-side counterpart and no device type.
     */
    public boolean isFirmwareFeatureActive(ConfigFileType configFileType);

    /**
     * @return the name of the XSD file that describes the given kind of configuration file
     */
    public String getXSDName(ConfigFileType configType);
}
