/*
 * Loads the older FPGAE Ethernet configuration format, used by config versions from 6.2.0 up to,
 * but not including, 9.1.1. readConfigFeatureFiles finds the Ethernet config file with the
 * package's id and parses the package's XSD to learn which filters and whether the max packet
 * length the schema supports. It stores these, with the channel list, in an FPGAEContext and
 * unmarshals the XML with a binding chosen by version. It then attaches the bus spec, renames
 * sockets for versions up to 8.2.2, copies MAC filter modes for 8.7.0 and newer when combined
 * filter mode is active, and wraps the result for JiBX.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.XMLParser;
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
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernet.EthernetConfigFile;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEContext;
import de.braveto.bpng.client.log.global.filter.FilterMode;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;

public class FPGAEConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public boolean isActive(ConfigPackage config) {
        // Active for the Ethernet FPGA device feature and versions from 6.2.0 up to but excluding
        // 9.1.1; from 9.1.1 on, EthernetSocketConfigFeature reads the socket file instead.
        return config.isDeviceFeatureActive(ConfigFileType.CFT_ETHERNET_FPGA)
                && config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_2_0)
                && config.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_1);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_ETHERNET_FPGA)) {

            // All EthernetConfigFile instances in the config's lookup are gathered so the one
            // matching this package id can be picked; that file must be present, as its channel
            // list feeds the context.
            ConfigFileList<? extends EthernetConfigFile> configFileList = new ConfigFileList<>(config.getLookup().lookupAll(EthernetConfigFile.class));
            EthernetConfigFile cfg = configFileList.getConfigWithPackageId(readingPackage.getPackageId());

            XMLParser parser = new XMLParser();
            // The XSD is parsed separately from the data so that feature support can be read from
            // the schema itself.
            Document schemaDoc = parser.parseXmlFile(readingPackage.getXSDFileAsStream(ConfigFileType.CFT_ETHERNET_FPGA),
                    readingPackage.getXSDName(ConfigFileType.CFT_ETHERNET_FPGA));

            FPGAESchemaFile schemaFile = new FPGAESchemaFile(schemaDoc, readingPackage.getConfigVersion());

            // Every context setting is made before unmarshall, which receives the context, so the
            // binding sees the channel list and the filter support flags while reading.
            FPGAEContext context = new FPGAEContext(config);
            context.setEthernetChannelList(cfg.getEthernetChannels());
            context.setConfigVariant(readingPackage);
            context.setMacFilterSupported(schemaFile.supportsMacFilter());
            context.setIpFilterSupported(schemaFile.supportsIpFilter());
            context.setVlanFilterSupported(schemaFile.supportsVlanFilter());
            context.setMaxPacketLengthSupported(schemaFile.supportsMaxPacketLength());

            FPGAEConfig fpgaeConfig = (FPGAEConfig) JiBXHelper.unmarshall(
                    inStream, getBindingName(readingPackage.getConfigVersion()),
                    FPGAEConfig.class, context);

            fpgaeConfig.setBusSpec(config.getLookup().lookup(BusSpec.class));

            // Sockets are named after their zero-based channel plus one, overwriting any name from
            // the file; for example channel 0 becomes "Ethernet-1" and channel 3 becomes
            // "Ethernet-4".
            if (readingPackage.getConfigVersion().isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_2)) {
                // older configurations: name the sockets Ethernet-xx after their channel
                for (EthSocketConfig ethSocket : fpgaeConfig.getEthernetSocketList()) {
                    ethSocket.setName("Ethernet-" + Integer.toString(ethSocket.getEthernetChannel() + 1));
                }
            }

            // Only versions 8.7.0 and newer copy the MAC filter mode. The inner check reads a
            // configuration-wide flag, so within this branch either every socket's filter mode is
            // overwritten or none is.
            if (readingPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0)) {
                for (EthSocketConfig ethSocket : fpgaeConfig.getEthernetSocketList()) {
                    if (fpgaeConfig.isCombinedFilterModeFeatureActive()) {
                        FilterMode filterMode = ethSocket.getMacFilterSource().getFilterMode();
                        ethSocket.setFilterMode(filterMode);
                    }
                }
            }

            return ConfigFeatureFilesDefault.createForJiBX(fpgaeConfig, this);
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_FPGA;
    }

    /**
     * Returns the name of the JiBX binding.
     *
     * @param version The version of the configuration
     */
    @Override
    public String getBindingName(TMVersionNumber version) {
        // The branches are tested in ascending order, giving: below 8.0.0 "binding"; 8.0.0 to
        // below 8.0.2 "binding_v2"; 8.0.2 through 8.2.2 "binding_v3"; above 8.2.2 to below 8.7.0
        // "binding_v4"; 8.7.0 to below 9.2.6 "binding_v5"; otherwise "binding_v7". For example,
        // 8.5.0 gets binding_v4.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0)) {
            return "binding";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_2)) {
            return "binding_v2";
        } else if (version.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_2)) {
            return "binding_v3";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0)) {
            return "binding_v4";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_6)) {
            return "binding_v5";
        }
        return "binding_v7";
    }
}
