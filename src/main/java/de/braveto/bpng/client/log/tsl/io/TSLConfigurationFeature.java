/*
 * Plugs the TSL configuration into the config manager: isActive decides whether a package carries
 * it, readConfigFeatureFiles unmarshalls the package's TSL XML through JiBX, and getBindingName
 * picks the binding for a config version. After unmarshalling, the defaults read from the matching
 * XSD by TSLConfigurationDefaultsReader, the package id, the display name and a copy of the
 * config's reading packages are attached to the model. The result is wrapped for JiBX with this
 * object as the binding mapper, so the same version mapping travels with the model.
 */
package de.braveto.bpng.client.log.tsl.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;
import de.braveto.bpng.client.log.tsl.model.TSLConfigurationDefaults;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TSLConfigurationFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    /**
     * Set once in a constructor: the public one supplies a new reader, the package-private one
     * lets code in this package pass a different one.
     */
    private TSLConfigurationDefaultsReader defaultsReader;

    public TSLConfigurationFeature() {
        this(new TSLConfigurationDefaultsReader());
    }
    
    TSLConfigurationFeature(TSLConfigurationDefaultsReader defaultsReader) {
        this.defaultsReader = defaultsReader;
    }

    @Override
    public boolean isActive(final ConfigPackage config) {
        // Both conditions must hold: the firmware must enable the TSL file type and the package's
        // config version must be at least 8.1.0.
        return config.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_TSL)
                && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_0);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // try-with-resources closes the XML stream once the steps below finish or throw.
        try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_TSL)) {
            final TSLConfiguration tslConfiguration = createTSLConfiguration(inStream, readingPackage.getConfigVersion());
            // Defaults come from the XSD for the same file type, not from the XML instance that
            // was just unmarshalled.
            final TSLConfigurationDefaults defaults = defaultsReader.readDefaults(readingPackage.loadXSDFile(ConfigFileType.CFT_TSL));
            tslConfiguration.setDefaults(defaults);
            tslConfiguration.setPackageId(readingPackage.getPackageId());
            tslConfiguration.setLoggerName(readingPackage.getDisplayName());
            // The model gets its own list, so later adds or removes on either list do not affect
            // the other.
            tslConfiguration.setConfigPackages(new ArrayList<>(config.getReadingPackages()));
            return ConfigFeatureFilesDefault.<TSLConfiguration>createForJiBX(tslConfiguration, this);
        }
    }

    @Override
    public ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_TSL;
    }

    private TSLConfiguration createTSLConfiguration(InputStream inStream, TMVersionNumber version) throws IOException {
        // The binding follows the reading package's version, so an older package is parsed with
        // the binding for its own version; a binding that yields a root of another type makes the
        // cast throw ClassCastException.
        return (TSLConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(version), TSLConfiguration.class);
    }

    @Override
    public String getBindingName(TMVersionNumber targetVersion) {

        // The checks run in ascending order and return on the first match, so each binding covers
        // a half-open range. For example, 8.2.0 gets binding_v01, 8.2.1 gets binding_v02, and
        // 9.2.9 gets binding_v07 and 9.2.10 and above get binding_v08. A new version needs a new check before the final
        // return.
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_1)) {
            // Versions below 8.2.1, including any below the 8.1.0 floor checked in isActive, get
            // the first binding.
            return "binding_v01";
        }

        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_3_0)) {
            return "binding_v02";
        }

        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return "binding_v03";
        }

        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
            return "binding_v04";
        }

        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_6)) {
            return "binding_v05";
        }

        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_9)) {
            return "binding_v06";
        }

        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_10)) {
            return "binding_v07";
        }

        return "binding_v08";
    }
}
