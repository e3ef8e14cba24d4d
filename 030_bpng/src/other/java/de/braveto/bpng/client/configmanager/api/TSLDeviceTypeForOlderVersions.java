/*
 * Implements the TSL property set with fixed answers: TSL is reported inactive, every channel type
 * starts at 1 except FPGA-E at 101, and the config class is CFT_TSL. Only the backup archive and
 * the package id hold state, and both are plain fields. Listener registration does nothing, so
 * observers are never told when either setter changes a value.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.beans.PropertyChangeListener;

public class TSLDeviceTypeForOlderVersions implements TSLDeviceTypeProperty{

    /**
     * Stays empty until setBackupArchive is called.
     */
    private String backupArchive = "";
    /**
     * Stays -1 until setPackageId is called.
     */
    private int packageId = -1;


    /**
     * Listeners are neither stored nor removed, so add and remove have no effect on each other.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        //don't do anything here;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        //do nothing;
    }

    @Override
    public boolean isTslActive() {
        return false;
    }

    @Override
    public int getEthernetChannelStart() {
        return 1;
    }

    @Override
    public int getAnalogChannelStart() {
        return 1;
    }

    @Override
    public int getDigitalInChannelStart() {
        return 1;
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
    public int getCameraChannelStart() {
        return 1;
    }

    @Override
    public int getCanChannelStart() {
        return 1;
    }

    @Override
    public int getCcpXcpChannelStart() {
        return 1;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_TSL;
    }

    @Override
    public int getFlexRayChannelStart() {
        return 1;
    }

    /**
     * This is the only channel start that is not 1.
     */
    @Override
    public int getFpgaEChannelStart() {
        return 101;
    }

    @Override
    public int getLinChannelStart() {
        return 1;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    /**
     * No change event is fired, since no listeners are kept.
     */
    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getSerialChannelStart() {
        return 1;
    }

}
