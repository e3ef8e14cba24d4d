package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.CommonFunctions;
import javax.xml.ws.Holder;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.parser.BitCountingPolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract base class that can create data structures of type {@link DBSignal} from {@link Cluster} and {@link Pdu}
 * instances for various automotive bus types.
 *
 * @param <T> signal type to create
 * @param <V> cluster type
 * @param <S> frame type
 */
public abstract class DBSignalBuilder<T extends StandardDBSignal, V extends Cluster, S extends de.braveto.bpng.client.dbsignal.Frame<T>> {

    protected static final Logger LOG = Logger.getLogger(DBSignalBuilder.class.getName());
    /**
     * Shared per builder; setPduInstance and addSignal read it to resolve PDU, unit, signal and
     * coding references.
     */
    private final FIBEXDB fibexDB;
    private FrameTriggering triggering;
    private PduInstance pduInstance;
    private Pdu pdu;
    /**
     * Non-null only while addSignals walks the dynamic part of a multiplexer; addSignal links new
     * signals to it.
     */
    private T multiplexerSig;
    /**
     * Switch code of the switched PDU being walked, or -1 outside that walk; addSignal marks a
     * signal as multiplexed only when this is not -1.
     */
    private int multiPlexerFieldCode;
    private V cluster;
    /**
     * Keyed by FIBEX signal identifier, so a signal met again in another PDU instance gets an
     * extra position instead of a second signal object.
     */
    private final Map<String, T> signalMap;
    private S frame;
    private final BusDBChannelEntry entry;

    protected DBSignalBuilder(FIBEXDB fibexDB, BusDBChannelEntry entry) {
        this.fibexDB = fibexDB;
        // Created before reset() runs, because reset() clears this map.
        signalMap = new HashMap<>();
        frame = null;
        this.entry = entry;
        // The frame is left out of reset(), so a frame set once stays across several resets.
        reset();
    }

    /**
     * Resets all fields of the instance except the <code>frame</code> field to their initial state and clears the
     * map of already created signals. This prepares the instance to be reused for newly created {@link DBSignal}
     * instances.
     */
    public final void reset() {
        triggering = null;
        pduInstance = null;
        pdu = null;
        multiplexerSig = null;

        // -1 marks an unused multiplexer field code
        multiPlexerFieldCode = -1;
        cluster = null;
        // Clearing this means signals created before the reset are never reused for positions
        // found after it.
        signalMap.clear();
    }

    /**
     * Sets the Frame for signals added to this builder.
     *
     * @param frame class derived from {@link de.braveto.bpng.client.dbsignal.Frame}.
     */
    public void setFrame(S frame) {
        this.frame = frame;
    }

    /**
     * @return frame instance that was set by {@link #setFrame(de.braveto.bpng.client.dbsignal.Frame) }
     */
    protected S getFrame() {
        return frame;
    }

    /**
     * @return the triggering
     */
    protected FrameTriggering getTriggering() {
        return triggering;
    }

    /**
     * @return the pduInstance
     */
    protected PduInstance getPduInstance() {
        return pduInstance;
    }

    /**
     * Sets the Cluster for signals added to this builder.
     *
     * @param cluster class derived from {@link Cluster}.
     */
    public void setCluster(V cluster) {
        this.cluster = cluster;
    }

    protected V getCluster() {
        return cluster;
    }

    private String getUnitName(Unit unit) {
        if (unit == null) {
            // A missing unit gives an empty name, never null.
            return "";
        } else {
            if (unit.getDisplayName() != null && !unit.getDisplayName().isEmpty()) {
                return unit.getDisplayName();
            } else {
                // The display name wins when it is non-empty; otherwise the short name is used,
                // even if that is null.
                return unit.getShortName();
            }
        }
    }

