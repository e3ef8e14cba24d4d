/*
 * Builds measurement model objects from importer interfaces: raw signals (expanded to one per
 * array element), CCP and static XCP DAQ lists, CAN DAQ transports, CCP and XCP event channels,
 * and the signal, address, execution and start or stop conditions derived from a raw signal. Each
 * importer read is given the value to use when the import has none. createSignal combines a
 * RawSignal with createAddressT, createExecutionT and createSignalsStartCondition. The device or
 * channel list passed in supplies default event channel numbers when the import names none. No
 * state is kept between calls.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.importer.api.BitMaskImport;
import de.braveto.bpng.client.ccpxcp.importer.api.DAQImportCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportXCP;
import de.braveto.bpng.client.ccpxcp.importer.api.RawSignalImport;
import de.braveto.bpng.client.ccpxcp.importer.api.StaticDaqImportXCP;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CCPXCPMeasurementFactoryHelper {

	public List<RawSignal> createRawSignals(RawSignalImport signalImport) {
		// A size of 0, which is also the default when none is imported, yields one scalar signal;
		// any other size yields one signal per element, and a negative size makes the ArrayList
		// constructor throw.
		int arraySize = signalImport.readArraySize(0);
		if (arraySize == 0) {
			return Collections.singletonList(createRawSignal(signalImport));
		} else {
			return createArraySignals(arraySize, signalImport);
		}
	}

	private List<RawSignal> createArraySignals(int arraySize, RawSignalImport signalImport) {
		List<RawSignal> result = new ArrayList<>(arraySize);
		for (int i = 0; i < arraySize; i++) {
			// Each element reads the same import again, so every element starts with the same name
			// and base address before the index suffix and offset are applied.
			RawSignal signal = createRawSignal(signalImport);
			signal.setName(signal.getName() + "_[" + i + "]");
			Long ecuAddress = signal.getEcuAddress();
			if (ecuAddress != null) {
				// Element i sits i data-type widths after the base, e.g. base 0x1000 with a 2-byte
				// type gives element 3 at 0x1006, named "name_[3]"; with no imported address the
				// element address stays null.
				signal.setEcuAddress(ecuAddress + signal.getDataType().getByteSize() * i);
			}
			result.add(signal);
		}
		return result;
	}

	private RawSignal createRawSignal(RawSignalImport signalImport) {
		RawSignal signal = new RawSignal();
		signal.setName(signalImport.readName("noName"));
		signal.setComment(signalImport.readComment(""));
		signal.setEcuAddress(signalImport.readEcuAddress(null));
		signal.setEcuAddressExtension(signalImport.readEcuAddressExtension(0));
		signal.setDataType(signalImport.readDataType(DataTypeT.UBYTE));
		signal.setLowerLimit(signalImport.readLowerLimit(0.0));
		signal.setUpperLimit(signalImport.readUpperLimit(0.0));
		signal.setPhysUnit(signalImport.readPhysUnit(""));
		// createBitMask returns null when the import has no BIT_MASK, so the signal then carries
		// no mask.
		signal.setBitMask(createBitMask(signalImport.getBitMaskImport()));
		signal.setCompuMethodRef(signalImport.readCompuMethodRef(null));
		// The bit offset is always null here, and createSignal copies it unchanged.
		signal.setBitOffset(null);
		signal.setByteOrder(signalImport.readByteOrder(null));
		signal.setDefEventChNo(signalImport.readDefaultEvent(null));
		// An empty set is the default; createSignal turns an empty set into all channels of the
		// list it is given.
		signal.setAvailEventChNoList(signalImport.readAvailableEventList(Collections.emptySet()));
		return signal;
	}

	public CCPDaq createCCPDaqList(DAQImportCCP daqImport, EventChannelProvider device) {
		CCPDaq result = new CCPDaq();
		result.setName(daqImport.importName("no name"));
		result.setMaxOdt(daqImport.importDaqLength(0));
		result.setScaleUnit(daqImport.importCSE(0));
		result.setTimeFactor(daqImport.importTimeFactor(0));
		result.setDaqNo(daqImport.importDaqID(null));
		result.setTransportID(daqImport.importDaqID(null));
		// The default event number is the device's first event channel, or 0 when the device has
		// none.
		Integer defEventChNo = device.getEventChannel().isEmpty() ? 0 : device.getEventChannel().get(0).getEventChNo();
		result.setEventChannel(device.findEventChannel(daqImport.importEventChNo(defEventChNo)));
		result.setAvailEventChNo(EventChannelT.createAvailEventChNo(device.getEventChannel()));
		result.setEventMutable(daqImport.importEventMutable(true));
		// The first PID is stored as a single byte, so larger values are truncated to their low
		// byte, e.g. 500 (0x1F4) becomes 0xF4.
		result.setFirstPID(new byte[] { daqImport.importFirstPID(0).byteValue() });
		return result;
	}

	public XcpDaqT createXCPStaticDaqList(StaticDaqImportXCP daqImport, XCPDeviceT device) {
		XcpDaqT result = new XcpDaqT();
		result.setDaqNo(daqImport.importDaqNo(null));
		// The transport ID mirrors the DAQ number, as in createCCPDaqList, where both come from
		// importDaqID.
		result.setTransportID(result.getDaqNo());
		result.setMaxOdt(daqImport.importMaxOdt(null));
		result.setMaxOdtEntry(daqImport.importMaxOdtEntry(0));
		result.setDirection(daqImport.importDirectionType(DirectionTypeT.STIM));
		// The name is built from the DAQ number, e.g. "Static_Daq 3", or "Static_Daq null" when no
		// number was imported.
		result.setName("Static_Daq " + result.getDaqNo());
		result.setEventFixed(daqImport.importEventFixed(false));
		// Falls back to the device's first event channel, or 0 when the device has none.
		Integer defEventChNo = device.getEventChannel().isEmpty() ? 0 : device.getEventChannel().get(0).getEventChNo();
		int eventChNo = daqImport.importFixedEvent(defEventChNo);
		result.setEventChannel(device.findEventChannel(eventChNo));
		if(result.isEventMutable()) {
			result.setAvailEventChNo(EventChannelT.createAvailEventChNo(device.getEventChannel()));
		} else {
			// If event channel number is not mutable, other event channel numbers than
			// the fixed one must not be available
			result.setAvailEventChNo(Collections.singleton(eventChNo));
		}
		result.setFirstPID(new byte[] { daqImport.importFirstPID(0).byteValue() });
		
		result.setDefEventChNo(null); // a2l import keeps this field empty
		result.setEnableTimestamp(device.isTimestampFixed());
		result.setPredefined(Boolean.FALSE);
		result.setPriority(0);
		result.setPrescaler(1);
		result.setStartSynchronously(null);
		result.setSwitchPidOff(null);
		
		// The context reads the maximum ODT entry count from result, so it must be built after
		// setMaxOdtEntry; it takes the device's event data, an empty signal list and the static
		// configuration type.
		result.setStartEvent(PredefinedEvent.getInstance(EventT.DEVICE_CONNECTED));
		DaqContext daqContext = new DaqContext();
		daqContext.setSignalStartEvents(device.getSignalStartEvents());
		daqContext.setEventChannels(device.getEventChannelList());
		daqContext.setDaqSignals(Collections.emptyList());
		daqContext.setOdtCapacity(result.getMaxOdtEntry());
		daqContext.setDaqConfigType(DaqConfigTypeT.STATIC);
		result.initContext(daqContext);
		
		return result;
	}

	/**
	 * The transport ID uses the same importDaqID value that createCCPDaqList stores as the DAQ's
	 * transport ID.
	 */
	public CCPDaqTransportT createCanDaqTransportT(DAQImportCCP daqImport) {
		CCPDaqTransportT result = new CCPDaqTransportT();
		result.setTransportID(daqImport.importDaqID(null));
		result.setId(daqImport.importCanID(null));
		result.setIdType(daqImport.importCanType(null));
		return result;
	}

	public EventChannelCCP createEventChannel(EventChannelImportCCP eventImport) {
		EventChannelCCP result = new EventChannelCCP();
		result.setEventChNo(eventImport.importEventChNo(null));
		result.setName(eventImport.importName("NoName"));
		result.setScaleUnit(eventImport.importScaleUnit(0));
		// The time factor defaults to 1 here, while createCCPDaqList defaults its time factor to
		// 0.
		result.setTimeFactor(eventImport.importTimeFactor(1));
		return result;
	}

	/**
	 * Single execution mode with no interval; createSignal gives every signal this execution.
	 */
	public ExecutionT createExecutionT() {
		ExecutionT execution = new ExecutionT();
		execution.setMode(ModeT.SINGLE);
		execution.setInterval(null);
		return execution;
	}

	ConditionT createStartCondition() {
		ConditionT result = new ConditionT();
		result.setEvent(PredefinedEvent.getInstance(EventT.LOGGER_STARTUP));
		return result;
	}

	ConditionT createSignalsStartCondition() {
		// Starts from the logger-startup condition and then replaces its event, so signals start
		// when the device connects.
		ConditionT result = createStartCondition();
		result.setEvent(PredefinedEvent.getInstance(EventT.DEVICE_CONNECTED));
		return result;
	}

	ConditionT createStopCondition() {
		ConditionT result = new ConditionT();
		result.setEvent(PredefinedEvent.getInstance(EventT.LOGGER_SHUTDOWN));
		return result;
	}

	/**
	 * The address is four bytes, most significant first, and a missing address becomes four zero
	 * bytes; the extension is one byte, truncated to its low 8 bits, or 0 when missing.
	 */
	public AddressT createAddressT(RawSignal signalT) {
		AddressT address = new AddressT();
		byte[] addrBytes = signalT.getEcuAddress() == null ? new byte[] { 0, 0, 0, 0 }
				: convertToByteArray(signalT.getEcuAddress(), 4);
		address.setAddressU32(addrBytes);
		byte[] extBytes = signalT.getEcuAddressExtension() == null ? new byte[] { 0 }
				: new byte[] { signalT.getEcuAddressExtension().byteValue() };
		address.setExtension(extBytes);
		return address;
	}

	private byte[] convertToByteArray(Long longVal, int byteCount) {
		byte[] result = new byte[byteCount];
		for (int i = 0; i < byteCount; i++) {
			// Byte i takes bits shifted down by (byteCount - i - 1) * 8, e.g. 0x12345678 with 4
			// bytes gives {0x12, 0x34, 0x56, 0x78}; bits above the count are dropped.
			result[i] = (byte) (longVal >>> (byteCount - i - 1) * 8);
		}
		return result;
	}

	private BitMaskT createBitMask(BitMaskImport bitMaskImport) {
		if (!bitMaskImport.isBitMaskAvailable()) {
			return null; // BIT_MASK is not available
		}
		BitMaskT result = new BitMaskT();
		// With no imported mask, all 8 bytes are 0xff; sign extension is always off.
		result.setMask(bitMaskImport.readMask(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
				(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff }));
		result.setShift(bitMaskImport.readShift(null));
		result.setSignExtend(false);
		return result;
	}

	/**
	 * Creates a signal from a {@linkplain RawSignal}
	 * 
	 * @param signal
	 *            - {@linkplain RawSignal}
	 * @param signalEvents
	 *            - {@linkplain EventContainer}
	 * @param eventChannels
	 *            - List of available event channels.
	 * @param signalID
	 *            - ID of the signal
	 * @return the created signal
	 */
	public SignalT createSignal(RawSignal signal, EventContainer signalEvents,
			List<? extends EventChannelT> eventChannels, int signalID) {
		SignalT result = new SignalT();
		// The context is set first, before any other field is filled.
		result.initContext(signalEvents);
		result.setSignalNo(signalID);
		result.setAddress(createAddressT(signal));
		result.setName(signal.getName());
		result.setShortName(SignalT.createShortName(signal.getName()));
		result.setComment(signal.getComment());
		result.setPhysUnit(signal.getPhysUnit());
		result.setDataType(signal.getDataType());
		result.setMaxValue(signal.getUpperLimit());
		result.setMinValue(signal.getLowerLimit());
		result.setExecution(createExecutionT());
		result.setStartCondition(createSignalsStartCondition());
		result.setDaqNo(null);
		result.setOdtNo(null);
		result.setOdtElementNo(null);
		result.setBitMask(signal.getBitMask());
		result.setCompuMethodRef(signal.getCompuMethodRef());
		result.setBitOffset(signal.getBitOffset());
		// An empty list of available channels on the raw signal falls back to every channel in
		// eventChannels.
		Set<Integer> availEventChNoList = signal.getAvailEventChNoList().isEmpty()
				? EventChannelT.createAvailEventChNo(eventChannels) : signal.getAvailEventChNoList();
		// With no default event, the first element the set's iterator returns becomes the default;
		// it stays null only when the set is empty too.
		Integer defEvent = signal.getDefEventChNo() == null && !availEventChNoList.isEmpty()
				? availEventChNoList.iterator().next() : signal.getDefEventChNo();
		result.setDefEventChNo(defEvent);
		result.setAvailEventChNo(availEventChNoList);
		return result;
	}

	XcpEventChannelT createEventChannelXCP(EventChannelImportXCP eventImport) {
		XcpEventChannelT result = new XcpEventChannelT();
		result.setName(eventImport.importName("NoName"));
		result.setShortName(eventImport.importShortName("NoName"));
		result.setEventChNo(eventImport.importEventChNo(null));
		result.setDirection(eventImport.importDirectionType(DirectionTypeT.DAQ));
		result.setMaxDaqNo(eventImport.importMaxDaqList(1));
		// Unset values default to direction DAQ, at most 1 DAQ list, cycle 255, unit 1 ms and
		// priority 0; consistency is always ODT.
		result.setTimeCycle(eventImport.importTimeCycle(255));
		result.setTimeUnit(eventImport.importTimeUnit(TimeUnitT._1_MS));
		result.setPriority(eventImport.importEventPriority(0));
		result.setConsistency(ConsistencyT.ODT);
		return result;
	}

}
