/*
 * Supplies the LIN frame loop for DBFrameBuilder. The base class holds the database, the
 * LinDBSignalBuilder created in the constructor and the fallback sender name. addSignalsForFrame
 * walks a channel's frame triggerings and sets each new frame and its triggering on the signal
 * builder. It then passes every PDU instance to the inherited addSignalsForMapping.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Builds one LinDBFrame per frame triggering of each LIN cluster passed in. Frames accumulate
 * across clusters and are never cleared.
 */
public class LinDBFrameBuilder extends DBFrameBuilder<LinDBSignalBuilder> {

  private final List<LinDBFrame> frameList = new ArrayList<>();

  public LinDBFrameBuilder(FIBEXDB fibexDB, BusDBChannelEntry entry) {
    // The signal builder shares this builder's FIBEXDB and gets the channel entry. The fallback
    // sender text comes from a resource bundle.
    super(fibexDB, new LinDBSignalBuilder(fibexDB, entry),
        NbBundle.getMessage(CanDBMessageBuilder.class, "FlexRayDBFrameBuilder.unknownFrame.text"));
  }

  public List<LinDBFrame> getFrameList() {
    return frameList;
  }

  @Override
  protected void addSignalsForFrame(Channel channel) throws ParserXMLRefResolveException {
    for (FrameTriggering frameTriggering : channel.getFrameTriggerings()) {
      Frame frame = getFibexDB().get(frameTriggering.getFrameRef(), Frame.class);
      // A frame reference that does not resolve skips the triggering without creating a frame.
      if (frame == null) {
        continue;
      }

      String senderName = getUnknownFrameName();
      // An empty sender name falls back to the bundle text.
      if (!frameTriggering.getSenderName().isEmpty()) {
        senderName = frameTriggering.getSenderName();
      }

      LinDBFrame dbFrame = new LinDBFrame();
      dbFrame.setMessage(frame.getShortName());
      dbFrame.setSenderName(senderName);
      dbFrame.setLinID(frameTriggering.getId());

      // Must come before addSignalsForMapping, because LinDBSignalBuilder.addPositionFieldToSignal
      // reads this frame's LIN ID, name and sender for every position.
      getSignalBuilder().setFrame(dbFrame);
      getSignalBuilder().setFrameTriggering(frameTriggering);

      for (PduInstance pduInstance : frame.getPduInstances()) {
        addSignalsForMapping(pduInstance);
      }
      // The frame is added after its signals and also when it has none.
      frameList.add(dbFrame);
    }
  }
}
