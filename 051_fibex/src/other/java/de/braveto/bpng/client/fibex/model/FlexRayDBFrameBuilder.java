/*
 * Turns the frame triggerings of each FlexRay cluster's channel into FlexRayDBFrame objects and
 * gathers them in one list across calls. A triggering is used only if its frame resolves and it
 * has at least one absolutely scheduled timing. In that case a frame is created from the sender
 * name and frame short name, the shared signal builder is pointed at that frame and triggering,
 * and every signal instance of each PDU instance is fed to the builder.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public class FlexRayDBFrameBuilder {

  private static final Logger LOG = Logger.getLogger(FlexRayDBFrameBuilder.class.getName());

  private final FIBEXDB fibexDB;

  private final FlexRayDBSignalBuilder signalBuilder;

  /**
   * This list grows across every cluster added, and getFrameList hands it out directly.
   */
  private final List<FlexRayDBFrame> messageList = new ArrayList<>();

  /**
   * A localized fallback used as the sender name when a triggering has no sender.
   */
  private final String unknownFrameName;

  public FlexRayDBFrameBuilder(FIBEXDB fibexDB) {
    this.fibexDB = fibexDB;
    this.signalBuilder = new FlexRayDBSignalBuilder(fibexDB);
    this.unknownFrameName = NbBundle.getMessage(FlexRayDBFrameBuilder.class, "FlexRayDBFrameBuilder.unknownFrame.text");
  }

  public List<FlexRayDBFrame> getFrameList() {
    return messageList;
  }

  /**
   * A failed reference resolution stops the rest of this cluster's triggerings, but frames already
   * added stay in the list. The message is logged as a warning and the stack trace only at FINE.
   */
  public void addClusterForFrameTriggering(FlexRayCluster cluster) {
    try {
      signalBuilder.reset();

      Channel channel = fibexDB.get(cluster.getChannelRef(), Channel.class);
      signalBuilder.setFlexRayCluster(cluster);
      addSignalsForFrame(channel);
    } catch (ParserXMLRefResolveException ex) {
      LOG.log(Level.WARNING, ex.getMessage());
      LOG.log(Level.FINE, "", ex);
    }
  }

  private void addSignalsForFrame(Channel channel) throws ParserXMLRefResolveException {
    for (FrameTriggering frameTriggering : channel.getFrameTriggerings()) {
      Frame frame = fibexDB.get(frameTriggering.getFrameRef(), Frame.class);

      // A frame reference that resolves to nothing skips the triggering.
      if (frame == null) {
        continue;
      }

      // The signal builder reads slot and cycle data from the first timing, so a triggering
      // without timings cannot be processed.
      if (frameTriggering.getAbsolutelyScheduledTimingList().isEmpty()) {
        LOG.log(Level.SEVERE, "found no ABSOLUTELY-SCHEDULED-TIMINGS! Ingoring frame {0}", frameTriggering.getIdentifier()); 
        continue;
      }

      // An empty sender name, which is the triggering's default, falls back to the localized
      // unknown name.
      String senderName = unknownFrameName;
      if (!frameTriggering.getSenderName().isEmpty()) {
        senderName = frameTriggering.getSenderName();
      }
      
      FlexRayDBFrame flexRayFrame = new FlexRayDBFrame(senderName, frame.getShortName());
      // The frame and triggering must be set before the PDU instances are mapped, because
      // addFlexRaySignal reads both.
      signalBuilder.setFlexRayFrame(flexRayFrame);
      signalBuilder.setFrameTriggering(frameTriggering);
      for (PduInstance pduInstance : frame.getPduInstances()) {
        addSignalsForMapping(pduInstance);
      }
      // The frame is listed even when none of its signals were added.
      messageList.add(flexRayFrame);

    }
  }

  private void addSignalsForMapping(PduInstance pduInstance) throws ParserXMLRefResolveException {
    // The builder resolves the PDU for its own start-bit use, and the PDU is resolved again here
    // to iterate its signal instances; a null PDU adds no signals.
    signalBuilder.setPduInstance(pduInstance);
    Pdu pdu = fibexDB.get(pduInstance.getPduRef(), Pdu.class);

    if (pdu != null) {
      for (SignalInstance systemSignal : pdu.getSignalInstances()) {
        signalBuilder.addFlexRaySignal(systemSignal);
      }
    }
  }
}
