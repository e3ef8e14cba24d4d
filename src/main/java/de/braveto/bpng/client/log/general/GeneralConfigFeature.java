/*
 * Plugs the general configuration into the config feature framework. The feature is active only
 * when the package reports the general file type as an active firmware feature. Reading parses the
 * schema first, hands its result to the config parser, runs a SAX parse to build a GeneralConfig,
 * attaches the BusSpec from the enclosing config's lookup, and wraps the result as the feature's
 * files.
 */
package de.braveto.bpng.client.log.general;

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

/**
 * The config feature for the general config
 *
 
 */
public class GeneralConfigFeature extends AbstractConfigFeature {

    @Override
    public boolean isActive(ConfigPackage config) {
        return config.isFirmwareFeatureActive(ConfigFileType.CFT_GENERAL);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        // The schema must be parsed first because the config parser is built with the parsed
        // schema.
        GeneralSchemaParser schemaParser = new GeneralSchemaParser(readingPackage);
        GeneralConfigParser parser = new GeneralConfigParser(readingPackage, schemaParser.parse());
        // The cast relies on this parser yielding a GeneralConfig; I/O errors while reading
        // surface as IOException.
        GeneralConfig generalConfig = (GeneralConfig) ConfigSAXHandler.parseConfigFile(readingPackage, parser);
        // Lookup returns null when no BusSpec is registered, and that null is stored as-is.
        generalConfig.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(new GeneralConfigFile(generalConfig));
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_GENERAL;
    }

}
