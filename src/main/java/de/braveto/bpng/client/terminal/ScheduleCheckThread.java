/*
 * Runs a background loop that polls the Scheduler once a second. It fires
 * PROP_EXECUTION_TIME_REACHED for rows that are due and not yet started, and moves finished
 * time-scheduled rows on to their next execution range.
 */
package de.braveto.bpng.client.terminal;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;

class ScheduleCheckThread extends Thread {

    public static final String PROP_EXECUTION_TIME_REACHED = "ExecutionTimeReached";
    private final Scheduler schedule;
    private final PropertyChangeListener listener;
    private boolean run;

    public ScheduleCheckThread(Scheduler schedule, PropertyChangeListener listener) {
        this.schedule = schedule;
        this.listener = listener;
        run = false;
    }
    
    @Override
    public synchronized void start() {
        run = true;
        super.start();
    }
    
    /**
     * The loop ends at its next check, after the current pass and sleep finish.
     */
    public void quit() {
        run = false;
    }
    
    @Override
    public void run() {
        
        while (run) {
            Set<TerminalTableRow> rows = schedule.getRows();

            for (TerminalTableRow row : rows) {
                if (schedule.isTimeForExecution(row)
                        && !schedule.isExecutionStarted(row)) {
                    
                    // The listener runs on this thread with the row as the new value. The row is
                    // marked started only after the listener returns, and the continue keeps a
                    // just-started row out of the rescheduling check in the same pass.
                    listener.propertyChange(new PropertyChangeEvent(this, PROP_EXECUTION_TIME_REACHED, null, row));

                    schedule.executionStarted(row);
                    continue;
                }

                if (schedule.isExecutionStarted(row) &&
                        row.allTasksFinished() &&
                        schedule.isTimeScheduled(row)) {
                    schedule.setNextExecutionRange(row);
                }
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                // An interrupt during the sleep ends the loop.
                break;
            }
        }
    }
}
