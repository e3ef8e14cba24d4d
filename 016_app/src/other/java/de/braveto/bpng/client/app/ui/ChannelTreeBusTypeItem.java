package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.ChanneTreelNodeMaster;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.explorer.view.CheckableNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * 
 * A bus type is a sort of node under the base node. It groups up a whole bus type, e.g. CAN or FlexRay. Under these
 * nodes, the actual channels are displayed as children.
 * 
 */
public class ChannelTreeBusTypeItem extends ChannelTreeBaseItem implements ChangeListener
{
    private final String busType;
    private final List<Channel> childrenChannels;
    public static final String CHANNEL_TREE_BUS_TYPE_NODE_CHECKED = "ChannelTreeBusTypeNodeSelected";
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final ChildFactoryChannel factory;

    /**
     * Returns a new instance of the item.
     * 
     * @param createChildren if <code>true</code>, channel nodes are created for underlying channels. Otherwise e.g. for
     *            online monitor and trace viewer, these nodes are not created.
     */
    public static ChannelTreeBusTypeItem getInstance(String busType, List<Channel> children,
            ChanneTreelNodeMaster master, PropertyChangeListener listener, final boolean createChildren)
    {
        //build parameter
        final ChildFactoryChannel factory = createSuperConstructorParameter(busType, children, master, createChildren);

        //invoke real containing class with parameter
        return new ChannelTreeBusTypeItem(busType, children, master, listener, factory);
    }

    /**
     * Creates the child factory for the item, or <code>null</code> if the item is a leaf.
     */
    private static ChildFactoryChannel createSuperConstructorParameter(String busType, List<Channel> children,
            ChanneTreelNodeMaster master, final boolean createChildren)
    {
        final ChanneTreelNodeMaster.ChannelTreeContext context = master.getChannelTreeContext();
        // Only the trace viewer and online monitor contexts may suppress child creation. In every
        // other context the factory is built even when createChildren is false.
        if(context == ChanneTreelNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER
                || context == ChanneTreelNodeMaster.ChannelTreeContext.CTC_ONLINEMONITOR)
        {
            if(createChildren == false)
            {
                return null;
            }
        }
        return new ChildFactoryChannel(busType, children, master);
    }

    /**
     * Creates the item.
     */
    private ChannelTreeBusTypeItem(String busType, List<Channel> children, ChanneTreelNodeMaster master,
            PropertyChangeListener listener, ChildFactoryChannel factory)
    {
        // A null factory makes the item a leaf, so no channel nodes exist beneath it.
        // Children.create with false builds the channel nodes synchronously on the calling thread.
        super(master, (factory == null) ? Children.LEAF : Children.create(factory, false));

        this.busType = busType;
        this.childrenChannels = children;
        this.factory = factory;

        if(!children.isEmpty())
        {
            // Only the first channel is observed. A change on it triggers a refresh of the whole
            // factory, which rebuilds every channel's display name and enabled state. Changes that
            // fire only on other channels reach this item only through that first channel.
            children.get(0).addChangeListener(this); //register as change listener (on one channel only)
        }
        if(listener != null)
        {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }

        this.setDisplayName(busType);
    }

    public String getBusTypeName()
    {
        return busType;
    }

    @Override
    public Image getIcon(int i)
    {
        return ImageGetter.getScaledImage("logger.png", 16, 16);
    }

    @Override
    public Image getOpenedIcon(int i)
    {
        return ImageGetter.getScaledImage("logger.png", 16, 16);
    }

