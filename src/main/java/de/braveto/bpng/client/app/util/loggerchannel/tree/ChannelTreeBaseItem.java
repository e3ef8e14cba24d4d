/*
 * Common base for the nodes of the logger channel tree, built on the NetBeans AbstractNode with a
 * check box. Each node keeps the master, which supplies the tree context, per-node actions and the
 * enabled decisions; subclasses define isEnabled. Selecting a node stores the flag and fires icon
 * and name change events so the view repaints, and a parent can derive its flag from its children.
 * Subclasses that use the lookup constructor add themselves and their channels to the content,
 * which getChildNodes and getAllLoggerChannels read back.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.openide.explorer.view.CheckableNode;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public abstract class ChannelTreeBaseItem extends AbstractNode implements CheckableNode {
    protected ChannelTreeNodeMaster master;
    protected boolean selected;


    public ChannelTreeBaseItem(ChannelTreeNodeMaster master, Children children, InstanceContent content) {
        super(children, new AbstractLookup(content));
        this.master = master;
        this.selected = false;
    }

    public ChannelTreeBaseItem(ChannelTreeNodeMaster master, Children children) {
        super(children);
        this.master = master;
    }

    @Override
    public boolean isCheckable() {
        // Check boxes appear only in the online monitor and trace viewer contexts, unless a
        // subclass overrides this.
        return (master.getChannelTreeContext() == ChannelTreeNodeMaster.ChannelTreeContext.CTC_ONLINEMONITOR)
                || (master.getChannelTreeContext() == ChannelTreeNodeMaster.ChannelTreeContext.CTC_TRACEVIEWER);
    }

    @Override
    public boolean isCheckEnabled() {
        // A disabled node shows its check box greyed out.
        return isEnabled();
    }

    @Override
    public Boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(Boolean bln) {
        setSelectedBase(bln);
    }

    public void setSelectedBase(Boolean bln) {
        selected = bln;
        // Both change events fire with null values, so the view fetches the icon and the name
        // again.
        updateNodeView();
    }

    public void updateNodeView() {
        fireIconChange();
        fireDisplayNameChange(null, null);
    }

    public void updateSelectedStateAccordingToChildren() {
        // The parent counts as selected if at least one child is. With no children, or none
        // selected, it becomes unselected.
        for (ChannelTreeBaseItem child : this.getChildNodes()) {
            if (child.isSelected()) {
                setSelectedBase(true);
                return;
            }
        }
        setSelectedBase(false);
    }

    public List<ChannelTreeBaseItem> getChildNodes() {
        List<ChannelTreeBaseItem> retVal = new ArrayList<>();
        Children children = getChildren();
        for (int i = 0; i < children.getNodesCount(); i++) {
            // Children are found through their lookup, so only nodes whose lookup holds a
            // ChannelTreeBaseItem are returned; others are skipped.
            ChannelTreeBaseItem node = children.getNodeAt(i).getLookup().lookup(ChannelTreeBaseItem.class);
            if (node != null) {
                retVal.add(node);
            }
        }
        return retVal;
    }

    @Override
    public String getHtmlDisplayName() {
        // Disabled nodes are drawn in italics in the inactive caption colour. The "!" prefix makes
        // the NetBeans HTML renderer take that colour from the UIManager key.
        if (isEnabled()) {
            return super.getHtmlDisplayName();
        } else {
            // inactive
            return String.format("<i><font color='!inactiveCaptionText'>%s</font></i>", getDisplayName());
        }
    }

    @Override
    public Action[] getActions(boolean context) {
        // The master may supply actions for this node. A null return falls back to the default
        // actions of AbstractNode.
        Action[] actions = master.getActionForNode(this, context);
        if (actions == null) {
            return super.getActions(context);
        } else {
            return actions;
        }
    }

    protected abstract boolean isEnabled();

    public List<? extends LoggerChannel> getAllLoggerChannels() {
        // Collects every LoggerChannel in this node's lookup. A bus type folder thus returns the
        // channels of its whole group, and a channel node returns its own channel.
        return new ArrayList<>(getLookup().lookupAll(LoggerChannel.class));
    }

}
