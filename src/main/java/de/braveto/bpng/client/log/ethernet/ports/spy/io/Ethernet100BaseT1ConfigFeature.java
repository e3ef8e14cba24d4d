/*
 * Plugs the 100BASE-T1 ethernet port file into the JiBX-based config reader. isActive applies a
 * two-step version gate, and readConfigFeatureFiles streams the file's XML, unmarshals it with a
 * fixed binding name, tags it with the package id and wraps it for the config manager.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.io;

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
import de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration;

import java.io.IOException;
import java.io.InputStream;

public class Ethernet100BaseT1ConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        // The same binding name is used for every target version.
        return "eth100BaseT1";
    }

    @Override
    public boolean isActive(ConfigPackage config) {
        // Newer packages are checked first; with this order, a package at
        // CLIENT_CONFIG_VERSION_9_0_0 fails this test and falls to the device-feature check below,
        // while any package at or above CLIENT_CONFIG_VERSION_9_1_0 is decided by the firmware
        // flag alone.
        if (config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) {
            return config.isFirmwareFeatureActive(getConfigFileType());

        } else if (config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            // Only packages from CLIENT_CONFIG_VERSION_9_0_0 up to, but not including,
            // CLIENT_CONFIG_VERSION_9_1_0 reach this branch, where the device feature flag is used
            // instead of the firmware flag.
            return config.isDeviceFeatureActive(getConfigFileType());
        }
        // Packages older than CLIENT_CONFIG_VERSION_9_0_0 never carry this file.
        return false;
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // The stream is closed on every path out of this block, including an unmarshalling
        // failure.
        try (InputStream inStream = readingPackage.getXMLFileAsStream(getConfigFileType())) {

            Ethernet100BaseT1Configuration baset1Configuration = JiBXHelper.unmarshall(inStream, getBindingName(readingPackage.getConfigVersion()), Ethernet100BaseT1Configuration.class);
            // Tags the result so it can be matched with other objects from the same package.
            baset1Configuration.setPackageId(readingPackage.getPackageId());

            return ConfigFeatureFilesDefault.createForJiBX(baset1Configuration, this);
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_100BaseT1;
    }

}
