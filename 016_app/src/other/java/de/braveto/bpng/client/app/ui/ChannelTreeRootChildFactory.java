package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.ChanneTreelNodeMaster;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * The {@link ChannelTreeRootChildFactory} is the {@link org.openide.nodes.ChildFactory} for the topmost (hidden) root
 * node.
 * 
 * Each bus type creates one child node at this root level.
 * 
 */
public class ChannelTreeRootChildFactory extends ChildFactory<String>
{
    private final List<ChannelTreeBusTypeItem> busTypes;
    private final List<String> busTypeNames;
    private final Map<String, List<Channel>> channelsMap;

    /**
     * Orders bus type items alphabetically by name, ignoring case.
     */
    private class ItemCompare implements Comparator<ChannelTreeBusTypeItem>
    {
        @Override
        public int compare(final ChannelTreeBusTypeItem t1, final ChannelTreeBusTypeItem t2)
        {
            return t1.getBusTypeName().compareToIgnoreCase(t2.getBusTypeName());
        }
    }

    private final ItemCompare comparator = new ItemCompare();

    /**
     * Creates the root child factory for the items.
     */
    public ChannelTreeRootChildFactory(List<? extends Channel> channels, ChanneTreelNodeMaster master,
            PropertyChangeListener listener)
    {
        channelsMap = createChannelsMap(channels);
        busTypeNames = getBusTypeNames(channels);
        busTypes = createBusTypes(master, listener);
    }

    private List<ChannelTreeBusTypeItem> createBusTypes(ChanneTreelNodeMaster master, PropertyChangeListener listener)
    {
        List<ChannelTreeBusTypeItem> result = new ArrayList<>();

        // HashMap iteration order is arbitrary, so the list is sorted afterwards to give a stable
        // alphabetical order.
        for(String key : channelsMap.keySet())
        {
            List<Channel> children = channelsMap.get(key);
            if(!children.isEmpty())
            {
                result.add(ChannelTreeBusTypeItem.getInstance(key, children, master, listener,
                        hasSeveralChannelsInBusTypeGroup(children.get(0).getType())));
            }
        }
        Collections.sort(result, comparator);
        return result;
    }

    /**
     * Fetches the bus names of all channels.
     */
    private List<String> getBusTypeNames(List<? extends Channel> channels)
    {
        List<String> busTypesNames = new ArrayList<>();
        String type;
        for(Channel c : channels)
        {
            type = c.getBusTypeName();
            if(c.getType() == ChannelType.CH_UNDEFINED)
            {
                type = NbBundle.getMessage(ChannelTreeRootChildFactory.class, "General.name.text");
            }
            if(!busTypesNames.contains(type))
            {
                // This list holds bus type names in order of first appearance. Undefined
                // channels are mapped to the general name.
                busTypesNames.add(type);
            }
        }
        return busTypesNames;
    }

    /**
     * Sets up the map for storing channels with the appropriate bus type as key.
     */
    private Map<String, List<Channel>> createChannelsMap(List<? extends Channel> channels)
    {
        Map<String, List<Channel>> map = new HashMap<>();

        String type;
        for(Channel c : channels)
        {
            type = c.getBusTypeName();
            if(c.getType() == ChannelType.CH_UNDEFINED)
            {
                // Undefined channels are grouped under a localized general name instead of their
                // own bus type name.
                type = NbBundle.getMessage(ChannelTreeRootChildFactory.class, "General.name.text");
            }

            if(!map.containsKey(type))
            {
                map.put(type, new ArrayList<Channel>());
            }
            map.get(type).add(c);
        }
        return map;
    }

    @Override
    protected boolean createKeys(List<String> toPopulate)
    {
        for(String name : busTypeNames)
        {
            toPopulate.add(name);
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(String key)
    {
        // The item is looked up by its bus type name, independent of the order of busTypes.
        for(ChannelTreeBusTypeItem item : busTypes)
        {
            if(item.getBusTypeName().equals(key))
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Refreshes the factory and children enable status.
     */
    public void refresh()
    {
        refresh(true);
    }

    /**
     * Returns <code>true</code>, unless the type is undefined or a pseudo channel container.
     */
    private boolean hasSeveralChannelsInBusTypeGroup(ChannelType type)
    {
        return (type != ChannelType.CH_UNDEFINED && type != ChannelType.PSEUDO_CH_CONTAINER);
    }
}
