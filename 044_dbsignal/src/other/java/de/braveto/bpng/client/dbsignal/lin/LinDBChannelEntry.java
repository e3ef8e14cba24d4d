package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.dbsignal.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * class-specific database file provider.
 */
public class LinDBChannelEntry extends DBChannelEntryBase<LinDBFrame, LinDBSignal> {

    /**
     * Static method to generate a constant blank database with dummy frames.
     * @param channelIndex index of the LIN channel.
     * @return the entry filled with dummy frames.
     */
    public static LinDBChannelEntry createDefaultEntry(final int channelIndex) {
        LinDBChannelEntry result = new LinDBChannelEntry(channelIndex);

        List<LinDBFrame> defaultFrames = new ArrayList<>();

        // One dummy frame is created for each ID from 0 to 2047, named by its hex ID, for example
        // 26 becomes "0x01A".
        for (int i = 0; i < 2048; ++i) {
            LinDBFrame dbFrame = new LinDBFrame();
            dbFrame.setMessage(String.format("0x%03X", i));
            dbFrame.setLinID(i);
            dbFrame.setSenderName(NbBundle.getMessage(LinDBChannelEntry.class, "LinDBChannelEntry.unknownNode.text"));
            defaultFrames.add(dbFrame);
        }

        result.setFrames(defaultFrames);
        // The entry is marked as loaded with an empty path and with dummy messages, so callers can
        // tell it was not read from a file.
        result.setState(BusDBChannelEntry.LoadingState.SUCCESS);
        result.setDBPath("");
        result.setHasDummyMessages(true);

        return result;
    }

    /**
     * Constructor.
     */
    public LinDBChannelEntry(final int channelIndex) {
        super(ChannelType.CH_LIN, channelIndex, false);
    }
}
