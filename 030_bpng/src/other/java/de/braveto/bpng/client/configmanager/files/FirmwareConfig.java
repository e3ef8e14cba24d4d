/*
 * Holds the firmware-side configuration model: the inherited list of configuration file entries
 * plus a package id, a backup archive name and the schema version the data follows.
 * FirmwareConfigParser fills it while reading, and FirmwareConfigFile writes its entries back out.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

public class FirmwareConfig extends ConfigFileInfoCollection implements ConfigRoot {
    private int packageId;
    private TMVersionNumber configVersion;
    private String backupArchive;
    
    @SuppressWarnings("LeakingThisInConstructor")
    public FirmwareConfig() {
        // An instance created without arguments starts at CommonFunctions.CURRENT_CONFIG_VERSION;
        // a parser replaces that only when the document contains an XSDVersion element.
        this(CommonFunctions.CURRENT_CONFIG_VERSION);
    }
        
    public FirmwareConfig(TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }
    
    public TMVersionNumber getConfigVersion() {
        return configVersion;
    }
    
    /**
     * Package-private, so only classes in this package, such as FirmwareConfigParser, can change
     * the version after construction.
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
    
    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_FIRMWARE_CONFIG; 
    }    
}
