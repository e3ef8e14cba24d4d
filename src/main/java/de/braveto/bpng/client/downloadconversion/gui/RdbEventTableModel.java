package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the RdbEvent table
 */
class RdbEventTableModel extends AbstractTableModel
{
  /**
   ** Das Feld für die Liste mit den Ereignissen
   */
  private final List<EventListEntry> eventList;

  /**
   ** Das Feld für die Formatierung des Zeitstempels
   */
  private final SimpleDateFormat timeStampFormat;

  /**
   * RdbEventTableModel standard constructor
   *
   * @param eventList
   */
  public RdbEventTableModel(List<EventListEntry> eventList)
  {
    this.eventList = eventList;
    // One shared formatter whose time zone is reset per call; reads must stay on one thread.
    this.timeStampFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
  }

  @Override
  public int getRowCount()
  {
    return this.eventList.size();
  }

  @Override
  public int getColumnCount()
  {
    // Must match the number of branches in getValueAt and getColumnName.
    return 7;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (columnIndex == 0) {
      return this.eventList.get(rowIndex).getUniqueId();
    }
    else if (columnIndex == 1) {
      return this.eventList.get(rowIndex).getType().toString();
    }
    else if (columnIndex == 2) {
      return this.eventList.get(rowIndex).getTimestamp();
    }
    else if (columnIndex == 3) {
      // Versuche die String-Representation zu einer TimeZone 
      // umzuwandeln, wenn nicht möglich, nimmt die StandardTimeZone des
      // Betriebssystems
      TimeZone zone = TimeZoneUtilities.convertFromPosixTZ(this.eventList.get(rowIndex).getTimeZone());
      if (zone == null) {
        zone = TimeZone.getDefault();
      }
      timeStampFormat.setTimeZone(zone);

      // The timestamp is in microseconds: /1000 gives milliseconds for Date and %1000000 the
      // microsecond part. Example: 1500000000123456 gives seconds and ".123456". Leading zeros are
      // padded to six digits, so 5 prints ".000005".
      return new StringBuilder(this.timeStampFormat.format(new Date(this.eventList.get(rowIndex).getTimestamp() / 1000))).append('.').append(String.format("%06d", this.eventList.get(rowIndex).getTimestamp() % 1000000)).toString();
    }
    else if (columnIndex == 4) {
      return this.eventList.get(rowIndex).getTimeZone();
    }
    else if (columnIndex == 5) {
      return this.eventList.get(rowIndex).getIndex();
    }
    else if (columnIndex == 6) {
      return this.eventList.get(rowIndex).getComment();
    }
    else {
      // Columns outside 0..6 return an empty string rather than throwing.
      return "";
    }
  }

  @Override
  public String getColumnName(int index)
  {
    if (index == 0) {
      return "DataBaseEtryId";
    }
    else if (index == 1) {
      return "Type";
    }
    else if (index == 2) {
      return "Timestamp UTC";
    }
    else if (index == 3) {
      return "Timestamp Lokal";
    }
    else if (index == 4) {
      return "Timezone";
    }
    else if (index == 5) {
      return "TypeIndex";
    }
    else if (index == 6) {
      return "Comment";
    }
    else {
      return "";
    }
  }
}
