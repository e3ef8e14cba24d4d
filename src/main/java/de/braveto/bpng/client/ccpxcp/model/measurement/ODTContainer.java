package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class for handling {@link ODT}s of a DAQ list. This class contains
 * logic for ordering signals to the correct position in the query answer and
 * for the automatic generation of the ODT's and their positions. ODT's not
 * containing signals will be removed automatically.
 */
public class ODTContainer {

    private static final Logger LOG = Logger.getLogger(ODTContainer.class.getName());
    private final List<ODT> odts;
    private Integer maxAllowedODTs;
    private Integer daqNo; //corresponding daqList
    private int odtCapacity; // bytes available for signals in the ODT (without timestamp)
    private int timeStampSize = 0; // No of bytes taken from ODT 0 for the time stamp

    /**
     * maxAllowedODTs must not be null, since it sizes the list here and is unboxed in the capacity
     * checks.
     */
    public ODTContainer(final Integer maxAllowedODTs, final Integer daqNo, final int odtCapacity, final int timeStampSize) {
        this.maxAllowedODTs = maxAllowedODTs;
        this.daqNo = daqNo;
        odts = new ArrayList<>(maxAllowedODTs);
        this.odtCapacity = odtCapacity;
        this.timeStampSize = timeStampSize;
    }

    /**
     * Sets the number of bytes taken from ODT 0 for the time stamp.
     *
     * @param timeStampSize BYTE, WORD, DWORD or DLONG size of the time stamp in
     * ODT 0
     */
    void setTimeStampSize(final int timeStampSize) {
        this.timeStampSize = timeStampSize;
    }

    /**
     * Adds a new empty ODT to this container. Does not check whether more ODT's
     * are allowed or not.
     *
     * @return The newly added ODT.
     */
    private ODT addNewODT() {

        boolean isFirst = odts.isEmpty();
        // Only ODT 0 carries the time stamp, so the first ODT gets odtCapacity minus
        // timeStampSize, e.g. 8 - 4 = 4 bytes for signals.
        int size = isFirst ? odtCapacity - timeStampSize : odtCapacity;

        ODT result = new ODT(daqNo, odts.size(), size);
        odts.add(result);
        return result;
    }

    /**
     * Propagates the new DAQ number to every existing ODT before storing it, so ODTs and container
     * stay consistent.
     */
    public void setDaqNo(final Integer daqNo) {
        for (ODT odt : odts) {
            odt.setDaqNo(daqNo);
        }
        this.daqNo = daqNo;
    }

    /**
     * Adds a configured signal to this container. The ODT with the
     * corresponding ODT number inside the SignalT object will be used. Only
     * call this method for signals while reading it from a configuration file.
     * For signals not configured yet use {@link #addSignal(SignalT) }.
     *
     * @param signalXML configured signal.
     * @throws IllegalArgumentException if the container is not initialized, the
     * DAQ number does not match or the ODT number defined inside
     * <code>signalXML</code> exceeds the allowed number of ODTs.
     */
    public void addConfiguredSignal(final SignalT signalXML) {
        if (daqNo == null) {
            throw new IllegalArgumentException("ODTContainer not initialized. DAQ length = null");
        }
        if (!daqNo.equals(signalXML.getDaqNo())) {
            throw new IllegalArgumentException(String.format("Expected DAQ number of signal\"%s\": %d. Actual: %d", signalXML.getName(), daqNo, signalXML.getDaqNo()));
        }
        // ODT numbers are zero-based, so with 3 allowed ODTs the highest valid number is 2.
        if (maxAllowedODTs - 1 < signalXML.getOdtNo()) {
            throw new IllegalArgumentException(String.format("Signal \"%s\" cannot be added to DAQ-List with ID \"%d\". DAQ length: %d, ODT no: %d", signalXML.getName(), daqNo, maxAllowedODTs, signalXML.getOdtNo()));
        }

        // Creates any missing ODTs up to the signal's number, so a signal configured for ODT 2
        // also creates ODTs 0 and 1, even if they stay empty.
        while (odts.size() - 1 < signalXML.getOdtNo()) {
            addNewODT();
        }
        odts.get(signalXML.getOdtNo()).addConfigured(signalXML);
    }

    /**
     * Tries to add the signal into any of the existing ODTs At the first try it
     * searches in existing ODTs for a place for the new signal; if that fails:
     * it re-orders the signals, in a way to make the new signal fit If that
     * fails: it tries to add the signal, at the cost of creating a new ODT.
     *
     * @param signalXML the new signal to be added
     * @return <code>true</code>, if the signal could be added; otherwise
     * <code>false</code>.
     */
    public boolean addSignal(final SignalT signalXML) {
        // Short-circuit order matters: reordering is tried only when no existing ODT has room, and
        // a new ODT is created only as the last resort.
        return addDirectly(signalXML) || addByReplace(signalXML) || addByExpand(signalXML);
    }

