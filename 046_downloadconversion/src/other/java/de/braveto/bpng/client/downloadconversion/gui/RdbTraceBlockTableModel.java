/*
 * Exposes a list of trace block entries as a Swing table with a fixed set of 31 columns, one row
 * per list entry. Values are read from the entry on demand. getValueAt and getColumnName use the
 * same column indices, so a value and its header stay paired. Columns 7 and 8 turn the start and
 * end microsecond times into local date strings with a six-digit fraction. Both use a single
 * shared formatter whose time zone is reset from the entry's own zone on every call.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.table.AbstractTableModel;

/**
 ** Provides a table model for the trace block list
 */
class RdbTraceBlockTableModel extends AbstractTableModel
{
  /**
   ** Feld mit der mitgelieferten Liste
   */
  private final List<RdbTraceBlockEntry> blockList;

  /**
   ** Das Feld für die Formatierung des Zeitstempels
   */
  private final SimpleDateFormat timeStampFormat;

  /**
   ** Standard-Konstruktor
   *
   * @param blockList
   */
  public RdbTraceBlockTableModel(List<RdbTraceBlockEntry> blockList)
  {
    // The list is kept as given, so the table shows its current contents, but nothing here fires a
    // change event when it changes.
    this.blockList = blockList;
    // The pattern stops at whole seconds, and the microsecond fraction is appended separately.
    // Because this one instance is shared and reconfigured per call, it must only be used from one
    // thread.
    this.timeStampFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
  }

  @Override
  public int getRowCount()
  {
    // An empty list gives a table with no rows.
    return this.blockList.size();
  }

