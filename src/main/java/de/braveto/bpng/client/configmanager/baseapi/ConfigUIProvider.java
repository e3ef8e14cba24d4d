package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.openide.nodes.Node;

/**
 * Provides Nodes for a device configuration tree. To display the nodes
 * {@link #getNodes(ConfigLookup)} must be called.<br>
 */
public abstract class ConfigUIProvider {

    /**
     * @param config the config containing the device base
     * @return root node for device
     */
    public abstract Node[] getNodes(ConfigLookup config);

    /**
     * @param node Node You want to get the config panel for
     * @return the config panel of this node or null if no panel available
     */
    public static JPanel getPanelForNode(final Node node) {
        ConfigPanelPresenter presenter = getPresenterForNode(node);
        if (presenter == null) {
            return null;
        }
        return presenter.getConfigPanel();
    }

    /**
     * @param node Node You want to get the config panel presenter for
     * @return the config panel presenter of this node or null if no panel available
     */
    public static ConfigPanelPresenter getPresenterForNode(final Node node) {
        if (node == null) {
            return null;
        }
        // Returns null when the node carries no ConfigPanelProvider. Otherwise the provider may
        // create the presenter on this call.
        ConfigPanelProvider panelProvider = node.getLookup().lookup(ConfigPanelProvider.class);
        if (panelProvider == null) {
            return null;
        }

        return panelProvider.getConfigPanelPresenter();
    }

    /**
     * Provides a ConfigFileList Object containing the ethernet common properties of all
     * ethernet channel providers within the configuration.
     *
     * @param config the config containing the ethernet common properties
     * @return List of all ethernet common properties of a configuration
     */
    protected final ConfigFileList<EthernetCommonInterface> getEthernetCommonConfigFiles(ConfigLookup config) {

        List<EthernetCommonInterface> result = new ArrayList<>();
        for (EthernetChannelProvider channelProvider : config.lookupAll(EthernetChannelProvider.class)) {
            // One entry per channel provider; providers share no deduplication, so several may add
            // common properties with the same package id.
            result.add(channelProvider.getCommonProperties());
        }

        return new ConfigFileList<>(result);
    }
}
