/*
 * Builds one level of the Ethernet spy channel tree. Only decorators whose channel type is
 * CH_ETH_SPY are kept. Channels that belong to a spy group are gathered under one
 * ChannelTreeSpyGroupItem per group, and the rest appear directly as ChannelTreeChannelItem nodes.
 * Groups and loose channels are identified by their toString() text, which serves both as the
 * NetBeans key and as the key into the two node maps. Loose channels come first, by final ID,
 * followed by groups by index.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.EthernetSpyLoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.nodes.Node;

public class ChildFactorySpyGroup extends ChildFactoryBase<String> {

    private final List<SpyGroupInfo> spyGroups;
    private final Map<String, ChannelTreeSpyGroupItem> spyGroupNodes;

    private final List<LoggerChannelDecorator<EthernetSpyLoggerChannel>> singleChannelList;
    /**
     * Keys are decorator toString() text, so that text must differ between channels, and from
     * group keys, for each key to reach its own node.
     */
    private final Map<String, ChannelTreeChannelItem<LoggerChannelDecorator<EthernetSpyLoggerChannel>>> singleChannels = new HashMap<>();

    static ChildFactorySpyGroup createInstance(List<? extends LoggerChannelDecorator> children,
                                               ChannelTreeNodeMaster nodeMaster) {
        return new ChildFactorySpyGroup(filterEthernetSpyLoggerChannelDecoratorList(children), nodeMaster);
    }

    private ChildFactorySpyGroup(List<LoggerChannelDecorator<EthernetSpyLoggerChannel>> children,
                                 ChannelTreeNodeMaster nodeMaster) {
        singleChannelList = new ArrayList<>();
        spyGroups = new ArrayList<>();
        spyGroupNodes = new HashMap<>();

        if (children == null || children.isEmpty()) {
            return;
        }

        // Groups are matched by SpyGroupInfo.toString(), so infos with equal text merge into one
        // group. The first instance seen is the one kept in spyGroups.
        Map<String, List<LoggerChannelDecorator<EthernetSpyLoggerChannel>>> spyGroupChannelMap = new HashMap<>();

        for (LoggerChannelDecorator<EthernetSpyLoggerChannel> ch : children) {
            if (ch.getLoggerChannel().hasSpyGroup()) {
                SpyGroupInfo spyGroup = ch.getLoggerChannel().getSpyGroupInfo();
                if (!spyGroupChannelMap.containsKey(spyGroup.toString())) {
                    spyGroups.add(spyGroup);
                    spyGroupChannelMap.put(spyGroup.toString(), new ArrayList<>());
                }
                spyGroupChannelMap.get(spyGroup.toString()).add(ch);
            } else {
                singleChannelList.add(ch);
                singleChannels.put(ch.toString(),
                        ChannelTreeChannelItem.createInstance(ch, nodeMaster));
            }
        }

        // Sort channels and spy groups
        singleChannelList.sort((c1, c2) -> Integer.compare(c1.getLoggerChannel().getFinalID(),
                c2.getLoggerChannel().getFinalID()));
        // Groups are ordered by their index value, for example indices 3, 1, 2 become 1, 2, 3.
        spyGroups.sort((o1, o2) -> Integer.compare(o1.getIndex(), o2.getIndex()));

        // Create nodes for spy groups
        for (SpyGroupInfo group : spyGroups) {
            // Each group list received at least one channel when it was created, which
            // ChannelTreeSpyGroupItem.createInstance needs for its get(0).
            spyGroupNodes.put(group.toString(),
                    ChannelTreeSpyGroupItem.createInstance(spyGroupChannelMap.get(group.toString()), nodeMaster));
        }
    }

    @Override
    protected boolean createKeys(List toPopulate) {
        // Loose channels are listed before groups, each in the order sorted by the constructor.
        singleChannelList.forEach(t -> toPopulate.add(t.toString()));
        spyGroups.forEach(t -> toPopulate.add(t.toString()));
        return true;
    }

    @Override
    protected Node createNodeForKey(String key) {
        Node n;
        // Group keys are checked first, so a group key equal to a channel key resolves to the
        // group.
        if (spyGroupNodes.containsKey(key)) {
            n = spyGroupNodes.get(key);
        } else if (singleChannels.containsKey(key)) {
            n = singleChannels.get(key);
        } else {
            // Should never happen
            n = null;
        }
        return n;
    }

    /**
     * The list passed to createInstance must not be null, since it is streamed here before the
     * constructor's null check. The cast to the Ethernet spy decorator type is unchecked and
     * relies on the preceding channel-type filter.
     */
    private static List<LoggerChannelDecorator<EthernetSpyLoggerChannel>> filterEthernetSpyLoggerChannelDecoratorList(
            List<? extends LoggerChannelDecorator> children) {
        List<LoggerChannelDecorator<EthernetSpyLoggerChannel>> retVal = new ArrayList<>();
        children.stream()
                .filter(t -> ((LoggerChannelDecorator)t).getLoggerChannel().getChannelType().equals(ChannelType.CH_ETH_SPY))
                .forEach(t -> retVal.add((LoggerChannelDecorator<EthernetSpyLoggerChannel>) t));
        return retVal;
    }
}
