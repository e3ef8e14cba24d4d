/*
 * Plugs channel mapping into config loading. isActive gates the feature on a firmware flag and a
 * minimum config version. readConfigFeatureFiles unmarshals the package's channel mapping XML
 * through JiBX, stamps the result with the package id and owning config, and attaches defaults
 * read from the matching schema file. It then wraps the result for the config manager, with this
 * object serving as binding mapper. The defaults reader is held in a field so a second constructor
 * can supply a different one.
 */
package de.braveto.bpng.client.log.channelmapping.io;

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
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMappingDefaults;

import java.io.IOException;
import java.io.InputStream;

public class ChannelMappingFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    private final ChannelMappingDefaultsReader defaultsReader;

    /**
     * The public constructor uses a plain ChannelMappingDefaultsReader; the package-private one
     * lets code in the same package pass another reader.
     */
    public ChannelMappingFeature() {
        this(new ChannelMappingDefaultsReader());
    }

    ChannelMappingFeature(ChannelMappingDefaultsReader defaultsReader) {
        this.defaultsReader = defaultsReader;
    }

    @Override
    public boolean isActive(ConfigPackage config) {
        // Both checks must pass: the firmware must enable the channel mapping file type, and the
        // package's config version must be at least CLIENT_CONFIG_VERSION_8_6_0.
        return config.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_CHANNEL_MAPPING) &&
                config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // try-with-resources closes the XML stream after unmarshalling, also when parsing or a
        // later step throws.
        try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_CHANNEL_MAPPING)) {
            ChannelMapping channelMapping = createChannelMapping(inStream, readingPackage.getConfigVersion());
            // Package id is set before the config because setConfig hands packageId to every
            // mapping's setTSLChannelProvider; swapping these lines would bind all mappings with
            // package id 0.
            channelMapping.setPackageId(readingPackage.getPackageId());
            channelMapping.setConfig(config);

            // Defaults come from the channel mapping XSD of the same package and are attached
            // after the mappings are bound.
            ChannelMappingDefaults defaults = defaultsReader.readDefaults(readingPackage.loadXSDFile(ConfigFileType.CFT_CHANNEL_MAPPING));
            channelMapping.setDefaults(defaults);

            return ConfigFeatureFilesDefault.createForJiBX(channelMapping, this);

        }
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_CHANNEL_MAPPING;
    }

    private ChannelMapping createChannelMapping(InputStream inStream, TMVersionNumber version) throws IOException {
        return JiBXHelper.unmarshall(inStream, getBindingName(version), ChannelMapping.class);
    }

    @Override
    public String getBindingName(TMVersionNumber targetVersion) {
        // Every target version yields the same binding name, so the version that
        // createChannelMapping passes in does not change which binding is used.
        return "binding";
    }
}
