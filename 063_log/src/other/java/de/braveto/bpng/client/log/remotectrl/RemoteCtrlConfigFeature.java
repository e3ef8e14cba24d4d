/*
 * Reads the remote-control config file from a package, but only when the firmware has the
 * remote-control feature. Reading builds one config file object, loads its schema defaults, parses
 * the stored XML into it, and then attaches the bus specification taken from the surrounding
 * config's lookup.
 */
package de.braveto.bpng.client.log.remotectrl;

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

public class RemoteCtrlConfigFeature extends AbstractConfigFeature {

    @Override
    public boolean isActive(ConfigPackage config) {
        return (config.isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL));
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {

        RemoteCtrlConfigFile configFile = new RemoteCtrlConfigFile();

        // Must run before parsing: it loads the schema, sets the defaults and creates the
        // properties object that the parse handlers fill in.
        configFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);

        // Set after parsing, and taken from the surrounding config rather than from the file
        // itself.
        configFile.setBusSpec((BusSpec) config.getLookup().lookup(BusSpec.class));

        return new ConfigFeatureFilesDefault(configFile);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_REMOTE_CTRL;
    }
}
