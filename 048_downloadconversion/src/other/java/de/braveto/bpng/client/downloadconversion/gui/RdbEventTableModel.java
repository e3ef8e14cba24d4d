/*
 * Shows a list of reference-database event entries as a seven-column, read-only Swing table with
 * one row per entry. getValueAt and getColumnName use the same column numbers, so the two
 * if-chains must be changed together. Column 3 turns the stored microsecond timestamp into a local
 * date and time string. It uses the entry's POSIX time zone and falls back to the JVM default
 * zone.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.client.app.util.TimeFunctions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

class RdbEventTableModel  extends AbstractTableModel
{
    ArrayList<EventListEntry> eventList = null;
    /**
     * Shared by every row; its time zone is changed on each call for column 3.
     */
    SimpleDateFormat timeStampFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    
    public RdbEventTableModel(ArrayList<EventListEntry> eventList){
        this.eventList = eventList;
    }
    
    @Override
    public int getRowCount(){
        return eventList.size();
    }
    
    @Override
    public int getColumnCount(){
        // Must match the number of branches in getValueAt and getColumnName.
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex){
        
        // Any column index that matches no branch gets an empty string.
        if( columnIndex == 0 )
            return eventList.get(rowIndex).getUniqueId();
        else if( columnIndex == 1 )
            return eventList.get(rowIndex).getType().toString();
        else if( columnIndex == 2 )
            return eventList.get(rowIndex).getTimestamp();
        else if( columnIndex == 3 ){
            
            /* Convert the stored timestamp to milliseconds for Date. */
            long timestamp = eventList.get(rowIndex).getTimestamp()/1000;
            
            /* Convert the posix timezone */
            java.util.TimeZone timeZone = TimeFunctions.convertFromPosixTZ(eventList.get(rowIndex).getTimeZone());
            /* If no valid posix timezone convert failed take local machine time.*/
            if(timeZone == null) timeZone = java.util.TimeZone.getDefault();
            
            // The zone must be set on every call, because the previous row may have left a
            // different zone on the shared format.
            timeStampFormat.setTimeZone(timeZone);
            // Because the timestamp is in microseconds, dividing by 1000 gives the milliseconds
            // Date needs, and the format drops the fraction. Example: a value ending in 123456
            // microseconds gets ".123456" appended, zero-padded to six digits.
            String time = timeStampFormat.format(new java.util.Date(timestamp));
            /* Append the sub-second part. */
            time += "."+ String.format("%06d", eventList.get(rowIndex).getTimestamp()%1000000);
            
            return time;
        }
        else if( columnIndex == 4 )
            return eventList.get(rowIndex).getTimeZone();
        else if( columnIndex == 5 )
            return eventList.get(rowIndex).getIndex();
        else if( columnIndex == 6 )
            return eventList.get(rowIndex).getComment();
        
        return "";
    }
    
    /**
     * Column 2 holds the raw stored value that this header labels as UTC, and column 3 holds its
     * local form.
     */
    @Override
    public String getColumnName(int index){
        
        if( index == 0 )
            return "DataBaseEtryId";
        else if( index == 1 )
            return "Type";
        else if( index == 2 )
            return "Timestamp UTC";
        else if( index == 3 )
            return "Timestamp Lokal";
        else if( index == 4 )
            return "Timezone";
        else if( index == 5 )
            return "TypeIndex";
        else if( index == 6 )
            return "Comment";
        
        return "";
    }
}
