/*
 * Deprecated LIN common settings holding lists of wake-up and keep-awake entries and a TSL offset.
 * Entries can be added, found by their exact channel-ID string, or found by a single channel
 * number they contain. Changes to the TSL offset are broadcast through a PropertyChangeSupport;
 * the mapping accessors return fixed values.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.LINCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Deprecated
public class LINCommonProperties extends ConfigPropertiesBase implements LINCommon {

    /**
     * Transient, so it is not written with the object; listeners registered here fire only for
     * "tslOffset".
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private final List<WakeUpEntry> wakeupList;
    private final List<KeepAwakeEntry> keepAwakeList = new ArrayList<>();
    private int tslOffset;

    public LINCommonProperties() {
        this.wakeupList = new ArrayList<>();
        // The TSL offset starts at 1.
        tslOffset = 1;
    }

    /**
     * Combines both entry lists and the package id with factor 97 from seed 7; the TSL offset
     * takes no part in hashing or equality.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + Objects.hashCode(this.wakeupList);
        hash = 97 * hash + Objects.hashCode(this.keepAwakeList);
        hash = 97 * hash + this.getPackageId();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        final LINCommonProperties other = (LINCommonProperties) obj;
        if (!Objects.equals(this.wakeupList, other.wakeupList)) {
            return false;
        }

        if (!Objects.equals(this.keepAwakeList, other.keepAwakeList)) {
            return false;
        }

        return this.getPackageId() == other.getPackageId();

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LIN common details - ");

        // Lists every wake-up entry and then every keep-awake entry, with no separator between
        // them.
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
        return this.wakeupList;
    }

    /**
     * Matches the whole channel-ID string exactly and returns the first hit, or null if none
     * matches.
     */
    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    public void addWakeupConfig(String channelId, boolean isActive) {
        wakeupList.add(new WakeUpEntry(isActive, channelId));
    }

    @Override
    public List<KeepAwakeEntry> getKeepAwakeList() {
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

    @Override
    public KeepAwakeEntry getKeepAwakeEntryForChannel(String channelId) {
        for (KeepAwakeEntry entry : keepAwakeList) {
            // The id must be a decimal integer, since Integer.valueOf throws NumberFormatException
            // otherwise; the first entry containing that channel wins.
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
        }
        }
        return null;
    }

    @Override
    public WakeUpEntry getWakeUpEntryForChannel(String channelId) {
        for (WakeUpEntry entry : wakeupList) {
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
            }
        }
        return null;
    }

    public int getNodeIndex() {
        // Package id shifted by 100, so package 3 gives index 103.
        return getPackageId() + 100;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // PropertyChangeSupport skips the event when old and new offsets are equal, so setting the
        // same value again notifies no one.
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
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

    /**
     * Fixed value of -1; the mapping setters below store nothing.
     */
    @Override
    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int id) {
        
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean active, boolean firePC) {
        
    }

    public String getMappingString() {
        return "";
    }
}
