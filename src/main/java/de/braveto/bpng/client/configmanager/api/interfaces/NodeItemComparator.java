package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.Comparator;

/**
 * Comparator to compare the {@link NodeItem}.
 */
public class NodeItemComparator implements Comparator<NodeItem> {

    /**
     * Compares the two items by their {@link NodeItem#getNodeIndex()}.
     *
     * @param nodeItem1 First object to compare.
     * @param nodeItem second object to compare.
     * @return Compare result.
     */
    @Override
    public int compare(NodeItem nodeItem1, NodeItem nodeItem) {
        // Orders by the 0-based node index only; items with equal indexes compare as equal.
        int nodeIndex1 = nodeItem1.getNodeIndex();
        int nodeIndex2 = nodeItem.getNodeIndex();
        // Integer.compare avoids the overflow that subtracting the indexes could cause.
        return Integer.compare(nodeIndex1, nodeIndex2);
    }
}
