/*
 * Holds the firmware-level configuration root: the inherited list of file entries plus a package
 * id, a backup archive name, a config variant and a config version. The class reports itself as
 * CFT_FIRMWARE_CONFIG. The schema location always comes from the inherited default.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

public class FirmwareConfig extends ConfigFileInfoCollection implements ConfigRoot {
    private int packageId;
    /**
     * Unlike the other fields, this one is set in every constructor, so it is only null when a
     * caller passes null.
     */
    private TMVersionNumber configVersion;
    private ConfigVariant configVariant;
    private String backupArchive;

    /**
     * Delegates to the version constructor with CommonFunctions.CURRENT_CONFIG_VERSION, so an
     * instance built without arguments carries the current version.
     */
    public FirmwareConfig() {
        this(CommonFunctions.CURRENT_CONFIG_VERSION);
    }

    public FirmwareConfig(TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }

    public TMVersionNumber getConfigVersion() {
        return configVersion;
    }

    /**
     * This setter is package-private, so only code in this package can change the version after
     * construction.
     */
    void setConfigVersion(TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public String getBackupArchive() {
        return backupArchive;
    }

    @Override
    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

	/**
	 * This fixed type is what distinguishes this root from DeviceConfig, which returns
	 * CFT_DEVICE_CONFIG.
	 */
	@Override
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_FIRMWARE_CONFIG;
	}

    @Override
    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    @Override
	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

    @Override
	public void setSchemaLocation(String schemaLocation) {
		// Ignored; the default schema location is always used.
	}
}
