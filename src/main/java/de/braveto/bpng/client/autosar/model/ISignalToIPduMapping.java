/*
 * Describes how a signal or signal group is placed in a PDU: start position, packing byte order
 * and a reference to either a signal or a signal group. getSupportedSignals resolves these
 * references through the database. It uses different lookups for AUTOSAR 3 and later data and
 * filters out unsupported signals.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.ByteOrder;
import de.braveto.bpng.client.parser.xml.model.ParserXMLRefResolveException;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.Collections;
import java.util.List;

public class ISignalToIPduMapping implements Referrable {
    /**
     * Sentinel held in startPosition until a setter assigns a real position.
     */
    public static final int UNDEFINED_START_POSITION = -1;

    private String iSignalGroupRef;


    private String shortName;
    private String shortNamePath;
    private ByteOrder packingByteOrder;
    /**
     * Stays -1 when no position was set, so callers can compare against the sentinel.
     */
    private int startPosition = UNDEFINED_START_POSITION;

    private String iSignalRef;


    public void setISignalGroupRef(final String iSignalGroupRef) {
        this.iSignalGroupRef = iSignalGroupRef;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    public ByteOrder getPackingByteOrder() {
        return packingByteOrder;
    }

    public void setPackingByteOrder(final ByteOrder packingByteOrder) {
        this.packingByteOrder = packingByteOrder;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(final int startPosition) {
        this.startPosition = startPosition;
    }

    public String getISignalRef() {
        return iSignalRef;
    }

    public void setISignalRef(final String iSignalRef) {
        this.iSignalRef = iSignalRef;
    }

    /**
     * True only for MSB_LAST; a null or any other order gives false.
     */
    public boolean isByteOrderLE() {
        return ByteOrder.MSB_LAST.equals(getPackingByteOrder());
    }

    /**
     * Performs no checks, so every mapping counts as valid.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * In AUTOSAR 3 data, only iSignalRef is used and the group reference is ignored. Otherwise, a
     * set signal reference takes precedence over a group reference.
     */
    List<? extends AutosarSignal> getSupportedSignals(final AutosarDB autosarDB) throws ParserXMLRefResolveException {
        if (autosarDB.isAutosar3()) {
            return ((ISignalAr3) autosarDB.checkedGet(getISignalRef(), ISignalAr3.class)).getSystemSignalList(autosarDB);
        } else if (iSignalRef != null) {
            final ISignalAr4 signal = autosarDB.checkedGet(getISignalRef(), ISignalAr4.class);
            // An unsupported signal yields an empty list rather than an exception.
            return signal.isSupported(autosarDB) ? Collections.singletonList(signal) : Collections.emptyList();
        } else if (iSignalGroupRef != null) {
            final ISignalGroupAr4 signalGroup = autosarDB.checkedGet(iSignalGroupRef, ISignalGroupAr4.class);
            return signalGroup.getSupportedISignalList(autosarDB);
        }
        // Neither reference set: no signals are contributed.
        return Collections.emptyList();
    }
}
