/*
 * Leaf node that stands for a group of digital-input common entries. The constructor is private,
 * so the static factory is the only way to build one. The factory creates a panel provider over
 * the entries and puts that provider and each entry's common object into the node's lookup, where
 * code querying the node can find them.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import java.util.ArrayList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class DICommonChildNode extends ValidatingNode {

    private final ArrayList<DICommonEntry> common;

    /**
     * entries must not be empty, because setNodeDisplayName reads the first entry.
     */
    public static DICommonChildNode createDICommonChildNode(ArrayList<DICommonEntry> entries) {
        DICommonPanelProvider panelProvider = new DICommonPanelProvider(entries);
        InstanceContent content = new InstanceContent();
        content.add(panelProvider);
        for (DICommonEntry entry : entries) {
            content.add(entry.getCommon());
        }
        AbstractLookup lookup = new AbstractLookup(content);
        return new DICommonChildNode(panelProvider, entries, lookup);
    }

    private DICommonChildNode(DICommonPanelProvider panelProvider, ArrayList<DICommonEntry> diCommons, Lookup lookup) {
        super(Children.LEAF, lookup, panelProvider);
        this.common = diCommons;
        setName(NbBundle.getMessage(DICommonChildNode.class, "DICommonChildNode.name"));
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives the node no actions, so its popup menu offers nothing.
        return new Action[]{};
    }

    protected void setNodeDisplayName() {
        // Uses only the first entry's packageId; on an empty list, next() throws
        // NoSuchElementException.
        this.setDisplayName(generateNodeName(NbBundle.getMessage(DICommonChildNode.class, "DICommonChildNode.name"), (common.iterator().next().getPackageId())));
    }
}
