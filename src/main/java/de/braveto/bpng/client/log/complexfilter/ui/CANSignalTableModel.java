/*
 * Holds the CAN signal entries shown in the table, kept sorted by signal name. Every column of a
 * row returns the whole entry, and the cell renderer picks the name, channel or ID from it by
 * column. Rows past the end yield an empty string. Each add or removal fires a table event so the
 * view refreshes.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.util.CanDBSignalEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

public class CANSignalTableModel extends AbstractTableModel {

  /**
   * Orders entries by String.compareTo on the signal name, so the order is case-sensitive and
   * uppercase names sort before lowercase.
   */
  class SignalCompare implements Comparator<CanDBSignalEntry> {

    @Override
    public int compare(CanDBSignalEntry o1, CanDBSignalEntry o2) {
      return o1.getCanDBSignal().getName().compareTo(o2.getCanDBSignal().getName());
    }
  }
  private final ArrayList<CanDBSignalEntry> canSignalEntriesList = new ArrayList<CanDBSignalEntry>();
  private final SignalCompare compare = new SignalCompare();

  @Override
  public int getRowCount() {
    return canSignalEntriesList.size();
  }

  @Override
  public int getColumnCount() {
    return 3;
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  @Override
  public String getColumnName(int index) {
    if (index == 0) {
      return NbBundle
              .getMessage(CANSignalTableModel.class, "ComplexFilterFilterPanel.CANSignalTable.columnSignal");
    } else if (index == 1) {
      return NbBundle
              .getMessage(CANSignalTableModel.class, "ComplexFilterFilterPanel.CANSignalTable.columnChannel");
    } else if (index == 2) {
      return NbBundle
              .getMessage(CANSignalTableModel.class, "ComplexFilterFilterPanel.CANSignalTable.columnID");
    } else {
      return "";
    }
  }

  @Override
  public Object getValueAt(int row, int column) {

    if (canSignalEntriesList.isEmpty()) {
      return "";
    }

    if (row < canSignalEntriesList.size()) {
      return canSignalEntriesList.get(row);
    } else {
      return "";
    }
  }

  public void addSignal(CanDBSignalEntry entry) {
    boolean included = false;
    if (!included) {
      canSignalEntriesList.add(entry);
      // Sorting after every add keeps rows ordered by name. An event for the whole table is fired
      // because the new row can land at any position.
      Collections.sort(canSignalEntriesList, compare);
      fireTableChanged(new TableModelEvent(this));
    }
  }

  /**
   * Removes only the first entry equal to the given one; if none matches, the list is unchanged
   * and no event is fired.
   */
  void removeSignal(CanDBSignalEntry entry) {

    for (CanDBSignalEntry e : canSignalEntriesList) {
      if (e.equals(entry)) {
        canSignalEntriesList.remove(e);
        fireTableDataChanged();
        // Leaving the loop right after the removal avoids the ConcurrentModificationException the
        // for-each iterator would throw on its next step.
        break;
      }
    }
  }

  /**
   * Returns the removed entries in the order of the given index list. Indices at or beyond the
   * current size are skipped.
   */
  ArrayList<CanDBSignalEntry> removeAndGetSignalEntries(List<Integer> selectedRowIndexList) {

    ArrayList<CanDBSignalEntry> selectedOnes = new ArrayList<CanDBSignalEntry>();

    Iterator<Integer> i = selectedRowIndexList.iterator();

    while (i.hasNext()) {
      Integer index = i.next();

      if (index < canSignalEntriesList.size()) {
        // intValue() selects List.remove(int), which removes by position, instead of
        // remove(Object), which would search for an equal Integer.
        selectedOnes.add(canSignalEntriesList.remove(index.intValue()));
      }
    }
    fireTableDataChanged();
    return selectedOnes;
  }

  boolean isEmpty() {
    return canSignalEntriesList.isEmpty();
  }
}
