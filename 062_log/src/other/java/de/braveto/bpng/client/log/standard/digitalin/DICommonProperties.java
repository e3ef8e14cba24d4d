/*
 * Holds the common digital-input settings of one package: the chosen sampling interval, mode, edge
 * type and threshold, the lists of selectable modes and edge types, the valid ranges, and the
 * per-channel wake-up and keep-awake entries. The setters for sampling interval, mode, edge type,
 * edge-type list, threshold and TSL offset notify listeners through one shared
 * PropertyChangeSupport. The other setters change their field silently. equals and hashCode look
 * only at the chosen scalar values, the two entry lists and the package id. Ranges, flags, option
 * lists, indices and the TSL offset play no part in either.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;
import de.braveto.bpng.client.configmanager.api.model.DIMode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Implements DICommon on top of ConfigPropertiesBase, which supplies the package id that equals,
 * hashCode and getNodeIndex read.
 */
public class DICommonProperties extends ConfigPropertiesBase implements DICommon {

    private boolean modeActive;
    /**
     * Shared by every notifying setter and holds the listeners added through
     * addPropertyChangeListener; transient, so Java serialization leaves it out.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final static Logger log = Logger.getLogger("config.loglinuart.DICommonProperties");

    /**
     * Options offered for selection, separate from the chosen mode and edgeType below; their
     * setters replace the whole list object.
     */
    private List<DIMode> modeTypes = new ArrayList<DIMode>();
    private List<DIEdgeType> edgeTypes = new ArrayList<DIEdgeType>();

    private TMRange<Integer> samplingIntervalRange;
    private String samplingIntervalUnit;
    private boolean thresholdActive;
    private boolean thresholdEditable;
    private TMRange<Integer> thresholdInterval;

    /**
     * Final lists that only grow through addWakeupConfig and addKeepAwakeConfig; the getters hand
     * out these same list objects, so changes a caller makes to them show up here.
     */
    private final ArrayList<WakeUpEntry> wakeupList = new ArrayList<WakeUpEntry>();
    private final ArrayList<KeepAwakeEntry> keepAwakeList = new ArrayList<KeepAwakeEntry>();

    /**
     * Values a new instance starts with before any setter runs.
     */
    private int samplingInterval = 100;

    private DIMode mode = DIMode.TIMING_MODE;

    private DIEdgeType edgeType = DIEdgeType.BOTH;

    private int threshold = 7;

    private int firstIndex;
    private int lastIndex;
    /**
     * Starts at 1, while firstIndex and lastIndex start at 0.
     */
    private int tslOffset = 1;
    
    public DICommonProperties() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class match rather than instanceof, so an instance of a subclass never equals a
        // DICommonProperties.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final DICommonProperties other = (DICommonProperties) obj;

