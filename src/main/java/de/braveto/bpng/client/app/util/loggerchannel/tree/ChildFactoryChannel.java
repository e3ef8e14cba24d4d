/*
 * Supplies channel nodes as the children of a tree node. The constructor wraps each decorator in a
 * ChannelTreeChannelItem once and, for bus types other than MOST, USB and GPS, orders them by
 * final ID. The keys are only list positions, mapped back to these prebuilt nodes. refresh
 * re-assembles every display name before recomputing keys.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

public class ChildFactoryChannel<T extends LoggerChannelDecorator> extends ChildFactoryBase<Integer> {

    public static ChildFactoryChannel createInstance(String busType,
                                                      List<? extends LoggerChannelDecorator> children,
                                                      ChannelTreeNodeMaster nodeMaster,
                                                      boolean createChildren) {
        ChannelTreeNodeMaster.ChannelTreeContext context = nodeMaster.getChannelTreeContext();
        // Returns null in the Trace Viewer and Online Monitor contexts when no children are
        // wanted; callers such as ChannelTreeSpyGroupItem then use Children.LEAF. Every other case
        // gets a factory.
        if ((context == ChannelTreeNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER
                || context == ChannelTreeNodeMaster.ChannelTreeContext.CTC_ONLINEMONITOR)
                && createChildren == false) {
                // no more children below - leaf instead
                return null;
        } else {
            ChildFactoryChannel res = new ChildFactoryChannel(busType, children, nodeMaster);
            return res;
        }
    }


    private final List<ChannelTreeChannelItem> channelNodes;

    public ChildFactoryChannel(String busType,
                               List<T> children,
                               ChannelTreeNodeMaster nodeMaster) {
        channelNodes = new ArrayList<>();

        // A null or empty list yields a factory with no keys, and busType is not read in that
        // case.
        if (children == null || children.isEmpty()) {
            return;
        }

        for (T ch : children) {
            ChannelTreeChannelItem ctItem = ChannelTreeChannelItem.createInstance(ch, nodeMaster);
            channelNodes.add(ctItem);
        }

        // This is a substring test. For example, a bus type name containing "USB" keeps the input
        // order, while any other name is sorted by ascending final ID.
        if (!busType.contains("MOST")
                && !busType.contains("USB")
                && !busType.contains("GPS")) {
            // Not for MOST, USB and GPS
            channelNodes.sort((c1, c2) -> Integer.compare(c1.getLoggerChannel().getFinalID(),
                    c2.getLoggerChannel().getFinalID()));
        }
    }

    @Override
    public void refresh() {
        for (ChannelTreeChannelItem ch : channelNodes) {
            ch.assembleAndSetDisplayName();
        }
        super.refresh();
    }

    @Override
    protected boolean createKeys(List toPopulate) {
        for (int i = 0; i < channelNodes.size(); ++i) {
            toPopulate.add(i);
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(Integer key) {
        // Keys only come from createKeys, so they are always valid indices.
        Node n = channelNodes.get(key);
        return n;
    }

}
