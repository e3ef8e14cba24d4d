/*
 * Holds the settings of one Ethernet spy channel and announces changes through bean property
 * events. Instances can come from the JiBX factory, which takes the EthernetSpyContext from the
 * unmarshalling context, or from createNew, which gives a channel its id and a default name. The
 * shared context supplies the package id, the bus spec and the channel's RJ45 or 100BaseT1 socket.
 * The socket is looked up on every call and never stored. Equality and the hash depend only on
 * package id and channel id.
 */
package de.braveto.bpng.client.log.ethernetspy.model;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ethernetspy.model.baset1.Socket100BaseT1;
import de.braveto.bpng.client.log.ethernetspy.model.rj45.SocketRJ45;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.jibx.runtime.IUnmarshallingContext;

public class EthernetSpyChannelProperties implements EthernetSpyChannel {
    /**
     * Called by JiBX during unmarshalling; the user context must be the EthernetSpyContext that
     * EthernetSpyConfigFeature passes in, or the cast fails.
     */
    public static EthernetSpyChannelProperties create(IUnmarshallingContext context) {
        return new EthernetSpyChannelProperties((EthernetSpyContext) context.getUserContext());
    }

    public static EthernetSpyChannelProperties createNew(EthernetSpyContext context, int channelID) {
        EthernetSpyChannelProperties result = new EthernetSpyChannelProperties(context);
        result.setChannelID(channelID);
        // setName fires a "name" event, but a freshly built object has no listeners yet.
        result.setName(createDefaultName(channelID));
        return result;
    }

    /**
     * Channels are paired into groups, two per group, and the group number shown starts at 1. For
     * example, channelID 0 gives "Ethernet-Spy-1a" and channelID 3 gives group 1, suffix 'b',
     * which is "Ethernet-Spy-2b".
     */
    private static String createDefaultName(int channelID) {

        final int groupId = channelID / 2;
        final char suffix = ((channelID % 2) == 0) ? 'a' : 'b';

        return "Ethernet-Spy-" + (groupId + 1) + suffix;
    }

    private int channelID, packageId;
    private boolean active = true;
    private String name;
    /**
     * Added to channelID to form the node index; with the default of 1, channel 2 has node index
     * 3.
     */
    private int tslOffset = 1;

    private boolean wakeUp = false, keepAwake = true, miiLogging = false, sendEnabled = true;
    // 0xffffffff means the channel does not come from a bus spec container
    private long containerID = 0xffffffffL;

    private boolean mappingActive = false;
    private int mappingChannelID = 0;

    private boolean filterActive = false;
    private final EthernetSpyContext spyContext;

    /**
     * Each setter that fires an event passes the old and new value; PropertyChangeSupport sends
     * nothing when the two are equal.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public EthernetSpyChannelProperties(EthernetSpyContext spyContext) {
        // The package id starts from the context, but setPackageId can replace it afterwards.
        this.packageId = spyContext.getPackageId();
        this.spyContext = spyContext;
    }

    public BusSpec getBusSpec() {
        return spyContext.getBusSpec();
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * No event is fired for channelID, packageId or containerID changes.
     */
    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getChannelTypeName() {
        return "Ethernet-Spy";
    }

    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(int iID) {
        final int OLD = mappingChannelID;
        this.mappingChannelID = iID;
        pcs.firePropertyChange("mappingChannelID", OLD, this.mappingChannelID);
    }

    public String getMappingString() {
        return ConfigPropertiesBase.createMappingString(this);
    }

    public int getNodeIndex() {
        return channelID + tslOffset;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int tslOffset) {
        final int OLD = this.tslOffset;
        this.tslOffset = tslOffset;
        pcs.firePropertyChange("tslOffset", OLD, this.tslOffset);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        final boolean OLD = this.active;
        this.active = active;
        pcs.firePropertyChange("active", OLD, this.active);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        final String OLD = this.name;
        this.name = name;
        pcs.firePropertyChange("name", OLD, this.name);
    }

    public boolean isBusSpecChannel() {
        return containerID != 0xffffffffL;
    }

    public boolean isMappingActive() {
        return mappingActive;
    }

    public void setMappingActive(boolean mappingActive) {
        final boolean OLD = this.mappingActive;
        this.mappingActive = mappingActive;
        pcs.firePropertyChange("mappingActive", OLD, this.mappingActive);
    }

    @Override
    public boolean isWakeUp() {
        return wakeUp;
    }

    @Override
    public void setWakeUp(boolean wakeUp) {
        final boolean OLD = this.wakeUp;
        this.wakeUp = wakeUp;
        pcs.firePropertyChange("wakeUp", OLD, this.wakeUp);
        // Turning wake-up on also forces keep-awake on, but only when wake-up is supported.
        // Turning wake-up off leaves keep-awake as it is.
        if (this.wakeUp && isWakeUpSupported()) {
            setKeepAwake(true);
        }
    }

    @Override
    public boolean isWakeUpSupported() {
        // Wake-up is supported whenever the context yields no RJ45 socket for this channel, and
        // that includes the case where no RJ45 configuration exists for the package.
        return !isRJ45();
    }

    @Override
    public boolean isKeepAwake() {
        return keepAwake;
    }

    @Override
    public void setKeepAwake(boolean keepAwake) {
        final boolean OLD = this.keepAwake;
        this.keepAwake = keepAwake;
        pcs.firePropertyChange("keepAwake", OLD, this.keepAwake);
    }

    @Override
    public boolean isMiiLogging() {
        return miiLogging;
    }

    @Override
    public void setMiiLogging(boolean miiLogging) {
        final boolean OLD = this.miiLogging;
        this.miiLogging = miiLogging;
        pcs.firePropertyChange("miiLogging", OLD, this.miiLogging);
    }

    @Override
    public boolean isSendEnabled() {
        return sendEnabled;
    }

    @Override
    public void setSendEnabled(boolean sendEnabled) {
        final boolean OLD = this.sendEnabled;
        this.sendEnabled = sendEnabled;
        pcs.firePropertyChange("sendEnabled", OLD, this.sendEnabled);
    }

    @Override
    public boolean isFilterActive() {
        return filterActive;
    }

    public void setFilterActive(boolean filterActive) {
        final boolean OLD = this.filterActive;
        this.filterActive = filterActive;
        pcs.firePropertyChange("filterActive", OLD, this.filterActive);
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public Socket100BaseT1 getSocket100BaseT1() {
        // The socket is looked up again in the context on each call, so the result follows any
        // later change to the breakout configuration; it is null when that configuration or socket
        // is absent.
        return spyContext.getSocket100BaseT1(channelID);
    }

    public SocketRJ45 getSocketRJ45() {
        return spyContext.getSocketRJ45(channelID);
    }

    public boolean isRJ45() {
        return getSocketRJ45() != null;
    }

    public boolean is100BaseT1() {
        return getSocket100BaseT1() != null;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public String toString() {
        return ConfigPropertiesBase.createChannelName(this);
    }

    @Override
    public int hashCode() {
        // Only packageId and channelID feed the hash, in line with equals, so channels with the
        // same ids in the same package are treated as one key.
        int hash = 7;
        hash = 79 * hash + this.packageId;
        hash = 79 * hash + this.channelID;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EthernetSpyChannelProperties other = (EthernetSpyChannelProperties) obj;
        if (this.packageId != other.packageId) {
            return false;
        }
        return this.channelID == other.channelID;
    }
}
