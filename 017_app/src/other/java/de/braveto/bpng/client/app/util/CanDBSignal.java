/*
 * Holds the definition of one signal from a CAN database: its message identifier and frame type,
 * scaling (factor, offset, min, max), display format, multiplexing data and receivers. The bit
 * layout and value come from StandardDBSignal. Of the setters here, only setCanID and setCanType
 * fire events, through the inherited change support that listeners join via
 * addPropertyChangeListener. The copy constructor and updateSignal both transfer a signal
 * definition. The copy constructor builds a new receiver list, while updateSignal takes over the
 * source's list object. Equality and hashing look only at fields that decide how raw bits map to a
 * value, not at names, units or limits.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Class for the representation of a signal defined by a CAN database (like dbc).
 *
 */
public class CanDBSignal extends StandardDBSignal implements CanCommunication {

    /**
     * The bundle path is built from this class's package with dots turned into slashes plus
     * "/Bundle", so the properties file must sit beside this class, for example
     * de/braveto/bpng/client/app/util/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CanDBSignal.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    public static final String PROP_REPRESENTATION = "representation";
    public static final String PROP_NAME = "name";
    public static final String PROP_SENDER_NAME = "senderName";
    public static final String PROP_PARENT_MESSAGE_NAME = "parentMessageName";
    /**
     * Localized text that getName and getParentMessageName return in place of a null field.
     */
    public static final String EMPTY = BUNDLE.getString("CanDBSignal.emptyItem.text");
    /**
     * The copy constructor does not copy this, so a copy keeps -1 until the package-private
     * setChannelID is called.
     */
    private int channelID = -1;
    private CanDBSignal multiplexerSignal;
    private DBValueDescTable valueTable;
    /**
     * Stays -1 until set; invalidateSignal puts it back to -1.
     */
    private int canID = -1;
    private CanType canType = CanType.STANDARD;
    /**
     * An exact empty string here is what isManuallyDefined treats as a signal not tied to a
     * message.
     */
    private String parentMessageName = "";
    private String senderName = "";
    private String name = "";
    private ValueType valueType = ValueType.SIGNED;
    private FormatType formatType = FormatType.DECIMAL;
    private short numPrecision = 0;
    private double factor = 0f;
    private double offset = 0f;
    private double min = 0f;
    private double max = 0f;
    private String unit = "";
    private boolean multiplexer = false;
    private boolean multiplexed = false;
    private long multiplexValue = 1;
    private ArrayList<String> signalReceivers = new ArrayList<String>();

    public CanDBSignal() {
        super();
    }

    /**
     * Multiplexer signal and value table are shared references with the source. The receivers are
     * copied element by element into a new list, so editing the copy's list leaves the source
     * untouched.
     */
    public CanDBSignal(CanDBSignal obj) {
        super(obj);
        this.canID = obj.canID;
        this.canType = obj.canType;
        this.parentMessageName = obj.parentMessageName;
        this.senderName = obj.senderName;
        this.name = obj.name;
        this.valueType = obj.valueType;
        this.formatType = obj.formatType;
        this.numPrecision = obj.numPrecision;
        this.factor = obj.factor;
        this.offset = obj.offset;
        this.min = obj.min;
        this.max = obj.max;
        this.unit = obj.unit;
        this.multiplexer = obj.multiplexer;
        this.multiplexValue = obj.multiplexValue;
        this.multiplexed = obj.multiplexed;
        this.multiplexerSignal = obj.multiplexerSignal;
        this.valueTable = obj.valueTable;
        this.signalReceivers = new ArrayList<String>();
        for (String signalReceiver : obj.signalReceivers) {
            this.signalReceivers.add(signalReceiver);
        }
    }

    void setChannelID(int channelId) {
        this.channelID = channelId;
    }

    public int getChannelID() {
        return this.channelID;
    }

    public double getFactor() {
        return this.factor;
    }

    @Override
    public FormatType getFormatType() {
        return this.formatType;
    }

    public double getMax() {
        return this.max;
    }

