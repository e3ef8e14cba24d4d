/*
 * Holds the signals carried in one frame, kept sorted by the start bit of each signal's first
 * position field, together with sender, message, channel ID, DLC and a data byte buffer created on
 * first use with maxDataBytes entries. Setters report changes to PropertyChangeListeners, and the
 * channel ID is pushed to each signal when it is added and whenever the frame's ID changes.
 * setSignalValuesToDataBytes packs the signal values into the data bytes, while
 * initSignalValuesFromDataBytes hands the bytes to MessageAndFrameSignalInitializer to set the
 * values back. Subclasses supply the identifier and the frame built for a PDU ID.
 */
package de.braveto.bpng.client.dbsignal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Provides a List of signals, transmitted in one frame.
 *
 */
public abstract class Frame<T extends StandardDBSignal> {

    /**
     * Orders signals by ascending start bit; ties return 0, and Collections.sort is stable, so
     * equal start bits keep their insertion order.
     */
    private final Comparator<T> sigComp = new Comparator<T>() {
        @Override
        public int compare(T o1, T o2) {
            if (o1.getFirstPositionField().getStartBit() == o2.getFirstPositionField().getStartBit()) {
                return 0;
            } else {
                return (o1.getFirstPositionField().getStartBit() <= o2.getFirstPositionField().getStartBit()) ? -1 : 1;
            }
        }
    };
    
    public final static String PROP_SENDER_NAME = "senderName";
    public final static String PROP_MESSAGE = "message";
    public final static String PROP_DATA_BYTES = "dataBytes";
    public final static String PROP_DLC = "dlc";
    
    @SuppressWarnings({"NonSerializableFieldInSerializableClass", "TransientFieldInNonSerializableClass"})
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * getSignals returns this list itself, so items added through it skip the sorting and channel
     * ID assignment of addSignal.
     */
    private final List<T> signals = new ArrayList<T>();
    private String senderName;
    private String message;
    private int channelID;
    /**
     * Stays null until a data byte method or updateFrame creates it with maxDataBytes entries.
     */
    private byte[] dataBytes;
    private final int maxDataBytes;
    private int dlc;

    protected Frame(String senderName, String message, int maxDataBytes, int dlc) {
        this.senderName = senderName;
        this.message = message;
        // -1 marks a frame with no channel assigned yet.
        this.channelID = -1;
        this.maxDataBytes = maxDataBytes;
        this.dlc = dlc;
    }

    /**
     * Copy constructor.
     */
    protected Frame(Frame<T> frame, boolean addSignals) {
        this.senderName = frame.senderName;
        this.message = frame.message;
        this.channelID = frame.channelID;
        if (frame.dataBytes != null) {
            // The copy always has maxDataBytes entries; only the source's current length is copied
            // into it.
            this.dataBytes = new byte[frame.maxDataBytes];
            System.arraycopy(frame.dataBytes, 0, this.dataBytes, 0, frame.dataBytes.length);
        }
        this.maxDataBytes = frame.maxDataBytes;
        this.dlc = frame.dlc;

        if (addSignals) {
            // The same signal objects are added, so both frames hold them, and each gets this
            // frame's channel ID, which was copied just above.
            addSignals(frame.signals);
        }
    }
    
    /**
     * Each step goes through a setter, so listeners receive events. The loop reads the source
     * bytes at every index of this frame's buffer, so the source array must be at least that long.
     */
    protected void updateFrame(Frame frame) {
        setChannelID(frame.getChannelID());
        setDlc(frame.getDlc());
        if (frame.dataBytes != null) {
            initDataBytes();
            for (int i = 0; i < dataBytes.length; i++) {
                setDataByte(i, frame.dataBytes[i]);
            }
        }
        setMessage(frame.message);
        setSenderName(frame.senderName);
    }

    public final void addSignal(T signal) {
        // The list is sorted again after every add, so adding n signals sorts n times.
        signal.setChannelID(this.channelID);
        signals.add(signal);
        Collections.sort(signals, sigComp);
    }

    public final void addSignals(List<T> signals) {
        for (int i = 0; i < signals.size(); i++) {
            // Goes through addSignal, so each signal gets this frame's channel ID and the
            // list is sorted again.
            addSignal(signals.get(i));
        }
    }

    /**
     * @return true if the frame carries PDUs that are looked up on their own
     */
    public boolean containsPDUs() {
        // Base frames carry no PDUs; subclasses that do return true.
        return false;
    }

    /**
     * Builds the frame that holds the signals of the PDU with the given id.
     */
    protected abstract Frame<T> createPduFrameForPduId(long pduId);

    /**
     * @return the frame that holds the signals of the PDU with the given id
     */
    public Frame<T> getPduWithId(long pduId) {
        return createPduFrameForPduId(pduId);
    }

    public void setChannelID(int index) {
        this.channelID = index;
        // Keeps every signal's channel ID equal to the frame's.
        for (T signal : signals) {
            signal.setChannelID(index);
        }
    }

    public int getChannelID() {
        return channelID;
    }

    public List<T> getSignals() {
        return signals;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        String oldValue = this.message;
        this.message = message;
        pcs.firePropertyChange(PROP_MESSAGE, oldValue, this.message);
    }

