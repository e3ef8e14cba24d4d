/*
 * Node for a single logger channel in the channel tree, wrapping the decorator whose channel it
 * shows. Its icons and display name depend on the master's tree context and on whether the master
 * enables the channel. Streaming filters on the channel become child nodes: the first filter
 * creates a filter child factory and turns the leaf into a folder, and removing the last one turns
 * it back into a leaf with the default icons. updateIconAccordingToChildren shows a filter icon
 * while at least one filter is active.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.InstanceContent;

public class ChannelTreeChannelItem<T extends LoggerChannelDecorator> extends ChannelTreeBaseItem {

    /**
     * Decorator of the shown channel. Its logger channel is read for the name, for activation and
     * for the data check.
     */
    private final T channelDecorator;
    private Image enabledIcon;
    private Image disabledIcon;
    /**
     * Null while the channel has no streaming filters. It is set by the first addStreamingFilter
     * and cleared when the last filter is removed.
     */
    private ChannelStreamingFilterChildFactory filterFactory;

    static ChannelTreeChannelItem createInstance(LoggerChannelDecorator decorator,
                                                 ChannelTreeNodeMaster nodeMaster) {
        // The lookup holds the decorator and its logger channel from the start, and the
        // constructor adds the node itself.
        return new ChannelTreeChannelItem(decorator, nodeMaster, createInstanceContent(decorator));
    }

    private static InstanceContent createInstanceContent(LoggerChannelDecorator decorator) {
        InstanceContent content = new InstanceContent();
        content.add(decorator);
        content.add(decorator.getLoggerChannel());

        return content;
    }

    private ChannelTreeChannelItem(T channelDecorator, ChannelTreeNodeMaster master, InstanceContent content) {
        super(master, Children.LEAF, content);
        // Lets the parent folder's getChildNodes find this node as a ChannelTreeBaseItem through
        // its lookup.
        content.add(this);

        this.channelDecorator = channelDecorator;
        setDefaultIcons();
        assembleAndSetDisplayName();
    }

    private void setDefaultIcons() {
        // Conversion and the online monitor use arrow icons, and the trace viewer uses a blank 2x2
        // image. In any other context both icons keep their previous values, which are null for a
        // new node.
        if (master.getChannelTreeContext() == ChannelTreeNodeMaster.ChannelTreeContext.CTC_CONVERSION ||
                master.getChannelTreeContext().equals(ChannelTreeNodeMaster.ChannelTreeContext.CTC_ONLINEMONITOR)) {
            disabledIcon = ImageGetter.getImage("myarrow_disabled.png");
            enabledIcon = ImageGetter.getImage("myarrow.png");
        } else if (master.getChannelTreeContext().equals(ChannelTreeNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER)) {
            disabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
            enabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
        }
    }

    public void setFilterIcons() {
        setIcons(ImageGetter.getScaledImage("filter.png", 16, 16),
                ImageGetter.getScaledImage("filter.png", 16, 16));
    }

    public T getChannelDecorator() {
        return channelDecorator;
    }

    public LoggerChannel getLoggerChannel() {
        return channelDecorator.getLoggerChannel();
    }

    public final void assembleAndSetDisplayName() {
        // The name is computed only here, and the inactive suffix is added only in the online
        // monitor and trace viewer. After the enabled state changes, the stored name stays
        // unchanged until this method is called again.
        String displayName = channelDecorator.getLoggerChannel().getDisplayLabel(false, true);
        if (((master.getChannelTreeContext() == ChannelTreeNodeMaster.ChannelTreeContext.CTC_ONLINEMONITOR) || (master.getChannelTreeContext() == ChannelTreeNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER)) && !isEnabled()) {
            displayName += NbBundle.getMessage(ChannelTreeChannelItem.class, "ChannelTreeChannelItem.inactiveChannelName.suffix");
        }
        setDisplayName(displayName);
    }

    @Override
    public Image getIcon(int type) {
        // The icon is picked only by the master's enabled decision.
        if (isEnabled()) {
            return enabledIcon;
        } else {
            return disabledIcon;
        }
    }

    @Override
    public Image getOpenedIcon(int type) {
        // Same choice as getIcon, so the open and closed states look alike.
        if (isEnabled()) {
            return enabledIcon;
        } else {
            return disabledIcon;
        }
    }

    @Override
    public Action getPreferredAction() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The node's default action passes the logger channel to the master.
                master.channelActivated(channelDecorator.getLoggerChannel());
            }
        };
    }

    @Override
    public boolean isEnabled() {
        return master.isChannelNodeEnabled(channelDecorator);
    }

    public boolean shouldItemBeExpanded() {

        // In conversion, the node expands only when the master reports data for the channel. Every
        // other context always expands.
        if (master.getChannelTreeContext() == ChannelTreeNodeMaster.ChannelTreeContext.CTC_CONVERSION) {
            return master.isDataAvailableForChannel(channelDecorator.getLoggerChannel());
        } else {
            return true;
        }
    }

    public void setIcons(Image enabled, Image disabled) {
        this.enabledIcon = enabled;
        this.disabledIcon = disabled;
    }


    public void addStreamingFilter(StreamingFilter filter) {
        // An active filter also marks the logger channel selected. ChannelTreeFilterItem.isEnabled
        // needs this flag for the filter node to be enabled.
        if (filter.isActive()) {
            this.channelDecorator.getLoggerChannel().setSelected(true);
        }
        // The first filter replaces the leaf children with a factory that already holds it, so it
        // is listed when the tree asks for keys. Later filters need the explicit refresh to
        // appear.
        if (filterFactory == null) {
            filterFactory = new ChannelStreamingFilterChildFactory(master);
            filterFactory.addFilter(filter);
            setChildren(Children.create(filterFactory, false));
        } else {
            filterFactory.addFilter(filter);
            filterFactory.refreshChildren();
        }
    }

    public void removeStreamingFilter(StreamingFilter filter) {
        if (filterFactory != null) {
            filterFactory.removeFilter(filter);
            // When the last filter is gone, the node becomes a leaf again, drops the factory, and
            // restores and repaints the default icons. A later filter then starts a fresh factory.
            if (filterFactory.getNumFilters()== 0) {
                setChildren(Children.LEAF);
                filterFactory = null;
                setDefaultIcons();
                updateNodeView();
            }
        }
    }

    public List<StreamingFilter> getStreamingFilters() {
        if (filterFactory == null) {
            // Without a factory an empty immutable list is returned instead of null.
            return Collections.emptyList();
        }
        return filterFactory.getFilters();
    }

    public void refreshChildren() {
        if (filterFactory != null) {
            filterFactory.refreshChildren();
        }
    }

    public void updateIconAccordingToChildren() {
        List<StreamingFilter> streamingFilters = getStreamingFilters();
        // The filter icon is shown while at least one filter is active. With no filters, or none
        // active, the context's default icons return: two filters with one active give the filter
        // icon, and two inactive filters give the default icons.
        if (streamingFilters == null || getStreamingFilters().isEmpty()) {
            setDefaultIcons();
        } else {
            boolean oneActive = false;
            for (StreamingFilter filter : streamingFilters) {
                if (filter.isActive()) {
                    oneActive = true;
                    break;
                }
            }
            if (oneActive) {
                setFilterIcons();
            } else {
                setDefaultIcons();
            }
        }
        // Repaints in every case, since the icons may have changed.
        updateNodeView();
    }



}
