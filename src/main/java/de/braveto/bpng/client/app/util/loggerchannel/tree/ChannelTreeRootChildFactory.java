/*
 * Builds the top level of the logger channel tree, one bus type folder per bus type name. The
 * constructor groups the decorators by their channel's bus type name, collecting undefined
 * channels under a localised general name. It records the names in first-seen order and builds
 * every folder node up front. The tree asks for keys in that first-seen order, and
 * createNodeForKey hands back the prebuilt folder for each name, so refreshes reuse the same node
 * objects.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class ChannelTreeRootChildFactory<T extends LoggerChannelDecorator> extends ChildFactory<String> {

    /**
     * Folder nodes, sorted case-insensitively by name.
     */
    private final List<ChannelTreeBusTypeItem> busTypes;
    /**
     * Names keep the order in which they first occur in the input list, and this order, not the
     * sorted one, sets the order of the tree's keys.
     */
    private final List<String> busTypeNames;    //Concerning bus see busTypes... CAN, LIN, MOST, etc.
    /**
     * Decorators per bus type name. Each list holds at least one entry, since a key is only
     * created together with a decorator.
     */
    private final Map<String, List<T>> channelDecoratorsMap;

    public ChannelTreeRootChildFactory(List<T> channelDecoratorsList,
                                       ChannelTreeNodeMaster master,
                                       PropertyChangeListener listener) {
        // The map must be built before createBusTypes, which reads it.
        channelDecoratorsMap = createChannelsMap(channelDecoratorsList);
        busTypeNames = getBusTypeNames(channelDecoratorsList);
        busTypes = createBusTypes(master, listener);
    }

    private List<ChannelTreeBusTypeItem> createBusTypes(ChannelTreeNodeMaster master,
                                                        PropertyChangeListener listener ) {
        List<ChannelTreeBusTypeItem> result = new ArrayList<>();
        for(String key : channelDecoratorsMap.keySet()) {
            List<T> children = channelDecoratorsMap.get(key);
            if (!children.isEmpty()) {
                // The first decorator's channel type decides whether the folder gets a per-channel
                // level. A group of undefined channels or container pseudo channels gets none.
                result.add(ChannelTreeBusTypeItem.getInstanceForDecorators(key,
                        children,
                        master,
                        listener,
                        hasSeveralChannelsInBusTypeGroup(children.get(0).getLoggerChannel().getChannelType())));

            }
        }
        // Sorting here does not change the order shown in the tree, which follows busTypeNames.
        result.sort((t1, t2) -> t1.getBusTypeName().compareToIgnoreCase(t2.getBusTypeName()));
        return result;
    }

    private List<String> getBusTypeNames(List<T> channelDecoratorsList) {
        List<String> busTypesNames = new ArrayList<>();
        for (T c : channelDecoratorsList) {
            String type = c.getLoggerChannel().getBusTypeName();
            // Undefined channels take the localised general name, the same rule as in
            // createChannelsMap, so these names match the map keys.
            if (c.getLoggerChannel().getChannelType() == ChannelType.CH_UNDEFINED)
                type = NbBundle.getMessage(ChannelTreeRootChildFactory.class, "General.name.text");
            // Only the first occurrence is kept, so bus types A, B, A give the names [A, B].
            if (!busTypesNames.contains(type)) {
                busTypesNames.add(type);
            }
        }
        return busTypesNames;
    }


    private Map<String, List<T>> createChannelsMap(List<T> channelDecoratorsList) {

        Map<String, List<T>> map = new HashMap<>();

        for (T channelDecorator : channelDecoratorsList) {
            String type = channelDecorator.getLoggerChannel().getBusTypeName();
            if (channelDecorator.getLoggerChannel().getChannelType() == ChannelType.CH_UNDEFINED)
                type = NbBundle.getMessage(ChannelTreeRootChildFactory.class, "General.name.text");

            // The list is created the first time a type is seen, so A, B, A gives A two decorators
            // and B one.
            if (!map.containsKey(type)) {
                map.put(type, new ArrayList<>());
            }

            map.get(type).add(channelDecorator);
        }

        return map;
    }

    @Override
    protected boolean createKeys(List<String> toPopulate) {

        for (String name : busTypeNames) {
            toPopulate.add(name);
        }

        // Returning true marks the key list as complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(String key) {
        // busTypes is sorted by name, so it is not aligned with busTypeNames
        for (ChannelTreeBusTypeItem busType : busTypes) {
            // The prebuilt folder is returned rather than a new node, so each refresh yields the
            // same object with its existing children and listener.
            if (busType.getBusTypeName().equals(key)) {
                return busType;
            }
        }
        // Reached when no folder name matches the key; it falls back on the position in
        // busTypeNames.
        return busTypes.get(busTypeNames.indexOf(key));
    }

    public void refresh() {
        // Recomputes the keys at once.
        refresh(true);
    }

    /**
     * Undefined (general) channels and container pseudo channels are represented by a bustype without sub channel levels
     *
     * @param type Channel type
     * @return true if several channels per bustype (folder in tree) should be shown, false if not
     */
    private boolean hasSeveralChannelsInBusTypeGroup(ChannelType type) {
        // The result is passed to the bus type folder as its createChildren flag.
        return type != ChannelType.CH_UNDEFINED && type != ChannelType.PSEUDO_CH_CONTAINER;
    }
}
