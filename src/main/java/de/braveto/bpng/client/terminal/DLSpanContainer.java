/*
 * Holds TerminalDLSpan entries and converts them to and from the newline-separated text kept in
 * the terminal database, where the text "n/a" stands for an empty list.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.util.DataSpan;

import java.util.ArrayList;

public class DLSpanContainer extends ArrayList<TerminalDLSpan>{
    
    // create empty container
    public DLSpanContainer() {
    }
    
    // parse string from terminal db
    public DLSpanContainer(final String fromDb) {
        // parse
        if ("n/a".equals(fromDb))
            return;
        // Each line becomes one span; String.split drops trailing empty strings, so the trailing
        // newline that toString writes adds no extra span.
        String[] chunks = fromDb.split("\n");
        for (String chunk : chunks) {
            add(new TerminalDLSpan(chunk));
        }
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        
        if (isEmpty())
            sb.append("n/a");
                    
        for (TerminalDLSpan span : this) {
            sb.append(span.toString()).append("\n");
        }
        return sb.toString();
    }
    
    public DataSpan[] convertToDataSpanArray() {
        DataSpan[] spanArray = (DataSpan[]) new DataSpan().toArray(size());
        
        for (int i = 0; i < size(); ++i) {
            // Type 0 marks a span given by start and end IDs, and type 1 marks one given by start
            // and end timestamps.
            if (get(i).isIDSpan) {
                spanArray[i].type = 0;
                spanArray[i].start = get(i).startID;
                spanArray[i].end   = get(i).endID;
            }
            else {
                spanArray[i].type = 1;
                spanArray[i].start = get(i).startTS;
                spanArray[i].end = get(i).endTS;                
            }
        }
        
        return spanArray;
    }
    
}
