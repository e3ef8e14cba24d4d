/*
 * Keeps the FlexRay settings shared across the channels of an OEM1 configuration: wake-up and
 * keep-awake entry lists copied from a FlexRayCommonDefaultConfig at construction, and a tsl
 * offset that starts at 1 and feeds the node index. Entries are switched on or off by matching
 * their channel ID string, or looked up by numeric channel. Only tsl offset changes are announced
 * to registered PropertyChangeListeners; entry toggles through setWakeupConfig or
 * setKeepAwakeConfig fire nothing. The controller list, the baud rate list and the mapping members
 * return fixed values.
 */
package de.braveto.bpng.client.log.oem1.flexray;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.model.FlexRayController;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * FlexRay settings common to all controllers: wake-up and keep-awake entries and a tsl offset.
 * The controllers themselves are kept by OEM1ConfigFile.
 */
public class FlexRayCommonProperties extends ConfigPropertiesBase implements FlexRayCommon {

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private ArrayList<WakeUpEntry> wakeupList = new ArrayList<>();
    private ArrayList<KeepAwakeEntry> keepAwakeList = new ArrayList<>();

    private TMVersionNumber configVersion = CommonFunctions.MIN_SUPPORTED_CONFIG_VERSION;
    private int tslOffset;

    /**
     * The lists are fresh copies from the defaults, so toggling entries here leaves the default
     * config untouched; the tsl offset is set to 1 here whatever the defaults hold.
     */
    public FlexRayCommonProperties(FlexRayCommonDefaultConfig defaultConfig, TMVersionNumber configVersionStr) {
        this.configVersion = configVersionStr;
        this.wakeupList = defaultConfig.getCopyWakeupConfigs();
        this.keepAwakeList = defaultConfig.getCopyKeepAwakeConfigs();
        this.tslOffset = 1;
    }

    /**
     * Compares only wake-up and keep-awake entries, position by position via toString; version and
     * tsl offset are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FlexRayCommonProperties other = (FlexRayCommonProperties) obj;
        // Equal sizes are required before the per-position loop, which indexes the other list
        // using this list's size.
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
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 29 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 29 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FlexRay common details - ");
        sb.append("\n");
        for (int i = 0; i < wakeupList.size(); i++) {
            sb.append(wakeupList.get(i).toString());
        }
        for (int i = 0; i < keepAwakeList.size(); i++) {
            sb.append(keepAwakeList.get(i).toString());
        }
        return sb.toString();
    }

    /**
     * Returns the live list, not a copy; changes made through it alter this object and what equals
     * and toString see.
     */
    public ArrayList<WakeUpEntry> getWakeUpList_2() {
        return wakeupList;
    }

    /**
     * The live list; OEM1 configurations have no licence-dependent entries, so the flag changes
     * nothing.
     */
    @Override
    public List<WakeUpEntry> getWakeUpList(boolean checkSleepMode) {
        return wakeupList;
    }

    /**
     * Every entry whose channel ID string equals channelID exactly is updated, not only the first;
     * no match leaves the list unchanged, and a null channelID throws NullPointerException when
     * the list is non-empty.
     */
    public void setWakeupConfig(String channelID, boolean active) {
        for (int i = 0; i < wakeupList.size(); i++) {
            if (channelID.equals(wakeupList.get(i).getChannelIDs())) {
                wakeupList.get(i).setActive(active);
            }
        }
    }

    public ArrayList<KeepAwakeEntry> getKeepAwakeList_2() {
        return keepAwakeList;
    }

    @Override
    public List<KeepAwakeEntry> getKeepAwakeList(boolean checkSleepMode) {
        return keepAwakeList;
    }

    public void setKeepAwakeConfig(String channelID, boolean active) {
        for (int i = 0; i < keepAwakeList.size(); i++) {
            if (channelID.equals(keepAwakeList.get(i).getChannelIDs())) {
                keepAwakeList.get(i).setActive(active);
            }
        }
    }

    /**
     * OEM1ConfigFile keeps the FlexRay controllers (getFlexRayControllerSettings); the common
     * settings hold none.
     */
    @Override
    public List<FlexRayController> getFlexRayControllerList() {
        // A new empty list on every call, so adding to it changes nothing here.
        return new ArrayList<>();
    }

    /**
     * The OEM1 common settings carry no list of selectable baud rates; each controller keeps its
     * own baudrate.
     */
    @Override
    public List<Double> getFlexRayBaudrates() {
        return new ArrayList<>();
    }

    @Override
    public String getFlexRayBaudrateUnit() {
        return "MBits/s";
    }

    @Override
    public int getNodeIndex() {
        // With the starting offset of 1 this gives 2147483647 - 100 + 1 = 2147483548; an offset
        // above 100 overflows int and yields a negative index.
        return (Integer.MAX_VALUE - 100) + tslOffset;
    }

    @Override
    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelID) {
        // Returns the first entry containing the channel, or null when none does; channelID must
        // parse as a decimal integer, or Integer.valueOf throws NumberFormatException.
        for (KeepAwakeEntry entry : keepAwakeList) {
            if (entry.containsChannel(Integer.valueOf(channelID))) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public WakeUpEntry getWakeUpEntryContainsChannel(String channelID) {
        // Same search over the wake-up entries, with the same first-match, null and parse rules.
        for (WakeUpEntry entry : wakeupList) {
            if (entry.containsChannel(Integer.valueOf(channelID))) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public int getTslOffset() {
        return this.tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // PropertyChangeSupport skips the event when the new offset equals the old one, so
        // listeners hear only real changes.
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Mapping is not supported here: the getters return fixed values and the setters below ignore
     * their argument.
     */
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

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
