/*
 * Builds the top folder node of the digital-input tree. Its children are one node per channel
 * entry plus one node per distinct package that has common settings, sorted together by
 * NodeItemComparator. The folder's own panel comes from DIFolderPanelProvider. The children and
 * the panel read from the same DIProviderContainer.
 */
package de.braveto.bpng.client.log.standard.digitalin;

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

public class DIFolderNode extends ActivatableFolderNode {

    /**
     * Display name read from the resource bundle once, when the class loads.
     */
    static String baseNodeName = NbBundle.getMessage(DIFolderNode.class, "STR_PARENT_NODE_NAME");

    DIFolderNode(DIProviderContainer provContainer, ConfigurationUIService uiService) {
        // Children.create with false builds the child keys synchronously rather than on a
        // background thread.
        super(baseNodeName, Children.create(new DIChildNodeFactory(provContainer), false), new DIFolderPanelProvider(provContainer.getDIChannel(), uiService, provContainer), provContainer.getDIChannel());
    }

    private static class DIChildNodeFactory extends ChildFactory<NodeItem> {

        private final DIProviderContainer provContainer;
        /**
         * Maps each package id to all of its common entries. createKeys fills it and
         * createNodeForKey reads it, so it is null until createKeys has run.
         */
        private Map<Integer, ArrayList<DICommonEntry>> commonMap;

        public DIChildNodeFactory(DIProviderContainer provContainer) {
            this.provContainer = provContainer;
        }

        @Override
        protected boolean createKeys(List<NodeItem> toPopulate) {
            toPopulate.addAll(provContainer.getChannelEntries());
            // Must run before the common keys are used, because createNodeForKey looks up their
            // grouped entries in commonMap.
            mergeByPackageId(provContainer.getCommons());
// ensure that every common appears only once, independently of number of channels
            toPopulate.addAll(uniqueByPackageId(provContainer.getCommons()));
            Collections.sort(toPopulate, new NodeItemComparator());
            return true;
        }

        @Override
        protected Node createNodeForKey(NodeItem item) {
            if (item instanceof DIChannelEntry) {
                return new DIChildNode(((DIChannelEntry) item).getChannel(), new DIChannelPanelProvider((DIChannelEntry) item, provContainer.getBusSpec()));
            }

            // A common key stands for its whole package: the child node receives every common
            // entry with that package id, not only the key itself.
            if (item instanceof DICommonEntry && commonMap.containsKey(item.getPackageId())) {
                return DICommonChildNode.createDICommonChildNode(commonMap.get(item.getPackageId()));
            }

            // Any other kind of key gets an empty node.
            return Node.EMPTY;
        }

        private List<NodeItem> uniqueByPackageId(List<DICommonEntry> commons) {
            Map<Integer, NodeItem> retVal = new HashMap<>();
            for(DICommonEntry e : commons) {
                // Keeps the first entry seen for each package id; commons for packages 2, 2 and 5
                // yield two keys. The HashMap order is discarded by the later sort.
                if (!retVal.containsKey(e.getPackageId())) {
                    retVal.put(e.getPackageId(), e);
                }
            }
            return new ArrayList<>(retVal.values());
        }

        private void mergeByPackageId(List<DICommonEntry> commons) {
            Map<Integer, ArrayList<DICommonEntry>> retVal = new HashMap<>();
            for (DICommonEntry e : commons) {
                if (retVal.containsKey(e.getPackageId())) {
                    retVal.get(e.getPackageId()).add(e);
                } else {
                    ArrayList<DICommonEntry> innerList = new ArrayList<>();
                    innerList.add(e);
                    retVal.put(e.getPackageId(), innerList);
                }
            }
            commonMap = retVal;
        }
    }

}
