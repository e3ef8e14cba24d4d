/*
 * Represents one LIN frame in the tree and lazily lists the filtered signals that belong to it as
 * LinDBSignalNode children. The children factory re-queries the model on every filter change. It
 * also records whether those signals come from more than one channel and passes that flag to each
 * signal node it creates.
 */
package de.braveto.bpng.client.parser.ui.lin;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.parser.common.lin.LinDBFrame;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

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

public class LinDBFrameNode extends AbstractNode {

    private LinDBFrame frame = null;
    private String displayName = "";

    public LinDBFrameNode(LinDBFilterModel filterModel, LinDBFrame frame) {
        super(Children.create(new LinDBSignalNodesFactory(filterModel, frame), true));
        if (frame.getFrameName().isEmpty()) {
            // Unnamed frames are labelled by LIN id as at least two uppercase hex digits. For
            // example, id 10 gives "0x0A" and id 60 gives "0x3C".
            displayName = String.format("0x%02X", frame.getLinId());
        } else {
            displayName = frame.getFrameName();
        }
        setDisplayName(displayName);
        this.frame = frame;
    }

    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("message.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageGetter.getImage("message.png");
    }

    public LinDBFrame getLINFrame() {
        return frame;
    }

    private static class LinDBSignalNodesFactory extends ChildFactory<LinDBSignal> {

        private final LinDBFilterModel filterModel;
        private final LinDBFrame frame;
        /**
         * Set in createKeys and read in createNodeForKey, so it reflects the key pass that
         * produced the nodes being created.
         */
        private boolean multiChannel;
        
        public LinDBSignalNodesFactory(LinDBFilterModel filterModel, LinDBFrame frame) {
            this.filterModel = filterModel;
            this.frame = frame;
            filterModel.addFilterChangedListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent ce) {
                    refresh(true);
                }
            });
        }

        @Override
        protected boolean createKeys(List<LinDBSignal> list) {
            Set<Integer> channels = new HashSet<>();
            List<LinDBSignal> dbSignals = new ArrayList<>();
            // Reset on each pass, so a filter that narrows the signals to one channel clears the
            // flag.
            multiChannel = false;
            LinDBSignalMap signals = filterModel.getFilteredSignalsMap();
            // The signal map is keyed by frame name at both levels, so the frame name serves as
            // both keys.
            for (LinDBSignal sig : signals.getSignalList(frame.getFrameName(), frame.getFrameName())) {
                dbSignals.add(sig);
                channels.add(sig.getChannelID());
            }
            // For example, signals on channels 1, 1 and 2 give the set {1, 2} of size 2, so every
            // signal node of this frame is told it is multi-channel.
            if (channels.size() > 1) {
                multiChannel = true;
            }
            list.addAll(dbSignals);
            return true;
        }

        @Override
        protected Node createNodeForKey(LinDBSignal key) {
            LinDBSignalNode node = new LinDBSignalNode(key, multiChannel);
            return node;
        }
    }
}
