package de.braveto.bpng.client.terminal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * Holds all the logging information for TerminalTasks.
 */
public class TaskLogModel
{
    public static final String PROP_LOG_APPENDED = "TaskLogModel.LogAppended";
    public static final String PROP_LOG_CLEARED = "TaskLogModel.logCleared";
    /**
     * The list is not synchronized, so appends and reads are expected on the same thread.
     */
    private final ArrayList<LogEntry> logs;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    public TaskLogModel()
    {
        this.logs = new ArrayList<>();
    }

    public void appendLog(LogEntry log)
    {
        this.logs.add(log);
        
        // The old value is null, so every append fires, even for equal entries.
        pcs.firePropertyChange(PROP_LOG_APPENDED, null, log);
    }
    
    public void clear()
    {
        this.logs.clear();
        
        pcs.firePropertyChange(PROP_LOG_CLEARED, null, null);
    }
    
    public int getNumLogs()
    {
        return this.logs.size();
    }
    
    /**
     * Provides log at a given position/index in the log array.
     * @param index position/index in the log array
     * @return null if the index is beyond the last log, log record otherwise.
     */
    public LogEntry getLog(int index)
    {
        // Only indexes past the end give null. A negative index throws.
        if(index >= logs.size())
            return null;
        else
            return logs.get(index);
    }
    
    public String getLogAsString()
    {
        final StringBuilder sb = new StringBuilder();
        
        for(LogEntry log : logs)
        {
            sb.append(log);
            
            // Every entry ends with exactly one line break, but only when its own message lacks
            // one. This relies on the entry's toString ending with msg.
            if(!log.msg.endsWith("\n"))
                sb.append("\n");
        }
        
        return sb.toString();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        this.pcs.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        this.pcs.removePropertyChangeListener(listener);
    }
}
