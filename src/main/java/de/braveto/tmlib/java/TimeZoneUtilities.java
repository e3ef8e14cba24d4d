/*
 * Converts POSIX-style TZ strings such as "EasternStandardTime5DST4,M3.2.0/2:0:0,M11.1.0/2:0:0"
 * into java.util.SimpleTimeZone objects, and supplies two lists for choosing a zone: Java zone IDs
 * thinned of same-rule duplicates, and fixed pairs of a display text and a TZ string. One regular
 * expression, built from the component patterns and read through the GROUP_ constants, is shared
 * by convertFromPosixTZ and isDaylightSavingTime. Both lists live in static fields. The cleaned ID
 * array is built once, on first request. The pair list is cleared and refilled on every request.
 * shouldDelete, showDuplicates and getDublicates all compare zones with TimeZone.hasSameRules.
 */
package de.braveto.tmlib.java;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class for TimeZoneList and other Utility Functions.
 * 
 */
public class TimeZoneUtilities
{
    /**
     * Pairs a human-readable label, here German text with the GMT offset, with a TZ string in the
     * form convertFromPosixTZ parses; both fields are public and can be reassigned.
     */
    public static class TimeZonePair
    {
        public String desc;
        public String posixTZ;

        public TimeZonePair(String desc, String posixTZ)
        {
            super();
            this.desc = desc;
            this.posixTZ = posixTZ;
        }
    }

    /**
     * Null until the first getCleanedJavaTimeZoneList call fills it; afterwards that same array is
     * returned unchanged.
     */
    private static String[] cleanedJavaTimeZoneList = null;
    /**
     * Created by the first getWindowsTimeZoneList call and then reused: later calls clear and
     * refill this same list instead of creating a new one.
     */
    private static ArrayList<TimeZonePair> windowsTimeZoneList = null;
    private final static Logger log = Logger.getLogger("TimeZoneUtilities");

    /**
     * Matches one or more characters that are neither digits nor a plus or minus sign, so a zone
     * name ends where its offset begins; in "UTC-12" the id is "UTC".
     */
    static final String idPattern = "(?:[\\D&&[^\\+\\-]]+)"; // group 1
    /**
     * Either a minus, an optional plus, or nothing; the empty match is treated like plus when the
     * offset is computed.
     */
    static final String signPattern = "(?:\\-|\\+?)"; // group 2
    static final String hourPattern = "(?:\\d\\d?)"; // group 3
    /**
     * The leading colon is part of the match, which is why the parser skips the first character
     * before reading the number.
     */
    static final String minPattern = "(?::\\d\\d?)"; // group 4
    static final String secPattern = "(?::\\d\\d?)"; // group 5
    /**
     * Month.week.weekday after the M of a rule, e.g. 3.5.0; week and weekday take a single digit,
     * the month one or two.
     */
    static final String datePattern = "(?:\\d\\d?\\.\\d\\.\\d)"; // group 11
    /**
     * Optional slash-prefixed time whose minute and second parts are each optional in the pattern,
     * although convertFromPosixTZ needs both colons to read a time.
     */
    static final String timePattern = "(?:/(?:\\d\\d?)(?::\\d\\d?)?(?::\\d\\d?)?)?"; // group 12

    /**
     * Standard name and offset are required; the whole DST part (name, optional offset, and an
     * optional pair of M rules that must both appear) is optional. With no anchors, find() may
     * match inside a longer string and ignores any text after the match.
     */
    static final String pattern = "(" + idPattern + ")"
            + "(" + signPattern + ")"
            + "(" + hourPattern + ")"
            + "(" + minPattern + ")?"
            + "(" + secPattern + ")?"
            
            + "(?:"
            + "(" + idPattern + ")" // group 6
            + "(?:"
            + "(" + signPattern + ")" // group 7
            + "(" + hourPattern + ")" // group 8
            + "(" + minPattern + ")?" // group 9
            + "(" + secPattern + ")?" // group 10
            + ")?" // DST-time is optional
            + "(?:"
            + ",M(" + datePattern + ")(" + timePattern + ")" // group 11, 12
            + "," + "M(" + datePattern + ")(" + timePattern + ")" // group 13, 14
            + ")?" 
            + ")?";
    
