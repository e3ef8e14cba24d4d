/*
 * Loads the 100BaseT1 breakout configuration from a config package. The feature counts as active
 * only when the package's device feature for this file type is on and the config version is 9.0.0
 * or higher. Reading opens that file's XML stream and unmarshals it with JiBX under a fixed
 * binding name. It then stamps the package id on the result and wraps it as the feature's file
 * set.
 */
package de.braveto.bpng.client.log.ethernetspy.io;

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
import de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration;

import java.io.IOException;
import java.io.InputStream;

public class Ethernet100BaseT1ConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {
    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        return "eth100BaseT1";
    }

    @Override
    public boolean isActive(ConfigPackage config) {
        return config.isDeviceFeatureActive(getConfigFileType()) && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0);
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // Try-with-resources closes the stream whether unmarshalling succeeds or throws, and any
        // exception reaches the caller with no partial result.
        try (final InputStream inStream = readingPackage.getXMLFileAsStream(getConfigFileType())) {
            Ethernet100BaseT1Configuration baset1Configuration = JiBXHelper.unmarshall(inStream, getBindingName(readingPackage.getConfigVersion()), Ethernet100BaseT1Configuration.class);
            // Sets the source package id on the object after unmarshalling; EthernetSpyContext
            // looks this configuration type up by package id.
            baset1Configuration.setPackageId(readingPackage.getPackageId());
            return ConfigFeatureFilesDefault.createForJiBX(baset1Configuration, this);
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_100BaseT1;
    }
}
