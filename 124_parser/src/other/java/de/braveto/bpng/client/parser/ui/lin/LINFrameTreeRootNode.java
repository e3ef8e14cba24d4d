/*
 * Builds the same two-level tree for the LIN filter model. The root's children are the distinct
 * sender names from LinDBFilterModel.getFilteredNodes, in that set's sorted order. Each sender
 * node lists that sender's frames from getFilteredFrames as LinDBFrameNode entries. Every factory
 * listens on the model and refreshes when the filter changes, recomputing its keys from a new
 * filter pass.
 */
package de.braveto.bpng.client.parser.ui.lin;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.parser.common.lin.LinDBFrame;

import java.awt.Image;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

class LINFrameTreeRootNode extends AbstractNode {

    public LINFrameTreeRootNode(LinDBFilterModel filterModel) {
        super(Children.create(new LINFrameTreeChildFactory(filterModel), true));
    }

    private static class LINFrameTreeChildFactory extends ChildFactory<String> {

        private final LinDBFilterModel filterModel;

        public LINFrameTreeChildFactory(LinDBFilterModel filterModel) {
            this.filterModel = filterModel;
            filterModel.addFilterChangedListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent ce) {
                    // Rebuilds the sender keys at once on the notifying thread whenever the filter
                    // changes.
                    refresh(true);
                }
            });
        }

        @Override
        protected boolean createKeys(List<String> list) {
            // getFilteredNodes returns a TreeSet, so an empty sender name sorts first and the
            // unknown entry appears at the top.
            for (String sender : filterModel.getFilteredNodes()) {
                list.add(sender);
            }
            return true;
        }

        @Override
        protected Node createNodeForKey(final String sender) {
            // The frame factory is created per sender with that sender as its key. Collapsed and
            // expanded states use the same ECU icon.
            Node node = new AbstractNode(Children.create(new LinDBFrameChildFactory(sender, filterModel), true)) {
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
            String displayName;
            // An empty sender name is labelled with the text under key
            // LdfDBSignalTableModel.unknownFrame.text, looked up in this class's bundle.
            if ("".equals(sender)) {
                displayName = NbBundle.getMessage(LINFrameTreeRootNode.class, "LdfDBSignalTableModel.unknownFrame.text");
            } else {
                displayName = sender;
            }

            node.setDisplayName(displayName);
            return node;
        }

        private static class LinDBFrameChildFactory extends ChildFactory<LinDBFrame> {

            private final LinDBFilterModel filter;
            private final String sender;

            public LinDBFrameChildFactory(String sender, LinDBFilterModel filterModel) {
                this.sender = sender;
                this.filter = filterModel;
                filter.addFilterChangedListener(new ChangeListener() {
                    @Override
                    public void stateChanged(ChangeEvent ce) {
                        refresh(true);
                    }
                });
            }

            @Override
            protected boolean createKeys(List<LinDBFrame> list) {
                // getFrameList stores and returns an empty set for a sender the map lacks, so such
                // a sender yields no children instead of failing. Frames come ordered by name,
                // with unnamed ones ordered by LIN id.
                for (LinDBFrame m : filter.getFilteredFrames().getFrameList(sender)) {
                    list.add(m);
                }
                return true;
            }

            @Override
            protected Node createNodeForKey(LinDBFrame key) {
                // Each frame node gets the shared model so its signal children also refresh on
                // filter changes.
                return new LinDBFrameNode(filter, key);
            }
        }
    }
}
