/*
 * Shows reference-database trace block entries as a thirty-column, read-only Swing table with one
 * row per block. Most columns return a getter value unchanged. Columns 7 and 8 turn the stored
 * microsecond start and end times into local date and time strings, both using the block's single
 * POSIX time zone. getValueAt and getColumnName use the same column numbers, so adding, removing
 * or moving a column means changing both if-chains and the count.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.client.app.util.TimeFunctions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

class RdbTraceBlockTableModel extends AbstractTableModel
{    
    /**
     * Held by reference from the constructor; the row count is read from it on each call.
     */
    ArrayList<RdbTraceBlockEntry> blockList = null;
    /**
     * Reused by both local time columns of every row, so the time zone is set again before each
     * format call.
     */
    SimpleDateFormat timeStampFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    
    public RdbTraceBlockTableModel(ArrayList<RdbTraceBlockEntry> blockList){
        this.blockList = blockList;
    }
    
    @Override
    public int getRowCount(){
        return blockList.size();
    }
    
    @Override
    public int getColumnCount(){
        // Must match the highest column number in the two if-chains plus one, which is 30 for
        // columns 0 through 29.
        return 30;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex){
        
        // The if-chain checks columns in order, so each call walks up to thirty comparisons.
        if( columnIndex == 0 )
            return blockList.get(rowIndex).getDataBaseEntryId();
        else if( columnIndex == 1 )
            return blockList.get(rowIndex).getLoggerModuleName();
        else if( columnIndex == 2 )
            return blockList.get(rowIndex).getFilePath();
        else if( columnIndex == 3 )
            return blockList.get(rowIndex).getFileName();
        else if( columnIndex == 4 )
            return blockList.get(rowIndex).getFileSize();
        else if( columnIndex == 5 )
            return blockList.get(rowIndex).getStartTime();
        else if( columnIndex == 6 )
            return blockList.get(rowIndex).getEndTime();
        else if( columnIndex == 7 ){
            
            /* Convert the stored timestamp to milliseconds for Date. */
            long timestamp = blockList.get(rowIndex).getStartTime()/1000;
            
            /* First I am converting the posix time zone into Java TimeZone class. Since in the database only the posix time zone format is stored. */
            java.util.TimeZone timeZone = TimeFunctions.convertFromPosixTZ(blockList.get(rowIndex).getTimezone());
            /* If I was not able to covert posix time zone or the conversion failed I take the TimeZone of the systemzand apply it to the string.*/
            if(timeZone == null) timeZone = java.util.TimeZone.getDefault();
            
            // The zone comes from the block's stored POSIX string. When the conversion returns
            // null, the JVM default zone is used instead.
            timeStampFormat.setTimeZone(timeZone);
            // The Date is built from the start time divided by 1000, which turns microseconds into
            // milliseconds. The format shows whole seconds only.
            String time = timeStampFormat.format(new java.util.Date(timestamp));
            
            /* Append the sub-second part. */
            time += "."+ String.format("%06d", blockList.get(rowIndex).getStartTime()%1000000);
            
            // Example: a start time ending in 000042 microseconds gives "dd.MM.yyyy
            // HH:mm:ss.000042", because %06d pads the remainder to six digits.
            return time;
        }
        else if( columnIndex == 8 ){
           
            // Same conversion as column 7, applied to the end time.
            long timestamp = blockList.get(rowIndex).getEndTime()/1000;
            
            /* First I am converting the posix time zone into Java TimeZone class. Since in the database only the posix time zone format is stored. */
            java.util.TimeZone timeZone = TimeFunctions.convertFromPosixTZ(blockList.get(rowIndex).getTimezone());
            /* If I was not able to covert posix time zone or the conversion failed I take the TimeZone of the systemzand apply it to the string.*/
            if(timeZone == null) timeZone = java.util.TimeZone.getDefault();
            
            // The start and end columns share the block's one time zone, so both show the same
            // offset unless a daylight saving boundary lies between them.
            timeStampFormat.setTimeZone(timeZone);
            // The end time is divided by 1000 for Date, just like the start time, so both columns
            // are formatted on the same scale.
            String time = timeStampFormat.format(new java.util.Date(timestamp));
             
            /* Append the sub-second part. */
            time += "."+ String.format("%06d", blockList.get(rowIndex).getEndTime()%1000000);
            
            // The sub-second part comes from the end time modulo one million, the same way as for
            // the start column.
            return time;
        }
        else if( columnIndex == 9 )
            return blockList.get(rowIndex).getBlockNr();
        else if( columnIndex == 10 )
            return blockList.get(rowIndex).getTimezone();
        else if( columnIndex == 11 )
            return blockList.get(rowIndex).getCANDataString();
        else if( columnIndex == 12 )
            return blockList.get(rowIndex).getMOST25DataString();
        else if( columnIndex == 13 )
            return blockList.get(rowIndex).getSerialDataString();
        else if( columnIndex ==  14)
            return blockList.get(rowIndex).getEthernetDataString();
        else if( columnIndex == 15 )
            return blockList.get(rowIndex).getFlexRayDataString();
        else if( columnIndex == 16 )
            return blockList.get(rowIndex).getLINDataString();
        else if( columnIndex == 17 )
            return blockList.get(rowIndex).getMOST150DataString();
        else if( columnIndex == 18 )
            return blockList.get(rowIndex).getCameraDataString();
        else if( columnIndex == 19 )
            return blockList.get(rowIndex).getAnalogDataString();
        else if( columnIndex == 20 )
            return blockList.get(rowIndex).getGpioDataString();
        else if( columnIndex == 21 )
            return blockList.get(rowIndex).getCfgBackup();
        else if( columnIndex == 22 )
            return blockList.get(rowIndex).getAudioDataString();
        else if( columnIndex == 23 )
            return blockList.get(rowIndex).getGpsDataString();
        else if( columnIndex == 24 )
            return blockList.get(rowIndex).getCcpXcpDataString();
        else if( columnIndex == 25 )
            return blockList.get(rowIndex).getDiagDataString();
        else if( columnIndex == 26 )
            return blockList.get(rowIndex).getEclDataString();
        else if( columnIndex == 27 )
            return blockList.get(rowIndex).getComplexFilterDataString();
        else if( columnIndex == 28 )
            return blockList.get(rowIndex).getCLASSDataString(); 
        else if( columnIndex == 29 )
            return blockList.get(rowIndex).getComment();
        
        // Any column index that matches no branch gets an empty string.
        return "";
    }
    
    /**
     * Columns 5 and 6 show the raw stored times labeled UTC, and columns 7 and 8 show the same
     * values in local time.
     */
    @Override
    public String getColumnName(int columnIndex){
        
        if( columnIndex == 0 )
            return "DataBaseEntryId";
        else if( columnIndex == 1 )
            return "LoggerModuleName";
        else if( columnIndex == 2 )
            return "FilePath";
        else if( columnIndex == 3 )
            return "FileName";
        else if( columnIndex == 4 )
            return "DataFileSize";
        else if( columnIndex == 5 )
            return "DataStartTimeUTC";
        else if( columnIndex == 6 )
            return "DataEndTimeUTC";
        else if( columnIndex == 7 )
            return "Startzeit local";
        else if( columnIndex == 8 )
            return "Endzeit local";
        else if( columnIndex == 9 )
            return "BlockNumber";
        else if( columnIndex == 10 )
            return "TimeZone";
        else if( columnIndex == 11 )
            return "CAN_CANextData";
        else if( columnIndex == 12 )
            return "MOST25Data";
        else if( columnIndex == 13 )
            return "SerialData";
        else if( columnIndex == 14 )
            return "EthernetData";
        else if( columnIndex == 15 )
            return "FlexRayData";
        else if( columnIndex == 16 )
            return "LINData";
        else if( columnIndex == 17 )
            return "MOST150Data";
        else if( columnIndex == 18 )
            return "CameraData";
        else if( columnIndex == 19 )
            return "AnalogData";
        else if( columnIndex == 20 )
            return "GpioData";
        else if( columnIndex == 21 )
            return "CfgBackup";
        else if( columnIndex == 22 )
            return "AudioData";
        else if( columnIndex == 23 )
            return "GPSData";
        else if( columnIndex == 24 )
            return "CCPXCPData";
        else if( columnIndex == 25 )
            return "DiagData";
        else if( columnIndex == 26 )
            return "ECLData";
        else if( columnIndex == 27 )
            return "ComplexFilterData";
        else if( columnIndex == 28 )
            return "CLASSData";
        else if( columnIndex == 29 )
            return "Comment";
        
        // Any column index past 29 gets an empty header.
        return "";
    }
}
