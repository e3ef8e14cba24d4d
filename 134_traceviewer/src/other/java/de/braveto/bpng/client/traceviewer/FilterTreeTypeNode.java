/*
 * Represents one filter type under the root, carrying its own type-level ChannelFilter named after
 * the type, with the type's channel filters as children. The given list is sorted in place at
 * construction and kept, so child positions used by getChildAt and getIndex follow that order.
 */
package de.braveto.bpng.client.traceviewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

/**
 * TreeNode for HashMapEntry Key 
 */
class FilterTreeTypeNode implements TreeNode {

    protected ArrayList<ChannelFilter> filterList = null;
    private String name;
    private TreeNode parent = null;
    private ChannelFilter typeFilter;

    public FilterTreeTypeNode(TreeNode parent, String name, ArrayList<ChannelFilter> filters) {
	// The display name is passed in, so createDisplayName is skipped and the type row shows the
	// raw key.
	typeFilter = new ChannelFilter(name, name);
	this.parent = parent;
	//sort alphabetically but consider sorting index
	Collections.sort(filters, new Comparator<ChannelFilter> () {
	    public int compare(ChannelFilter filter1, ChannelFilter filter2) {
		if ((filter1.sortingIndex != -1)
		    && (filter2.sortingIndex != -1)
		    && (filter1.sortingIndex != filter2.sortingIndex)) {
		    return ((filter1.sortingIndex < filter2.sortingIndex) ? -1 : 1);
		} else if ((filter1.sortingIndex != -1) != (filter2.sortingIndex != -1)) {
		    return ((filter1.sortingIndex != -1) ? -1 : 1);
		} else { 
		    return (filter1.displayName.compareTo(filter2.displayName));
		}
	    }
	});
	filterList = filters;
	this.name = name;
    }

    public TreeNode getChildAt(int childIndex) {
	// A new wrapper is made on each call rather than cached; the state lives in the ChannelFilter
	// from the list, and getIndex compares sourceChannelId rather than identity so these wrappers
	// are still found.
	return new FilterTreeChannelNode(this, filterList.get(childIndex));
    }

    public int getChildCount() {
	return filterList.size();
    }

    public TreeNode getParent() {
	return parent;
    }

    public int getIndex(TreeNode node) {
	if (node instanceof FilterTreeChannelNode) {
	    FilterTreeChannelNode childNode = (FilterTreeChannelNode) node;
	    for (int index=0; index < filterList.size(); index++) {
		ChannelFilter filter = filterList.get(index);
		if (filter.sourceChannelId.equals(childNode.getFilter().sourceChannelId)) {
		    return index;
		}
	    }
	}
	return -1;
    }

    public boolean getAllowsChildren() {
	return true;
    }

    public boolean isLeaf() {
	return false;
    }

    public Enumeration children() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String toString() {
        return name;
    }

    public ChannelFilter getFilter() {
	return typeFilter;
    }
}
