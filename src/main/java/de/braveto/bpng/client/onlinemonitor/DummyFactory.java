/*
 * Supplies the fixed keys "a" and "b" to a NetBeans node tree and turns each into a childless node
 * named after its key.
 */
package de.braveto.bpng.client.onlinemonitor;

import java.util.List;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Dummy ChildFactory producing two leaf nodes.
 */
public class DummyFactory extends ChildFactory<String> {

    @Override
    protected boolean createKeys(List<String> toPopulate) {
        toPopulate.add("a");
        toPopulate.add("b");
        // Returning true marks the key list as complete, so the factory does not call createKeys
        // again.
        return true;
    }

    @Override
    protected Node createNodeForKey(String key) {
        final AbstractNode abstractNode = new AbstractNode(Children.LEAF);
        abstractNode.setName(key);
        return abstractNode;
    }
}
