/*
 * Builds a tree node for one FlexRay frame, shown under its frame name. The node's children are
 * signal nodes created from the model's filtered signals for that frame's sender and frame name.
 * The child factory listens to the filter model and rebuilds its keys on each filter change. While
 * building keys, it records whether the signals come from more than one channel, and every signal
 * node is created with that flag.
 */
package de.braveto.bpng.client.parser.ui.flexray;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Tree node of a FlexRay frame with its filtered signals as children.
 */
public class FlexRayDBFrameNode extends AbstractNode {

    private final FlexRayDBFrame frame;

    public FlexRayDBFrameNode(FlexRayDBFilterModel filterModel, FlexRayDBFrame frame) {
        // Passing true to Children.create makes the child keys be computed asynchronously instead
        // of on the calling thread.
        super(Children.create(new FlexRayDBSignalNodesFactory(filterModel, frame), true));
        this.frame = frame;
        setDisplayName(frame.getFrameName());
    }


    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("message.png"); // NOI18N

    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageGetter.getImage("message.png"); // NOI18N
    }

    public FlexRayDBFrame getFlexRayDBFrame() {
        return frame;
    }


    private static class FlexRayDBSignalNodesFactory extends ChildFactory<FlexRayDBSignal> {

        private final FlexRayDBFilterModel filterModel;
        private final FlexRayDBFrame frame;
        /**
         * Set during createKeys and read by createNodeForKey for the keys of that same pass.
         */
        private boolean multiChannel;

        public FlexRayDBSignalNodesFactory(FlexRayDBFilterModel filterModel, FlexRayDBFrame frame) {
            this.filterModel = filterModel;
            this.frame = frame;
            filterModel.addFilterChangedListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent ce) {
                    // refresh(true) recomputes the keys immediately, so the children follow the
                    // new filter result.
                    FlexRayDBSignalNodesFactory.this.refresh(true);
                }
            });
        }

        @Override
        protected boolean createKeys(List<FlexRayDBSignal> list) {
            // Channel IDs are gathered in a set, so only distinct channels are counted.
            Set<Integer> channels = new HashSet<>();
            List<FlexRayDBSignal> dbSignals = new ArrayList<>();
            multiChannel = false;
            // Each call filters the signals of all the model's channels again, then picks out this
            // frame's list.
            FlexRayDBSignalMap signals = filterModel.getFilteredSignalsMap();

            for (FlexRayDBSignal sig : signals.getSignalList(frame.getSenderName(), frame.getFrameName())) {
                dbSignals.add(sig);
                channels.add(sig.getChannelID());
            }
            // For example, signals from channels 1 and 2 give a set size of 2, so multiChannel
            // becomes true. Signals all from channel 1 leave it false.
            if (channels.size() > 1) {
                multiChannel = true;
            }
            list.addAll(dbSignals);
            // Returning true tells ChildFactory that the key list is complete.
            return true;
        }

        @Override
        protected Node createNodeForKey(FlexRayDBSignal key) {
            FlexRayDBSignalNode node = new FlexRayDBSignalNode(key, multiChannel);
            return node;
        }
    }

}
