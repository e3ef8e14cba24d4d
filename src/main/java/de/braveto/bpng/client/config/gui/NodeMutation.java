package de.braveto.bpng.client.config.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Applies a node reorder permutation (as passed to {@code Index.reorder(int[])}) to the list that
 * backs a part of a folder's children.<br>
 * The folder shows {@link #setNodesBefore(int) nodesBefore} other nodes in front of the list's
 * nodes and {@link #setNodesAfter(int) nodesAfter} behind them; the permutation covers all of
 * them, and entry {@code i} is the new position of the node at position {@code i}.
 *
 * @param <T> type of the list elements
 */
public class NodeMutation<T> {

    private final List<T> list;
    private int nodesBefore = 0;
    private int nodesAfter = 0;

    public NodeMutation(List<T> list) {
        this.list = list;
    }

    /**
     * @param nodesBefore number of nodes in front of the list's nodes
     */
    public void setNodesBefore(int nodesBefore) {
        this.nodesBefore = nodesBefore;
    }

    /**
     * @param nodesAfter number of nodes behind the list's nodes
     */
    public void setNodesAfter(int nodesAfter) {
        this.nodesAfter = nodesAfter;
    }

    /**
     * Returns a new list holding the elements in the order given by the permutation. Elements keep
     * the order of their nodes' new positions; the list itself is not changed.
     *
     * @param mutatedIndices permutation of all nodes of the folder (nodesBefore + list size +
     * nodesAfter entries), entry i is the new position of node i
     * @return the reordered elements
     */
    public List<T> mutateList(int[] mutatedIndices) {
        // Positions are sorted instead of elements, so equal or duplicate elements keep their own
        // node positions.
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            order.add(i);
        }
        // Example: nodesBefore 1, list [a, b], permutation [0, 2, 1]. The keys are a=2 and b=1,
        // giving [b, a]. The entries for the other nodes are never read.
        order.sort(Comparator.comparingInt(i -> mutatedIndices[nodesBefore + i]));

        // The result has the same size as the list.
        List<T> mutated = new ArrayList<>(list.size());
        for (int i : order) {
            mutated.add(list.get(i));
        }
        return mutated;
    }
}
