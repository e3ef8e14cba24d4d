/*
 * Leaf node for the shared analog settings of a list of AICommonEntry items. Instances come only
 * from the static factory, which builds one AICommonPanelProvider for all entries and a lookup
 * holding that provider plus each entry's AICommon, then hands both to the private constructor.
 * The node offers no context actions and titles itself from a localized name and the first entry's
 * package ID.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;

import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Node for the common AI child node
 */
@Deprecated
class AICommonChildNode extends ValidatingNode {

    private final List<AICommonEntry> commons;

    public static AICommonChildNode createAICommonChildNode(List<AICommonEntry> aiCommons, List<AIChannelProvider> channelProviders, ConfigurationUIService uiService) {
        AICommonPanelProvider panelProvider = new AICommonPanelProvider(aiCommons, channelProviders, uiService);
        InstanceContent instanceContent = new InstanceContent();
        instanceContent.add(panelProvider);
        for (AICommonEntry cm : aiCommons) {
            instanceContent.add(cm.getCommon());
        }
        // The lookup holds the panel provider first, then the commons in list order.
        AbstractLookup notSoStupidLookup = new AbstractLookup(instanceContent);
        return new AICommonChildNode(panelProvider, aiCommons, notSoStupidLookup, uiService);
    }

    private AICommonChildNode(AICommonPanelProvider panelProvider, List<AICommonEntry> aiCommons, Lookup lookup, ConfigurationUIService uiService) {
        super(Children.LEAF, lookup, panelProvider, uiService);

        this.commons = aiCommons;
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        return new Action[]{ };
    }

    protected void setNodeDisplayName() {
        String name = NbBundle.getMessage(AICommonChildNode.class, "AICommonChildNode.name");
        // The list must hold at least one entry, since iterator().next() throws
        // NoSuchElementException on an empty one.
        setDisplayName(generateNodeName(name, commons.iterator().next().getPackageId()));
    }

}
