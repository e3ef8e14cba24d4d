/*
 * Shows one online streaming config as a leaf in the configuration tree. The node's lookup holds
 * both the config and its panel provider, so code that looks up the selected node can find either.
 * The short constructor builds the provider through the factory's shared helper.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

import java.util.ResourceBundle;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

/**
 * Default node for online streaming
 */
@SuppressWarnings("serial")
class OnlineStreamingNode extends ValidatingNode {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(OnlineStreamingNode.class.getPackage().getName().replace(".","/").concat("/Bundle"));

    /**
     * Constructor
     *
     * @param onlineStreaming for online streaming
     * @param panelProvider for online streaming
     */
    OnlineStreamingNode(OnlineStreaming onlineStreaming, ConfigurationUIService uiService) {
        // Uses the same helper as the node factory, so both constructors get the same kind of
        // provider.
        this(onlineStreaming, OnlineStreamingNodeFactory.createProvider(onlineStreaming), uiService);
    }

    OnlineStreamingNode(OnlineStreaming onlineStreaming, ConfigPanelProvider panelProvider, ConfigurationUIService uiService) {
        // Children.LEAF means the node never has children; Lookups.fixed means the lookup contents
        // do not change after construction.
        super(Children.LEAF, Lookups.fixed(new Object[]{onlineStreaming, panelProvider}), panelProvider, uiService);
        this.setNodeDisplayName();
    }

    @Override
    protected final void setNodeDisplayName() {
        // Every node gets the same name from the bundle, whatever config it holds.
        this.setName(BUNDLE.getString("OnlineStreamingNode.name"));// NOI18N
    }
}
