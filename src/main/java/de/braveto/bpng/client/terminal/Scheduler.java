package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * Holds all necessary time scheduling information of the table rows.
 * Controls whether an execution is necessary due to the given time schedule.
 * - Automatic update of time ranges
 * - Check if current time is within any range
 * - If repetition = None: do nothing, just execute once in given time range
 * - Mark when execution was started in case the execution takes longer than range
 */
public class Scheduler
{
    /**
     * All three maps are keyed per row and are changed together under mutex, so they stay
     * consistent.
     */
    private final Map<TerminalTableRow, ScheduleEntry> scheduleMap = new HashMap<>();
    private final Map<LoggerUnit, TerminalTableRow> rowMap = new HashMap<>();
    /** allows checking execution runs only once even if range is over two or more days */
    private final Map<TerminalTableRow, Boolean> startedMap = new HashMap<>();
    /**
     * SimpleDateFormat is not thread-safe. This shared instance is used inside mutex in addRow and
     * checkProcessOnceSettings, and the latter is reached only from addRow.
     */
    private static final SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    private final Object mutex = new Object();

    public Scheduler()
    {
    }
    
    public void addRow(TerminalTableRow row, TimeScheduleProperties prop)
    {
        synchronized(mutex)
        {
            final ScheduleEntry scheduleEntry = new ScheduleEntry(prop);
            // This must run before the entry is stored, because it may already move the range
            // forward to the next interval.
            checkProcessOnceSettings(scheduleEntry, row, prop);
            scheduleMap.put(row, scheduleEntry);
            rowMap.put(row.getWorkUnit().getLoggerUnit(), row);
            startedMap.put(row, false);
            
            if(!isTimeForExecution(row))
            {
                // logging the time scheduling information
                final StringBuilder str = new StringBuilder();
                str.append(dateFormat.format(new Date()));
                str.append(" ").append(
                    NbBundle.getMessage(Scheduler.class, "Scheduler.TimeSchedulingActive.text"));
                // Only reached when the range is not null, since isTimeForExecution returns true
                // for a null range.
                str.append(" ").append(dateFormat.format(getNextExecutionRange(row).getStart()));
                row.getTdbEntry().appendLog(str.toString());
            }
        }
    }

    void removeRow(TerminalTableRow row)
    {
        synchronized(mutex)
        {
            scheduleMap.remove(row);
            rowMap.remove(row.getWorkUnit().getLoggerUnit());
            startedMap.remove(row);
        }
    }

    public ExecutionTimeRange getNextExecutionRange(TerminalTableRow row)
    {
        synchronized(mutex)
        {
            if(!scheduleMap.containsKey(row))
                return null;

            return scheduleMap.get(row).getExecutionRange();
        }
    }

    public boolean isTimeForExecution(TerminalTableRow row)
    {
        final ExecutionTimeRange nextExecutionRange = getNextExecutionRange(row);
        // A row with no range (inactive schedule or unknown row) may always execute.
        return nextExecutionRange == null || nextExecutionRange.isNow();
    }

    public boolean setNextExecutionRange(TerminalTableRow row)
    {
        synchronized(mutex)
        {
            if(!scheduleMap.containsKey(row))
                return false;

            final boolean newExecutionRangeCalculated = scheduleMap.get(row).calculateNextExecutionRange();

            // Clearing the started flag lets the new interval start a run again.
            if(newExecutionRangeCalculated)
                startedMap.put(row, false); // e.g. new test runs are allowed

            return newExecutionRangeCalculated;
        }
    }

    public boolean isTimeForExecution(LoggerUnit loggerUnit)
    {
        // These LoggerUnit lookups read rowMap without the mutex and may see a concurrent update.
        if(rowMap.containsKey(loggerUnit))
            return isTimeForExecution(rowMap.get(loggerUnit));

        return true;
    }

    public ExecutionTimeRange getNextExecutionRange(LoggerUnit loggerUnit)
    {
        if(rowMap.containsKey(loggerUnit))
            return getNextExecutionRange(rowMap.get(loggerUnit));

        return null;
    }

    Set<TerminalTableRow> getRows()
    {
        synchronized(mutex)
        {
            return new HashSet<>(scheduleMap.keySet());
        }
    }
    
    /**
     * Indicates that the first execution of a time schedule has already started.
     */
    void executionStarted(TerminalTableRow row)
    {
        synchronized(mutex)
        {
            if(scheduleMap.containsKey(row))
                startedMap.put(row, true);
        }
    }
    
