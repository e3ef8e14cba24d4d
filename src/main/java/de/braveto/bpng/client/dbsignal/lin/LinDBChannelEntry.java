/*
 * Channel database entry for a LIN bus that holds frames and signals. It can also create a filled
 * placeholder entry without a database file.
 */
package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

public class LinDBChannelEntry extends DBChannelEntryBase<LinDBFrame, LinDBSignal> {

    public static LinDBChannelEntry createDefaultEntry(final int channelIndex, final TMVersionNumber configVersion) {

        final LinDBChannelEntry result = new LinDBChannelEntry(channelIndex, configVersion);

        final List<LinDBFrame> defaultFrames = new ArrayList<>();
        // Creates 0x800 (2048) dummy frames with ids 0 to 2047. Each frame is named after its id
        // as three hex digits, for example id 26 becomes "0x01A", and gets the localized
        // unknown-node sender.
        for (int i = 0; i < 0x800; i++) {
            final LinDBFrame dbFrame = new LinDBFrame();
            dbFrame.setMessage(String.format("0x%03X", i));
            dbFrame.setLinID(i);
            dbFrame.setSenderName(NbBundle.getMessage(LinDBChannelEntry.class, "LinDBChannelEntry.unknownNode.text"));
            defaultFrames.add(dbFrame);
        }
        result.setFrames(defaultFrames);
        // The placeholder is marked as successfully loaded with an empty DB path, and it is
        // flagged as holding dummy messages.
        result.setState(BusDBChannelEntry.LoadingState.SUCCESS); 
        result.setDBPath("");
        result.setHasDummyMessages(true);
        return result;
    }

    public LinDBChannelEntry(int channelIndex, TMVersionNumber configVersion) {
        super(ChannelType.CH_LIN, channelIndex, false, configVersion);
    }
    
}