    /**
     * The component patterns use only non-capturing groups, so the capturing groups are exactly
     * the ones pattern wraps around them, numbered left to right; adding a capturing group to a
     * component would shift every number after it.
     */
    static final int GROUP_STD_ID 			= 1;
    static final int GROUP_STD_SIGN			= 2;
    static final int GROUP_STD_HOUR			= 3;
    static final int GROUP_STD_MIN			= 4;
    static final int GROUP_STD_SEC			= 5;
    static final int GROUP_DST_ID			= 6;
    static final int GROUP_DST_SIGN			= 7;
    static final int GROUP_DST_HOUR			= 8;
    static final int GROUP_DST_MIN			= 9;
    static final int GROUP_DST_SEC			= 10;
    static final int GROUP_DST_STARTDATE	= 11;
    static final int GROUP_DST_STARTTIME	= 12;
    static final int GROUP_DST_ENDDATE		= 13;
    static final int GROUP_DST_ENDTIME		= 14;

    /**
     * Builds the array through generateList on the first call; every later call returns the same
     * array instance, so a change a caller makes to its elements is seen by all later callers.
     */
    public static String[] getCleanedJavaTimeZoneList()
    {
        if (cleanedJavaTimeZoneList == null)
        {
            cleanedJavaTimeZoneList = generateList();
        }
        return cleanedJavaTimeZoneList;
    }

    public static String convertToPosixTZ(TimeZone tz)
    {
        String posixTz = null;

        return posixTz;
    }

    /**
     * Empties the shared list and adds the fixed entries again, so each call yields the same
     * contents in initWindowsTZList order; a reference obtained earlier is the same object and is
     * refilled as well.
     */
    public static ArrayList<TimeZonePair> getWindowsTimeZoneList()
    {
        if (windowsTimeZoneList == null)
        {
            windowsTimeZoneList = new ArrayList<TimeZonePair>();
            initWindowsTZList();
        }
        else
        {
            windowsTimeZoneList.clear();
            initWindowsTZList();
        }
        return windowsTimeZoneList;
    }

