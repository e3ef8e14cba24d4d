/*
 * Acts as the tree root over a map of type names to channel filter lists, showing the keys as
 * children in sorted order. Type nodes are built on first request and cached per key, so later
 * calls return the same node and its type-level ChannelFilter.
 */
package de.braveto.bpng.client.traceviewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.tree.TreeNode;

/**
 * TracerViewerTopComponent Filter Tree RootNode
 */
class FilterTreeRootNode implements TreeNode {

    HashMap<String, ArrayList<ChannelFilter>> filterMap;
    ArrayList<String> sortedArray;
    HashMap<String, FilterTreeTypeNode> typeNodeMap;
  
    public FilterTreeRootNode(HashMap<String, ArrayList<ChannelFilter>> filterMap) {
	this.filterMap = filterMap;
	typeNodeMap = new HashMap<String, FilterTreeTypeNode>();
	sortedArray = new ArrayList<String>();
	
	//sort keys
	for (String key : this.filterMap.keySet()) {
	    sortedArray.add(key);
	}
	// Keys are copied once here; keys added to the map afterwards never become children.
	Collections.sort(sortedArray);
    }
    
    public TreeNode getChildAt(int childIndex) {
	
	// An index past the end gives null, while a negative index throws from ArrayList.get.
	if (childIndex >= sortedArray.size()) {
	    return null;
	}
	String key = sortedArray.get(childIndex);
	
	if (typeNodeMap.containsKey(key)) {
	    return typeNodeMap.get(key);
	} else {
	    FilterTreeTypeNode typeNode = new FilterTreeTypeNode(this, key, filterMap.get(key));
	    typeNodeMap.put(key, typeNode);
	    return typeNode;
	}
    }

    public int getChildCount() {
	return sortedArray.size();
    }

    public TreeNode getParent() {
	return null;
    }

    /**
     * Compares the node's name with the sorted keys, so any FilterTreeTypeNode with a matching
     * name gets that index; other node kinds get -1.
     */
    public int getIndex(TreeNode node) {

	if (node instanceof FilterTreeTypeNode) {
	    FilterTreeTypeNode argNode = (FilterTreeTypeNode) node;
	    for (int index=0; index < sortedArray.size(); index++) {
		if (argNode.toString().equals(sortedArray.get(index))) {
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
        return "Filter";
    }

}
