package de.braveto.bpng.client.config.gui;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/**
 * Children of the config tree's root: the top level nodes that the registered config UI
 * providers created, in the given order.
 */
class ConfigRootChildFactory extends ChildFactory<Node> {

    private final List<Node> treeNodes;

    ConfigRootChildFactory(List<Node> treeNodes) {
        // Copied, so later changes to the caller's list do not change the children.
        this.treeNodes = new ArrayList<>(treeNodes);
    }

    @Override
    protected boolean createKeys(List<Node> toPopulate) {
        toPopulate.addAll(treeNodes);
        // true means all keys are supplied in this one call.
        return true;
    }

    @Override
    protected Node createNodeForKey(Node key) {
        // Each node is its own key and is returned as is, without a wrapper.
        return key;
    }
}
