/*
 * Holds a device configuration root: a package id and a backup archive name alongside the
 * inherited config file entries, and reports its own type as the device config.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.EnumSet;
import java.util.Set;

public class DeviceConfig extends ConfigFileInfoCollection implements ConfigRoot {

    private int packageId;
    private String backupArchive;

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

    public Set<ConfigFileType> getConfigFileTypes() {
        // Gathers the distinct config types of the inherited entries. The EnumSet drops duplicates
        // and iterates in enum declaration order, and an empty entry list gives an empty set.
        Set<ConfigFileType> result = EnumSet.noneOf(ConfigFileType.class);
        for (ConfigFileInfo info : getConfigFileInfoList()) {
            result.add(info.getConfigType());
        }
        return result;
    }

}
