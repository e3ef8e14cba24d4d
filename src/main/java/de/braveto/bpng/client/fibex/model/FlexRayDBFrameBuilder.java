/*
 * FlexRay version of the frame builder. For each frame triggering on a channel, it creates a
 * FlexRayDBFrame carrying the slot, base cycle and cycle repetition of the first timing, hands
 * that frame and the triggering to the signal builder, and passes every PDU instance of the frame
 * through the inherited mapping step. Frames accumulate in one list across clusters.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.openide.util.NbBundle;

public class FlexRayDBFrameBuilder extends DBFrameBuilder<FlexRayDBSignalBuilder> {

  private final List<FlexRayDBFrame> frameList = new ArrayList<>();

  public FlexRayDBFrameBuilder(FIBEXDB fibexDB, BusDBChannelEntry entry) {
    // The signal builder shares this database and the channel entry; the localized text is the
    // fallback sender name.
    super(fibexDB, new FlexRayDBSignalBuilder(fibexDB, entry),
        NbBundle.getMessage(FlexRayDBFrameBuilder.class, "FlexRayDBFrameBuilder.unknownFrame.text"));
  }

  public List<FlexRayDBFrame> getFrameList() {
    return frameList;
  }

  @Override
  protected void addSignalsForFrame(Channel channel) throws ParserXMLRefResolveException {
    for (FrameTriggering frameTriggering : channel.getFrameTriggerings()) {
      // A frame reference that does not resolve skips the triggering.
      Frame frame = getFibexDB().get(frameTriggering.getFrameRef(), Frame.class);
      if (frame == null) {
        continue;
      }

      // Positions read slot and cycle from the first timing, so frames without a timing are
      // skipped.
      if (frameTriggering.getAbsolutelyScheduledTimingList().isEmpty()) {
        getLOG().log(Level.SEVERE, "found no ABSOLUTELY-SCHEDULED-TIMINGS! Ingoring frame {0}", frameTriggering.getIdentifier());
        continue;
      }

      // An empty sender name, which is the triggering's default, falls back to the localized
      // unknown name.
      String senderName = getUnknownFrameName();
      if (!frameTriggering.getSenderName().isEmpty()) {
        senderName = frameTriggering.getSenderName();
      }

      FlexRayDBFrame flexRayFrame = new FlexRayDBFrame(senderName, frame.getShortName());
      AbsolutelyScheduledTiming timing = frameTriggering.getAbsolutelyScheduledTiming();
      flexRayFrame.setSlot(timing.getSlotId());
      // The base cycle is narrowed to a byte, and the repetition count is mapped through
      // RepetitionType.fromInteger.
      flexRayFrame.setBaseCycle((byte) timing.getBaseCycle());
      flexRayFrame.setCycleRepetition(RepetitionType.fromInteger(timing.getCycleRepetition().repetitionCount));
      // The frame and triggering must be set before mapping, because the signal builder reads both
      // for each signal.
      getSignalBuilder().setFrame(flexRayFrame);
      getSignalBuilder().setFrameTriggering(frameTriggering);
      for (PduInstance pduInstance : frame.getPduInstances()) {
        addSignalsForMapping(pduInstance);
      }
      // The frame is listed even when none of its signals were added.
      frameList.add(flexRayFrame);
    }
  }
}
