package de.braveto.bpng.client.app.ui;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

/**
 * Finds and selects nodes of an explorer manager's tree by the objects in their lookups.
 */
public class TMExplorerManager {

    private final ExplorerManager explorerManager;

    public TMExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    public Node[] getSelectedNodes() {
        return explorerManager.getSelectedNodes();
    }

    public void selectNode(Node node) {
        setSelectedNodes(new Node[]{node});
    }

    /**
     * Selects the first node, in depth-first order, whose lookup holds obj. Nothing changes when
     * no node holds it.
     */
    public void selectNodeByLookupContent(Object obj) {
        Node node = findNodeByLookupContent(obj);
        if (node != null) {
            selectNode(node);
        }
    }

    /**
     * Selects the nodes that hold the given objects; objects no node holds are skipped.
     */
    public void selectNodesByLookupContent(Collection<?> objects) {
        List<Node> nodes = new ArrayList<>();
        for (Object obj : objects) {
            Node node = findNodeByLookupContent(obj);
            if (node != null) {
                nodes.add(node);
            }
        }
        // When no object is found, an empty array is set, which clears the selection.
        setSelectedNodes(nodes.toArray(new Node[nodes.size()]));
    }

    /**
     * Searches the whole tree below the root context, the root included.
     *
     * @return the first node whose lookup holds obj, or null
     */
    public Node findNodeByLookupContent(Object obj) {
        return findNode(explorerManager.getRootContext(), obj);
    }

    private Node findNode(Node node, Object obj) {
        // obj must not be null. Lookup is by obj's runtime class and matching is by equals, so an
        // equal instance other than obj itself also matches.
        if (node.getLookup().lookupAll(obj.getClass()).contains(obj)) {
            return node;
        }
        // getNodes(true) asks for the complete child list, so children not created yet are
        // computed during the search.
        for (Node child : node.getChildren().getNodes(true)) {
            Node found = findNode(child, obj);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void setSelectedNodes(Node[] nodes) {
        try {
            explorerManager.setSelectedNodes(nodes);
        } catch (PropertyVetoException ex) {
            // A veto leaves the selection as it was; it is printed and not passed on to the
            // caller.
            Exceptions.printStackTrace(ex);
        }
    }
}
