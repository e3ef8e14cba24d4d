package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.model.ConfigItem;

/**
 * Top-level item of a config file; the backup archive value is written into the saved root
 * element.
 */
public interface ConfigRoot extends ConfigItem {
	/**
	 * Get backupArchive tag needed for saving a config-package
	 *
	 * @return backupArchive tag value
	 */
	public String getBackupArchive();

	/**
	 * Sets backupArchive tag needed for saving a config-package. For internal
	 * use.
	 *
	 * @param backupArchive the value to set
	 */
	public void setBackupArchive(String backupArchive);

	/**
	 * Identifies which file type this root belongs to; ConfigFileDOM reads it once in its
	 * constructor.
	 */
	ConfigFileType getConfigClass();
}
