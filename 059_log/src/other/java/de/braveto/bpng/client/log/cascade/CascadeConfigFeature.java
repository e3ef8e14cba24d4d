/*
 * Connects the cascade configuration to the config manager. isActive asks the package whether the
 * firmware feature for the cascade file type is switched on. readFeature builds a
 * CascadeConfigFile, prepares it, parses the package's cascade file into it, attaches the BusSpec
 * found in the config's lookup, and returns it wrapped as the feature's file set.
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
    //constructor

    public CascadeConfigFeature() {
    }

    //methods
    @Override
    public boolean isActive(ConfigPackage configPackage){
        return configPackage.isFirmwareFeatureActive(ConfigFileType.CFT_CASCADE);
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage configPackage, Config config, ConfigReaderInfo readerInfo) throws IOException {
        CascadeConfigFile configFile = new CascadeConfigFile();
        // This call has to come before parsing: it loads the schema defaults and creates the
        // properties object that the parse callbacks then fill in.
        configFile.initReading(configPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(configPackage, configFile);
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(configFile);
    }    

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_CASCADE;
    }
}
