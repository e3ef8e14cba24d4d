/*
 * Turns FlexRay frame triggerings from the AutosarDB into FlexRayDBFrame objects with their
 * signals. For each frame it walks the PDU tree: frame mappings, then multiplexed, container,
 * secured and NM PDUs, down to signal mappings. Before each signal, it sets the matching context
 * on a FlexRayDBSignalBuilder, which builds the signal. setFlexRayCluster must be called before
 * any triggering of that cluster is added. Frames from every cluster gather in one list.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FlexRayDBFrameBuilder {

    private static final Logger LOG = Logger.getLogger(FlexRayDBFrameBuilder.class.getName());
    private final AutosarDB autosarDB;
    private final FlexRayDBSignalBuilder signalBuilder;
    /**
     * Collects the frames of every cluster this builder handles; nothing here clears it.
     */
    private final List<FlexRayDBFrame> messageList = new ArrayList<>();
    /**
     * Passed to the signal builder for each frame, where it decides static versus dynamic slots,
     * so it must be set before frames are added.
     */
    private FlexRayCluster flexRayCluster = null;
    /**
     * Remembers which PDU DEST values were already logged, so each unhandled kind is reported once
     * per builder.
     */
    private final Set<String> unhandledPduDestSet = new HashSet<>();

    public FlexRayDBFrameBuilder(AutosarDB autosarDB, BusDBChannelEntry entry) {
        this.autosarDB = autosarDB;
        this.signalBuilder = new FlexRayDBSignalBuilder(autosarDB, entry);
    }

    public void setFlexRayCluster(FlexRayCluster flexRayCluster) {
        this.flexRayCluster = flexRayCluster;
        // Clearing the caches means a signal met in an earlier cluster gets a new FlexRayDBSignal
        // object in this one, instead of sharing position fields across clusters.
        signalBuilder.clearProcessedSignals();
    }
    
    public List<FlexRayDBFrame> getFrameList() {
        return messageList;
    }
    
    /**
     * A frame needs exactly one absolutely scheduled timing; with none or several it is logged and
     * skipped. A reference that fails to resolve drops the whole frame with a warning, and the
     * stack trace is logged only at FINE.
     */
    public void addMessageForFrameTriggering(FlexRayFrameTriggering triggering) {
        try {
            Frame frame = triggering.getFrame(autosarDB);
            if (triggering.getAbsoluteScheduledTimingList().isEmpty()) {
                LOG.log(Level.SEVERE, "found no ABSOLUTELY-SCHEDULED-TIMINGS! Ingoring frame {0}", frame.getShortName());
                return;
            }

            if (triggering.getAbsoluteScheduledTimingList().size() > 1) {
                LOG.log(Level.SEVERE, "found multiple ABSOLUTELY-SCHEDULED-TIMINGS entries -> not supported yet! Ingoring frame {0}", frame.getShortName());
                return;
            }
            FlexRayDBFrame flexRayFrame = new FlexRayDBFrame(triggering.getEcuName(autosarDB), frame.getShortName());
            // reset also clears the signal builder's cluster, which is why the cluster, timing and
            // frame are set again right after.
            signalBuilder.reset();
            FlexRayAbsoluteScheduledTiming flexRayAbsoluteScheduledTiming = triggering.getAbsoluteScheduledTimingList().get(0);
            // The base cycle is narrowed to a byte here and again in each signal position field.
            flexRayFrame.setBaseCycle((byte) flexRayAbsoluteScheduledTiming.getBaseCycle());
            flexRayFrame.setSlot(flexRayAbsoluteScheduledTiming.getSlotId());
            flexRayFrame.setCycleRepetition(flexRayAbsoluteScheduledTiming.getCycleRepetition());
            signalBuilder.setFlexRayCluster(flexRayCluster);
            signalBuilder.setFlexRayAbsoluteScheduledTiming(flexRayAbsoluteScheduledTiming);
            signalBuilder.setFlexRayFrame(flexRayFrame);
            addSignalsForFrame(frame);
            // The frame is added only after all its signals were resolved, so an exception above
            // leaves no partial frame in the list.
            messageList.add(flexRayFrame);
        } catch (ParserXMLRefResolveException ex) {
            LOG.log(Level.WARNING, ex.getMessage());
            LOG.log(Level.FINE, "", ex);
        }
    }

    /**
     * Each mapping becomes the signal builder's current one, so the start bits of its signals are
     * offset by that mapping's position and packing order. The PDU id starts out as null.
     */
    private void addSignalsForFrame(Frame frame) throws ParserXMLRefResolveException {
        for (PduToFrameMapping pduToFrameMapping : frame.getPduToFrameMappingList()) {
            signalBuilder.setPduToFrameMapping(pduToFrameMapping);
            addSignalsForPduRefContainer(pduToFrameMapping, null);
        }
    }

    /**
     * The first matching kind wins. A passed-in PDU id reaches only ISignal and NM PDUs;
     * multiplexed and container PDUs start their children with null, and a secured PDU passes its
     * own id.
     */
    private void addSignalsForPduRefContainer(PduRefContainer pduToFrameMapping, Long pduId) throws ParserXMLRefResolveException {
        if (pduToFrameMapping.isMultiplexedIPdu()) {
            addSignalsForMultiplexedIPdu(pduToFrameMapping.getMultiplexedIPdu(autosarDB));
        } else if (pduToFrameMapping.isISignalIPdu()) {
            addSignalsForSignalIPdu(pduToFrameMapping.getISignalIPdu(autosarDB), pduId);
        } else if (pduToFrameMapping.isContainerIPdu()) {
            addSignalsForContainerIPdu(pduToFrameMapping.getContainerIPdu(autosarDB));
        } else if (pduToFrameMapping.isSecuredIPdu()) {
            addSignalsForSecuredIPdu(pduToFrameMapping);
        } else if (pduToFrameMapping.isNmPdu()) {
            addSignalsForNmPdu(pduToFrameMapping, pduId);
        } else {
            logUnhandledPduRefs(pduToFrameMapping.getPduDest());
        }
    }

    private void logUnhandledPduRefs(String pduDest) {
        if (!unhandledPduDestSet.contains(pduDest)) {
            unhandledPduDestSet.add(pduDest);
            LOG.log(Level.INFO, "Ignoring PDU-REFs with DEST \"{0}\"", pduDest);
        }
    }

    /**
     * Each dynamic part alternative's ISignalIPdu is processed while that alternative is set,
     * which makes its signals multiplexed. Both values are cleared afterwards so later PDUs are
     * not treated as multiplexed.
     */
    private void addSignalsForMultiplexedIPdu(MultiplexedIPdu multiplexedIPdu) throws ParserXMLRefResolveException {
        signalBuilder.setMultiplexedIPdu(multiplexedIPdu);
        for (DynamicPartAlternative dynAlt : multiplexedIPdu.getDynamicPartAlternatives()) {
            signalBuilder.setDynamicPartAlternative(dynAlt);
            addSignalsForSignalIPdu(dynAlt.getSignalIPdu(autosarDB), null);
        }
        signalBuilder.setDynamicPartAlternative(null);
        signalBuilder.setMultiplexedIPdu(null);
    }

    /**
     * A PDU id passed in, such as a secured PDU's id, takes precedence over this PDU's own id.
     */
    private void addSignalsForSignalIPdu(ISignalIPdu signalIPdu, Long pduId) throws ParserXMLRefResolveException {
        if (pduId == null) {
            pduId = signalIPdu.getPduId();
        }
        for (ISignalToIPduMapping iSignalMappings : signalIPdu.getISignalMappings()) {
            addSignalsForMapping(iSignalMappings, pduId);
        }
    }

    private void addSignalsForMapping(ISignalToIPduMapping iSignalToIPduMapping, Long pduId)
            throws ParserXMLRefResolveException {
        signalBuilder.setiSignalMapping(iSignalToIPduMapping);
        for (AutosarSignal signal : iSignalToIPduMapping.getSupportedSignals(autosarDB)) {
            signalBuilder.addFlexRaySignal(signal, pduId);
        }
    }

    /**
     * Each contained PDU is resolved with its own PDU id, while start bits stay relative to the
     * outer frame mapping set in addSignalsForFrame.
     */
    private void addSignalsForContainerIPdu(ContainerIPdu containerIPdu) throws ParserXMLRefResolveException {
        for (PduTriggering triggering : containerIPdu.getPduTriggerings(autosarDB)) {
            addSignalsForPduRefContainer(triggering, null);
        }
    }

    private void addSignalsForNmPdu(PduRefContainer pduToFrameMapping, Long pduId) throws ParserXMLRefResolveException {
        NmPdu nmPdu = pduToFrameMapping.getNmPdu(autosarDB);
        if (pduId == null) {
            pduId = nmPdu.getPduId();
        }
        for (ISignalToIPduMapping mapping : nmPdu.getISignalMappings()) {
            addSignalsForMapping(mapping, pduId);
        }
    }

    /**
     * Resolves the secured PDU, then the PDU triggering of its payload, and recurses with the
     * secured PDU's id, so the payload signals carry that id.
     */
    private void addSignalsForSecuredIPdu(PduRefContainer pduToFrameMapping) throws ParserXMLRefResolveException {
        SecuredIPdu securedIPdu = (SecuredIPdu) autosarDB.get(pduToFrameMapping.getPduRef(), SecuredIPdu.class);
        PduTriggering signalsPduTriggering = (PduTriggering) autosarDB.get(securedIPdu.getPayloadRef(),
                PduTriggering.class);
        addSignalsForPduRefContainer(signalsPduTriggering, securedIPdu.getPduId());
    }
}
