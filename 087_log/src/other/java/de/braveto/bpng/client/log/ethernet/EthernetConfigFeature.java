/*
 * Plugs the Ethernet configuration into package loading. The feature counts as active when the
 * package's firmware enables the Ethernet file type. Reading creates an EthernetConfigFile,
 * prepares it with the reader info, SAX-parses it, attaches the BusSpec from the config's lookup,
 * and wraps the result as the feature's files.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.io.IOException;

public class EthernetConfigFeature extends AbstractConfigFeature {

    @Override
    public boolean isActive(final ConfigPackage config) {
        return config.isFirmwareFeatureActive(ConfigFileType.CFT_ETHERNET);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET;
    }

    @Override
    public ConfigFeatureFiles readFeature(final ConfigPackage readingPackage, final Config config,
                                          final ConfigReaderInfo readerInfo) throws IOException {
        final EthernetConfigFile configFile = new EthernetConfigFile(readingPackage);
        // Reader state is set up before parsing starts.
        configFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        // The BusSpec is attached after parsing; Lookup.lookup yields null when no BusSpec is
        // registered.
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(configFile);
    }
}
