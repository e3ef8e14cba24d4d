package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.DBValueDescTable;

import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.app.util.FormatType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.util.NbBundle;

/**
 * An abstract Base class for all Signals
 */
public abstract class StandardDBSignal<T extends PositionField> implements DBSignal<T> {

    /**
     * Motorola (big endian) start bits are mapped through bitSwitch so that bit arithmetic can
     * treat both byte orders alike; little endian start bits pass through unchanged.
     */
    public static int normalizeStartBit(int startBit, boolean byteOrderLE) {
        return byteOrderLE ? startBit : DBSignal.StartBitConverter.bitSwitch(startBit);
    }

    /**
     * Delegates to normalizeStartBit, so it is correct only while bitSwitch is its own inverse;
     * applying it twice must return the input.
     */
    public static int denormalizeStartBit(int startBit, boolean byteOrderLE) {
        return normalizeStartBit(startBit, byteOrderLE);
    }
    public static final String PROP_BYTE_ORDER_LE = "byteOrderLE";
    public static final String PROP_LENGTH = "length";
    public static final String PROP_VALUE = "value";
    public static final String PROP_NAME = "name";
    public static final String PROP_POSITION_LIST = "positionList";
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * true for little endian (intel) byte order
     */
    private boolean byteOrderLE = false;
    /**
     * list of Positions of this signal.
     */
    private final ObservableList<T> positionList;
    /**
     * the length of this signal
     */
    private int length = 0;
    /**
     * the raw value of this signal
     */
    private BigInteger value = BigInteger.ZERO;
    /**
     * User readable name for this signal
     */
    private String name = "";
    /**
     * the string containing the container names where this signal is part of
     */
    private String containerName = "";
    /**
     * the factor for physical value, using calculatePhysicalValue
     */
    private double scale = 1.0;
    /**
     * the offset for physical value, using calculatePhysicalValue
     */
    private double offset = 0.0;
    /**
     * Table of enumerated values used to describe certain states
     */
    private DBValueDescTable valueTable = null;
    /**
     * Flag: is the signal a multiplexer?
     */
    private boolean multiplexer = false;
    /**
     * Flag: is the signal multiplexed?
     */
    private boolean multiplexed = false;
    /**
     * Flag: on what value of multiplexer is this signal multiplexed?
     */
    private long multiplexValue = 1;
    /**
     * type of the signal
     */
    private ValueType valueType = ValueType.UNSIGNED;
    /**
     * channelID of the signal
     */
    private int channelID = -1;
    /**
     * format type
     */
    private FormatType formatType = FormatType.DECIMAL;
    /**
     * numPrecision
     */
    private short numPrecision = 0;
    /**
     * unit
     */
    private String unit = "";
    /**
     * Text shown by getName when the name is null; it is resolved from the resource bundle once,
     * at class load.
     */
    public static final String EMPTY = NbBundle.getMessage(StandardDBSignal.class, "StandardDBSignal.emptyItem.text");

    public StandardDBSignal() {
        this.positionList = ObservableCollections.observableList(new ArrayList<T>());
    }

    public StandardDBSignal(StandardDBSignal<T> other) {
        this.byteOrderLE = other.byteOrderLE;
        // The view wraps a copy of the other signal's position list, so each signal keeps its
        // own backing list; the position objects themselves are still shared.
        this.positionList = ObservableCollections.observableList(new ArrayList<T>(other.positionList));
        this.length = other.length;
        this.value = other.value;
        this.containerName = other.containerName;
        this.offset = other.offset;
        this.scale = other.scale;
        this.valueTable = other.valueTable;
        this.multiplexer = other.multiplexer;
        this.multiplexValue = other.multiplexValue;
        this.multiplexed = other.multiplexed;
        this.name = other.name;
        this.valueType = other.valueType;
        this.channelID = other.channelID;
        this.formatType = other.formatType;
        this.numPrecision = other.numPrecision;
        this.unit = other.unit;
    }

    @Override
    public final boolean isByteOrderLE() {
        return byteOrderLE;
    }

    public final void setByteOrderLE(boolean byteOrderLE) {
        final boolean oldByteOrderLE = this.byteOrderLE;
        this.byteOrderLE = byteOrderLE;
        pcs.firePropertyChange(PROP_BYTE_ORDER_LE, oldByteOrderLE, this.byteOrderLE);
    }

