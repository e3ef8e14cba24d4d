/*
 * Holds the shared FlexRay logging settings. These are the wake-up and keep-awake entries, a list
 * of controllers, parsed baud rates and a tslOffset that fires change events. Wake-up and
 * keep-awake entries can be returned either whole or without those whose channel-ID string matches
 * a key. That key is built from one controller's channel IDs. Equality, hashing and toString are
 * based only on the wake-up and keep-awake lists.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.model.FlexRayController;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FlexRayCommonProperties extends ConfigPropertiesBase implements FlexRayCommon {
   
    private final static Logger LOG = Logger.getLogger(FlexRayCommonProperties.class.getName());

    /**
     * Filled only by setFlexRayBaudrateList; strings that fail to parse are left out, so this can
     * be shorter than the input list.
     */
    private final List<Double> flexRayBaudrate = new ArrayList<Double>();
    private String flexRayBaudrateUnit;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final List<WakeUpEntry> wakeupList = new ArrayList<WakeUpEntry>();
    private final List<KeepAwakeEntry> keepAwakeList = new ArrayList<KeepAwakeEntry>();
    private final List<FlexRayController> flexRayControllerList = new ArrayList<FlexRayController>();
    /**
     * Compared against each entry's getChannelIDs() string when getWakeUpList or getKeepAwakeList
     * filters; set from a controller by setNoneLicensedFlexRayControllerKey.
     */
    private String noneLicensedFlexRayControllerKey;
    /**
     * Added to a fixed base in getNodeIndex; changes go through setTslOffset so listeners are
     * told.
     */
    private int tslOffset = 1;

    public FlexRayCommonProperties() {
        this.noneLicensedFlexRayControllerKey = "";
    }

    public void addFlexRayController(FlexRayControllerSettings currentFlexRayController) {
        flexRayControllerList.add(currentFlexRayController);
    }

    /**
     * Joins the controller's channel IDs with single spaces, e.g. IDs 1 and 2 give "1 2". The last
     * character is always deleted to drop the trailing space, so the controller must hold at least
     * one properties entry.
     */
    public void setNoneLicensedFlexRayControllerKey(FlexRayControllerSettings currentFlexRayController) {
        StringBuilder key = new StringBuilder();
        for (FlexRayProperties prop : currentFlexRayController.getFlexRayPropertiesContainer()) {
            key.append(prop.getChannelID());
            key.append(' ');
        }
        key.deleteCharAt(key.length() - 1);
        noneLicensedFlexRayControllerKey = key.toString();
    }

    public List<FlexRayController> getFlexRayControllerList() {
        return flexRayControllerList;
    }

    public String getFlexRayBaudrateUnit() {
        return flexRayBaudrateUnit;
    }

    public void setFlexRayBaudrateUnit(String baudrateUnit) {
        flexRayBaudrateUnit = baudrateUnit;
    }

    /**
     * Replaces the whole list, keeping input order. For example ["10", "x", "2.5"] gives [10.0,
     * 2.5] and logs one SEVERE message for "x".
     */
    public void setFlexRayBaudrateList(List<String> flexRayBaudrateList) {
        flexRayBaudrate.clear();
        for (String baudrate : flexRayBaudrateList) {
            try {
                flexRayBaudrate.add(Double.parseDouble(baudrate));
            } catch (NumberFormatException ex) {
                LOG.log(Level.SEVERE, "Invalid baudrate", ex);
            }
        }
    }

    public List<Double> getFlexRayBaudrates() {
        return flexRayBaudrate;
    }

    /**
     * Two objects are equal when their wake-up lists and their keep-awake lists match pairwise, in
     * order, by toString. Baud rates, controllers, the key and tslOffset are not compared.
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

        if (other.wakeupList.size() != this.wakeupList.size()) {
            return false;
        }
        for (int i = 0; i < this.wakeupList.size(); i++) {
            if (!(this.wakeupList.get(i).toString().equals(other.wakeupList.get(i).toString()))) {
                return false;
            }
        }
        if (other.keepAwakeList.size() != this.keepAwakeList.size()) {
            return false;
        }
        for (int i = 0; i < this.keepAwakeList.size(); i++) {
            if (!(this.keepAwakeList.get(i).toString().equals(other.keepAwakeList.get(i).toString()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Hashes the same two lists that equals compares, through List.hashCode.
        hash = 29 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 29 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Entries are appended one after another with no separator between them.
        sb.append("FlexRay common details - \n");
        for (int i = 0; i < this.wakeupList.size(); i++) {
            sb.append(this.wakeupList.get(i).toString());
        }
        for (int i = 0; i < this.keepAwakeList.size(); i++) {
            sb.append(this.keepAwakeList.get(i).toString());
        }
        return sb.toString();
    }

    /**
     * With checkLicensed true, returns a new list without the entries whose channel-ID string
     * equals the key. Otherwise it returns the internal list itself, so changes to it change this
     * object.
     */
    @Override
    public List<WakeUpEntry> getWakeUpList(boolean checkLicensed) {
        if (checkLicensed) {
            List<WakeUpEntry> retVal = new ArrayList<WakeUpEntry>();
            for (WakeUpEntry entry : wakeupList) {
                if (!entry.getChannelIDs().equals(noneLicensedFlexRayControllerKey)) {
                    retVal.add(entry);
                }
            }
            return retVal;
        }
        return wakeupList;
    }
    
    public void addWakeupConfig(String channelId, boolean isActive) {
        wakeupList.add(new WakeUpEntry(isActive, channelId));
    }

    /**
     * Filters the same way as getWakeUpList. The unfiltered result is the live internal list.
     */
    @Override
    public List<KeepAwakeEntry> getKeepAwakeList(boolean checkLicensed) {
        if (checkLicensed) {
            List<KeepAwakeEntry> retVal = new ArrayList<KeepAwakeEntry>();
            for (KeepAwakeEntry entry : keepAwakeList) {
                if (!entry.getChannelIDs().equals(noneLicensedFlexRayControllerKey)) {
                    retVal.add(entry);
                }
            }
            return retVal;
        }
        return keepAwakeList;
    }

    public void addKeepAwakeConfig(String channelId, boolean isActive) {
        keepAwakeList.add(new KeepAwakeEntry(isActive, channelId));
    }

    /**
     * Counts from a fixed base below Integer.MAX_VALUE. With the default offset of 1 this is
     * Integer.MAX_VALUE - 99 = 2147483548. An offset above 100 wraps into negative values.
     */
    public int getNodeIndex() {
        return Integer.MAX_VALUE - 100 + tslOffset;
    }

    /**
     * channelId is parsed with Integer.valueOf, so a non-numeric string throws
     * NumberFormatException. Returns the first entry, in insertion order, that contains the
     * channel, or null if none does.
     */
    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelId) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Same lookup as getKeepAwakeEntryContainsChannel, over the wake-up entries.
     */
    public WakeUpEntry getWakeUpEntryContainsChannel(String channelId) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
            }
        }
        return null;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // PropertyChangeSupport sends no event when the old and new values are equal.
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
