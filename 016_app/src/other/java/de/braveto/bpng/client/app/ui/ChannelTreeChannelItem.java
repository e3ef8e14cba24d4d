/*
 * Backs one channel node in the channel tree, building its name, icons and enabled state from the
 * channel and the ChanneTreelNodeMaster's tree context. The item starts as a leaf and can later
 * get children: either a fixed no-streaming child factory, or a streaming filter factory that
 * grows and shrinks as filters are added and removed. Once no filters are left, the item becomes a
 * leaf again and its icons are reset. Enabled state, activation and data availability are all
 * delegated to the master.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.ChanneTreelNodeMaster;
import de.braveto.bpng.client.app.util.ChanneTreelNodeMaster.ChannelTreeContext;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * The class {@link ChannelTreeChannelItem} is a {@link ChannelTreeBaseItem} which is used for underlying channel nodes
 * (children of {@link ChannelTreeBusTypeItem} items).
 * 
 */
public class ChannelTreeChannelItem extends ChannelTreeBaseItem
{
    private final Channel channel;
    private Image enabledIcon;
    private Image disabledIcon;
    private final InstanceContent content;
    private ChannelStreamingFilterChildFactory filterFactory;
    private ChannelTPENoStreamingChildFactory tpeNoStreamingFactory;

    /**
     * Creates the item.
     */
    public ChannelTreeChannelItem(Channel c, ChanneTreelNodeMaster nodeMaster)
    {
        // The InstanceContent is passed through a second constructor so the same object can feed
        // the lookup in the super call and also be stored in a field.
        this(c, nodeMaster, new InstanceContent());
    }

    /**
     * Creates the item (private constructor for chaining)
     */
    private ChannelTreeChannelItem(Channel c, ChanneTreelNodeMaster nodeMaster, InstanceContent ic)
    {
        super(nodeMaster, Children.LEAF, new AbstractLookup(ic));
        content = ic;
        // Puts the item into its own lookup, so code that searches the lookup finds this node.
        content.add(this);
        channel = c;
        setDefaultIcons();
        assembleAndSetDisplayName();
    }

    /**
     * Sets default item icons.
     */
    private void setDefaultIcons()
    {
        // In conversion and online monitor contexts the icons show an arrow, and in the trace
        // viewer an empty image. In any other context both fields keep their previous values,
        // which are null for a new item.
        if(master.getChannelTreeContext() == ChannelTreeContext.CTC_CONVERSION
                || master.getChannelTreeContext().equals(ChannelTreeContext.CTC_ONLINEMONITOR))
        {
            disabledIcon = ImageGetter.getImage("myarrow_disabled.png");
            enabledIcon = ImageGetter.getImage("myarrow.png");
        }
        else if(master.getChannelTreeContext().equals(ChannelTreeContext.CTC_TRACEVIEWER))
        {
            disabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
            enabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
        }
    }

    /**
     * Sets filter the item icons.
     */
    public void setFilterIcons()
    {
        setIcons(ImageGetter.getScaledImage("filter.png", 16, 16), ImageGetter.getScaledImage("filter.png", 16, 16));
    }

    public Channel getChannel()
    {
        return channel;
    }

    /**
     * Sets the item's name.
     */
    public final void assembleAndSetDisplayName()
    {
        // Called from the constructor, and again by the bus type item's factory refresh when a
        // channel's active state changes, so the inactive suffix follows the current state.
        String displayName = channel.getDisplayLabel(false);

        if(master.getChannelTreeContext() == ChannelTreeContext.CTC_ONLINEMONITOR
                || master.getChannelTreeContext() == ChannelTreeContext.CTC_TRACEVIEWER)
        {
            // The suffix is added only in online monitor and trace viewer contexts, and only while
            // the master reports the channel node as disabled.
            if(isEnabled() == false)
            {
                displayName = displayName
                        + NbBundle.getMessage(ChannelTreeChannelItem.class,
                                "ChannelTreeChannelItem.inactiveChannelName.suffix");
            }
        }
        setDisplayName(displayName);
    }

