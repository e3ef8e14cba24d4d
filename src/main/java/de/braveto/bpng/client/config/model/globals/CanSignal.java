package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CanDBSignalEntry;
import de.braveto.bpng.client.app.util.ValueType;

/**
 * Class for serialization of can signals.
 */

public class CanSignal {
    /** The signal. */
    private Signal signal;

    /** The msg id. */
    private int msgID;

    /** The message. */
    private String message;

    /** The cantype. */
    private CanType cantype;

    /** The sender name. */
    private String senderName;

    /** The multiplexer. */
    private Boolean multiplexer;

    /** The multiplexed. */
    private Boolean multiplexed;

    /** The mux. */
    private Integer mux;

    /** The id. */
    private int id;

    /** The value description table. */
    private ValueDescriptionTable valueDescriptionTable;
    /**
     * Names the binding factory the binding runtime uses to marshal this class.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.config.model.globals.JiBX_bindingFactory|";


    /**
     * Maps a CAN signal to a CAN DB signal entry.
     */
    public static CanDBSignalEntry createFromCANSignal(CanSignal canSignal) {
        // Copies each field into a fresh CanDBSignal; getSignal creates an empty Signal when none
        // is set, so a signal-less instance still maps.
        CanDBSignal signalEntry = new CanDBSignal();
        signalEntry.setCanID(canSignal.getMsgID());
        // Only BIG_ENDIAN maps to big endian; every other byte order, including a missing one, is
        // taken as little endian.
        signalEntry.setByteOrderLE(!canSignal.getSignal()
            .getByteOrder()
            .equals(SignalByteOrder.BIG_ENDIAN));
        // Only EXTENDED maps across; any other type becomes STANDARD, and getCanType already turns
        // null into STANDARD.
        signalEntry.setCanType(canSignal.getCanType() == CanType.EXTENDED
            ? de.braveto.bpng.client.app.util.CanType.EXTENDED
            : de.braveto.bpng.client.app.util.CanType.STANDARD);
        signalEntry.setScale(canSignal.getSignal().getScale());
        // The bit count is narrowed to short here and to byte on the way back, so lengths above
        // 127 do not survive a round trip.
        signalEntry.setLength((short) canSignal.getSignal().getBits());
        // getMux never returns null because it defaults to 0, so this branch always runs and an
        // unset mux is written as 0.
        if (canSignal.getMux() != null) {
            signalEntry.setMultiplexValue(canSignal.getMux().shortValue());
        }
        signalEntry.setMultiplexed(canSignal.getMultiplexed());
        signalEntry.setMultiplexer(canSignal.getMultiplexer());
        signalEntry.setName(canSignal.getSignal().getName());
        signalEntry.setOffset(canSignal.getSignal().getOffset());
        signalEntry.setParentMessageName(canSignal.getMessage());
        signalEntry.setSenderName(canSignal.getSenderName());
        // the DB signal keeps the start bit in the format of the config file
        signalEntry.setStartBit(canSignal.getSignal().getStartBit());
        signalEntry.setUnit(canSignal.getSignal().getUnit());
        // A null value type throws NullPointerException here; any unlisted type falls back to
        // SIGNED.
        switch (canSignal.getSignal().getValueType()) {
            case DOUBLE:
                signalEntry.setValueType(ValueType.IEEE_DOUBLE);
                break;
            case FLOAT:
                signalEntry.setValueType(ValueType.IEEE_FLOAT);
                break;
            case SIGNED:
                signalEntry.setValueType(ValueType.SIGNED);
                break;
            case UNSIGNED:
                signalEntry.setValueType(ValueType.UNSIGNED);
                break;
            default:
                signalEntry.setValueType(ValueType.SIGNED);
        }
        // The channel travels on the entry, not on the inner signal, and the signal id is set
        // after construction.
        CanDBSignalEntry entry = new CanDBSignalEntry(
            canSignal.getSignal().getChannel(), signalEntry);
        entry.setSignalId(canSignal.getId());
        return entry;
    }


    /**
     * Maps a CAN DB signal entry to a CAN signal.
     */
    public static CanSignal createFromCanDBSignalEntry(CanDBSignalEntry canDBSignalEntry) {
        // The id is passed to the constructor, which also creates the Signal that the setters
        // below fill.
        CanSignal signal = new CanSignal(canDBSignalEntry.getSignalId());
        signal.setMsgID(canDBSignalEntry.getCanDBSignal().getCanID());
        signal.getSignal().setByteOrder(
            canDBSignalEntry.getCanDBSignal().isByteOrderLE()
                ? SignalByteOrder.LITTLE_ENDIAN
                : SignalByteOrder.BIG_ENDIAN);
        signal.setCanType(canDBSignalEntry.getCanDBSignal().getCanType() == de.braveto.bpng.client.app.util.CanType.EXTENDED
            ? CanType.EXTENDED
            : CanType.STANDARD);
        signal.getSignal().setScale(canDBSignalEntry.getCanDBSignal().getScale());
        signal.getSignal().setBits((byte) canDBSignalEntry.getCanDBSignal().getLength());
        // The user-defined name is set to the same name as the plain name.
        signal.getSignal().setUserDefinedName(canDBSignalEntry.getCanDBSignal().getName());
        // Any multiplex value is copied, including 0, so the result always carries an explicit
        // mux.
        signal.setMux((int) canDBSignalEntry.getCanDBSignal().getMultiplexValue());
        signal.setMultiplexed(canDBSignalEntry.getCanDBSignal().isMultiplexed());
        signal.setMultiplexer(canDBSignalEntry.getCanDBSignal().isMultiplexer());
        signal.getSignal().setName(canDBSignalEntry.getCanDBSignal().getName());
        signal.getSignal().setOffset(canDBSignalEntry.getCanDBSignal().getOffset());
        signal.setMessage(canDBSignalEntry.getCanDBSignal().getParentMessageName());
        signal.setSenderName(canDBSignalEntry.getCanDBSignal().getSenderName());
        // the DB signal keeps the start bit in the format of the config file
        signal.getSignal().setStartBit(
            canDBSignalEntry.getCanDBSignal().getStartBit());
        signal.getSignal().setUnit(canDBSignalEntry.getCanDBSignal().getUnit());
        // The channel is narrowed to byte, so values outside -128..127 wrap.
        signal.getSignal().setChannel((byte) canDBSignalEntry.getChannel());
        // Mirror of the mapping in createFromCANSignal; unlisted types default to SIGNED.
        switch (canDBSignalEntry.getCanDBSignal().getValueType()) {
            case IEEE_DOUBLE:
                signal.getSignal().setValueType(SignalValueType.DOUBLE);
                break;
            case IEEE_FLOAT:
                signal.getSignal().setValueType(SignalValueType.FLOAT);
                break;
            case SIGNED:
                signal.getSignal().setValueType(SignalValueType.SIGNED);
                break;
            case UNSIGNED:
                signal.getSignal().setValueType(SignalValueType.UNSIGNED);
                break;
            default:
                signal.getSignal().setValueType(SignalValueType.SIGNED);
        }
        return signal;
    }

