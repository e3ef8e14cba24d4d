/*
 * Builds the digital-input folder node, whose children come from a ChildFactory fed by a
 * DIProviderContainer. The factory lists every channel entry plus one representative common entry
 * per package id, sorted with NodeItemComparator. Before that it groups all common entries by
 * package id into commonMap. Each channel key becomes a DIChildNode with its own panel provider,
 * and each common key becomes a DICommonChildNode over its whole package group.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItemComparator;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableFolderNode;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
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
     * Passing false to Children.create makes the factory build its keys and nodes synchronously
     * instead of on a background thread.
     */
    DIFolderNode(DIProviderContainer fp, ConfigurationUIService uiService) {
        super(NbBundle.getMessage(DIFolderNode.class, "DIFolderNode.name"),
                Children.create(new DIChildNodeFactory(fp, uiService), false),
                new DIFolderPanelProvider(fp.getDIChannel(), uiService, fp),
                uiService);
    }

    /**
     * commonMap is replaced on every createKeys call and read by createNodeForKey, so keys must be
     * created before nodes are asked for.
     */
    private static class DIChildNodeFactory extends ChildFactory<NodeItem> {

        private final DIProviderContainer provContainer;
        private Map<Integer, List<DICommonEntry>> commonMap;
        private final ConfigurationUIService uiService;

        public DIChildNodeFactory(DIProviderContainer provContainer, ConfigurationUIService uiService) {
            this.provContainer = provContainer;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<NodeItem> toPopulate) {
            toPopulate.addAll(provContainer.getChannelEntries());
            // Grouping runs before the representatives are added so that every common key has a
            // matching list in commonMap when its node is built.
            mergeByPackageId(provContainer.getCommons());
            toPopulate.addAll(uniqueByPackageId(provContainer.getCommons()));

            Collections.sort(toPopulate, new NodeItemComparator());
            return true;
        }

        @Override
        protected Node createNodeForKey(NodeItem key) {
            // Any other key type, or a common key whose package id has no group, yields
            // Node.EMPTY.
            if (key instanceof DIChannelEntry) {
                return new DIChildNode(((DIChannelEntry) key).getChannel(), new DIChannelPanelProvider(provContainer,
                        (DIChannelEntry) key, provContainer.getBusSpec(), uiService), uiService);
            } else if ((key instanceof DICommonEntry) && (commonMap.containsKey(key.getPackageId()))) {
                // Hands over the whole package group rather than only the key, so one node edits
                // every common entry of that package.
                return DICommonChildNode.createDICommonChildNode(commonMap.get(key.getPackageId()), provContainer
                        .getDIChannelProvider(key.getPackageId()), uiService);
            }
            return Node.EMPTY;
        }

        /**
         * Keeps the first entry seen per package id, e.g. ids 1, 1, 2 give two keys. HashMap
         * values come back in no set order, which the later sort in createKeys corrects.
         */
        private List<NodeItem> uniqueByPackageId(List<DICommonEntry> commons) {
            Map<Integer, NodeItem> retVal = new HashMap<>();

            for (DICommonEntry e : commons) {
                if (!retVal.containsKey(e.getPackageId())) {
                    retVal.put(e.getPackageId(), e);
                }
            }
            return new ArrayList<>(retVal.values());
        }

        /**
         * Groups entries into lists that keep input order, e.g. ids 1, 2, 1 for entries a, b, c
         * give 1 to [a, c] and 2 to [b].
         */
        private void mergeByPackageId(List<DICommonEntry> commons) {
            Map<Integer, List<DICommonEntry>> retVal = new HashMap<>();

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

    /**
     * Each folder icon variant is scaled to 16 by 16 pixels.
     */
    protected Image errorIcon() {
        return ImageGetter.getScaledImage("folder_connector_error.png", 16, 16);

    }

    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("folder_connector.png", 16, 16);

    }

    protected Image warningIcon() {
        return ImageGetter.getScaledImage("folder_connector_warning.png", 16, 16);
    }
}
