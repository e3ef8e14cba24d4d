/*
 * Pairs one logger device with one firmware file and carries the mutable results of checking that
 * file against that device, which FWUpdateAssistant reads to categorize failures.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.io.File;

public class FirmwareDeviceBundle {

    /**
     * FWUpdateAssistant flags the two blocking values and lets DOWNGRADE_POSSIBLE pass.
     */
    public enum DowngradeAbility {
        DOWNGRADE_POSSIBLE, DOWNGRADE_NOT_POSSIBLE, MAX_DOWNGRADE_VERSION_REACHED
    }

    private final OnlineLoggerInfo device;
    private final File firmwareFile;
    private boolean hardwareCompatibility;
    private boolean updatePossible;
    private boolean updateLicenseAvailable;
    private DowngradeAbility downgradeAbility;
    private boolean configVersionConvertable;
    private boolean fileExtractionOk;

    /**
     * Every check starts as passed except the update license, which starts as unavailable; unless
     * a caller sets it to true, FWUpdateAssistant reports the device under NO_UPDATE_LICENSE.
     */
    public FirmwareDeviceBundle(final OnlineLoggerInfo device, final File packet) {
        this.device = device;
        firmwareFile = packet;
        hardwareCompatibility = true;
        updatePossible = true;
        updateLicenseAvailable = false;
        downgradeAbility = DowngradeAbility.DOWNGRADE_POSSIBLE;
        configVersionConvertable = true;
        fileExtractionOk = true;
    }

    public OnlineLoggerInfo getDevice() {
        return device;
    }

    public File getFirmwareFile() {
        return firmwareFile;
    }

    public boolean isHardwareCompatible() {
        return hardwareCompatibility;
    }

    public void setHardwareCompatible(boolean compatible) {
        hardwareCompatibility = compatible;
    }

    public boolean isUpdatePossible() {
        return updatePossible;
    }

    public void setUpdatePossible(boolean updatePossible) {
        this.updatePossible = updatePossible;
    }

    public boolean isUpdateLicenseAvailable() {
        return updateLicenseAvailable;
    }

    public void setUpdateLicenseAvailable(boolean available) {
        updateLicenseAvailable = available;
    }

    public DowngradeAbility getDowngradeAbility() {
        return downgradeAbility;
    }

    /**
     * Stores any DowngradeAbility value, including the two that block a downgrade.
     */
    public void setDowngradePossible(DowngradeAbility downgradeAbility) {
        this.downgradeAbility = downgradeAbility;
    }

    public boolean isConfigVersionConvertable() {
        return configVersionConvertable;
    }

    public void setConfigVersionConvertable(boolean configVersionConvertable) {
        this.configVersionConvertable = configVersionConvertable;
    }

    public boolean isFileExtractionOk() {
        return fileExtractionOk;
    }

    public void setFileExtractionOk(boolean fileExtractionOk) {
        this.fileExtractionOk = fileExtractionOk;
    }

}
