/*
 * Holds the default values and permitted choices for the common settings of a digital input,
 * exposed through the DICommonDefaults interface. The constructor sets the defaults and fills the
 * lists of allowed modes and edge types, and the setters can replace any of them afterwards. Plain
 * getters return the stored objects themselves, while the copy getters return new lists for
 * callers that edit entries. resetToDefaultConfig writes the default sampling interval back onto a
 * DICommon.
 */
package de.braveto.bpng.client.log.standard.digitalin;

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

public class DICommonDefaultConfig extends DefaultConfig implements DICommonDefaults {
    private int samplingInterval;
    private ArrayList<WakeUpEntry> wakeupConfigs = new ArrayList<WakeUpEntry>();
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs = new ArrayList<KeepAwakeEntry>();
    private DIMode mode;
    private List<DIMode> modeTypes = new ArrayList<DIMode>();
    private List<DIEdgeType> edgeTypes = new ArrayList<DIEdgeType>();
    private DIEdgeType edgeType;
    /**
     * The constructor sets this to 7 again, so the default is 7 either way.
     */
    private int threshold = 7;
    /**
     * Stays null until setSamplingIntervalUnit is called, because neither the constructor nor the
     * initializer sets it.
     */
    private String samplingIntervalUnit;
    /**
     * Defaults to false, unlike the wakeup and mode flags, which start as true.
     */
    private boolean samplingIntervalActive;
    private TMRange<Integer> samplingIntervalRange;
    private boolean wakeupActive = true;
    private boolean keepAwakeActive = false;
    private boolean modeActive = true;
    /**
     * Allowed range for the threshold, from 0 to 12000, kept apart from the threshold value
     * itself.
     */
    private TMRange<Integer> thresholdInterval = new TMRange<Integer>(0, 12000);
    private boolean thresholdActive = false;

    // <editor-fold defaultstate="collapsed" desc=" Public part ">

    public DICommonDefaultConfig() {
        super();
        this.samplingInterval = 100000;
        this.mode = DIMode.TIMING_MODE;
        this.edgeType = DIEdgeType.BOTH;
        this.threshold = 7;
        // Order of insertion is the order callers see in getModeTypes and getEdgeTypes.
        modeTypes.add(DIMode.TIMING_MODE);
        modeTypes.add(DIMode.EDGE_DETECTION);
        edgeTypes.add(DIEdgeType.RISING);
        edgeTypes.add(DIEdgeType.FALLING);
        edgeTypes.add(DIEdgeType.BOTH);

        // A default sampling interval of 100000 lies inside this range of 12 to 1000000.
        this.samplingIntervalRange = new TMRange<Integer>(12, 1000000);
    }

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    /**
     * The pair's first and second values become the range's two bounds, so the pair (12, 1000000)
     * gives the same range as the default.
     */
    public void setSamplingIntervalRange(TMPair<Integer, Integer> samplingIntervalRange) {
        this.samplingIntervalRange = new TMRange<Integer>(samplingIntervalRange.getFirst(), samplingIntervalRange.getSecond());
    }

    /**
     * Returns the stored list itself, so changes made through it alter these defaults.
     */
    @Override
    public ArrayList<WakeUpEntry> getWakeupConfigs() {
        return wakeupConfigs;
    }

    /**
     * Builds a new list holding one new WakeUpEntry made from each stored entry. Adding to or
     * removing from the result leaves the stored list unchanged. An empty stored list gives an
     * empty copy.
     */
    public ArrayList<WakeUpEntry> getCopyWakeupConfigs() {
        ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<WakeUpEntry>();
        for (int i =  0; i < wakeupConfigs.size(); i++) {
            copyWakeupConfigs.add(new WakeUpEntry(wakeupConfigs.get(i)));
        }

        return copyWakeupConfigs;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs) {
        this.wakeupConfigs = wakeupConfigs;
    }

    @Override
    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs() {
        return this.keepAwakeConfigs;
    }

    /**
     * Works like getCopyWakeupConfigs, building a new list with a new KeepAwakeEntry made from
     * each stored entry.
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
        return this.edgeType;
    }

    public void setEdgeType(DIEdgeType edgeType) {
        this.edgeType = edgeType;
    }

    public DIMode getMode() {
        return this.mode;
    }

    public void setMode(DIMode mode) {
        this.mode = mode;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Returns the live list of allowed edge types, so the caller shares it with this object.
     */
    @Override
    public List<DIEdgeType> getEdgeTypes() {
        return this.edgeTypes;
    }

    public void setEdgeTypes(List<DIEdgeType> edgeTypes) {
        this.edgeTypes = edgeTypes;
    }

    @Override
    public List<DIMode> getModeTypes() {
        return modeTypes;
    }

    public void setModeTypes(List<DIMode> modeTypes) {
        this.modeTypes = modeTypes;
    }

    @Override
    public TMRange<Integer> getSamplingIntervalRange() {
        return samplingIntervalRange;
    }

    public boolean isSamplingIntervalActive() {
        return samplingIntervalActive;
    }

    @Override
    public String getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    /**
     * Only the sampling interval is written onto diCommon. Its mode, edge type, threshold and
     * other settings keep their current values.
     */
    public void resetToDefaultConfig(DICommon diCommon) {
        diCommon.setSamplingInterval(getSamplingInterval());
    }

    public void setSamplingIntervalUnit(String unit) {
        samplingIntervalUnit = unit;
    }

    @Override
    public boolean isWakeupActive() {
        return wakeupActive;
    }

    @Override
    public boolean isKeepAwakeActive() {
        return keepAwakeActive;
    }

    @Override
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

    @Override
    public boolean isThresholdActive() {
        return thresholdActive;
    }

    public void setThresholdActive(boolean thresholdActive) {
        this.thresholdActive = thresholdActive;
    }

    public void setSamplingIntervalActive(boolean samplingIntervalActive) {
        this.samplingIntervalActive = samplingIntervalActive;
    }

    @Override
    public TMRange<Integer> getThresholdInterval() {
        return thresholdInterval;
    }

    /**
     * Stores the given range object by reference, in place of the default range of 0 to 12000.
     */
    public void setThresholdInterval(TMRange<Integer> thresholdInterval) {
        this.thresholdInterval = thresholdInterval;
    }

    // </editor-fold>

}
