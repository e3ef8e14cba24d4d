/*
 * Table model holding one SignalValues per signal of the current LIN frame, rebuilt on each
 * setFrame call. Column 0 reports and toggles the active flag, and column 1 gives a readable
 * label. Columns 2 and 3 both return the SignalValues object itself, so the table's renderers and
 * editors decide between raw and scaled display.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.dbsignal.SignalValues;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

class LINSignalTableModel extends AbstractTableModel {

    /**
     * Custom event type, different from the standard insert, update and delete types, so listeners
     * can tell these events apart; JTable handles it like an update.
     */
    private static final int INTERNAL_UPDATE = 99;
    
    private final List<SignalValues> values;

    private LinDBFrame frame;

    public LINSignalTableModel(LinDBFrame frame) {
        // Created before setFrame runs, because setFrame clears it.
        values = new ArrayList<>();

        setFrame(frame);
    }

    @Override
    public int getRowCount() {

        if (frame == null) {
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
            case 0:
                // active?
                return v.isActive();
            case 1:
                // signal name
                return v.getSignal().getName() + String.format(" (%d Bit)", v.getSignal().getLength());
            case 2:
                // raw value
                return v;
            case 3:
                // scaled value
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
            case 0:
                // Flips the flag instead of reading aValue, so each checkbox click toggles it; the
                // row update below repaints the value cells as enabled or disabled.
                v.setActive(!v.isActive());
                break;
        }

        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return (columnIndex != 1);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                // active?
                return Boolean.class;
            case 1:
                // signal name
                return String.class;
            case 2:
                // raw value
                return SignalValues.class;
            case 3:
                // scaled value
                return SignalValues.class;
            default:
                return super.getColumnClass(columnIndex);
        }
    }

    /**
     * Final because the constructor calls it. Null empties the table; any other frame rebuilds the
     * list in the frame's signal order, casting each signal to StandardDBSignal.
     */
    final void setFrame(LinDBFrame frame) {
        if (frame == null) {
            this.frame = null;
            values.clear();
        } else {
            this.frame = frame;
            values.clear();

            for (LinDBSignal s : this.frame.getSignals()) {
                values.add(new SignalValues((StandardDBSignal) s));
            }
        }

        fireTableDataChanged();
    }

    /**
     * Returns the live list, not a copy; listeners see changes made through it only when a later
     * fire call is made.
     */
    List<SignalValues> getValues() {
        return values;
    }

    LinDBFrame getFrame() {
        return frame;
    }

    String getByteStringFromSignalValues() {

        if (frame == null) {
            return "";
        }

        for (SignalValues v : values) {

            if (!v.isActive()) {
                // skip signals that are not included
                continue;
            }

            int sigLen = v.getSignal().getLength();

            // first prepare bitmask
            BigInteger mask = BigInteger.ZERO;
            BigInteger two = BigInteger.valueOf(2);
            for (int i = 0; i < sigLen; i++) {
                mask = mask.or(two.pow(i));
            }

        }

        return "";
    }

    void updateSignalValuesFromByteString(String byteString) {

        String buf = "";

        // walk the characters backwards, skipping spaces
        for (int i = byteString.length() - 1; i >= 0; i--) {
            if (byteString.charAt(i) != ' ') {
                if (buf.equals("")) {
                    buf += byteString.charAt(i);
                } else {
                    buf = "";
                }
            }
        }
        
        // Covers rows 0 through values.size() - 1 in all columns, tagged with the internal event
        // type.
        fireTableChanged(new TableModelEvent(LINSignalTableModel.this, 0, values.size() - 1, TableModelEvent.HEADER_ROW, INTERNAL_UPDATE));
        
    }

}