    /**
     * Is able to add a new signal into the existing ODTs. It searches in the
     * existing ODTs for an ODT with enough space.
     *
     * @param signalXML the new signal to be added
     * @return <code>true </code> iff successful
     */
    private boolean addDirectly(final SignalT signalXML) {
        // Takes the first ODT that fits, so lower ODT numbers fill up first.
        ODT odtOfChoise = null;
        for (ODT odt : odts) {
            if (odt.canAdd(signalXML.getDataType())) {
                odtOfChoise = odt;
                break;
            }
        }
        if (odtOfChoise == null) {
            return false;
        }
        return odtOfChoise.add(signalXML);
    }

    /**
     * Check if a signal of the given data type can be added to the container,
     * either into a new {@link ODT} or into an existing one.
     *
     * @param dataTypeT data type of the signal
     * @return <code>true</code> if the signal fits; otherwise <code>false</code>.
     */
    public boolean canAddDataType(final DataTypeT dataTypeT) {
        // The new-ODT check compares against the full odtCapacity and ignores the time stamp bytes
        // that the first ODT would lose.
        if (canAddNewODT() && odtCapacity >= dataTypeT.getByteSize()) {
            return true;
        }
        for (ODT odt : odts) {
            if (odt.canAdd(dataTypeT)) {
                return true;
            }
        }
        return false;
    }

    private boolean canAddNewODT() {
        // An empty container always allows one ODT, even when maxAllowedODTs is 0.
        return (odts.isEmpty() || odts.size() < maxAllowedODTs);
    }

    public void removeSignal(final SignalT signalXML) {
        // Removes only the first matching occurrence; an ODT left empty is dropped and the later
        // ODTs are renumbered.
        for (ODT odt : odts) {
            if (odt.contains(signalXML)) {
                odt.remove(signalXML);
                if (odt.isEmpty()) {
                    removeODT(odt);
                }
                return;
            }
        }
    }

    /**
     * Get a list of registered ODT's in this object.
     *
     * @return List of ODT. No more than {@link #maxAllowedODTs} elements.
     */
    protected List<ODT> getODTs() {
        // Returns a copy, so callers can iterate while the container removes or adds ODTs.
        return new ArrayList<>(odts);
    }

    /**
     * Sets the maximal number of ODTs that are allowed inside this container.
     *
     * @param daqLength new number of maximal ODTs.
     */
    protected void setMaxAllowedODTs(final Integer daqLength) {
        this.maxAllowedODTs = daqLength;
    }

    /**
     * Returns all signals of this container sorted by their ODT
     * number. Within the ODT there is no defined order.
     *
     * @return All signals of this container.
     */
    protected SignalT[] getSignals() {

        //wrap to list
        List<SignalT> result = new ArrayList<>();
        for (ODT odt : getODTs()) {
            result.addAll(Arrays.asList(odt.getSignals()));
        }

        //unwrap
        return result.toArray(new SignalT[result.size()]);
    }

    /**
     * Returns true if this container contains the signal. The check is
     * delegated to {@link ODT#contains(SignalT) }.
     *
     * @param signal the signal to be checked for.
     * @return true if signal is found in this container; false else.
     */
    public boolean containsSignal(final SignalT signal) {
        boolean result = false;
        for (ODT odt : getODTs()) {
            result = result || odt.contains(signal);
        }
        return result;

    }

    /**
     * Checks only by assertions, so nothing happens unless assertions are enabled. A signal must
     * have daqNo, odtNo and odtElementNo either all set or all null; unplaced signals are skipped.
     */
    public void validateODTs(final List<SignalT> allSignals) {

        // One byte counter per allowed ODT, indexed by ODT number.
        int[] reserved = new int[maxAllowedODTs];

        for (SignalT signalXML : allSignals) {
            if (signalXML.getDaqNo() == null || signalXML.getOdtNo() == null || signalXML.getOdtElementNo() == null) {
                assert (signalXML.getDaqNo() == null) : "One of odtNo, odtElementNo is null, but daqNo is NOT null";
                assert (signalXML.getOdtNo() == null) : "One of daqNo, odtElementNo is null, but odtNo is NOT null";
                assert (signalXML.getOdtElementNo() == null) : "One of daqNo, odtNo is null, but odtElementNo is NOT null";
                continue;
            }

            reserveSignalSize(reserved, signalXML);
        }

    }

