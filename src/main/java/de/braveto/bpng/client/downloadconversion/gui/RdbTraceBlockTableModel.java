/*
 * Presents a list of reference-database trace block entries as a Swing table with 32 fixed
 * columns, one row per entry. Row count and cell values are read from the given list on every
 * call, so rows follow that list as it stands. getValueAt and getColumnName share the column
 * indexes 0 to 31. Columns 7 and 8 turn the microsecond start and end times into local date
 * strings through one shared formatter, whose time zone is reset before each use.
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
 * Column indexes must stay in step across getValueAt, getColumnName and getColumnCount. A new
 * column needs a case in both switches and a higher count.
 */
class RdbTraceBlockTableModel extends AbstractTableModel {
    /**
     * Backing rows, held by reference; table row i is element i of this list.
     */
    private final List<RdbTraceBlockEntry> blockList;
    /**
     * Shared by columns 7 and 8, so its time zone changes from cell to cell. The pattern stops at
     * whole seconds, and the sub-second fraction is appended by hand.
     */
    private final SimpleDateFormat timeStampFormat;

    public RdbTraceBlockTableModel(List<RdbTraceBlockEntry> blockList) {
        this.blockList = blockList;
        this.timeStampFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    }

    @Override
    public int getRowCount() {
        return this.blockList.size();
    }

    @Override
    public int getColumnCount() {
        // Matches the 32 cases, 0 to 31, in getValueAt and getColumnName.
        return 32;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        // Columns 5 and 6 return the stored UTC times unchanged, while 7 and 8 format the same
        // values in the entry's own time zone.
        switch (columnIndex) {
            case 0:
                return this.blockList.get(rowIndex).getDataBaseEntryId();
            case 1:
                return this.blockList.get(rowIndex).getLoggerModuleName();
            case 2:
                return this.blockList.get(rowIndex).getFilePath();
            case 3:
                return this.blockList.get(rowIndex).getFileName();
            case 4:
                return this.blockList.get(rowIndex).getFileSize();
            case 5:
                return this.blockList.get(rowIndex).getStartTime();
            case 6:
                return this.blockList.get(rowIndex).getEndTime();
            case 7: {
                // The entry's POSIX time zone string, also shown raw in column 10, picks the zone.
                // When it converts to null, the JVM default zone is used instead.
                TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(this.blockList.get(rowIndex).getTimezone());
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
                // This must come before format, because otherwise the formatter would still carry
                // the zone of whichever cell was rendered last.
                this.timeStampFormat.setTimeZone(timeZone);
                // timestamps are in microseconds; the fraction is shown as six digits
                return new StringBuilder(this.timeStampFormat.format(new Date(
                        this.blockList.get(rowIndex).getStartTime() / 1000L)))
                                .append('.')
                                .append(String.format("%06d", this.blockList.get(rowIndex).getStartTime() % 1000000L))
                                .toString();
            }
            // Works like column 7, but for the end time. For example, an end time of 1500000123456
            // microseconds becomes Date(1500000123), which is formatted to the second; then
            // ".123456", from 1500000123456 % 1000000, is appended.
            case 8: {
                TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(this.blockList.get(rowIndex).getTimezone());
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
                this.timeStampFormat.setTimeZone(timeZone);
                return new StringBuilder(this.timeStampFormat.format(new Date(
                        this.blockList.get(rowIndex).getEndTime() / 1000L)))
                                .append('.')
                                .append(String.format("%06d", this.blockList.get(rowIndex).getEndTime() % 1000000L))
                                .toString();
            }
            case 9:
                return this.blockList.get(rowIndex).getBlockNr();
            case 10:
                return this.blockList.get(rowIndex).getTimezone();
            case 11:
                return this.blockList.get(rowIndex).getCANDataString();
            case 12:
                return this.blockList.get(rowIndex).getMOST25DataString();
            case 13:
                return this.blockList.get(rowIndex).getSerialDataString();
            case 14:
                return this.blockList.get(rowIndex).getEthernetDataString();
            case 15:
                return this.blockList.get(rowIndex).getFlexRayDataString();
            case 16:
                return this.blockList.get(rowIndex).getLINDataString();
            case 17:
                return this.blockList.get(rowIndex).getMOST150DataString();
            case 18:
                return this.blockList.get(rowIndex).getCameraDataString();
            case 19:
                return this.blockList.get(rowIndex).getAnalogDataString();
            case 20:
                return this.blockList.get(rowIndex).getGpioDataString();
            case 21:
                // Column 21 reads getCfgBackup rather than a data-string getter like the columns
                // around it.
                return this.blockList.get(rowIndex).getCfgBackup();
            case 22:
                return this.blockList.get(rowIndex).getAudioDataString();
            case 23:
                return this.blockList.get(rowIndex).getGpsDataString();
            case 24:
                return this.blockList.get(rowIndex).getCcpXcpDataString();
            case 25:
                return this.blockList.get(rowIndex).getDiagDataString();
            case 26:
                return this.blockList.get(rowIndex).getEclDataString();
            case 27:
                return this.blockList.get(rowIndex).getComplexFilterDataString();
            case 28:
                return this.blockList.get(rowIndex).getCLASSDataString();
            case 29:
                return this.blockList.get(rowIndex).getTTYDataString();
            case 30:
                return this.blockList.get(rowIndex).getMiiDataString();
            case 31:
                return this.blockList.get(rowIndex).getComment();
        }
        // A column index outside 0 to 31 yields an empty string, and the row list is not touched.
        return "";
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return "DataBaseEntryId";
            case 1:
                return "LoggerModuleName";
            case 2:
                return "FilePath";
            case 3:
                return "FileName";
            case 4:
                return "DataFileSize";
            case 5:
                return "DataStartTimeUTC";
            case 6:
                return "DataEndTimeUTC";
            case 7:
                return "Startzeit local";
            case 8:
                return "Endzeit local";
            case 9:
                return "BlockNumber";
            case 10:
                return "TimeZone";
            case 11:
                return "CAN_CANextData";
            case 12:
                return "MOST25Data";
            case 13:
                return "SerialData";
            case 14:
                return "EthernetData";
            case 15:
                return "FlexRayData";
            case 16:
                return "LINData";
            case 17:
                return "MOST150Data";
            case 18:
                return "CameraData";
            case 19:
                return "AnalogData";
            case 20:
                return "GpioData";
            case 21:
                return "CfgBackup";
            case 22:
                return "AudioData";
            case 23:
                return "GPSData";
            case 24:
                return "CCPXCPData";
            case 25:
                return "DiagData";
            case 26:
                return "ECLData";
            case 27:
                return "ComplexFilterData";
            case 28:
                return "CLASSData";
            case 29:
                return "TTYData";
            case 30:
                return "MIIData";
            case 31:
                return "Comment";
        }
        // An unknown index gets an empty header.
        return "";
    }
}
