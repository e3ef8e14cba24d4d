package de.braveto.bpng.client.log.extended.digitalin;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DICommonDefaults;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;
import de.braveto.bpng.client.configmanager.api.model.DIMode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * DigitalIn Common Class.
 */
public class DICommonProperties extends ConfigPropertiesBase implements DICommon {

    /**
     * Transient so the listeners are not serialized along with the settings.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private List<DIMode> modeTypes = new ArrayList<>();
    private List<DIEdgeType> edgeTypes = new ArrayList<>();
    private ArrayList<WakeUpEntry> wakeupList = new ArrayList<>();
    private ArrayList<KeepAwakeEntry> keepAwakeList = new ArrayList<>();
    /**
     * The default 100 differs from the default config value 100000; a reset through the default
     * config sets the latter.
     */
    private int samplingInterval = 100;
    private DIMode mode = DIMode.TIMING_MODE;
    private DIEdgeType edgeType = DIEdgeType.BOTH;
    private int threshold = 7000;

    /**
     * FirstIndex of node set
     */
    private int firstIndex;

    /**
     * LastIndex of node set
     */
    private int lastIndex;

    /**
     * offset added to the node index
     */
    private int tslOffset = 0;

    /**
     * Constructor
     *
     * @param defaultConfig supplies the wake-up and keep-awake lists.
     */
    public DICommonProperties(DICommonDefaults defaultConfig) {
        // The lists from the defaults object are kept, not copied, so entry changes made here also
        // change the defaults.
        this.wakeupList = defaultConfig.getWakeupConfigs();
        this.keepAwakeList = defaultConfig.getKeepAwakeConfigs();
        // Offset 1 replaces the field initializer value 0 for every instance built through this
        // constructor.
        tslOffset = 1;
    }

    /**
     * Compare two DICommon properties.
     *
     * @param obj comparing {@link Object}.
     * @return true if equal else false.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }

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

        // Lists are compared by size and then entry by entry through toString, so order matters
        // and entries only need matching text.
        if (other.wakeupList.size() != this.wakeupList.size()) {
            return false;
        }

        for (int i = 0; i < this.wakeupList.size(); i++) {
            if (!this.wakeupList.get(i).toString().equals(other.wakeupList.get(i).toString())) {
                return false;
            }
        }

        if (other.keepAwakeList.size() != this.keepAwakeList.size()) {
            return false;
        }

        for (int i = 0; i < this.keepAwakeList.size(); i++) {
            if (!this.keepAwakeList.get(i).toString().equals(other.keepAwakeList.get(i).toString())) {
                return false;
            }
        }

        // modeTypes, edgeTypes, the offset and the node indices are left out of equality.
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // hashCode uses the lists' own hashCode while equals compares toString, so equal objects
        // can still hash differently unless the entry classes agree.
        hash = 89 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 89 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        hash = 89 * hash + this.samplingInterval;
        hash = 89 * hash + (this.mode != null ? this.mode.hashCode() : 0);
        hash = 89 * hash + (this.edgeType != null ? this.edgeType.hashCode() : 0);
        hash = 89 * hash + this.threshold;
        return hash;
    }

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

    /**
     * Returns samplingInterval
     *
     * @return samplingInterval.
     */
    public int getSamplingInterval() {
        return samplingInterval;
    }

    /**
     * Sets the samplingInterval value.
     *
     * @param value containing samplingInterval.
     */
    @Override
    public void setSamplingInterval(int value) {
        // A change event fires only when the interval really changes.
        int oldValue = this.samplingInterval;
        this.samplingInterval = value;
        pcs.firePropertyChange("samplingInterval", oldValue, this.samplingInterval);
    }

    /**
     * Returns mode
     *
     * @return mode.
     */
    public DIMode getMode() {
        return mode;
    }

    /**
     * Sets the mode value.
     *
     * @param value containing Mode.
     */
    public void setMode(DIMode value) {
        DIMode oldValue = mode;
        this.mode = value;
        pcs.firePropertyChange("mode", oldValue, this.mode);
    }

    /**
     * Returns DIEdgeType
     *
     * @return DIEdgeType.
     */
    public DIEdgeType getEdgeType() {
        return edgeType;
    }

    /**
     * Sets the DIedgeType value.
     *
     * @param value containing EdgeType.
     */
    public void setEdgeType(DIEdgeType value) {
        DIEdgeType oldValue = this.edgeType;
        this.edgeType = value;
        pcs.firePropertyChange("edgeType", oldValue, this.edgeType);
    }

