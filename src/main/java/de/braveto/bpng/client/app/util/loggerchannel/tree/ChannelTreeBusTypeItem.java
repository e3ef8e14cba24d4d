/*
 * Folder node in the logger channel tree that groups the channel decorators of one bus type. The
 * static factory method picks the child factory from the first child's channel type. It also fills
 * a lookup with every decorator and its logger channel, and the constructor adds the node itself.
 * The folder counts as enabled when any child is, and checking it notifies the optional listener
 * and passes the new state down to each enabled child.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.lookup.InstanceContent;

public class ChannelTreeBusTypeItem<T extends LoggerChannelDecorator> extends ChannelTreeBaseItem  {

    /**
     * Property name of the event fired when this folder is checked or unchecked.
     */
    public static final String CHANNEL_TREE_BUS_TYPE_NODE_CHECKED = "ChannelTreeBusTypeNodeSelected";

    private final String busType;
    private final List<T> childrenChannels;
    private final transient PropertyChangeSupport propertyChangeSupport
            = new PropertyChangeSupport(this);

    public static ChannelTreeBusTypeItem getInstanceForDecorators(String busType,
                                                                        List<? extends LoggerChannelDecorator> children,
                                                                        ChannelTreeNodeMaster master,
                                                                        PropertyChangeListener listener,
                                                                        boolean createChildren) {
        // The first child's channel type decides for the whole list. Ethernet spy channels get a
        // spy group factory and every other type gets a per-channel factory; an empty list also
        // takes the second path.
        if (!children.isEmpty() && children.get(0).getLoggerChannel().getChannelType().equals(ChannelType.CH_ETH_SPY)) {
            return new ChannelTreeBusTypeItem(busType,
                    children,
                    master,
                    listener,
                    ChildFactorySpyGroup.createInstance(children, master),
                    createInstanceContent(children));
        }
        return new ChannelTreeBusTypeItem(busType,
                children,
                master,
                listener,
                ChildFactoryChannel.createInstance(busType, children, master, createChildren),
                createInstanceContent(children));
    }

    private ChannelTreeBusTypeItem(String busType,
                                   List<T> children,
                                   ChannelTreeNodeMaster master,
                                   PropertyChangeListener listener,
                                   ChildFactoryBase factory,
                                   InstanceContent content) {
        // A null factory gives a leaf node with no children to expand.
        super(master, factory == null ? Children.LEAF : Children.create(factory, false), content);
        // Adding the node to its own lookup lets the parent's getChildNodes find it as a
        // ChannelTreeBaseItem.
        content.add(this);
        this.busType = busType;
        this.childrenChannels = children;

        // The listener is optional. Without it the checked event still fires but reaches no
        // listener, since the support object is private.
        if (listener != null) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
        setDisplayName(busType);
    }

    /**
     * Each decorator and its logger channel go into the lookup, so getAllLoggerChannels on this
     * folder returns the channels of the whole group.
     */
    private static InstanceContent createInstanceContent(List<? extends LoggerChannelDecorator> children) {
        InstanceContent content = new InstanceContent();
        for (LoggerChannelDecorator decorator : children) {
            content.add(decorator);
            content.add(decorator.getLoggerChannel());
        }
        return content;
    }

    public String getBusTypeName() {
        return busType;
    }

    @Override
    public Image getIcon(int type) {
        // The same 16x16 logger image is used whether the folder is open or closed.
        return ImageGetter.getScaledImage("logger.png",16,16);
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageGetter.getScaledImage("logger.png",16,16);
    }

    @Override
    public Action getPreferredAction() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        };
    }

    @Override
    public boolean isEnabled() {
        // In the online monitor and trace viewer, a folder without a child level counts as enabled
        // itself, since there are no children to ask.
        if ((master.getChannelTreeContext().equals(ChannelTreeNodeMaster.ChannelTreeContext.CTC_ONLINEMONITOR) || master.getChannelTreeContext().equals(ChannelTreeNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER))
                && getChildren().equals(Children.LEAF)) {
            return  true;
        }
        // Otherwise the folder is enabled as soon as one child is. With no enabled children it is
        // disabled.
        for (ChannelTreeBaseItem child : getChildNodes()) {
            if (child.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelected(Boolean select) {
        // The base call stores the flag and repaints before listeners hear of it. Listeners
        // receive the checked state as the old value and this node as the new value.
        super.setSelected(select);
        propertyChangeSupport.firePropertyChange(CHANNEL_TREE_BUS_TYPE_NODE_CHECKED, select, this);
        for (ChannelTreeBaseItem child : getChildNodes()) {
            if (child.isEnabled()) {
                // Only enabled children take the new state, so disabled channels keep their
                // previous check.
                child.setSelected(selected);
            }
        }
    }

    public List<T> getChildrenChannels() {
        return childrenChannels;
    }


}