    @Override
    public Action getPreferredAction()
    {
        return new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
            }
        };
    }

    @Override
    public boolean isEnabled()
    {
        if(master.getChannelTreeContext().equals(ChanneTreelNodeMaster.ChannelTreeContext.CTC_ONLINEMONITOR)
                || master.getChannelTreeContext().equals(ChanneTreelNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER))
        {
            // A leaf bus type in the trace viewer or online monitor has no channel children to
            // inspect. Without this early return the loop below would find nothing and report the
            // item as disabled.
            if(getChildren().equals(Children.LEAF))
            {
                return true; //no need to iterate if this is context and LEAF
            }
        }
        boolean atLeastOneChildEnabled = false;
        Children children = getChildren();
        // The item counts as enabled if at least one channel child is enabled. Children that are
        // not channel items are ignored. With no children at all the result is false.
        for(int ii = 0; ii < children.getNodesCount(); ii++)
        {
            Node node = children.getNodeAt(ii);
            if(node instanceof ChannelTreeChannelItem)
            {
                ChannelTreeChannelItem fileTreeChannelItem = (ChannelTreeChannelItem) node;
                if(fileTreeChannelItem.isEnabled())
                {
                    atLeastOneChildEnabled = true;
                    break;
                }
            }
        }

        return atLeastOneChildEnabled;
    }

    /**
     * Sets whether the node is selected. To overcome a disadvantage in Netbeans not propagating the non-expanded nodes:
     * it propagates the selection value to the children itself. However, the children which are not active channels are
     * not taken over.
     */
    @Override
    public void setSelected(Boolean bln)
    {
        super.setSelected(bln);
        // The event's new value is the Boolean passed in and its old value is this item. Listeners
        // receive the node through that slot, not a previous selection state.
        propertyChangeSupport.firePropertyChange(CHANNEL_TREE_BUS_TYPE_NODE_CHECKED, bln, this);

        //propagates the selection to its children
        Children children = getChildren();
        // Selection is pushed down explicitly because children of a collapsed node would not
        // otherwise receive it. Disabled channel children keep their current selection. Checkable
        // children that are not channel items are always updated.
        for(int ii = 0; ii < children.getNodesCount(); ii++)
        {
            Node node = children.getNodeAt(ii);
            boolean childEnabled = true;
            if(node instanceof ChannelTreeChannelItem)
            {
                ChannelTreeChannelItem channelTreeChannelItem = (ChannelTreeChannelItem) node;
                childEnabled = channelTreeChannelItem.isEnabled();
            }
            if(node instanceof CheckableNode)
            {
                if(childEnabled)
                {
                    CheckableNode checkableChildNode = (CheckableNode) node;
                    // The value passed down is the inherited selected field, which
                    // super.setSelected is relied on to have set from bln just above.
                    checkableChildNode.setSelected(selected);
                }
            }
        }
    }

    public List<Channel> getChildrenChannels()
    {
        return childrenChannels;
    }

    @Override
    public void stateChanged(final ChangeEvent changeEvent)
    {
        //on active changed -> refresh the child factory and hence enabled status
        if(factory != null)
        {
            factory.refresh();
        }
    }

    private static class ChildFactoryChannel extends ChildFactory<Integer>
    {
        private final List<ChannelTreeChannelItem> channelNodes; //child nodes

        /**
         * {@link Comparator} to order {@link ChannelTreeChannelItem items} ascending by index plus offset.
         */
        private class ItemCompare implements Comparator<ChannelTreeChannelItem>
        {
            @Override
            public int compare(ChannelTreeChannelItem c1, ChannelTreeChannelItem c2)
            {
                // The comparator never returns 0. Items with an equal index plus offset are
                // ordered by argument position, so their relative order is not stable. For
                // example, index 2 with offset 1 and index 1 with offset 2 both sum to 3.
                return (c1.getChannel().getIndex() + c1.getChannel().getOffset()) < (c2.getChannel().getIndex()
                        + c2.getChannel().getOffset()) ? -1 : 1;
            }
        }

        private ItemCompare itemComparator = new ItemCompare();

        /**
         * Creates the factory.
         */
        ChildFactoryChannel(String busType, List<Channel> children, ChanneTreelNodeMaster nodeMaster)
        {
            channelNodes = new ArrayList<>();
            if(children == null || children.isEmpty())
            {
                return;
            }
            for(Channel ch : children)
            {
                ChannelTreeChannelItem ctItem = new ChannelTreeChannelItem(ch, nodeMaster);
                channelNodes.add(ctItem);
            }
            // Channels of any bus type whose name contains MOST keep the order of the incoming
            // list. All other bus types are sorted by index plus offset.
            if(!busType.contains("MOST"))   //order all buses besides MOST
            {
                Collections.sort(channelNodes, itemComparator);
            }
        }

        /**
         * Refreshes the factory (including the item names)
         */
        public void refresh()
        {
            for(ChannelTreeChannelItem ch : channelNodes)
            {
                // Names are rebuilt before the refresh because the inactive-suffix in each name
                // depends on the channel's current enabled state.
                ch.assembleAndSetDisplayName();
            }
            refresh(true);
        }

        @Override
        protected boolean createKeys(List<Integer> toPopulate)
        {
            for(int ii = 0; ii < channelNodes.size(); ii++)
            {
                // Keys are positions in channelNodes, so the same node instances are handed back
                // on every refresh instead of new nodes being created.
                toPopulate.add(Integer.valueOf(ii));
            }
            return true;
        }

        @Override
        protected Node createNodeForKey(Integer key)
        {
            return channelNodes.get(key);
        }
    }
}
