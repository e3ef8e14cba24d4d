/*
 * Turns a list of memory fill levels into Swing table rows. The constructor sorts the list by mbnr
 * and expands each entry into one or more MemoryFillLevelDataRow objects kept in a row list. The
 * table methods only read that list, and hand cell values, column names and the critical flag to
 * the row objects. The model is built once and fires no change events.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.MemoryFillLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for MemoryFillLevel
 * <p/>
 *
 */
public class MemoryFillLevelTableModel extends AbstractTableModel {

    final private List<MemoryFillLevelDataRow> memoryFillLevelDataRows = new ArrayList<>();

    /**
     * Generate TableModel for {@link List} with elements {@link MemoryFillLevel}
     *
     * @param memoryFillLevelsList list of {@link MemoryFillLevel}
     */
    public MemoryFillLevelTableModel(final List<MemoryFillLevel> memoryFillLevelsList) {
        // A null list leaves the model with zero rows.
        if (memoryFillLevelsList == null) {
            return;
        }
        // Sorts the caller's list in place, so the caller also sees it in ascending mbnr order.
        Collections.sort(memoryFillLevelsList, new Comparator<MemoryFillLevel>() {
            @Override
            public int compare(final MemoryFillLevel o1, final MemoryFillLevel o2) {
                return Long.compare(o1.mbnr, o2.mbnr);
            }
        });
        for (final MemoryFillLevel level : memoryFillLevelsList) {
            // Each level always gets an internal row first. A second internal row follows only
            // when the second ring buffer size is non-zero, and an external row only when the
            // external ring buffer size is non-zero.
            memoryFillLevelDataRows.add(MemoryFillLevelDataRow.createIntern(level, false));
            if (level.getSecondRingBufferSize() != 0) {
                memoryFillLevelDataRows.add(MemoryFillLevelDataRow.createIntern(level, true));
            }
            if (level.getExtRingBufferSize() != 0) {
                memoryFillLevelDataRows.add(MemoryFillLevelDataRow.createExtern(level, false));
            }
            if (level.getExtRingBufferSize() == 0 && level.getExtPercentageFill() == 100) {
                memoryFillLevelDataRows.add(MemoryFillLevelDataRow.createExtern(level, true));
            }
        }
    }

    @Override
    public int getRowCount() {
        return memoryFillLevelDataRows.size();
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        return memoryFillLevelDataRows.get(rowIndex).get(columnIndex);
    }

    @Override
    public String getColumnName(final int column) {
        return MemoryFillLevelDataRow.getColumnName(column);
    }

    public boolean isCricital(final int rowIndex) {
        return memoryFillLevelDataRows.get(rowIndex).isCritical();
    }
}
