/*
 * Root config object for a CCP/XCP sequence. It holds a package id, a backup archive name, a
 * schema location and a config variant, and always reports CFT_CCPXCP_SEQUENCE as its type.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

/**
 * Sequence root config object
 */
class SequenceConfig implements ConfigRoot {
    private int packageId;
    private String backupArchive;
    private String schemaLocation;
    private ConfigVariant configVariant;

    /**
     * packageId starts at -1 and backupArchive starts as an empty string until a setter runs.
     * schemaLocation and configVariant stay null until they are set.
     */
    public SequenceConfig() {
        packageId = -1;
        backupArchive = "";
    }

    public void setPackageId(int id) {
        packageId = id;
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String str) {
        backupArchive = str;
    }

    /**
     * Reports the same file type as SequenceFile.getConfigClass.
     */
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_CCPXCP_SEQUENCE;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getSchemaLocation() {
        return schemaLocation;
    }

    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    public void setConfigVariant(ConfigVariant variant) {
        configVariant = variant;
    }
}
