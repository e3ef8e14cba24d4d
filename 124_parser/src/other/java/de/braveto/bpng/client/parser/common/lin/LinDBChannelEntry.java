package de.braveto.bpng.client.parser.common.lin;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.DBChannelEntryBase;
import de.braveto.bpng.client.parser.ui.lin.LinDBFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel database entry for one LIN channel; keeps the frame list and a filter built from the
 * same frames and their signals.
 */
public class LinDBChannelEntry extends DBChannelEntryBase {

    private List<LinDBFrame> linDBFrames = new ArrayList<LinDBFrame>();
    private final LinDBFilter filter = new LinDBFilter();

    /**
     * Creates a new instance.
     */
    public LinDBChannelEntry(int channelIndex) {
        super(ChannelType.CH_LIN, channelIndex);
    }

    /**
     * Creates a new instance and sets a lin-frames list of default lin-frames
     *
     * @param channelIndex index of channel used by that entry
     * @return a new instance that contains default lin frames
     */
    public static LinDBChannelEntry createDefaultEntry(int channelIndex) {
        LinDBChannelEntry result = new LinDBChannelEntry(channelIndex);
        // fill default frames for ids 0-2047
        ArrayList<LinDBFrame> defaultFrames = new ArrayList<LinDBFrame>();
        // Creates one unnamed frame per ID from 0 to 2047, so a channel without a database still
        // resolves every ID to some frame.
        for (int i = 0; i < 2048; i++) {
            LinDBFrame dbFrame = new LinDBFrame();
            dbFrame.setFrameName("");
            dbFrame.setLinId(i);
            defaultFrames.add(dbFrame);
        }
        result.setLinDBFrames(defaultFrames);
        // Marked SUCCESS with an empty path so the default entry counts as loaded even though no
        // file backs it.
        result.setState(BusDBChannelEntry.LoadingState.SUCCESS);
        result.setDBPath("");
        return result;
    }

    /**
     * Returns the underlying Lin frames list.
     *
     * @return List of frames represented by that entry
     */
    public List<LinDBFrame> getLinDBFrames() {
        // Returns the stored list itself, not a copy; changes to it bypass the channel ID and
        // filter updates done in setLinDBFrames.
        return linDBFrames;
    }

    /**
     * List of signals after filtering through user defined filter
     *
     * @param searchPattern
     * @param signalSelected
     * @param frameSelected
     * @param nodeSelected
     * @return
     */
    public List<LinDBSignal> filterSignals(String searchPattern, boolean signalSelected, boolean frameSelected, boolean nodeSelected) {
        // The filter is shared by the entry, so these flags stay set for later calls until
        // overwritten.
        filter.setSignalSelected(signalSelected);
        filter.setFrameSelected(frameSelected);
        filter.setNodeSelected(nodeSelected);
        return filter.filterSignals(searchPattern);
    }

    @Override
    public boolean containsSignal(String signalName) {
        // Matches on signal name only, across all frames; the first hit wins, and a null
        // signalName throws.
        for (LinDBFrame frame : getLinDBFrames()) {
            for (LinDBSignal sig : frame.getSignals()) {
                if (signalName.equals(sig.getSignalName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check whether the specified LinDBSignal instance exists in the database
     * list or not
     *
     * @param linDBSignal LinDBSignal - specified full qualified signal to be
     * checked
     * @return true if linDBSignal exists in DB
     */
    public boolean containsSignal(final LinDBSignal linDBSignal) {
        for (LinDBFrame frame : getLinDBFrames()) {
            // Frames are narrowed by name first, so a signal whose frame name differs is never
            // found even if an equal signal sits in another frame.
            if (frame.getFrameName().equals(linDBSignal.getFrameName())) {
                for (LinDBSignal signal : frame.getSignals()) {
                    // The cast to Object makes this equals call go to the signal's own equals
                    // implementation, not to a name comparison.
                    if (((Object) signal).equals(linDBSignal)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stamps this entry's channel index on every frame and its signals, then rebuilds the filter
     * lists; any list replacement must go through here to keep them consistent.
     */
    public final void setLinDBFrames(List<LinDBFrame> linDbFrames) {
        this.linDBFrames = linDbFrames;
        List<LinDBSignal> filterList = new ArrayList<LinDBSignal>();
        for (LinDBFrame frame : linDbFrames) {
            // Overwrites whatever channel ID the parser set on the frame.
            frame.setChannelID(channelIndex);
            filterList.addAll(frame.getSignals());
        }
        filter.setSignalList(filterList);
        filter.setFrameList(linDbFrames); // now the flat message-tree data structure is updated ...
    }

    /**
     * Check whether the specified signal exist in the dbc file or not
     *
     * @param messageName String message name to check
     * @param signalName String signal name to check
     * @return true if it exists, false if doesn't exist
     */
    @Override
    public boolean containsSignal(String messageName, String signalName) {
        // The message name is matched against the frame name, so a signal name repeated in several
        // frames only counts under the frame asked for.
        for (LinDBFrame frame : getLinDBFrames()) {
            if (messageName.equals(frame.getFrameName())) {
                for (LinDBSignal signal : frame.getSignals()) {
                    if (signalName.equals(signal.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
