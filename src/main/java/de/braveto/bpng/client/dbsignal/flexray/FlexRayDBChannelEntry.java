/*
 * Holds one FlexRay channel's frames and finds them by slot number. A default entry lets work go
 * on without a database. It holds 2048 placeholder frames for slots 0 to 2047 with localized
 * unknown-node and unknown-sender names. It is marked as loaded successfully, flagged as holding
 * dummy messages and given an empty database path.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

public class FlexRayDBChannelEntry extends DBChannelEntryBase<FlexRayDBFrame, FlexRayDBSignal> {

    /**
     * Erzeugt einen Default-Eintrag, um zeitweise ohne Datenbank arbeiten zu koennen.
     */
    public static FlexRayDBChannelEntry createDefaultEntry(int channel, TMVersionNumber configVersion) {
        FlexRayDBChannelEntry result = new FlexRayDBChannelEntry(channel, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
        List<FlexRayDBFrame> defaultFrames = new ArrayList<>();
        for (int i = 0; i < 2048; i++) {
            // Names each placeholder by its slot as three uppercase hex digits, so slot 10 becomes
            // "0x00A" and slot 2047 becomes "0x7FF".
            FlexRayDBFrame dBFrame = new FlexRayDBFrame(NbBundle.getMessage(FlexRayDBChannelEntry.class, "FlexRayDBChannelEntry.unknownNode.text"), String.format("0x%03X", i));
            // The slot is the frame's identifier, so getFrameWithId and getFrameList find it by i.
            dBFrame.setSlot(i);
            dBFrame.setSenderName(NbBundle.getMessage(FlexRayDBChannelEntry.class, "FlexRayDBChannelEntry.unknownSender.text"));
            defaultFrames.add(dBFrame);
        }

        result.setFrames(defaultFrames);
        result.setState(BusDBChannelEntry.LoadingState.SUCCESS);
        result.setHasDummyMessages(true);
        result.setDBPath("");
        return result;
    }

    public FlexRayDBChannelEntry(int channel, TMVersionNumber configVersion) {
        super(ChannelType.CH_FLEXRAY, channel, true, configVersion);
    }

    /**
     * Liefert alle FlexRayDBFrames, die fuer die uebergebene Id definiert sind.
     */
    @Override
    public List<FlexRayDBFrame> getFrameList(final int aChannelIdentifier) {
        List<FlexRayDBFrame> currentList = new ArrayList<>();
        for (FlexRayDBFrame frame : getFrames()) {
            // Compares the slot only, so every frame sharing that slot is returned whatever its
            // base cycle or repetition; no match gives an empty list.
            if (frame.getSlot() == aChannelIdentifier) {
                currentList.add(frame);
            }
        }
        return currentList;
    }

    @Override
    public FlexRayDBFrame getFrameWithId(final int id) {
        // Returns the first frame in list order with this slot, or null when no frame has it.
        for (FlexRayDBFrame frame : getFrames()) {
            if (frame.getSlot() == id) {
                return frame;
            }
        }
        return null;
    }

}