        if (this.samplingInterval != other.samplingInterval) {
            return false;
        }
        if (this.mode == null ? other.mode != null : !this.mode.equals(other.mode)) {
            return false;
        }
        if (this.edgeType == null ? other.edgeType != null : !this.edgeType.equals(other.edgeType)) {
            return false;
        }
        if (this.threshold != other.threshold) {
            return false;
        }
        // Entries are compared pairwise by toString in list order, so the same entries added in a
        // different order make the two objects unequal.
        if (other.wakeupList.size() != this.wakeupList.size()) {
            return false;
        }
        for (int i = 0; i < wakeupList.size(); i++) {
            if (!this.wakeupList.get(i).toString().equals(other.wakeupList.get(i).toString())) {
                return false;
            }
        }
        if (other.keepAwakeList.size() != this.keepAwakeList.size()) {
            return false;
        }
        for (int i = 0; i < keepAwakeList.size(); i++) {
            if (!this.keepAwakeList.get(i).toString().equals(other.keepAwakeList.get(i).toString())) {
                return false;
            }
        }
        // The package id is part of equality: identical settings under two different packages are
        // unequal.
        if (this.getPackageId() != other.getPackageId()) {
            return false;
        }
        return true;
    }

    @Override
    public TMRange<Integer> getSamplingIntervalRange() {
        return samplingIntervalRange;
    }

    @Override
    public String getSamplingIntervalUnit() {
        return samplingIntervalUnit;
    }

    @Override
    public boolean isThresholdEditable() {
        return thresholdEditable;
    }

    public void setThresholdEditable(boolean thresholdEditable) {
        this.thresholdEditable = thresholdEditable;
    }

    /**
     * The interval of valid threshold values.
     *
     * @return the valid threshold range
     */
    @Override
    public TMRange<Integer> getThresholdInterval() {
        return thresholdInterval;
    }

    @Override
    public int hashCode() {
        // Starts from 5 and folds in each field as 89 * hash + fieldHash; a null reference
        // contributes 0.
        int hash = 5;
        hash = 89 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 89 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        hash = 89 * hash + this.samplingInterval;
        hash = 89 * hash + (this.mode != null ? this.mode.hashCode() : 0);
        hash = 89 * hash + (this.edgeType != null ? this.edgeType.hashCode() : 0);
        hash = 89 * hash + this.threshold;
        hash = 89 * hash + this.getPackageId();
        return hash;
    }

    @Override
    public boolean isModeActive() {
        return modeActive;
    }

    @Override
    public boolean isThresholdActive() {
        return thresholdActive;
    }

    public void setModeActive(boolean modeActive) {
        this.modeActive = modeActive;
    }

    public void setSamplingIntervalRange(TMRange<Integer> configurationSamplingRateRange) {
        this.samplingIntervalRange = configurationSamplingRateRange;
    }

    public void setSamplingIntervalUnit(String string) {
        this.samplingIntervalUnit = string;
    }

    public void setThresholdActive(boolean thresholdActive) {
        this.thresholdActive = thresholdActive;
    }

    public void setThresholdInterval(TMRange<Integer> thresholdValidValues) {
        this.thresholdInterval = thresholdValidValues;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DigitalIn common details - ");
        // Entries are concatenated with no separator between them, followed by the four scalar
        // settings.
        for (int i = 0; i < wakeupList.size(); i++) {
            sb.append(wakeupList.get(i).toString());
        }
        for (int i = 0; i < keepAwakeList.size(); i++) {
            sb.append(keepAwakeList.get(i).toString());
        }
        sb.append(" samplingInterval: ").append(samplingInterval);
        sb.append(" mode: ").append(mode);
        sb.append(" edgeType: ").append(edgeType);
        sb.append(" threshold: ").append(threshold);
        return sb.toString();
    }

    @Override
    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int newSIntval) {
        int oldValue = this.samplingInterval;
        this.samplingInterval = newSIntval;
        // PropertyChangeSupport fires only when old and new values differ, so setting the current
        // value notifies no listener.
        pcs.firePropertyChange("samplingInterval", oldValue, samplingInterval);
    }

    @Override
    public DIEdgeType getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(DIEdgeType newETyp) {
        final DIEdgeType oldEdgeType = this.edgeType;
        edgeType = newETyp;
        pcs.firePropertyChange("edgeType", oldEdgeType, edgeType);
    }

    @Override
    public List<DIEdgeType> getEdgeTypes() {
        return edgeTypes;
    }

    /**
     * list of selectable edge types
     *
     * @param edgeTypes
     */
    public void setEdgeTypes(List<DIEdgeType> edgeTypes) {
        // Fires with the old and new list objects; replacing the list with an equal one sends no
        // event.
        final List<DIEdgeType> oldMode = this.edgeTypes;
        this.edgeTypes = edgeTypes;
        pcs.firePropertyChange("edgeType", oldMode, edgeTypes);
    }

    @Override
    public List<DIMode> getModeTypes() {
        return modeTypes;
    }

    /**
     * list of selectable mode types
     *
     * @param newModus
     */
    public void setModeTypes(List<DIMode> newModus) {
        // Unlike setEdgeTypes, this setter fires no property change.
        modeTypes = newModus;
    }

    @Override
    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int newTH) {
        int oldValue = this.threshold;
        this.threshold = newTH;
        pcs.firePropertyChange("threshold", oldValue, threshold);
    }

    @Override
    public DIMode getMode() {
        return mode;
    }

    public void setMode(DIMode newMode) {
        final DIMode oldMode = this.mode;
        mode = newMode;
        pcs.firePropertyChange("mode", oldMode, mode);
    }

    @Override
    public List<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }

    public WakeUpEntry getWakeUpEntry(String chString) {
        for (WakeUpEntry temp : wakeupList) {
            // Returns the first entry whose channel-id string equals chString exactly, or null
            // when none matches.
            if (temp.getChannelIDs().equals(chString)) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Simple Container of a wakeupconfiguration
     *
     * @param chId string of channel ids
     * @param value true if wakeup is active
     */
    public void addWakeupConfig(String chId, boolean value) {
        // Appends without checking for an existing entry with the same channel ids, so duplicates
        // are kept and getWakeUpEntry returns the earlier one.
        wakeupList.add(new WakeUpEntry(value, chId));
    }

    @Override
    public List<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }

    public KeepAwakeEntry getKeepAwakeEntry(String chString) {
        for (KeepAwakeEntry temp : keepAwakeList) {
            // Same lookup as getWakeUpEntry, over the keep-awake list: first exact match,
            // otherwise null.
            if (temp.getChannelIDs().equals(chString)) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Simple Container of a keepawakeup configuration
     *
     * @param chId string of channel ids
     * @param value true if keepawake is active
     */
    public void addKeepAwakeConfig(String chId, boolean value) {
        // Appends without a duplicate check, like addWakeupConfig.
        keepAwakeList.add(new KeepAwakeEntry(value, chId));
    }

    @Override
    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    @Override
    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    @Override
    public int getNodeIndex() {
        // Derived from the package id rather than stored: package id 3 gives node index 103.
        return getPackageId() + 100;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(int newOffset) {
        final int oldValue = tslOffset;
        tslOffset = newOffset;
        // Like the other notifying setters, this one fires nothing when the offset is unchanged.
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        pcs.addPropertyChangeListener(pcl);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        pcs.removePropertyChangeListener(pcl);
    }

    public WakeUpEntry getWakeUpEntryContainsChannel(String chString) {
        for (WakeUpEntry temp : wakeupList) {
            // Parses chString as a decimal integer, so a non-numeric value throws
            // NumberFormatException. Returns the first entry whose channel set contains that
            // number, or null when none does.
            if (temp.containsChannel(Integer.valueOf(chString))) {
                return temp;
            }
        }
        return null;
    }
}
