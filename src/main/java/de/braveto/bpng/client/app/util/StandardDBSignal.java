/*
 * Base for a database signal placed in a message by start bit, length and byte order, holding its
 * raw value as a BigInteger with offset, scale and a value description table. Setters for value,
 * start bit, length and byte order fire property change events through pcs, while offset, scale
 * and the value table change without events. Byte span helpers and getDisplayMessageString map the
 * signal onto message bytes, the latter as an HTML bit view, and calcPhysicalValue turns a raw
 * value into a physical one.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeSupport;
import java.math.BigInteger;

public abstract class StandardDBSignal implements DBSignal {

    public static final String PROP_VALUE = "value";
    public static final String PROP_START_BIT = "startBit";
    public static final String PROP_LENGTH = "length";
    public static final String PROP_BYTE_ORDER_LE = "byteOrderLE";

    /**
     * Little-endian start bits are used as stored; big-endian ones go through
     * StartBitConverter.bitSwitch.
     */
    public static int normalizeStartBit(int startBit, boolean byteOrderLE) {
        return byteOrderLE ? startBit : DBSignal.StartBitConverter.bitSwitch(startBit);
    }

    /**
     * Applies the same mapping as normalizeStartBit.
     */
    public static int denormalizeStartBit(int startBit, boolean byteOrderLE) {
        return normalizeStartBit(startBit, byteOrderLE);
    }


    private boolean byteOrderLE = false;
    private int startBit = 0;
    private int length = 0;
    private BigInteger value = BigInteger.ZERO;
    protected String containerName; // e.g. frame or signal name
    private double offset = 0.0;
    private double scale = 1.0;
    private DBValueDescTable valueTable;
    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public StandardDBSignal() {
    }

    /**
     * Copies layout, value and scaling; containerName is not copied, the value table reference is
     * shared, and the copy gets its own pcs without listeners.
     */
    public StandardDBSignal(StandardDBSignal signal) {
        this.startBit = signal.startBit;
        this.length = signal.length;
        this.byteOrderLE = signal.byteOrderLE;
        this.value = signal.value;
        this.offset = signal.offset;
        this.scale = signal.scale;
        this.valueTable = signal.valueTable;
    }

    public final boolean isByteOrderLE() {
        return byteOrderLE;
    }

    public final void setByteOrderLE(boolean byteOrderLE) {
        final boolean old = this.byteOrderLE;
        this.byteOrderLE = byteOrderLE;
        pcs.firePropertyChange(PROP_BYTE_ORDER_LE, old, this.byteOrderLE);
    }

    /**
     * Liefert die Signallänge
     */
    @Override
    public final int getLength() {
        return length;
    }

    /**
     * Setzt die Signallänge
     */
    public final void setLength(int length) {
        final int old = this.length;
        this.length = length;
        pcs.firePropertyChange(PROP_LENGTH, old, this.length);
    }

    /**
     * Liefert die Bit-Startposition
     */
    public final int getStartBit() {
        return startBit;
    }

    /**
     * Setzt die Bit-Startposition
     */
    public final void setStartBit(int startBit) {
        final int old = this.startBit;
        this.startBit = startBit;
        pcs.firePropertyChange(PROP_START_BIT, old, this.startBit);
    }

    /**
     * Liefert den als Integer gespeicherten Rohwert des Signals
     */
    public final BigInteger getValue() {
        return value;
    }

    /**
     * Setzt den als Integer gespeicherten Rohwert des Signals
     */
    public final void setValue(BigInteger value) {
        final BigInteger old = this.value;
        this.value = value;
        pcs.firePropertyChange(PROP_VALUE, old, this.value);
    }

    /**
     * Unterklassen, die das Flexray-Index-Byte verwenden, können dies
     * überschreiben
     */
    protected int getDisplayMessageStartByte() {
        return 0;
    }

    /**
     * By default the display covers bytes 0 to 7, i.e. 64 bit positions.
     */
    protected int getDisplayMessageEndByte() {
        return 7;
    }

    public final int getByteSize() {
        return getEndByte() - getStartByte() + 1;
    }

    public final int getStartByte() {
        return this.startBit / 8;
    }

    /**
     * Start byte uses the stored bit, end byte the normalized one. Example, little-endian, start
     * bit 4, length 12: start byte 0, end byte (4 + 12 - 1) / 8 = 1, so getByteSize is 2.
     */
    public final int getEndByte() {
        return (normalizeStartBit(this.startBit, byteOrderLE) + this.length - 1) / 8;
    }

    public final double getOffset() {
        return offset;
    }

    public final void setOffset(double offset) {
        this.offset = offset;
    }

    public final double getScale() {
        return scale;
    }

    public final void setScale(double scale) {
        this.scale = scale;
    }

    public final DBValueDescTable getValueTable() {
        return valueTable;
    }

    public final void setValueTable(DBValueDescTable vDTable) {
        this.valueTable = vDTable;
    }

    public final String getDisplayMessageString() {
        // Lengths outside 1..64 give an empty string.
        if (this.length <= 0 || this.length > 64) {
            return "";
        }
        // Rounds the length up to whole bytes, e.g. 12 bits give 16, and valueBin holds the
        // value's binary digits left-padded with zeros to that width.
        final int bits = ((this.length - 1) / 8 + 1) * 8;
        String valueBin = String.format("%" + String.valueOf(bits) + "s", this.value.toString(2)).replace(' ', '0');
        StringBuilder builder = new StringBuilder("<html><b style=\"font-family: 'Monospaced'; font-size: 11pt\">");
        // One character per bit position of the displayed bytes, with a space at each byte
        // boundary; positions outside the signal show '-' and the start bit position is
        // underlined.
        for (int i = (getDisplayMessageStartByte() * 8); i < ((getDisplayMessageEndByte() + 1) * 8); i++) {
            if (i > 0 && i % 8 == 0) {
                builder.append(' ');
            }
            if (byteOrderLE) {
                // In little-endian order index counts from the signal's least significant bit, so
                // index 0 reads the last character of valueBin.
                final int index = DBSignal.StartBitConverter.bitSwitch(i) - this.startBit;
                if (index < 0 || index >= this.length) {
                    builder.append('-');
                } else {
                    if (index == 0) {
                        builder.append("<span style=\"text-decoration: underline\">");
                    }
                    // convert to MSB-first
                    builder.append(valueBin.charAt(valueBin.length() - index - 1));
                    if (index == 0) {
                        builder.append("</span>");
                    }
                }
            } else {
                final int switchedStartBit = DBSignal.StartBitConverter.bitSwitch(this.startBit);
                if (i == switchedStartBit) {
                    builder.append("<span style=\"text-decoration: underline\">");
                }
                if (i < switchedStartBit || i >= switchedStartBit + this.length) {
                    builder.append('-');
                } else {
                    // In big-endian order display positions run most significant first from the
                    // switched start bit; adding bits - length skips the padding, e.g. length 12
                    // with bits 16 starts reading at valueBin index 4.
                    final int indexUnswapped = i - switchedStartBit + bits - this.length;
                    builder.append(valueBin.charAt(indexUnswapped));
                }
                if (i == switchedStartBit) {
                    builder.append("</span>");
                }
            }
        }
        builder.append("</b></html>");
        return builder.toString();
    }

    /**
     * Berechnet aus dem übergebenen Integer-Signalwert
     * den physikalischen Wert.
     */
    public double calcPhysicalValue(BigInteger val) {
        // Example: raw 100 with scale 0.5 and offset -40 gives 10.0; doubleValue rounds raw values
        // wider than 53 significant bits.
        return val.doubleValue() * scale + offset;
    }
}
