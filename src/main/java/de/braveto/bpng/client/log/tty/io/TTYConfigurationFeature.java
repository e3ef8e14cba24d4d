/*
 * Turns the TTY XML file of a configuration package into a TTYConfiguration and decides whether
 * the TTY feature applies to a package at all. Reading picks the binding by the package's config
 * version and then stamps package id, variant and connection crypt onto the result. It then
 * completes missing channels and wraps the configuration, passing this class as its binding
 * mapper. getBindingName holds the version rule for binding names, and isActive holds the rule for
 * the feature.
 */
package de.braveto.bpng.client.log.tty.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.tty.model.TTYConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class TTYConfigurationFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {
    @Override
    public boolean isActive(ConfigPackage config) {
        return isFeatureActive(config);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(
            ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // try-with-resources closes the stream once the wrapped result is built or an exception
        // leaves the block. The order of the setters matters: adjustTTYInterfaces reads the
        // variant's version and licenses and stamps the current package id onto any default
        // channel it adds, so both must be set before it runs.
        try (InputStream tty = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_TTY)) {
            TTYConfiguration ttyConfig = createTTYConfiguration(tty, readingPackage.getConfigVersion());
            ttyConfig.setPackageId(readingPackage.getPackageId());
            ttyConfig.setConfigVariant(readingPackage);
            ttyConfig.setLoggerConnectionCrypt(config.getConnection());
            ttyConfig.adjustTTYInterfaces();

            return ConfigFeatureFilesDefault.createForJiBX(ttyConfig, this);
        }
    }

    /**
     * Versions below 8.12.0 get "binding", versions from 8.12.0 up to below 8.13.0 get
     * "binding_02", and 8.13.0 or later get "binding_03". For example, an 8.12.5 target fails the
     * first test, passes the second and yields "binding_02".
     */
    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_0)) {
            return "binding";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_13_0)) {
            return "binding_02";
        } else {
            return "binding_03";
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_TTY;
    }

    private TTYConfiguration createTTYConfiguration(InputStream tty, TMVersionNumber configVersion) throws IOException {
        return JiBXHelper.unmarshall(tty, getBindingName(configVersion), TTYConfiguration.class);
    }

    /**
     * From 8.12.0 only the firmware flag for the TTY file counts. From 8.6.0 up to below 8.12.0
     * the QXDM license must also be active, and older versions never have the feature.
     */
    private boolean isFeatureActive(ConfigPackage config) {
        if (config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_0)) {
            return config.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_TTY);
        } else if (config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
            return config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_QXDM) &&
                    config.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_TTY);
        } else {
            return false;
        }
    }
}
