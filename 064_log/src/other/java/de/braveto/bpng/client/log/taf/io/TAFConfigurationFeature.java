/*
 * Provides the TAF configuration feature: it decides whether the feature applies to a package and
 * reads that package's TAF XML file into a TAFConfiguration by JiBX unmarshalling. readFeature
 * opens the XML stream and unmarshals it with the name returned by getBindingName. It then sets
 * the package id on the result and wraps it, with this object as binding mapper, in a
 * ConfigFeatureFiles.
 */
package de.braveto.bpng.client.log.taf.io;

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
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class TAFConfigurationFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_TAF;
    }

    @Override
    public boolean isActive(ConfigPackage config) {
        // All three checks must pass: the firmware flag, a config version of 8.5.0 or higher, and
        // an active TAF license. For example, a licensed package at version 8.4 is inactive.
        return config.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_TAF)
                && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)
                && config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TAF);
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config config,
            ConfigReaderInfo readerInfo) throws IOException {
                
        // The stream is closed when the try block ends, after unmarshalling completes or throws.
        try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_TAF)) {
            TAFConfiguration tafConfig = createTAFConfigurationFeature(inStream,
                    readingPackage.getConfigVersion());
            // Tags the unmarshalled object with the id of the package it was read from.
            tafConfig.setPackageId(readingPackage.getPackageId());

            // Passing this as the BindingMapper hands getBindingName along with the configuration
            // object.
            return ConfigFeatureFilesDefault.createForJiBX(tafConfig, this);
        }
    }

    private TAFConfiguration createTAFConfigurationFeature(InputStream inStream, TMVersionNumber configVersion) throws IOException {
        return (TAFConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(configVersion), TAFConfiguration.class);
    }

    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        // The same name is returned for every version, so the version argument does not change
        // which binding is used.
        return "binding";
    }

}
