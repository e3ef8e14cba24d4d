/*
 * Adds the camera configuration to config package handling. The feature counts as active only when
 * both the camera license and the camera firmware feature are enabled. Reading it produces a
 * parsed CameraConfigFile, which is wrapped as the feature's file set. getConfigFileType ties the
 * feature to the file type constant that CameraConfigFile declares.
 */
package de.braveto.bpng.client.log.camera;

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

public class CameraConfigFeature extends AbstractConfigFeature {
    @Override
    public boolean isActive(ConfigPackage config) {
        return config.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CAMERA)
            && config.isFirmwareFeatureActive(ConfigFileType.CFT_CAMERA);
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return CameraConfigFile.CONFIG_FILE_TYPE;
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config lookup,
                                          ConfigReaderInfo readerInfo) throws IOException {
        CameraConfigFile cameraConfigFile = new CameraConfigFile();
        // Reading is set up with the package and reader info before the SAX parse fills the file.
        // If the parse throws an IOException, the bus spec is never set and no result is returned.
        cameraConfigFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, cameraConfigFile);
        // The bus spec is looked up only after parsing. Lookup.lookup returns null when no BusSpec
        // is registered, and that null is stored unchanged.
        cameraConfigFile.setBusSpec(lookup.getLookup().lookup(BusSpec.class));

        return new ConfigFeatureFilesDefault(cameraConfigFile);
    }
}
