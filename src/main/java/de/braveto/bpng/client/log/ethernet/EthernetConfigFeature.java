/*
 * Ties the Ethernet config file type into the config manager. isActive reports the feature only
 * when the package's firmware enables the Ethernet file type. Reading a package creates an
 * EthernetConfigFile, prepares it for reading, fills it through the SAX parser, and then attaches
 * the BusSpec found in the config's lookup. The result is wrapped as the feature's single file.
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
    protected ConfigFeatureFiles readConfigFeatureFiles(final ConfigPackage readingPackage, final Config config,
            final ConfigReaderInfo readerInfo) throws IOException {
        final EthernetConfigFile configFile = new EthernetConfigFile(readingPackage);
        // initReading must run before parseConfigFile, because the parser fills this file object
        // in place.
        configFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        // The BusSpec is attached after parsing, so parsing itself cannot depend on it. A lookup
        // with no BusSpec returns null, which is then stored.
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
        // The returned wrapper holds only this one Ethernet file.
        return new ConfigFeatureFilesDefault(configFile);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_ETHERNET;
    }
}
