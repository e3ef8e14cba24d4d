package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.importer.api.BitMaskImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CCPDAQImport;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportXCP;
import de.braveto.bpng.client.ccpxcp.importer.api.RawSignalImport;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.config.model.globals.CanType;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The Class CCPXCPMeasurmentFactoryHelper. The main class
 * {@link CCPXCPMeasurementFactory} needs instances of this class to create DAQ
 * Lists, CanDaqTransports, RawSignals, BitMasks, Addresses. Most
 * of the logic is implemented there therefore it does not make to much sense to
 * use this class outside of this context
 */
public class CCPXCPMeasurmentFactoryHelper {

    /**
     * Creates a RawSignal without any links to the EventChannels or the
     * CompuMethods.
     *
     * @param signalImport
     *            signal import
     * @return created raw signal
     */
    public RawSignal createRawSignal(RawSignalImport signalImport) {
        RawSignal signal = new RawSignal();

        signal.setName(signalImport.readName("noName"));
        signal.setComment(signalImport.readComment(""));

        // A null address is allowed; createAddressT later turns it into all-zero bytes.
        signal.setEcuAddress(signalImport.readEcuAddress(null));
        signal.setEcuAddressExtension(signalImport.readEcuAddressExtension(0));

        signal.setDataType(signalImport.readDataType(DataTypeT.UBYTE));
        signal.setLowerLimit(signalImport.readLowerLimit(0.0));
        signal.setUpperLimit(signalImport.readUpperLimit(0.0));
        signal.setPhysUnit(signalImport.readPhysUnit(""));

        signal.setBitMask(createBitMask(signalImport.getBitMaskImport()));
        signal.setCompuMethodRef(signalImport.readCompuMethodRef(null));
        // TODO: implement bitoffset
        signal.setBitOffset(null);
        signal.setByteOrder(signalImport.readByteOrder(null));

        signal.setDefEventChNo(signalImport.readDefaultEvent(null));
        signal.setAvailEventChNoList(signalImport.readAvailableEventList(Collections.<Integer> emptySet()));

        return signal;
    }

    /**
     * Creates a new {@link CCPDaq} object from the given
     * {@link CCPDAQImport}.<br>
     * It requires the event channels of the given {@link EventChannelProvider}.
     * When the import defines no event channel number, the number of the first
     * event channel of the given device is used (or 0 if there is none).
     *
     * @param daqImport
     *            {@link CCPDAQImport} to create a CDAqList
     * @param device
     *            {@link EventChannelProvider} used to get reference to the channels
     *            created by default
     * @return a new Daq instance
     */
    public CCPDaq createDaqList(CCPDAQImport daqImport, EventChannelProvider device) {
        CCPDaq result = new CCPDaq();

        result.setName(daqImport.importName("no name"));
        result.setOrigDaqLength(daqImport.importDaqLength(0));
        result.setScaleUnit(daqImport.importCSE(0));
        result.setTimeFactor(daqImport.importTimeFactor(0));

        // The DAQ number and the transport ID both come from the same DAQ ID. This keeps a DAQ
        // list tied to its transport entry built by createCanDaqTransportT.
        result.setDaqNo(daqImport.importDaqID(null));
        result.setTransportID(daqImport.importDaqID(null));
        // The fallback event number is the first channel's number, or 0 when the device has no
        // channels. This throws if that first channel has a null number, and the caller then skips
        // the DAQ list.
        Integer defEventChNo = device.getEventChannel().isEmpty() ? 0 : device.getEventChannel().get(0).getEventChNo().intValue();
        // The lookup result is stored as is, so a number that matches no channel is not caught
        // here.
        result.setEventChannel(device.findEventChannel(daqImport.importEventChNo(defEventChNo)));
        result.setAvailEventChNo(EventChannelT.createAvailEventChNo(device.getEventChannel()));

        result.setEventMutable(daqImport.importEventMutable(true));
        // Only the low byte of the imported first PID is kept, stored as a one-element array.
        result.setFirstPID(new byte[] { daqImport.importFirstPID(0).byteValue() });

        return result;
    }

