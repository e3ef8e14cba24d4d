/*
 * Holds the editable digital-input common settings of one OEM1 configuration: sampling interval,
 * mode, edge type, threshold and per-channel wake-up and keep-awake entries. It is built from a
 * DICommonDefaultConfig, takes its own copies of the default entry lists and keeps the reference
 * to read ranges, unit and feature flags live from it. Setters of the scalar settings and of
 * tslOffset fire property change events to listeners; entries are switched in place through
 * setWakeupConfig and setKeepAwakeConfig, which fire none. Mapping is stubbed with fixed values.
 */
package de.braveto.bpng.client.log.oem1.extended.digitalin;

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
 * simple bean class for digital commons information
 */
public class DICommonProperties extends ConfigPropertiesBase implements DICommon {

    /**
     * Transient, so Java serialization leaves it out.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private static final Logger log = Logger.getLogger("config.logoem1.DICommonProperties");
    /**
     * Start empty and are not taken from the defaults; they stay empty until a setModeTypes or
     * setEdgeTypes call.
     */
    private List<DIMode> modeTypes = new ArrayList<>();
    private List<DIEdgeType> edgeTypes = new ArrayList<>();
    private ArrayList<WakeUpEntry> wakeupList = new ArrayList<WakeUpEntry>();
    private ArrayList<KeepAwakeEntry> keepAwakeList = new ArrayList<KeepAwakeEntry>();
    /**
     * Starts at 100, not the defaults' 10000, until resetToDefaultConfig or setSamplingInterval
     * changes it.
     */
    private int samplingInterval = 100;
    private DIMode mode = DIMode.TIMING_MODE;
    private DIEdgeType edgeType = DIEdgeType.BOTH;
    private int threshold = 7;
    /**
     * Only stored; nothing in this class derives them, and equals and hashCode ignore them.
     */
    private int firstIndex;
    private int lastIndex;
    private int tslOffset;
    /**
     * Source of the schema-derived ranges, unit and feature flags.
     */
    private final DICommonDefaultConfig defaultConfig;

    public DICommonProperties(DICommonDefaultConfig defaultConfig) {
        this.defaultConfig = defaultConfig;

        // Copies are taken so that toggling entries here leaves the default lists' own entry
        // objects unchanged; a null defaultConfig throws NullPointerException at this point.
        wakeupList = defaultConfig.getCopyWakeupConfigs();
        keepAwakeList = defaultConfig.getCopyKeepAwakeConfigs();

        // Node index and the other offset users start from 1.
        tslOffset = 1;
    }

    /**
     * Compares sampling interval, mode, edge type, threshold and both entry lists; entries are
     * matched pairwise in order by their toString text, so the same entries in another order are
     * unequal. Index fields, tslOffset and the choice lists are not compared.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        final DICommonProperties icProp = (DICommonProperties) object;

        if (samplingInterval != icProp.samplingInterval) {
            return false;
        }
        if (mode == null ? icProp.mode != null : !mode.equals(icProp.mode)) {
            return false;
        }
        if (edgeType == null ? icProp.edgeType != null : !edgeType.equals(icProp.edgeType)) {
            return false;
        }
        if (threshold != icProp.threshold) {
            return false;
        }

        if (icProp.wakeupList.size() != wakeupList.size()) {
            return false;
        }
        for (int i = 0; i < wakeupList.size(); i++) {
            if (!wakeupList.get(i).toString().equals(icProp.wakeupList.get(i).toString())) {
                return false;
            }
        }

        if (icProp.keepAwakeList.size() != keepAwakeList.size()) {
            return false;
        }
        for (int i = 0; i < keepAwakeList.size(); i++) {
            if (!keepAwakeList.get(i).toString().equals(icProp.keepAwakeList.get(i).toString())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Combines both entry lists, sampling interval, mode, edge type and threshold, each step
     * multiplying by 89.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 89 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 89 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        hash = 89 * hash + this.samplingInterval;
        hash = 89 * hash + (this.mode != null ? this.mode.hashCode() : 0);
        hash = 89 * hash + (this.edgeType != null ? this.edgeType.hashCode() : 0);
        hash = 89 * hash + this.threshold;
        return hash;
    }

    /**
     * Entry texts are appended back to back with no separator, followed by the four scalar
     * settings.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DigitalIn common details - ");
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

    public int getSamplingInterval() {
        return samplingInterval;
    }

    @Override
    public void setSamplingInterval(int samplingInterval) {
        final int oldValue = this.samplingInterval;
        this.samplingInterval = samplingInterval;
        pcs.firePropertyChange("samplingInterval", oldValue, this.samplingInterval);
    }

    public DIEdgeType getEdgeType() {
        return edgeType;
    }

    public List<DIEdgeType> getEdgeTypes() {
        return edgeTypes;
    }

    public void setEdgeTypes(List<DIEdgeType> edgeTypes) {
        this.edgeTypes = edgeTypes;
    }

    public void setEdgeType(DIEdgeType edgeType) {
        final DIEdgeType oldEdgeType = this.edgeType;
        this.edgeType = edgeType;
        pcs.firePropertyChange("edgeType", oldEdgeType, edgeType);
    }

    public List<DIMode> getModeTypes() {
        return modeTypes;
    }

    public DIMode getMode() {
        return mode;
    }

    public void setMode(DIMode newMode) {
        final DIMode oldMode = mode;
        mode = newMode;
        pcs.firePropertyChange("mode", oldMode, mode);
    }

    public void setModeTypes(ArrayList<DIMode> modeTypes) {
        this.modeTypes = modeTypes;
    }

    public int getThreshold() {
        return threshold;
    }

    /**
     * This and the following getters read the shared default config on each call, so later changes
     * there show here.
     */
    public TMRange<Integer> getSamplingIntervalRange() {
        return defaultConfig.getSamplingIntervalRange();
    }

