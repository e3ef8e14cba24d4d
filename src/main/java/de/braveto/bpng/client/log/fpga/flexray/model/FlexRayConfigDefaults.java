/*
 * Mutable holder of the built-in FlexRay defaults, which FlexRayConfigDefaultsReader overrides
 * from a schema and FlexRayChannelConfig copies into new channels. The field initializers are the
 * fallbacks the reader passes to each schema lookup. With them, channels start active with
 * wake-up, keep-awake and every record flag on, and with no-message-lost mode and whitelist
 * filtering off. Getters and setters do no validation or change notification.
 */
package de.braveto.bpng.client.log.fpga.flexray.model;

import de.braveto.bpng.client.log.global.FlexRayBaudRate;

public class FlexRayConfigDefaults {

    private boolean active = true;
    private boolean wakeUp = true;
    private boolean keepAwake = true;
    /**
     * Stored as nml but exposed as isNoMessageLostMode and setNoMessageLostMode, matching
     * FlexRayChannelConfig.
     */
    private boolean nml = false;
    /**
     * Must stay non-null when handed to the reader, which calls xmlValue() on it to build its
     * fallback and returns it when conversion yields null.
     */
    private FlexRayBaudRate baudRate = FlexRayBaudRate._10;
    /**
     * Baud rate and unit are controller-level values; FlexRayChannelConfig's defaults constructor
     * reads neither of them.
     */
    private String baudRateUnit = "MBits/s";
    private boolean recordNullFrames = true;
    private boolean recordSyncFrames = true;
    private boolean recordStartupFrames = true;
    private boolean recordStaticFrames = true;
    private boolean recordDynamicFrames = true;
    private boolean recordSymbols = true;
    /**
     * The only record or filter flag that starts false.
     */
    private boolean whiteListFiltering = false;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isWakeUp() {
        return wakeUp;
    }

    public void setWakeUp(boolean wakeUp) {
        this.wakeUp = wakeUp;
    }

    public boolean isKeepAwake() {
        return keepAwake;
    }

    public void setKeepAwake(boolean keepAwake) {
        this.keepAwake = keepAwake;
    }

    public boolean isNoMessageLostMode() {
        return nml;
    }

    public void setNoMessageLostMode(boolean nml) {
        this.nml = nml;
    }

    public FlexRayBaudRate getBaudRate() {
        return baudRate;
    }

    /**
     * Accepts null without a check.
     */
    public void setBaudRate(FlexRayBaudRate baudRate) {
        this.baudRate = baudRate;
    }

    public String getBaudRateUnit() {
        return baudRateUnit;
    }

    public void setBaudRateUnit(String baudRateUnit) {
        this.baudRateUnit = baudRateUnit;
    }

    public boolean isRecordNullFrames() {
        return recordNullFrames;
    }

    public void setRecordNullFrames(boolean recordNullFrames) {
        this.recordNullFrames = recordNullFrames;
    }

    public boolean isRecordSyncFrames() {
        return recordSyncFrames;
    }

    public void setRecordSyncFrames(boolean recordSyncFrames) {
        this.recordSyncFrames = recordSyncFrames;
    }

    public boolean isRecordStartupFrames() {
        return recordStartupFrames;
    }

    public void setRecordStartupFrames(boolean recordStartupFrames) {
        this.recordStartupFrames = recordStartupFrames;
    }

    public boolean isRecordStaticFrames() {
        return recordStaticFrames;
    }

    public void setRecordStaticFrames(boolean recordStaticFrames) {
        this.recordStaticFrames = recordStaticFrames;
    }

    public boolean isRecordDynamicFrames() {
        return recordDynamicFrames;
    }

    public void setRecordDynamicFrames(boolean recordDynamicFrames) {
        this.recordDynamicFrames = recordDynamicFrames;
    }

    public boolean isRecordSymbols() {
        return recordSymbols;
    }

    public void setRecordSymbols(boolean recordSymbols) {
        this.recordSymbols = recordSymbols;
    }

    public boolean isWhiteListFiltering() {
        return whiteListFiltering;
    }

    public void setWhiteListFiltering(boolean whiteListFiltering) {
        this.whiteListFiltering = whiteListFiltering;
    }
}
