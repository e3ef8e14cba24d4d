package de.braveto.bpng.client.configmanager.api;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Folder node whose children are fixed nodes handed in at creation.
 */
public class TSLFeatureFolderNode extends ValidatingFolderNode{

    /**
     * a property telling when the password-config is done loading,
     * and being synchronised with the model.
     */
    public static final String PROP_LOADED = "nodesLoaded";

    public static TSLFeatureFolderNode createInstance(
            ArrayList<Node> nodesToLoad, String nodeDisplayName, ConfigurationUIService uiService) {

        // Children.create(..., true) builds the keys asynchronously.
        return new TSLFeatureFolderNode(Children.create(new TSLFeatureFolderNodeChildFactory(nodesToLoad), true), nodeDisplayName, uiService);
    }


    /**
     * The listener is linked to the factory, so that its node can be removed once loading
     * finishes.
     */
    public static TSLFeatureFolderNode createInstance(
            ArrayList<Node> nodesToLoad, String nodeDisplayName,
            PasswordLoadListener pwl, ConfigurationUIService uiService) {

        TSLFeatureFolderNodeChildFactory childFactory = new TSLFeatureFolderNodeChildFactory(nodesToLoad);
        pwl.setChildFactory(childFactory);
        return new TSLFeatureFolderNode(Children.create(childFactory, true), nodeDisplayName, uiService);
    }



    private TSLFeatureFolderNode(Children children, String nodeDisplayName, ConfigurationUIService uiService) {
        super(children, uiService);
        setDisplayName(nodeDisplayName);
    }


    /**
     * Uses the nodes themselves as keys and shares the caller's list, so removals change that list
     * too.
     */
    private static class TSLFeatureFolderNodeChildFactory extends ChildFactory<Node> {

        final List<Node> children;

        public TSLFeatureFolderNodeChildFactory(ArrayList<Node> nodesToLoad) {
            this.children = nodesToLoad;
        }


        @Override
        protected boolean createKeys(List<Node> childFactoryList) {
            //every key is simply a node,
            //therefore we can simply add them to the child factory.
            childFactoryList.addAll(children);

            //return true to tell the ChildFactory that all keys were created.
            return true;
        }

        @Override
        protected Node createNodeForKey(Node key) {
            //the key IS the node.
            return key;
        }

        /**
         * Removes the given node from the children and refreshes the
         * child factory.
         *
         * @param o the node to remove
         */
        protected void refresh(Node o) {
            // Removes the node from the list first, so that the following refresh no longer
            // creates it.
            children.remove(o);
            refresh(true);
        }
    }





    /**
     * When PROP_LOADED arrives, it takes its placeholder node out of the folder.
     */
    public static class PasswordLoadListener implements PropertyChangeListener {

        private TSLFeatureFolderNodeChildFactory childFactory;

        private final Node passwordLoadNode;


        public PasswordLoadListener(Node passwordLoadNode) {
            this.passwordLoadNode = passwordLoadNode;
        }

        void setChildFactory(TSLFeatureFolderNodeChildFactory childfactory) {
            this.childFactory = childfactory;
        }


        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Does nothing until setChildFactory has been called, that is, when it was not passed
            // to createInstance.
            if(childFactory == null || passwordLoadNode == null) return;
            if(PROP_LOADED.equals(evt.getPropertyName()) == false) return; //we actually don't care about anything else.
            childFactory.refresh(passwordLoadNode);

        }

    }

}