  @Override
  public int getColumnCount()
  {
    // This count must match indices 0 to 30 in getValueAt and getColumnName, so adding a column
    // means changing all three.
    return 31;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // Each branch indexes the list with rowIndex, so a row outside the list throws from List.get.
    if (columnIndex == 0) {
      return this.blockList.get(rowIndex).getDataBaseEntryId();
    }
    else if (columnIndex == 1) {
      return this.blockList.get(rowIndex).getLoggerModuleName();
    }
    else if (columnIndex == 2) {
      return this.blockList.get(rowIndex).getFilePath();
    }
    else if (columnIndex == 3) {
      return this.blockList.get(rowIndex).getFileName();
    }
    else if (columnIndex == 4) {
      return this.blockList.get(rowIndex).getFileSize();
    }
    else if (columnIndex == 5) {
      return this.blockList.get(rowIndex).getStartTime();
    }
    else if (columnIndex == 6) {
      return this.blockList.get(rowIndex).getEndTime();
    }
    else if (columnIndex == 7) {
      // Versuche die String-Representation zu einer TimeZone 
      // umzuwandeln, wenn nicht möglich, nimmt die StandardTimeZone des
      // Betriebssystems
      TimeZone zone = TimeZoneUtilities.convertFromPosixTZ(this.blockList.get(rowIndex).getTimezone());
      // If the entry's zone string cannot be converted, the JVM default zone is used instead.
      if (zone == null) {
        zone = TimeZone.getDefault();
      }
      // The zone is set right before formatting, because the previous call may have left another
      // row's zone on the shared formatter.
      this.timeStampFormat.setTimeZone(zone);

      // Start time is in microseconds: /1000 for the Date, %1000000 appended zero-padded to six
      // digits as the fraction, so 7 microseconds shows as ".000007".
      return new StringBuilder(this.timeStampFormat.format(new Date(this.blockList.get(rowIndex).getStartTime() / 1000))).append('.').append(String.format("%06d", this.blockList.get(rowIndex).getStartTime() % 1000000)).toString();
    }
    else if (columnIndex == 8) {
      // Versuche die String-Representation zu einer TimeZone 
      // umzuwandeln, wenn nicht möglich, nimmt die StandardTimeZone des
      // Betriebssystems
      TimeZone zone = TimeZoneUtilities.convertFromPosixTZ(this.blockList.get(rowIndex).getTimezone());
      if (zone == null) {
        zone = TimeZone.getDefault();
      }
      this.timeStampFormat.setTimeZone(zone);

      // Worked example: an end time of 1500000000123456 becomes Date(1500000000123) formatted to
      // whole seconds, followed by ".123456". The milliseconds inside the Date are not printed by
      // the pattern, so no digits appear twice.
      return new StringBuilder(this.timeStampFormat.format(new Date(this.blockList.get(rowIndex).getEndTime() / 1000))).append('.').append(String.format("%06d", this.blockList.get(rowIndex).getEndTime() % 1000000)).toString();
    }
    else if (columnIndex == 9) {
      return this.blockList.get(rowIndex).getBlockNr();
    }
    else if (columnIndex == 10) {
      return this.blockList.get(rowIndex).getTimezone();
    }
    else if (columnIndex == 11) {
      return this.blockList.get(rowIndex).getCANDataString();
    }
    else if (columnIndex == 12) {
      return this.blockList.get(rowIndex).getMOST25DataString();
    }
    else if (columnIndex == 13) {
      return this.blockList.get(rowIndex).getSerialDataString();
    }
    else if (columnIndex == 14) {
      return this.blockList.get(rowIndex).getEthernetDataString();
    }
    else if (columnIndex == 15) {
      return this.blockList.get(rowIndex).getFlexRayDataString();
    }
    else if (columnIndex == 16) {
      return this.blockList.get(rowIndex).getLINDataString();
    }
    else if (columnIndex == 17) {
      return this.blockList.get(rowIndex).getMOST150DataString();
    }
    else if (columnIndex == 18) {
      return this.blockList.get(rowIndex).getCameraDataString();
    }
    else if (columnIndex == 19) {
      return this.blockList.get(rowIndex).getAnalogDataString();
    }
    else if (columnIndex == 20) {
      return this.blockList.get(rowIndex).getGpioDataString();
    }
    else if (columnIndex == 21) {
      return this.blockList.get(rowIndex).getCfgBackup();
    }
    else if (columnIndex == 22) {
      return this.blockList.get(rowIndex).getAudioDataString();
    }
    else if (columnIndex == 23) {
      return this.blockList.get(rowIndex).getGpsDataString();
    }
    else if (columnIndex == 24) {
      return this.blockList.get(rowIndex).getCcpXcpDataString();
    }
    else if (columnIndex == 25) {
      return this.blockList.get(rowIndex).getDiagDataString();
    }
    else if (columnIndex == 26) {
      return this.blockList.get(rowIndex).getEclDataString();
    }
    else if (columnIndex == 27) {
      return this.blockList.get(rowIndex).getComplexFilterDataString();
    }
    else if (columnIndex == 28) {
      return this.blockList.get(rowIndex).getCLASSDataString();
    }
    else if (columnIndex == 29) {
      return this.blockList.get(rowIndex).getTTYDataString();
    }
    else if (columnIndex == 30) {
      return this.blockList.get(rowIndex).getComment();
    }
    else {
      // Indices outside 0 to 30 yield an empty string rather than an exception.
      return "";
    }
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    // Headers follow the same index order as getValueAt. Columns 5 and 6 label the raw times as
    // UTC, and 7 and 8 the converted local times.
    if (columnIndex == 0) {
      return "DataBaseEntryId";
    }
    else if (columnIndex == 1) {
      return "LoggerModuleName";
    }
    else if (columnIndex == 2) {
      return "FilePath";
    }
    else if (columnIndex == 3) {
      return "FileName";
    }
    else if (columnIndex == 4) {
      return "DataFileSize";
    }
    else if (columnIndex == 5) {
      return "DataStartTimeUTC";
    }
    else if (columnIndex == 6) {
      return "DataEndTimeUTC";
    }
    else if (columnIndex == 7) {
      return "Startzeit local";
    }
    else if (columnIndex == 8) {
      return "Endzeit local";
    }
    else if (columnIndex == 9) {
      return "BlockNumber";
    }
    else if (columnIndex == 10) {
      return "TimeZone";
    }
    else if (columnIndex == 11) {
      return "CAN_CANextData";
    }
    else if (columnIndex == 12) {
      return "MOST25Data";
    }
    else if (columnIndex == 13) {
      return "SerialData";
    }
    else if (columnIndex == 14) {
      return "EthernetData";
    }
    else if (columnIndex == 15) {
      return "FlexRayData";
    }
    else if (columnIndex == 16) {
      return "LINData";
    }
    else if (columnIndex == 17) {
      return "MOST150Data";
    }
    else if (columnIndex == 18) {
      return "CameraData";
    }
    else if (columnIndex == 19) {
      return "AnalogData";
    }
    else if (columnIndex == 20) {
      return "GpioData";
    }
    else if (columnIndex == 21) {
      return "CfgBackup";
    }
    else if (columnIndex == 22) {
      return "AudioData";
    }
    else if (columnIndex == 23) {
      return "GPSData";
    }
    else if (columnIndex == 24) {
      return "CCPXCPData";
    }
    else if (columnIndex == 25) {
      return "DiagData";
    }
    else if (columnIndex == 26) {
      return "ECLData";
    }
    else if (columnIndex == 27) {
      return "ComplexFilterData";
    }
    else if (columnIndex == 28) {
      return "CLASSData";
    }
    else if (columnIndex == 29) {
      return "TTYData";
    }
    else if (columnIndex == 30) {
      return "Comment";
    }
    else {
      // Unknown indices get an empty header, matching the empty value returned by getValueAt.
      return "";
    }
  }
}
