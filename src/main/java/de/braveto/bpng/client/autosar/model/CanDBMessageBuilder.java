/*
 * Turns CAN frame triggerings into CanDBMessage objects and fills each one with signals by
 * descending through the PDUs mapped into its frame. addMessageForFrameTriggering sets the message
 * header from the triggering and frame, then points the shared CanDBSignalBuilder at the new
 * message. It recurses over PDU mappings: multiplexed, signal, container, secured and NM PDUs are
 * each resolved through the AutosarDB, and unknown PDU kinds are logged once per destination.
 * Messages accumulate in one list, which getMessageList returns.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CanDBMessageBuilder {

    private static final Logger LOG = Logger.getLogger(CanDBMessageBuilder.class.getName());

    private final AutosarDB autosarDB;

    private final BusDBChannelEntry entry;

    private final List<CanDBMessage> messageList = new ArrayList<>();

    private final CanDBSignalBuilder signalBuilder;

    /**
     * Destinations already reported as unhandled, so each one is logged at most once per builder.
     */
    private final Set<String> unhandledPduDestSet = new HashSet<>();

    public CanDBMessageBuilder(AutosarDB autosarDB, BusDBChannelEntry entry) {
        this.entry = entry;
        this.autosarDB = autosarDB;
        this.signalBuilder = new CanDBSignalBuilder(autosarDB, entry);
    }

    public List<CanDBMessage> getMessageList() {
        return messageList;
    }

    /**
     * A reference that fails to resolve aborts only this triggering. The warning is logged and the
     * message is not added to the list, even if some of its signals were already built.
     */
    public void addMessageForFrameTriggering(CanFrameTriggering triggering) {
        try {
            final Frame frame = triggering.getFrame(autosarDB);
            final CanDBMessage canMessage = new CanDBMessage();
            canMessage.setCantype(triggering.getCanType());
            canMessage.setCanID(triggering.getCanId());
            canMessage.setCanfd(triggering.isCanfd());
            canMessage.setMessage(frame.getShortName());
            canMessage.setDlc(frame.getFrameLength());
            canMessage.setSenderName(triggering.getEcuName(autosarDB));
            // Clears the mapping and multiplexing state left by the previous message before the
            // new message is set. The signal caches are kept.
            signalBuilder.reset();
            signalBuilder.setCanMessage(canMessage);
            addSignalsForFrame(triggering.getFrame(autosarDB));
            messageList.add(canMessage);
        } catch (ParserXMLRefResolveException ex) {
            LOG.log(Level.WARNING, ex.getMessage());
            LOG.log(Level.FINE, "", ex);
        }
    }

    private void addSignalsForFrame(Frame frame) throws ParserXMLRefResolveException {
        for (PduToFrameMapping pduToFrameMapping : frame.getPduToFrameMappingList()) {
            // Top-level mappings start with no PDU id, so each PDU handler falls back to its own
            // id.
            addSignalsForPduRefContainer(pduToFrameMapping, null);
        }
    }

    /**
     * pduId is non-null only when a secured PDU hands its id to its payload. The multiplexed and
     * container branches drop it, so their inner PDUs use their own ids.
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

    private void logUnhandledPduRefs(final String pduDest) {
        if(!unhandledPduDestSet.contains(pduDest)) {
            unhandledPduDestSet.add(pduDest);
            LOG.log(Level.INFO, "Ignoring PDU-REFs with DEST \"{0}\"", pduDest);
        }
    }

    /**
     * The alternative is set on the signal builder before each alternative's signals are walked,
     * so those signals are marked multiplexed. A null id lets each alternative's PDU supply its
     * own id.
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

    private void addSignalsForSignalIPdu(ISignalIPdu signalIPdu, Long pduId) throws ParserXMLRefResolveException {
        // An id handed down from a secured PDU overrides this PDU's own id.
        if (pduId == null) {
            pduId = signalIPdu.getPduId();
        }
        for (ISignalToIPduMapping iSignalMappings : signalIPdu.getISignalMappings()) {
            addSignalsForMapping(iSignalMappings, pduId);
        }
    }

    private void addSignalsForMapping(ISignalToIPduMapping iSignalToIPduMapping, Long pduId) throws ParserXMLRefResolveException {
        // Mappings with a negative start position are skipped entirely, so none of their signals
        // are added.
        if (iSignalToIPduMapping.getStartPosition() < 0) {
            return;
        }
        // Must be set before adding signals, because the signal builder reads the start position
        // and byte order from this mapping.
        signalBuilder.setiSignalMapping(iSignalToIPduMapping);
        for (AutosarSignal signal : iSignalToIPduMapping.getSupportedSignals(autosarDB)) {
            signalBuilder.addCanSignal(signal, pduId, entry);
        }
    }

    private void addSignalsForContainerIPdu(ContainerIPdu containerIPdu) throws ParserXMLRefResolveException {
        // Each contained triggering is dispatched again from the top with no id, so containers
        // inside containers are walked too.
        List<PduTriggering> pduTriggerings = containerIPdu.getPduTriggerings(autosarDB);
        for (PduTriggering triggering : pduTriggerings) {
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

    private void addSignalsForSecuredIPdu(PduRefContainer pduToFrameMapping) throws ParserXMLRefResolveException {
        // The payload is reached through a PduTriggering that the secured PDU references. The
        // secured PDU's id is passed on, so the payload's signals carry that id instead of the
        // payload's own.
        final SecuredIPdu securedIPdu = autosarDB.get(pduToFrameMapping.getPduRef(), SecuredIPdu.class);
        PduTriggering signalsPduTriggering = autosarDB.get(securedIPdu.getPayloadRef(), PduTriggering.class);
        addSignalsForPduRefContainer(signalsPduTriggering, securedIPdu.getPduId());
    }

}
