/*
 * Holds one FlexRay channel's recording settings: name, active flag, channel and container IDs,
 * frame and symbol recording flags, whitelist filtering and a tslOffset. Only setName, setActive,
 * setRecordDynamicFrames, setRecordStaticFrames, setRecordSymbols and setTslOffset fire
 * property-change events. The other setters change state silently. toString builds a display label
 * from the channel ID and tslOffset, with the name added when it differs from the label.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Logger;

public class FlexRayProperties extends ConfigPropertiesBase implements FlexRayChannel {

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final static Logger log = Logger.getLogger("config.logoem0.FlexRayProperties");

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
     * Compares all twelve settings fields, including tslOffset. The listener support and logger
     * are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FlexRayProperties other = (FlexRayProperties) obj;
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
        if (this.tslOffset != other.tslOffset) {
            return false;
        }
        return this.whiteListFiltering == other.whiteListFiltering;
    }

    /**
     * Mixes the same fields that equals compares, so equal objects hash the same. containerID is
     * folded to an int by XOR-ing its high and low 32-bit halves.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 53 * hash + (this.active ? 1 : 0);
        hash = 53 * hash + this.channelID;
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

    @Override
    public String toString() {
        return createName();
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, this.name);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * Fires no event, unlike setName and setActive, so listeners are not told about ID changes.
     */
    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public boolean isRecordNullFrames() {
        return recordNullFrames;
    }

    public void setRecordNullFrames(boolean recordNullFrames) {
        this.recordNullFrames = recordNullFrames;
    }

    @Override
    public boolean isRecordDynamicFrames() {
        return recordDynamicFrames;
    }

    public void setRecordDynamicFrames(boolean recordDynamicFrames) {
        boolean oldValue = this.recordDynamicFrames;
        this.recordDynamicFrames = recordDynamicFrames;
        pcs.firePropertyChange("recordDynamicFrames", oldValue, this.recordDynamicFrames);
    }

    @Override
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

    public void setRecordStaticFrames(boolean recordStaticFrames) {
        boolean oldValue = this.recordStaticFrames;
        this.recordStaticFrames = recordStaticFrames;
        pcs.firePropertyChange("recordStaticFrames", oldValue, this.recordStaticFrames);
    }

    @Override
    public boolean isRecordSymbols() {
        return recordSymbols;
    }

    public void setRecordSymbols(boolean recordSymbols) {
        boolean oldValue = this.recordSymbols;
        this.recordSymbols = recordSymbols;
        pcs.firePropertyChange("recordSymbols", oldValue, this.recordSymbols);
    }

    @Override
    public boolean isRecordSyncFrames() {
        return recordSyncFrames;
    }

    public void setRecordSyncFrames(boolean recordSyncFrames) {
        this.recordSyncFrames = recordSyncFrames;
    }

    @Override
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

    /**
     * True for every containerID except this one constant. The constant is above the int range, so
     * the field must stay a long.
     */
    public boolean isBusSpecChannel() {
        return containerID != 4294967295L;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Simple sum; for example channel 3 with the default offset 1 gives 4.
     */
    public int getNodeIndex() {
        return channelID + tslOffset;
    }

    /**
     * Returns null when this object does not implement Channel. Otherwise the label is "FlexRay "
     * plus the display ID of channelID - 1 + tslOffset. The name is added in parentheses when it
     * differs from that label; a null name adds " (null)".
     */
    private String createName() {
        if (this instanceof Channel) {
            Channel channel = (Channel) this;
            // For example, channelID 1 with the default tslOffset 1 passes 1 to getDisplayID,
            // which gives "FlexRay 1B".
            StringBuilder result = new StringBuilder("FlexRay").append(' ').append(getDisplayID(channel.getChannelID() - 1 + tslOffset));
            if (!result.toString().equals(channel.getName())) {
                result.append(" (").append(channel.getName()).append(")");
            }
            return result.toString();
        }
        return null;
    }

    /**
     * The number is ceil((channelID + 1) / 2), with "A" for even IDs and "B" for odd ones. Traced:
     * 0 gives "1A", 1 gives "1B", 2 gives "2A" and 3 gives "2B".
     */
    private String getDisplayID(int channelID) {
        StringBuilder builder = new StringBuilder();
        if ((channelID & 1) == 0) {
            builder.append((int) Math.ceil((channelID + 1) / 2.0d));
            builder.append("A");
        } else {
            builder.append((int) Math.ceil((channelID + 1) / 2.0d));
            builder.append("B");
        }

        return builder.toString();
    }
}
