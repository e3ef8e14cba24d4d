/*
 * Turns each LIN cluster of a FIBEXDB into LinDBFrame objects filled with signals.
 * addClusterForFrameTriggering resolves the cluster's channel, and addSignalsForFrame then builds
 * one frame per frame triggering whose frame resolves. addSignalsForMapping passes each signal
 * instance of each PDU to one shared LinDBSignalBuilder. That builder keeps state between calls,
 * so the cluster, frame, frame triggering and PDU instance must be set on it before addLinSignal
 * runs. The order of the calls here provides that. Frames collect in frameList across every call.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.parser.common.lin.LinDBFrame;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public class LinDBFrameBuilder {

    private static final Logger LOG = Logger.getLogger(LinDBFrameBuilder.class.getName());
    
    private final FIBEXDB fibexDB;
    private final LinDBSignalBuilder signalBuilder;
    /**
     * getFrameList returns this list itself, so callers see frames added by later calls.
     */
    private final List<LinDBFrame> frameList = new ArrayList<>();
    
    /**
     * Sender name used when a frame triggering has an empty sender name.
     */
    private final String unknownFrameName;

    public LinDBFrameBuilder(FIBEXDB fibexDB) {
        this.fibexDB = fibexDB;
        this.signalBuilder = new LinDBSignalBuilder(fibexDB);
        this.unknownFrameName = NbBundle.getMessage(CanDBMessageBuilder.class, "FlexRayDBFrameBuilder.unknownFrame.text");
    }

    public List<LinDBFrame> getFrameList() {
        return this.frameList;
    }
    
    public void addClusterForFrameTriggering(final LinCluster cluster) {
        try {
            // Reset comes before setLinCluster because LinDBSignalBuilder.reset sets the cluster
            // to null and would wipe the new one.
            signalBuilder.reset();
            Channel channel = this.fibexDB.get(cluster.getChannelRef(), Channel.class);
            this.signalBuilder.setLinCluster(cluster);
            addSignalsForFrame(channel);
        } catch (ParserXMLRefResolveException ex) {
            LOG.log(Level.WARNING, ex.getMessage());
            // The full stack trace is logged only at FINE level.
            LOG.log(Level.FINE, "", ex);
        }
    }
    
    private void addSignalsForFrame(Channel channel) throws ParserXMLRefResolveException {
        for (FrameTriggering frameTriggering : channel.getFrameTriggerings()) {
            Frame frame = this.fibexDB.get(frameTriggering.getFrameRef(), Frame.class);
            // A triggering whose frame reference does not resolve produces no LinDBFrame.
            if (frame == null) {
                continue;
            }
            String senderName = unknownFrameName;
            
            if (!frameTriggering.getSenderName().isEmpty()) {
                senderName = frameTriggering.getSenderName();
            }
            
            LinDBFrame dbFrame = new LinDBFrame();
            dbFrame.setFrameName(frame.getShortName());
            dbFrame.setSenderName(senderName);
            dbFrame.setLinId(frameTriggering.getId());
            // The frame and triggering go to the signal builder before the PDU loop, because
            // addLinSignal does nothing while no frame is set and it writes each signal into this
            // frame.
            this.signalBuilder.setLinDBFrame(dbFrame);
            this.signalBuilder.setFrameTriggering(frameTriggering);

            for (PduInstance mapping : frame.getPduInstances()) {
                addSignalsForMapping(mapping);
            }
            // The frame is added even when none of its PDUs yields a signal.
            this.frameList.add(dbFrame);
        }
    }
    
    private void addSignalsForMapping(PduInstance instance) throws ParserXMLRefResolveException {
        // The instance is set before the PDU lookup, so the builder keeps it even when the PDU
        // fails to resolve.
        this.signalBuilder.setPduInstance(instance);
        Pdu pdu = this.fibexDB.get(instance.getPduRef(), Pdu.class);
        // A PDU reference that does not resolve adds no signals, and the frame is kept.
        if (pdu != null) {
            for (SignalInstance sInstance : pdu.getSignalInstances()) {
                this.signalBuilder.addLinSignal(sInstance);
            }
        }
    }
}
