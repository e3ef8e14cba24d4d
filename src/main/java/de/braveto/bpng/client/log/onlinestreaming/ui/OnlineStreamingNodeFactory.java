/*
 * Turns a list of online streaming configs into tree nodes. Each config is one key, and each key
 * becomes a leaf node with its own panel provider, panel builder and binding group, so no two
 * nodes share UI state.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/**
 * Creates a node for each online streaming config
 */
@SuppressWarnings("serial")
class OnlineStreamingNodeFactory extends ChildFactory<OnlineStreaming> {

    private final ConfigFileList<OnlineStreaming> file;
    private final ConfigurationUIService uiService;

    /**
     * Constructor
     *
     * @param file online streaming configs to create nodes for
     */
    OnlineStreamingNodeFactory(ConfigFileList<OnlineStreaming> file, ConfigurationUIService uiService) {
        this.file = file;
        this.uiService = uiService;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean createKeys(List<OnlineStreaming> keys) {
        // Keys are added in the list's iteration order, which becomes the order of the nodes; an
        // empty list gives no nodes.
        for (OnlineStreaming f : file) {
            keys.add(f);
        }
        // Returning true tells ChildFactory that all keys are in place and createKeys need not be
        // called again.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Node createNodeForKey(OnlineStreaming key) {
        return new OnlineStreamingNode(key, createProvider(key), uiService);
    }

    static ConfigPanelProviderDefault createProvider(OnlineStreaming onlineStreaming) {
        // A new OnlineStreamingBindings for each provider keeps one config's bindings out of
        // another config's group.
        return new ConfigPanelProviderDefault(new OnlineStreamingPanelBuilder(onlineStreaming, new OnlineStreamingBindings()));
    }

}