    /**
     * Parses the TZ string with pattern and builds a SimpleTimeZone from the standard offset,
     * adding DST rules when start and end rules are given. A string in which the pattern finds
     * nothing returns null, and any exception, including a null argument or text the regex admits
     * but the code below cannot split, is caught and also yields null.
     */
    public static TimeZone convertFromPosixTZ(String posixTz)
    {
        try
        {
            Pattern p = Pattern.compile(pattern, 0);
            Matcher m = p.matcher(posixTz);
            // find() searches rather than requiring a full match, so leading characters that
            // cannot start an id are skipped: in "Mid-AtlanticStandardTime2DST1,..." no match can
            // begin before "AtlanticStandardTime", which becomes the id.
            boolean tzValid = m.find();
            if (tzValid == false)
            {
                // this is a malformed string
                return null;
            }

            // This is a valid string

            // Standard-Time
            String id = m.group(GROUP_STD_ID);
            // Offsets are summed in milliseconds, the unit SimpleTimeZone expects.
            int rawOffset = 0;
            String sign = m.group(GROUP_STD_SIGN);
            String hour = m.group(GROUP_STD_HOUR);
            String min = m.group(GROUP_STD_MIN);
            String sec = m.group(GROUP_STD_SEC);
            // The hour group is required by the pattern, so after a successful find it is always
            // present; the minute and second groups may be null.
            if (hour != null && !hour.equals(""))
            {
                rawOffset = rawOffset + Integer.parseInt(hour) * 60 * 60 * 1000;
            }
            if (min != null && !min.equals(""))
            {
                // substring(1) drops the colon captured with the minutes; ":30" adds 30 * 60 *
                // 1000 = 1800000.
                rawOffset = rawOffset + Integer.parseInt(min.substring(1)) * 60
                        * 1000;
            }
            if (sec != null && !sec.equals(""))
            {
                rawOffset = rawOffset + Integer.parseInt(sec.substring(1))
                        * 1000;
            }
            // TZ strings count hours west of Greenwich as positive while Java counts east as
            // positive, so an absent or plus sign flips the value: "UTC11" gives -11 * 3600000 =
            // -39600000, while "UTC-12" keeps +43200000.
            if (sign == null || sign.isEmpty() || sign.equals("+"))
            {
                rawOffset = rawOffset * -1;
            }

            // DST-Time
            String dst = m.group(GROUP_DST_ID);
            // Without a DST name the zone never uses daylight saving, whatever text follows.
            if (dst == null || dst.equals(""))
            {
                // No DST specified - DST_id is missing
                return new SimpleTimeZone(rawOffset, id);
            }
            else
            {
                String dstSign = m.group(GROUP_DST_SIGN);
                String dstHour = m.group(GROUP_DST_HOUR);
                String dstMin = m.group(GROUP_DST_MIN);
                String dstSec = m.group(GROUP_DST_SEC);
                int dstRawOffset = 0;
                if (dstHour != null && !dstHour.equals(""))
                {
                    dstRawOffset = dstRawOffset + Integer.parseInt(dstHour)
                            * 60 * 60 * 1000;
                }
                if (dstMin != null && !dstMin.equals(""))
                {
                    dstRawOffset = dstRawOffset + Integer.parseInt(dstMin
                            .substring(1)) * 60 * 1000;
                }
                if (dstSec != null && !dstSec.equals(""))
                {
                    dstRawOffset = dstRawOffset + Integer.parseInt(dstSec
                            .substring(1)) * 1000;
                }

                // The DST offset gets the same sign flip; when no DST offset is written, dstHour
                // is null and the value stays 0.
                if (dstSign == null || dstSign.isEmpty() || dstSign.equals("+"))
                {
                    dstRawOffset = dstRawOffset * -1;
                }
                // The saving is the difference of the two Java offsets: for
                // "WEuropeStandardTime-1DST-2" it is 7200000 - 3600000 = 3600000, one hour.
                int dstSavings = dstRawOffset - rawOffset;

                String startDate = m.group(GROUP_DST_STARTDATE);
                String startTime = m.group(GROUP_DST_STARTTIME);
                String endDate = m.group(GROUP_DST_ENDDATE);
                String endTime = m.group(GROUP_DST_ENDTIME);

                // A DST name with neither offset nor rules gives a zone without daylight saving.
                // With a DST offset but no rules, startDate stays null and the parse below throws,
                // so null is returned. With rules but no offset the saving becomes -rawOffset:
                // "AzoresStandardTime1DST0,..." yields 0 - (-3600000) = 3600000.
                if (dstRawOffset == 0 && (startDate == null || startDate.isEmpty()))
                {
                    return new SimpleTimeZone(rawOffset, id);
                }

                int startMonth = -1;
                int startDayOfWeek = -1;
                int startDay = -1;
                int startTimeInt = 0;
                // firstDot is set inside the month parse below and reused to cut out the week
                // number; the TZ month 1 to 12 becomes Calendar's 0 to 11 by subtracting one, so
                // M3 gives 2, March.
                int firstDot = -1;

                // convert start date
                startMonth = Integer.parseInt(startDate.substring(0, firstDot = startDate
                        .indexOf("."))) - 1;
                // TZ weekdays run from 0 for Sunday to 6, Calendar's from 1 (SUNDAY) to 7, hence
                // the +1; the value is then negated, because SimpleTimeZone reads a negative
                // day-of-week with a positive day as the first such weekday on or after that day.
                startDayOfWeek = Integer.parseInt(startDate
                        .substring(startDate.lastIndexOf(".") + 1)) + 1;
                startDayOfWeek = startDayOfWeek * -1;
                int week = Integer.parseInt(startDate.substring(firstDot + 1,
                        startDate.lastIndexOf(".")));
                // Week 5 means the last such weekday of the month. Day -1 together with a positive
                // weekday selects the last such weekday of the month.
                if (week >= 5)
                {
                    startDay = -1;
                    // Undoing the negation restores a plain weekday, so M3.5.0 yields day -1 with
                    // day-of-week 1, the last Sunday of March.
                    startDayOfWeek = startDayOfWeek * -1;
                }
                else
                {
                    // Week n starts on day (n - 1) * 7 + 1, so M3.2.0 gives day 8 with day-of-week
                    // -1: the first Sunday on or after the 8th, i.e. the second Sunday.
                    startDay = (week - 1) * 7 + 1;
                }

                // convert start time
                if (startTime != null && !startTime.equals(""))
                {
                    int firstColon = -1;
                    // substring(1) drops the slash captured with the time. The time needs two
                    // colons: "2:0:0" gives 2 * 3600000 = 7200000, whereas a bare "/2" makes
                    // indexOf return -1, substring throws, and the catch returns null.
                    startTime = startTime.substring(1);
                    startTimeInt = startTimeInt
                            + Integer.parseInt(startTime.substring(0,
                                    firstColon = startTime.indexOf(':'))) * 60
                            * 60 * 1000;
                    startTimeInt = startTimeInt
                            + Integer.parseInt(startTime.substring(
                                    firstColon + 1, startTime.lastIndexOf(':'))) * 60 * 1000;
                    startTimeInt = startTimeInt
                            + Integer.parseInt(startTime.substring(startTime
                                    .lastIndexOf(':') + 1)) * 1000;
                }
                else
                {
                    // Without a written time the switch happens at 02:00, 7200000 ms.
                    startTimeInt = 2 * 60 * 60 * 1000;
                }

                int endMonth = -1;
                int endDayOfWeek = -1;
                int endDay = -1;
                int endTimeInt = 0;

                // convert end date
                endMonth = Integer.parseInt(endDate.substring(0, firstDot = endDate
                        .indexOf("."))) - 1;
                // The end rule is read exactly like the start rule, reusing firstDot and week:
                // M10.5.0 gives month 9, day -1, day-of-week 1, the last Sunday of October.
                endDayOfWeek = Integer.parseInt(endDate.substring(endDate.lastIndexOf(".") + 1)) + 1;
                endDayOfWeek = endDayOfWeek * -1;
                week = Integer.parseInt(endDate.substring(firstDot + 1, endDate
                        .lastIndexOf(".")));
                if (week >= 5)
                {
                    endDay = -1;
                    endDayOfWeek = endDayOfWeek * -1;
                }
                else
                {
                    endDay = (week - 1) * 7 + 1;
                }

                // convert end time
                if (endTime != null && !endTime.equals(""))
                {
                    int firstColon = -1;
                    // Same two-colon format as the start time: "3:0:0" gives 3 * 3600000 =
                    // 10800000.
                    endTime = endTime.substring(1);
                    endTimeInt = endTimeInt
                            + Integer.parseInt(endTime.substring(0,
                                    firstColon = endTime.indexOf(':'))) * 60
                            * 60 * 1000;
                    endTimeInt = endTimeInt
                            + Integer.parseInt(endTime.substring(
                                    firstColon + 1, endTime.lastIndexOf(':'))) * 60 * 1000;
                    endTimeInt = endTimeInt
                            + Integer.parseInt(endTime.substring(endTime
                                    .lastIndexOf(':') + 1)) * 1000;
                }
                else
                {
                    endTimeInt = 2 * 60 * 60 * 1000;
                }

                // Start and end times are read as local wall-clock time.
                int startTimeMode = SimpleTimeZone.WALL_TIME;
                int endTimeMode = SimpleTimeZone.WALL_TIME;
                
                // For the WEurope entry this yields offset 3600000 and a saving of 3600000 from
                // the last Sunday of March at 02:00 to the last Sunday of October at 03:00, both
                // read as wall time.
                return new SimpleTimeZone(rawOffset, id, startMonth,
                        startDay, startDayOfWeek, startTimeInt,
                        startTimeMode, endMonth, endDay, endDayOfWeek,
                        endTimeInt, endTimeMode, dstSavings);
            }
        }
        catch (Exception e)
        {
            // Return null on Error
            Logger.getLogger("").severe(e.getMessage());
            return null;
        }
    }