    @Override
    public final int getLength() {
        return length;
    }

    public final void setLength(int length) {
        final int oldLength = this.length;
        this.length = length;
        pcs.firePropertyChange(PROP_LENGTH, oldLength, this.length);
    }

    /**
     * returns an unmodifiable view of the positionlist.
     *
     * @return
     */
    @Override
    public final List<T> getPositionList() {
        return Collections.unmodifiableList(positionList);
    }

    public void setPositionList(List<T> positionList) {
        // The old list is snapshotted before clearing, because the old value in the event would
        // otherwise be the same object as the new list.
        final List<T> oldPositionList = new ArrayList<>(this.positionList);
        this.positionList.clear();
        this.positionList.addAll(positionList);

        // This is required to forward changes from signal positions.
        for (final PositionField position : positionList) {
            // Listeners are added here but never removed from positions that were replaced, so old
            // positions keep forwarding into this signal.
            position.addPropertyChangeListener(positonPropertyChangeForwarder);
        }

        pcs.firePropertyChange(PROP_POSITION_LIST, oldPositionList, this.positionList);

        // Trigger change event to make sure view is updated.
        for (final PositionField position : positionList) {
            // The fire happens after the list event so that views see the new list before each
            // position reports a full change.
            position.fireFullChanged();
        }
    }

    public void addPositionField(T position) {
        positionList.add(position);
        // This is required to forward changes from signal positions.
        position.addPropertyChangeListener(positonPropertyChangeForwarder);
    }

    /**
     * @return the first PositionField listed of Signal, or a newly added start position field if it was empty;
     */
    @Override
    public T getFirstPositionField() {
        if (positionList.isEmpty()) {
            // Reading the first position of an empty signal adds a default position, so this
            // getter may change the list and notify list observers.
            addPositionField(this.getDefaultPositionField());
        }
        return positionList.iterator().next();
    }

    /**
     * the last PositionField of Signal, or {@link #getFirstPositionField() } if there is no last Position
     */
    @Override
    public T getLastPositionField() {
        if (positionList.isEmpty()) {
            return getFirstPositionField();
        }
        return positionList.get(positionList.size() - 1);
    }
    
    /**
     * the raw value of this signal
     *
     * @return
     */
    public final BigInteger getValue() {
        return value;
    }

    /**
     * Set the value of this signal
     *
     * @param value
     */
    public final void setValue(BigInteger value) {
        final BigInteger oldValue = this.value;
        this.value = value;
        pcs.firePropertyChange(PROP_VALUE, oldValue, this.value);
    }
    
    /**
     * @return the Bytes covered by this Signal
     */
    public final int getByteSize() {
        return (getEndByte() - getStartByte()) + 1;
    }

    /**
     * @return the first Byte of this Signal
     */
    public final int getStartByte() {
        // Not normalized, unlike getEndByte; for big endian the start byte comes from the raw
        // start bit and the end byte from the switched one.
        return (getFirstStartBit()) / 8;
    }

    /**
     * @return the last Byte of this Signal
     */
    public final int getEndByte() {
        // Example for little endian: start bit 12, length 8 gives (12 + 8 - 1) / 8 = 2, so
        // getByteSize = 2 - 1 + 1 = 2.
        return (normalizeStartBit((getFirstStartBit()), byteOrderLE) + length - 1) / 8;
    }

    /**
     * @return the Offset used for Value calculation of this Signal
     */
    @Override
    public final double getOffset() {
        return offset;
    }

    /**
     * @param offset the Offset used for Value calculation to set
     */
    public final void setOffset(double offset) {
        this.offset = offset;
    }

    /**
     * @return the Factor used for value calculation of this Signal
     */
    @Override
    public final double getScale() {
        return scale;
    }

    /**
     * @param scale sets the Factor used for value calculation
     */
    public final void setScale(double scale) {
        this.scale = scale;
    }

    /**
     *
     * @return the table of enumerated values describing certain states
     */
    @Override
    public final DBValueDescTable getValueTable() {
        return valueTable;
    }

    /**
     * set the table of enumerated values describing certain states
     *
     * @param vDTable
     */
    public final void setValueTable(DBValueDescTable vDTable) {
        this.valueTable = vDTable;
    }

    @Override
    public long getMultiplexValue() {
        return multiplexValue;
    }

