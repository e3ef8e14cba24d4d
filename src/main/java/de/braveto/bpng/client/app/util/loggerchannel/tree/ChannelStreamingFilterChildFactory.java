/*
 * Holds the streaming filters under one channel node and turns each into a filter item node for
 * the NetBeans tree. addFilter and removeFilter change only the internal list. The visible
 * children follow only when the tree asks for keys again, which refreshChildren forces.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.StreamingFilter;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class ChannelStreamingFilterChildFactory extends ChildFactory<StreamingFilter> {

    private final List<StreamingFilter> streamingFilters;
    private final ChannelTreeNodeMaster master;

    public ChannelStreamingFilterChildFactory(ChannelTreeNodeMaster master) {
        this.master = master;
        this.streamingFilters = new ArrayList<>();
    }

    public void addFilter(StreamingFilter filter) {
        // Filters equal to one already held are ignored, so each filter yields one child node.
        if (!streamingFilters.contains(filter)) {
            streamingFilters.add(filter);
        }
    }

    public void removeFilter(StreamingFilter filter) {
        if (streamingFilters.contains(filter)) {
            int index = streamingFilters.indexOf(filter);
            streamingFilters.remove(index);
        }
    }

    @Override
    protected boolean createKeys(List<StreamingFilter> list) {
        // Returning true tells the framework the key list is complete in one pass.
        list.addAll(streamingFilters);
        return true;
    }

    @Override
    protected Node createNodeForKey(StreamingFilter key) {
        return new ChannelTreeFilterItem(key, master);
    }

    public List<StreamingFilter> getFilters() {
        // Returns a copy, so callers cannot change the factory's list.
        return new ArrayList<>(streamingFilters);
    }

    public int getNumFilters() {
        return streamingFilters.size();
    }

    public void refreshChildren() {
        // Passing true makes the keys be recomputed at once rather than later.
        refresh(true);
    }


}