    /**
     * Creates a new CanDaqTransport from a CDAQImport.
     *
     * @param daqImport
     *            CCPDaq import class
     * @param defaultDaqCanID
     *            default can transport id
     * @param defaultDaqCanType
     *            default can type object
     * @return a new CanDaqTransport
     */
    public CCPDaqTransportT createCanDaqTransportT(CCPDAQImport daqImport, Long defaultDaqCanID,
            CanType defaultDaqCanType) {
        CCPDaqTransportT result = new CCPDaqTransportT();

        result.setTransportID(daqImport.importDaqID(null));
        result.setId(daqImport.importCanID(defaultDaqCanID));
        result.setIdType(daqImport.importCanType(defaultDaqCanType));

        return result;
    }

    /**
     * Creates an event channel from an import object.
     *
     * @param eventImport
     *            CCP event channel import object
     * @return event channel instance
     */
    public EventChannelCCP createEventChannel(EventChannelImportCCP eventImport) {
        EventChannelCCP result = new EventChannelCCP();

        result.setEventChNo(eventImport.importEventChNo(null));
        result.setName(eventImport.importName("NoName"));
        result.setScaleUnit(eventImport.importScaleUnit(0));
        result.setTimeFactor(eventImport.importTimeFactor(1));

        return result;
    }

    /**
     * Factory method for the execution specification. Creates a single
     * execution without interval.
     *
     * @return Transformed Execution
     */
    public ExecutionT createExecutionT() {
        ExecutionT execution = new ExecutionT();
        execution.setMode(ModeT.SINGLE);
        execution.setInterval(null);
        return execution;
    }

    /**
     * Helper method which creates a start condition.
     *
     * @return created the condition
     */
    ConditionT createStartCondition() {
        ConditionT result = new ConditionT();
        result.setEvent(PredefinedEvent.getInstance(EventT.LOGGER_STARTUP));
        return result;
    }

    /**
     * Helper method which creates a start condition for signals.
     *
     * @return created the condition
     */
    ConditionT createSignalsStartCondition() {
        // This starts from the logger-startup condition and then replaces its event with
        // device-connected.
        ConditionT result = createStartCondition();
        result.setEvent(PredefinedEvent.getInstance(EventT.DEVICE_CONNECTED));
        return result;
    }

    /**
     * Helper method which creates a stop condition.
     *
     * @return created the condition
     */
    ConditionT createStopCondition() {
        ConditionT result = new ConditionT();
        result.setEvent(PredefinedEvent.getInstance(EventT.LOGGER_SHUTDOWN));
        return result;
    }

    /**
     * Helper method which creates an address.
     *
     * @param signal
     *            the {@link RawSignal} information is taken from
     * @return created the address
     */
    public AddressT createAddressT(RawSignal signal) {
        AddressT address = new AddressT();

        // A missing ECU address becomes four zero bytes, so the address field always has 4 bytes.
        byte[] addrBytes = signal.getEcuAddress() == null ? new byte[] { 0, 0, 0, 0 } : convertToByteArray(signal.getEcuAddress(), 4);
        address.setAddressU32(addrBytes);

        // The extension is cut to its low byte, so values above 255 wrap.
        byte[] extBytes = signal.getEcuAddressExtension() == null ? new byte[] { 0 } : new byte[] { signal.getEcuAddressExtension().byteValue() };
        address.setExtension(extBytes);

        return address;
    }

