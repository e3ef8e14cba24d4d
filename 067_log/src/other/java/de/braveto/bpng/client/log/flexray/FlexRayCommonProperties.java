/*
 * Holds common FlexRay settings: a wake-up list, a keep-awake list, a list of controller register
 * entries and a TSL offset. The constructor fills both entry lists from a
 * FlexRayCommonDefaultConfig's copy methods. After that, entries are found by exact channel-ID
 * string or by a numeric channel they contain, or are switched active by channel ID. In this
 * class, register entries are only replaced in place or swapped as a whole, and offset changes go
 * through setTslOffset, which notifies the registered listeners and shifts getNodeIndex.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.ControllerConfigInterface;
import de.braveto.bpng.client.configmanager.api.model.FlexRayCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.fibex2xml.ControllerConfig;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

public class FlexRayCommonProperties extends ConfigPropertiesBase implements FlexRayCommon {

    private final ArrayList<ControllerConfig> controllerConfigContainer = new ArrayList<>();

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private ArrayList<WakeUpEntry> wakeupList = new ArrayList<>();
    private ArrayList<KeepAwakeEntry> keepAwakeList = new ArrayList<>();

    private TMVersionNumber configVersion = CommonFunctions.MIN_SUPPORTED_CONFIG_VERSION;
    private int tslOffset;

    /**
     * Takes freshly built lists from the default config, so adding or removing entries here leaves
     * the default config's own lists unchanged; the offset starts at 1.
     */
    public FlexRayCommonProperties(FlexRayCommonDefaultConfig defaultConfig, TMVersionNumber configVersionStr) {
        this.configVersion = configVersionStr;
        this.wakeupList = defaultConfig.getCopyWakeupConfigs();
        this.keepAwakeList = defaultConfig.getCopyKeepAwakeConfigs();
        this.tslOffset = 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FlexRayCommonProperties other = (FlexRayCommonProperties) obj;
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
     * Returns the live list, not a copy, so the caller's changes show up in this object's lookups,
     * equals and toString.
     */
    public ArrayList<WakeUpEntry> getWakeUpList_2() {
        return wakeupList;
    }

    public void setWakeUpList(ArrayList<WakeUpEntry> wakeup) {
        this.wakeupList = wakeup;
    }

    /**
     * Returns the first entry whose channel-ID string equals the argument exactly, or null if none
     * does.
     */
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    @Override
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

    public void setKeepAwakeList(ArrayList<KeepAwakeEntry> keepAwakeList) {
        this.keepAwakeList = keepAwakeList;
    }

    public KeepAwakeEntry getKeepAwakeEntry(String channelIds) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    public void setKeepAwakeConfig(String channelID, boolean active) {
        for (int i = 0; i < keepAwakeList.size(); i++) {
            if (channelID.equals(keepAwakeList.get(i).getChannelIDs())) {
                keepAwakeList.get(i).setActive(active);
            }
        }
    }

    @Override
    public ArrayList<ControllerConfigInterface> getControllerConfigArray() {
        ArrayList<ControllerConfigInterface> copiedConfigs = new ArrayList<>();
        for (var cfg : controllerConfigContainer) {
            copiedConfigs.add(cfg);
        }
        return copiedConfigs;
    }

    public void setControllerConfigArray(ArrayList<ControllerConfigInterface> controllerConfig) {
        // Clears first and then casts each element; an element of any other
        // ControllerConfigInterface type throws ClassCastException, leaving only the elements
        // before it in the container.
        controllerConfigContainer.clear();
        for (var cfg : controllerConfig) {
            controllerConfigContainer.add((ControllerConfig) cfg);
        }
    }

    @Override
    public void addControllerConfig(ControllerConfig conf) {
        for (int i = 0; i < controllerConfigContainer.size(); i++) {
            if ((controllerConfigContainer.get(i).getShortName().equalsIgnoreCase(conf.getShortName())) && (controllerConfigContainer.get(i).getAddress() == conf.getAddress())) {
                controllerConfigContainer.set(i, conf);
                break;
            }
        }
    }

    @Override
    public int getNodeIndex() {
        // With the default offset of 1 this gives 2147483647 - 100 + 1 = 2147483548; offsets above
        // 100 wrap past Integer.MAX_VALUE into negative values.
        return (Integer.MAX_VALUE - 100) + tslOffset;
    }

    @Override
    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelID) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            // Integer.valueOf throws NumberFormatException when channelID is not a decimal
            // integer; the first entry containing that channel is returned, or null if there is
            // none.
            if (entry.containsChannel(Integer.valueOf(channelID))) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public WakeUpEntry getWakeUpEntryContainsChannel(String channelID) {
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
        // PropertyChangeSupport sends no event when the old and new offsets are equal, so
        // listeners only hear real changes, under the property name tslOffset.
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
