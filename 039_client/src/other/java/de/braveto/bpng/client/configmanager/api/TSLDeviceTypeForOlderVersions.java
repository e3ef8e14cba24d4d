/*
 * Supplies fixed device-type values for TSL configuration files: every channel start is 1 except
 * the FPGA E channel at 101, and TSL is always reported inactive. The only mutable state is the
 * backup archive name and the package id, and changing them notifies no one because listener
 * registration is ignored.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.beans.PropertyChangeListener;

public class TSLDeviceTypeForOlderVersions implements TSLDeviceTypeProperty {

    private String backupArchive = "";
    /**
     * Holds -1 until setPackageId is called; the setter accepts any int without checks.
     */
    private int packageId = -1;
    
    public void addPropertyChangeListener(PropertyChangeListener pl) {
        // dummy
    }

    public int getAnalogChannelStart() {
        return 1;
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    /**
     * Stores the name as given, null included, and fires no property change event.
     */
    public void setBackupArchive(String name) {
        backupArchive = name;
    }

    public int getCameraChannelStart() {
        return 1;
    }

    public int getCanChannelStart() {
        return 1;
    }

    public int getCcpXcpChannelStart() {
        return 1;
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_TSL;
    }

    public int getDigitalInChannelStart() {
        return 1;
    }

    public int getEthernetChannelStart() {
        return 1;
    }

    public int getFlexRayChannelStart() {
        return 1;
    }

    /**
     * The only channel start here that is not 1.
     */
    public int getFpgaEChannelStart() {
        return 101;
    }

    public int getLinChannelStart() {
        return 1;
    }

    public int getMiiChannelStart() {
        return 1;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getSerialChannelStart() {
        return 1;
    }

    /**
     * Returns false whatever archive or package id has been set.
     */
    public boolean isTslActive() {
        return false;
    }

    public void removePropertyChangeListener(PropertyChangeListener pl) {
        // dummy
    }
}
