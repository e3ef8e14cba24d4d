/*
 * Provides a leaf node for one TSL configuration's cascade settings. The public constructor builds
 * a panel provider from the configuration, fresh bindings and the shared validator list. It then
 * hands that provider and the package id both to the parent node and to the node's lookup.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Node subclass for a config file child node (cfg) that uses some validation
 */
public class TSLCascadeChildNode extends ValidatingNode {
    private final int packageId;
    private final int nodeIndex;

    public TSLCascadeChildNode(final int index, final TSLConfiguration file, TSLCascadeBusRangeValidatorList validatorList) {
        this(index, createTSLCascadePanelProvider(file, validatorList), file.getPackageId());
    }

    private TSLCascadeChildNode(final int index, final ConfigPanelProvider panelProvider, final int packageId) {
        // The lookup exposes the panel provider and the package id, the latter boxed as an
        // Integer.
        super(Children.LEAF, Lookups.fixed(panelProvider, packageId),
              panelProvider);
        this.nodeIndex = index;
        this.packageId = packageId;
        initChangeListener();
    }

    public void setNodeName(final String name) {
        this.setName(name);
    }

    public String getNodeName() {
        return getName();
    }

    /**
     * Index to enable sorting
     *
     * @return the index this node was created with
     */
    public int getIndex() {
        // Returns the index passed at creation, not a position worked out later.
        return nodeIndex;
    }

    private static ConfigPanelProviderDefault createTSLCascadePanelProvider(final TSLConfiguration tslConfiguration, TSLCascadeBusRangeValidatorList validatorList) {
        return new ConfigPanelProviderDefault(new TSLCascadePanelPresenterFactory(new TSLCascadePanelBuilder(tslConfiguration, new TSLCascadePanelBindings(), validatorList)));
    }

    @Override
    public Action[] getActions(final boolean context) {
        // An empty array, so the node offers no context actions.
        return new Action[]{};
    }

    @Override
    protected void setNodeDisplayName() {
        // Combines the bundle text with the package id, so nodes for different packages differ by
        // id in their display names.
        this.setDisplayName(generateNodeName(NbBundle.getMessage(TSLCascadeChildNode.class, "TSLCascadeChildNode.DisplayName"), packageId));
    }
}
