/*
 * Channel entry for a CAN bus holding its messages and signals, with the channel type fixed to CAN
 * by the constructor. The factory method builds a generated bus of placeholder messages, marked by
 * an empty database path and the dummy flag.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

public class CanDBChannelEntry extends DBChannelEntryBase<CanDBMessage, CanDBSignal> {

    /**
     * creates an generic CAN bus, containing all standard (11 bit) Message IDs
     */
    public static CanDBChannelEntry createDefaultEntry(
            int channelIndex) {
        CanDBChannelEntry result = new CanDBChannelEntry(channelIndex, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);

        final List<CanDBMessage> defaultMsgs = new ArrayList<>();
        // 0x800 gives 2048 iterations, IDs 0 through 0x7FF; the format pads to three hex digits,
        // so ID 26 is named 0x01A.
        for (int i = 0; i < 0x800; i++) {
            CanDBMessage dBMessage = new CanDBMessage();
            dBMessage.setMessage(String.format("0x%03X", i));
            dBMessage.setSenderName(NbBundle.getMessage(CanDBChannelEntry.class, "CanDBChannelEntry.unknownNode.text"));
            dBMessage.setCanID(i);
            defaultMsgs.add(dBMessage);
        }

        result.setFrames(defaultMsgs);
        // The entry counts as successfully loaded even though no file was read; the empty path and
        // dummy flag are what mark it as generated.
        result.setState(BusDBChannelEntry.LoadingState.SUCCESS);
        result.setDBPath("");
        result.setHasDummyMessages(true);

        return result;
    }

    public CanDBChannelEntry(int channel, TMVersionNumber configVersion) {
        super(ChannelType.CH_CAN, channel, false, configVersion);
    }
}
