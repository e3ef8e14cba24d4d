/*
 * A Swing table model over fault statistics entries that shows either only the currently active
 * faults or all of them. setCurrentErrors wraps each statistic entry, together with its device, in
 * one entry object. That object is appended to the list of all entries and, when the fault is
 * active, also to the active list, so both lists share the same objects. displayOnlyActive chooses
 * which list backs the row count, the cell values and getEntryAt. The column count is fixed at
 * construction, but what column 2 shows is checked against expert mode on every call.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

public class ErrorStatisticsTableModel extends AbstractTableModel
{

    private boolean displayOnlyActive = true;
    private final List<ErrorStatisticsTableModelEntry> activeEntries = new ArrayList<>();
    private final List<ErrorStatisticsTableModelEntry> allEntries = new ArrayList<>();
    /**
     * Fixed for the model's lifetime, so turning expert mode on or off later changes what column 2
     * shows but not how many columns there are.
     */
    private final int columnCount;

    public ErrorStatisticsTableModel(boolean withoutIP)
    {
        int cCount;
        // Traced values: withoutIP false with expert mode gives 4 columns (name, active, type, IP
        // name). withoutIP false without expert mode gives 3 columns, and column 2 shows the
        // display name. withoutIP true with expert mode gives 3 columns, ending with type.
        // withoutIP true without expert mode gives 2 columns.
        if (withoutIP)
        {
            cCount = 3;
        }
        else
        {
            cCount = 4;
        }
        if (!HiddenFeatures.getDefault().isExpertMode())
        {
            --cCount;
        }
        columnCount = cCount;
    }

    public boolean hasActiveEntries()
    {
        return !activeEntries.isEmpty();
    }

    @Override
    public int getRowCount()
    {
        if (displayOnlyActive)
        {
            return activeEntries.size();
        }
        return allEntries.size();
    }

    @Override
    public int getColumnCount()
    {
        return columnCount;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        final List<ErrorStatisticsTableModelEntry> ref = displayOnlyActive ? activeEntries : allEntries;
        // Rows past the end of the current list yield null instead of throwing.
        if (rowIndex >= ref.size())
        {
            return null;
        }

        if (columnIndex == 0)
        {
            return ref.get(rowIndex).getStatisticsEntry().getFaultCodeName();
        }

        if (columnIndex == 1)
        {
            // Active state is returned as localized text, not as a Boolean.
            return ref.get(rowIndex).getStatisticsEntry().isFaultActive() ? NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.true.text") : NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.false.text");
        }
        if (columnIndex == 2)
        {
            // This must match the branch in getColumnName so that each header agrees with its
            // cells.
            if (HiddenFeatures.getDefault().isExpertMode())
            {
                return ref.get(rowIndex).getStatisticsEntry().getFaultType();
            }
            return ref.get(rowIndex).getDisplayName();
        }

        if (columnIndex == 3)
        {
            return ref.get(rowIndex).getDisplayName();
        }

        // Column indexes above 3 give an empty string.
        return "";
    }

    /**
     * Entries accumulate across calls because neither list is cleared here, and no table event is
     * fired by this method.
     */
    void setCurrentErrors(List<FaultInstanceDB.FaultStatisticEntry> entries, OnlineLoggerInfo device)
    {
        for (FaultInstanceDB.FaultStatisticEntry e : entries)
        {
            final ErrorStatisticsTableModelEntry entry = new ErrorStatisticsTableModelEntry(device, e);
            allEntries.add(entry);
            // The same entry object is added to both lists, so an entry obtained from either view
            // is the same instance.
            if (e.isFaultActive())
            {
                activeEntries.add(entry);
            }
        }
    }

    @Override
    public String getColumnName(int column)
    {
        if (column == 0)
        {
            return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.errorName.columnName");
        }
        if (column == 1)
        {
            return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorModel.active.columnName");
        }
        if (column == 2)
        {
            if (HiddenFeatures.getDefault().isExpertMode())
            {
                return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.type.columnName");
            }
            return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.ipName.columnName");
        }

        if (column == 3)
        {
            return NbBundle.getMessage(ErrorStatisticsTableModel.class, "ErrorStatisticsTableModel.ipName.columnName");
        }

        return "";
    }

    /**
     * The index is read against whichever list is currently shown; negative or too-large indexes
     * return null.
     */
    public ErrorStatisticsTableModelEntry getEntryAt(int errorIndex)
    {
        final List<ErrorStatisticsTableModelEntry> ref = displayOnlyActive ? activeEntries : allEntries;
        if (errorIndex >= 0 && errorIndex < ref.size())
        {
            return ref.get(errorIndex);
        }
        return null;
    }

    public void setDisplayOnlyActive(boolean flag)
    {
        // An event is fired only on a real change, so setting the same value again does not make
        // the table reload.
        final boolean fire = flag != displayOnlyActive;
        displayOnlyActive = flag;
        if (fire)
        {
            fireTableDataChanged();
        }
    }

}
