package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.app.util.FormatType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.util.NbBundle;

public abstract class StandardDBSignal<T extends PositionField> implements
        DBSignal<T> {

    /**
     * Normalizes a start bit value so it refers to a LSB instead of a MSB.
     *
     * @param startBit     The bit position.
     * @param byteOrderLE  Big (false) or Little Endian (true)
     * @return The normalized start bit.
     */
    public static int normalizeStartBit(int startBit, boolean byteOrderLE) {
        // bitSwitch is applied only for big endian; little-endian start bits are returned
        // unchanged.
        return byteOrderLE ? startBit : StartBitConverter.bitSwitch(startBit);
    }

    /**
     * Denormalizes a start bit value so it is independent of the byteOrder, and
     * refers to a MSB. Equal to {@link #normalizeStartBit(int, boolean)}.
     *
     * @param startBit     The bit position.
     * @param byteOrderLE  Big (false) or Little Endian (true)
     * @return The normalized start bit.
     * @see #normalizeStartBit(int, boolean)
     */
    public static int denormalizeStartBit(int startBit, boolean byteOrderLE) {
        // Same as normalizeStartBit. The conversion is its own inverse only if bitSwitch is.
        return normalizeStartBit(startBit, byteOrderLE);
    }

    public static final String PROP_BYTE_ORDER_LE = "byteOrderLE";
    public static final String PROP_LENGTH = "length";
    public static final String PROP_VALUE = "value";
    public static final String PROP_NAME = "name";
    public static final String PROP_POSITION_LIST = "positionList";
    /**
     * static string representing an empty value.
     */
    public static final String EMPTY = NbBundle.getMessage(
            StandardDBSignal.class, "StandardDBSignal.emptyItem.text");

    /**
     * transient, so the listeners are not serialized with the signal.
     */
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(
            this);
    /**
     * Passes every property change of a position field on to this signal's listeners, under the
     * same property name.
     */
    private final PropertyChangeListener positonPropertyChangeForwarder = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            pcs.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
        }
    };
    private boolean byteOrderLE = false;
    /**
     * Fields representing the content of the signal. An invalid signal has an
     * empty position list. A signal with more than one position is split up in
     * different fields.
     */
    private final ObservableList<T> positionList;
    /**
     * Amount of bits the field contains.
     */
    private int length = 0;
    /**
     * The value of the signal.
     */
    private BigInteger value = BigInteger.ZERO;
    private String containerName = "";
    /**
     * The offset of the signal. Needed to calculate the physical signal value.
     */
    private double offset = 0;
    /**
     * The scale of the signal. Needed to calculate the physical signal value.
     */
    private double scale = 1.0;
    /**
     * The reference to the table containing the description text for each
     * value.
     */
    private DBValueDescTable valueTable = null;
    /**
     * Determines if this signal is a multiplexer (selector) or not.
     */
    private boolean multiplexer = false;
    /**
     * Determines if this signal depends on a multiplexer (selector) or is
     * always true.
     */
    private boolean multiplexed = false;
    /**
     * If this signal is the multiplexer (selector) it describes the value for
     * which this signal is present, else if this signal is somehow multiplexed
     * it describes the value activating this signal.
     */
    private long multiplexValue = 1;
    /**
     * The name of the Signal Object.
     */
    private String name = "";
    /**
     * The value type specifies how the raw value is converted to a physical
     * value.
     */
    private ValueType valueType = ValueType.UNSIGNED;
    /**
     * The channel id defines a unique id for this signal to the connected
     * devices in a system.
     */
    private int channelID = -1;
    /**
     * Defines how the physical value is displayed.
     */
    private FormatType formatType = FormatType.DECIMAL;
    /**
     * The precision of the double number.
     */
    private short numPrecision = 0;
    /**
     * The unit of the physical value.
     */
    private String unit = "";

    public StandardDBSignal() {
        this.positionList = ObservableCollections.observableList(new ArrayList<T>());
    }

    public StandardDBSignal(StandardDBSignal<T> signal) {
        this.byteOrderLE = signal.byteOrderLE;
        // The new signal wraps a copy of the other signal's list, so each signal has its own list
        // holding the same position objects.
        this.positionList = ObservableCollections.observableList(new ArrayList<T>(signal.positionList));
        this.length = signal.length;
        this.value = signal.value;
        this.containerName = signal.containerName;
        this.offset = signal.offset;
        this.scale = signal.scale;
        this.valueTable = signal.valueTable;
        this.multiplexer = signal.multiplexer;
        this.multiplexValue = signal.multiplexValue;
        this.multiplexed = signal.multiplexed;
        this.name = signal.name;
        this.valueType = signal.valueType;
        this.channelID = signal.channelID;
        this.formatType = signal.formatType;
        this.numPrecision = signal.numPrecision;
        this.unit = signal.unit;
    }

    @Override
    public final boolean isByteOrderLE() {
        return this.byteOrderLE;
    }

    public final void setByteOrderLE(boolean byteOrderLE) {
        boolean oldValue = this.byteOrderLE;
        this.byteOrderLE = byteOrderLE;
        pcs.firePropertyChange(PROP_BYTE_ORDER_LE, oldValue, this.byteOrderLE);
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    public final void setLength(int length) {
        int oldValue = this.length;
        this.length = length;
        pcs.firePropertyChange(PROP_LENGTH, oldValue, this.length);
    }

    @Override
    public final List<T> getPositionList() {
        return Collections.unmodifiableList(positionList);
    }

    /**
     * The old contents are copied before clearing, so the event shows the list as it was before.
     * Note that the listener is added only to the new positions, and the forwarder is never
     * removed from the old ones. After the list event, fireFullChanged runs on each position so
     * that listeners refresh every field.
     */
    public void setPositionList(List<T> positionList) {
        List<T> oldValue = new ArrayList<T>(this.positionList);
        this.positionList.clear();
        this.positionList.addAll(positionList);

        for (PositionField position : positionList) {
            position.addPropertyChangeListener(positonPropertyChangeForwarder);
        }

        pcs.firePropertyChange(PROP_POSITION_LIST, oldValue, this.positionList);
        for (PositionField position : positionList) {
            position.fireFullChanged();
        }
    }

    public void addPositionField(T position) {
        this.positionList.add(position);
        position.addPropertyChangeListener(positonPropertyChangeForwarder);
    }

    /**
     * If there are no positions, a default position field is added as a side effect, so this
     * getter can change the list and never returns null.
     */
    @Override
    public T getFirstPositionField() {
        if (positionList.isEmpty()) {
            addPositionField(getDefaultPositionField());
        }
        return positionList.iterator().next();
    }

    @Override
    public T getLastPositionField() {
        // When the list is empty, this falls back to getFirstPositionField, which creates the
        // default position, so first and last are then the same object.
        if (positionList.isEmpty()) {
            return getFirstPositionField();
        }
        return positionList.get(positionList.size() - 1);
    }

    public final BigInteger getValue() {
        return this.value;
    }

    public final void setValue(BigInteger value) {
        BigInteger oldValue = this.value;
        this.value = value;
        pcs.firePropertyChange(PROP_VALUE, oldValue, this.value);
    }

    /**
     * Calls getFirstPositionField, so it adds the default position when the list is empty.
     */
    public final int getByteSize() {
        return getEndByte() - getStartByte() + 1;
    }

    public final int getStartByte() {
        return getFirstStartBit() / 8;
    }

    /**
     * The start bit is normalized to LSB numbering first, so the end byte comes out the same for
     * both byte orders. getStartByte() uses the raw start bit instead.
     */
    public final int getEndByte() {
        return (normalizeStartBit(getFirstStartBit(), this.byteOrderLE)
                + this.length - 1) / 8;
    }

    @Override
    public final double getOffset() {
        return this.offset;
    }

    public final void setOffset(double offset) {
        this.offset = offset;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    public final void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public final DBValueDescTable getValueTable() {
        return this.valueTable;
    }

    public final void setValueTable(DBValueDescTable vDTable) {
        this.valueTable = vDTable;
    }

    @Override
    public long getMultiplexValue() {
        return this.multiplexValue;
    }

    @Override
    public boolean isMultiplexer() {
        return this.multiplexer;
    }

    @Override
    public boolean isMultiplexed() {
        return this.multiplexed;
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

    /**
     * Returns a formatted String representing the signal bits in the message.
     * <p>
     * '-' indicates, that no signal bit is present. Otherwise the signals bits
     * are represented by its value. Further more, it ensures, that MSB are at
     * the left and LSB are at the right in the representation.
     *
     * @return Formatted bit definition
     */
    public final String getDisplayMessageString() {
        // Only lengths from 1 to 64 are drawn; anything else gives an empty string. byteCnt rounds
        // the length up to whole bytes, for example length 12 gives 2 bytes and 16 bit characters.
        // The value is padded on the left with '0' up to that width, so later charAt calls index a
        // fixed-width string. A value with more bits than that width would shift those indexes.
        if (this.length > 0 && this.length <= 64) {
            // Multiplier by 8 to display the normalized bytes.
            final int byteCnt = (this.length - 1) / 8 + 1;

            final int bits = byteCnt * 8;

            // Add a leading '0' if necessary.
            final String valueBin = String.format("%" + String.valueOf(bits) + "s",
                    this.value.toString(2)).replace(' ', '0');

            final StringBuilder builder = new StringBuilder(
                    "<html><b style=\"font-family: 'Monospaced'; font-size: 11pt\">");

            // Walks every bit of the bytes the signal touches and puts a space between bytes. Each
            // bit shows a character of the value, or '-' where the signal has no bit. The start
            // bit is underlined.
            for (int i = getStartByte() * 8; i < (getEndByte() + 1) * 8; i++) {
                if (i > 0 && i % 8 == 0) {
                    builder.append(' ');
                }

                // Apply underline tag on StartBit.
                if (byteOrderLE) {
                    // Arrange the value for LittleEndian.
                    int index = StartBitConverter.bitSwitch(i) - getFirstStartBit();

                    if (index >= 0 && index < this.length) {
                        if (index == 0) {
                            builder.append("<span style=\"text-decoration: underline\">");
                        }

                        builder.append(valueBin.charAt(valueBin.length() - index - 1));

                        if (index == 0) {
                            builder.append("</span>");
                        }
                    } else {
                        builder.append('-');
                    }
                } else {
                    // BigEndian.
                    final int switchedStartBit = StartBitConverter.bitSwitch(getFirstStartBit());

                    if (i == switchedStartBit) {
                        builder.append("<span style=\"text-decoration: underline\">");
                    }

                    if (i >= switchedStartBit && i < switchedStartBit + this.length) {
                        // For big endian the characters are read from the left of valueBin. The
                        // offset bits - length skips the padding zeros, so the first signal bit
                        // lands on the MSB.
                        int indexUnswapped = i - switchedStartBit + bits
                                - this.length;

                        builder.append(valueBin.charAt(indexUnswapped));
                    } else {
                        builder.append('-');
                    }

                    if (i == switchedStartBit) {
                        builder.append("</span>");
                    }
                }
            }

            builder.append("</b></html>");

            return builder.toString();
        }

        return "";
    }

    /**
     * If html is true, the name is always created anew with HTML formatting;
     * otherwise it is created once and cached.
     */
    @Override
    public final String getContainerName(boolean html) {
        if (html) {
            return createContainerName(true);
        } else {
            if ((this.containerName == null) || this.containerName.isEmpty()) {
                this.containerName = createContainerName(false);
            }
        }
        return this.containerName;
    }

    /**
     * Returns the required String representation of this Signals contained in
     * this Signal.
     *
     * @param enableHtml Used to generate this string differently by containers.
     * @return The container name specific to this signal.
     */
    protected abstract String createContainerName(boolean enableHtml);

    @Override
    public final String getName() {
        if (this.name != null) {
            return this.name;
        }
        return EMPTY;
    }

    public final void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange(PROP_NAME, oldValue, this.name);
    }

    public final void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    @Override
    public final ValueType getValueType() {
        return this.valueType;
    }

    @Override
    public final FormatType getFormatType() {
        return this.formatType;
    }

    @Override
    public final void setFormatType(FormatType formatType) {
        this.formatType = formatType;
    }

    public final void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public final int getChannelID() {
        return this.channelID;
    }

    @Override
    public final void setNumPrecision(short numPrecision) {
        this.numPrecision = numPrecision;
    }

    @Override
    public final short getNumPrecision() {
        return this.numPrecision;
    }

    @Override
    public final String getUnit() {
        if (this.unit == null) {
            return "";
        }
        return this.unit;
    }

    @Override
    public final void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public final void invalidateSignal() {
        this.positionList.clear();
    }

    /**
     * Get the first start bit of the first position field found in this signal
     * object.
     *
     * @return The start bit of the first position field of this signal object.
     * @deprecated replaced by {@link #getFirstPositionField()}.getStartBit()
     */
    @Deprecated
    public final int getFirstStartBit() {
        return getFirstPositionField().getStartBit();
    }

    /**
     * The setters are used where listeners must be told of a change: byte order, positions,
     * length, value and name. The other fields are assigned directly and fire no event.
     */
    public void updateSignal(StandardDBSignal<T> signal) {
        setByteOrderLE(signal.byteOrderLE);

        setPositionList(signal.getPositionList());

        setLength(signal.length);
        setValue(signal.value);
        this.containerName = signal.containerName;

        this.scale = signal.scale;
        this.offset = signal.offset;

        this.valueTable = signal.valueTable;
        this.multiplexer = signal.multiplexer;
        this.multiplexValue = signal.multiplexValue;
        this.multiplexed = signal.multiplexed;

        setName(signal.name);

        this.valueType = signal.valueType;
        this.channelID = signal.channelID;
        this.formatType = signal.formatType;
        this.numPrecision = signal.numPrecision;

        this.unit = signal.unit;
    }

    @Override
    public String getMessageNames() {
        final Set<String> values = new HashSet<String>();
        for (PositionField position : getPositionList()) {
            values.add(position.getMessage());
        }

        return makeReadableString(values);
    }

    @Override
    public String getSenderNames() {
        final Set<String> values = new HashSet<String>();
        for (PositionField position : getPositionList()) {
            values.add(position.getSenderName());
        }

        return makeReadableString(values);
    }

    /**
     * Removes only the comma of the last ", " separator, so the result ends in a space. The order
     * follows the HashSet and is not fixed.
     */
    private static String makeReadableString(final Set<String> values) {
        final StringBuilder retVal = new StringBuilder();
        for (String value : values) {
            retVal.append(value).append(", ");
        }
        if (retVal.length() > 0) {
            retVal.delete(retVal.length() - 2, retVal.length() - 1);
        }
        return retVal.toString();
    }

    @Override
    public Integer[] getIdentifiers() {
        final Set<Integer> retVal = new HashSet<Integer>();
        for (PositionField position : getPositionList()) {
            retVal.add(position.getIdentifier());
        }

        return retVal.toArray(new Integer[retVal.size()]);
    }

    /**
     * Gives 2^length - 1, for example 255 for length 8. This is the unsigned maximum, whatever the
     * value type is.
     */
    @Override
    public final BigInteger getMaxRawValue() {
        return BigInteger.valueOf(2).pow(getLength()).subtract(BigInteger.ONE);
    }

    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    public void addPositionListObserver(ObservableListListener listener) {
        this.positionList.addObservableListListener(listener);
    }

    public void removePositionListObserver(ObservableListListener listener) {
        this.positionList.removeObservableListListener(listener);
    }

    public double calculatePhysicalValue(BigInteger val) {
        // SIGNED falls through into the default branch on purpose, so the two's complement value
        // is then scaled and offset just like UNSIGNED. The IEEE cases come after default in the
        // source, but a switch matches by label, not by order, so they are still reached.
        switch (this.valueType) {
        case SIGNED:
            val = computeTwosComplement(val, this.getLength());
            // continue with unsigned
        default:
            return calculatePhysicalValueByScaleAndOffset(val);
        case IEEE_FLOAT:
            // A physical value calculated from a float value is ignoring scale and offset.
            byte[] array = val.toByteArray();
            // The raw bits are read as a big-endian IEEE 754 float by ByteBuffer, whose default
            // order is big-endian.
            array = fillAndPad(array, 4);
            return java.nio.ByteBuffer.wrap(array).getFloat();
        case IEEE_DOUBLE:
            // A physical value calculated from a double value is ignoring scale and offset.
            array = val.toByteArray();
            array = fillAndPad(array, 8);
            return java.nio.ByteBuffer.wrap(array).getDouble();
        }
    }

    /**
     * Copies the bytes from BigInteger.toByteArray() into a fixed-size big-endian buffer of max
     * bytes. A leading zero byte is dropped because toByteArray() adds it only as a sign byte when
     * the top bit is set. Example: 0x80000000 gives 00 80 00 00 00, which becomes 80 00 00 00 for
     * a float. Extra bytes beyond max are cut off, and short input is padded with zeros on the
     * right, not the left. The source array must be non-empty, which toByteArray() always is.
     */
    private static byte[] fillAndPad(byte[] source, int max) {
        byte[] array = new byte[max];

        // Zeropad left if necessary
        int i = 0;
        if (source[0] == 0) {
            i++;
        }

        int pos = 0;
        for (; pos < max && i < source.length; pos++) {
            array[pos] = source[i];
            i++;
        }

        // Fill right
        for (; pos < max; pos++) {
            array[pos] = 0;
        }
        return array;
    }

    /**
     * Reads the low length bits of the raw value as a two's complement number. Example for length
     * 8: 0xFF has bit 7 set, so it is XORed with 0xFF to give 0, plus one is 1, negated is -1. If
     * bit length-1 is clear, the value comes back unchanged. Length must be at least 1, because
     * shiftLeft(-1) would test bit 0 of a right shift instead.
     */
    private BigInteger computeTwosComplement(BigInteger bigInteger, int length) {
        BigInteger checkMask = BigInteger.ONE;
        checkMask = checkMask.shiftLeft(length - 1);

        // If signal value is negative.
        if (bigInteger.and(checkMask).equals(checkMask)) {
            BigInteger bitmask = BigInteger.ZERO;

            // It creates a bitmask the same length than the signal.
            for (int i = 0; i < length; i++) {
                bitmask = bitmask.add(BigInteger.ONE.shiftLeft(i));
            }

            // Xor the value with a bitmask of the signal length.
            bigInteger = bigInteger.xor(bitmask);

            // Add +1 and create the twos complement.
            bigInteger = bigInteger.add(BigInteger.ONE).negate();
        }
        return bigInteger;
    }

    private double calculatePhysicalValueByScaleAndOffset(BigInteger val) {
        return val.doubleValue() * this.scale + this.offset;
    }

    /**
     * Returns the position field added when the signal has no position yet.
     *
     * @return A default position field.
     */
    protected abstract T getDefaultPositionField();

    public abstract boolean setMultiplexerSignal(StandardDBSignal<T> signal);

    public abstract StandardDBSignal getMultiplexerSignal();

    /**
     * Check if this signal fits into the boundaries of the defined layout.
     *
     * @return The result of {@link #checkMaxLength(boolean)} without highlighting.
     */
    public int checkMaxLength() {
        return checkMaxLength(false);
    }

    /**
     * Check if this signal fits into the boundaries of the defined layout.
     *
     * @param highlight Whether the signal should be highlighted.
     * @return The check result.
     */
    public abstract int checkMaxLength(boolean highlight);

    /**
     * Uses the same fields as equals, so equal signals have equal hash codes. The name, value and
     * unit are not compared.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 73 * hash + (this.byteOrderLE ? 1 : 0);
        hash = 73 * hash + Objects.hashCode(this.positionList);
        hash = 73 * hash + this.length;
        hash = 73 * hash + (int) (Double.doubleToLongBits(this.offset) ^ (Double.doubleToLongBits(this.offset) >>> 32));
        hash = 73 * hash + (int) (Double.doubleToLongBits(this.scale) ^ (Double.doubleToLongBits(this.scale) >>> 32));
        hash = 73 * hash + (this.multiplexer ? 1 : 0);
        hash = 73 * hash + (this.multiplexed ? 1 : 0);
        hash = 73 * hash + (int) (this.multiplexValue ^ (this.multiplexValue >>> 32));
        return hash;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final StandardDBSignal<?> other = (StandardDBSignal<?>) obj;
        if (this.byteOrderLE != other.byteOrderLE) {
            return false;
        }
        if (!Objects.equals(this.positionList, other.positionList)) {
            return false;
        }
        if (this.length != other.length) {
            return false;
        }
        // The comparison is done on the bit patterns, so NaN equals NaN while 0.0 and -0.0 are
        // different.
        if (Double.doubleToLongBits(this.offset) != Double.doubleToLongBits(other.offset)) {
            return false;
        }
        if (Double.doubleToLongBits(this.scale) != Double.doubleToLongBits(other.scale)) {
            return false;
        }
        if (this.multiplexer != other.multiplexer) {
            return false;
        }
        if (this.multiplexed != other.multiplexed) {
            return false;
        }
        return this.multiplexValue == other.multiplexValue;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();

        // With exactly one position a single entry is printed; with none or several, a braced list
        // is printed.
        if (positionList.size() == 1) {
            builder.append("Position=").append(positionList.get(0)).append(", ");
        } else {
            builder.append("Positions={");
            for (PositionField position : positionList) {
                builder.append(position).append(", ");
            }
            builder.append("}");
        }

        builder.append(", name=").append(name);
        builder.append(", length=").append(length);
        builder.append(", byteOrderLE=").append(byteOrderLE);
        builder.append(", factor=").append(scale);
        builder.append(", offset=").append(offset);
        builder.append(", value=").append(value);
        builder.append(", multiplexer=").append(multiplexer);
        builder.append(", multiplexed=").append(multiplexed);
        builder.append(", multiplexValue=").append(multiplexValue);
        builder.append(", valueType=").append(valueType);
        builder.append(", channelID=").append(channelID);
        builder.append(", formatType=").append(formatType);
        builder.append(", numPrecision=").append(numPrecision);
        builder.append(", unit=").append(unit);

        return builder.toString();
    }
}
