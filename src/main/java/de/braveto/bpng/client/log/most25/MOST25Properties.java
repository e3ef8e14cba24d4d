/*
 * Holds the settings for the single MOST25 channel: three recording flags, a container ID, and
 * lists of wake-up and keep-awake entries looked up by channel ID strings. The three flag setters
 * report changes to listeners registered through addPropertyChangeListener, while container ID,
 * name and list edits go unreported. Channel ID, TSL offset and mapping are fixed, so their
 * setters do nothing, and the wake-up and keep-awake switches of the channel itself throw.
 */
package de.braveto.bpng.client.log.most25;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MOST25Properties extends ConfigPropertiesBase implements MOST25Channel {

    private boolean controlChannelActive = true;
    private boolean recordNetworkStatus = true;
    private boolean packetChannelActive = false;
    /**
     * The default sets all 32 low bits; hashCode folds the halves, so it contributes (int)
     * 0xFFFFFFFF, that is -1.
     */
    private long containerID = 0xFFFFFFFFL;

    /**
     * Final lists handed out live by their getters, so callers edit them in place.
     */
    private final List<WakeUpEntry> wakeupList = new ArrayList<WakeUpEntry>();
    private final List<KeepAwakeEntry> keepAwakeList = new ArrayList<KeepAwakeEntry>();

    private String name = "Most 25";

    /**
     * Fixed at 0; getChannelID and getNodeIndex both return it.
     */
    private final int channelID = 0;

    /**
     * Transient, so Java serialization leaves it out; addPropertyChangeListener registers only
     * when it is non-null.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }

        boolean isEqual = false;

        // packetChannelActive and name take no part in the comparison either, so objects differing
        // only there are equal.
        MOST25Properties most25Prop = (MOST25Properties) obj;
        // Check basic properties - tslOffset excluded!
        if (most25Prop.controlChannelActive == this.controlChannelActive && most25Prop.recordNetworkStatus == this.recordNetworkStatus
                && most25Prop.getContainerID() == getContainerID()) {
            isEqual = true;
        }

        // if basic properties are already equal. Check list values.
        if (isEqual) {
            // A size mismatch in either list ends the check at once with false.
            if (most25Prop.wakeupList.size() != wakeupList.size()) {
                return false;
            }

            for (int i = 0; i < wakeupList.size(); i++) {
                // Entries match by position and toString text, so the same entries in another
                // order make the objects unequal.
                if (!wakeupList.get(i).toString().equals(most25Prop.wakeupList.get(i).toString())) {
                    isEqual = false;
                    break;
                }
            }

            if (most25Prop.keepAwakeList.size() != keepAwakeList.size()) {
                return false;
            }

            for (int i = 0; i < keepAwakeList.size(); i++) {
                if (!keepAwakeList.get(i).toString().equals(most25Prop.keepAwakeList.get(i).toString())) {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 43 * hash + (controlChannelActive ? 1 : 0);
        hash = 43 * hash + (recordNetworkStatus ? 1 : 0);
        // Folds the long into an int by XORing its high 32 bits into the low 32.
        hash = 43 * hash + (int) (containerID ^ (containerID >>> 32));
        // List hash codes depend on entry order, in line with the position-by-position check in
        // equals.
        hash = 43 * hash + (wakeupList != null ? wakeupList.hashCode() : 0);
        hash = 43 * hash + (keepAwakeList != null ? keepAwakeList.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MOST25 details - ");

        // Wake-up then keep-awake entries are printed before the flags; packetChannelActive and
        // name are left out.
        for (WakeUpEntry wakeup : wakeupList) {
            sb.append(wakeup.toString());
        }

        for (KeepAwakeEntry keepAwake : keepAwakeList) {
            sb.append(keepAwake.toString());
        }

        sb.append(" isControlChannelActive - ").append(controlChannelActive);
        sb.append(" isRecordNetworkStatus -  ").append(recordNetworkStatus);
        sb.append(" containerID -  ").append(containerID);

        return sb.toString();
    }

    public boolean isControlChannelActive() {
        return controlChannelActive;
    }

    public final void setControlChannelActive(boolean controlChannelActive) {
        final boolean oldValue = this.controlChannelActive;
        this.controlChannelActive = controlChannelActive;
        // PropertyChangeSupport sends no event when old and new values are equal, so repeating a
        // value notifies nobody.
        pcs.firePropertyChange("controlChannelActive", oldValue, controlChannelActive);
    }

    public boolean isRecordNetworkStatus() {
        return recordNetworkStatus;
    }

    public final void setRecordNetworkStatus(boolean recordNetworkStatus) {
        final boolean oldValue = this.recordNetworkStatus;
        this.recordNetworkStatus = recordNetworkStatus;
        pcs.firePropertyChange("recordNetworkStatus", oldValue, recordNetworkStatus);
    }

    public boolean isPacketChannelActive() {
        return packetChannelActive;
    }

    public final void setPacketChannelActive(boolean selected) {
        final boolean oldValue = packetChannelActive;
        packetChannelActive = selected;
        pcs.firePropertyChange("packetChannelActive", oldValue, selected);
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        // Unlike the flag setters, fires no property change.
        this.containerID = containerID;
    }

    public List<WakeUpEntry> getWakeUpList() {
        return wakeupList;
    }

    public WakeUpEntry getWakeUpEntry(String channelIds) {
        for (WakeUpEntry entry : wakeupList) {
            // The first entry whose channel ID string equals the argument wins; null when none
            // matches.
            if (entry.getChannelIDs().equals(channelIds)) {
                return entry;
            }
        }
        return null;
    }

    public void addWakeupConfig(final String channelId, boolean isActive) {
        // No duplicate check, so a second entry for the same channel ID is appended and
        // getWakeUpEntry keeps returning the first.
        wakeupList.add(new WakeUpEntry(isActive, channelId));
    }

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

    public void addKeepAwakeConfig(final String channelId, boolean isActive) {
        // Appended without a duplicate check, as in addWakeupConfig.
        keepAwakeList.add(new KeepAwakeEntry(isActive, channelId));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    public boolean isBusSpecChannel() {
        return false;
    }

    public boolean isActive() {
        // True when any one of the three flags is set.
        return controlChannelActive || packetChannelActive || recordNetworkStatus;
    }

    public void setActive(boolean active) {
        // Each setter fires its own event, so listeners may see up to three changes, in this
        // order.
        setControlChannelActive(active);
        setRecordNetworkStatus(active);
        setPacketChannelActive(active);
    }

    public int getNodeIndex() {
        return channelID;
    }

    @Override
    public int getTslOffset() {
        // Fixed at 1; setTslOffset ignores its argument and equals leaves the offset out.
        return 1;
    }

    public void setTslOffset(int offset) {
        // tsl offset is fixed
    }

    @Override
    public int getMappingChannelID() {
        // Together with isMappingActive returning false, marks the channel as unmapped; the
        // mapping setters ignore their arguments.
        return -1;
    }

    public void setMappingChannelID(int id) {
        // no mapping
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean active, boolean firePC) {
        // no mapping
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

    public boolean isWakeable() {
        return false;
    }

    public void setWakeUp(boolean wakeUp) {
        // Always throws; isWakeable returns false, so callers that check it first never reach the
        // wake-up accessors.
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public boolean isWakeUp() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public List<String> getChannels() {
        // Returns an immutable one-element list holding the name from createName(false, false).
        return Collections.singletonList(createName(false, false));
    }

    public boolean isKeepAwakable() {
        return false;
    }

    public void setKeepAwake(boolean keepAwake) {
        // Always throws, like the wake-up accessors; isKeepAwakable returns false.
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    public boolean isKeepAwake() {
        throw new UnsupportedOperationException("Unexcpeted method call.");
    }

    protected PropertyChangeSupport getPcs() {
        // Lets subclasses fire their own changes to the same listeners.
        return pcs;
    }

}
