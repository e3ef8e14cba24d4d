/*
 * Holds the device-level configuration root: the inherited list of file entries plus a package id,
 * a backup archive name and a config variant, kept in plain fields with matching accessors. The
 * class reports itself as CFT_DEVICE_CONFIG. The schema location is fixed to the inherited
 * default.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.EnumSet;
import java.util.Set;

public class DeviceConfig extends ConfigFileInfoCollection implements ConfigRoot {
    /**
     * The package id stays 0, and the other two fields stay null, until their setters are called.
     */
    private int packageId;
    private String backupArchive;
    private ConfigVariant configVariant;

    public DeviceConfig() {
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
    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    @Override
    public String getBackupArchive() {
        return backupArchive;
    }

	@Override
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_DEVICE_CONFIG;
	}

	/**
	 * Duplicate types collapse into one member, and the EnumSet iterates in enum declaration order
	 * rather than list order. The set is empty when there are no entries.
	 */
	public Set<ConfigFileType> getConfigFileTypes() {
		Set<ConfigFileType> result = EnumSet.noneOf(ConfigFileType.class);
		for (ConfigFileInfo info: getConfigFileInfoList()) {
			result.add(info.getConfigType());
		}
		return result;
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
