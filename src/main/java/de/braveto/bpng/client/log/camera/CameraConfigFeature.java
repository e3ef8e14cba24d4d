/*
 * Plugs camera configuration into the config manager. It reports whether the camera feature
 * applies to a package and reads the camera config file into a feature-files object.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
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

public class CameraConfigFeature extends AbstractConfigFeature {


    @Override
    public boolean isActive(ConfigPackage config) {
        // All three checks must pass, tested left to right: camera license, camera firmware
        // feature, and a config version of at least 4.1.0. A 4.0.x package returns false even when
        // licensed.
        return
            config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CAMERA) &&
            config.isFirmwareFeatureActive(ConfigFileType.CFT_CAMERA) &&                
            config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_1_0);
    }
    
    @Override
    protected ConfigFileType getConfigFileType() {
        return CameraConfigFile.CONFIG_FILE_TYPE;
    }
    
    @Override
    public ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config lookup, ConfigReaderInfo readerInfo)
            throws IOException {
        CameraConfigFile configFile = new CameraConfigFile(readingPackage);
        configFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        
        // The bus specification is looked up and attached only after parsing finishes. An
        // IOException from reading propagates before this point, and then no files are returned.
        configFile.setBusSpec(lookup.getLookup().lookup(BusSpec.class));

        return new ConfigFeatureFilesDefault(configFile);
    }

}
