/*
 * Holds data-storage settings as plain mutable fields with preset defaults, read and changed
 * through getters and setters, alongside whatever DefaultConfig supplies. Instances share no
 * state, and the calls need no set order.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.DefaultConfig;

public class DataStorageDefaultConfig extends DefaultConfig {
    /**
     * The defaults leave the ring buffer on and both marker-file protection and video-first
     * removal off.
     */
    private boolean ringBufferActive = true;
    private boolean protectMarkerFiles = false;
    private boolean removeVideoFirst = false;
    /**
     * A pair of CPU-load thresholds that default to high 80 above low 30, the gap a hysteresis
     * band needs.
     */
    private int cpuLoadHysteresisHigh = 80;
    private int cpuLoadHysteresisLow = 30;

    public boolean isRingBufferActive() {
        return ringBufferActive;
    }

    public void setRingBufferActive(boolean ringBufferActive) {
        this.ringBufferActive = ringBufferActive;
    }

    public boolean isProtectMarkerFiles() {
        return protectMarkerFiles;
    }

    public void setProtectMarkerFiles(boolean protectMarkerFiles) {
        this.protectMarkerFiles = protectMarkerFiles;
    }

    public boolean isRemoveVideoFirst() {
        return removeVideoFirst;
    }

    public void setRemoveVideoFirst(boolean removeVideoFirst) {
        this.removeVideoFirst = removeVideoFirst;
    }

    public int getCPULoadHysteresisHigh() {
        return cpuLoadHysteresisHigh;
    }

    /**
     * Stores any int without a range check, so keeping high above low is up to the caller.
     */
    public void setCPULoadHysteresisHigh(int cpuLoadHysteresisHigh) {
        this.cpuLoadHysteresisHigh = cpuLoadHysteresisHigh;
    }

    public int getCPULoadHysteresisLow() {
        return cpuLoadHysteresisLow;
    }

    public void setCPULoadHysteresisLow(int cpuLoadHysteresisLow) {
        this.cpuLoadHysteresisLow = cpuLoadHysteresisLow;
    }
}
