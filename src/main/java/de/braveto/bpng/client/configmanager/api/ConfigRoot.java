package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;

/**
 * Root element of a config file, holding its variant, schema location and backup archive.
 */
public interface ConfigRoot extends ConfigItem {
	public String getBackupArchive();
	public void setBackupArchive(String archiveFile);
	public String getSchemaLocation();
	public void setConfigVariant(ConfigVariant variant);
	public ConfigVariant getConfigVariant();
	/**
	 * Returns a default schema location for the current config class and config version.
	 * @see ConfigVariant#getXSDName(de.braveto.bpng.client.app.common.ConfigFileType)
	 * @return
	 */
	public default String getDefaultSchemaLocation() {
		// Needs a config variant to be set first, or this throws a NullPointerException; the XSD
		// name depends on both the variant and the config class.
		return "http://www.vendor.example/bpng "+getConfigVariant().getXSDName(getConfigClass());
	}
	/**
	 * Sets a specific schema location.
	 * @param schemaLocation
	 */
	public void setSchemaLocation(String schemaLocation);
	public ConfigFileType getConfigClass();
}
