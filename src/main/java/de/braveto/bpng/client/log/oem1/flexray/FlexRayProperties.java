/*
 * Holds the recording settings of one FlexRay channel: name, active flag, channel and container
 * IDs, the frame and symbol recording switches, white-list filtering and a tsl offset. Values
 * start from a FlexRayDefaultConfig and are then changed through setters, only some of which
 * notify PropertyChangeListeners. The channel ID and tsl offset together give the node index and
 * the display name, which pairs a channel number with an A or B letter. Equality and hashing use
 * every instance field except the listener support, so two channels with the same settings compare
 * equal.
 */
package de.braveto.bpng.client.log.oem1.flexray;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.flexray.FlexRayDefaultConfig;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Logger;

/**
 * This class contains the configuration of a FlexRay-Channel.
 */
public class FlexRayProperties extends ConfigPropertiesBase implements FlexRayChannel {
    /**
     * One support object per channel, created in the constructor with this channel as the event
     * source.
     */
    private final PropertyChangeSupport pcs;
    private static final Logger log = Logger.getLogger("config.logoem1.FlexRayProperties");
    private String name;
    private boolean active;
    private int channelID;
    private long containerID;
    private boolean recordNullFrames;
    private boolean recordDynamicFrames;
    private boolean recordStartupFrames;
    private boolean recordStaticFrames;
    private boolean recordSymbols;
    private boolean recordSyncFrames;
    private boolean whiteListFiltering;
    private int tslOffset = 1;

