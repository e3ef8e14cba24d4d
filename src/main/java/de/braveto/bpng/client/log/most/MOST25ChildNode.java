/*
 * Leaf node for the MOST25 channel of one provider, built the same way as the MOST150 node. A
 * MOST25PanelProvider and the channel sit in the node's lookup, the name comes from the resource
 * bundle, and the node has no actions.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25ChannelProvider;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class MOST25ChildNode extends ValidatingNode {
    /**
     * Taken from the channel once in the constructor, and every later display name reuses this
     * value.
     */
    private final int packageId;

    public MOST25ChildNode(MOST25ChannelProvider most25Config, ConfigurationUIService uiService) {
        this(new MOST25PanelProvider(most25Config, uiService), most25Config.getMOST25Channel(), uiService);
    }

    private MOST25ChildNode(MOST25PanelProvider panel, MOST25Channel prop, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(panel, prop), panel, uiService);
        packageId = prop.getPackageId();
        setName(NbBundle.getMessage(MOST25ChildNode.class, "MOST25ChildNode.parentNodeName"));
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // Gives no context menu entries, for popups or otherwise.
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        // Joins the localized node name with the cached package id instead of asking the channel
        // again.
        setDisplayName(generateNodeName(NbBundle.getMessage(MOST25ChildNode.class, "MOST25ChildNode.parentNodeName"), packageId));
    }
}
