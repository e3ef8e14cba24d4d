/*
 * Validating folder node that shows a caller-supplied list of nodes as its children under a given
 * display name. The child factory hands each supplied node back as its own key, and
 * Children.create with true builds them asynchronously.
 */
package de.braveto.bpng.client.configmanager.api;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class TSLFeatureFolderNode extends ValidatingFolderNode {

    private TSLFeatureFolderNode(Children children, String nodeDisplayName) {
        super(children);
        setDisplayName(nodeDisplayName);
    }

    public static TSLFeatureFolderNode createInstance(ArrayList<Node> children, String nodeDisplayName) {
        return new TSLFeatureFolderNode(Children.create(new TSLFeatureFolderNodeChildFactory(children), true),
                nodeDisplayName);
    }

    private static class TSLFeatureFolderNodeChildFactory extends ChildFactory<Node> {

        /**
         * Holds the caller's list itself, not a copy.
         */
        final List<Node> children;

        public TSLFeatureFolderNodeChildFactory(ArrayList<Node> children) {
            this.children = children;
        }

        @Override
        protected boolean createKeys(List<Node> list) {
            list.addAll(this.children);
        // Returning true reports the key list as complete in one pass.
        return true;
        }

        @Override
        protected Node createNodeForKey(Node key) {
            // The node is its own key, and a Node can have only one parent, so the supplied nodes
            // must not also sit under another parent.
            return key;
        }
    }
}
