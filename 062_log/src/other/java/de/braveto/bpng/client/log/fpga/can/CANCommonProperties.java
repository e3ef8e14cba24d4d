/*
 * Holds the shared CAN settings of one configuration element: an ordered list of wake-up entries,
 * an ordered list of keep-awake entries, a display offset and the XML type given at construction.
 * Entries are appended by the add methods and found by linear search, either by their exact
 * channel-ID string or by a single channel number. Equality, hash and text form are built from the
 * two lists only, and only tslOffset changes are announced to registered property-change
 * listeners.
 */
package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.CANCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * This class represents the properties of the control for common properties for CAN-HS channel
 */
public class CANCommonProperties extends ConfigPropertiesBase implements CANCommon {

    /**
     * Kept in insertion order; equals and toString walk it by index, so the order of entries
     * matters for equality.
     */
    private final ArrayList<WakeUpEntry> wakeupList = new ArrayList<WakeUpEntry>();
    private final ArrayList<KeepAwakeEntry> keepAwakeList = new ArrayList<KeepAwakeEntry>();
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int tslOffset;
    private final String xmlType;

    public CANCommonProperties(String xmlType) {
        this.xmlType = xmlType;
        // The offset starts at 1 until setTslOffset is called.
        this.tslOffset = 1;
    }

    /**
     * Only the wake-up and keep-awake lists are compared; tslOffset and xmlType play no part, and
     * the other object must be of exactly the same class.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = true;
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CANCommonProperties canHSCommonProp = (CANCommonProperties) obj;
        // Lists of different length are unequal at once; otherwise each pair of entries at the
        // same index must have equal toString text, so two entries that print alike count as
        // equal.
        if (canHSCommonProp.wakeupList.size() != this.wakeupList.size()) {
            return false;
        }
        for (int i = 0; i < this.wakeupList.size(); i++) {
            if (!this.wakeupList.get(i).toString().equals(canHSCommonProp.wakeupList.get(i).toString())) {
                isEqual = false;
                break;
            }
        }
        // A mismatch found in the wake-up loop stays recorded in isEqual and is still returned
        // after these checks.
        if (canHSCommonProp.keepAwakeList.size() != keepAwakeList.size()) {
            return false;
        }
        for (int i = 0; i < this.keepAwakeList.size(); i++) {
            if (!this.keepAwakeList.get(i).toString().equals(canHSCommonProp.keepAwakeList.get(i).toString())) {
                isEqual = false;
                break;
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 59 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CAN-HS common details - ");
        for (int i = 0; i < this.wakeupList.size(); i++) {
            sb.append(this.wakeupList.get(i).toString());
        }
        for (int i = 0; i < this.keepAwakeList.size(); i++) {
            sb.append(this.keepAwakeList.get(i).toString());
        }
        return sb.toString();
    }

    /**
     *
     * @return the wakeupList
     */
    @Override
    public ArrayList<WakeUpEntry> getWakeUpList_2() {
        // Returns the internal list itself, so changes made by callers alter this object's
        // equality, hash and text.
        return wakeupList;
    }

    /**
     * Linear search returning the first entry whose channel-ID string equals the argument exactly,
     * or null when none matches; if duplicates were added, the later ones are never found here.
     */
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns the first entry that reports containing the given channel number, or null if none
     * does.
     */
    public WakeUpEntry getWakeUpEntryForChannel(int channelId) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.containsChannel(channelId)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Appends without checking for an existing entry with the same channel IDs.
     */
    public void addWakeupConfig(String channelId, boolean isActive) {
        wakeupList.add(new WakeUpEntry(isActive, channelId));
    }

    /**
     * @return the keepAwakeList
     */
    @Override
    public ArrayList<KeepAwakeEntry> getKeepAwakeList() {
        return keepAwakeList;
    }

    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        for (KeepAwakeEntry entry : keepAwakeList) {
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

    /**
     * Works like addWakeupConfig but on the keep-awake list; duplicates are appended too.
     */
    public void addKeepAwakeConfig(String channelId, boolean isActive) {
        keepAwakeList.add(new KeepAwakeEntry(isActive, channelId));
    }

    @Override
    public String getXmlType() {
        return xmlType;
    }

    /**
     * Returns the node index this control is assigned to.
     *
     * @return the package id offset by 100
     */
    public int getNodeIndex() {
        return getPackageId() + 100;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * Stores the offset and notifies listeners under the name tslOffset; PropertyChangeSupport
     * sends no event when old and new values are equal.
     */
    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
