/*
 * Turns a database signal chosen in a selection panel into active streaming filters on the
 * matching logger channel in the channel tree. Subclasses fix the bus type and define how one
 * signal position becomes a filter. perform finds the channel, adds one filter per position, lets
 * the node-state handler refresh the tree, then expands the channel.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

public abstract class DBPanelApproveButtonPressedFilterCreator<T extends StandardDBSignal<V>, V extends PositionField> {

    private final ChannelType type;

    protected DBPanelApproveButtonPressedFilterCreator(ChannelType type) {
        this.type = type;
    }

    public List<StreamingFilter> perform(PropertyChangeEvent evt, List<ChannelTreeChannelItem> allChannelNodes,
            ChannelTreeNodeStateHandler nodeStateHandler, ChannelTreeView channelTree) {

        T signal = (T) evt.getNewValue();
        ChannelTreeChannelItem channelNode = null;
        List<StreamingFilter> filterList = new ArrayList<>();

        // Only the first channel whose index equals the signal's channel ID and whose type equals
        // this creator's type is used; with no match or no positions the returned list is empty.
        for (ChannelTreeChannelItem item : allChannelNodes) {
            if ((signal.getChannelID() == item.getLoggerChannel().getIndex()) &&
                    (item.getLoggerChannel().getChannelType().equals(type))) {
                channelNode = item;

                for (V position : signal.getPositionList()) {
                    StreamingFilter filter = createForPosition(position, item);

                    filter.setActive(true);

                    channelNode.addStreamingFilter(filter);
                    filterList.add(filter);
                }
                // Called once after all filters are added, so selection states and icons are
                // recomputed a single time.
                nodeStateHandler.onFilterAdded(channelNode);
                break;
            }
        }
        channelTree.expandNode(channelNode);

        return filterList;
    }

    protected abstract StreamingFilter createForPosition(V position, ChannelTreeChannelItem item);
}
