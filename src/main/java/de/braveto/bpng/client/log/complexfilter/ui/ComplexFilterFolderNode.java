/*
 * Builds the tree node that groups one complex filter's child nodes in the configuration tree. Its
 * children come from a ComplexFilterNodeFactory. Its lookup holds two objects: a panel provider,
 * and an Index support whose reorder is passed on to the filter's trigger container. Two listeners
 * keep the node current. A logger change recomputes the display name. An add, remove or replace in
 * the filter list rebuilds the factory's keys and refreshes the children, and an add also selects
 * the new filter's node.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.awt.Image;
import java.util.List;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.Children;
import org.openide.nodes.Index;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class ComplexFilterFolderNode extends ValidatingFolderNode {

    private ComplexFilterNodeFactory factory;

    public ComplexFilterFolderNode(final ComplexFilter complexFilter, final ComplexFilterNodeFactory factory, final ConfigurationUIService configUIService) {
        // Children.create with false builds the children synchronously from the factory. The
        // factory field is assigned only after this delegation returns, and the list listener's
        // update() reads that field when an event arrives, not at construction.
        this(complexFilter, Children.create(factory, false), configUIService, new InstanceContent());
        this.factory = factory;
    }

    /**
     * The caller supplies the children and the InstanceContent. That content backs the node's
     * lookup, so anything added to it below becomes visible through getLookup().
     */
    ComplexFilterFolderNode(final ComplexFilter complexFilter, final Children filterChildren, final ConfigurationUIService uiService, final InstanceContent content) {
        super(filterChildren, new AbstractLookup(content), uiService);

        // The name combines the localized folder label with the package id, so folders of
        // different packages can be told apart.
        setDisplayName(ValidatingNode.generateNodeName(
                NbBundle.getMessage(ComplexFilterFolderNode.class, "ComplexFilterFolderNode.name"),
                complexFilter.getPackageId())
        );

        content.add(new ComplexFilterFolderNodePanelProvider(uiService, complexFilter));
        // Registering Index.Support in the lookup is what lets the platform find a reorder handler
        // for this node's children.
        content.add(new Indexing(complexFilter.getTriggerContainer()));

        // listener for logger change
        uiService.addCurrentTSLLoggerChangeListener(
                new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {  // logger change -> update display name
                // Recomputes exactly the name set at construction, so the label follows the
                // current logger.
                setDisplayName(ValidatingNode.generateNodeName(
                        NbBundle.getMessage(ComplexFilterFolderNode.class, "ComplexFilterFolderNode.name"),
                        complexFilter.getPackageId()));
            }
        }
        );

        // Update keys when the filter list changes
        complexFilter.getObservableFilterList().addObservableListListener(new ObservableListListener() {

            @Override
            public void listElementsAdded(ObservableList ol, int i, int i1) {
                update();
                // After the rebuild, this selects the node whose lookup holds the element at the
                // first added index i. Keys are rebuilt before selecting, so that node already
                // exists.
                uiService.selectNodeByLookupContent((Filter) ol.get(i));
            }

            // Order matters here: the keys are emptied, then refilled from the current filter
            // list, and only then does refresh make the children reread them.
            private void update() {
                factory.clearALLKeys();
                factory.updateKeys();
                factory.refresh();
            }

            @Override
            public void listElementsRemoved(ObservableList ol, int i, List list) {
                update();
            }

            @Override
            public void listElementReplaced(ObservableList ol, int i, Object o) {
                update();
            }

            // Element property changes trigger no key rebuild.
            @Override
            public void listElementPropertyChanged(ObservableList ol, int i) {
            }
        });
    }

    @Override
    public Action[] getActions(boolean context) {
        // An empty array gives this node no context-menu actions.
        return new Action[0];
    }

    /**
     * Reads the children live on every call. The node array therefore includes the add-filter and
     * general nodes as well as the filter nodes, and a permutation covers all of them.
     */
    private class Indexing extends Index.Support {

        private final ComplexTriggerContainer<Filter> ctContainer;

        public Indexing(final ComplexTriggerContainer<Filter> ctContainer) {
            this.ctContainer = ctContainer;
        }

        @Override
        public Node[] getNodes() {
            return getChildren().getNodes();
        }

        @Override
        public int getNodesCount() {
            return getNodes().length;
        }

        @Override
        public void reorder(final int[] perm) {
            // Passes the permutation to the trigger container with two fixed arguments of 1. The
            // panel's table factory listens for that container's reorder events.
            ctContainer.reorder(perm, 1, 1);
        }
    }

    @Override
    protected Image errorIcon() {
        // All three state icons are scaled to 16×16 pixels.
        return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);
    }

    @Override
    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("folder_connector.png", 16, 16);
    }

    @Override
    protected Image warningIcon() {
        return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
    }
}
