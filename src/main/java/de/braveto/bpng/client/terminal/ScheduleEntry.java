/*
 * Computes the time window in which a scheduled execution may run and keeps it as the current
 * range. The constructor derives the first range from the properties, and each call to
 * calculateNextExecutionRange shifts that range forward by one repetition period. Replacing the
 * properties through the setter leaves the stored range unchanged.
 */
package de.braveto.bpng.client.terminal;

import java.util.Calendar;
import java.util.Date;

/**
 * Calculates all execution ranges based on the given time schedule properties.
 */
public class ScheduleEntry
{
    private TimeScheduleProperties timeProperties;
    /**
     * Null when the schedule is inactive or the repetition is not NONE, DAILY or WEEKLY.
     */
    private ExecutionTimeRange executionRange;

    public ScheduleEntry(TimeScheduleProperties prop)
    {
        this.timeProperties = prop;
        // timeProperties must be assigned first, because calculateFirstExecutionRange reads it.
        this.executionRange = calculateFirstExecutionRange();
    }

    public TimeScheduleProperties getTimeProperties()
    {
        return timeProperties;
    }

    public void setTimeProperties(TimeScheduleProperties timeProperties)
    {
        this.timeProperties = timeProperties;
    }

    public ExecutionTimeRange getExecutionRange()
    {
        return executionRange;
    }

    /**
     * Returns false and leaves the range as it is when the schedule is inactive or does not
     * repeat. Otherwise it moves both ends by the same number of days and returns true.
     */
    public boolean calculateNextExecutionRange()
    {
        if(!timeProperties.isTimeScheduleActive())
            return false;
        
        RepetitionPeriod repetition = timeProperties.getRepetition();
        
        if(repetition.equals(RepetitionPeriod.NONE))
            return false;
        
        // Any repetition that is neither NONE nor DAILY advances by a full week.
        int numDaysToAdd = repetition.equals(RepetitionPeriod.DAILY) ? 1:7;
        
        Date start = executionRange.getStart();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        // Adding to DAY_OF_YEAR carries across month and year ends, so 31 Dec plus 1 gives 1 Jan.
        startCal.add(Calendar.DAY_OF_YEAR, numDaysToAdd);
        Date end = executionRange.getEnd();
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        endCal.add(Calendar.DAY_OF_YEAR, numDaysToAdd);
        
        executionRange = new ExecutionTimeRange(startCal.getTime(), endCal.getTime());
        
        return true;
    }
    
