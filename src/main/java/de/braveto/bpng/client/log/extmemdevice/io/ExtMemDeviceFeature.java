/*
 * Plugs the external memory device configuration into the config manager: it decides when the
 * feature applies to a package and loads that package's XML into an ExtMemDevice model. Reading
 * opens the package's XML stream and unmarshals it through the binding named by getBindingName. It
 * then attaches the package id, the config variant, defaults read from the package's schema file,
 * and the general configuration's data storage properties. The finished model is wrapped together
 * with this object, which serves as its binding mapper.
 */
package de.braveto.bpng.client.log.extmemdevice.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDeviceDefaults;
import de.braveto.bpng.client.log.general.GeneralConfig;

import java.io.IOException;
import java.io.InputStream;

public class ExtMemDeviceFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    /**
     * One reader, reused for every package this feature reads.
     */
    private final ExtMemDeviceDefaultsReader defaultsReader = new ExtMemDeviceDefaultsReader();

    @Override
    public boolean isActive(ConfigPackage config) {
        // active when the firmware supports the feature and the config version is at least 8.5.0
        return config.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_EXT_MEM_DEVICE) && (
                config.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0));
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(ConfigPackage readingPackage, Config config,
            ConfigReaderInfo readerInfo) throws IOException {
        // try-with-resources closes the XML stream whether the following steps return or throw.
        try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_EXT_MEM_DEVICE)) {
            ExtMemDevice extMemDeviceConfig = createExtMemDevice(inStream, readingPackage.getConfigVersion());
            extMemDeviceConfig.setPackageId(readingPackage.getPackageId());
            // The variant must be set before setDataStorageProperties below, because ExtMemDevice
            // updates the removable-media flag only once a variant is present.
            extMemDeviceConfig.setConfigVariant(readingPackage);

            ExtMemDeviceDefaults defaults = defaultsReader.readDefaults(readingPackage.loadXSDFile(ConfigFileType.CFT_EXT_MEM_DEVICE));
            extMemDeviceConfig.setDefaults(defaults);

            // GeneralConfig is looked up in the same package. Setting its data storage properties
            // at once recomputes the removable-media flag from the logging mode.
            extMemDeviceConfig.setDataStorageProperties(((GeneralConfig) readingPackage.getPackageLookup().lookup(GeneralConfig.class)).getDataStorageProperties());

            return ConfigFeatureFilesDefault.createForJiBX(extMemDeviceConfig, this);
        }
    }

    @Override
    public ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_EXT_MEM_DEVICE;
    }

    /**
     * The cast relies on the binding mapping the root element to ExtMemDevice.
     */
    private ExtMemDevice createExtMemDevice(InputStream inStream, TMVersionNumber configVersion) throws IOException {
        return (ExtMemDevice) JiBXHelper.unmarshall(inStream, getBindingName(configVersion), ExtMemDevice.class);
    }

    /**
     * Returns the same name for every version, so all config versions use one binding.
     */
    @Override
    public String getBindingName(TMVersionNumber version) {
        return "binding";
    }
}
