package de.braveto.bpng.client.log.cascade;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.log.general.GeneralNodeTree;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Leaf node for cascading.conf object. This node represents the TreeNodes of the Tree.
 */
public class CascadeChildNode extends ValidatingNode {

    /**
     * holds the packageId of this node
     */
    private final int packageId;

    /**
     * Create a new node
     *
     * @param index The index of the package.
     * @param configFile The node object for the package.
     */
    public CascadeChildNode(int index, CascadeConfigFile configFile) {
        // The same provider instance is both placed in the lookup and handed to the superclass, so
        // the panel and the node share one provider.
        this(new CascadePanelProvider(index, configFile), configFile.getCascade());
        // The name is set after construction from the file's package id; setNodeDisplayName later
        // rebuilds the label from the id captured from the cascade properties.
        setName(generateNodeName(NbBundle.getMessage(GeneralNodeTree.class, "STR_NODE_CASCADING"), configFile.getPackageId()));
    }

    /**
     * Create a new node
     *
     * @param panel ConfigPanelProvider for the gui.
     * @param cascadeProp cascading.conf object.
     */
    private CascadeChildNode(CascadePanelProvider panel, CascadeProperties cascadeProp) {
        // Leaf node with a fixed lookup: the provider and the cascading object cannot be replaced
        // once the node exists.
        super(Children.LEAF, Lookups.fixed(panel, cascadeProp), panel);
        // Captured once here, so a later package id change on the properties is not reflected in
        // the display name.
        packageId = cascadeProp.getPackageId();
        initChangeListener();
    }

    /**
     * There are no context menu actions specified to this node. Thats why this method returns an empty array.
     *
     * @param context Is ignored for this node.
     * @return An empty array.
     */
    @Override
    public Action[] getActions(boolean context) {

        // A fresh empty array on each call, so callers may modify it without affecting the node.
        return new Action[]{
        };
    }

    @Override
    protected void setNodeDisplayName() {
        // Uses the stored packageId rather than asking the config file again.
        this.setDisplayName(generateNodeName(NbBundle.getMessage(GeneralNodeTree.class, "STR_NODE_CASCADING"), packageId));
    }
}