    @Override
    public boolean isMultiplexer() {
        return multiplexer;
    }

    @Override
    public boolean isMultiplexed() {
        return multiplexed;
    }

    /**
     * set the multiplex value for which the signal is valid
     *
     * @param multiplexValue
     */
    public void setMultiplexValue(long multiplexValue) {
        this.multiplexValue = multiplexValue;
    }

    /**
     * set the multiplexer flag (signal is a multiplexer)
     *
     * @param multiplexer
     */
    public void setMultiplexer(boolean multiplexer) {
        this.multiplexer = multiplexer;
    }

    /**
     * mark signal as multiplexed (signal is part of a multiplexed PDU)
     *
     * @param multiplexed
     */
    public void setMultiplexed(boolean multiplexed) {
        this.multiplexed = multiplexed;
    }

    /**
     * Returns a String to easily read the Signal with correct Byteorder
     *
     * @return HTML Response
     */
    public final String getDisplayMessageString() {

        // no length? do nothing
        if (length <= 0 || length > 64) {
            return "";
        }

        // The bit count is rounded up to whole bytes, so length 12 gives 16 and the binary value
        // is left-padded with zeros to 16 characters.
        final int bits = (((length - 1) / 8) + 1) * 8;
        final String valueBin = String.format("%" + String.valueOf(bits) + "s", value.toString(2)) // NOI18N
                .replace(' ', '0');
        final StringBuilder builder = new StringBuilder(
                "<html><b style=\"font-family: 'Monospaced'; font-size: 11pt\">");

        for (int i = getStartByte() * 8; i < (getEndByte() + 1) * 8; i++) {

            // A space separates bytes. The i > 0 guard prevents a leading space when the signal
            // starts in byte 0.
            if (i > 0 && i % 8 == 0) {
                builder.append(' ');
            }

            if (byteOrderLE) {
                // little endian (intel)
                final int index = DBSignal.StartBitConverter.bitSwitch(i) - getFirstStartBit();
                if (index >= 0 && index < length) {

                    if (index == 0) {
                        builder.append("<span style=\"text-decoration: underline\">"); // NOI18N
                    }
                    builder.append(valueBin.charAt(valueBin.length() - index - 1));
                    if (index == 0) {
                        builder.append("</span>"); // NOI18N
                    }

                } else {
                    builder.append('-');
                }

            } else {
                // big endian (motorola)
                final int switchedStartBit = DBSignal.StartBitConverter.bitSwitch(getFirstStartBit());
                if (i == switchedStartBit) {
                    builder.append("<span style=\"text-decoration: underline\">"); // NOI18N
                }
                if (i >= switchedStartBit && i < switchedStartBit + length) {
                    // bits - length skips the zero padding, so the first covered bit shows the MSB
                    // of the value.
                    final int indexUnswapped = i - switchedStartBit + bits - length;
                    builder.append(valueBin.charAt(indexUnswapped));
                } else {
                    builder.append('-');
                }
                if (i == switchedStartBit) {
                    builder.append("</span>"); // NOI18N
                }
            }
        }
        builder.append("</b></html>"); // NOI18N
        return builder.toString();
    }

    @Override
    public final String getContainerName(boolean html) {
        // The HTML variant is built on every call, the plain one is cached.
        if (html) {
            return createContainerName(true);
        }

        // An empty cached name counts as unset, so a container name that really is empty is
        // rebuilt on every call.
        if ((containerName == null) || containerName.isEmpty()) {
            containerName = createContainerName(false);
        }

        return containerName;
    }

    @Override
    public final String getName() {
        if (name != null) {
            return name;
        } else {
            return EMPTY;
        }
    }

    /**
     * set the user-defined name of the signal
     *
     */
    public final void setName(String name) {
        final String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange(PROP_NAME, oldName, this.name);
    }

    public final void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    @Override
    public final ValueType getValueType() {
        return valueType;
    }

    @Override
    public final FormatType getFormatType() {
        return formatType;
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
        return channelID;
    }

    @Override
    public final void setNumPrecision(short numPrecision) {
        this.numPrecision = numPrecision;
    }

    @Override
    public final short getNumPrecision() {
        return numPrecision;
    }

    @Override
    public final String getUnit() {
        if (unit == null) {
            return "";
        } else {
            return unit;
        }
    }

