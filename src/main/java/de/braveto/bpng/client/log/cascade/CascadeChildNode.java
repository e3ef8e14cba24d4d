/*
 * A leaf tree node for one package's cascade settings. The public constructor builds a panel
 * provider for the config file and puts it, with the file's CascadeProperties, into the node's
 * fixed lookup. The node is named from a bundle string plus the package id, and it offers no popup
 * actions.
 */
package de.braveto.bpng.client.log.cascade;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.log.general.GeneralNodeTree;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class CascadeChildNode extends ValidatingNode {

    private final int packageId;

    /**
     * The file must already have been read, because the private constructor dereferences
     * getCascade(), which stays null until initReading has run.
     */
    public CascadeChildNode(CascadeConfigFile configFile, ConfigurationUIService uiService) {
        this(new CascadePanelProvider(configFile, uiService), configFile.getCascade(), uiService);
        this.setName(generateNodeName(NbBundle.getMessage(GeneralNodeTree.class, "STR_NODE_CASCADING"), configFile.getPackageId()));
    }

    private CascadeChildNode(CascadePanelProvider panel, CascadeProperties cascadeProp, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(panel, cascadeProp), panel, uiService);
        // The id is copied once here, so setNodeDisplayName keeps using this value even if the
        // properties' id changes later.
        packageId = cascadeProp.getPackageId();
        initChangeListener();
    }

    /**
     * Returns an empty array, so neither the context menu nor the default action exposes any
     * entries.
     */
    @Override
    public Action[] getActions(final boolean popup) {
        return new Action[]{};
    }

    @Override
    protected void setNodeDisplayName() {
        this.setDisplayName(generateNodeName(NbBundle.getMessage(GeneralNodeTree.class, "STR_NODE_CASCADING"), packageId));
    }
}