    /**
     * Adds up the signal size at the ODT position of its (odtNo,odtPos)
     * tuple(passed by signalXML)
     *
     * @param reserved array with byte size consumed by the signals, inside each
     * ODT
     * @param signalXML signal with correctly set odtNo and odtPos (if not, the
     * method will fail)
     */
    private void reserveSignalSize(final int[] reserved, final SignalT signalXML) {

        int odtNo = signalXML.getOdtNo();
        try {
            // An ODT number outside 0..maxAllowedODTs-1 throws here and is reported through the
            // catch below.
            reserved[odtNo] += signalXML.getDataType().getByteSize();
            // Compares against the full odtCapacity, without subtracting the time stamp from ODT
            // 0.
            assert reserved[odtNo] <= odtCapacity : String.format("Signals of ODT \"%d\" are larger than allowed. Actual: %d, allowed: %d", odtNo, reserved[odtNo], odtCapacity);
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.FINE, "Verification of DAQ-List positions failed", ex);
            assert false : String.format("Invalid ODT position at daqNo=%d, odtNo=%d, odtElementNo=%d", daqNo, odtNo, signalXML.getOdtElementNo());
        }
    }

    private void removeODT(final ODT odt) {
        Iterator<ODT> iterator = odts.iterator();
        ODT currentODT;
        boolean wasRemoved = false;
        // Every ODT after the removed one moves down by one, keeping ODT numbers equal to list
        // positions.
        while (iterator.hasNext()) { // updates the odtNo-s of the ODTs
            currentODT = iterator.next();
            if (currentODT.equals(odt)) {
                iterator.remove();
                wasRemoved = true;
                continue;
            }
            if (wasRemoved) {
                currentODT.setOdtNo(currentODT.getOdtNo() - 1);
            }
        }
    }

    /**
     * Returns the name of the signal which is multiple times assigned to this
     * monitoring.
     *
     * @return The name of the signal or <code>null</code> when no signal can be
     * found.
     */
    String getMultipleSignalName() {

        // Set.add returns false for a name already seen; that name is returned as the first
        // duplicate.
        Set<String> signals = new HashSet<>();

        for (ODT odt : getODTs()) {
            for (SignalT signal : odt.getSignals()) {
                if (!signals.add(signal.getName())) {
                    return signal.getName();
                }
            }
        }
        return null;
    }

    /**
     * Sets the ODT capacity and updates the capacity of all ODTs; ODT 0 loses
     * the bytes taken by the time stamp.
     *
     * @param odtCapacity BYTE, WORD, DWORD or DLONG size of the ODT
     */
    void setOdtCapacity(final int odtCapacity) {
        this.odtCapacity = odtCapacity;
        for (ODT odt : getODTs()) {
            // ODT 0 again loses timeStampSize bytes, matching the sizing in addNewODT.
            int size = odt.getOdtNo() == 0 ? odtCapacity - timeStampSize : odtCapacity;
            odt.setCapacity(size);
        }
    }

    /**
     * Tries to replace a single signal, be moving it to a different ODT(and/or
     * a different position)
     *
     * @param signalXML the signal to be moved
     * @param replacedSignals this collection is the list of signals that should
     * be added again
     * @return <code>true</code>, if the signal replacement successful;
     * otherwise <code>false</code>.
     */
    private boolean replaceSignal(final SignalT signalXML, final List<SignalT> replacedSignals) {
        // One-byte signals are never moved.
        if (signalXML.getDataType().getByteSize() == 1) {
            return false;
        }
        for (ODT odt : getODTs()) {
            if (odt.replace(signalXML, replacedSignals)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries to replace a single signal (by moving it to a different ODT (and/or
     * a different position)). If successful, it re-adds for all signals that
     * needed replacing (in order to put it into a new ODT). If adding fails for
     * any of the signals: the process is reverted, putting them back to where
     * they were
     *
     * @param signalXML the signal to be moved
     * @return <code>true</code>, if the signal replacement successful;
     * otherwise <code>false</code>.
     */
    private boolean addByReplace(final SignalT signalXML) {

        List<SignalT> replacedSignals = new ArrayList<>();
        if (replaceSignal(signalXML, replacedSignals)) {

            boolean successful = true;

            // Each displaced signal goes back through addSignal, which may itself reorder further.
            // On failure the new signal is removed and the displaced one is placed directly
            // wherever it fits, and the loop continues.
            for (SignalT replacedSignal : replacedSignals) {
                if (!addSignal(replacedSignal)) {
                    removeSignal(signalXML); // reverting the whole process.
                    addDirectly(replacedSignal);
                    successful = false;
                }
            }
            return successful;
        }
        return false;
    }

    /**
     * Tries to add the new signal, by adding a new ODT. It does not do anything
     * to existing ones, in order to make the signal be able to fit into any of
     * them
     *
     * @param signalXML the new signal to be added
     * @return <code>true</code>, if successful; otherwise <code>false</code> .
     */
    private boolean addByExpand(final SignalT signalXML) {
        // Only when the ODT limit allows; the new ODT gets its number from its list position.
        if (canAddNewODT()) {
            ODT newODT = addNewODT();
            return newODT.add(signalXML);
        }
        return false;
    }
}
