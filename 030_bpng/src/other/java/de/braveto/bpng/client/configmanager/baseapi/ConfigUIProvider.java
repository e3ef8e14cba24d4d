package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.EthernetCommonInterface;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.openide.nodes.Node;

/**
 * Base for providers that build the node tree of a config view; subclasses supply the nodes, and
 * the static helpers resolve the panel for a selected node.
 */
public abstract class ConfigUIProvider {
    /**
     * Get the nodes for the graphical representation in a config view.
     * @param config the config object on which the config nodes are based on
     */
    public abstract Node[] getNodes(ConfigLookup config);
    
    /**
     * Get the JPanel for the config node.
     * @param node the configuration node
     * @return the JPanel to display in the config view on node selection
     */
    public static JPanel getPanelForNode(Node node) {
        // A node without a presenter yields null rather than an empty panel, so callers must
        // handle a missing panel.
        ConfigPanelPresenter presenter = getPresenterForNode(node);
        if (presenter == null) {
            return null;
        }
        else {
            return presenter.getConfigPanel();
        }
    }
        
    /**
     * Get the ConfigPanelPresenter for the top node.
     * @param node the configuration node 
     * @return the ConfigPanelPresenter object for the passed node or null
     */
    public static ConfigPanelPresenter getPresenterForNode(Node node) {
        if (node == null) {
            return null;
        }
        
        // The panel provider is found through the node's lookup; a node that does not publish a
        // ConfigPanelProvider has no panel.
        ConfigPanelProvider panelProvider = node.getLookup().lookup(ConfigPanelProvider.class);
        if (panelProvider == null) {
            return null;
        }
        else {
            return panelProvider.getConfigPanelPresenter();
        }
    }
    
    /**
     * Collects the common properties of every EthernetChannelProvider in the config, in lookup
     * order; with no providers the list is empty.
     */
    protected final ConfigFileList<EthernetCommonInterface> getEthernetCommonConfigFiles(ConfigLookup config) {
        List<EthernetCommonInterface> result = new ArrayList<>();
        
        for (EthernetChannelProvider channelProvider : config.lookupAll(EthernetChannelProvider.class)) {
            result.add(channelProvider.getCommonProperties());
        }
        return new ConfigFileList<>(result);
    }
    
}