    /**
     * Constructor of the FlexRayProperties class. The channel starts with the defaults read from
     * the schema; channel ID and name are set by the caller.
     */
    public FlexRayProperties(FlexRayDefaultConfig defaultConfig, TMVersionNumber configVersionStr) {
        // channelID stays 0 and tslOffset stays 1 until set; neither is taken from the defaults.
        this.pcs = new PropertyChangeSupport(this);
        this.name = defaultConfig.getName();
        this.active = defaultConfig.isActive();
        this.containerID = defaultConfig.getContainerID();
        this.recordNullFrames = defaultConfig.isRecordNullFrames();
        this.recordDynamicFrames = defaultConfig.isRecordDynamicFrames();
        this.recordStartupFrames = defaultConfig.isRecordStartupFrames();
        this.recordStaticFrames = defaultConfig.isRecordStaticFrames();
        this.recordSymbols = defaultConfig.isRecordSymbols();
        this.recordSyncFrames = defaultConfig.isRecordSyncFrames();
        this.whiteListFiltering = defaultConfig.isWhiteListFiltering();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final FlexRayProperties other = (FlexRayProperties) obj;
        // Null-safe name comparison: two null names match, while a null and a non-null name do
        // not.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        if (this.active != other.active) {
            return false;
        }
        if (this.channelID != other.channelID) {
            return false;
        }
        if (this.containerID != other.containerID) {
            return false;
        }
        if (this.recordNullFrames != other.recordNullFrames) {
            return false;
        }
        if (this.recordDynamicFrames != other.recordDynamicFrames) {
            return false;
        }
        if (this.recordStartupFrames != other.recordStartupFrames) {
            return false;
        }
        if (this.recordStaticFrames != other.recordStaticFrames) {
            return false;
        }
        if (this.recordSymbols != other.recordSymbols) {
            return false;
        }
        if (this.recordSyncFrames != other.recordSyncFrames) {
            return false;
        }
        // The offset is part of equality, so two channels with the same ID but different offsets,
        // which have different node indices and names, compare unequal.
        if (this.tslOffset != other.tslOffset) {
            return false;
        }
        if (this.whiteListFiltering != other.whiteListFiltering) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 53 * hash + (this.active ? 1 : 0);
        hash = 53 * hash + this.channelID;
        // Folds the 64-bit container ID into an int by XOR of its high and low halves, the same
        // way Long.hashCode does.
        hash = 53 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 53 * hash + (this.recordNullFrames ? 1 : 0);
        hash = 53 * hash + (this.recordDynamicFrames ? 1 : 0);
        hash = 53 * hash + (this.recordStartupFrames ? 1 : 0);
        hash = 53 * hash + (this.recordStaticFrames ? 1 : 0);
        hash = 53 * hash + (this.recordSymbols ? 1 : 0);
        hash = 53 * hash + (this.recordSyncFrames ? 1 : 0);
        hash = 53 * hash + (this.whiteListFiltering ? 1 : 0);
        hash = 53 * hash + this.tslOffset;
        return hash;
    }

    /**
     * @return display name of this object
     */
    @Override
    public String toString() {
        // The string is the display name from createName, so it changes when the channel ID, tsl
        // offset or name changes.
        return createName();
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        final String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, this.name);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        // No change event is fired here, unlike setName, so listeners are not told of a new
        // channel ID even though the display name and node index depend on it.
        this.channelID = channelID;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        // Also silent; changing the container ID flips isBusSpecChannel without notice.
        this.containerID = containerID;
    }

    public boolean isRecordNullFrames() {
        return recordNullFrames;
    }

    public void setRecordNullFrames(boolean recordNullFrames) {
        // The null, startup, sync frame and white-list setters fire no event; only name, active,
        // dynamic, static, symbols and tsl offset changes are announced.
        this.recordNullFrames = recordNullFrames;
    }

    @Override
    public boolean isRecordDynamicFrames() {
        return recordDynamicFrames;
    }

    @Override
    public void setRecordDynamicFrames(boolean recordDynamicFrames) {
        final boolean oldValue = this.recordDynamicFrames;
        this.recordDynamicFrames = recordDynamicFrames;
        pcs.firePropertyChange("recordDynamicFrames", oldValue, this.recordDynamicFrames);
    }

    public boolean isRecordStartupFrames() {
        return recordStartupFrames;
    }

    public void setRecordStartupFrames(boolean recordStartupFrames) {
        this.recordStartupFrames = recordStartupFrames;
    }

    @Override
    public boolean isRecordStaticFrames() {
        return recordStaticFrames;
    }

    @Override
    public void setRecordStaticFrames(boolean recordStaticFrames) {
        final boolean oldValue = this.recordStaticFrames;
        this.recordStaticFrames = recordStaticFrames;
        pcs.firePropertyChange("recordStaticFrames", oldValue, this.recordStaticFrames);
    }

    @Override
    public boolean isRecordSymbols() {
        return recordSymbols;
    }

    @Override
    public void setRecordSymbols(boolean recordSymbols) {
        final boolean oldValue = this.recordSymbols;
        this.recordSymbols = recordSymbols;
        pcs.firePropertyChange("recordSymbols", oldValue, this.recordSymbols);
    }

    public boolean isRecordSyncFrames() {
        return recordSyncFrames;
    }

    public void setRecordSyncFrames(boolean recordSyncFrames) {
        this.recordSyncFrames = recordSyncFrames;
    }

    public boolean isWhiteListFiltering() {
        return whiteListFiltering;
    }

    public void setWhiteListFiltering(boolean whiteListFiltering) {
        this.whiteListFiltering = whiteListFiltering;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public boolean isBusSpecChannel() {
        // 0xFFFFFFFFL is 4294967295, the same value the digital input defaults use for a container
        // that is not bus-specific; any other ID, 0 included, counts as bus-specific.
        return (containerID != 0xFFFFFFFFL);
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // As with every fire call in this class, no event goes out when the old and new values are
        // equal.
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Mapping is not supported for OEM1 FlexRay channels; the getters return fixed values and the
     * setters do nothing.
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

    public int getNodeIndex() {
        // Plain sum, so channel 3 with offset 1 gives 4; this differs from the index passed to
        // getDisplayID, which subtracts 1 first.
        return (channelID + tslOffset);
    }

    private String createName() {
        if (this instanceof Channel) {
            final Channel channel = (Channel) this;
            // Trace: channel ID 1 with offset 1 gives index (1 - 1) + 1 = 1 and thus "FlexRay 1B";
            // with offset 0 it gives index 0 and "FlexRay 1A".
            final StringBuilder result = new StringBuilder("FlexRay").append(' ')
                    .append(getDisplayID((channel.getChannelID() - 1) + tslOffset));

            // The stored name is appended in brackets only when it differs from the generated
            // text, as in "FlexRay 1A (Front)"; a null name never equals it, so it shows as
            // "(null)".
            if (!result.toString().equals(channel.getName())) {
                result.append(" (").append(channel.getName()).append(")");
            }
            return result.toString();
        } else {
            return null;
        }
    }

    /**
     * Maps a zero-based index to a display ID: 0 -> "1A", 1 -> "1B", 2 -> "2A", ...
     */
    private String getDisplayID(int channelID) {
        final StringBuilder builder = new StringBuilder();

        // Even indices get the letter A and odd ones B, and both use ceil((n + 1) / 2) as the
        // number: n = 2 gives ceil(1.5) = 2 and "2A", n = 3 gives ceil(2.0) = 2 and "2B"; a
        // negative index such as -1 yields "0B".
        if ((channelID & 1) == 0) {
            builder.append((int) Math.ceil((channelID + 1) / 2.0));
            builder.append("A");
        } else {
            builder.append((int) Math.ceil((channelID + 1) / 2.0));
            builder.append("B");
        }
        return builder.toString();
    }
}