    @Override
    public final void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public final void invalidateSignal() {
        // Only the positions are cleared; a later getFirstPositionField call adds a default
        // position again.
        positionList.clear();
    }

    @Deprecated
    public final int getFirstStartBit() {
        // Calls getFirstPositionField, so on an empty signal this also adds a default position.
        return getFirstPositionField().getStartBit();
    }
    
    public void updateSignal(StandardDBSignal<T> signal) {
        setByteOrderLE(signal.byteOrderLE);
        // getPositionList returns a view of the other signal's list. If that signal is this one,
        // clearing it first would lose every position.
        setPositionList(signal.getPositionList());
        setLength(signal.length);
        setValue(signal.value);
        // Unlike the fields set through setters above, these assignments fire no property change
        // events.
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
        final Set<String> values = new HashSet<>();
        for (PositionField position : getPositionList()) {
            values.add(position.getMessage());
        }
        return makeReadableString(values);
    }

    @Override
    public String getSenderNames() {
        final Set<String> values = new HashSet<>();
        for (PositionField position : getPositionList()) {
            values.add(position.getSenderName());
        }
        return makeReadableString(values);
    }
    
    private static String makeReadableString(Set<String> values) {
        final StringBuilder retVal = new StringBuilder();
        for (String value : values) {
            retVal.append(value).append(", ");
        }
        // An empty set leaves the builder empty, and that empty string is returned as is.
        if (retVal.length() < 2) {
            return retVal.toString();
        }
        // Only the comma is deleted, so the result keeps a trailing space. Example: "a, b, "
        // becomes "a, b ".
        return retVal.delete(retVal.length() - 2, retVal.length() - 1).toString();
    }
    
    @Override
    public Long[] getIdentifiers() {
        final Set<Long> retVal = new HashSet<>();
        for (PositionField position : getPositionList()) {
            retVal.add(position.getIdentifier());
        }
        return retVal.toArray(new Long[retVal.size()]);
    }
    
    @Override
    public final BigInteger getMaxRawValue() {
        // Example: length 8 gives 2^8 - 1 = 255. Length 0 gives 0.
        return BigInteger.valueOf(2).pow(getLength()).subtract(BigInteger.ONE);
    }
    
