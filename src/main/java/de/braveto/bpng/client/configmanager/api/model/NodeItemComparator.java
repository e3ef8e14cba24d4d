/*
 * Orders node items by ascending node index, using Integer.compare so that large values cannot
 * overflow.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.Comparator;

public class NodeItemComparator implements Comparator<NodeItem> {
	@Override
	public int compare(NodeItem o1, NodeItem o2) {
		return Integer.compare(o1.getNodeIndex(), o2.getNodeIndex());
	}
}
