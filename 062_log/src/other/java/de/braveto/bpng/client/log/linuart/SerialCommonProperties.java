/*
 * Holds a list of wake up entries and a list of keep awake entries, each bound to a channel id
 * string, plus an offset that is reported to listeners when it changes. Entries are appended by
 * addWakeupConfig and addKeepAwakeConfig and found either by their exact channel id string or by
 * one numeric channel id they contain, with each lookup returning the first match or null. equals
 * compares both lists element by element through toString, and toString chains the same texts.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.SerialCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.logging.Logger;

public class SerialCommonProperties extends ConfigPropertiesBase implements SerialCommon {
    private static final Logger log = Logger.getLogger("config.loglinuart.SerialCommonProperties");
    /**
     * Notification of property changes to listeners
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final ArrayList<WakeUpEntry> wakeupList = new ArrayList<>();
    private final ArrayList<KeepAwakeEntry> keepAwakeList = new ArrayList<>();
    private int tslOffset = 1;

    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        // Both lists must have the same size and, position by position, entries with equal
        // toString texts, so the same entries in another order are unequal; tslOffset is not
        // compared.
        boolean isEqual = true;
        if (getClass() != obj.getClass())
            return false;

        SerialCommonProperties serialCommonProp = (SerialCommonProperties) obj;
        if (serialCommonProp.wakeupList.size() != this.wakeupList.size())
            return false;
        for (int i = 0; i < wakeupList.size(); i++) {
            if (!wakeupList.get(i).toString().equals(serialCommonProp.wakeupList.get(i).toString())) {
                isEqual = false;
                break;
            }
        }
        if (serialCommonProp.keepAwakeList.size() != this.keepAwakeList.size())
            return false;
        for (int i = 0; i < keepAwakeList.size(); i++) {
            if (!keepAwakeList.get(i).toString().equals(serialCommonProp.keepAwakeList.get(i).toString())) {
                isEqual = false;
                break;
            }
        }
        return isEqual;
    }

    public int hashCode() {
        int hash = 7;
        hash = 67 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 67 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        return hash;
    }

    /**
     * @return String
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Entry texts follow "Serial common details - " directly, with no separator between
        // entries.
        sb.append("Serial common details");
        sb.append(" - ");
        for (int i = 0; i < wakeupList.size(); i++) {
            sb.append(wakeupList.get(i).toString());
        }
        for (int i = 0; i < keepAwakeList.size(); i++) {
            sb.append(keepAwakeList.get(i).toString());
        }
        return sb.toString();
    }

    /**
     * Gets the wake up entries.
     *
     * @return list of wake up entries
     */
    public ArrayList<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }

    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry entry : wakeupList) {
            // Matches the whole channel id string exactly; the first matching entry wins, so a
            // later entry with the same string is never returned here.
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    public void addWakeupConfig(String channelId, boolean isActive) {
        // No duplicate check is made, so calling this twice for one channel adds a second entry;
        // the entry constructor takes the flag first and the id second.
        wakeupList.add(new WakeUpEntry(isActive, channelId));
    }

    /**
     * Gets the keep awake entries.
     *
     * @return list of keep awake entries
     */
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

    public void addKeepAwakeConfig(String channelId, boolean isActive) {
        keepAwakeList.add(new KeepAwakeEntry(isActive, channelId));
    }

    public WakeUpEntry getWakeUpEntryForChannel(String channelId) {
        for (WakeUpEntry entry : wakeupList) {
            // channelId is parsed for every entry checked, so a null or non-numeric id throws
            // NumberFormatException, except when the list is empty and null is returned at once.
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
            }
        }
        return null;
    }

    public KeepAwakeEntry getKeepAwakeEntryForChannel(String channelId) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * get serial common node index
     *
     * @return getNodeIndex
     */
    public int getNodeIndex() {
        // Example: package id 2 gives node index 102.
        return 100 + getPackageId();
    }


    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // Listeners added below receive a "tslOffset" event only when the value actually changes.
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Add property change listener
     *
     * @param listener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * remove property change listener
     *
     * @param listener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