    /**
     * Converts a given long to a byte array of given size (most significant
     * byte first).
     *
     * @param longVal
     *            long to be converted
     * @param byteCount
     *            desired size of the output array
     * @return created byte array
     */
    private byte[] convertToByteArray(Long longVal, int byteCount) {
        byte[] result = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            // Big-endian split: byte i takes bits from (byteCount - i - 1) * 8 upward. For
            // example, 0x12345678 with 4 bytes gives {0x12, 0x34, 0x56, 0x78}. Higher bits beyond
            // byteCount bytes are dropped.
            result[i] = (byte) (longVal >>> (byteCount - i - 1) * 8);
        }
        return result;
    }

    /**
     * Helper method for creating a bit mask.
     *
     * @param bitMaskImport
     *            bit mask import object
     * @return created bitmask
     */
    private BitMaskT createBitMask(BitMaskImport bitMaskImport) {
        // Signals without a bit mask get null rather than an all-ones mask.
        if (!bitMaskImport.isBitMaskAvailable()) {
            return null;
        }
        BitMaskT result = new BitMaskT();
        // A bit mask that is present but has no mask value defaults to eight 0xff bytes, which
        // keeps every bit.
        result.setMask(bitMaskImport.readMask(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
                    (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff }));
        result.setShift(bitMaskImport.readShift(null));
        result.setSignExtend(false);
        return result;
    }

    /**
     * Factory method for a {@link SignalT}. This takes information from a
     * {@link RawSignal} and transforms it to a signal specification.
     *
     * @param rawSignal
     *            raw signal used to create this signal
     * @param signalEvents
     *            event container for signal
     * @param eventChannels
     *            collection of defined event channels
     * @param signalID
     *            ID of this signal
     * @return Transformed Signal instance
     */
    public SignalT createSignal(RawSignal rawSignal, EventContainer signalEvents, List<? extends EventChannelT> eventChannels,
            int signalID) {
        SignalT result = new SignalT();
        result.initContext(signalEvents);
        result.setSignalNo(signalID);
        result.setAddress(createAddressT(rawSignal));
        result.setName(rawSignal.getName());
        result.setShortName(SignalT.createShortName(rawSignal.getName()));
        result.setComment(rawSignal.getComment());
        result.setPhysUnit(rawSignal.getPhysUnit());
        result.setDataType(rawSignal.getDataType());
        result.setMaxValue(rawSignal.getUpperLimit());
        result.setMinValue(rawSignal.getLowerLimit());
        result.setExecution(createExecutionT());

        result.setStartCondition(createSignalsStartCondition());

        // DAQ, ODT and element numbers are left null here, so they are not fixed when the signal
        // is created.
        result.setDaqNo(null);
        result.setOdtNo(null);
        result.setOdtElementNo(null);

        // FIXME: find out what BIT-OFFSET is!
        result.setBitMask(rawSignal.getBitMask());
        result.setCompuMethodRef(rawSignal.getCompuMethodRef());
        result.setBitOffset(rawSignal.getBitOffset());

        // Signals with no available event list of their own may use every defined event channel.
        Set<Integer> availEventChNoList = rawSignal.getAvailEventChNoList().isEmpty() ? EventChannelT.createAvailEventChNo(eventChannels) : rawSignal.getAvailEventChNoList();
        // When no default event is given, the first element of the available set is used. If that
        // set is also empty, the default stays null.
        Integer defEvent = rawSignal.getDefEventChNo() == null && !availEventChNoList.isEmpty() ? availEventChNoList.iterator().next() : rawSignal.getDefEventChNo();
        result.setDefEventChNo(defEvent);
        result.setAvailEventChNo(availEventChNoList);

        return result;

    }

    /**
     * Creates an event channel from an import object.
     *
     * @param eventImport
     *            XCP event channel import object
     * @return event channel instance
     */
    XcpEventChannelT createEventChannelXCP(EventChannelImportXCP eventImport) {
        XcpEventChannelT result = new XcpEventChannelT();

        result.setName(eventImport.importName("NoName"));
        result.setShortName(eventImport.importShortName("NoName"));
        result.setEventChNo(eventImport.importEventChNo(null));
        result.setDirection(eventImport.importDirectionType(DirectionTypeT.DAQ));
        result.setMaxDaqNo(eventImport.importMaxDaqList(1));
        // If the import gives no time cycle, it falls back to 0xFF, with the unit fixed to
        // milliseconds below.
        result.setTimeCycle(eventImport.importTimeCycle(0xFF));
        result.setTimeUnit(TimeUnitT._1_MS);
        result.setPriority(eventImport.importEventPriority(0));
        // FIXME: find a way to access the information about an event is on
        // ODT or DTO level
        result.setConsistency(ConsistencyT.ODT);

        return result;
    }
}
