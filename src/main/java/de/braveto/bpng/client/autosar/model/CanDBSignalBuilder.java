/*
 * Builds CanDBSignal objects for one CAN message at a time, driven by CanDBMessageBuilder. Before
 * each addCanSignal call, that builder sets the current message and the signal-to-PDU mapping, and
 * for multiplexed PDUs also the multiplexed PDU and the alternative. Each signal takes its
 * scaling, range, unit and value table from the AUTOSAR signal and its byte order from the
 * mapping. It then gets a position field holding the start position and the message identity. From
 * client config version 9.0.0, signals and multiplexers are cached by AUTOSAR identifier, so one
 * object collects position fields from every message it appears in; older versions create a fresh
 * object per occurrence.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class CanDBSignalBuilder {

    private static final Logger LOG = Logger.getLogger(CanDBSignalBuilder.class.getName());

    private final AutosarDB autosarDB;

    private CanDBMessage canMessage = null;

    private ISignalToIPduMapping iSignalMapping = null;

    private final BusDBChannelEntry entry;

    private MultiplexedIPdu multiplexedIPdu = null;

    private DynamicPartAlternative dynamicPartAlternative = null;

    /**
     * Caches keyed by AUTOSAR signal identifier. They live as long as the builder and are not
     * cleared by reset.
     */
    private final Map<String, CanDBSignal> processedSignals = new HashMap<>();
    private final Map<String, CanDBSignal> processedMultiplexers = new HashMap<>();

    
    public CanDBSignalBuilder(AutosarDB autosarDB, BusDBChannelEntry entry) {
        this.autosarDB = autosarDB;
        this.entry = entry;
    }

    /**
     * Clears only the per-PDU context. canMessage is replaced through setCanMessage.
     */
    public void reset() {
        iSignalMapping = null;
        multiplexedIPdu = null;
        dynamicPartAlternative = null;
    }

    public void setCanMessage(CanDBMessage canMessage) {
        this.canMessage = canMessage;
    }

    public void setiSignalMapping(ISignalToIPduMapping iSignalMapping) {
        this.iSignalMapping = iSignalMapping;
    }

    public void setMultiplexedIPdu(MultiplexedIPdu multiplexedIPdu) {
        this.multiplexedIPdu = multiplexedIPdu;
    }

    public void setDynamicPartAlternative(DynamicPartAlternative dynamicPartAlternative) {
        this.dynamicPartAlternative = dynamicPartAlternative;
    }

    /**
     * setCanMessage and setiSignalMapping must have been called first. Within one message the
     * first mapping of a given short name wins; later ones are only logged.
     */
    public void addCanSignal(AutosarSignal arSignal, Long pduId, BusDBChannelEntry configVersion) {
        // CAN FD signals with a PDU id are not supported by older configurations
        if(canMessage.isCanfd() && pduId != null && entry.getConfigVersion().isEqualOrLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            // Flags the whole entry and drops only this signal. Signals of classic CAN messages,
            // and FD signals without a PDU id, are still added afterwards.
            entry.setState(BusDBChannelEntry.LoadingState.SIGNAL_LIMIT);
            return;
        }

        if (canMessage.containsSignal(arSignal.getShortName())) {
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "Already added signal {0} to message {1}. At ISignalToIPduMapping {2}", new Object[]{arSignal.getIdentifier(), canMessage.getMessage(), iSignalMapping.getIdentifier()});
            }
        } else {
            // With caching, this can return a signal already added to an earlier message. It then
            // gains another position field instead of becoming a second object, and its FD flag
            // follows the latest message.
            final CanDBSignal canSignal = getCanSignal(arSignal);
            canSignal.setCanfd(canMessage.isCanfd());
            addPositionFieldToSignal(canSignal, iSignalMapping.getStartPosition(), canSignal.isCanfd(), pduId);
            // Both must be set; the message builder clears the pair after the multiplexed PDU,
            // so later PDUs of the same frame are not marked multiplexed.
            if (multiplexedIPdu != null && dynamicPartAlternative != null) {
                // The multiplexer's position uses the selector field start and the multiplexed
                // PDU's own id, not the id passed in for the signal.
                final CanDBSignal multiplexer = getMultiplexerSignal(arSignal, canSignal);
                addPositionFieldToSignal(multiplexer, multiplexedIPdu.getSelectorFieldStartPos(), canMessage.isCanfd(), multiplexedIPdu.getPduId());
                // The selector code is the multiplexer value for which this signal is present.
                canSignal.setMultiplexValue(dynamicPartAlternative.getSelectorFieldCode());
                canSignal.setMultiplexed(true);
                canSignal.setMultiplexerSignal(multiplexer);
            }

            canMessage.addSignal(canSignal);
        }
    }

    private void addPositionFieldToSignal(CanDBSignal signal, int startPos, boolean canFd, Long pduId) {
        // FD fields carry the PDU id. Classic CAN, or FD with no known id, gets a plain
        // CanPositionField; for example, canFd true with a null pduId still yields a
        // CanPositionField.
        if(canFd && pduId != null) {
            signal.addPositionField(CanFDPositionField.create(startPos, canMessage.getCanID(), canMessage.getCantype(), canMessage.getMessage(), canMessage.getSenderName(), pduId));
        }
        else {
            signal.addPositionField(CanPositionField.create(startPos, canMessage.getCanID(), canMessage.getCantype(), canMessage.getMessage(), canMessage.getSenderName()));
        }
    }
    
    /**
     * The name is derived from the signal's name, so a signal "Speed" gets "Speed_multiplexer".
     * Length and byte order come from the current multiplexed PDU's selector field, so that PDU
     * must be set.
     */
    private CanDBSignal createNewMultiplexer(CanDBSignal canSignal) {
        final CanDBSignal multiplexer = new CanDBSignal();
        multiplexer.setFormatType(FormatType.DECIMAL);
        multiplexer.setMultiplexer(true);
        multiplexer.setName(canSignal.getName() + "_multiplexer");
        multiplexer.setByteOrderLE(multiplexedIPdu.getSelectorFieldByteOrder().isLittleEndian());
        multiplexer.setLength(multiplexedIPdu.getSelectorFieldLength());
        return multiplexer;
    }

    private CanDBSignal getCanSignal(AutosarSignal signal) {
        
        // Below 9.0.0 every occurrence gets a new object. From 9.0.0 on, the first object built
        // for an identifier is reused, keeping the byte order of the mapping where the signal
        // first appeared.
        if (!entry.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return createNewCanSignal(signal);
        }
        else {
            if (!processedSignals.containsKey(signal.getIdentifier())) {
                processedSignals.put(signal.getIdentifier(), createNewCanSignal(signal));
            }
            return processedSignals.get(signal.getIdentifier());
        }
    }
    
    /**
     * Keyed by the signal's identifier, so each multiplexed signal gets its own multiplexer object
     * even when several signals share one selector field.
     */
    private CanDBSignal getMultiplexerSignal(AutosarSignal arSignal, CanDBSignal canSignal) {
        
        if (!entry.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return createNewMultiplexer(canSignal);
        }
        else {
            if (!processedMultiplexers.containsKey(arSignal.getIdentifier())) {
                processedMultiplexers.put(arSignal.getIdentifier(), createNewMultiplexer(canSignal));
            }
            return processedMultiplexers.get(arSignal.getIdentifier());
        }
    }

     /**
      * Reads byte order from the current mapping, so iSignalMapping must not be null. The length
      * is narrowed to short.
      */
     private CanDBSignal createNewCanSignal(AutosarSignal arSignal) {
        final CanDBSignal canSignal = new CanDBSignal();
        canSignal.setName( arSignal.getShortName());
        canSignal.setLength((short)arSignal.getLength());
        canSignal.setScale(arSignal.getFactor(autosarDB));
        canSignal.setOffset(arSignal.getOffset(autosarDB));
        canSignal.setMin(arSignal.getMin(autosarDB));
        canSignal.setMax(arSignal.getMax(autosarDB));
        canSignal.setFormatType(arSignal.getFormatType(autosarDB));
        canSignal.setUnit(arSignal.getUnit(autosarDB));
        canSignal.setValueType(arSignal.getValueType(autosarDB));
        canSignal.setValueTable(arSignal.getValueTable(autosarDB));
        canSignal.setByteOrderLE(iSignalMapping.isByteOrderLE());
        return canSignal;
     }
}
