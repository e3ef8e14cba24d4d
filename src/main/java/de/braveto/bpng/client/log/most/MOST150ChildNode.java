/*
 * Leaf node for the MOST150 channel of one provider. The constructor wraps the provider in a
 * MOST150PanelProvider and places it in the node's lookup together with the channel. The node
 * offers no actions and uses a fixed help ID.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150ChannelProvider;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class MOST150ChildNode extends ValidatingNode {
    /**
     * Copied from the channel at construction, so the display name keeps this id even if the
     * channel's package id changes later.
     */
    private final int packageId;

    public MOST150ChildNode(MOST150ChannelProvider most150Config, ConfigurationUIService uiService) {
        this(new MOST150PanelProvider(most150Config, uiService), most150Config.getMOST150Channel(), uiService);
    }

    private MOST150ChildNode(MOST150PanelProvider panel, MOST150Channel mostProp, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(panel, mostProp), panel, uiService);
        packageId = mostProp.getPackageId();
        setName(NbBundle.getMessage(MOST25ChildNode.class, "MOST150ChildNode.parentNodeName"));
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // Returning an empty array leaves the node without any context menu entries, whether or
        // not a popup is requested.
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        // Combines the localized node name with the cached package id; the channel is not read
        // again.
        setDisplayName(generateNodeName(NbBundle.getMessage(MOST25ChildNode.class, "MOST150ChildNode.parentNodeName"), packageId));
    }

    @Override
    public HelpCtx getHelpCtx() {
        // Fixed help ID under which help for this node is looked up.
        return new HelpCtx("config.most150");
    }
}
