/*
 * Holds the frames of one FlexRay channel and finds them by slot. The slot stands in for the
 * generic frame identifier in both lookups. createDefaultEntry builds a placeholder entry whose
 * frames cover every slot from 0 to 2047, so lookups succeed before any real database is loaded.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.dbsignal.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * This class represents a channel entry in the database.
 */
public class FlexRayDBChannelEntry extends DBChannelEntryBase<FlexRayDBFrame, FlexRayDBSignal>
{

    /**
     * The entry is marked as loaded successfully, flagged as holding dummy messages, and given an
     * empty database path.
     */
    public static FlexRayDBChannelEntry createDefaultEntry(int pChannelInstance)
    {
        FlexRayDBChannelEntry channelEntry = new FlexRayDBChannelEntry(pChannelInstance);
        List<FlexRayDBFrame> defaultFrames = new ArrayList<FlexRayDBFrame>();

        // Creates 2048 dummy FlexRay frames
        for (int idx = 0; idx < 0x800; idx++) {
            // Each dummy frame is named after its slot as three upper-case hex digits: idx 42
            // gives "0x02A" and idx 2047 gives "0x7FF".
            FlexRayDBFrame dBFrame = new FlexRayDBFrame(NbBundle.getMessage(FlexRayDBChannelEntry.class,
                                                                            "FlexRayDBChannelEntry.unknownNode.text"), String.format("0x%03X", idx));
            // The slot is the frame's identifier, so slot lookups find these frames.
            dBFrame.setSlot(idx);
            dBFrame.setSenderName(NbBundle.getMessage(FlexRayDBChannelEntry.class,
                                                      "FlexRayDBChannelEntry.unknownSender.text"));
            defaultFrames.add(dBFrame);
        }

        channelEntry.setFrames(defaultFrames);
        channelEntry.setState(BusDBChannelEntry.LoadingState.SUCCESS);
        channelEntry.setHasDummyMessages(true);
        channelEntry.setDBPath("");
        return channelEntry;
    }

    public FlexRayDBChannelEntry(int pChannelInstance)
    {
        super(ChannelType.CH_FLEXRAY, pChannelInstance, true);
    }

    /**
     * Linear scan that returns every frame sharing the slot, in list order. It returns a new,
     * possibly empty list and never null.
     */
    @Override
    public List<FlexRayDBFrame> getFrameList(int pFrameId)
    {
        List<FlexRayDBFrame> currentList = new ArrayList<FlexRayDBFrame>();
        for (FlexRayDBFrame frame : getFrames()) {
            if (frame.getSlot() == pFrameId) {
                currentList.add(frame);
            }
        }

        return currentList;
    }

    /**
     * Returns only the first frame with a matching slot, or null when no frame has it.
     */
    @Override
    public FlexRayDBFrame getFrameWithId(int pFrameId)
    {

        List<FlexRayDBFrame> flexrayFrames = getFrames();
        for (FlexRayDBFrame frame : flexrayFrames) {
            if (frame.getSlot() == pFrameId) {
                return frame;
            }
        }
        return null;
    }
}
