/*
 * Builds a leaf node for a group of digital-input common settings that share one package id. The
 * static factory creates the panel provider and puts it, together with each entry's DICommon, into
 * one lookup. It then hands everything to the private constructor, which sets the localized name
 * and starts change listening through the base class. The display name joins that name with the
 * package id of the first entry in the list.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;

import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

@Deprecated
public class DICommonChildNode extends ValidatingNode {

    private final List<DICommonEntry> common;

    /**
     * The list must hold at least one entry: setNodeDisplayName reads its first element with
     * iterator().next(), which throws NoSuchElementException on an empty list.
     */
    public static DICommonChildNode createDICommonChildNode(List<DICommonEntry> common, List<DIChannelProvider> diChannelProviders, ConfigurationUIService uiService) {
        DICommonPanelProvider ppd = new DICommonPanelProvider(common, diChannelProviders, uiService);
        InstanceContent ic = new InstanceContent();
        ic.add(ppd);
        // Each wrapped DICommon is added beside the panel provider, so the node's lookup exposes
        // both the panel and every settings object of the group.
        for (DICommonEntry dice : common) {
            ic.add(dice.getCommon());
        }
        Lookup lookup = new AbstractLookup(ic);
        return new DICommonChildNode(ppd, common, lookup, uiService);
    }

    private DICommonChildNode(DICommonPanelProvider panelProvider, List<DICommonEntry> diCommons, Lookup lookup, ConfigurationUIService uiService) {
        super(Children.LEAF, lookup, panelProvider, uiService);
        common = diCommons;

        setName(NbBundle.getMessage(DICommonChildNode.class, "DICommonChildNode.name"));
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean context) {
        //return an empty array rather than returning null!
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        // Only the first entry's package id is shown; groups built by DIFolderNode's
        // mergeByPackageId hold entries of a single package id, so any entry would give the same
        // value.
        setDisplayName(generateNodeName(NbBundle.getMessage(DICommonChildNode.class, "DICommonChildNode.name"),
                                        common.iterator().next().getPackageId()));
    }
}
