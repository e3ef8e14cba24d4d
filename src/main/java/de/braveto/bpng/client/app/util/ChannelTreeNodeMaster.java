package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;

import javax.swing.Action;

/**
 * Owner of a channel tree: decides which channel nodes are enabled, receives activations and
 * supplies node actions.
 *
 * @param <T> the type of the channel objects shown in the tree
 */
public interface ChannelTreeNodeMaster<T> {

    /**
     * The view a channel tree is shown in.
     */
    public enum ChannelTreeContext {
        CTC_CONVERSION,
        CTC_ONLINEMONITOR,
        CTC_TRACEVIEWER
    }

    /**
     * Takes the tree's own channel type T, while activation and the data check below take a
     * LoggerChannel.
     */
    public boolean isChannelNodeEnabled(T channel);

    public void channelActivated(LoggerChannel channel);

    public void spyGroupActivated(SpyGroupInfo group);

    public boolean isDataAvailableForChannel(LoggerChannel channel);

    public Action[] getActionForNode(ChannelTreeBaseItem node, boolean popup);

    /**
     * Implementations can use this to tell which of the three views is asking.
     */
    public ChannelTreeContext getChannelTreeContext();
}
