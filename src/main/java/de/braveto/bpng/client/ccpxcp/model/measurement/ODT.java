/*
 * Packs signals into a byte slot of fixed capacity, identified by a DAQ-list number and an ODT
 * number, and keeps each signal's DAQ, ODT and element numbers in step with its place in the list.
 * add appends a signal when enough bytes are free and switches its execution to cyclic. remove
 * drops a signal, sets it back to single mode and renumbers the rest. replace evicts smaller-typed
 * signals to make room. The filled size is summed from the list on each call rather than stored.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Supports saving ODT-elements and organize them within an ODT-Container.
 */
public class ODT {

    /**
     * Only daqNo and capacity are non-transient, so default serialization keeps those two and
     * drops the ODT number and the signal list.
     */
    private transient Integer odtNo;
    private Integer daqNo;
    private final transient List<SignalT> signals = new LinkedList<SignalT>();
    private int capacity;

    ODT(Integer daqListNo, Integer odtNo, int capacity) {
        this.odtNo = odtNo;
        this.daqNo = daqListNo;
        this.capacity = capacity;
    }

    public Integer getOdtNo() {
        return odtNo;
    }

    void setOdtNo(Integer odtNo) {
        this.odtNo = odtNo;
        for (SignalT signal : signals) {
            signal.setOdtNo(odtNo);
        }
    }

    void setDaqNo(Integer daqNo) {
        this.daqNo = daqNo;
        for (SignalT signal : signals) {
            signal.setDaqNo(daqNo);
        }
    }

    boolean canAdd(DataTypeT dataTypeT) {
        return (dataTypeT != null) && (getFreeBytes() >= dataTypeT.getByteSize());
    }

    boolean isOptimalFit(DataTypeT dataType) {
        // True when the free bytes are an odd multiple of the type size: with a 2-byte type, 6
        // free gives 6 % 4 == 2 (true), while 4 free gives 0 (false).
        return canAdd(dataType) && (getFreeBytes() % (dataType.getByteSize() * 2) == dataType.getByteSize());
    }

    boolean isEmpty() {
        return getFilledSize() == 0;
    }

    int getFreeBytes() {
        return capacity - getFilledSize();
    }

    private int getFilledSize() {
        int result = 0;
        for (SignalT signal : signals) {
            result += signal.getDataType().getByteSize();
        }
        return result;
    }

    boolean contains(SignalT signal) {
        return signals.contains(signal);
    }

    /**
     * The byte offset is the sum of the sizes of the signals before it, so sizes 4 and 2 ahead
     * give 6; the result is -1 if the signal is absent.
     */
    int getFirstSignalByte(SignalT signal) {
        int result = 0;
        for (SignalT current : signals) {
            if (current.equals(signal)) {
                return result;
            }
            result += current.getDataType().getByteSize();
        }
        return -1;
    }

    /**
     * Keeps the signal's existing numbers and sets no element number. It rejects overflow, or
     * overlap with any signal already held.
     */
    void addConfigured(SignalT signal) {
        if (!canAdd(signal.getDataType())) {
            throw new IllegalArgumentException(String.format("Corrupt configuration: Cannot add signal \"%s\" to DAQ with ID %d.", signal.getName(), daqNo));
        }
        for (SignalT currentSignal : signals) {
            if (currentSignal.intersects(signal)) {
                throw new IllegalArgumentException(String.format("ODT element of signal \"%s\" intersects with signal \"%s\".", signal.getName(), currentSignal.getName()));
            }
        }
        signals.add(signal);
    }

    boolean add(SignalT signal) {
        if (canAdd(signal.getDataType())) {
            ExecutionT execution = signal.getExecution();
            if (execution != null) {
                execution.setMode(ModeT.CYCLIC);
                execution.setInterval(null);
            }
            signal.setDaqNo(daqNo);
            signal.setOdtNo(odtNo);
            signals.add(signal);
            // The element number is the new last index, which matches the order of the list.
            signal.setOdtElementNo(signals.size() - 1);
            assert getFilledSize() <= capacity;
            return true;
        }
        return false;
    }

    /**
     * Every equal entry is removed and reset. The remaining signals are renumbered from 0 in list
     * order, closing the gaps.
     */
    void remove(SignalT signal) {
        Iterator<SignalT> iterator = signals.iterator();
        int odtIndex = 0;
        while (iterator.hasNext()) {
            SignalT currentSignal = iterator.next();
            if (currentSignal.equals(signal)) {
                iterator.remove();
                signal.setDaqNo(null);
                signal.setOdtNo(null);
                signal.setOdtElementNo(null);
                if (signal.getExecution() != null) {
                    signal.getExecution().setMode(ModeT.SINGLE);
                }
            } else {
                currentSignal.setOdtElementNo(odtIndex);
                odtIndex++;
            }
        }
    }

    boolean containsSignal(SignalT signal) {
        return signals.contains(signal);
    }

    public SignalT[] getSignals() {
        SignalT[] result = new SignalT[signals.size()];
        return signals.toArray(result);
    }

    /**
     * Length of the longest signal name, or 0 when the slot is empty.
     */
    public int getSignalNameSize() {
        int result = 0;
        for (SignalT signal : signals) {
            int length = signal.getName().length();
            if (length > result) {
                result = length;
            }
        }
        return result;
    }

    void setCapacity(int odtCapacity) {
        this.capacity = odtCapacity;
    }

    /**
     * Signals whose type compares lower are collected in list order until the missing bytes are
     * covered. Example: 1 byte free and a 4-byte signal means 3 are needed; two 2-byte signals
     * bring that to -1, so both are removed and reported in replacedSignals. If not enough can be
     * freed, nothing changes and false is returned.
     */
    boolean replace(SignalT signal, List<SignalT> replacedSignals) {
        if (canAdd(signal.getDataType())) {
            return add(signal);
        }
        List<SignalT> tempList = new ArrayList<SignalT>();
        int neededBytes = signal.getDataType().getByteSize() - getFreeBytes();
        assert neededBytes > 0;
        //check if enough space can be made
        for (SignalT currentSignal : signals) {
            if (currentSignal.getDataType().compareTo(signal.getDataType()) < 0) {
                tempList.add(currentSignal);
                neededBytes -= currentSignal.getDataType().getByteSize();
            }
            //if enough space can be made
            if (neededBytes <= 0) {
                for (SignalT signalToRemove : tempList) {
                    remove(signalToRemove);
                }
                // Eviction freed at least the needed bytes, so this add is expected to succeed.
                if (!add(signal)) {
                    throw new IllegalStateException(MessageFormat.format("Could not add signal {0} to DAQ {1}, ODT {2}", signal.getName(), daqNo, odtNo));
                }
                replacedSignals.addAll(tempList);
                return true;
            }
        }
        return false;
    }

}
