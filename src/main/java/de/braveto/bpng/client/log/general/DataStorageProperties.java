/*
 * Holds the data storage settings: removable media use, an internal and an external ring buffer
 * flag, marker file protection, video-first removal and a high/low CPU load hysteresis pair. Which
 * ring buffer flag counts as active depends on removableMediaActive; setRingBufferActive and
 * isRingBufferActive both route through it. equals, hashCode and toString see only that active
 * flag, not both flags or the media flag, while updateFrom copies every field. So set
 * removableMediaActive before calling setRingBufferActive, or the other media's flag is changed.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

/**
 * Class of POJO containing boolean results for data storage and ringbuffer, cpuLoadHysteresisHigh & cpuLoadHysteresisLow
 *
 
 */
public class DataStorageProperties extends ConfigPropertiesBase {

    /**
     * protectMarkerFiles and removeVideoFirst are not set in the constructor and so start as
     * false.
     */
    private boolean removableMediaActive, ringBufferInternalActive, ringBufferExternalActive, protectMarkerFiles,
            removeVideoFirst;

    private int cpuLoadHysteresisHigh, cpuLoadHysteresisLow;

    /**
     * Constructor.
     */
    public DataStorageProperties(DefaultConfig defaultConfig) {
        // Defaults are low 30 and high 80, both ring buffers on and removable media off, so the
        // internal flag is the active one at first.
        cpuLoadHysteresisLow = 30;
        cpuLoadHysteresisHigh = 80;
        ringBufferInternalActive = true;
        ringBufferExternalActive = true;
        removableMediaActive = false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Only the ring buffer flag of the media in use is hashed, matching equals. With defaults
        // the hash runs 7, then 680, then 65960, then 6398120, and later steps wrap around in int
        // arithmetic.
        hash = 97 * hash + (this.isRingBufferActive() ? 1 : 0);
        hash = 97 * hash + (this.protectMarkerFiles ? 1 : 0);
        hash = 97 * hash + (this.removeVideoFirst ? 1 : 0);
        hash = 97 * hash + this.cpuLoadHysteresisHigh;
        hash = 97 * hash + this.cpuLoadHysteresisLow;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DataStorageProperties other = (DataStorageProperties) obj;
        // Compares the active ring buffer flag only. One instance with removable media off and
        // internal on, and another with removable media on and external on, both report true and
        // may be equal even though their stored flags differ.
        if (this.isRingBufferActive() != other.isRingBufferActive()) {
            return false;
        }
        if (this.protectMarkerFiles != other.protectMarkerFiles) {
            return false;
        }
        if (this.removeVideoFirst != other.removeVideoFirst) {
            return false;
        }
        if (this.cpuLoadHysteresisHigh != other.cpuLoadHysteresisHigh) {
            return false;
        }
        if (this.cpuLoadHysteresisLow != other.cpuLoadHysteresisLow) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // 134 is only the starting capacity; the builder grows if the text is longer.
        StringBuilder sb = new StringBuilder(134);
        sb.append("Logger Details -  isRingBufferActive: ").append(isRingBufferActive());
        sb.append(" isProtectMarkerFiles: ").append(protectMarkerFiles);
        sb.append(" isRemoveVideoFilesFirst: ").append(removeVideoFirst);
        sb.append(" cpuLoadHysteresisHigh: ").append(cpuLoadHysteresisHigh);
        sb.append(" cpuLoadHysteresisLow: ").append(cpuLoadHysteresisLow);
        return sb.toString();
    }

    public boolean isRingBufferInternalActive() {
        return ringBufferInternalActive;
    }

    public void setRingBufferInternalActive(boolean ringBufferInternalActive) {
        this.ringBufferInternalActive = ringBufferInternalActive;
    }

    public boolean isRingBufferExternalActive() {
        return ringBufferExternalActive;
    }

    public void setRingBufferExternalActive(boolean ringBufferExternalActive) {
        this.ringBufferExternalActive = ringBufferExternalActive;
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

    /**
     * @return cpuLoadHysteresisHigh
     */
    public int getCPULoadHysteresisHigh() {
        return cpuLoadHysteresisHigh;
    }

    /**
     * setting cpuLoadHysteresisHigh
     *
     * @param cpuLoadHysteresisHigh
     */
    public void setCPULoadHysteresisHigh(int cpuLoadHysteresisHigh) {
        // No range check is made here, and none against the low value.
        this.cpuLoadHysteresisHigh = cpuLoadHysteresisHigh;
    }

    /**
     * @return cpuLoadHysteresisLow
     */
    public int getCPULoadHysteresisLow() {
        return cpuLoadHysteresisLow;
    }

    /**
     * setting cpuLoadHysteresisLow
     *
     * @param cpuLoadHysteresisLow
     */
    public void setCPULoadHysteresisLow(int cpuLoadHysteresisLow) {
        this.cpuLoadHysteresisLow = cpuLoadHysteresisLow;
    }

    /**
     * checks whether the protectMarkerFiles value equals the one of the other properties
     *
     * @param otherProperties
     * @return true if otherProperties is not null and both protectMarkerFiles values are equal
     */
    public boolean protectMarkerEquals(DataStorageProperties otherProperties) {
        // A null argument yields false rather than an exception.
        return (otherProperties != null) && (protectMarkerFiles == otherProperties.isProtectMarkerFiles());
    }

    public void setRemovableMediaActive(boolean active) {
        removableMediaActive = active;
    }

    public boolean isRemovableMediaActive() {
        return removableMediaActive;
    }

    /**
     * Sets the ring buffer flag of the media in use: the external one with removable media active,
     * otherwise the internal one.
     */
    void setRingBufferActive(boolean active) {
        // The media flag is read at call time, so the order of setting removableMediaActive and
        // this flag decides which buffer is changed.
        if (removableMediaActive) {
            setRingBufferExternalActive(active);
        } else {
            setRingBufferInternalActive(active);
        }
    }

    boolean isRingBufferActive() {
        // With defaults, removableMediaActive is false, so this returns the internal flag, true.
        return removableMediaActive ? ringBufferExternalActive : ringBufferInternalActive;
    }

    public void updateFrom(DataStorageProperties dataStorageProperties) {
        // The media flag is copied first and both ring buffer flags are copied as stored, so the
        // copy keeps fields that equals ignores. A null argument throws on the first getter call.
        setRemovableMediaActive(dataStorageProperties.isRemovableMediaActive());
        setRingBufferInternalActive(dataStorageProperties.isRingBufferInternalActive());
        setRingBufferExternalActive(dataStorageProperties.isRingBufferExternalActive());
        setProtectMarkerFiles(dataStorageProperties.isProtectMarkerFiles());
        setRemoveVideoFirst(dataStorageProperties.isRemoveVideoFirst());
        setCPULoadHysteresisLow(dataStorageProperties.getCPULoadHysteresisLow());
        setCPULoadHysteresisHigh(dataStorageProperties.getCPULoadHysteresisHigh());
    }

}
