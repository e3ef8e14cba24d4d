/*
 * Plugs remote control configuration into a config package. The feature counts as active only when
 * the package reports the remote control firmware feature. Reading creates the config file,
 * prepares it from the schema, SAX-parses the package's XML into it, and then attaches the bus
 * specification. The file is returned wrapped as the feature's single file.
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

public class RemoteCtrlConfigFeature extends AbstractConfigFeature{

    @Override
    public boolean isActive(ConfigPackage config) {
        return config.isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config,
            ConfigReaderInfo readerInfo) throws IOException {
        // The readingPackage is passed here as the ConfigVariant the constructor expects.
        RemoteCtrlConfigFile configFile = new RemoteCtrlConfigFile(readingPackage);
        // Must come before parsing. It parses the schema, builds the defaults and creates the
        // properties object that the SAX callbacks fill in.
        configFile.initReading(readingPackage,readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage,  configFile);
        // Attached after parsing. NetBeans Lookup.lookup yields null when the config's lookup
        // holds no BusSpec.
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(configFile);
    }
    
    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_REMOTE_CTRL;
    }

}
