/*
 * Builds a three-level tree over a DBFilterModel. The root's children are the sender node names,
 * each sender node's children are that sender's filtered frames, and each frame becomes a
 * DBFrameNode, which may carry signal children. Every factory builds its keys asynchronously and
 * registers a filter-change listener on the model that refreshes its keys. A filter change
 * therefore rebuilds each level from the model's current filter state. The showSignals flag is
 * passed down unchanged from the root to the frame nodes.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Root node of the DB frame tree, with one child per sender node
 *
 *
 */
public class DBFrameTreeRootNode extends AbstractNode {

    public DBFrameTreeRootNode(DBFilterModel filterModel, boolean showSignals) {
        super(Children.create(new FrameTreeChildFactory(filterModel, showSignals),true));
    }
    
    

    private static class FrameTreeChildFactory extends ChildFactory<String> {

        private final DBFilterModel<? extends DBChannelEntryBase, ? extends StandardDBSignal, ? extends Frame> filterModel;
        private final boolean showSignals;

        public FrameTreeChildFactory(DBFilterModel filterModel, boolean showSignals) {
            this.filterModel = filterModel;
            this.showSignals = showSignals;
            filterModel.addFilterChangedListener(new ChangeListener() {
                
                @Override
                public void stateChanged(ChangeEvent ce) {
                    refresh(true);
                }
                
            });
        }

        @Override
        protected boolean createKeys(List<String> list) {
            // getFilteredNodes returns a sorted set, so sender nodes appear in name order without
            // duplicates. With showSignals the senders come from the filtered signals' positions;
            // otherwise they come from the filtered frames.
            for (String sender : filterModel.getFilteredNodes()) {
                list.add(sender);
            }
            return true;
        }

        @Override
        protected Node createNodeForKey(String k) {
            AbstractNode node = new AbstractNode(Children.create(new DBFrameChildFactory(k, filterModel, showSignals), true)) {
                @Override
                public Image getIcon(int type) {
                    Image im = ImageGetter.getImage("ecu.png");
                    return im;
                }

                @Override
                public Image getOpenedIcon(int type) {
                    Image im = ImageGetter.getImage("ecu.png");
                    return im;
                }
            };

            // A frame or signal position with an empty sender name is grouped under this localized
            // "unknown node" label instead of a blank entry.
            String displayName = ("".equals(k)) ? NbBundle.getMessage(FrameTreeChildFactory.class, "DBFrameTreeRootNode.unknownNode.text") : k;
            node.setDisplayName(displayName);
            return node;
        }

        private static class DBFrameChildFactory extends ChildFactory<Frame> {

            private final DBFilterModel<? extends DBChannelEntryBase, ? extends StandardDBSignal, ? extends Frame> filter;
            private final String sender;
            private final boolean showSignals;
            
            public DBFrameChildFactory(String sender, DBFilterModel filterModel, boolean showSignals) {
                this.sender = sender;
                filter = filterModel;
                this.showSignals = showSignals;
                // Each sender node's factory adds its own listener, so one filter change refreshes
                // every sender's frame list as well as the root.
                filter.addFilterChangedListener(new ChangeListener() {
                    
                    @Override
                    public void stateChanged(ChangeEvent ce) {
                         refresh(true);
                    }
                    
                });
                
            }

            @Override
            protected boolean createKeys(List<Frame> list) {
                // Each call builds the whole filtered frame map and keeps only this sender's set.
                // The set is ordered by message name, and frames sharing a non-empty name under
                // one sender appear once. A sender with no matching frames yields an empty set, so
                // the node has no children.
                for (Frame m : filter.getFilteredFrames().getFrameList(sender)) {
                    list.add(m);
                }
                return true;
            }

            @Override
            protected Node createNodeForKey(Frame m) {
                return new DBFrameNode(filter, m, showSignals);
            }

        }
    }
}
