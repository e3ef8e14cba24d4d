/*
 * An Ethernet spy logger channel that may carry spy group info; a copy made by createCopy shares
 * the same SpyGroupInfo object as its source.
 */
package de.braveto.bpng.client.app.util.loggerchannel;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.SpyGroupInfo;

/**
 * An Ethernet spy channel; it may belong to a spy group of the logger.
 */
public class EthernetSpyLoggerChannel extends LoggerChannel {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so Java serialization leaves it out and it is null after deserialization.
     */
    private transient SpyGroupInfo spyGroupInfo;

    protected EthernetSpyLoggerChannel() {
        super(ChannelType.CH_ETH_SPY);
    }

    protected EthernetSpyLoggerChannel(EthernetSpyLoggerChannel other) {
        super(other);
        // The reference is shared, not copied, so changes to the group info show in both channels.
        this.spyGroupInfo = other.spyGroupInfo;
    }

    @Override
    public EthernetSpyLoggerChannel createCopy() {
        return new EthernetSpyLoggerChannel(this);
    }

    public SpyGroupInfo getSpyGroupInfo() {
        return spyGroupInfo;
    }

    public void setSpyGroupInfo(SpyGroupInfo spyGroupInfo) {
        this.spyGroupInfo = spyGroupInfo;
    }

    public boolean hasSpyGroup() {
        return spyGroupInfo != null;
    }
}
