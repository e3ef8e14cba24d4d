/*
 * Loads the Ethernet FPGA configuration from a config package, but only when the package enables
 * that device feature and its config version is at least 6.2.0. readFeature opens the feature's
 * XML and finds the Ethernet config file that has the same package id. It reads the feature's XSD
 * through FPGAESchemaFile to learn which filters the schema supports, and puts those flags and the
 * Ethernet channel list into an FPGAEContext that goes to the JiBX unmarshalling. The binding name
 * comes from getBindingName, which picks it by config version, and this class is also handed on as
 * the binding mapper.
 */
package de.braveto.bpng.client.log.ethernet.ports.io;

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
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEContext;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Reads the Ethernet FPGA feature.
 */
public class FPGAEConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    @Override
    public boolean isActive(ConfigPackage config) {
        // Both conditions must hold, so a package below 6.2.0 is not read by this feature even
        // when its device feature flag is set.
        return config.isDeviceFeatureActive(ConfigFileType.CFT_ETHERNET_FPGA)
               && config.getConfigVersion()
                        .isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_2_0);
    }

    @Override
    public ConfigFeatureFiles readFeature(
            final ConfigPackage readingPackage,
            final Config lookup,
            final ConfigReaderInfo readerInfo) throws IOException
    {
        // try-with-resources closes the XML stream both on return and when any later step throws.
        try (final InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_ETHERNET_FPGA)) {
            final ConfigFileList<EthernetConfigFile> configFileList = new ConfigFileList<>(lookup.getLookup()
                .lookupAll(EthernetConfigFile.class));
            // Chooses the Ethernet config of this very package out of all those in the lookup; its
            // channel list goes into the context.
            final EthernetConfigFile cfg = configFileList.getConfigWithPackageId(readingPackage.getPackageId());

            final XMLParser parser = new XMLParser();
            final Document schemaDoc = parser.parseXmlFile(
                readingPackage.getXSDFileAsStream(ConfigFileType.CFT_ETHERNET_FPGA),
                readingPackage.getXSDName(ConfigFileType.CFT_ETHERNET_FPGA));
            final FPGAESchemaFile schemaFile = new FPGAESchemaFile(schemaDoc, readingPackage.getConfigVersion());

            // The context is filled completely before the unmarshall call that receives it, so the
            // channels and support flags are all set by the time reading starts.
            FPGAEContext context = new FPGAEContext();
            context.setEthernetChannelList(cfg.getEthernetChannels());
            context.setConfigVariant(readingPackage);
            context.setMacFilterSupported(schemaFile.supportsMacFilter());
            context.setIpFilterSupported(schemaFile.supportsIpFilter());
            context.setVlanFilterSupported(schemaFile.supportsVlanFilter());
            context.setMaxPacketLengthSupported(schemaFile.supportsMaxPacketLength());

            final FPGAEConfig fpgaeConfig = (FPGAEConfig) JiBXHelper.unmarshall(
                inStream,
                getBindingName(readingPackage.getConfigVersion()),
                FPGAEConfig.class,
                context);
            // The bus spec is taken from the lookup, not from the XML, and is attached after
            // unmarshalling.
            fpgaeConfig.setBusSpec(lookup.getLookup().lookup(BusSpec.class));

            if (readingPackage.getConfigVersion()
                              .isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_2)) {
                // Configs up to 8.2.2 get default socket names derived from the channel number.
                for (final EthSocketConfig ethSocket : fpgaeConfig.getEthernetSocketList()) {
                    // Names are one-based: channel 0 becomes "Ethernet-1" and channel 3 becomes
                    // "Ethernet-4".
                    ethSocket.setName("Ethernet-" + Integer.toString(ethSocket.getEthernetChannel() + 1));
                }
            }

            // Passing this as the BindingMapper lets the same version-to-binding choice be reached
            // from the returned files.
            return ConfigFeatureFilesDefault.createForJiBX(fpgaeConfig, this);
        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET_FPGA;
    }

    @Override
    public String getBindingName(final TMVersionNumber version) {
        // Checks run in ascending order and the first match wins: below 8.0.0 gives binding, below
        // 8.0.2 gives v2, up to and including 8.2.2 gives v3, below ACT_DEV_MASTER gives v4, and
        // anything else gives v5. For example, 8.1.0 is not below 8.0.2 but is at most 8.2.2, so
        // it gets binding_v3.
        if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0)) {
            return "binding";
        } else if (version.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_2)) {
            return "binding_v2";
        } else if (version.isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_2_2)) {
            return "binding_v3";
        } else if (version.isLess(CommonFunctions.ACT_DEV_MASTER)) {
            return "binding_v4";
        } else {
            return "binding_v5";
        }
    }
}
