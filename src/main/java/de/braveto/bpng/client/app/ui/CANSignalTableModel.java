package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.CanDBSignal;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 *
 * Simple model to store several CAN bus signal values amongst others.
 *
 */
class CANSignalTableModel extends AbstractTableModel {

    private static final int INTERNAL_UPDATE = 99;

    /**
     * Per-row state for one signal. Columns 2 and 3 both return this whole object, so the cell
     * renderer or editor can read the raw and scaled forms from the same row.
     */
    public class SignalValues {

        public SignalValues(CanDBSignal sig) {
            signal = sig; // TODO by value or reference?
            // The scaled value starts at the offset, because raw 0 maps to the offset under scaled
            // = raw * scale + offset.
            scaledValue = signal.getOffset();
        }
        public CanDBSignal signal = null;
        // LATER: changing message IDs requires to reset signal activity state.
        public boolean isActive = false;
        public BigInteger rawValue = BigInteger.valueOf(0);
        public double scaledValue = 0;
    }
    ArrayList<SignalValues> values = new ArrayList<SignalValues>();
    CanDBMessage message = null;

    public CANSignalTableModel(CanDBMessage msg) {
        message = msg;
        if (message != null) {
            for (CanDBSignal s : message.getSignals()) {
                values.add(new SignalValues(s));
            }
        }
    }