    /**
     * Reports only whether the pattern captured a DST name, without checking offset or rules:
     * "CET-1CEST" returns true, although convertFromPosixTZ turns it into a zone without daylight
     * saving. Malformed input, null included, returns false.
     */
    public static boolean isDaylightSavingTime(String posixTz)
    {
        try
        {
            Pattern p = Pattern.compile(pattern, 0);
            Matcher m = p.matcher(posixTz);
            boolean tzValid = m.find();
            if (tzValid == false)
            {
                // this is a malformed string
                return false;
            }

            // DST-Time
            String dst = m.group(GROUP_DST_ID);
            if (dst == null || dst.equals(""))
            {
                // No DST specified - DST_id is missing
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (Exception e)
        {
            // Return false on Error
            Logger.getLogger("").severe(e.getMessage());
            return false;
        }
    }

    /**
     * Starts from every ID the runtime offers, sorted; removes those shouldDelete marks as
     * duplicates, then moves each ID beginning with u or U to the front while keeping their sorted
     * order.
     */
    private static String[] generateList()
    {
        ArrayList<String> startList = new ArrayList<String>(Arrays.asList(TimeZone
                .getAvailableIDs()));
        Collections.sort(startList);

        // remove first all known duplicates
        for (Iterator<String> iter = startList.iterator(); iter.hasNext();)
        {
            String current = iter.next();
            // The copy holds the entries still in the list at this point, the current one
            // included, so the count reflects removals made so far; a zone is removed only while
            // another zone with the same rules remains, so no rule set vanishes from the list
            // entirely.
            if (shouldDelete(current, (ArrayList<String>) startList.clone()))
            {
                iter.remove();
            }
        }

        // move zones starting with "u" (UTC, US/...) to the front
        ArrayList<String> uList = new ArrayList<String>();
        for (Iterator<String> iter = startList.iterator(); iter.hasNext();)
        {
            String current = iter.next();
            if (current.toLowerCase().startsWith("u"))
            {
                uList.add(current);
                iter.remove();
            }
        }

        // Inserting at index 0 from the end of uList keeps its order: for [a, b, c], c then b then
        // a go to the front, leaving a, b, c first.
        for (int i = uList.size() - 1; i >= 0; i--)
        {
            startList.add(0, uList.get(i));
        }
        
        return startList.toArray(new String[0]);
    }

    /**
     * Called from generateList, the list includes zoneString itself, so copies is at least 1 and
     * copies > 1 means another remaining zone has identical rules. Checks run in order: listed
     * aliases go when duplicated, names starting with UTC or US/ (ignoring case) stay, other
     * three-letter names go when duplicated, and everything else stays.
     */
    private static boolean shouldDelete(String zoneString,
            ArrayList<String> copyOfRemainingList)
    {
        String deleteZones[] = { "Etc/Greenwich", "Etc/UCT", "Etc/UTC",
                "Etc/Universal", "Etc/Zulu", 
                "Zulu", 
                "Etc/GMT-0", "Etc/GMT0", "GMT0", "Greenwich", "Universal"
        };
        String protectedPrefixes[] = { "UTC", "US/" };
        
        TimeZone zone = TimeZone.getTimeZone(zoneString);
        int copies = 0;
        for (String remainingString : copyOfRemainingList)
        {
            TimeZone remainingZone = TimeZone.getTimeZone(remainingString);
            if (remainingZone.hasSameRules(zone))
            {
                copies++;
            }
        }

        for (String delete : deleteZones)
        {
            // Only a whole-name match, ignoring case, counts; an alias is kept when no other
            // remaining zone shares its rules.
            if (zoneString.equalsIgnoreCase(delete) && copies > 1)
            {
                return true;
            }
        }

        for (String protect : protectedPrefixes)
        {
            // This check comes before the three-letter rule, so "UTC" survives although it has
            // three letters.
            if (zoneString.toLowerCase().startsWith(protect.toLowerCase()))
            {
                return false;
            }
        }

        // delete strange times like MST, EST.. because there are var. other zones with the same dst/std-time 
        if (zoneString.length() == 3 && copies > 1)
            return true;

        return false;
    }

    /**
     * Logs each zone with the number of zones in the list sharing its rules; the count includes
     * the zone itself, so a unique zone logs 1. The array passed in is copied before sorting and
     * stays untouched.
     */
    public static void showDuplicates(String[] zoneList)
    {
        ArrayList<String> all = new ArrayList<String>(Arrays.asList(zoneList));
        Collections.sort(all);

        for (String first : all)
        {
            int copies = 0;
            TimeZone firstZone = TimeZone.getTimeZone(first);
            for (String second : all)
            {
                TimeZone secondZone = TimeZone.getTimeZone(second);
                if (firstZone.hasSameRules(secondZone))
                {
                    copies++;
                }
            }
            log.info(first + ", copies: " + copies);
        }
    }

    /**
     * Returns, in the order of all, the other names whose zones have the same rules as zone;
     * entries equal to zone are skipped, so zone itself never appears, while names repeated in all
     * appear as often as they occur.
     */
    public static ArrayList<String> getDublicates(String zone,
            ArrayList<String> all)
    {
        ArrayList<String> dub = new ArrayList<String>();

        TimeZone tz = TimeZone.getTimeZone(zone);

        for (String z : all)
        {
            if (z.equals(zone))
            {
                continue;
            }

            TimeZone tz2 = TimeZone.getTimeZone(z);
            if (tz.hasSameRules(tz2))
            {
                dub.add(z);
            }
        }
        return dub;
    }

    /**
     * Appends the fixed entries to windowsTimeZoneList, which must already exist, in ascending
     * offset from GMT-12:00 to GMT+13:00. "EasternStandardTime5DST4,M3.2.0/2:0:0,M11.1.0/2:0:0",
     * for example, means standard time five hours west and daylight time four hours west, from the
     * second Sunday of March to the first Sunday of November at 02:00.
     */
    private static void initWindowsTZList()
    {
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-12:00) Internationale Datumsgrenze (Westen)",
                        "DatelineStandardTime12"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT-11:00) Koordinierte Weltzeit-11", "UTC11"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT-10:00) Hawaii",
                "HawaiianStandardTime10"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-09:00) Alaska",
                        "AlaskanStandardTime9DST8,M3.2.0/2:0:0,M11.1.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-08:00) Niederkalifornien",
                        "PacificStandardTimeMexico8DST7,M4.1.0/2:0:0,M10.5.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-08:00) Pacific (USA, Kanada)",
                        "PacificStandardTime8DST7,M3.2.0/2:0:0,M11.1.0/2:0:0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT-07:00) Arizona",
                "USMountainStandardTime7"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-07:00) Chihuahua, La Paz, Mazatlan",
                        "MountainStandardTimeMexico7DST6,M4.1.0/2:0:0,M10.5.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-07:00) Denver, Salt Lake City, Calgary",
                        "MountainStandardTime7DST6,M3.2.0/2:0:0,M11.1.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-06:00) Guadalajara, Mexiko-Stadt, Monterrey",
                        "CentralStandardTimeMexico6DST5,M4.1.0/2:0:0,M10.5.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-06:00) Chicago, Dallas, Kansas City, Winnipeg",
                        "CentralStandardTime6DST5,M3.2.0/2:0:0,M11.1.0/2:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT-06:00) Zentralamerika", "CentralAmericaStandardTime6"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT-06:00) Saskatchewan",
                "CanadaCentralStandardTime6"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-05:00) Indiana (Ost)",
                        "USEasternStandardTime5DST4,M3.2.0/2:0:0,M11.1.0/2:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT-05:00) Bogotá, Lima, Quito", "SAPacificStandardTime5"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-05:00) New York, Miami, Atlanta, Detroit, Toronto",
                        "EasternStandardTime5DST4,M3.2.0/2:0:0,M11.1.0/2:0:0"));
        // Minutes follow a colon: 4:30 yields -(4 * 3600000 + 30 * 60000) = -16200000.
        windowsTimeZoneList.add(new TimeZonePair("(GMT-04:30) Caracas",
                "VenezuelaStandardTime4:30"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT-04:00) Georgetown, La Paz, Manaus, San Juan",
                "SAWesternStandardTime4"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-04:00) Asuncion",
                        "ParaguayStandardTime4DST3,M10.1.0/00:00:00,M4.2.0/00:00:00"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-04:00) Santiago",
                        "PacificSAStandardTime4DST3,M10.2.0/00:00:00,M3.2.0/00:00:00"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-04:00) Cuiaba",
                        "CentralBrazilianStandardTime4DST3,M10.3.0/00:00:00,M2.3.0/00:00:00"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-04:00) Atlantik (Kanada)",
                        "AtlanticStandardTime4DST3,M3.2.0/2:0:0,M11.1.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-03:30) Neufundland",
                        "NewfoundlandStandardTime3:30DST2:30,M3.2.0/0:2:0,M11.1.0/0:2:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT-03:00) Cayenne, Fortaleza", "SAEasternStandardTime3"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-03:00) Montevideo",
                        "MontevideoStandardTime3DST2,M10.1.0/2:0:0,M3.2.0/2:0:0"));
        // Weekday 6 becomes Calendar 7, SATURDAY, so these rules switch on the last Saturday of
        // March at 22:00 and of October at 23:00.
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-03:00) Grönland",
                        "GreenlandStandardTime3DST2,M3.5.6/22:0:0,M10.5.6/23:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-03:00) Brasilia",
                        "ESouthAmericaStandardTime3DST2,M10.3.0/00:00:00,M2.3.0/00:00:00"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT-03:00) Buenos Aires", "ArgentinaStandardTime3"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT-02:00) Koordinierte Weltzeit-02", "UTC2"));
        // The parser starts at "AtlanticStandardTime", since the leading "Mid-" cannot form an id
        // followed by an offset.
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-02:00) Mittelatlantik",
                        "Mid-AtlanticStandardTime2DST1,M3.5.0/2:0:0,M9.5.0/2:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT-01:00) Kapverdische Inseln", "CapeVerdeStandardTime1"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT-01:00) Azoren",
                        "AzoresStandardTime1DST0,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT) Koordinierte Weltzeit", "UTC0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT) Casablanca",
                "MoroccoStandardTime0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT) Monrovia, Reykjavík",
                "GreenwichStandardTime0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT) Dublin, Edinburgh, Lissabon, London",
                        "GMTStandardTime0DST-1,M3.5.0/1:0:0,M10.5.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+01:00) Amsterdam, Berlin, Bern, Rom, Stockholm, Wien",
                        "WEuropeStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+01:00) West-Zentralafrika",
                        "WCentralAfricaStandardTime-1"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+01:00) Brüssel, Kopenhagen, Madrid, Paris",
                        "RomanceStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+01:00) Windhuk",
                        "NamibiaStandardTime-1DST-2,M9.1.0/2:0:0,M4.1.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+01:00) Sarajevo, Skopje, Warschau, Zagreb",
                        "CentralEuropeanStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+01:00) Belgrad, Bratislava, Budapest, Ljubljana, Prag",
                        "CentralEuropeStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        // Weekday 5 becomes Calendar 6, FRIDAY, so daylight time starts on the last Friday of
        // March at 00:00.
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+02:00) Damaskus",
                        "SyriaStandardTime-2DST-3,M3.5.5/00:00:00,M10.5.5/00:00:00"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+02:00) Harare, Pretoria", "SouthAfricaStandardTime-2"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+02:00) Beirut",
                        "MiddleEastStandardTime-2DST-3,M3.5.0/00:00:00,M10.5.0/00:00:00"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+02:00) Jerusalem",
                        "IsraelStandardTime-2DST-3,M4.1.5/2:0:0,M10.1.0/2:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+02:00) Athen, Bukarest, Istanbul",
                        "GTBStandardTime-2DST-3,M3.5.0/3:0:0,M10.5.0/4:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+02:00) Helsinki, Kiew, Riga, Sofia, Tallinn, Wilna",
                        "FLEStandardTime-2DST-3,M3.5.0/3:0:0,M10.5.0/4:0:0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+02:00) Kairo",
                "EgyptStandardTime-2"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+02:00) Minsk",
                        "EEuropeStandardTime-2DST-3,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+03:00) Moskau, St. Petersburg, Wolgograd",
                        "RussianStandardTime-3DST-4,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+03:00) Nairobi",
                "EAfricaStandardTime-3"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+03:00) Bagdad",
                "ArabicStandardTime-3"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+03:00) Kuwait, Er Riad", "ArabStandardTime-3"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+04:00) Port Louis",
                "MauritiusStandardTime-4"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+04:00) Tiflis",
                "GeorgianStandardTime-4"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+04:00) Kaukasische Normalzeit", "CaucasusStandardTime-4"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+04:00) Baku",
                        "AzerbaijanStandardTime-4DST-5,M3.5.0/4:0:0,M10.5.0/5:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+04:00) Eriwan",
                        "ArmenianStandardTime-4DST-5,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+04:00) Abu Dhabi, Muskat", "ArabianStandardTime-4"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+04:30) Kabul",
                "AfghanistanStandardTime-4:30"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+05:00) Taschkent",
                "WestAsiaStandardTime-5"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+05:00) Islamabad, Karatschi", "PakistanStandardTime-5"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+05:00) Jekaterinburg",
                        "EkaterinburgStandardTime-5DST-6,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+05:30) Sri Jayawardenepura", "SriLankaStandardTime-5:30"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+05:30) Chennai, Kolkata, Mumbai, Neu-Delhi",
                "IndiaStandardTime-5:30"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+05:45) Katmandu",
                "NepalStandardTime-5:45"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+06:00) Nowosibirsk",
                        "NCentralAsiaStandardTime-6DST-7,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+06:00) Astana",
                "CentralAsiaStandardTime-6"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+06:00) Dakka",
                "BangladeshStandardTime-6"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+06:30) Yangon (Rangun)", "MyanmarStandardTime-6:30"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+07:00) Bangkok, Hanoi, Jakarta", "SEAsiaStandardTime-7"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+07:00) Krasnojarsk",
                        "NorthAsiaStandardTime-7DST-8,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+08:00) Perth",
                "WAustraliaStandardTime-8"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+08:00) Ulan-Bator",
                "UlaanbaatarStandardTime-8"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+08:00) Taipeh",
                "TaipeiStandardTime-8"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+08:00) Kuala Lumpur, Singapur", "SingaporeStandardTime-8"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+08:00) Irkutsk",
                        "NorthAsiaEastStandardTime-8DST-9,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+08:00) Peking, Chongqing, Hongkong, Urumchi",
                "ChinaStandardTime-8"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+09:00) Jakutsk",
                        "YakutskStandardTime-9DST-10,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+09:00) Osaka, Sapporo, Tokio", "TokyoStandardTime-9"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+09:00) Seoul",
                "KoreaStandardTime-9"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+09:30) Adelaide",
                        "CenAustraliaStandardTime-9:30DST-10:30,M10.1.0/2:0:0,M4.1.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+09:30) Darwin",
                "AUSCentralStandardTime-9:30"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+10:00) Guam, Port Moresby", "WestPacificStandardTime-10"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+10:00) Wladiwostok",
                        "VladivostokStandardTime-10DST-11,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+10:00) Hobart",
                        "TasmaniaStandardTime-10DST-11,M10.1.0/2:0:0,M4.1.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+10:00) Brisbane",
                "EAustraliaStandardTime-10"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+10:00) Canberra, Melbourne, Sydney",
                        "AUSEasternStandardTime-10DST-11,M10.1.0/2:0:0,M4.1.0/3:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+11:00) Magadan",
                        "MagadanStandardTime-11DST-12,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+11:00) Salomonen, Neu-Kaledonien",
                "CentralPacificStandardTime-11"));
        windowsTimeZoneList.add(new TimeZonePair(
                "(GMT+12:00) Koordinierte Weltzeit+12", "UTC-12"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+12:00) Auckland, Wellington",
                        "NewZealandStandardTime-12DST-13,M9.5.0/2:0:0,M4.1.0/3:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+12:00) Petropawlowsk-Kamtschatski - veraltet",
                        "KamchatkaStandardTime-12DST-13,M3.5.0/2:0:0,M10.5.0/3:0:0"));
        windowsTimeZoneList
                .add(new TimeZonePair(
                        "(GMT+12:00) Fidschi",
                        "FijiStandardTime-12DST-13,M10.4.0/2:0:0,M3.5.0/3:0:0"));
        windowsTimeZoneList.add(new TimeZonePair("(GMT+13:00) Nuku'alofa",
                "TongaStandardTime-13"));
    }
}
