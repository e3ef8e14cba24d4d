package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.dbsignal.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Container for loaded CAN database. This is the smallest bulk unit to be
 * loaded/unloaded to/from GUI model instance.
 */
public class CanDBChannelEntry extends DBChannelEntryBase<CanDBMessage, CanDBSignal> {

    /**
     * Factory method for default (not loaded from database, maximum possible, but
     * empty signals!) channel entry.
     *
     * @param channelIndex Index of channel
     * @return the default channel entry
     */
    public static CanDBChannelEntry createDefaultEntry(final int channelIndex) {
        final CanDBChannelEntry result = new CanDBChannelEntry(channelIndex);

        final List<CanDBMessage> defaultMsgs = new ArrayList<>();
        // One placeholder message per 11-bit standard ID, 0x000 to 0x7FF (2048 entries), each
        // named by its hex ID such as "0x01A".
        for (int i = 0; i < 0x800; i++) {
            final CanDBMessage dBMessage = new CanDBMessage();
            dBMessage.setMessage(String.format("0x%03X", i));
            dBMessage.setSenderName(NbBundle.getMessage(CanDBChannelEntry.class, "CanDBChannelEntry.unknownNode.text"));
            dBMessage.setCanID(i);
            defaultMsgs.add(dBMessage);
        }
        result.setFrames(defaultMsgs);
        // Marked as loaded with an empty path and flagged as dummy, so callers can tell it apart
        // from a real database.
        result.setState(BusDBChannelEntry.LoadingState.SUCCESS);
        result.setDBPath("");
        result.setHasDummyMessages(true);

        return result;
    }

    public CanDBChannelEntry(final int channelIndex) {
        super(ChannelType.CH_CAN, channelIndex, false);
    }
}
