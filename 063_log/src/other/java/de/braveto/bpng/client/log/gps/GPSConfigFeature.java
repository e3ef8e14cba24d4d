/*
 * Plugs the GPS configuration into the config manager. The feature counts as active only when both
 * the GPS license and the GPS device feature are on. Reading a package creates a GPSConfigFile,
 * prepares it, parses its XML through the SAX helper and then attaches the bus spec found in the
 * config's lookup.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.io.IOException;

public class GPSConfigFeature extends AbstractConfigFeature {
    
    @Override
    public boolean isActive(final ConfigPackage config) {
        return config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_GPS) && config.isDeviceFeatureActive(ConfigFileType.CFT_GPS);
    }

    @Override
    public ConfigFeatureFiles readFeature(final ConfigPackage readingPackage, final Config config,
            final ConfigReaderInfo readerInfo) throws IOException {
        final GPSConfigFile configFile = new GPSConfigFile();
        // initReading must come before parsing, because it loads the schema defaults and creates
        // the properties object that the SAX callbacks then fill.
        configFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(configFile);
    }
    
    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_GPS;
    }
}
