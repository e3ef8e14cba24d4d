package de.braveto.bpng.client.app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * container class for globally usable static time formatting functions
 */
public class TmTimeFormat
{
    /**
     * get formatted date from UInt64
     * @param  usec      timestamp in usec
     * @return time formated string
     */
    public static String uint64ToLocalDateString( long usec )
    {
        String result = new String();
        // Integer division drops the sub-millisecond part here; that part is appended again below
        // from the full microsecond count.
        long milliSecs = usec / 1000;
        Date ourDate = new Date(milliSecs);

        String zeros = "000000";

        // This uses the shared static format, so the time zone set through setDisplayTimezone
        // applies to every call.
        result = timestampDateFormat.format(ourDate);
        // This gives the microseconds within the current second. For example, usec 1234567890
        // gives 234567 and the suffix ".234.567".
        int microsecondsRest = (int)(usec % 1000000);
        String microsecondsString = Long.toString(microsecondsRest);
        int theLength = microsecondsString.length();
        int nIntegerDigits = 6;
        // Left-padding to six digits keeps the substrings below in range, so 5 becomes 000005.
        if(theLength < nIntegerDigits)
        {
            // pre-pend the missing zeros
            microsecondsString = zeros.substring(0, nIntegerDigits-theLength) + microsecondsString;
        }
        result += "." + microsecondsString.substring(0, 3) + "." + microsecondsString.substring(3, 6) ;

        return result;
    }


    /**
     * Parses "yyyyMMdd_HHmmss" as UTC and returns microseconds since the epoch. It returns 0 on a
     * parse error.
     */
    public static long utcStringToUint64( String timeString )
    {
        DateFormat myDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        myDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date myDate=null;
        try
        {
            // Parse an UTC Date String
            myDate = myDateFormat.parse(timeString);
        }
        catch ( ParseException e)
        {
           System.out.println("utcStringToUint64(): Invalid Date Parser Exception ");
           return 0;
        }

        long usec = myDate.getTime()*1000;

        return usec;
    }


    /**
     * get formatted date from UInt64
     * @param  usec      timestamp in usec
     * @return time formated string
     */
    public static String uint64ToDateString( long usec, TimeZone displayTimezone, SimpleDateFormat lineDateFormat )
    {
        String lastTimeZone = TimeZone.getDefault().getID();
        // This changes the time zone of the caller's format object, and that change persists after
        // the call returns.
        lineDateFormat.setTimeZone(displayTimezone);

        long milliSecs = usec / 1000;
        Date ourDate = new Date(milliSecs);

        String dateString = lineDateFormat.format(ourDate);

        return dateString;
    }

    /**
     * For example, 75 gives "1:15" and 5 gives "0:05"; the minutes are not padded.
     */
    public static String secondsToVideoTimeString(int sec)
    {
        int min = sec/60;
        sec %= 60;

        String time = min+":";

        if (sec<10)
        {
            time +="0";
        }

        time += sec;
        return time;
    }
    public static void setDisplayTimezone( TimeZone tz )
    {
        timestampDateFormat.setTimeZone(tz);
    }


    public static String getTimezoneSimplifiedPosixFormat1( TimeZone tz )
    {
        String result = "";
        Locale enLoc = Locale.ENGLISH;
        // The signs are inverted as in POSIX TZ strings, so UTC+1 becomes "-1". The offsets are
        // the raw offset and the raw offset plus the saving, and the hours are truncated, so a
        // half-hour offset is lost.
        int offsetHoursStandard = getHoursFromMSecs(tz.getRawOffset());
        int offsetHoursDTS      = getHoursFromMSecs(tz.getRawOffset() + tz.getDSTSavings());
        result += tz.getDisplayName(false, TimeZone.SHORT,  enLoc) + ((offsetHoursStandard <=0) ? "+" : "-") + Math.abs(offsetHoursStandard)
                + tz.getDisplayName(true,  TimeZone.SHORT,  enLoc) + ((offsetHoursDTS <=0) ? "+" : "-") + Math.abs(offsetHoursDTS);
        return result;
    }

    public static int getHoursFromMSecs( int msecs )
    {
        int hours = msecs / (60*60*1000);
        return hours;
    }
    
    /**
     * SimpleDateFormat is not thread-safe, and this instance is shared by all callers.
     */
    private static final SimpleDateFormat timestampDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss" );

}
