/*
 * Supplies fixed values for the TSL device type properties. Every channel-start getter returns 1,
 * except getFpgaEChannelStart, which returns 101. TSL is always reported inactive with id 0. Only
 * backupArchive, packageId and configVariant hold state, each through a plain setter. Listener
 * registration does nothing, so setter calls never produce change events. The schema location
 * always comes from getDefaultSchemaLocation, because setSchemaLocation discards its argument.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;

import java.beans.PropertyChangeListener;

public class TSLDeviceTypeForOlderVersions implements TSLDeviceTypeProperty {

    /**
     * Stays null until setConfigVariant is called, and getConfigVariant returns it as stored.
     */
    private ConfigVariant configVariant;
    /**
     * Starts as an empty string rather than null, so getBackupArchive returns "" before any set.
     */
    private String backupArchive = "";
    /**
     * Remains -1 until setPackageId assigns a real id.
     */
    private int packageId = -1;

    /**
     * No listener is kept, so callers that register here are never notified, even when the setters
     * change values.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        //nop
    }

    @Override
    public int getAnalogChannelStart() {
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
    public int getDigitalInChannelStart() {
        return 1;
    }

    @Override
    public int getEthernetChannelStart() {
        return 1;
    }

    @Override
    public int getFlexRayChannelStart() {
        return 1;
    }

    @Override
    public int getFpgaEChannelStart() {
        // FPGA E numbering is the one range that starts at 101 instead of 1.
        return 101;
    }

    @Override
    public int getLinChannelStart() {
        return 1;
    }

    @Override
    public int getMiiChannelStart() {
        return 1;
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
    public int getSerialChannelStart() {
        return 1;
    }

    @Override
    public int getTslId() {
        // A fixed 0 goes with isTslActive returning false.
        return 0;
    }

    @Override
    public boolean isTslActive() {
        return false;
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        //nop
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
        // Always delegates to the default, because setSchemaLocation below stores nothing.
        return getDefaultSchemaLocation();
    }

    /**
     * The argument is ignored, so getSchemaLocation keeps returning the default location.
     */
    @Override
    public void setSchemaLocation(String schemaLocation) {
        //no set
    }
}