    @Override
    public int getRowCount() {
        // Without a message the table shows no rows, even if the list still holds entries.
        if (message == null) {
            return 0;
        }
        return values.size();
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SignalValues v = values.get(rowIndex);
        switch (columnIndex) {
            case 0: // isActive --> Checkbox
                return v.isActive;
            case 1: // Name, Bitlength
                return v.signal.getName() + String.format(" (%d Bit)", v.signal.getLength());
            case 2: // Raw Value, editable
                return v;
            case 3: // Scaled Value, editable
                return v;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        super.setValueAt(aValue, rowIndex, columnIndex);
        SignalValues v = values.get(rowIndex);
        switch (columnIndex) {
            case 0: // isActive, checkbox
                // This flips the flag and ignores aValue, so each checkbox edit toggles the state
                // exactly once.
                v.isActive = !v.isActive;
                break;
            case 2:
                v.rawValue = (BigInteger) aValue;
                // The scaled value comes from the raw value before clamping. For example, raw 10
                // with scale 0.5 and offset 2 gives 7.0.
                v.scaledValue = v.rawValue.longValue() * v.signal.getScale() + v.signal.getOffset();
                BigInteger rawVal = v.rawValue;
                // A raw value above the signal maximum is clamped to that maximum. Values at or
                // below it are stored as they are.
                if (rawVal.compareTo(v.signal.getMaxRawValue()) == 1) {
                    v.signal.setValue(v.signal.getMaxRawValue());
                    v.rawValue = v.signal.getMaxRawValue();
                } else {
                    v.signal.setValue(rawVal);
                    v.rawValue = rawVal;
                }
                // The message data bytes are rewritten after every signal change, so the byte view
                // follows the edit.
                message.setSignalValuesToDataBytes();
                break;
            case 3: // Scaled value. -> Set Raw value to scaled value. may change or invalidate hex low byte
                v.scaledValue = (double) aValue;
                // This inverts the scaling, and the long cast truncates toward zero. For example,
                // scaled 7.0 with offset 2 and scale 0.5 gives raw 10. A value that gives a raw
                // value below zero is clamped to raw 0, as one above the maximum is clamped below.
                long val = Math.max(0, (long) ((v.scaledValue - v.signal.getOffset()) / v.signal.getScale()));
                v.rawValue = BigInteger.valueOf(val);
                rawVal = v.rawValue;
                if (rawVal.compareTo(v.signal.getMaxRawValue()) == 1) {
                    v.signal.setValue(v.signal.getMaxRawValue());
                    v.rawValue = v.signal.getMaxRawValue();
                } else {
                    v.signal.setValue(rawVal);
                    v.rawValue = rawVal;
                }
                message.setSignalValuesToDataBytes();
                break;
            default:
                break;
        }
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex != 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: // isActive, checkbox
                return Boolean.class;
            case 1: // name, bitlength
                return String.class;
            case 2: // raw
                return SignalValues.class;
            case 3: // scaled
                return SignalValues.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }

    void setMessage(CanDBMessage canDBMessage) {
        if (canDBMessage == null) {
            message = null;
            values.clear();
        } else {
            message = canDBMessage;
            values.clear();
            for (CanDBSignal s : canDBMessage.getSignals()) {
                values.add(new SignalValues(s));
            }
        }
        this.fireTableDataChanged();
    }

    ArrayList<SignalValues> getValues() {
        return values;
    }

    CanDBMessage getMessage() {
        return message;
    }

    // TODO optimize with m_dataBytes
    String getByteStringFromSignalValues() {
        if (message == null) {
            return "";
        }
        BigInteger bytes = BigInteger.ZERO;
        for (SignalValues v : values) {
            if (v.isActive == false) {
                continue;
            }
            int sigLen = v.signal.getLength();
            int sigStartBit = v.signal.getStartBit();
            // Create a BigInteger filled with 1 bits to mask the signal value out
            BigInteger mask = BigInteger.ZERO;
            BigInteger two = BigInteger.valueOf(2);
            // This builds a mask of the sigLen low bits. For example, sigLen 4 gives 0xF.
            for (int i = 0; i < sigLen; i++) {
                mask = mask.or(two.pow(i));
            }
            // Get the raw signal value and cut out bits by bitwise and
            BigInteger rawValue = v.signal.getValue();
            // Bit positions count from the least significant bit of byte 0.
            BigInteger raw = rawValue.and(mask).shiftLeft(sigStartBit);
            // Aggregate all signals in the bytes using bitwise or
            bytes = bytes.or(raw);
        }

        // Put the value in a string to transport the data
        String byteString = "";
        // Exactly DLC bytes are emitted, lowest first. For example, bytes 0x0201 with DLC 2 give
        // "01 02"; bits above DLC * 8 are dropped.
        for (int i = 0; i < message.getDlc(); i++) {
            BigInteger mask = BigInteger.valueOf(0xFF).shiftLeft(8 * i);
            BigInteger byteVal = bytes.and(mask).shiftRight(8 * i);
            byteString += String.format("%02X", byteVal.longValue());
            if (i != message.getDlc() - 1) {
                byteString += " ";
            }
        }
        // The byte string starts with the least significant byte
        return byteString;
    }

    void updateSignalValuesFromByteString(String byteString) {
        String bs = "";
        String buf = "";
        // Transform little endian byte string with spaces to a big endian byte string without spaces.
        for (int i = byteString.length() - 1; i >= 0; i--) {
            if (byteString.charAt(i) == ' ') {
                continue;
            }
            if (buf.equals("")) {
                buf += byteString.charAt(i);
            } else {
                bs = bs + byteString.charAt(i) + buf;
                buf = "";
            }
        }
        // Create Java BigInteger with the message byte string
        BigInteger uint64Val = new BigInteger(bs, 16);
        int row = 0;
        for (SignalValues sv : values) {
            int sigLen = sv.signal.getLength();
            int sigStartBit = sv.signal.getStartBit();
            BigInteger mask = BigInteger.ZERO;
            BigInteger two = BigInteger.valueOf(2);
            // Mask of sigLen one bits starting from bit 0
            for (int i = 0; i < sigLen; i++) {
                mask = mask.or(two.pow(i));
            }
            // Shift mask to the signal and cut out the value
            mask = mask.shiftLeft(sigStartBit);
            sv.rawValue = uint64Val.and(mask).shiftRight(sigStartBit);
            // Inactive signals decoded as zero stay inactive and keep their signal value; nonzero
            // values activate and store, and active signals store any value including zero.
            if (sv.rawValue.compareTo(BigInteger.ZERO) > 0 || sv.isActive) {
                sv.isActive = true;
                sv.signal.setValue(sv.rawValue);
                message.setSignalValuesToDataBytes();
            }
        }

        // The custom event type INTERNAL_UPDATE lets listeners tell this bulk refresh apart from
        // user edits. Column -1 means all columns.
        fireTableChanged(new TableModelEvent(CANSignalTableModel.this, 0, values.size() - 1, -1, INTERNAL_UPDATE));
    }

}