    public double getMin() {
        return this.min;
    }

    public long getMultiplexValue() {
        return this.multiplexValue;
    }

    public boolean isMultiplexer() {
        return this.multiplexer;
    }

    public boolean isMultiplexed() {
        return this.multiplexed;
    }

    @Override
    public String getName() {
        // setName accepts null, so the fallback keeps callers from ever receiving null here.
        if (this.name != null) {
            return this.name;
        } else {
            return EMPTY;
        }
    }

    @Override
    public short getNumPrecision() {
        return this.numPrecision;
    }

    public double getOffset() {
        return this.offset;
    }

    @Override
    public String getParentMessageName() {
        if (this.parentMessageName != null) {
            return parentMessageName;
        } else {
            return EMPTY;
        }
    }

    public String getSenderName() {
        return this.senderName;
    }

    @Override
    public int getCanID() {
        return this.canID;
    }

    @Override
    public int getId() {
        return this.getCanID();
    }

    /**
     * Returns the live list, so changes made by a caller change this signal's receivers.
     */
    public ArrayList<String> getSignalReceivers() {
        return this.signalReceivers;
    }

    public DBValueDescTable getValueTable() {
        return this.valueTable;
    }

    public void setValueTable(DBValueDescTable vDTable) {
        this.valueTable = vDTable;
    }

    @Override
    public String getUnit() {
        // A null unit reads as an empty string, unlike null names, which read as EMPTY.
        if (this.unit == null) {
            return "";
        } else {
            return this.unit;
        }
    }

