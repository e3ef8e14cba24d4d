/*
 * Leaf tree node that stands for all common sampling settings of one package. The public
 * constructor builds the panel provider from the entry list. It passes that one provider instance,
 * together with the list itself, to both the lookup and the base node. The display name is built
 * from a bundle text and the package id of the first entry.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import java.util.ArrayList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/*
 * common sampling interval node
 */
class AICommonChildNode extends ValidatingNode {

    private final ArrayList<AICommonEntry> commons;

    AICommonChildNode(ArrayList<AICommonEntry> entries) {
        // Delegates so that the lookup and the base class receive the same provider instance.
        this(new AICommonPanelProvider(entries), entries);
    }

    private AICommonChildNode(AICommonPanelProvider panelProvider, ArrayList<AICommonEntry> aiCommons) {
        super(Children.LEAF, Lookups.fixed(panelProvider, aiCommons), panelProvider);
        this.commons = aiCommons;
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // Returns an empty array, so this node has no context-menu actions.
        return new Action[]{};
    }

    @Override
    protected void setNodeDisplayName() {
        // Reads the first entry's package id; an empty list makes next() throw
        // NoSuchElementException.
        setDisplayName(generateNodeName(NbBundle.getMessage(AICommonChildNode.class, "AICommonChildNode.name"),
                commons.iterator().next().getPackageId()));
    }
}
