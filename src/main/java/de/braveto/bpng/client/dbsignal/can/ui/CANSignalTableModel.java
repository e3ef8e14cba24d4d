/*
 * Edits the signal values of one CAN message, one row per signal, and keeps three copies of each
 * value in step: the SignalValues row, the signal's own value and the message's data bytes.
 * setMessage rebuilds the rows from the message's signals. An edit of the raw or scaled column
 * derives the other, clamps the raw value to the signal's maximum, stores it in the signal and
 * then calls setSignalValuesToDataBytes on the message. getByteStringFromSignalValues packs active
 * signals into a hex byte string, and updateSignalValuesFromByteString unpacks such a string back
 * into the rows.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import de.braveto.bpng.client.dbsignal.SignalValues;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

class CANSignalTableModel extends AbstractTableModel {

    /**
     * Event type of the full refresh fired by updateSignalValuesFromByteString, distinct from
     * TableModelEvent's INSERT, UPDATE and DELETE values (1, 0 and -1).
     */
    private static final int INTERNAL_UPDATE = 99;

    private final List<SignalValues> values = new ArrayList<>();
    private CanDBMessage message;

    public CANSignalTableModel(CanDBMessage message) {
        super();
        setMessage(message);
    }

    @Override
    public int getRowCount() {
        if (message == null) {
            return 0;
        } else {
            return values.size();
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row outside the list throws IndexOutOfBoundsException.
        SignalValues v = values.get(rowIndex);

        /*
         * Signal values are edited through the SignalValueEditor; to enable the
         * editor, the objects for the value columns are SignalValues instances.
         */
        switch (columnIndex) {
            case 0:
                return (Boolean) v.isActive();
            case 1:
                return v.getSignal().getName() + String.format(" (%d Bit)", v.getSignal().getLength());
            case 2:
                // Both value columns get the same object; the renderer and editor choose raw or
                // scaled by column.
                return v;
            case 3:
                return v;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // AbstractTableModel's setValueAt is empty, so all the work happens below.
        super.setValueAt(aValue, rowIndex, columnIndex);
        SignalValues v = values.get(rowIndex);
        BigInteger rawVal;
        switch (columnIndex) {
            case 0:
                // Toggles instead of reading aValue, so each edit of the checkbox column flips the
                // flag once.
                v.setActive(!v.isActive());
                break;
            case 2:
                v.setRawValue((BigInteger) aValue);
                // Scaled = raw * scale + offset, with raw taken as a long: raw 10, scale 0.5,
                // offset 2 gives 7.0. It is computed from the raw value as entered, before the
                // clamp below.
                v.setScaledValue(v.getRawValue().longValue() * v.getSignal().getScale() + v.getSignal().getOffset());

                rawVal = v.getRawValue();
                // compareTo returns 1 only when rawVal is larger, so a raw value above
                // getMaxRawValue is replaced by the maximum in both the signal and the row; equal
                // or smaller values are stored unchanged.
                if (rawVal.compareTo(v.getSignal().getMaxRawValue()) == 1) {
                    v.getSignal().setValue(v.getSignal().getMaxRawValue());
                    v.setRawValue(v.getSignal().getMaxRawValue());
                } else {
                    v.getSignal().setValue(rawVal);
                    v.setRawValue(rawVal);
                }
                // Rewrites the message's data bytes from the signal values so they match the edit.
                message.setSignalValuesToDataBytes();
                break;
            case 3:
                // aValue must be a Double here, or the cast throws ClassCastException.
                v.setScaledValue((Double) aValue);
                // Inverse of the scaling, truncated toward zero: scaled 7.3, offset 2, scale 0.5
                // gives raw 10. A scale of 0 makes the division produce infinity or NaN before the
                // cast. A raw value below zero is clamped to 0, as one above the maximum is below.
                long val = Math.max(0, (long) ((v.getScaledValue() - v.getSignal().getOffset()) / v.getSignal().getScale()));
                v.setRawValue(BigInteger.valueOf(val));

                rawVal = v.getRawValue();
                if (rawVal.compareTo(v.getSignal().getMaxRawValue()) == 1) {
                    v.getSignal().setValue(v.getSignal().getMaxRawValue());
                    v.setRawValue(v.getSignal().getMaxRawValue());
                } else {
                    v.getSignal().setValue(rawVal);
                    v.setRawValue(rawVal);
                }
                message.setSignalValuesToDataBytes();
        }
        // Raw and scaled columns change together, so the whole row is refreshed.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the name column is read-only; the checkbox and both value columns can be edited.
        return columnIndex != 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        /*
         * Signal values are edited via the SignalValueEditor.
         */
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return String.class;
            case 2:
                return SignalValues.class;
            case 3:
                return SignalValues.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }

    /**
     * Final because the constructor calls it. Replaces all rows with new SignalValues, one per
     * signal in getSignals order, so earlier row state is dropped.
     */
    final void setMessage(CanDBMessage message) {
        if (message == null) {
            this.message = null;
            values.clear();
        } else {
            this.message = message;
            values.clear();
            for (CanDBSignal s : this.message.getSignals()) {
                values.add(new SignalValues(s));
            }
        }
        fireTableDataChanged();
    }

    List<SignalValues> getValues() {
        return values;
    }

    CanDBMessage getMessage() {
        return message;
    }

    /**
     * Builds one integer from every active signal's value, masked to its length and shifted to its
     * first start bit, then prints the lowest getDlc bytes as two-digit hex, lowest byte first.
     * Example: an 8-bit signal at start bit 8 holding 0x12, with DLC 2, gives "00 12". Overlapping
     * signals are ORed together.
     */
    String getByteStringFromSignalValues() {
        if (message == null) {
            return "";
        } else {
            BigInteger bytes = BigInteger.ZERO;

            for (SignalValues v : values) {
                if (v.isActive()) {
                    int sigLen = v.getSignal().getLength();
                    int sigStartBit = v.getSignal().getFirstStartBit();
                    BigInteger mask = BigInteger.ZERO;
                    BigInteger two = BigInteger.valueOf(2);

                    // Mask of sigLen one-bits: length 4 gives binary 1111.
                    for (int i = 0; i < sigLen; i++) {
                        mask = mask.or(two.pow(i));
                    }

                    BigInteger rawValue = v.getSignal().getValue();
                    // Uses the signal's stored value, not the row's raw value.
                    BigInteger raw = rawValue.and(mask).shiftLeft(sigStartBit);
                    bytes = bytes.or(raw);
                }
            }

            String byteString = "";

            for (int i = 0; i < message.getDlc(); i++) {
                BigInteger mask = BigInteger.valueOf(0xFF).shiftLeft(8 * i);
                BigInteger byteVal = bytes.and(mask).shiftRight(8 * i);
                byteString += String.format("%02X", byteVal.longValue());

                // Bytes are separated by one space, with none after the last.
                if (i != message.getDlc() - 1) {
                    byteString += " ";
                }
            }

            return byteString;
        }
    }

    /**
     * Reads text in the form produced by getByteStringFromSignalValues: hex bytes, lowest byte
     * first, separated by spaces.
     */
    void updateSignalValuesFromByteString(String byteString) {
        String bs = "";
        String buf = "";

        // Reverse the byte order while keeping the digits of each byte in place
        for (int i = byteString.length() - 1; i >= 0; i--) {
            // Spaces are skipped and digits are paired from the end, so "01 02" becomes "0201";
            // with an odd digit count the leftover first digit is dropped.
            if (byteString.charAt(i) != ' ') {
                if (buf.equals("")) {
                    buf += byteString.charAt(i);
                } else {
                    bs += byteString.charAt(i) + buf;
                    buf = "";
                }
            }
        }

        // Empty or non-hex input makes this throw NumberFormatException.
        BigInteger uint64Val = new BigInteger(bs, 16);

        for (SignalValues sv : values) {
            int sigLen = sv.getSignal().getLength();
            int sigStartBit = sv.getSignal().getFirstStartBit();
            BigInteger mask = BigInteger.ZERO;
            BigInteger two = BigInteger.valueOf(2);

            for (int i = 0; i < sigLen; i++) {
                mask = mask.or(two.pow(i));
            }

            mask = mask.shiftLeft(sigStartBit);
            // Example: from 0x0201, an 8-bit signal at start bit 8 gets raw value 2.
            sv.setRawValue(uint64Val.and(mask).shiftRight(sigStartBit));

            // Inactive signals decoded as zero stay inactive and keep their signal value; non-zero
            // values activate and store, and active signals store any value including zero.
            if (sv.getRawValue().compareTo(BigInteger.ZERO) > 0 || sv.isActive()) {
                sv.setActive(true);
                sv.getSignal().setValue(sv.getRawValue());
                message.setSignalValuesToDataBytes();
            }
        }

        // One event spanning rows 0 to size-1 and all columns, typed INTERNAL_UPDATE; with no rows
        // the range is 0 to -1.
        fireTableChanged(new TableModelEvent(this, 0, values.size() - 1, TableModelEvent.ALL_COLUMNS, INTERNAL_UPDATE));
    }
}
