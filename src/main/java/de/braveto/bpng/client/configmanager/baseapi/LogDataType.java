package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;

import javax.swing.JPanel;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

/**
 * Base class for all types of Log Data
 *
 */
public abstract class LogDataType {

    /**
     * Create object nodes for this data type
     *
     * @param config the config containing the device base
     * @return Nodes for this data type
     */
    public abstract Node[] getNodes(ConfigLookup config);


    /**
     * Returns the config panel for a tree node
     *
     * @param node Tree node
     * @return Config panel, {@code null} if there is none
     */
    public static JPanel getPanelForNode(final Node node) {
        // A node without a presenter has no panel, so null is passed through instead of being
        // dereferenced.
        final ConfigPanelPresenter presenter = getPresenterForNode(node);
        if (presenter == null) {
            return null;
        }

        return presenter.getConfigPanel();
    }


    /**
     * Returns the config panel presenter for a tree node
     *
     * @param node Tree node
     * @return Config panel presenter, {@code null} if there is none
     */
    public static ConfigPanelPresenter getPresenterForNode(final Node node) {
        // A null node gives null rather than an exception, so callers can pass the current
        // selection directly.
        if (node == null) {
            return null;
        }

        // The provider is taken from the node's own lookup. Nodes that offer no provider therefore
        // have no config panel.
        final ConfigPanelProvider panelProvider =  node.getLookup().lookup(ConfigPanelProvider.class);
        if (panelProvider == null) {
            return null;
        }

        return panelProvider.getConfigPanelPresenter();
    }

}
