package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.common.DefaultConfig;

/**
 * Default settings for FlexRay channels.
 *
 */
public class FlexRayDefaultConfig extends DefaultConfig {

    private String name = "FlexRay";
    private boolean active = true;
    /**
     * Null frames are the only frame kind off by default; all other record flags start true.
     */
    private boolean recordNullFrames = false;
    /**
     * 4294967295 is 2^32 - 1, the largest unsigned 32-bit value, so a long is needed to hold it.
     */
    private long containerID = 4294967295L; // default container ID
    private boolean recordDynamicFrames = true;
    private boolean recordStartupFrames = true;
    private boolean recordStaticFrames = true;
    private boolean recordSymbols = true;
    private boolean recordSyncFrames = true;
    /**
     * Off by default, so no filter list is applied until enabled.
     */
    private boolean whiteListFiltering = false;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return the containerID
     */
    public long getContainerID() {
        return containerID;
    }

    /**
     * @param containerID the containerID to set
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     * @return the recordNullFrames
     */
    public boolean isRecordNullFrames() {
        return recordNullFrames;
    }

    /**
     * @param recordNullFrames the recordNullFrames to set
     */
    public void setRecordNullFrames(boolean recordNullFrames) {
        this.recordNullFrames = recordNullFrames;
    }

    /**
     * @return the recordDynamicFrames
     */
    public boolean isRecordDynamicFrames() {
        return recordDynamicFrames;
    }

    /**
     * @param recordDynamicFrames the recordDynamicFrames to set
     */
    public void setRecordDynamicFrames(boolean recordDynamicFrames) {
        this.recordDynamicFrames = recordDynamicFrames;
    }

    /**
     * @return the recordStartupFrames
     */
    public boolean isRecordStartupFrames() {
        return recordStartupFrames;
    }

    /**
     * @param recordStartupFrames the recordStartupFrames to set
     */
    public void setRecordStartupFrames(boolean recordStartupFrames) {
        this.recordStartupFrames = recordStartupFrames;
    }

    /**
     * @return the recordStaticFrames
     */
    public boolean isRecordStaticFrames() {
        return recordStaticFrames;
    }

    /**
     * @param recordStaticFrames the recordStaticFrames to set
     */
    public void setRecordStaticFrames(boolean recordStaticFrames) {
        this.recordStaticFrames = recordStaticFrames;
    }

    /**
     * @return the recordSymbols
     */
    public boolean isRecordSymbols() {
        return recordSymbols;
    }

    /**
     * @param recordSymbols the recordSymbols to set
     */
    public void setRecordSymbols(boolean recordSymbols) {
        this.recordSymbols = recordSymbols;
    }

    /**
     * @return the recordSyncFrames
     */
    public boolean isRecordSyncFrames() {
        return recordSyncFrames;
    }

    /**
     * @param recordSyncFrames the recordSyncFrames to set
     */
    public void setRecordSyncFrames(boolean recordSyncFrames) {
        this.recordSyncFrames = recordSyncFrames;
    }

    /**
     * @return the whiteListFiltering
     */
    public boolean isWhiteListFiltering() {
        return whiteListFiltering;
    }

    /**
     * @param whiteListFiltering the whiteListFiltering to set
     */
    public void setWhiteListFiltering(boolean whiteListFiltering) {
        this.whiteListFiltering = whiteListFiltering;
    }

}
