/*
 * Holds the filter tree built from a map of type names to channel filter lists, and switches a
 * channel on once data for it shows up. The root node builds and caches type nodes, and both type
 * and channel nodes wrap ChannelFilter objects, so changing a filter's flags here changes what the
 * renderer shows next; nodeChanged tells listening trees to repaint the affected rows.
 */
package de.braveto.bpng.client.traceviewer;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * TracerViewerTopComponent Filter Tree Model
 */
class FilterTreeModel extends DefaultTreeModel {

    private FilterTreeRootNode rootNode = null;

    public FilterTreeModel(HashMap<String, ArrayList<ChannelFilter>> filterMap) {
	super(new FilterTreeRootNode(filterMap));
	rootNode = (FilterTreeRootNode) super.getRoot();
    }

    /**
     * Enables a filter when data are available for the corresponding
     * channel
     */
    TreeNode enableFilter(String id, int dataType) {

        TreeNode typeNode, channelNode;
        int numTypes = rootNode.getChildCount();
        FilterTreeTypeNode returnNode = null;

        //iterate over all types
        for (int typeIndex = 0; typeIndex < numTypes; typeIndex++) {
	        typeNode = rootNode.getChildAt(typeIndex);
            int numChannels = typeNode.getChildCount();

            //iterate over all channels
            for (int channelIndex = 0; channelIndex < numChannels; channelIndex++) {
        		channelNode = ((FilterTreeTypeNode) typeNode).getChildAt(channelIndex);
        		// Matching is on the exact sourceChannelId, and only the first match across all
        		// types is handled.
        		if (((FilterTreeChannelNode) channelNode).getFilter().sourceChannelId.equals(id)) {
	                //enable channel and type filter
                	if (dataType != 0) {
	                    ((FilterTreeChannelNode) channelNode).getFilter().disable = false;
	                    ((FilterTreeChannelNode) channelNode).getFilter().exclude = false;
	                    // Records whether the type was still disabled, so the type row is
	                    // repainted only for its first enabled channel; enabling two channels of
	                    // one type repaints the type row once.
	                    boolean bFirstFilterEnable = ((FilterTreeTypeNode) typeNode).getFilter().disable;
	                    ((FilterTreeTypeNode) typeNode).getFilter().disable = false;
	                    ((FilterTreeTypeNode) typeNode).getFilter().exclude = false;
	                    // nodeChanged finds the row through the parent's getIndex, which matches
	                    // by sourceChannelId, so the freshly created channel wrapper still
	                    // resolves.
	                    nodeChanged(channelNode);
	                    //first filter data exists, enable node
	                    if (bFirstFilterEnable) {
	                        nodeChanged(typeNode);
	                    }
	                    returnNode = (FilterTreeTypeNode) typeNode;
                	}
                	// Pushing both loop counters to their limits ends the search after the first
                	// matching channel, even when dataType is 0 and nothing was enabled.
                	channelIndex = numChannels;
                	typeIndex = numTypes;
                }
            }
        }
        // Null when no channel matched or dataType was 0; otherwise the type node of the enabled
        // channel.
        return returnNode;
    }
}