    /**
     * Returns index of the node.
     *
     * @return index of the node.
     */
    public int getNodeIndex() {
        // The node index sits near Integer.MAX_VALUE (2147483647), so the common node stays clear
        // of channel indices; offset 1 gives 2147483548, and an offset over 100 overflows to a
        // negative number.
        return 2147483547 + tslOffset;
    }

    /**
     * Returns offset of the container
     *
     * @return offset of the container
     */
    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * Sets the offset value
     *
     * @param offset offset of the container.
     */
    public void setTslOffset(int offset) {
        int oldvalue = this.tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldvalue, this.tslOffset);
    }

    /**
     * Add property change listener.
     *
     * @param listener containing {@link PropertyChangeListener}.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * Remove property change listener.
     *
     * @param listener containing {@link PropertyChangeListener}.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Returns the supported and displayed EdgeTypes.
     *
     * @return List of EdgeTypes.
     */
    public List<DIEdgeType> getEdgeTypes() {
        return edgeTypes;
    }

    /**
     * Sets the Edge types for the Digital In node.
     *
     * @param edgeTypes List of entries D edgeTypes.
     */
    public void setEdgeTypes(List<DIEdgeType> edgeTypes) {
        // The list is stored without a copy, so the caller and this object share it.
        this.edgeTypes = edgeTypes;
    }

    /**
     * Returns the supported and displayed ModeTypes.
     *
     * @return List of ModeTypes.
     */
    public List<DIMode> getModeTypes() {
        return modeTypes;
    }

    /**
     * Sets the Mode types for the Digital In node.
     *
     * @param modeTypes List of Mode types.
     */
    public void setModeTypes(List<DIMode> modeTypes) {
        this.modeTypes = modeTypes;
    }

    /**
     * Returns threshold.
     *
     * @return threshold
     */
    public int getThreshold() {
        return threshold;
    }

    /**
     * Sets threshold.
     *
     * @param value containing threshold value.
     */
    public void setThreshold(int value) {
        int oldValue = this.threshold;
        this.threshold = value;
        pcs.firePropertyChange("threshold", oldValue, this.threshold);
    }

    /**
     * Returns WakeUpEntrylist.
     *
     * @return list of wake-up entries.
     */
    @Override
    public ArrayList<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }

    /**
     * Returns WakeUpEntry by CId.
     *
     * @param channelIds
     * @return WakeUpEntry.
     */
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry entry : wakeupList) {
            // Looks for an exact match on the channel ID text and returns the first matching
            // entry, or null.
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Set the WakeUpconfig
     *
     * @param channelId
     * @param isActive
     */
    public void setWakeupConfig(String channelId, boolean isActive) {
        for (int i = 0; i < this.wakeupList.size(); i++) {
            // Every entry whose channel ID text matches is updated, not only the first; nothing
            // happens when none match, and a null ID throws.
            if (channelId.equals(this.wakeupList.get(i).getChannelIDs())) {
                this.wakeupList.get(i).setActive(isActive);
            }
        }
    }

    /**
     * Returns KeepAwakeList.
     *
     * @return KeepAwakeList.
     */
    @Override
    public ArrayList<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }

    /**
     * Returns KeepAwakeEntry
     *
     * @param channelIds
     * @return KeepAwakeEntry
     */
    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Set KeepAwake config
     *
     * @param channelId
     * @param isActive
     */
    public void setKeepAwakeConfig(String channelId, boolean isActive) {
        for (int i = 0; i < this.keepAwakeList.size(); i++) {
            // Every matching entry is updated, and unknown IDs are ignored.
            if (channelId.equals(this.keepAwakeList.get(i).getChannelIDs())) {
                this.keepAwakeList.get(i).setActive(isActive);
            }
        }
    }

    /**
     * Returns first node-index.
     *
     * @return first node-index.
     */
    public int getFirstIndex() {
        return firstIndex;
    }

    /**
     * Sets first node-index.
     *
     * @param firstIndex value.
     */
    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    /**
     * Returns last node-index.
     *
     * @return last node-index.
     */
    public int getLastIndex() {
        return lastIndex;
    }

    /**
     * Sets last node-index.
     *
     * @param lastIndex value.
     */
    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * Returns wakeupEntry which contains the specified channelID.
     *
     * @param channelId
     * @return WakeUpEntry
     */
    public WakeUpEntry getWakeUpEntryContainsChannel(String channelId) {
        for (WakeUpEntry entry : wakeupList) {
            // The ID is parsed as an integer, so text that is not a number throws
            // NumberFormatException; returns the first entry containing it, or null.
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
            }
        }
        return null;
    }

}
