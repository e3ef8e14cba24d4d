package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;

/**
 * Not in xcp model but needed for daq implementation
 */
public class DaqSignalInfo {

    /**
     * Marker for a missing PID.
     */
    public static final int NO_PID = -1;
    private final AbstractDeviceT device;
    private final SignalT signal;

    public DaqSignalInfo(AbstractDeviceT device, SignalT signal) {
        this.device = device;
        this.signal = signal;
        // Rejects signals that are not in a DAQ at construction, throwing
        // IllegalArgumentException.
        assertDaqSignal();
    }

    public int getPID() {
        assertDaqSignal();
        // PIDs run on per ODT: first PID 10 with ODT number 2 gives 10 + 2 = 12.
        return getFirstPIDOfDaq() + signal.getOdtNo();
    }

    /**
     * Gives the starting byte of the signal in DT or PID telegrams.
     *
     * @return number of bytes from the start of the PID + DT packet to the position where signal starts.
     */
    public int getSignalBytePosition() {
        // Add bytes for PID / DT
        int results = device.getIdentificationFieldType().getByteSize();

        // Add bytes for timestamp if signal is in ODT 0
        if (signal.getOdtNo() == 0) {
            // Only ODT 0 carries the timestamp, so later ODTs start right after the PID field.
            results += device.getTimestampFieldType().getByteSize();
        }

        // Add position of the signal within its ODT
        results += getOdt().getFirstSignalByte(signal);
        // Example: a 1-byte PID, a 4-byte timestamp and signal offset 3 in ODT 0 give 8.
        return results;
    }


    private Daq getDaq() {
        assertDaqSignal();
        return device.findDaq(signal.getDaqNo());
    }

    private ODT getOdt() {
        // The ODT number is used as the list index.
        return (ODT) getDaq().getODTContainer().getODTs().get(signal.getOdtNo());
    }

    /**
     * @return byte order of ECU. For MOTOROLA: lowest memory address contains most-significant byte and vice versa
     */
    public EcuByteOrderType getByteOrder() {
        return device.getDeviceConfig().getCommonByteOrder();
    }


    public String getEventName() {
        final EventChannelT eventChannel = getDaq().getEventChannel();
        if (eventChannel != null) {
            return eventChannel.getName();
        }
        // Gives an empty name rather than null when the DAQ has no event channel.
        return "";
    }

    /**
     * Gives the first PID of the DAQ this signal belongs to
     */
    public int getFirstPIDOfDaq() {
        assertDaqSignal();
        return device.getFirstPID(signal.getDaqNo());
    }

    public DataTypeT getDataType() {
        return signal.getDataType();
    }

    private void assertDaqSignal() throws IllegalArgumentException {
        if (!signal.isDaqSignal()) {
            throw new IllegalArgumentException("Not in a DAQ: " + signal.getName());
        }
    }

}
