/*
 * Turns a property-change event carrying a signal into streaming filters on the matching channel
 * tree node. perform casts the event's new value to the signal type and finds the item whose
 * channel index and type match. It then adds one active filter per signal position, each built by
 * the subclass's createForPosition, notifies the state handler and expands the node.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.beans.PropertyChangeEvent;
import java.util.List;

public abstract class DBPanelApproveButtonPressedFilterCreator<T extends StandardDBSignal<V>, V extends PositionField> {

    /**
     * Besides the index match, an item must have this channel type to receive filters.
     */
    private final ChannelType type;

    protected DBPanelApproveButtonPressedFilterCreator(ChannelType type) {
        this.type = type;
    }

    /**
     * Returns true only when a matching item was found and filled.
     */
    public boolean perform(PropertyChangeEvent evt, List<ChannelTreeChannelItem> allChannelNodes, ChannelTreeNodeStateHandler nodeStateHandler, ChannelTreeView channelTree) {
        T signal = (T) evt.getNewValue();
        ChannelTreeChannelItem channelNode = null;
        boolean added = false;
        for (ChannelTreeChannelItem item : allChannelNodes) {
            if (signal.getChannelID() == (item.getLoggerChannel()).getIndex()
                    && item.getLoggerChannel().getChannelType() == type) {
                channelNode = item;
                for (V position : signal.getPositionList()) {
                    StreamingFilter filter = createForPosition(position, item);
                    filter.setActive(true);
                    channelNode.addStreamingFilter(filter);
                }
                nodeStateHandler.onFilterAdded(channelNode);
                added = true;
                // Only the first matching item gets filters.
                break;
            }
        }
        channelTree.expandNode(channelNode);
        return added;
    }

    /**
     * Builds one filter for a position of the matched item; perform activates it afterwards.
     */
    protected abstract StreamingFilter createForPosition(V position, ChannelTreeChannelItem channelItem);
}
