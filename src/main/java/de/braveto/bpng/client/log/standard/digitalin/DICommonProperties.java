/*
 * Mutable bean holding one package's common digital-input settings: sampling interval, mode, edge
 * type, threshold, wake-up and keep-awake entries, channel index range and a TSL offset, plus the
 * option lists and ranges offered for editing. The setters for sampling interval, edge type and
 * edge type list, threshold, mode and TSL offset notify registered PropertyChangeListeners; the
 * other setters assign silently. Equality and hashing cover sampling interval, mode, edge type,
 * threshold, both entry lists and package id, but not option lists, ranges, flags, index range or
 * offset. Channel, protocol, polarity and minimum wake-up duration accessors throw
 * UnsupportedOperationException.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DICommonProperties extends ConfigPropertiesBase implements DICommon {

    /**
     * Marked transient so the listener registry is left out of serialized state.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private boolean modeActive;
    private List<DigitalInMode> modeTypes;
    private List<DigitalInEdgeType> edgeTypes;
    private TMRange<Long> samplingIntervalRange;
    private String samplingIntervalUnit;
    private boolean thresholdActive;
    private boolean thresholdEditable;
    private TMRange<Long> thresholdInterval;

    private final List<WakeUpEntry> wakeupList;
    private final List<KeepAwakeEntry> keepAwakeList;
    /**
     * Defaults before any setter runs: sampling interval 100, edge type BOTH, threshold 7.
     */
    private long samplingInterval = 100;
    private DigitalInMode mode;
    private DigitalInEdgeType edgeType = DigitalInEdgeType.BOTH;
    private int threshold = 7;

    /**
     * Channel index range of this package; DICommonEntry sorts its entries by firstIndex.
     */
    private int firstIndex;
    private int lastIndex;

    /**
     * Starts at 1 in the constructor.
     */
    private int tslOffset;

    /**
     * All four lists start empty rather than null, so equals, hashCode and toString can walk the
     * entry lists without null checks.
     */
    public DICommonProperties() {
        mode = DigitalInMode.TIMINGMODE;
        keepAwakeList = new ArrayList<>();
        wakeupList = new ArrayList<>();
        edgeTypes = new ArrayList<>();
        modeTypes = new ArrayList<>();
        tslOffset = 1;
    }

    /**
     * The getClass test means an instance of a subclass is never equal to a plain
     * DICommonProperties. Entry lists are compared position by position through toString, so the
     * same entries in a different order count as unequal.
     */
    @Override
    public boolean equals(Object obj) {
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
        // The size check comes first so the index loop below never reads past the end of the other
        // list.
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
        return this.getPackageId() == other.getPackageId();
    }

    public boolean isSamplingIntervallSupported() {
        return true;
    }

    @Override
    public TMRange<Long> getSamplingIntervalRange() {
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

    public void setThresholdEditable(boolean editable) {
        thresholdEditable = editable;
    }

    @Override
    public TMRange<Long> getThresholdInterval() {
        return thresholdInterval;
    }

    /**
     * Mixes the fields that equals checks, starting at 5 and multiplying by 89 before each
     * addition; int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 89 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 89 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        // samplingInterval is a long, so this step runs in long arithmetic and the cast keeps only
        // the low 32 bits.
        hash = (int) (89 * hash + this.samplingInterval);
        hash = 89 * hash + (this.mode != null ? this.mode.hashCode() : 0);
        hash = 89 * hash + (this.edgeType != null ? this.edgeType.hashCode() : 0);
        hash = 89 * hash + threshold;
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

    public void setModeActive(boolean active) {
        modeActive = active;
    }

    public void setSamplingIntervalRange(TMRange<Long> samplingIntervalRange) {
        this.samplingIntervalRange = samplingIntervalRange;
    }

    public void setSamplingIntervalUnit(String samplingIntervalUnit) {
        this.samplingIntervalUnit = samplingIntervalUnit;
    }

    public void setThresholdActive(boolean active) {
        thresholdActive = active;
    }

    public void setThresholdInterval(TMRange<Long> thresholdInterval) {
        this.thresholdInterval = thresholdInterval;
    }

    /**
     * Wake-up and keep-awake entries are appended back to back with no separator, followed by the
     * scalar fields.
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

    @Override
    public long getSamplingInterval() {
        return samplingInterval;
    }

    /**
     * PropertyChangeSupport fires no event when the old and new values are equal, so setting the
     * current interval again notifies nobody.
     */
    public void setSamplingInterval(long si) {
        long oldValue = this.samplingInterval;
        this.samplingInterval = si;
        pcs.firePropertyChange("samplingInterval", Long.valueOf(oldValue), Long.valueOf(this.samplingInterval));
    }

    @Override
    public DigitalInEdgeType getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(DigitalInEdgeType edgeType) {
        DigitalInEdgeType oldEdgeType = this.edgeType;
        this.edgeType = edgeType;
        pcs.firePropertyChange("edgeType", oldEdgeType, this.edgeType);
    }

    @Override
    public List<DigitalInEdgeType> getEdgeTypes() {
        return this.edgeTypes;
    }

    /**
     * Fires under the same "edgeType" name as setEdgeType, so a listener on that name receives
     * both single-value and list changes.
     */
    public void setEdgeTypes(List<DigitalInEdgeType> edgeType_list) {
        List<DigitalInEdgeType> oldMode = this.edgeTypes;
        this.edgeTypes = edgeType_list;
        pcs.firePropertyChange("edgeType", oldMode, this.edgeTypes);
    }

    @Override
    public List<DigitalInMode> getModeTypes() {
        return this.modeTypes;
    }

    /**
     * Unlike the other setters that hold option values, this one fires no change event.
     */
    public void setModeTypes(List<DigitalInMode> newModus) {
        this.modeTypes = newModus;
    }

    @Override
    public int getThreshold() {
        return threshold;
    }

    /**
     * Uses the int form of firePropertyChange; equal old and new values produce no event.
     */
    public void setThreshold(int threshold) {
        int oldThreshold = this.threshold;
        this.threshold = threshold;
        pcs.firePropertyChange("threshold", oldThreshold, this.threshold);
    }

    @Override
    public DigitalInMode getMode() {
        return mode;
    }

    public void setMode(DigitalInMode modus) {
        DigitalInMode oldMode = mode;
        mode = modus;
        pcs.firePropertyChange("mode", oldMode, mode);
    }

    @Override
    public List<WakeUpEntry> getWakeUpList() {
        return this.wakeupList;
    }

    /**
     * Linear search for the first entry whose channel-ID string equals the argument exactly;
     * returns null when none matches.
     */
    public WakeUpEntry getWakeUpEntry(String channelIDs) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.getChannelIDs().equals(channelIDs)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Appends without a duplicate check, so for repeated channel strings getWakeUpEntry returns
     * the earliest one added.
     */
    public void addWakeupConfig(String channelScope, boolean active) {
        wakeupList.add(new WakeUpEntry(active, channelScope));
    }

    @Override
    public List<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }

    /**
     * Same exact-string search as getWakeUpEntry, over the keep-awake entries.
     */
    public KeepAwakeEntry getKeepAwakeEntry(String channelIDs) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            if (entry.getChannelIDs().equals(channelIDs)) {
                return entry;
            }
        }
        return null;
    }

    public void addKeepAwakeConfig(String channelScope, boolean active) {
        keepAwakeList.add(new KeepAwakeEntry(active, channelScope));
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
        return this.lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * Offsets the package id by 100, e.g. package id 2 gives node index 102.
     */
    @Override
    public int getNodeIndex() {
        return 100 + getPackageId();
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(int tslOffset) {
        int oldOffset = this.tslOffset;
        this.tslOffset = tslOffset;
        pcs.firePropertyChange("tslOffset", oldOffset, this.tslOffset);
    }

    /**
     * Registered listeners get the events fired by the notifying setters above.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    /**
     * The argument is parsed with Integer.valueOf, so "5" checks channel 5 and non-numeric text
     * throws NumberFormatException; the first entry containing the channel is returned, or null.
     */
    public WakeUpEntry getWakeUpEntryContainsChannel(String channelDigitID) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.containsChannel(Integer.valueOf(channelDigitID))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Mapping is not supported here: fixed channel -1, inactive, empty string, and setters that do
     * nothing.
     */
    @Override
    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int mChannelID) {
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean active, boolean senderChange) {
    }

    public String getMappingString() {
        return "";
    }

    /**
     * The channel, protocol and polarity lists have no data in this class, so any call throws.
     */
    public List<String> getChannels() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public List<DigitalInProtocol> getProtocols() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public List<DigitalInPolarity> getPolarities() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    /**
     * Reports no enhanced wake-up configuration; both minimum wake-up duration accessors below
     * throw on any call.
     */
    public boolean isEnhancedWakeUpConfiguration() {
        return false;
    }

    public int getMinimumWakeUpDuration() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public void setMinimumWakeUpDuration(int minimumWakeUpDuration) {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }
}
