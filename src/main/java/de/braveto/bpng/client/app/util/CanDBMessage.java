/*
 * Holds one CAN message: ID, standard or extended type, DLC, a fixed 64-byte payload buffer and
 * its signals, which addSignal keeps sorted by start bit. setSignalValuesToDataBytes packs the
 * signals' raw values into the payload, and initSignalValuesFromDataBytes does the reverse. A
 * caller therefore either edits values on the signals and then packs, or sets bytes and then
 * unpacks. The message's channel ID is pushed to every signal it holds or later receives. ID,
 * type, DLC, name and single data bytes report changes through property change events.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CanDBMessage implements CanCommunication {
    public static final String PROP_DLC = "dlc";
    public static final String PROP_NAME = "name";
    public static final String PROP_SENDER_NAME = "senderName";
    public static final String PROP_DATA_BYTES = "dataBytes";
    private boolean canfd;
    private int channelID = -1;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int canID = 0;
    private CanType canType = CanType.STANDARD;
    private String name = "";
    private int dlc = 8;
    private String senderName = "";
    /**
     * 64 bytes is the largest CAN FD payload. Only the first dlc bytes are packed, unpacked or
     * shown as hex, and the rest stay zero after packing.
     */
    private final byte[] dataBytes = new byte[64];
    private List<CanDBSignal> signals = new ArrayList<CanDBSignal>();
    /**
     * Orders signals by ascending start bit. Equal start bits compare as 0, and because
     * Collections.sort is stable, such signals keep their insertion order.
     */
    Comparator<CanDBSignal> sigComp = new Comparator<CanDBSignal>() {
        @Override
        public int compare(CanDBSignal o1, CanDBSignal o2) {
            if (o1.getStartBit() == o2.getStartBit()) {
                return 0;
            }
            if (o1.getStartBit() <= o2.getStartBit()) {
                return -1;
            }
            return 1;
        }
    };

    /**
     * Deep copy: the payload array and each signal are copied, so editing the copy leaves the
     * source untouched. The signal copies start with channel ID -1, because the CanDBSignal copy
     * constructor does not carry it over.
     */
    public CanDBMessage(final CanDBMessage message) {
        canID = message.canID;
        canType = message.canType;
        name = message.name;
        dlc = message.dlc;
        senderName = message.senderName;
        channelID = message.channelID;
        canfd = message.canfd;
        System.arraycopy(message.dataBytes, 0, dataBytes, 0, message.dataBytes.length);
        // Attribute from this class
        for (CanDBSignal signal : message.signals) {
            signals.add(new CanDBSignal(signal));
        }
    }

    public CanDBMessage() {
    }

    @Override
    public int getCanID() {
        return canID;
    }

    /**
     * ID 26 of standard type gives "0x1A", while an extended ID 0x18DAF110 gives "0x18DAF110x";
     * %02X pads to at least two digits.
     */
    public String getCanIDHex() {
        String suffix = CanType.EXTENDED.equals(canType) ? "x" : "";
        return String.format("0x%02X%s", canID, suffix);
    }

    @Override
    public CanType getCanType() {
        return canType;
    }

    public int getDlc() {
        return dlc;
    }

    public String getName() {
        return name;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getRawCanID() {
        return CanIDDecoder.encodeCanID(this.canID, this.canType);
    }

    @Override
    public void setCanID(final int canID) {
        int oldVal = this.canID;
        this.canID = canID;
        pcs.firePropertyChange("canID", oldVal, this.canID);
    }

    @Override
    public void setCanType(final CanType canType) {
        CanType oldVal = this.canType;
        this.canType = canType;
        pcs.firePropertyChange("canType", oldVal, this.canType);
    }

    public void setDlc(final int dlc) {
        int oldVal = this.dlc;
        this.dlc = dlc;
        pcs.firePropertyChange(PROP_DLC, oldVal, this.dlc);
    }

    public void setName(final String name) {
        String oldVal = this.name;
        this.name = name;
        pcs.firePropertyChange(PROP_NAME, oldVal, this.name);
    }

    /**
     * Takes the caller's list as it is, without sorting or copying, and stamps this message's
     * channel ID on each signal.
     */
    public void setSignals(final ArrayList<CanDBSignal> signals) {
        this.signals = signals;
        for (CanDBSignal signal : signals) {
            signal.setChannelID(channelID);
        }
    }

    public void setSenderName(final String senderName) {
        this.senderName = senderName;
    }

    public List<CanDBSignal> getSignals() {
        return signals;
    }

    public boolean containsSignal(final String signalName) {
        for (CanDBSignal signal : getSignals()) {
            if (signal.getName().equals(signalName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-sorts the whole list on every call, so packing and the multiplexer lookup see signals in
     * start-bit order.
     */
    public void addSignal(final CanDBSignal sig) {
        sig.setChannelID(channelID);
        signals.add(sig);
        Collections.sort(signals, sigComp);
    }

    /**
     * Copies ID, type, name, DLC, channel ID and all 64 payload bytes through the setters, firing
     * one indexed event per byte. Sender name, FD flag and signals keep their current values.
     */
    public void updateMessage(final CanDBMessage sourceMessage) {
        setCanID(sourceMessage.getCanID());
        setCanType(sourceMessage.getCanType());
        setName(sourceMessage.getName());
        setDlc(sourceMessage.getDlc());
        setChannelID(sourceMessage.getChannelID());

        for (int i = 0; i < getDataBytes().length; i++) {
            setDataByte(i, sourceMessage.getDataBytes()[i]);
        }
    }

    /**
     * Returns a copy, so writing into the returned array does not change the message; use
     * setDataByte for that.
     */
    public byte[] getDataBytes() {

    	return dataBytes.clone();
    }

    /**
     * Formats only the first dlc bytes, each as two uppercase hex digits plus a space. Bytes 0x01
     * and 0xAB with dlc 2 give "01 AB ". A dlc above 64 throws.
     */
    public String getDataBytesHex() {
        StringBuilder prepareOutPut = new StringBuilder();

        for (int i = 0; i < getDlc(); i++) {
        	
            prepareOutPut.append(String.format("%02X ", getDataBytes()[i]));
        }

        return prepareOutPut.toString();
    }

    public byte getDataByte(final int index) {
        return dataBytes[index];
    }

    /**
     * index must be 0–63; otherwise the array access throws before any event is sent.
     */
    public void setDataByte(final int index, final byte dataByte) {
        long oldVal = dataBytes[index];
        dataBytes[index] = dataByte;
        pcs.fireIndexedPropertyChange(PROP_DATA_BYTES, index, oldVal, dataByte);
    }

    /**
     * Shifts every signal value left by its start bit and ORs it in, treating payload bit n as bit
     * n % 8 of byte n / 8 whatever the signal's byte order. Example: value 5 at start bit 4 yields
     * 0x50 in byte 0. The buffer is then cleared and only the first dlc bytes are refilled, so
     * bits beyond dlc*8 are dropped.
     */
    public void setSignalValuesToDataBytes() {
        BigInteger dataByts = BigInteger.valueOf(0);

        for (int i = 0; i < signals.size(); i++) {
            //Signalwert
            BigInteger value = signals.get(i).getValue();
            //Nach links schieben
            value = value.shiftLeft(signals.get(i).getStartBit());
            //Zu bereits vorhandenen Werten hinzuf√ºgen
            dataByts = value.or(dataByts);
        }

        resetDataBytes();

        for (int i = 0; i < dlc; i++) {
            //Bit Filter
            BigInteger mask = BigInteger.valueOf(0xFF).shiftLeft(i * 8);
            //gefilterute Bits
            BigInteger val = dataByts.and(mask).shiftRight(i * 8);
            //Umwandeln in byte und setzten
            dataBytes[i] = val.byteValue();

        }
    }

    public void initSignalValuesFromDataBytes() {

        // Two views of the same bytes: in the little-endian one byte 0 is least significant, and
        // in the big-endian one it is most significant. For dlc 2 and bytes 0x12, 0x34 they are
        // 0x3412 and 0x1234.
        BigInteger payloadBE = BigInteger.valueOf(0);
        BigInteger payloadLE = BigInteger.valueOf(0);

        for (int i = 0; i < dlc; i++) {
            BigInteger val = BigInteger.valueOf(dataBytes[i] & 0xFF);
            BigInteger valBE = val.shiftLeft(8 * (dlc - i - 1));
            BigInteger valLE = val.shiftLeft(8 * i);
            payloadBE = valBE.or(payloadBE);
            payloadLE = valLE.or(payloadLE);
        }

        for (int i = 0; i < signals.size(); i++) {
            CanDBSignal signal = signals.get(i);
            // Mask of len one-bits; a zero length gives a zero mask and so a zero value.
            BigInteger mask = BigInteger.ZERO;
            int len = signal.getLength();
            for (int j = 0; j < len; j++) {
                mask = mask.shiftLeft(1);
                mask = mask.or(BigInteger.ONE);
            }
            BigInteger payload = signal.isByteOrderLE() ? payloadLE : payloadBE;
            // Little-endian signals are read from their start bit. Big-endian signals are located
            // from the top of the dlc*8-bit payload, using the start bit converted by
            // StartBitConverter.bitSwitch and the signal length.
            int shift =
                    signal.isByteOrderLE() ? (signal.getStartBit()) : dlc * 8 - DBSignal.StartBitConverter.bitSwitch(signal.getStartBit()) - len;
            mask = mask.shiftLeft(shift);

            BigInteger sigVal = payload.and(mask);
            sigVal = sigVal.shiftRight(shift);
            // Stores the raw unsigned bits; the signal's calcPhysicalValue applies sign and
            // scaling later.
            signal.setValue(sigVal);
        }

    }

    public void setCanfd(boolean canfd) {
        this.canfd = canfd;
    }

    public boolean isCanfd() {
        return canfd;
    }


    /**
     * Package-private; pushes the new ID to every signal already held.
     */
    void setChannelID(int index) {
        this.channelID = index;
        for (CanDBSignal signal : signals) {
            signal.setChannelID(index);
        }
    }

    public int getChannelID() {
        return this.channelID;
    }

    private void resetDataBytes() {
        for (int i = 0; i < dataBytes.length; i++) {
            dataBytes[i] = 0;
        }
    }

    /**
     * Compares ID, type, DLC, sender name, all 64 payload bytes, and the signal lists in order via
     * CanDBSignal.equals. Name, channel ID and FD flag are not compared.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CanDBMessage other = (CanDBMessage)obj;
        if (canID != other.canID) {
            return false;
        }
        if (canType != other.canType) {
            return false;
        }
        if (dlc != other.dlc) {
            return false;
        }
        if ((senderName == null) ? (other.senderName != null) : !senderName.equals(other.senderName)) {
            return false;
        }
        if (!Arrays.equals(dataBytes, other.dataBytes)) {
            return false;
        }
        if (signals != other.signals && (signals == null || !signals.equals(other.signals))) {
            return false;
        }
        return true;
    }

    /**
     * Uses a subset of the fields that equals compares (canType is left out), so equal messages
     * still hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 47 * hash + canID;
        hash = 47 * hash + dlc;
        hash = 47 * hash + (senderName != null ? senderName.hashCode() : 0);
        hash = 47 * hash + Arrays.hashCode(dataBytes);
        hash = 47 * hash + (signals != null ? signals.hashCode() : 0);
        return hash;
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Returns the first signal flagged as multiplexer in list order, or null when there is none.
     */
    CanDBSignal getMultiplexerSignal() {
        for (CanDBSignal signal : signals) {
            if (signal.isMultiplexer()) {
                return signal;
            }
        }
        return null;
    }
}
