package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Collects one CanDBMessage for each frame triggering on a CAN cluster's channel; the list grows
 * across clusters and is never cleared here.
 */
public class CanDBMessageBuilder extends DBFrameBuilder<CanDBSignalBuilder> {

  private final List<CanDBMessage> messageList = new ArrayList<>();

  public CanDBMessageBuilder(FIBEXDB fibexDB, BusDBChannelEntry entry) {
    super(fibexDB, new CanDBSignalBuilder(fibexDB, entry),
        NbBundle.getMessage(CanDBMessageBuilder.class, "FlexRayDBFrameBuilder.unknownFrame.text"));
  }

  public List<CanDBMessage> getMessageList() {
    return messageList;
  }

  @Override
  protected void addSignalsForFrame(Channel channel) throws ParserXMLRefResolveException {
    for (FrameTriggering frameTriggering : channel.getFrameTriggerings()) {
      Frame frame = getFibexDB().get(frameTriggering.getFrameRef(), Frame.class);

      // Triggerings whose frame reference resolves to null yield no message.
      if (frame == null) {
        continue;
      }

      // Falls back to a localized placeholder when no ECU sends this triggering.
      String senderName = getUnknownFrameName();
      if (!frameTriggering.getSenderName().isEmpty()) {
        senderName = frameTriggering.getSenderName();
      }

      CanDBMessage canDBMessage = new CanDBMessage();
      canDBMessage.setMessage(frame.getShortName());
      canDBMessage.setSenderName(senderName);
      canDBMessage.setCanID(frameTriggering.getId());

      // The positions take the CAN ID, name and sender from this message, so it is set before any
      // signal is added.
      getSignalBuilder().setFrame(canDBMessage);
      getSignalBuilder().setFrameTriggering(frameTriggering);

      for (PduInstance pduInstance : frame.getPduInstances()) {
        addSignalsForMapping(pduInstance);
      }

      messageList.add(canDBMessage);
    }
  }
}