    private CompuMethod getCompuMethod(Coding coding) {
        // An empty list and a list holding only INVALID methods both give null, and then the
        // signal gets no scaling, value table or unit.
        if (coding.getCompuMethods().isEmpty()) {
            return null;
        }
        for (CompuMethod method : coding.getCompuMethods()) {
            if (!method.getCategory().equals(CompuCategory.INVALID)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Needs cluster, pduInstance and the pdu resolved by setPduInstance to be set; any of them
     * null throws a NullPointerException.
     */
    private int calcTmStartBitForSignal(SignalInstance systemSignal, Coding coding) {
        //Convert the PDU instance's start bit and normalize it
        int tmPduStartBit = cluster.convertStartBit(pduInstance.getBitPosition(), pdu.getByteLength() * 8, !pduInstance.isHighLowByteOrder());
        tmPduStartBit = cluster.normalizeStartBit(tmPduStartBit, !pduInstance.isHighLowByteOrder());

        //Convert the signal's bit position inside the PDU and normalize it
        int tmSignalStartBit = cluster.convertStartBit(systemSignal.getStartPosition(), coding.getBitLength(), !systemSignal.isHighLowByteOrder());
        tmSignalStartBit = cluster.normalizeStartBit(tmSignalStartBit, !systemSignal.isHighLowByteOrder());

        //Add the signal start bit to the PDU position
        int tmCompleteStartBit = tmPduStartBit + tmSignalStartBit;

        //Convert the normalized value back using the signal's byte order
        return cluster.denormalizeStartBit(tmCompleteStartBit, !systemSignal.isHighLowByteOrder());

    }

    /**
     * Sets the currently active frame triggering.
     *
     * @param triggering class derived from {@link FrameTriggering}.
     */
    public final void setFrameTriggering(FrameTriggering triggering) {
        this.triggering = triggering;
    }

    /**
     * Sets the currently active PDU instance.
     *
     * @param pduInstance class derived from {@link PduInstance}.
     */
    public final void setPduInstance(PduInstance pduInstance) {
        this.pduInstance = pduInstance;
        // The PDU is resolved at once, so the instance must be set before any signal of it is
        // added; an unresolved reference leaves pdu null.
        pdu = (Pdu) fibexDB.get(pduInstance.getPduRef(), Pdu.class);
    }

    private void addCompuMethodToSignal(StandardDBSignal target, Coding coding, int messageId) {
        CompuMethod method = getCompuMethod(coding);

        if (method != null) {
            switch (method.getCategory()) {
                case TEXTTABLE:
                    DBValueDescTable table = new DBValueDescTable();
                    table.setMessageID(messageId);
                    table.setSignalName(target.getName());

                    for (CompuScale scale : method.getCompuScales()) {
                        if (scale.getConstant() != null && !scale.getConstant().isEmpty()) {
                            ValueDescriptionTableEntry tableEntry = new ValueDescriptionTableEntry();
                            // Only the lower limit is stored, so each text entry maps exactly one
                            // raw value; scales with an empty constant are skipped.
                            tableEntry.setValue(scale.getLowerLimit());
                            tableEntry.setValueDescription(scale.getConstant());
                            table.addTableEntry(tableEntry);
                        }
                    }

                    target.setValueTable(table);
                    break;
                case LINEAR:
                    // Only the first scale is used, and a LINEAR method with no scales throws
                    // IndexOutOfBoundsException; a missing numerator keeps the signal's current
                    // scale and offset.
                    CompuNumerator numerator = method.getCompuScales().get(0).getCompuNumerator();

                    if (numerator != null) {
                        target.setScale(numerator.getScale());
                        target.setOffset(numerator.getOffset());
                    }

                    break;
                default:
                    break;
            }

            // The unit is set for every valid category, and to an empty string when the unit
            // reference does not resolve.
            Unit unit = (Unit) fibexDB.get(method.getUnitRef(), Unit.class);
            target.setUnit(getUnitName(unit));
        }

    }

    private void addCommonFieldsToSignal(T target, SignalInstance systemSignal, Signal fibexSignal, Coding fibexCoding) {
        target.setLength(fibexCoding.getBitLength());
        target.setName(fibexSignal.getShortName());
        target.setValueType(fibexCoding.getValueType());
        target.setByteOrderLE(!systemSignal.isHighLowByteOrder());
    }

    private boolean getSignalAndCodingForSignalInstance(SignalInstance signalInstance, Holder<Signal> signal, Holder<Coding> coding) {
        // Both holders are outputs; on a false return coding may still hold an earlier value and
        // must not be used.
        signal.value = fibexDB.get(signalInstance.getSignalRef(), Signal.class);

        if (signal.value == null) {
            return false;
        }

        coding.value = fibexDB.get(signal.value.getCodingRef(), Coding.class);

        if (coding.value == null) {
            return false;
        }

        return true;
    }

    protected void emptySignal(T instance) {
        instance.setScale(1.0);
        instance.setOffset(0.0);
    }

//=========================================================================
// Methods that can be implemented by concrete builder classes
//=========================================================================    
    /**
     * Creates a new instance of the signal class of this builder.
     *
     * @return new instance derived from {@link DBSignal}
     */
    protected abstract T createSignal();

    /**
     * Sets the position of the current system signal within the cluster's PDU.
     *
     * @param signal target signal instance
     * @param absoluteStartBit byte order normalized position of the signal
     * within the cluster's frame
     */
    protected abstract void addPositionFieldToSignal(T signal, int absoluteStartBit);

    /**
     * Adds signal fields not already set by
     * {@link #addSignal(de.braveto.bpng.client.fibex.model.SignalInstance) }.
     *
     * @param signal target signal
     */
    protected abstract void addBusSpecificFieldsToSignal(T signal);

    /**
     * Adds bus specific fields to a multiplexed signal.
     *
     * @param target target signal instance
     * @param multiplexer the multiplexer signal of this signal.
     */
    protected abstract void doBusSpecificMultiplexerHandlingOnMultiplexedSignal(T target, T multiplexer);

    /**
     * Performs additional handling on a multiplexer signal.
     *
     * @param multiplexer multiplexer within the {@link FrameTriggering}
     * @param signal signal instance to add bus specific values to.
     */
    protected abstract void doBusSpecificMultiplexerHandling(Multiplexer multiplexer, T signal);

    /**
     * Adds an instance of a system signal from the FIBEX Java model to the
     * current {@link de.braveto.bpng.client.dbsignal.Frame} instance.
     *
     * @param systemSignal system signal which should be added.
     */
    public void addSignal(SignalInstance systemSignal) {
        if (systemSignal == null) {
            return;
        }

        if (frame == null) {
            return;
        }

        // Deduplication by system signal instance in the frame; a repeated instance is logged and
        // skipped without touching the builder's state.
        if (alreadyContainsSignal(systemSignal)) {
            return;
        }

        Holder<Signal> signal = new Holder<>(null);
        Holder<Coding> coding = new Holder<>(null);
        T dbSignal;

        if (!getSignalAndCodingForSignalInstance(systemSignal, signal, coding)) {
            return;
        }
        //Check if this signal has been added at least once
        //If yes just add the correct offset value to the signal
        if (entry.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0) && (signalMap.containsKey(signal.value.getIdentifier()))) {

            dbSignal = signalMap.get(signal.value.getIdentifier());
            // Multiplexing and scaling of the first occurrence stay as they are; only one more
            // position is recorded.
            addPositionFieldToSignal(dbSignal, calcTmStartBitForSignal(systemSignal, coding.value));

        } else {
            dbSignal = createSignal();

            addCompuMethodToSignal(dbSignal, coding.value, frame.getIdentifier());

            addCommonFieldsToSignal(dbSignal, systemSignal, signal.value, coding.value);

            addBusSpecificFieldsToSignal(dbSignal);

            addPositionFieldToSignal(dbSignal, calcTmStartBitForSignal(systemSignal, coding.value));

            // Both conditions are needed: the multiplexer signal is set during the whole walk, but
            // the field code is only valid inside one switched PDU.
            if (multiplexerSig != null && multiPlexerFieldCode != -1) {
                dbSignal.setMultiplexValue(multiPlexerFieldCode);
                dbSignal.setMultiplexed(true);
                dbSignal.setMultiplexerSignal(multiplexerSig);

                doBusSpecificMultiplexerHandlingOnMultiplexedSignal(dbSignal, multiplexerSig);
            }

            //Mark the signal as already added
            signalMap.put(signal.value.getIdentifier(), dbSignal);
        }
        // A reused signal is also handed to the frame again, once for each instance that adds it.
        frame.addSignal(dbSignal);
    }

    /**
     * Adds system signals belonging to a multiplexer.
     *
     * @param multiplexer class derived from {@link Multiplexer}
     */
    protected void addSignals(Multiplexer multiplexer) {
        // Multiplexers are ignored entirely below config version 9.0.0.
        if (!entry.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            return;
        }

        //Safety checks
        if (multiplexer == null) {
            return;
        }

        if (frame == null) {
            return;
        }

        //Check for a common static part
        if (multiplexer.getStaticPart() != null
                && multiplexer.getStaticPart().getStaticPduInstanceRef() != null
                && !multiplexer.getStaticPart().getStaticPduInstanceRef().isEmpty()) {
            Pdu multiplexerPdu = (Pdu) fibexDB.get(multiplexer.getStaticPart().getStaticPduInstanceRef(), Pdu.class);
            if (multiplexerPdu != null) {
                for (SignalInstance systemSignal : multiplexerPdu.getSignalInstances()) {
                    // Static signals are added before multiplexerSig is set, so they stay
                    // unmultiplexed unless an outer multiplexer is still active.
                    addSignal(systemSignal);
                }

                //Check if this static part contains other multiplexer
                for (Multiplexer mplexer : multiplexerPdu.getMultiplexer()) {
                    // Recursion: a nested multiplexer sets and then clears multiplexerSig, so
                    // after it returns this level no longer has its own multiplexer set.
                    addSignals(mplexer);
                }
            }
        }

        // Switch is the multiplexer signal
        Switch switsch = multiplexer.getSwitsch();
        // signal that contains the multiplexer
        T multiplexerSignal = createSignal();

        multiplexerSignal.setName(switsch.getShortName() + "_multiplexer");
        multiplexerSignal.setMultiplexer(true);

        multiplexerSignal.setByteOrderLE(!switsch.isHighLowByteOrder());

        // Uses the current pduInstance and the raw switch bit position, not the convert/normalize
        // path used for ordinary signals.
        int startBit = pduInstance.getBitPosition() + switsch.getBitPosition();
        if (cluster.getBitCountingPolicy().equals(BitCountingPolicy.SAWTOOTH)) {
            // With SAWTOOTH bit counting the summed position is passed through bitSwitch before it
            // is stored.
            startBit = DBSignal.StartBitConverter.bitSwitch(startBit);
        }

        multiplexerSignal.setLength(switsch.getBitLength());
        
        addPositionFieldToSignal(multiplexerSignal, startBit);

        doBusSpecificMultiplexerHandling(multiplexer, multiplexerSignal);

        //Set the multiplexer signal so system signals belonging to be multiplexed are identified
        //by this multiplexer
        multiplexerSig = multiplexerSignal;

        // All switched PDUs
        for (SwitchedPduInstance sPdu : multiplexer.getDynamicPart().getSwitchedPduInstances()) {
            // Every signal of this switched PDU gets this code as its multiplex value.
            multiPlexerFieldCode = sPdu.getSwitchCode();
            Pdu multiplexerPdu = (Pdu) fibexDB.get(sPdu.getPduRef(), Pdu.class);

            if (multiplexerPdu != null) {
                for (SignalInstance systemSignal : multiplexerPdu.getSignalInstances()) {
                    addSignal(systemSignal);
                }
                //Check if this switched PDU contains other multiplexer
                for (Multiplexer mplexer : multiplexerPdu.getMultiplexer()) {
                    addSignals(mplexer);
                    multiplexerSig = multiplexerSignal;
                }
            }
            // Reset after each switched PDU so nothing later inherits a stale code.
            multiPlexerFieldCode = -1;
        }

        //Reset the multiplexer signal
        multiplexerSig = null;
        // The multiplexer signal is added last, after all of its multiplexed signals.
        frame.addSignal(multiplexerSignal);
    }

    private boolean alreadyContainsSignal(SignalInstance systemSignal) {
        if (frame.containsSignal(systemSignal.getIdentifier())) {
            LOG.log(Level.INFO, "Already added system signal {0} to frame {1}", new Object[]{systemSignal.getIdentifier(), frame.getSenderName()});
            return true;
        }
        return false;
    }
}