    /**
     * Here you are able to listen on any property change within the signal.<br/>
     * <b>Be careful don't use the listener outside of this package.</b> Database dependant code should only reside in
     * the objects of this package.
     *
     * @param listener the listener which will get the change event
     */
    public final void addPropertyChangeListener(final PropertyChangeListener listener) {
        // pcs is final and set at construction, so this check passes for every constructed signal.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Here you will be able to remove a listener from the signal. the listener will not be informed about further
     * changes within the signal.
     *
     * @param listener the listener which will get removed
     */
    public final void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Add a change listener to position list.
     *
     * @param listener the listener which will get the change event
     */
    public void addPositionListObserver(final ObservableListListener listener) {
        positionList.addObservableListListener(listener);
    }

    /**
     * remove a change listener from position list.
     *
     * @param listener the listener which will get removed
     */
    public void removePositionListObserver(final ObservableListListener listener) {
        positionList.removeObservableListListener(listener);
    }
    
    public double calculatePhysicalValue(BigInteger val) {
        switch (valueType) {
            case SIGNED:
                // The raw bits are sign-extended to the signal length first, and scale and offset
                // are applied afterwards.
                return calculatePhysicalValueByScaleAndOffset(computeTwosComplement(val, getLength()));
            case IEEE_FLOAT: {
                // Float and double values are decoded from raw bits; scale and offset are not
                // applied to them.
                final byte[] floatBytes = fillAndPad(val.toByteArray(), 4);
                return ByteBuffer.wrap(floatBytes).getFloat();
            }
            case IEEE_DOUBLE: {
                final byte[] doubleBytes = fillAndPad(val.toByteArray(), 8);
                return ByteBuffer.wrap(doubleBytes).getDouble();
            }
            default:
                return calculatePhysicalValueByScaleAndOffset(val);
        }
    }
    
    private static byte[] fillAndPad(byte[] source, int max) {
        final byte[] array = new byte[max];

        // Copy from source to array but skip leading 0 (sign byte)
        int i = 0;
        // toByteArray adds a leading zero byte when the top bit is set. Skipping it keeps the IEEE
        // bytes aligned. For a value of zero the only byte is skipped, and the result is all
        // zeros.
        if (source[0] == 0) {
            ++i;
        }

        int pos;
        for (pos = 0; pos < max && i < source.length; ++pos) {
            // Short inputs are padded at the end, not the start, so the bytes are placed as the
            // most significant ones.
            array[pos] = source[i];
            ++i;
        }

        // Pad zero in case the target size is bigger than the source array.
        for (; pos < max; ++pos) {
            array[pos] = 0;
        }
        return array;
    }

    /**
     * In case of signed integer for not full byte length signals the twos complement has to be computed before any other calculation.
     *
     * @return the signed value of the signal
     */
    private BigInteger computeTwosComplement(BigInteger bigInteger, int length) {
        // When value is signed in case length is smaller than vector size then
        // bits, which are between length and msb of value, have to set.
        BigInteger checkMask = BigInteger.ONE;
        // Tests the sign bit at position length - 1. Example: length 4 with raw 0b1110 gives mask
        // 0b1000, which is set.
        checkMask = checkMask.shiftLeft(length - 1);
        if (bigInteger.and(checkMask).equals(checkMask)) {
            BigInteger bitmask = BigInteger.ZERO;
            for (int i = 0; i < length; i++) {
                bitmask = bitmask.add(BigInteger.ONE.shiftLeft(i));
            }
            // Inverting the low length bits, adding one and negating gives the signed value.
            // Example: 0b1110 ^ 0b1111 = 1, plus 1 = 2, so the result is -2.
            return bigInteger.xor(bitmask).add(BigInteger.ONE).negate();
        }
        return bigInteger;
    }

    private double calculatePhysicalValueByScaleAndOffset(BigInteger val) {
        return val.doubleValue() * scale + offset;
    }

    protected abstract T getDefaultPositionField();

    protected abstract String createContainerName(boolean fullInDetail);

    public abstract boolean setMultiplexerSignal(StandardDBSignal<T> signal);

    public abstract StandardDBSignal getMultiplexerSignal();

    public int checkMaxLength() {
        return checkMaxLength(false);
    }

    public abstract int checkMaxLength(boolean asMultiplexedSignal);

    public boolean hasPduPositionForIdentifier(long id) {
        for (PositionField pos : positionList) {
            if (pos.getIdentifier() == id && pos.hasPduId()) {
                return true;
            }
        }
        return false;
    }

    public List<Long> getContainedPduIdsForIdentifier(long id) {
        List<Long> pduIds = new ArrayList<>();
        for (PositionField pos : positionList) {
            if (pos.getIdentifier() == id && pos.hasPduId()) {
                 pduIds.add(pos.getPduID());
            }
        }
        return pduIds;
    }

    /**
     * forwards any PositionField property change to the listeners of this signal
     */
    private final PropertyChangeListener positonPropertyChangeForwarder = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Forwarded events keep the position's property names, so listeners on this signal
            // cannot tell them apart from the signal's own properties.
            StandardDBSignal.this.pcs.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
        }
    };

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Name, value, value type and unit are left out of both.
        int hash = 3;
        hash = 73 * hash + (this.byteOrderLE ? 1 : 0);
        // The hash depends on the mutable position list, so signals used as hash keys must not
        // change their positions.
        hash = 73 * hash + Objects.hashCode(this.positionList);
        hash = 73 * hash + this.length;
        hash = 73 * hash + (int) (Double.doubleToLongBits(this.offset) ^ (Double.doubleToLongBits(this.offset) >>> 32));
        hash = 73 * hash + (int) (Double.doubleToLongBits(this.scale) ^ (Double.doubleToLongBits(this.scale) >>> 32));
        hash = 73 * hash + (this.multiplexer ? 1 : 0);
        hash = 73 * hash + (this.multiplexed ? 1 : 0);
        hash = 73 * hash + (int) (this.multiplexValue ^ (this.multiplexValue >>> 32));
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
        if (this.multiplexValue != other.multiplexValue) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // A single position is printed without braces. With several, a trailing ", " is left
        // before the closing brace.
        if (positionList.size() == 1) {
            builder.append("Position=").append(positionList.get(0)).append(", ");
        } else {
            builder.append("Positions={");
            for (Iterator<T> iterator = this.positionList.iterator(); iterator.hasNext();) {
                PositionField position = iterator.next();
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
