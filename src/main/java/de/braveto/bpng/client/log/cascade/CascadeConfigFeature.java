/*
 * Plugs the cascade configuration into the feature framework. The feature is active only when the
 * package's firmware enables the cascade file type. Reading creates a CascadeConfigFile and
 * prepares it with the schema and defaults. A SAX pass then fills in values, the result is
 * attached to the config's BusSpec and returned wrapped as the feature's files.
 */
package de.braveto.bpng.client.log.cascade;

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

public class CascadeConfigFeature extends AbstractConfigFeature {

    @Override
    public boolean isActive(ConfigPackage config) {
        return config.isFirmwareFeatureActive(ConfigFileType.CFT_CASCADE);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        CascadeConfigFile configFile = new CascadeConfigFile(readingPackage);

        // This must run before the SAX parse, because it builds the CascadeProperties from the
        // schema defaults that endElement writes into.
        configFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        // The BusSpec is attached after parsing and comes from the config's lookup, so it is null
        // when the config provides none.
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(configFile);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_CASCADE;
    }
}
