/*
 * Holds the Ethernet channel's database frames, and can build a placeholder entry that needs no
 * database file. The placeholder has one frame per source port and one per destination port, for
 * ports 1 to 65535, grouped by hundreds under sender names. It is marked as loaded and flagged as
 * holding dummy messages.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import java.util.ArrayList;
import java.util.List;

public class EthernetDBChannelEntry extends DBChannelEntryBase<EthernetDBFrame, EthernetDBSignal> {

    public static EthernetDBChannelEntry createDefaultEntry(int channelIndex, TMVersionNumber configVersion) {
        EthernetDBChannelEntry result = new EthernetDBChannelEntry(channelIndex, configVersion);
        List<EthernetDBFrame> defaultMsgs = new ArrayList<>();
        // create message containers for ports for source/destination
        for (int i = 1; i < 65536; i++) {
            // Groups ports by hundred: i = 250 gives 250 - 50 = 200 and 250 + 50 = 300, so " 200 -
            // 300"; i = 200 gives the same band, and i = 1 gives " 0 - 100".
            String senderName = " " + (i - (i % 100)) + " - " + (i + (100 - (i % 100)));
            EthernetDBFrame dBMessageA = new EthernetDBFrame("Source Ports" + senderName, "Source Port " + i, 0L);
            dBMessageA.setSourcePort(i);
            EthernetDBFrame dBMessageB = new EthernetDBFrame("Destination Ports" + senderName, "Destination Port " + i, 0L);
            dBMessageB.setDestinationPort(i);
            defaultMsgs.add(dBMessageA);
            defaultMsgs.add(dBMessageB);
        }
        result.setFrames(defaultMsgs);
        // Reported as loaded although no file was read; the empty path and the dummy flag record
        // that the frames come from no database.
        result.setState(BusDBChannelEntry.LoadingState.SUCCESS);
        result.setDBPath("");
        result.setHasDummyMessages(true);
        return result;
    }

    public EthernetDBChannelEntry(int channelIndex, TMVersionNumber configVersion) {
        super(ChannelType.CH_ETH_SPY, channelIndex, true, configVersion);
    }

}
