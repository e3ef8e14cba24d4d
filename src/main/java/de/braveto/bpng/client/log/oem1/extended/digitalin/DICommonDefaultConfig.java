/*
 * Holds the default digital-input common settings that DICommonProperties instances copy from or
 * read through: sampling interval with its allowed range and unit, mode and edge type with their
 * choice lists, threshold and its interval, and wake-up and keep-awake entry lists with their
 * feature flags. The constructor fills fixed defaults; range, unit, threshold interval, entry
 * lists and flags can then be replaced through setters. Entry lists are handed out either live or
 * as fresh per-entry copies, so each properties object can edit its own entries.
 */
package de.braveto.bpng.client.log.oem1.extended.digitalin;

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
 * Manages the DICommon default settings
 */
public class DICommonDefaultConfig extends DefaultConfig implements DICommonDefaults {

    private int samplingInterval;
    /**
     * Empty until setWakeupConfigs replaces it; that setter stores the caller's list itself.
     */
    private ArrayList<WakeUpEntry> wakeupConfigs = new ArrayList<WakeUpEntry>();
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs = new ArrayList<KeepAwakeEntry>();
    private DIMode mode;
    private List<DIMode> modeTypes = new ArrayList<>();
    private List<DIEdgeType> edgeTypes = new ArrayList<>();
    private DIEdgeType edgeType;
    private int threshold = 7;
    private String samplingIntervalUnit;
    private boolean samplingIntervalActive;
    private TMRange<Integer> samplingIntervalRange;
    private boolean wakeupActive = true;
    /**
     * Keep-awake starts off, while wake-up and mode selection start on.
     */
    private boolean keepAwakeActive = false;
    private boolean modeActive = true;
    private int thresholdMin;
    private int thresholdMax;
    /**
     * Starts inactive; DICommonProperties reports this flag for both isThresholdActive and
     * isThresholdEditable.
     */
    private boolean thresholdActive = false;
    /**
     * Null until setThresholdInterval is called; DICommonProperties forwards it as is.
     */
    private TMRange<Integer> thresholdInterval;

    /**
     * Sampling interval and range are assigned twice; the later assignments win, so a new instance
     * holds interval 10000 and range 12 to 100000000.
     */
    public DICommonDefaultConfig() {
        //setting default data for digital in common data
        samplingInterval = 100000;
        samplingIntervalRange = new TMRange<Integer>(12, 1000000);
        mode = DIMode.TIMING_MODE;
        edgeType = DIEdgeType.BOTH;
        threshold = 7;
        //List of Mode Types
        modeTypes.add(DIMode.TIMING_MODE);
        modeTypes.add(DIMode.EDGE_DETECTION);
        //List of EdgeTypes
        edgeTypes.add(DIEdgeType.RISING);
        edgeTypes.add(DIEdgeType.FALLING);
        edgeTypes.add(DIEdgeType.BOTH);
        samplingInterval = 10000;
        samplingIntervalRange = new TMRange<Integer>(12, 100000000);

    }

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    /**
     * Converts a pair into a range, taking getFirst as lower and getSecond as upper bound; a null
     * pair throws NullPointerException.
     */
    public void setSamplingIntervalRange(TMPair<Integer, Integer> samplingIntervalRange) {
        this.samplingIntervalRange = new TMRange<Integer>(samplingIntervalRange.getFirst(), samplingIntervalRange.getSecond());
    }

    /**
     * Returns the live list, so edits through it change what later getCopyWakeupConfigs calls hand
     * out.
     */
    public ArrayList<WakeUpEntry> getWakeupConfigs() {
        return wakeupConfigs;
    }

    /**
     * Builds a new list holding one new entry per stored entry, made with WakeUpEntry's copy
     * constructor, in the same order; an empty list gives an empty copy.
     */
    public ArrayList<WakeUpEntry> getCopyWakeupConfigs() {
        ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<WakeUpEntry>();
        for (int i = 0; i < wakeupConfigs.size(); i++) {
            copyWakeupConfigs.add(new WakeUpEntry(wakeupConfigs.get(i)));
        }
        return copyWakeupConfigs;
    }

    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
        this.wakeupConfigs = wakeupConfigs;
    }

    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs() {
        return keepAwakeConfigs;
    }

    /**
     * Same copying as getCopyWakeupConfigs, applied to keep-awake entries.
     */
    public ArrayList<KeepAwakeEntry> getCopyKeepAwakeConfigs() {
        ArrayList<KeepAwakeEntry> copyKeepAwakeConfigs = new ArrayList<KeepAwakeEntry>();
        for (int i = 0; i < keepAwakeConfigs.size(); i++) {
            copyKeepAwakeConfigs.add(new KeepAwakeEntry(keepAwakeConfigs.get(i)));
        }
        return copyKeepAwakeConfigs;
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

    public boolean isThresholdActive() {
        return thresholdActive;
    }

    public void setThresholdActive(boolean thresholdMode) {
        this.thresholdActive = thresholdMode;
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

    public TMRange<Integer> getSamplingIntervalRange() {
        return samplingIntervalRange;
    }

    public boolean isSamplingIntervalActive() {
        return samplingIntervalActive;
    }

    /**
     * Null until setSamplingIntervalUnit is called.
     */
    public String getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    /**
     * Only the sampling interval is pushed to the target; mode, edge type, threshold and entry
     * lists are left as they are.
     */
    public void resetToDefaultConfig(DICommon dIc) {
        dIc.setSamplingInterval(getSamplingInterval());
    }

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

    public void setThresholdInterval(TMRange<Integer> thresholdInterval) {
        this.thresholdInterval = thresholdInterval;
    }

    public TMRange<Integer> getThresholdInterval() {
        return thresholdInterval;

    }

}
