package de.braveto.bpng.client.terminal;

import java.util.Calendar;
import java.util.Date;

/**
 * One execution window of a time schedule: the tasks of a group may run from start to end.
 */
public class ExecutionTimeRange
{
    private final Date start;
    private final Date end;

    /**
     * Neither date is checked. If start is after end, isNow is never true.
     */
    public ExecutionTimeRange(Date start, Date end)
    {
        this.start = start;
        this.end = end;
    }

    public Date getStart()
    {
        return start;
    }

    public Date getEnd()
    {
        return end;
    }

    /**
     * returns true if the current time lies within this range (both ends included)
     */
    public boolean isNow()
    {
        final Date now = new Date();
        return !now.before(start) && !now.after(end);
    }

    /**
     * returns true if the range starts on the current calendar day
     */
    public boolean startsToday()
    {
        final Calendar today = Calendar.getInstance();
        final Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        // Year and day-of-year are taken in the default time zone, so a range that started
        // yesterday and ends today gives false.
        return today.get(Calendar.YEAR) == startCal.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == startCal.get(Calendar.DAY_OF_YEAR);
    }
}
