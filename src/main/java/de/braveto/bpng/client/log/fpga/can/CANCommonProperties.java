/*
 * Holds CAN bus settings shared by a package: lists of wake-up and keep-awake entries, a TSL
 * offset, an XML type name and a node index derived from the package ID. The TSL offset starts at
 * 1 and notifies listeners when it changes. Entries are appended by addWakeupConfig and
 * addKeepAwakeConfig. They are found again either by their exact channel ID string or by asking
 * each entry whether it covers one channel. Equality and the text form depend only on the two
 * entry lists.
 */
package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.CANCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CANCommonProperties extends ConfigPropertiesBase implements CANCommon {

    private final List<WakeUpEntry> wakeupList;
    private final List<KeepAwakeEntry> keepAwakeList;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int tslOffset;
    private final String xmlType;

    public CANCommonProperties(String xmlType, int packageId) {
        this.wakeupList = new ArrayList<>();
        this.keepAwakeList = new ArrayList<>();
        this.xmlType = xmlType;
        this.tslOffset = 1;
        setPackageId(packageId);
    }

    @Override
    public boolean equals(Object obj) {
        // Uses getClass, so an instance never equals one of a subclass. Entries are compared
        // pairwise in list order by their toString text; tslOffset, xmlType and the package ID
        // play no part.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CANCommonProperties canHSCommonProp = (CANCommonProperties) obj;
        if (canHSCommonProp.wakeupList.size() != this.wakeupList.size()) {
            return false;
        }
        for (int i = 0; i < this.wakeupList.size(); i++) {
            if (!this.wakeupList.get(i).toString().equals(canHSCommonProp.wakeupList.get(i).toString())) {
                return false;
            }
        }
        if (canHSCommonProp.keepAwakeList.size() != this.keepAwakeList.size()) {
            return false;
        }
        for (int i = 0; i < this.keepAwakeList.size(); i++) {
            if (!this.keepAwakeList.get(i).toString().equals(canHSCommonProp.keepAwakeList.get(i).toString())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 7 and mixes in each list's own hash code with the multiplier 59; a null list
        // counts as 0.
        int hash = 7;
        hash = 59 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 59 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Entries are appended one after another after the fixed prefix, with no separators
        // between them.
        sb.append("CAN-HS common details - ");
        for (int i = 0; i < this.wakeupList.size(); i++) {
            sb.append(this.wakeupList.get(i).toString());
        }
        for (int i = 0; i < this.keepAwakeList.size(); i++) {
            sb.append(this.keepAwakeList.get(i).toString());
        }
        return sb.toString();
    }

    @Override
    public List<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }

    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry entry : this.wakeupList) {
            // Matches the whole channel ID string exactly and returns the first hit or null, so a
            // later entry with the same ID string is never returned.
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    public WakeUpEntry getWakeUpEntryForChannel(int channelId) {
        for (WakeUpEntry entry : this.wakeupList) {
            // Unlike getWakeUpEntry, this asks each entry whether it covers the single channel and
            // returns the first that does, or null.
            if (entry.containsChannel(channelId)) {
                return entry;
            }
        }
        return null;
    }

    public void addWakeupConfig(String ids, boolean active) {
        // Appends without checking for an existing entry with the same IDs.
        wakeupList.add(new WakeUpEntry(active, ids));
    }

    @Override
    public List<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }

    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            // Same exact-string lookup as getWakeUpEntry, applied to the keep-awake list.
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    public KeepAwakeEntry getKeepAwakeEntryForChannel(int channelId) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            if (entry.containsChannel(channelId)) {
                return entry;
            }
        }
        return null;
    }

    public void addKeepAwakeConfig(String ids, boolean active) {
        keepAwakeList.add(new KeepAwakeEntry(active, ids));
    }

    @Override
    public String getXmlType() {
        return xmlType;
    }

    public int getNodeIndex() {
        // Offsets the package ID by 100, so package 3 gets node index 103.
        return getPackageId() + 100;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int value) {
        int oldValue = tslOffset;
        tslOffset = value;
        // The int overload of firePropertyChange sends no event when the value is unchanged.
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public int getMappingChannelID() {
        // No mapping is reported: the channel ID is -1 and isMappingActive returns false.
        return -1;
    }

    public void setMappingChannelID(int id) {
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean active, boolean fire) {

    }

    public String getMappingString() {
        return "";
    }

}
