/*
 * Reads the main ethernet spy file of a config package. getBindingName maps the package's config
 * version to one of eight JiBX bindings. Before unmarshalling, readConfigFeatureFiles looks up the
 * ethernet configuration with the same package id in the configuration's lookup, so that
 * configuration must already be registered. Its channel list is handed to the unmarshaller through
 * a context object. After reading, any packet-length auto-correction message is added to the
 * reader info.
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
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.ethernet.EthernetConfigFile;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyContext;

import java.io.IOException;
import java.io.InputStream;

public class EthernetSpyConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        // The checks go from oldest to newest, and each constant is the first version of the next
        // binding; this first test alone includes its bound. Example: exactly
        // CLIENT_CONFIG_VERSION_9_1_0 is not less than itself, so it skips spy_v2 and gets spy_v3.
        // Exactly CLIENT_CONFIG_VERSION_9_2_6 gets spy_v7. Reordering the branches would send
        // versions to the wrong binding.
        if (targetVersion.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return "spy_v1";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0)) {
            return "spy_v2";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_1)) {
            return "spy_v3";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_3)) {
            return "spy_v4";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4)) {
            return "spy_v5";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_6)) {
            return "spy_v6";
        } else if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_7)) {
            return "spy_v7";
        } else {
            // Every version at or above CLIENT_CONFIG_VERSION_9_2_7 uses this binding.
            return "spy_v8";
        }
    }

    @Override
    public boolean isActive(ConfigPackage config) {
        // Here the firmware flag is queried first, and the version test only narrows the result to
        // packages at or above CLIENT_CONFIG_VERSION_9_0_0.
        return config.isFirmwareFeatureActive(getConfigFileType()) && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        try (InputStream inStream = readingPackage.getXMLFileAsStream(getConfigFileType())) {

            ConfigFileList<? extends EthernetConfigFile> configFileList = new ConfigFileList<>(config.getLookup().lookupAll(EthernetConfigFile.class));
            // Picks, among all ethernet configurations in the lookup, the one read from the same
            // package as this spy file.
            EthernetConfigFile cfg = configFileList.getConfigWithPackageId(readingPackage.getPackageId());

            // The context carries the configuration, the package and the channel list into
            // unmarshalling, so it must be filled before the unmarshall call.
            EthernetSpyContext spyContext = new EthernetSpyContext(config, readingPackage);
            spyContext.setEthernetChannelList(cfg.getEthernetChannels());

            // This overload takes the context, and its result is cast to the spy configuration
            // type.
            EthernetSpyConfiguration spyConfig = (EthernetSpyConfiguration) JiBXHelper.unmarshall(inStream, getBindingName(readingPackage.getConfigVersion()), EthernetSpyConfiguration.class, spyContext);

            String paketLengthAutoCorrection = spyConfig.checkEthernetSpyPaketLengthAutoCorrection();
            // An empty string means no correction happened and nothing is reported; otherwise the
            // message reaches the reader's info list while reading still succeeds.
            if (!paketLengthAutoCorrection.isEmpty()) {
                readerInfo.add(paketLengthAutoCorrection);
            }

            return ConfigFeatureFilesDefault.createForJiBX(spyConfig, this);
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_SPY;
    }

}
