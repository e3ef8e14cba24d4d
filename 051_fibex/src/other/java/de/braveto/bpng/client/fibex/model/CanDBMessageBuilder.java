/*
 * Turns the frame triggerings on a CAN cluster's channel into CanDBMessage objects, and hands each
 * message's signals to a CanDBSignalBuilder that shares the same FIBEXDB.
 * addClusterForFrameTriggering resets the signal builder, gives it the cluster, and resolves the
 * cluster's channel. addSignalsForFrame then walks each frame triggering and sets the current
 * message and triggering on the signal builder. For each PDU instance of the frame,
 * addSignalsForMapping sets that instance and adds its plain and multiplexed signals. Messages
 * build up in messageList across clusters, and this class never clears the list.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public class CanDBMessageBuilder {
  private static final Logger LOG = Logger.getLogger(CanDBMessageBuilder.class.getName());
  private final FIBEXDB fibexDB;
  private final CanDBSignalBuilder signalBuilder;
  private final List<CanDBMessage> messageList = new ArrayList<>();

  public CanDBMessageBuilder(FIBEXDB fibexDB) {
    this.fibexDB = fibexDB;
    signalBuilder = new CanDBSignalBuilder(fibexDB);
  }

  public List<CanDBMessage> getMessageList() {
    return messageList;
  }

  public void addClusterForFrameTriggering(CanCluster cluster) {
    try {
      // Reset clears the cluster and multiplexer state left by an earlier cluster, so it must run
      // before the new cluster is set.
      signalBuilder.reset();
      Channel channel = fibexDB.get(cluster.getChannelRef(), Channel.class);
      signalBuilder.setCanCluster(cluster);

      addSignalsForFrame(channel);

    } catch (ParserXMLRefResolveException ex) {
      // A reference that cannot be resolved stops the rest of this cluster, but messages already
      // added for it stay in the list. The warning holds only the exception message; the stack
      // trace goes to FINE.
      LOG.log(Level.WARNING, ex.getMessage());
      LOG.log(Level.FINE, "", ex);
    }
  }

  private void addSignalsForFrame(Channel channel) throws ParserXMLRefResolveException {
    for (FrameTriggering frameTriggering : channel.getFrameTriggerings()) {
      Frame frame = fibexDB.get(frameTriggering.getFrameRef(), Frame.class);

      // A triggering whose frame reference resolves to null produces no message.
      if (frame == null) {
        continue;
      }

      String senderName = unknownFrameName;

      if (!frameTriggering.getSenderName().isEmpty()) {
        senderName = frameTriggering.getSenderName();
      }

      CanDBMessage canDBMessage = new CanDBMessage();
      canDBMessage.setName(frame.getShortName());
      canDBMessage.setSenderName(senderName);
      canDBMessage.setCanID(frameTriggering.getId());

      signalBuilder.setCanDBMessage(canDBMessage);
      signalBuilder.setFrameTriggering(frameTriggering);

      for (PduInstance pduInstance : frame.getPduInstances()) {
        addSignalsForMapping(pduInstance);
      }

      // The message is added only after all its PDU instances are processed, so an exception in
      // any of them leaves this message out.
      messageList.add(canDBMessage);
    }
  }

  private void addSignalsForMapping(PduInstance pduInstance) throws ParserXMLRefResolveException {
    // Set before any signal is added, because the multiplexer start bit in CanDBSignalBuilder
    // reads the PDU instance's bit position.
    signalBuilder.setPduInstance(pduInstance);

    Pdu pdu = fibexDB.get(pduInstance.getPduRef(), Pdu.class);

    if (pdu != null) {
      for (SignalInstance systemSignal : pdu.getSignalInstances()) {
        signalBuilder.addCanSignal(systemSignal);
      }
      for (Multiplexer multiplexer : pdu.getMultiplexer()) {
        signalBuilder.addCanSignals(multiplexer);
      }

    }
  }
  private final String unknownFrameName = NbBundle.getMessage(CanDBMessageBuilder.class,
          "FlexRayDBFrameBuilder.unknownFrame.text");
}
