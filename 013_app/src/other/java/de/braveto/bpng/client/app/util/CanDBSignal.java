/*
 * Describes one signal of a CAN message definition. Its bit layout and scaling come from the
 * StandardDBSignal base, and this class adds the message identity (CAN ID, type, FD flag,
 * channel), display settings, value range, multiplexing and receiver names. CanDBMessage assigns
 * the channel ID when signals are added, and it reads and writes each signal's raw value when
 * packing or unpacking payload bytes. Raw values become physical ones through calcPhysicalValue,
 * which first applies two's complement for signed signals. Only CAN ID and CAN type changes are
 * announced to listeners through the inherited property change support; the other setters change
 * fields silently.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CanDBSignal extends StandardDBSignal implements CanCommunication {

    /**
     * Resolved from this class's package with dots replaced by slashes, so the bundle must sit
     * beside the class under the name "Bundle". A missing bundle or key fails class
     * initialization.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle
            .getBundle(CanDBSignal.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    public static final String PROP_REPRESENTATION = "representation";
    public static final String PROP_NAME = "name";
    public static final String PROP_SENDER_NAME = "senderName";
    public static final String PROP_PARENT_MESSAGE_NAME = "parentMessageName";
    /**
     * Localized placeholder that getName and getParentMessageName return when their field is null.
     */
    public static final String EMPTY = BUNDLE.getString("CanDBSignal.emptyItem.text");
    /**
     * Stays -1 until a CanDBMessage stamps its own channel ID on this signal through setChannelID.
     */
    private int channelID = -1;
    /**
     * Reference to the signal whose value selects this multiplexed signal. The copy constructor
     * and updateSignal share this same object rather than copying it.
     */
    private CanDBSignal multiplexerSignal;

    public void setCanfd(boolean canfd) {
        this.canfd = canfd;
    }

    public boolean isCanfd() {
        return canfd;
    }

    /**
     * Package-private so that the owning CanDBMessage can keep its signals' channel IDs in step
     * with its own.
     */
    void setChannelID(int channelID) {
        this.channelID = channelID;

    }

    public int getChannelID() {
        return channelID;
    }

    /**
     * -1 marks a signal with no message ID, and invalidateSignal sets it back to this value.
     */
    private int canID = -1;
    private CanType canType = CanType.STANDARD;
    private boolean canfd = false;
    private String parentMessageName = "";
    private String senderName = "";
    private String name = "";
    private ValueType valueType = ValueType.SIGNED;
    private FormatType formatType = FormatType.DECIMAL;
    private short numPrecision = 0;
    private double min = 0;
    private double max = 0;
    private String unit = "";
    private boolean multiplexer = false;
    private boolean multiplexed = false;
    /**
     * Selector value at which this signal is active when it is multiplexed; defaults to 1.
     */
    private long multiplexValue = 1;
    private List<String> signalReceivers = new ArrayList<>();

    public CanDBSignal() {
    }

    /**
     * Copies every field declared here. The receiver list becomes a new list holding the same
     * strings, so adding or removing receivers on the copy leaves the source alone. channelID is
     * not copied, so a copy starts at -1 until a message stamps it.
     */
    public CanDBSignal(final CanDBSignal signal) {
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
        this.signalReceivers = new ArrayList<String>();

        for (String signalReceiver : signal.signalReceivers) {
            this.signalReceivers.add(signalReceiver);
        }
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

    /**
     * Never returns null: a null name is reported as the localized EMPTY text.
     */
    @Override
    public String getName() {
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
     * A null unit is reported as an empty string, unlike getName, which falls back to EMPTY.
     */
    @Override
    public String getUnit() {
        if (unit == null) {
            return "";
        }
        return unit;
    }

    public ValueType getValueType() {
        return valueType;
    }

    @Override
    public void setFormatType(FormatType formatType) {
        this.formatType = formatType;
    }

    @Override
    public void setNumPrecision(final short numPrecision) {
            this.numPrecision = numPrecision;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMultiplexValue(long multiplexValue) {
        this.multiplexValue = multiplexValue;
    }

    public void setMultiplexer(boolean multiplexer) {
        this.multiplexer = multiplexer;
    }

    public void setMultiplexed(boolean multiplexed) {
        this.multiplexed = multiplexed;
    }

    public void setMultiplexerSignal(final CanDBSignal multiplexerSignal) {
        this.multiplexerSignal = multiplexerSignal;
    }

    public CanDBSignal getMultiplexerSignal() {
        return multiplexerSignal;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setParentMessageName(String parentMessageName) {
        this.parentMessageName = parentMessageName;
    }

    /**
     * Publishes the new ID as a "canID" property change. PropertyChangeSupport skips the event
     * when the old and new values are equal.
     */
    @Override
    public void setCanID(final int parentMsgID) {
        int oldValue = this.canID;
        this.canID = parentMsgID;
        pcs.firePropertyChange("canID", oldValue, this.canID);
    }

    public void setSenderName(final String senderName) {
        this.senderName = senderName;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up in this
     * signal.
     */
    public void setSignalReceivers(List<String> signalReceivers) {
        this.signalReceivers = signalReceivers;
    }

    @Override
    public void setUnit(final String unit) {
            this.unit = unit;
    }

    public void setValueType(final ValueType valueType) {
            this.valueType = valueType;
    }
    
    /**
     * Largest unsigned raw value that fits the signal length, 2^length − 1. A 12-bit signal gives
     * 2^12 − 1 = 4095, and length 0 gives 0.
     */
    @Override
    public BigInteger getMaxRawValue() {
        return BigInteger.valueOf(2).pow(getLength()).subtract(BigInteger.ONE);
    }

    /**
     * Built only from fields that equals also compares, so equal signals always hash alike.
     * valueType takes part in equals but not here, which still keeps that rule.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 37 * hash + canID;
        hash = 37 * hash + (canType != null ? canType.hashCode() : 0);
        hash = 37 * hash + getStartBit();
        hash = 37 * hash + getLength();
        hash = 37 * hash + (isByteOrderLE() ? 1 : 0);
        hash = 37 * hash + (int)(Double.doubleToLongBits(getScale()) ^ (Double.doubleToLongBits(getScale()) >>> 32));
        hash = 37 * hash + (int)(Double.doubleToLongBits(getOffset()) ^ (Double.doubleToLongBits(getOffset()) >>> 32));
        return hash;
    }

    /**
     * Two signals are equal when ID, type, bit layout, byte order, value type and scaling match.
     * Name, unit, range, receivers and multiplexing are ignored, so differently named signals at
     * the same position compare equal. Scale and offset are compared by bit pattern, so NaN equals
     * NaN but 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CanDBSignal other = (CanDBSignal)obj;
        if (canID != other.canID) {
            return false;
        }
        if (canType != other.canType) {
            return false;
        }
        if (getStartBit() != other.getStartBit()) {
            return false;
        }
        if (getLength() != other.getLength()) {
            return false;
        }
        if (isByteOrderLE() != other.isByteOrderLE()) {
            return false;
        }
        if (valueType != other.valueType) {
            return false;
        }
        if (Double.doubleToLongBits(getScale()) != Double.doubleToLongBits(other.getScale())) {
            return false;
        }
        if (Double.doubleToLongBits(getOffset()) != Double.doubleToLongBits(other.getOffset())) {
            return false;
        }
        return true;
    }
    
    /**
     * Bits left from the start bit to the end of a 64-bit payload, using the inherited
     * normalizeStartBit for the signal's byte order.
     */
    public int getMaxLength(){
        return 64-normalizeStartBit(getStartBit(), isByteOrderLE());
    }

    @Override
    public String toString() {
        return "CanDBSignal{" + "parentMsgID=" + canID + "parentMessageName=" + parentMessageName + "senderName=" + senderName + 
                "name=" + name + "startBit=" + getStartBit() + "length=" + getLength() + "byteOrderLE=" + isByteOrderLE() + 
                "valueType=" + valueType + "formatType=" + formatType + "numPrecision=" + numPrecision + "factor=" + getScale() + "offset=" + 
                getOffset() + "min=" + min + "max=" + max + "unit=" + unit + "value=" + getValue() + "multiplexer=" + multiplexer + 
                "multiplexValue=" + multiplexValue + "signalReceivers=" + signalReceivers + '}';
    }

    @Override
    public CanType getCanType() {
        return canType;
    }

    /**
     * Publishes the new type as a "canType" property change, with the same skip for unchanged
     * values as setCanID.
     */
    @Override
    public void setCanType(CanType canType) {
        CanType oldValue = this.canType;
        this.canType = canType;
        pcs.firePropertyChange("canType", oldValue, this.canType);
    }
    
    /**
     * True only when the parent message name is exactly the empty string, which is the default. A
     * null name counts as not manual.
     */
    @Override
    public boolean isManuallyDefined(){
        return "".equals(this.parentMessageName);
    }
    
        /**
         * Copies every attribute from the other signal through the setters, so CAN ID and type
         * changes fire property change events. The receiver list object is taken over, not copied.
         * Neither the channel ID nor a cached container name is changed.
         */
        public void updateSignal(final CanDBSignal canDBSignal) {
        this.setByteOrderLE(canDBSignal.isByteOrderLE());
        this.setCanType(canDBSignal.getCanType());
        this.setCanfd(canDBSignal.isCanfd());
        this.setScale(canDBSignal.getScale());
        this.setFormatType(canDBSignal.getFormatType());
        this.setLength(canDBSignal.getLength());
        this.setMax(canDBSignal.getMax());
        this.setMin(canDBSignal.getMin());
        this.setMultiplexValue(canDBSignal.getMultiplexValue());
        this.setMultiplexed(canDBSignal.isMultiplexed());
        this.setMultiplexerSignal(canDBSignal.getMultiplexerSignal());
        this.setMultiplexer(canDBSignal.isMultiplexer());
        this.setName(canDBSignal.getName());
        this.setNumPrecision(canDBSignal.getNumPrecision());
        this.setOffset(canDBSignal.getOffset());
        this.setParentMessageName(canDBSignal.getParentMessageName());
        this.setCanID(canDBSignal.getCanID());
        this.setSenderName(canDBSignal.getSenderName());
        this.setSignalReceivers(canDBSignal.getSignalReceivers());
        this.setStartBit(canDBSignal.getStartBit());
        this.setUnit(canDBSignal.getUnit());
        this.setValue(canDBSignal.getValue());
        this.setValueType(canDBSignal.getValueType());
        this.setValueTable(canDBSignal.getValueTable());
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
     * Builds a new signal with the copy constructor, so the same rules apply about what is shared
     * and that channelID is not carried over.
     */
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

    /**
     * Resets the ID to -1, which listeners see as a "canID" change.
     */
    @Override
    public void invalidateSignal() {
        setCanID(-1);
    }
    
    /**
     * Computed once and cached in the inherited containerName field. Later changes to the message
     * name or ID do not refresh it while the cached value is non-null.
     */
    @Override
    public String getContainerName(){
        if (containerName == null) {
            containerName = createContainerName(parentMessageName, canID);
        }
        return containerName;
    }
    
    /**
     * For SIGNED signals the raw value is first read as a two's complement number of getLength()
     * bits, so a 4-bit raw 12 becomes -4 before the base class scales it. Every other value type
     * passes the raw value through unchanged.
     */
    @Override
    public double calcPhysicalValue(final BigInteger val) {
        switch (valueType) {
            case SIGNED:
                return super.calcPhysicalValue(computeTwosComplement(val, this.getLength()));
        }
        return super.calcPhysicalValue(val);
    }

     // Interprets the raw value as a signed number of the given bit length.
     private BigInteger computeTwosComplement(final BigInteger bigInteger, final int length) {
        // Non-positive lengths, and values whose top bit (length − 1) is clear, are already
        // non-negative and come back unchanged.
        if (length <= 0 || !bigInteger.testBit(length - 1)) {
            return bigInteger;
        }
        // Builds a mask of length one-bits; inverting, adding one and negating gives the negative
        // value. Example with length 4 and value 12 (1100): 12 xor 15 = 3, plus 1 = 4, negated =
        // -4, which equals 12 − 16.
        BigInteger bitmask = BigInteger.ZERO;
        for (int i = 0; i < length; i++) {
            bitmask = bitmask.add(BigInteger.ONE.shiftLeft(i));
        }
        return bigInteger.xor(bitmask).add(BigInteger.ONE).negate();
    }
     
     /**
      * Create a container name out of the message name and the message id.
      * 
      * @param message message name
      * @param messageId message id
      * @return container name
      */
    public static String createContainerName(String message, final int messageId) {
        StringBuilder builder = new StringBuilder("Message (");
        builder.append(message);
        builder.append("); Id(0x");
        // %03X pads the ID to at least three uppercase hex digits. Message "Engine" with ID 26
        // gives "Message (Engine); Id(0x01A)". Larger IDs print in full, and a negative ID such as
        // -1 prints as FFFFFFFF.
        builder.append(String.format("%03X", messageId));
        builder.append(")");
        return builder.toString();
    }
}
