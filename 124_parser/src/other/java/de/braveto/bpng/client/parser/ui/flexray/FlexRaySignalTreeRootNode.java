/*
 * Builds a two-level node tree for a FlexRay filter model. The root's children are the sender
 * names that the model reports from getFilteredNodes. Each sender node's children are that
 * sender's filtered frames, shown as FlexRayDBFrameNode. Both child factories subscribe to the
 * model's filter-changed events, so the tree re-queries the model after each change and keeps no
 * copy of its own. Children are created with asynchronous key computation, so createKeys runs off
 * the UI thread.
 */
package de.braveto.bpng.client.parser.ui.flexray;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;

import java.awt.Image;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class FlexRaySignalTreeRootNode extends AbstractNode {
    
    public FlexRaySignalTreeRootNode(FlexRayDBFilterModel filterModel) {
        super(Children.create(new FlexRaySignalFrameChildFactory(filterModel), true));
    }
    
    private static class  FlexRaySignalFrameChildFactory extends ChildFactory<String> {

        private final FlexRayDBFilterModel filterModel;
        
        public FlexRaySignalFrameChildFactory(FlexRayDBFilterModel filterModel) {
            this.filterModel = filterModel;
            // refresh(true) re-runs createKeys right away on the notifying thread, so every filter
            // change rebuilds the sender level from the model.
            this.filterModel.addFilterChangedListener(new ChangeListener() {
            @Override
                public void stateChanged(ChangeEvent e) {
                    refresh(true);
                }
            });
        }
        
        @Override
        protected boolean createKeys(List<String> list) {
            for (String sender: filterModel.getFilteredNodes()) {
                list.add(sender);
            }
            // Returning true marks the key list as complete, so createKeys is not called again
            // until the next refresh.
            return true;
        }
        
        @Override
        protected Node createNodeForKey(final String key) {
            // Each sender node gets its own frame factory, bound to the same model and to this
            // sender key. It shows the same ECU icon whether collapsed or expanded.
            Node node = new AbstractNode(Children.create(new FlexRaySignalSenderTreeChildFactory(filterModel, key), true)){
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
            // An empty sender name gets the localized unknown-node text from this class's bundle
            // instead of a blank label.
            if("".equals(key)) {
                displayName=NbBundle.getMessage(FlexRaySignalTreeRootNode.class, "FlexRaySignalTreeRootNode.unknownNode.text");
            } else {
                displayName = key;
            }
            node.setDisplayName(displayName);
            return node;
        }
        
        private static class FlexRaySignalSenderTreeChildFactory  extends ChildFactory<FlexRayDBFrame> {

            private final FlexRayDBFilterModel filterModel;
            private final String sender;
            
            public FlexRaySignalSenderTreeChildFactory(FlexRayDBFilterModel filterModel, String sender) {
                this.filterModel = filterModel;
                this.sender = sender;
                // Every sender factory registers its own listener, so one filter change refreshes
                // the root and each sender level created so far.
                this.filterModel.addFilterChangedListener(new ChangeListener() {
                    @Override
                    public void stateChanged(ChangeEvent e) {
                        refresh(true);
                    }
                });                
            }
            @Override
            protected boolean createKeys(List<FlexRayDBFrame> list) {
                // Only this sender's frames are taken from the model's current filtered frame
                // result.
                for (FlexRayDBFrame frame: filterModel.getFilteredFrames().getFrameList(sender)) {
                    list.add(frame);
                }
                return true;
            }
            
            @Override
            protected Node createNodeForKey(FlexRayDBFrame key) {
                // Each frame key becomes one frame node, which gets the same model so its own
                // children can follow the filter.
                FlexRayDBFrameNode node = new FlexRayDBFrameNode(filterModel, key);
                return node;
            }
        }
    }
}
