/*
 * Describes one signal of a CAN message: it adds the message id, frame type, FD flag, message and
 * sender names, value type, display format, range, unit, multiplexing data and receivers to the
 * bit layout, scale, offset and value held by StandardDBSignal. calcPhysicalValue decodes a raw
 * bit pattern according to valueType, using the private helpers computeTwosComplement and
 * fillAndPad. equals and hashCode compare layout and id fields only, not names or units. Only
 * setCanID and setCanType fire property changes, through the inherited pcs that the listener
 * methods register on.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CanDBSignal extends StandardDBSignal implements CanCommunication {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CanDBSignal.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    public final static String PROP_REPRESENTATION = "representation";
    public final static String PROP_NAME = "name";
    public final static String PROP_SENDER_NAME = "senderName";
    public final static String PROP_PARENT_MESSAGE_NAME = "parentMessageName";
    public static final String EMPTY = BUNDLE.getString("CanDBSignal.emptyItem.text");
    /**
     * Starts at -1 and can only be set from this package; neither the copy constructor nor
     * updateSignal copies it.
     */
    private int channelID = -1;
    private CanDBSignal multiplexerSignal;
    private int canID = -1;
    private CanType canType = CanType.STANDARD;
    private boolean canfd = false;
    private String parentMessageName = "";
    private String senderName = "";
    private String name = "";
    private ValueType valueType = ValueType.SIGNED;
    private FormatType formatType = FormatType.DECIMAL;
    private short numPrecision = 0;
    private double min = 0.0d;
    private double max = 0.0d;
    private String unit = "";
    private boolean multiplexer = false;
    private boolean multiplexed = false;
    /**
     * Defaults to 1 rather than 0.
     */
    private long multiplexValue = 1;
    private List<String> signalReceivers = new ArrayList<>();

    public CanDBSignal() {

    }

    /**
     * Copies fields one by one, so channelID stays -1 in the copy. The receivers list is copied
     * into a new list, so adding receivers to the copy leaves the source unchanged.
     * multiplexerSignal is shared by reference, not copied.
     */
    public CanDBSignal(CanDBSignal signal) {
        super(signal);
        this.canID = signal.canID;
        this.canType = signal.canType;
        this.canfd = signal.canfd;
        this.parentMessageName = signal.parentMessageName;
        this.senderName = signal.senderName;
        this.name = signal.name;
        this.valueType = signal.valueType;
        this.formatType = signal.formatType;
        this.numPrecision = signal.numPrecision;
        this.min = signal.min;
        this.max = signal.max;
        this.unit = signal.unit;
        this.multiplexer = signal.multiplexer;
        this.multiplexValue = signal.multiplexValue;
        this.multiplexed = signal.multiplexed;
        this.multiplexerSignal = signal.multiplexerSignal;
        this.signalReceivers = new ArrayList<>();
        for (String signalReceiver : signal.signalReceivers) {
            signalReceivers.add(signalReceiver);
        }
    }

    public boolean isCanfd() {
        return canfd;
    }

    public void setCanfd(boolean canfd) {
        this.canfd = canfd;
    }

    void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public int getChannelID() {
        return channelID;
    }

    @Override
    public FormatType getFormatType() {
        return formatType;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public long getMultiplexValue() {
        return multiplexValue;
    }

    public boolean isMultiplexer() {
        return multiplexer;
    }

    public boolean isMultiplexed() {
        return multiplexed;
    }

    @Override
    public String getName() {
        // A null name returns the localized EMPTY text from the bundle, never null.
        if (name != null) {
            return name;
        }
        return EMPTY;
    }

    @Override
    public short getNumPrecision() {
        return numPrecision;
    }

    @Override
    public String getParentMessageName() {
        if (parentMessageName != null) {
            return parentMessageName;
        }
        return EMPTY;
    }

    public String getSenderName() {
        return senderName;
    }

    @Override
    public int getCanID() {
        return canID;
    }

    @Override
    public int getId() {
        return getCanID();
    }

    public List<String> getSignalReceivers() {
        return signalReceivers;
    }

    /**
     * Get the value of unit *
     */
    @Override
    public String getUnit() {
        // A null unit returns an empty string instead.
        if (unit == null) {
            return "";
        }
        return unit;
    }

    public ValueType getValueType() {
        return valueType;
    }

    /**
     * Set the value of formatType *
     */
    @Override
    public void setFormatType(FormatType formatType) {
        this.formatType = formatType;
    }

    /**
     * Set the value of numPrecision *
     */
    @Override
    public void setNumPrecision(short numPrecision) {
        this.numPrecision = numPrecision;
    }

   /**
     * Set the value of max *
     */
    public void setMax(double max) {
        this.max = max;
    }

    /**
     * Set the value of min *
     */
    public void setMin(double min) {
        this.min = min;
    }

    /**
     * Set the value of multiplexValue *
     */
    public void setMultiplexValue(long multiplexValue) {
        this.multiplexValue = multiplexValue;
    }

    /**
     * Set the value of multiplexer *
     */
    public void setMultiplexer(boolean multiplexer) {
        this.multiplexer = multiplexer;
    }

    /**
     * Set the value of multiplexed *
     */
    public void setMultiplexed(boolean multiplexed) {
        this.multiplexed = multiplexed;
    }

    public void setMultiplexerSignal(CanDBSignal multiplexerSignal) {
        this.multiplexerSignal = multiplexerSignal;
    }

    public CanDBSignal getMultiplexerSignal() {
        return multiplexerSignal;
    }

    /**
     * Set the value of name *
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the value of parentMessageName *
     */
    public void setParentMessageName(String parentMessageName) {
        this.parentMessageName = parentMessageName;
    }

    /**
     * Set the value of canID *
     */
    @Override
    public void setCanID(int parentMsgID) {
        int oldValue = this.canID;
        this.canID = parentMsgID;
        // PropertyChangeSupport fires only when the old and new ids differ, so setting the same id
        // notifies no one.
        this.pcs.firePropertyChange("canID", oldValue, this.canID);
    }

    /**
     * Set the value of senderName *
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSignalReceivers(List<String> signalReceivers) {
        this.signalReceivers = signalReceivers;
    }

    /**
     * Set the value of unit *
     */
    @Override
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Set the value of valueType *
     */
    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    @Override
    public BigInteger getMaxRawValue() {
        // Gives 2^length - 1, the largest unsigned value that fits in the signal's bits; a length
        // of 8 gives 255. It does not depend on valueType.
        return BigInteger.valueOf(2).pow(getLength()).subtract(BigInteger.ONE);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals compares (valueType is left out), so equal signals
        // always get equal hashes. The doubles are folded the same way Double.hashCode does.
        int hash = 3;
        hash = 37 * hash + this.canID;
        hash = 37 * hash + (this.canType != null ? this.canType.hashCode() : 0);
        hash = 37 * hash + this.getStartBit();
        hash = 37 * hash + this.getLength();
        hash = 37 * hash + (this.isByteOrderLE() ? 1 : 0);
        hash = 37 * hash + (int) (Double.doubleToLongBits(this.getScale()) ^ (Double.doubleToLongBits(this.getScale()) >>> 32));
        hash = 37 * hash + (int) (Double.doubleToLongBits(this.getOffset()) ^ (Double.doubleToLongBits(this.getOffset()) >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CanDBSignal other = (CanDBSignal) obj;
        if (this.canID != other.canID) {
            return false;
        }
        if (this.canType != other.canType) {
            return false;
        }
        if (this.getStartBit() != other.getStartBit()) {
            return false;
        }
        if (this.getLength() != other.getLength()) {
            return false;
        }
        if (this.isByteOrderLE() != other.isByteOrderLE()) {
            return false;
        }
        if (this.valueType != other.valueType) {
            return false;
        }
        // doubleToLongBits makes two NaN scales equal but keeps 0.0 and -0.0 apart.
        if (Double.doubleToLongBits(this.getScale()) != Double.doubleToLongBits(other.getScale())) {
            return false;
        }
        return Double.doubleToLongBits(this.getOffset()) == Double.doubleToLongBits(other.getOffset());
    }

    public int getMaxLength() {
        // Subtracts the start bit, after normalizeStartBit adjusts it for the byte order, from 64.
        return 64 - normalizeStartBit(getStartBit(), isByteOrderLE());
    }

    @Override
    public String toString() {
        return "CanDBSignal{"
            + "parentMsgID=" + canID
            + "parentMessageName=" + parentMessageName
            + "senderName=" + senderName
            + "name=" + name
            + "startBit=" + getStartBit()
            + "length=" + getLength()
            + "byteOrderLE=" + isByteOrderLE()
            + "valueType=" + valueType
            + "formatType=" + formatType
            + "numPrecision=" + numPrecision
            + "factor=" + getScale()
            + "offset=" + getOffset()
            + "min=" + min
            + "max=" + max
            + "unit=" + unit
            + "value=" + getValue()
            + "multiplexer=" + multiplexer
            + "multiplexValue=" + multiplexValue
            + "signalReceivers=" + signalReceivers
            + '}';
    }

    @Override
    public CanType getCanType() {
        return canType;
    }

    @Override
    public void setCanType(CanType canType) {
        CanType oldValue = this.canType;
        this.canType = canType;
        this.pcs.firePropertyChange("canType", oldValue, this.canType);
    }

    @Override
    public boolean isManuallyDefined() {
        // Only an empty string counts; a null parentMessageName returns false.
        return "".equals(parentMessageName);
    }

    /**
     * Runs the setters in this order, so the canType and canID change events fire while later
     * fields still hold old values. The receivers list is then shared with canDBSignal. Because
     * getName and getUnit replace null, a null name arrives as the EMPTY text and a null unit as
     * an empty string. channelID is not touched.
     */
    public void updateSignal(CanDBSignal canDBSignal) {
        setByteOrderLE(canDBSignal.isByteOrderLE());
        setCanType(canDBSignal.getCanType());
        setCanfd(canDBSignal.isCanfd());
        setScale(canDBSignal.getScale());
        setFormatType(canDBSignal.getFormatType());
        setLength(canDBSignal.getLength());
        setMax(canDBSignal.getMax());
        setMin(canDBSignal.getMin());
        setMultiplexValue(canDBSignal.getMultiplexValue());
        setMultiplexed(canDBSignal.isMultiplexed());
        setMultiplexerSignal(canDBSignal.getMultiplexerSignal());
        setMultiplexer(canDBSignal.isMultiplexer());
        setName(canDBSignal.getName());
        setNumPrecision(canDBSignal.getNumPrecision());
        setOffset(canDBSignal.getOffset());
        setParentMessageName(canDBSignal.getParentMessageName());
        setCanID(canDBSignal.getCanID());
        setSenderName(canDBSignal.getSenderName());
        setSignalReceivers(canDBSignal.getSignalReceivers());
        setStartBit(canDBSignal.getStartBit());
        setUnit(canDBSignal.getUnit());
        setValue(canDBSignal.getValue());
        setValueType(canDBSignal.getValueType());
        setValueTable(canDBSignal.getValueTable());
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public DBSignal getCopy() {
        return new CanDBSignal(this);
    }

    @Override
    public BusId getBusId() {
        return BusId.BUSID_CAN;
    }

    @Override
    public String getEventElementString() {
        return "CAN";
    }

    @Override
    public void invalidateSignal() {
        // Marks the signal as unusable by giving it the id -1, which also fires a canID change.
        setCanID(-1);
    }

    @Override
    public String getContainerName() {
        // The name is built once and cached in the inherited containerName. Later calls to
        // setCanID or setParentMessageName do not rebuild it here.
        if (containerName == null) {
            containerName = createContainerName(parentMessageName, canID);
        }
        return containerName;
    }

    @Override
    public double calcPhysicalValue(BigInteger val) {
        // SIGNED treats the top bit of the signal's length as the sign before the superclass
        // applies its conversion. The IEEE cases read the bits directly as a big-endian float or
        // double and skip the superclass. All other types go straight to the superclass.
        switch (valueType) {
            case SIGNED:
                return super.calcPhysicalValue(computeTwosComplement(val, getLength()));
            case IEEE_FLOAT:
                return ByteBuffer.wrap(fillAndPad(val.toByteArray(), 4)).getFloat();
            case IEEE_DOUBLE:
                return ByteBuffer.wrap(fillAndPad(val.toByteArray(), 8)).getDouble();
            default:
                return super.calcPhysicalValue(val);
        }
    }

    /**
     * BigInteger.toByteArray adds a leading zero sign byte when the top bit of a positive value is
     * set. That byte is skipped, then up to max bytes are copied and any remainder is zero-filled
     * at the end. For example, 0x80000000 gives [0x00,0x80,0,0,0], which becomes [0x80,0,0,0]. A
     * value shorter than max, such as 1, becomes [0x01,0,0,0], so its bytes land at the front.
     */
    private static byte[] fillAndPad(byte[] source, int max) {
        byte[] array = new byte[max];
        int i = 0;
        if (source[0] == 0) {
            i++;
        }
        int pos;
        for (pos = 0; pos < max && i < source.length; ++pos) {
            array[pos] = source[i];
            i++;
        }
        for (; pos < max; ++pos) {
            array[pos] = 0;
        }
        return array;
    }

    private BigInteger computeTwosComplement(BigInteger bigInteger, int length) {
        BigInteger checkMask = BigInteger.ONE;
        checkMask = checkMask.shiftLeft(length - 1);
        // Checks only the sign bit at position length-1. For length 8 and raw 254, bit 7 is set,
        // so the mask of eight ones gives 254 xor 255 = 1, then 1 + 1 = 2, negated to -2. Without
        // the sign bit the value is returned unchanged.
        if (bigInteger.and(checkMask).equals(checkMask)) {
            BigInteger bitmask = BigInteger.ZERO;
            for (int i = 0; i < length; ++i) {
                bitmask = bitmask.add(BigInteger.ONE.shiftLeft(i));
            }
            return bigInteger.xor(bitmask).add(BigInteger.ONE).negate();
        } else {
            return bigInteger;
        }
    }

    public static String createContainerName(String message, int messageId) {
        // Formats the id as at least three uppercase hex digits. For example, "Engine" and 26 give
        // "Message (Engine); Id(0x01A)". An id of -1 is formatted as FFFFFFFF.
        StringBuilder builder = new StringBuilder("Message (").append(message);
        builder.append("); Id(0x").append(String.format("%03X", messageId)).append(")");
        return builder.toString();
    }
}