    public ValueType getValueType() {
        return this.valueType;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    @Override
    public void setFormatType(FormatType formatType) {
        this.formatType = formatType;
    }

    @Override
    public void setNumPrecision(short num) {
        this.numPrecision = num;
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

    public void setMultiplexerSignal(CanDBSignal multiplexerSignal) {
        this.multiplexerSignal = multiplexerSignal;
    }

    public CanDBSignal getMultiplexerSignal() {
        return this.multiplexerSignal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setParentMessageName(String parentMessage) {
        this.parentMessageName = parentMessage;
    }

    @Override
    public void setCanID(int parentMsgID) {
        // The old value is captured before assignment so listeners see both. PropertyChangeSupport
        // sends no event when the old and new ints are equal.
        int oldValue = this.canID;
        this.canID = parentMsgID;
        this.pcs.firePropertyChange("canID", oldValue, this.canID);
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSignalReceivers(ArrayList<String> signalReceivers) {
        this.signalReceivers = signalReceivers;
    }

    @Override
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValueType(ValueType type) {
        this.valueType = type;
    }

    @Override
    public BigInteger getMaxRawValue() {
        // Gives all ones over the signal length, ignoring signedness: a length of 8 gives 2^8 - 1
        // = 255. BigInteger lets a 64-bit length yield 18446744073709551615 without overflow.
        return BigInteger.valueOf(2).pow(this.getLength()).subtract(BigInteger.ONE);
    }

    @Override
    public int hashCode() {
        // Combines the fields that equals compares, except valueType. Equal signals therefore
        // still hash alike.
        int hash = 3;
        hash = 37 * hash + this.canID;
        hash = 37 * hash + (this.canType != null ? this.canType.hashCode() : 0);
        hash = 37 * hash + getStartBit();
        hash = 37 * hash + getLength();
        hash = 37 * hash + (isByteOrderLE() ? 1 : 0);
        // Folds the 64-bit pattern of the double into an int by XORing its high and low halves.
        hash = 37 * hash + (int) (Double.doubleToLongBits(this.factor) ^ (Double.doubleToLongBits(this.factor) >>> 32));
        hash = 37 * hash + (int) (Double.doubleToLongBits(this.offset) ^ (Double.doubleToLongBits(this.offset) >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The exact class test means an instance of a subclass never equals a plain CanDBSignal.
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
        if (getStartBit() != other.getStartBit()) {
            return false;
        }
        if (getLength() != other.getLength()) {
            return false;
        }
        if (isByteOrderLE() != other.isByteOrderLE()) {
            return false;
        }
        if (this.valueType != other.valueType) {
            return false;
        }
        // Comparing bit patterns makes NaN equal to NaN and treats 0.0 and -0.0 as different.
        if (Double.doubleToLongBits(this.factor) != Double.doubleToLongBits(other.factor)) {
            return false;
        }
        if (Double.doubleToLongBits(this.offset) != Double.doubleToLongBits(other.offset)) {
            return false;
        }
        return true;
    }

    /**
     * Counts the bits left after the normalized start position in a 64-bit space. A normalized
     * start of 10 gives 64 - 10 = 54.
     */
    public int getMaxLength() {
        int startBit = getStartBit();
        int normalizeStartBit = normalizeStartBit(startBit, isByteOrderLE());
        int maxLength = 64 - normalizeStartBit;
        return maxLength;
    }

    @Override
    public String toString() {
        return "CanDBSignal{"
                + "parentMsgID=" + this.canID
                + "parentMessageName=" + this.parentMessageName
                + "senderName=" + this.senderName
                + "name=" + this.name
                + "startBit=" + this.getStartBit()
                + "length=" + this.getLength()
                + "byteOrderLE=" + this.isByteOrderLE()
                + "valueType=" + this.valueType
                + "formatType=" + this.formatType
                + "numPrecision=" + this.numPrecision
                + "factor=" + this.factor
                + "offset=" + this.offset
                + "min=" + this.min
                + "max=" + this.max
                + "unit=" + this.unit
                + "value=" + this.getValue()
                + "multiplexer=" + this.multiplexer
                + "multiplexValue=" + this.multiplexValue
                + "signalReceivers=" + this.signalReceivers
                + '}';
    }

    @Override
    public CanType getCanType() {
        return this.canType;
    }

    @Override
    public void setCanType(CanType canType) {
        CanType oldValue = this.canType;
        this.canType = canType;
        this.pcs.firePropertyChange("canType", oldValue, this.canType);
    }

    @Override
    public boolean isManuallyDefined() {
        // Only an exact empty string counts; a null parent message name yields false.
        if ("".equals(this.parentMessageName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies through the setters, so setCanType and setCanID notify listeners. Name and parent
     * message name pass through getters, so a null in the source arrives here as EMPTY, and a null
     * unit arrives as "". The receiver list is shared with the source rather than copied, and
     * channelID is not transferred.
     */
    public void updateSignal(CanDBSignal canDBSignal) {
        this.setByteOrderLE(canDBSignal.isByteOrderLE());
        this.setCanType(canDBSignal.getCanType());
        this.setFactor(canDBSignal.getFactor());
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
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public DBSignal getCopy() {
        // Builds the copy with the copy constructor, so it gets its own receiver list but shares
        // the multiplexer signal and value table.
        return new CanDBSignal(this);
    }

    @Override
    public Channel.BusId getBusId() {
        return Channel.BusId.BUSID_CAN;
    }

    @Override
    public String getEventElementString() {
        return "CAN";
    }

    @Override
    public void invalidateSignal() {
        // Marks the signal invalid through the setter, so listeners receive a canID change to -1.
        this.setCanID(-1);
    }

    @Override
    public String getContainerName() {
        // The name is computed once and cached in the inherited field. Later changes to
        // parentMessageName or canID do not change what this returns.
        if (containerName == null) {
            containerName = createContainerName(parentMessageName, canID);
        }
        return containerName;
    }

    /**
     * With message "Engine" and id 26 this yields "Message (Engine); Id(0x01A)". %03X pads to at
     * least three uppercase hex digits, prints longer ids in full, and prints -1 as FFFFFFFF.
     */
    public static String createContainerName(String message, int messageId) {
        StringBuilder builder = new StringBuilder("Message (").append(message);
        builder.append("); Id(0x").append(String.format("%03X", messageId)).append(")");
        return builder.toString();
    }
}
