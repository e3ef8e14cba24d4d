/*
 * Builds the analog interface folder of the configuration tree and its children. The folder gets a
 * panel provider and the channel list from the provider container, plus a child factory that turns
 * the container's entries into nodes. The factory creates one node per channel entry and one node
 * per package for the common sampling entries. To do this, createKeys groups the commons by
 * package id into commonMap and adds a single representative per package; createNodeForKey then
 * looks up the whole group for that representative. Because they share that map, createKeys must
 * run before createNodeForKey.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;
import de.braveto.bpng.client.configmanager.api.model.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Node which represents the analog interface folder in the Tree
 */
public class AIFolderNode extends ActivatableFolderNode {

    /**
     * node text
     */
    static String baseNodeName = NbBundle.getMessage(AIFolderNode.class, "STR_PARENT_NODE_NAME");

    AIFolderNode(AIProviderContainer provContainer, ConfigurationUIService uiService) {
        // Passing false to Children.create makes the factory compute its keys synchronously rather
        // than on a background thread.
        super(baseNodeName, Children.create(new AIChildNodeFactory(provContainer), false),
                new AIFolderPanelProvider(provContainer.getAIChannels(), uiService, provContainer),
                provContainer.getAIChannels());
    }


    // /////////////////////////////////////////////////////////////////////
    // ChildFactory which represent AI Channel and AI Common
    // /////////////////////////////////////////////////////////////////////
    private static class AIChildNodeFactory extends ChildFactory<NodeItem> {

        private final AIProviderContainer provContainer;
        /**
         * Filled by mergeByPackageId during createKeys and null until then, so createNodeForKey
         * depends on createKeys having run.
         */
        private Map<Integer, ArrayList<AICommonEntry>> commonMap;

        public AIChildNodeFactory(AIProviderContainer provContainer) {
            this.provContainer = provContainer;
        }

        @Override
        protected boolean createKeys(List<NodeItem> toPopulate) {
            toPopulate.addAll(provContainer.getChannelEntries());
            Collections.sort(toPopulate, new NodeItemComparator());

            // group the common entries by their package id
            mergeByPackageId(this.provContainer.getCommons());

            // Adds one representative per package. HashMap order is unspecified, so the list is
            // sorted again afterwards.
            toPopulate.addAll(uniqueByPackageId(this.provContainer.getCommons()));
            Collections.sort(toPopulate, new NodeItemComparator());

            return true;
        }

        @Override
        protected Node createNodeForKey(NodeItem item) {
            // A channel entry gets its own node, a common entry stands for its whole package
            // group, and anything else becomes Node.EMPTY.
            if (item instanceof AIChannelEntry) {
                return new AIChildNode(((AIChannelEntry) item).getChannel(), new AIChannelPanelProvider((AIChannelEntry) item,
                        provContainer.getBusSpec()));
            } else if (item instanceof AICommonEntry && commonMap.containsKey(item.getPackageId())) {
                return new AICommonChildNode(this.commonMap.get(item.getPackageId()));
            } else {
                return Node.EMPTY;
            }
        }

        /**
         * Keeps the first entry met for each package id, e.g. entries a(1), b(1), c(2) give a and
         * c.
         */
        private List<NodeItem> uniqueByPackageId(final List<AICommonEntry> commons) {
            final Map<Integer, NodeItem> retVal = new HashMap<>();
            for (AICommonEntry e : commons) {
                if (!retVal.containsKey(e.getPackageId())) {
                    retVal.put(e.getPackageId(), e);
                }
            }
            return new ArrayList<>(retVal.values());
        }

        /**
         * Groups entries in list order and replaces commonMap on each call, e.g. a(1), b(1), c(2)
         * give {1: [a, b], 2: [c]}.
         */
        private void mergeByPackageId(final List<AICommonEntry> commons) {
            final Map<Integer, ArrayList<AICommonEntry>> retVal = new HashMap<>();
            for (AICommonEntry e : commons) {
                if (retVal.containsKey(e.getPackageId())) {
                    retVal.get(e.getPackageId()).add(e);
                } else {
                    ArrayList<AICommonEntry> innerList = new ArrayList<>();
                    innerList.add(e);
                    retVal.put(e.getPackageId(), innerList);
                }
            }
            this.commonMap = retVal;
        }
    }
}