    boolean isExecutionStarted(TerminalTableRow row)
    {
        // Reads outside the mutex. Unknown rows count as not started.
        if(startedMap.containsKey(row))
            return startedMap.get(row);
        
        return false;
    }

    boolean isTimeScheduled(TerminalTableRow row)
    {
        synchronized(mutex)
        {
            if(scheduleMap.containsKey(row))
                return scheduleMap.get(row).getTimeProperties().isTimeScheduleActive();

            return false;
        }
    }

    /**
     * Processes tasks that should have been executed in a given time range further in the future if they
     * had the state executed for this range.
     * @param scheduleEntry schedule entry holding the current execution range
     * @param row table row for tasks and log updates
     * @param prop time schedule properties
     */
    private void checkProcessOnceSettings(final ScheduleEntry scheduleEntry,
        final TerminalTableRow row, final TimeScheduleProperties prop)
    {
        // First, check if we load a logger processing that happened in this schedule interval.
        final ExecutionTimeRange executionRange = scheduleEntry.getExecutionRange();
        TdbEntry lastEntry = row.getLastExecutionEntry();
        boolean lastExecutionWasInSameRange = false;
        if(lastEntry != null && executionRange != null)
        {
            try
            {
                final String log = lastEntry.getLog();
                // Each timestamp is read from one character after its marker to the end of the
                // log. The parse stops after the date, so any text that follows is ignored.
                final int allocIndex = log.indexOf("~Alloc~");
                final int deallocIndex = log.indexOf("~Dealloc~");
                // If a marker is missing, indexOf gives -1 and the substring starts at an
                // unintended offset. Parse and index failures are caught below.
                final String allocStr = log.substring(allocIndex + "~Alloc~".length() + 1);
                final String deallocStr = log.substring(deallocIndex + "~Dealloc~".length() + 1);
                final long allocTS = dateFormat.parse(allocStr).getTime();
                final long deallocTS = dateFormat.parse(deallocStr).getTime();
                // This is an overlap test: the last run counts when it ended after the range start
                // and was allocated before the range end.
                lastExecutionWasInSameRange = deallocTS > executionRange.getStart().getTime() &&
                                           allocTS < executionRange.getEnd().getTime();               
            }
            catch(ParseException | StringIndexOutOfBoundsException ex)
            {
                Logger.getLogger(Scheduler.class.getSimpleName()).
                    log(Level.SEVERE, "Failed to parse (de)alloc time stamp of previous logger processing.");
            }
        }
        
        // executionRange may be null only when the schedule is inactive, and the first condition
        // then stops the evaluation early.
        if(prop.isTimeScheduleActive() &&
           prop.isProcessOnceInInterval() &&
           executionRange.isNow() &&
           lastExecutionWasInSameRange)
        {
            // tasks that already were executed in this interval
            // the whole table row is already executed if all executable tasks are already executed
            final List<TerminalTask> tasks = row.getTasks();
            boolean allTasksExecutedPreviously = true;
            for(TerminalTask task : tasks)
            {
                // Offline and empty slots do not decide whether the row was fully executed.
                if(task == null || task.isOfflineTask())
                    continue;
                
                final TerminalTask.State taskState = lastEntry.getTaskState(task.getType());
                if(taskState == null)
                    continue; // task was probably deactivated
                
                switch(taskState)
                {
                    case TTS_ABORTED:
                    case TTS_DONE_NOK:
                    case TTS_DEACTIVATED:
                    case TTS_PREVENTED:
                    case TTS_NOT_EXECUTED:
                        allTasksExecutedPreviously = false;
                        break;
                }
            }
            
            // Only when every task finished does the row skip ahead to the next interval.
            // Otherwise finished tasks are marked so that they are not repeated in this interval.
            if(allTasksExecutedPreviously)
                scheduleEntry.calculateNextExecutionRange();
            
            // Like the first loop, this one skips null tasks.
            for(TerminalTask task : tasks)
            {
                if(task == null)
                    continue;
                
                final TerminalTask.State taskState = lastEntry.getTaskState(task.getType());
                if(taskState == null)
                    continue; // task was probably deactivated
                
                switch(taskState)
                {
                    case TTS_DONE_OK:
                    case TTS_DONE_OK_WARNING:
                    case TTS_WAITING_TIME_SCHEDULE:
                    case TTS_ALREADY_EXECUTED:
                        if(allTasksExecutedPreviously)
                            // this state prevents the task from running in the current interval
                            task.setWaitingForTimeScheduleState();
                        else
                            task.setAlreadyExecutedState();
                        break;
                }
            }
        }
    }
}