    private ExecutionTimeRange calculateFirstExecutionRange()
    {
        if(!timeProperties.isTimeScheduleActive())
            return null;
        
        final Date now = new Date();
        final Calendar startCal = Calendar.getInstance();
        final Calendar endCal = Calendar.getInstance();
        final int startHour = timeProperties.getStartHour();
        final int startMin = timeProperties.getStartMinute();
        final int endHour = timeProperties.getEndHour();
        final int endMin = timeProperties.getEndMinute();
        // Times are packed as HHMM to compare them. For example, 20:00 to 06:00 gives 600 < 2000,
        // so it is overnight. Equal start and end times are not overnight.
        final boolean overnight = endHour*100+endMin < startHour*100+startMin;
        
        switch(timeProperties.getRepetition())
        {
            case NONE:
                // Only the time of day is replaced here. The configured dates fix the days, and
                // milliseconds keep whatever the dates carried.
                startCal.setTime(timeProperties.getStartDate());
                endCal.setTime(timeProperties.getEndDate());
                startCal.set(Calendar.HOUR_OF_DAY, startHour);
                startCal.set(Calendar.MINUTE, startMin);
                startCal.set(Calendar.SECOND, 0);
                endCal.set(Calendar.HOUR_OF_DAY, endHour);
                endCal.set(Calendar.MINUTE, endMin);
                endCal.set(Calendar.SECOND, 0);
                break;
            case DAILY:
                startCal.setTime(now);
                startCal.set(Calendar.HOUR_OF_DAY, startHour);
                startCal.set(Calendar.MINUTE, startMin);
                startCal.set(Calendar.SECOND, 0);
                endCal.setTime(now);
                endCal.set(Calendar.HOUR_OF_DAY, endHour);
                endCal.set(Calendar.MINUTE, endMin);
                endCal.set(Calendar.SECOND, 0);
                
                if(overnight) // e.g. 20:00 to 06:00
                    endCal.add(Calendar.DAY_OF_YEAR, 1);
                
                final Date endDate = endCal.getTime();
                // Example: a daily window of 08:00 to 10:00 checked at 11:00 has ended, so both
                // ends move to tomorrow. At 09:00 it stays today. For 20:00 to 06:00 checked at
                // 03:00, the end is tomorrow 06:00, which has not passed, so the range is today
                // 20:00 to tomorrow 06:00.
                if(now.compareTo(endDate) > 0)
                {
                    // all time periods of today are gone, now, so move time range the next day
                    startCal.add(Calendar.DAY_OF_YEAR, 1);
                    endCal.add(Calendar.DAY_OF_YEAR, 1);
                }
                break;
            case WEEKLY:
                endCal.setTime(now);
                final int nowHour = endCal.get(Calendar.HOUR_OF_DAY);
                final int nowMin = endCal.get(Calendar.MINUTE);
                boolean startFound = false;
                final int startDay = timeProperties.getStartDay().getCalendarDAY_OF_WEEK();
                final int endDay = timeProperties.getEndDay().getCalendarDAY_OF_WEEK();
                
                // The comparison is strict, so an end time equal to the current minute still
                // counts as today.
                if(endCal.get(Calendar.DAY_OF_WEEK) == endDay &&
                   endHour*100+endMin < nowHour*100+nowMin)
                {
                    // end time today is already gone, now
                    endCal.add(Calendar.DAY_OF_YEAR, 1);
                }
                
                // first, move end day into the future so that it is the next end day
                while(endCal.get(Calendar.DAY_OF_WEEK) != endDay)
                {
                    // The day is advanced before it is checked, so only a start day later than
                    // today can set startFound here.
                    endCal.add(Calendar.DAY_OF_YEAR, 1);
                    if(endCal.get(Calendar.DAY_OF_WEEK) == startDay)
                    {
                        startFound = true;
                        startCal.setTime(endCal.getTime());
                    }
                }
                
                if(!startFound)
                {
                    // first start day in the past (relative to end day)
                    startCal.setTime(endCal.getTime());
                    // This walks back at most six days to the latest start day on or before the
                    // end day, which may be the end day itself.
                    while(startCal.get(Calendar.DAY_OF_WEEK) != startDay)
                        startCal.add(Calendar.DAY_OF_YEAR, -1);
                }
                
                // Example: Sat 20:00 to Sat 04:00 is first found as the same Saturday, so the
                // start is moved back one week.
                if(startCal.get(Calendar.DAY_OF_WEEK) == endCal.get(Calendar.DAY_OF_WEEK) &&
                   overnight)
                {
                    // start and end are on the same day of week
                    // but interval is overnight, e.g. Sat 20:00 - Sat 04:00 a week later
                    startCal.add(Calendar.DAY_OF_YEAR, -7);
                }
                
                // Hours and minutes are set only after the day search, so the search works on
                // whole days alone.
                startCal.set(Calendar.HOUR_OF_DAY, startHour);
                startCal.set(Calendar.MINUTE, startMin);
                startCal.set(Calendar.SECOND, 0);
                endCal.set(Calendar.HOUR_OF_DAY, endHour);
                endCal.set(Calendar.MINUTE, endMin);
                endCal.set(Calendar.SECOND, 0);

                break;
            default:
                return null;
        }
        
        final Date startDate = startCal.getTime();
        final Date endDate = endCal.getTime();
        
        return new ExecutionTimeRange(startDate, endDate);
    }
}
