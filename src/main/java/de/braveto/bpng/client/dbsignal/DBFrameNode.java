/*
 * Builds the tree node for one frame, labelled with its message name or, when that is null or
 * empty, its hex identifier. With showSignals the node gets children built asynchronously by a
 * nested factory; otherwise it is a leaf. The factory reads the model's filtered signals for this
 * frame's sender and message name. It rebuilds them on every filter change of the model, so the
 * signal children follow the current filter term and flags.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.images.ImageGetter;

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
 * Representiert einen Frame
 *
 *
 */
public class DBFrameNode extends AbstractNode {

    private final Frame frame;

    public DBFrameNode(DBFilterModel filterModel, Frame frame, boolean showSignals) {
        super((!showSignals) ? Children.LEAF : Children.create(new DBSignalNodesFactory(filterModel, frame), true));

        this.frame = frame;
        if (frame.getMessage() != null && !frame.getMessage().isEmpty()) {
            setDisplayName(frame.getMessage());
        } else {
            // A nameless frame with identifier 291 is shown as "0x123".
            setDisplayName("0x" + Integer.toHexString(frame.getIdentifier()));
        }
    }

    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("message.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageGetter.getImage("message.png");
    }

    public Frame getFrame() {
        return frame;
    }

    private static class DBSignalNodesFactory extends ChildFactory<StandardDBSignal> {

        private final Frame frame;
        private final DBFilterModel<? extends DBChannelEntryBase, ? extends StandardDBSignal, ? extends Frame> filterModel;
        private boolean multiChannel;

        public DBSignalNodesFactory(DBFilterModel filterModel, Frame frame) {
            this.filterModel = filterModel;
            this.frame = frame;
            // Each factory registers its own listener on the model. Any filter change therefore
            // recomputes this frame's signal keys in the background.
            filterModel.addFilterChangedListener(new ChangeListener() {

                @Override
                public void stateChanged(ChangeEvent ce) {
                    refresh(true);
                }

            });
        }

        @Override
        protected boolean createKeys(List<StandardDBSignal> list) {
            Set<Integer> channels = new HashSet<>();
            List<StandardDBSignal> dbSignals = new ArrayList<>();
            // Recomputed on every key build. createNodeForKey later reads the value left by the
            // latest createKeys, so every node of one build gets the same flag.
            this.multiChannel = false;
            DBSignalMap<? extends StandardDBSignal> signals = filterModel.getFilteredSignalsMap();
            for (StandardDBSignal sig : signals.getSignalList(frame.getSenderName(), frame.getMessage())) {
                dbSignals.add(sig);
                channels.add(sig.getChannelID());
            }
            // The flag is set when this frame's filtered signals come from two or more channels,
            // so each DBSignalNode can tell them apart by channel.
            if (channels.size() > 1) {
                this.multiChannel = true;
            }
            list.addAll(dbSignals);
            // Returning true tells the ChildFactory the key list is complete in one pass.
            return true;
        }

        @Override
        protected Node createNodeForKey(StandardDBSignal key) {
            DBSignalNode node = new DBSignalNode(key, multiChannel);
            return node;
        }

    }
}
