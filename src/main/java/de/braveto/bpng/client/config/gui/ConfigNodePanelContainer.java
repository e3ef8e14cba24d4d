/*
 * Walks the node tree of an ExplorerManager to collect the nodes for which LogDataType supplies a
 * config panel. It also exposes the manager's current selection.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.baseapi.LogDataType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

/**
 * Conveys an {@link ExplorerManager} and gives access to its nodes that
 * have a config panel.
 *
 */
public class ConfigNodePanelContainer {

    private final ExplorerManager explorerManager;

    public ConfigNodePanelContainer(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    /**
     * Builds a fresh list on each call in depth-first pre-order, so a parent comes before its
     * children.
     */
    public List<Node> asList() {
        List<Node> result = new ArrayList<Node>();
        addRecursively(explorerManager.getRootContext(), result);
        return result;
    }

    private void addRecursively(Node node, Collection<Node> list) {
        JPanel configPanel = LogDataType.getPanelForNode(node);
        if (configPanel != null) {
            list.add(node);
        }
        // Children are visited even when the parent has no panel, so panel nodes below panel-less
        // nodes are still found.
        if (!node.isLeaf()) {
            for (Node childNode : node.getChildren().getNodes()) {
                addRecursively(childNode, list);
            }
        }
    }

    Node[] getSelectedNodes() {
        return explorerManager.getSelectedNodes();
    }
}
