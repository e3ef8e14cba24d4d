/*
 * Plugs WLAN configuration into the config manager. It reports the feature active only when the
 * device or firmware supports WLAN and the WLAN license is active. It reads the feature by parsing
 * a WLANConfigFile from the package and attaching the config's BusSpec.
 */
package de.braveto.bpng.client.log.wlan;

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

public class WLANConfigFeature extends AbstractConfigFeature {

    @Override
    public boolean isActive(ConfigPackage config) {
        // Either device or firmware support is enough, but the license is always required.
        return
                (config.isDeviceFeatureActive(ConfigFileType.CFT_WLAN) || config.isFirmwareFeatureActive(ConfigFileType.CFT_WLAN))
                && config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_WLAN);
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config config, ConfigReaderInfo readerInfo)
            throws IOException {
        final WLANConfigFile configFile = new WLANConfigFile();
        // Reading is initialised before the SAX parse, which then fills the same file object.
        configFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        // The BusSpec is taken from the config's lookup and attached only after parsing.
        configFile.setBusSpec(config.getLookup().lookup(BusSpec.class));
        return new ConfigFeatureFilesDefault(configFile);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_WLAN;
    }
}
