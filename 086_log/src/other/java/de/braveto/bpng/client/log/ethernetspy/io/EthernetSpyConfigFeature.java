/*
 * Loads the Ethernet spy channel configuration of a config package. Unlike the breakout features,
 * activity depends on the firmware feature flag, together with a config version of at least 9.0.0.
 * Reading builds an EthernetSpyContext from the overall config and the package and hands it to
 * JiBX as user context. The factory methods of EthernetSpyConfiguration and
 * EthernetSpyChannelProperties read that context back while objects are being created.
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
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyConfiguration;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyContext;

import java.io.IOException;
import java.io.InputStream;

public class EthernetSpyConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {
    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        return "spy";
    }

    @Override
    public boolean isActive(ConfigPackage config) {
        // This checks the firmware feature, not the device feature used by the RJ45 and 100BaseT1
        // features.
        return config.isFirmwareFeatureActive(getConfigFileType()) && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0);
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        try (final InputStream inStream = readingPackage.getXMLFileAsStream(getConfigFileType())) {

            // A new context is made per read, so objects unmarshalled from this package get its
            // package id and later resolve sockets against this config.
            EthernetSpyContext spyContext = new EthernetSpyContext(config, readingPackage);

            // No setPackageId call follows here, because the configuration's constructor already
            // takes the package id from spyContext.
            EthernetSpyConfiguration spyConfig = JiBXHelper.unmarshall(inStream, getBindingName(readingPackage.getConfigVersion()), EthernetSpyConfiguration.class, spyContext);
            return ConfigFeatureFilesDefault.createForJiBX(spyConfig, this);
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_SPY;
    }
}
