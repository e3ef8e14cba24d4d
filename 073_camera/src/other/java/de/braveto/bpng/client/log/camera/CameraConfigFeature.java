/*
 * Connects the camera configuration to the config manager by deciding whether the camera feature
 * applies to a package and, if so, reading its file. Reading builds a camera config file for the
 * package, prepares it, parses it with the SAX handler, attaches the bus specification taken from
 * the lookup, and wraps the file as the result.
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
    public boolean isActive(ConfigPackage cp) {
        // All three conditions must hold, and each later check runs only while every earlier one
        // has passed.
        boolean active = cp.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CAMERA);
        active = active && cp.isFirmwareFeatureActive(ConfigFileType.CFT_CAMERA);
        active = active && cp.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_1_0);
        return active;
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return CameraConfigFile.CONFIG_FILE_TYPE;
    }

    @Override
    public ConfigFeatureFiles readFeature(ConfigPackage readingPackage, Config lookup, ConfigReaderInfo readerInfo) throws IOException {
        CameraConfigFile configFile = new CameraConfigFile(readingPackage);
        // The file is prepared with the reader info before it is parsed on the next line.
        configFile.initReading(readingPackage, readerInfo);
        ConfigSAXHandler.parseConfigFile(readingPackage, configFile);
        // The bus specification is set only after parsing has finished.
        BusSpec busSpec = lookup.getLookup().lookup(BusSpec.class);
        configFile.setBusSpec(busSpec);
        return new ConfigFeatureFilesDefault(configFile);
    }
}