    public String getSamplingIntervalUnit() {
        return defaultConfig.getSamplingIntervalUnit();
    }

    public boolean isThresholdActive() {
        return defaultConfig.isThresholdActive();
    }

    public TMRange<Integer> getThresholdInterval() {
        return defaultConfig.getThresholdInterval();
    }

    public boolean isModeActive() {
        return defaultConfig.isModeActive();
    }

    /**
     * The OEM1 schema gives the threshold a default, not a fixed value, so it can be edited
     * whenever it is active.
     */
    public boolean isThresholdEditable() {
        return defaultConfig.isThresholdActive();
    }

    public void setThreshold(int threshold) {
        final int oldValue = this.threshold;
        this.threshold = threshold;
        pcs.firePropertyChange("threshold", oldValue, this.threshold);
    }

    @Override
    public ArrayList<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }

    /**
     * Returns the first entry whose channel ID string equals node exactly, or null when none does;
     * an entry with a null ID string throws NullPointerException.
     */
    public WakeUpEntry getWakeUpEntry(String node) { //returns the entry with exactly these channel IDs
        for (WakeUpEntry wue : wakeupList) {
            if (wue.getChannelIDs().equals(node)) {
                return wue;
            }
        }
        return null;
    }

    /**
     * Sets the flag on every entry whose ID string equals node, so duplicates all change; no match
     * leaves the list as is, and a null node throws NullPointerException when the list is not
     * empty.
     */
    public void setWakeupConfig(String node, boolean state) {
        for (int i = 0; i < wakeupList.size(); i++) {
            if (node.equals(wakeupList.get(i).getChannelIDs())) {
                wakeupList.get(i).setActive(state);
            }
        }
    }

    @Override
    public ArrayList<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }

    public KeepAwakeEntry getKeepAwakeEntry(String node) {
        for (KeepAwakeEntry kae : keepAwakeList) {
            if (kae.getChannelIDs().equals(node)) {
                return kae;
            }
        }
        return null;
    }

    /**
     * Same matching as setWakeupConfig, applied to keep-awake entries.
     */
    public void setKeepAwakeConfig(String node, boolean state) {
        for (int i = 0; i < keepAwakeList.size(); i++) {
            if (node.equals(keepAwakeList.get(i).getChannelIDs())) {
                keepAwakeList.get(i).setActive(state);
            }
        }
    }

    /**
     * Copies only the active flag and ID string of each entry into new entries and drops null
     * elements, so the copy may be shorter than the list.
     */
    private ArrayList<WakeUpEntry> getCopyWakeupList() {

        ArrayList<WakeUpEntry> copyWakeupList = new ArrayList<WakeUpEntry>();

        for (int i = 0; i < wakeupList.size(); i++) {
            WakeUpEntry wus = new WakeUpEntry();
            if (wakeupList.get(i) != null) {
                wus.setActive(wakeupList.get(i).isActive());
                wus.setChannelIDs(wakeupList.get(i).getChannelIDs());
                copyWakeupList.add(wus);
            }
        }
        return copyWakeupList;
    }

    private ArrayList<KeepAwakeEntry> getCopyKeepAwakeList() {

        ArrayList<KeepAwakeEntry> copyKeepAwakeList = new ArrayList<KeepAwakeEntry>();

        for (int i = 0; i < keepAwakeList.size(); i++) {
            KeepAwakeEntry kawus = new KeepAwakeEntry();
            if (keepAwakeList.get(i) != null) {
                kawus.setActive(keepAwakeList.get(i).isActive());
                kawus.setChannelIDs(keepAwakeList.get(i).getChannelIDs());
                copyKeepAwakeList.add(kawus);
            }
        }
        return copyKeepAwakeList;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * Adds tslOffset to a fixed base; with the default offset 1 this gives 2147483548, and offsets
     * above 100 pass Integer.MAX_VALUE and wrap to negative values.
     */
    public int getNodeIndex() {
        return 2147483547 + tslOffset;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        final int oldValue = tslOffset;
        tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    public int getMappingChannelID() {
        return -1;//never
    }

    public void setMappingChannelID(int id) {
        //never
    }

    public boolean isMappingActive() {
        return false;//never
    }

    public void setMappingActive(boolean active) {
        //never
    }

    public String getMappingString() {
        return "";//never
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * An ArrayList argument binds to the more specific setModeTypes overload; both store the given
     * list itself without copying it or firing an event.
     */
    public void setModeTypes(List<DIMode> newModus) {
        modeTypes = newModus;
    }

    /**
     * Parses node as an integer once per entry and returns the first entry reporting that channel,
     * or null; a non-numeric node throws NumberFormatException unless the list is empty.
     */
    public WakeUpEntry getWakeUpEntryContainsChannel(String node) { //returns the entry containing the given channel
        for (WakeUpEntry wue : wakeupList) {
            if (wue.containsChannel(Integer.valueOf(node))) {
                return wue;
            }
        }
        return null;
    }
}