    public void setSenderName(String senderName) {
        String oldValue = this.senderName;
        this.senderName = senderName;
        pcs.firePropertyChange(PROP_SENDER_NAME, oldValue, this.senderName);
    }

    public String getSenderName() {
        return senderName;
    }
    
    public byte getDataByte(int index) {
        initDataBytes();
        return dataBytes[index];
    }
    
    public void setDataByte(int index, byte dataByte) {
        initDataBytes();
        
        long oldVal = dataBytes[index];
        dataBytes[index] = dataByte;
        // An indexed event tells listeners which byte changed.
        pcs.fireIndexedPropertyChange(PROP_DATA_BYTES, index, oldVal, dataByte);
    }
    
    public byte[] getDataBytes() {
        initDataBytes();
        // Returns a copy so callers cannot change the internal buffer.
        return dataBytes.clone();
    }

    public int getDlc() {
        return dlc;
    }

    public void setDlc(int dlc) {
        int oldVal = this.dlc;
        this.dlc = dlc;
        pcs.firePropertyChange(PROP_DLC, oldVal, this.dlc);
    }
    
    /**
     * gets hexadecimal representation of the dataByte Array of this frame
     * @return String of dataByte Array
     */
    public String getDataBytesHex() {
       // Each of the first DLC bytes is written as two uppercase hex digits plus a space; for
       // example bytes 0x1A and 0x05 with DLC 2 give "1A 05 ".
       StringBuilder prepareOutPut = new StringBuilder();
        for (int i = 0; i < getDlc(); i++) {
            prepareOutPut.append(String.format("%02X ", getDataBytes()[i]));
        }
        return prepareOutPut.toString();
    }

    /**
     * Packs the bytes little endian: each signal's value is shifted left by its first start bit
     * and ORed in. Example: value 3 at start bit 8 with DLC 2 gives 0x300, so byte 0 is 0x00 and
     * byte 1 is 0x03.
     */
    public void setSignalValuesToDataBytes() {
        initDataBytes();

        BigInteger dataByts = BigInteger.valueOf(0);
        for (int i = 0; i < signals.size(); i++) {
            BigInteger value = signals.get(i).getValue();
            value = value.shiftLeft(signals.get(i).getFirstStartBit());
            dataByts = value.or(dataByts);
        }

        // A fresh zeroed buffer is used, so bytes past the DLC end up zero; no change events are
        // sent.
        resetDataBytes();
        for (int i = 0; i < dlc; i++) {
            BigInteger mask = BigInteger.valueOf(255).shiftLeft(i * 8);
            BigInteger val = dataByts.and(mask).shiftRight(i * 8);
            // byteValue keeps the low 8 bits, so 255 is stored as -1.
            dataBytes[i] = val.byteValue();
        }
    }

    public boolean containsSignal(String name) {
        for (T signal : getSignals()) {
            // Matches on the exact signal name.
            if (signal.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        pcs.firePropertyChange(propertyName, oldValue, newValue);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    
    /**
     * Initialize Signal values out of current dataBytes 
     */
    public void initSignalValuesFromDataBytes(){
        // The frame's message selects, in each signal, the position field whose message matches,
        // and so the start bit that is read.
        MessageAndFrameSignalInitializer.initSignalValuesFromDataBytes(signals, dataBytes, dlc, message);
    }
   
    /**
     * Get the multiplexer signal of the current frame, maybe <code>null</code>.
     * 
     * @return the multiplexer signal of the current frame, <code>null</code> if the frame does not contain a multiplexer signal.
     */
    public T getMultiplexerSignal() {
        // Returns the first multiplexer in sorted order, so the one with the lowest start bit.
        for (T signal:signals) {
            if (signal.isMultiplexer()) {
                return signal;
            }
        }
        return null;
    }
    
    protected void resetDataBytes() {
        // Replaces the buffer with a new zeroed array of maxDataBytes.
        initDataBytes(true);
    }
    public abstract int getIdentifier();
    
    private void initDataBytes() {
        initDataBytes(false);
    }
    
    private void initDataBytes(boolean reInit) {
        // Without reInit an existing buffer is kept, so its contents survive repeated reads.
        if (reInit || (dataBytes == null)) {
            dataBytes = new byte[maxDataBytes];
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; the message and channel ID are left out, so frames
        // differing only in these are equal.
        int hash = 7;
        hash = 59 * hash + Objects.hashCode(this.signals);
        hash = 59 * hash + Objects.hashCode(this.senderName);
        hash = 59 * hash + Arrays.hashCode(this.dataBytes);
        hash = 59 * hash + this.dlc;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Frame<?> other = (Frame<?>) obj;
        if (!Objects.equals(this.senderName, other.senderName)) {
            return false;
        }
        if (!Objects.equals(this.signals, other.signals)) {
            return false;
        }
        // A frame whose buffer was never created is not equal to one holding an all-zero buffer.
        if (!Arrays.equals(this.dataBytes, other.dataBytes)) {
            return false;
        }
        if (this.dlc != other.dlc) {
            return false;
        }
        return true;
    }

}
