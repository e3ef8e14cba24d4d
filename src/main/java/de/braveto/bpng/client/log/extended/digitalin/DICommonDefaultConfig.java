package de.braveto.bpng.client.log.extended.digitalin;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DICommonDefaults;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;
import de.braveto.bpng.client.configmanager.api.model.DIMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Default values and the selectable options for the common digital input settings.
 */
public class DICommonDefaultConfig extends DefaultConfig implements DICommonDefaults {

    private int samplingInterval;
    private ArrayList<WakeUpEntry> wakeupConfigs = new ArrayList<>();
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs = new ArrayList<>();
    private DIMode mode;
    private List<DIMode> modeTypes = new ArrayList<>();
    private List<DIEdgeType> edgeTypes = new ArrayList<>();
    private DIEdgeType edgeType;
    private int threshold = 7;
    /**
     * Unit of the sampling interval.
     */
    private String samplingIntervalUnit;

    /**
     * Sampling interval and threshold are inactive by default, while wake-up and mode are active.
     */
    private boolean samplingIntervalActive;
    private TMRange<Integer> samplingIntervalRange;
    private boolean wakeupActive = true;
    private boolean keepAwakeActive = false;
    private boolean modeActive = true;

    /**
     * The allowed threshold range is 0 to 12000, so the default 7000 lies inside it.
     */
    private TMRange<Integer> thresholdInterval = new TMRange<Integer>(0, 12000);
    private boolean thresholdActive = false;

    public DICommonDefaultConfig() {
        // The constructor sets 100000 as the default interval, inside the range 12 to 1000000 set
        // just below.
        samplingInterval = 100000;
        samplingIntervalRange = new TMRange<Integer>(12, 1000000);
        mode = DIMode.TIMING_MODE;
        edgeType = DIEdgeType.BOTH;
        // The constructor replaces the field initializer value 7 with 7000 before any caller can
        // read it.
        threshold = 7000;
        // The order of these adds is the order the options are offered in.
        modeTypes.add(DIMode.TIMING_MODE);
        modeTypes.add(DIMode.EDGE_DETECTION);
        edgeTypes.add(DIEdgeType.RISING);
        edgeTypes.add(DIEdgeType.FALLING);
        edgeTypes.add(DIEdgeType.BOTH);
    }

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    public void setSamplingIntervalRange(TMPair<Integer, Integer> samplingIntervalRange) {
        // The pair is copied into a new range; first is the lower bound and second the upper.
        this.samplingIntervalRange = new TMRange<>(samplingIntervalRange.getFirst(), samplingIntervalRange.getSecond());
    }

    @Override
    public ArrayList<WakeUpEntry> getWakeupConfigs() {
        // The live list is returned; DICommonProperties keeps this same list, so changes show up
        // in both.
        return wakeupConfigs;
    }

    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
        this.wakeupConfigs = wakeupConfigs;
    }

    @Override
    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs() {
        return keepAwakeConfigs;
    }

    public void setKeepAwakeConfigs(ArrayList<KeepAwakeEntry> keepAwakeConfigs) {
        this.keepAwakeConfigs = keepAwakeConfigs;
    }

    public DIEdgeType getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(DIEdgeType edgeType) {
        this.edgeType = edgeType;
    }

    public DIMode getMode() {
        return mode;
    }

    public void setMode(DIMode mode) {
        this.mode = mode;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public List<DIEdgeType> getEdgeTypes() {
        return edgeTypes;
    }

    public void setEdgeTypes(List<DIEdgeType> edgeTypes) {
        this.edgeTypes = edgeTypes;
    }

    public List<DIMode> getModeTypes() {
        return modeTypes;
    }

    public void setModeTypes(List<DIMode> modeTypes) {
        this.modeTypes = modeTypes;
    }

    /**
     * Returns the sampling interval range.
     *
     * @return the sampling interval range.
     */
    public TMRange<Integer> getSamplingIntervalRange() {
        return samplingIntervalRange;
    }

    /**
     * Checks whether the sampling interval is active.
     *
     * @return true if active else false.
     */
    public boolean isSamplingIntervalActive() {
        return samplingIntervalActive;
    }

    /**
     * Returns the unit of sampling interval
     *
     * @return the unit of sampling interval
     */
    public String getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    /**
     * Resets the given config to the default sampling interval.
     *
     * @param config the config to reset.
     */
    public void resetToDefaultConfig(DICommon config) {
        // Only the sampling interval is reset; mode, edge type, threshold and the wake-up lists
        // stay as they are.
        config.setSamplingInterval(getSamplingInterval());
    }

    /**
     * Sets the unit of sampling interval.
     *
     * @param samplingIntervalUnit the unit of sampling interval
     */
    public void setSamplingIntervalUnit(String samplingIntervalUnit) {
        this.samplingIntervalUnit = samplingIntervalUnit;
    }

    public boolean isWakeupActive() {
        return wakeupActive;
    }

    public boolean isKeepAwakeActive() {
        return keepAwakeActive;
    }

    public boolean isModeActive() {
        return modeActive;
    }

    public void setWakeupActive(boolean wakeupActive) {
        this.wakeupActive = wakeupActive;
    }

    public void setKeepAwakeActive(boolean keepAwakeActive) {
        this.keepAwakeActive = keepAwakeActive;
    }

    public void setModeActive(boolean modeActive) {
        this.modeActive = modeActive;
    }

    /**
     * Checks whether the threshold is active or not.
     *
     * @return true if active.
     */
    public boolean isThresholdActive() {
        return thresholdActive;
    }

    /**
     * Sets the threshold active or not.
     *
     * @param active true to activate else false.
     */
    public void setThresholdActive(boolean active) {
        this.thresholdActive = active;
    }

    /**
     * Sets the sampling interval active or not.
     *
     * @param active true to activate else false.
     */
    public void setSamplingIntervalActive(boolean active) {
        this.samplingIntervalActive = active;
    }

    /**
     * Returns the threshold interval
     *
     * @return the threshold interval
     */
    public TMRange<Integer> getThresholdInterval() {
        return thresholdInterval;
    }

    /**
     * Sets the threshold interval
     *
     * @param thresholdInterval the threshold interval
     */
    public void setThresholdInterval(TMRange<Integer> thresholdInterval) {
        this.thresholdInterval = thresholdInterval;
    }
}