    @Override
    public Image getIcon(final int i)
    {
        if(isEnabled())
        {
            return enabledIcon;
        }
        else
        {
            return disabledIcon;
        }
    }

    @Override
    public Image getOpenedIcon(final int i)
    {
        if(isEnabled())
        {
            return enabledIcon;
        }
        else
        {
            return disabledIcon;
        }
    }

    @Override
    public Action getPreferredAction()
    {
        return new AbstractAction()
        {
            public void actionPerformed(final ActionEvent e)
            {
                // Double-click or default action hands the channel to the master.
                master.channelActivated(channel);
            }
        };
    }

    @Override
    public boolean isEnabled()
    {
        return master.isChannelNodeEnabled(channel);
    }

    public boolean shouldItemBeExpanded()
    {
        // Only the conversion context asks the master whether data exists for the channel. Every
        // other context always expands.
        if(master.getChannelTreeContext() == ChannelTreeContext.CTC_CONVERSION)
        {
            return master.isDataAvailableForChannel(channel);
        }
        else
        {
            return true;
        }
    }
    public void setIcons(Image enabled, Image disabled)
    {
        enabledIcon = enabled;
        disabledIcon = disabled;
    }
    public void setTPENoStreaming()
    {
        // Replaces any current children with the fixed no-streaming factory. From then on
        // addStreamingFilter does nothing.
        tpeNoStreamingFactory = new ChannelTPENoStreamingChildFactory();
        setChildren(Children.create(tpeNoStreamingFactory, false));
    }

    public void addStreamingFilter(StreamingFilter filter)
    {
        if(tpeNoStreamingFactory != null)
        {
            return; //can not work when static no streaming child is set
        }
        // An active filter also marks the channel as selected. An inactive filter leaves the
        // selection unchanged.
        if(filter.isActive())
        {
            channel.setSelected(true);
        }
        // The first filter creates the factory and turns the leaf into a parent. Later filters
        // only extend the existing factory and refresh its nodes.
        if(filterFactory == null)
        {
            filterFactory = new ChannelStreamingFilterChildFactory(master);
            filterFactory.addFilter(filter);
            setChildren(Children.create(filterFactory, false));
        }
        else
        {
            filterFactory.addFilter(filter);
            filterFactory.refreshChildren();
        }
    }

    public void removeStreamingFilter(StreamingFilter filter)
    {
        if(filterFactory != null)
        {
            filterFactory.removeFilter(filter);
            if(filterFactory.getNumFilters() == 0)
            {
                //no more filters left -> item can be leaf again
                setChildren(Children.LEAF);
                // Clearing the factory means the next added filter starts a fresh one.
                filterFactory = null;
                setDefaultIcons();
                updateNodeView();
            }
        }
    }

    public List<StreamingFilter> getStreamingFilters()
    {
        if(filterFactory == null)
        {
            // Returns null rather than an empty list when no filter was ever added or all were
            // removed, so callers must check for null.
            return null;
        }
        return filterFactory.getFilters();
    }

    public void refreshChildren()
    {
        if(filterFactory != null)
        {
            filterFactory.refreshChildren();
        }
    }

    /**
     * Updates the icon according to set filter settings. That is, if any filter exists and is active.
     */
    public void updateIconAccordingToChildren()
    {
        List<StreamingFilter> streamingFilters = getStreamingFilters();
        if(streamingFilters == null || getStreamingFilters().isEmpty())
        {
            setDefaultIcons();
        }
        else
        {
            // For example, with two filters where only the second is active, the loop stops at the
            // second and the filter icon is used. If both are inactive, the default icons are
            // restored.
            boolean oneActive = false;
            for(StreamingFilter filter : streamingFilters)
            {
                if(filter.isActive())
                {
                    oneActive = true;
                    break;
                }
            }

            if(oneActive)
            {
                setFilterIcons();
            }
            else
            {
                setDefaultIcons();
            }
        }
        updateNodeView();
    }
}
