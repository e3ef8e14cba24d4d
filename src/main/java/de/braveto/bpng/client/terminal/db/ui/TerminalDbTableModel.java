/*
 * Swing table model over the history rows that keeps the full list and a filtered list of the rows
 * shown. updateDisplayEntries rebuilds the filtered list whenever the range or the full list
 * changes, and the row count and cell values read only that filtered list. Each row exposes its
 * whole TdbEntry in its single column, so the renderers choose which fields to draw.
 */
package de.braveto.bpng.client.terminal.db.ui;

import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.db.TdbTable;

import javax.swing.table.AbstractTableModel;

class TerminalDbTableModel extends AbstractTableModel {

    private final TdbTable tdbEntries = new TdbTable();
    private final TdbTable displayedTdbEntries = new TdbTable();
    /**
     * Holds the last range applied; setEntries reuses it to refilter.
     */
    private HistoryDisplayRange range;

    public TerminalDbTableModel(TdbTable tdbEntryList, final HistoryDisplayRange range) {
        this.tdbEntries.addAll(tdbEntryList);
        this.range = range;
        this.updateDisplayEntries(this.range);
    }

    @Override
    public int getRowCount() {
        return displayedTdbEntries.size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex >= 0 && rowIndex < displayedTdbEntries.size()) {
            return displayedTdbEntries.get(rowIndex);
        } else {
            return null;
        }
    }

    /**
     * Appends to both lists without checking the range. It then announces only the new last row,
     * so the view inserts just that row.
     */
    void addTdbEntry(final TdbEntry tdbEntry) {
        tdbEntries.add(tdbEntry);
        displayedTdbEntries.add(tdbEntry);
        fireTableRowsInserted( displayedTdbEntries.size() - 1,  displayedTdbEntries.size() - 1); //add at end
    }

    /**
     * Finds the row by equals; entries that are not currently shown are ignored.
     */
    void entryUpdated(final TdbEntry tdbEntry) {
        final int indexOf = displayedTdbEntries.indexOf(tdbEntry);
        if (indexOf >= 0) {
            fireTableRowsUpdated(indexOf, indexOf);
        }
    }

    void setEntries(final TdbTable tdbTable) {
        tdbEntries.clear();
        tdbEntries.addAll(tdbTable);
        updateDisplayEntries(range);
        fireTableDataChanged();
    }

    public void updateDisplayEntries(final HistoryDisplayRange range) {
        displayedTdbEntries.clear();

        this.range = range;

        // ALL_TASK copies every row and returns early, before the time filter.
        if (range.equals(HistoryDisplayRange.ALL_TASK)) {
            displayedTdbEntries.addAll(tdbEntries);
            return;
        }

        // For example, LAST_12_HOURS subtracts 1000*60*60*12 = 43,200,000 ms. The largest window,
        // LAST_7_DAYS, is 604,800,000 ms, which still fits in int arithmetic.
        long sinceInMilliSec;
        switch (this.range) {
            case LAST_12_HOURS:
                sinceInMilliSec = System.currentTimeMillis() - (1000 * 60 * 60 * 12);
                break;
            case LAST_24_HOURS:
                sinceInMilliSec = System.currentTimeMillis() - (1000 * 60 * 60 * 24);
                break;
            case LAST_48_HOURS:
                sinceInMilliSec = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 2);
                break;
            case LAST_3_DAYS:
                sinceInMilliSec = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3);
                break;
            case LAST_7_DAYS:
                sinceInMilliSec = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7);
                break;
            default:
                sinceInMilliSec = 0;
                break;
        }

        for (final TdbEntry entry : tdbEntries) {
            // Detected timestamps are in microseconds, so the millisecond cutoff is multiplied by
            // 1000 first. The boundary is inclusive.
            if (entry.getDetectedTS() >= sinceInMilliSec * 1000l) {
                displayedTdbEntries.add(entry);
            }
        }
        fireTableDataChanged();
    }
}