    /**
     * Creates an empty CAN signal.
     */
    public CanSignal() {
    }


    /**
     * Constructs a new CAN signal element.
     *
     * @param id Number ID of signal.
     */
    public CanSignal(int id) {
        // The Signal is created eagerly here; the no-arg constructor leaves it to getSignal.
        this.signal = new Signal();
        this.id = id;
    }


    /**
     * Gets the signal.
     *
     * @return signal
     */
    public Signal getSignal() {
        // Creates the Signal lazily, so callers never get null and may change the returned object
        // in place.
        if (signal == null) {
            signal = new Signal();
        }
        return signal;
    }

    /**
     * Sets the signal.
     *
     * @param signal signal
     */
    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    /**
     * Gets the CAN id.
     *
     * @return CAN id
     */
    public int getMsgID() {
        return msgID;
    }

    /**
     * Sets the CAN id.
     *
     * @param msgID CAN id
     */
    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    /**
     * Gets the parent message name.
     *
     * @return parent message name
     */
    public String getMessage() {
        // A missing name reads as an empty string and is stored, so later reads return the same
        // value.
        if (message == null) {
            message = "";
        }
        return message;
    }

    /**
     * Sets the parent message name.
     *
     * @param message parent message name
     */
    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Gets the CAN signal type.
     *
     * @return CAN signal type
     */
    public CanType getCanType() {
        // A missing type defaults to STANDARD and is stored in the field.
        if (cantype == null) {
            cantype = CanType.STANDARD;
        }
        return cantype;
    }


    /**
     * Sets the CAN signal type.
     *
     * @param cantype CAN signal type
     */
    public void setCanType(CanType cantype) {
        this.cantype = cantype;
    }


    /**
     * Gets the sender name.
     *
     * @return sender name
     */
    public String getSenderName() {
        // A missing sender reads as an empty string and is stored.
        if (senderName == null) {
            senderName = "";
        }
        return senderName;
    }

    /**
     * Sets the sender name.
     *
     * @param senderName sender name
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Gets the multiplexer flag.
     *
     * @return multiplexer flag
     */
    public Boolean getMultiplexer() {
        // A missing flag reads as FALSE and is stored, so this getter never returns null.
        if (multiplexer == null) {
            multiplexer = Boolean.FALSE;
        }
        return multiplexer;
    }

    /**
     * Sets the multiplexer flag.
     *
     * @param multiplexer multiplexer flag
     */
    public void setMultiplexer(Boolean multiplexer) {
        this.multiplexer = multiplexer;
    }

    /**
     * Gets the multiplexed flag.
     *
     * @return multiplexed flag
     */
    public Boolean getMultiplexed() {
        // A missing flag reads as FALSE and is stored, so this getter never returns null.
        if (multiplexed == null) {
            multiplexed = Boolean.FALSE;
        }
        return multiplexed;
    }

    /**
     * Sets the mutiplexed flag.
     *
     * @param multiplexed multiplexed flag
     */
    public void setMultiplexed(Boolean multiplexed) {
        this.multiplexed = multiplexed;
    }

    /**
     * Gets the mux.
     *
     * @return mux
     */
    public Integer getMux() {
        // A missing mux reads as 0 and is stored, so an unset mux cannot be told apart from mux 0.
        if (mux == null) {
            mux = 0;
        }
        return mux;
    }

    /**
     * Sets the mux.
     *
     * @param mux mux
     */
    public void setMux(Integer mux) {
        this.mux = mux;
    }


    /**
     * Gets the id.
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the id.
     *
     * @param id id
     */
    public void setId(int id) {
        this.id = id;
    }


    /**
     * Gets the value description table.
     *
     * @return value description table
     */

    public ValueDescriptionTable getValueDescriptionTable() {
        // No default here, unlike the other getters; this may return null.
        return valueDescriptionTable;
    }


    /**
     * Sets the value description table.
     *
     * @param valueDescriptionTable the new value description table
     */
    public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
        this.valueDescriptionTable = valueDescriptionTable;
    }

}
