/*
 * Builds zone lists for selection and turns POSIX-style TZ strings such as
 * "EasternStandardTime5DST4,M3.2.0/2:0:0,M11.1.0/2:0:0" into SimpleTimeZone objects. Two static
 * caches, each filled on the first call to its getter, back the public lists. One is a sorted and
 * pruned array of Java zone IDs built by generateList with shouldDelete. The other is a fixed list
 * of TimeZoneTuple entries, which getIanaId and getDesc scan in insertion order.
 * convertFromPosixTZ and isDaylightSavingTime share one regular expression, and the GROUP_
 * constants name its capture groups. The caches are plain static fields filled without locking.
 */
package de.braveto.bpng.client.app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

/**
 * All members are static and the class keeps no per-instance state; its only mutable state is the
 * two cache fields below.
 */
public class TimeZoneUtilities {

    /**
     * Immutable triple that ties a display label to a TZ string and a zone ID string; within this
     * class, instances are created only in initWindowsTZList.
     */
    public static class TimeZoneTuple {

        /**
         * Display label starting with a "(GMT...)" offset tag; this is the value getDesc returns.
         */
        public final String desc;
        /**
         * TZ string in the form the pattern constant parses. getIanaId compares it
         * case-insensitively in full, and getDesc tests only whether it begins with the argument.
         */
        public final String posixTZ;
        /**
         * Zone ID string returned by getIanaId; one entry holds two IDs separated by a space, and
         * that is returned as a single string.
         */
        public final String ianaID;

        public TimeZoneTuple(String desc, String posixTZ, String ianaID) {
            this.desc = desc;
            this.posixTZ = posixTZ;
            this.ianaID = ianaID;
        }
    }

    /**
     * Cache for getCleanedJavaTimeZoneList; it is null until the first call and afterwards the
     * same array is returned every time.
     */
    private static String[] cleanedJavaTimeZoneList = null; // lazy load
    /**
     * Cache for getWindowsTimeZoneList; it stays null until first use.
     */
    private static List<TimeZoneTuple> windowsTimeZoneList = null; // lazy load

    /**
     * Used only by showDuplicates; the parsing methods log their errors to the root logger
     * instead.
     */
    private final static Logger log = Logger.getLogger("TimeZoneUtilities");

    /**
     * Builds the pruned ID array on the first call and returns the cached array afterwards, so a
     * caller that edits the array changes what later callers see.
     */
    public static String[] getCleanedJavaTimeZoneList() {
        if (cleanedJavaTimeZoneList == null) {
            cleanedJavaTimeZoneList = generateList();
        }
        return cleanedJavaTimeZoneList;
    }

    /**
     * Returns the shared, mutable list, filled on the first call in the order initWindowsTZList
     * adds the entries.
     */
    public static List<TimeZoneTuple> getWindowsTimeZoneList() {
        if (windowsTimeZoneList == null) {
            // The field must be non-null before initWindowsTZList runs, because that method calls
            // add on it directly rather than returning a list.
            windowsTimeZoneList = new ArrayList<>();
            initWindowsTZList();
        }
        return windowsTimeZoneList;
    }

    /**
     * Returns true when the string carries a daylight-time name (group 6). Transition rules are
     * not needed: "XStandardTime5DST4" with no ",M" part still gives true. A string with no match
     * gives false. Any exception, such as the NullPointerException from matching a null string, is
     * logged to the root logger and also gives false.
     */
    public static boolean isDaylightSavingTime(String posixTz) {
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(posixTz);
            // find() accepts a match anywhere in the string, so text before or after the part that
            // fits the pattern is skipped rather than rejected.
            boolean tzValid = m.find();
            if (!tzValid) {
                return false;
            }

            String dst = m.group(GROUP_DST_ID);
            if (dst == null || dst.equals("")) {
                return false;
            }

            return true;

        } catch (Exception e) {
            Logger.getLogger("").severe(e.getMessage());
        }
        return false;
    }

    //<editor-fold defaultstate="collapsed" desc="Init TimeZone List">
    private static String[] generateList() {
        // Shortlist of ZoneIDs
        ArrayList<String> startList = new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()));
        // Sorting first fixes which of several rule-equal IDs survive, because shouldDelete only
        // sees the IDs that have not been removed yet.
        Collections.sort(startList);

        Iterator<String> iter = startList.iterator();

        while (iter.hasNext()) {
            String current = iter.next();
            // A fresh clone of the remaining list is passed on each step, so IDs already removed
            // no longer count as copies. For example, if two three-letter IDs share rules only
            // with each other, the first in sort order sees copies 2 and is removed. The second
            // then sees copies 1, only itself, and is kept.
            if (shouldDelete(current, (ArrayList<String>) startList.clone())) {
                iter.remove();
            }
        }

        // move all zones starting with "u" to the front of the list
        List<String> uList = new ArrayList<>();
        // Second pass: it collects the IDs whose first letter is 'u' or 'U' and takes them out of
        // startList, keeping their sorted order in uList.
        iter = startList.iterator();
        while (iter.hasNext()) {
            String current = iter.next();
            if (current.toLowerCase().startsWith("u")) {
                uList.add(current);
                iter.remove();
            }
        }

        // Inserting at index 0 from the last element backwards keeps uList's order. For
        // [US/Alaska, UTC], UTC is inserted first and US/Alaska is then placed ahead of it.
        for (int i = uList.size() - 1; i >= 0; i--) {
            startList.add(0, uList.get(i));
        }

        return startList.toArray(new String[0]);
    }

    /**
     * Decides whether one ID is removed, given the IDs still present. copies counts every listed
     * ID whose rules equal this zone's, including the ID itself, so copies > 1 means at least one
     * other match. The checks run in order: a listed alias is dropped when copies > 1, an ID with
     * a protected prefix is kept, a three-letter ID is dropped when copies > 1, and anything else
     * is kept.
     */
    private static boolean shouldDelete(String zoneString, ArrayList<String> copyOfRemainingList) {
        // These zones will be eliminated if there is more than one zone in the list with the same SimpleTimeZone rules
        String[] deleteZones = {"Etc/Greenwich", "Etc/UCT", "Etc/UTC", "Etc/Universal", "Etc/Zulu", "Zulu",
            "Etc/GMT-0", "Etc/GMT0", "GMT0", "Greenwich", "Universal"};
        // Do not delete any ZoneIDs that start with one of the prefixes below
        String[] protectedPrefixes = {"UTC", "US/"};
        // TimeZone.getTimeZone falls back to GMT for an unknown ID, so every string passed here
        // yields some zone to compare.
        TimeZone zone = TimeZone.getTimeZone(zoneString);
        int copies = 0;

        for (String remainingString : copyOfRemainingList) {
            TimeZone remainingZone = TimeZone.getTimeZone(remainingString);

            // hasSameRules compares the raw offset and the daylight rules, not the ID, so
            // differently named aliases count as copies.
            if (remainingZone.hasSameRules(zone)) {
                copies++;
            }
        }

        // Checked before the protected prefixes, and the names are compared ignoring case.
        for (String delete : deleteZones) {
            if (zoneString.equalsIgnoreCase(delete) && copies > 1) {
                return true;
            }
        }

        // Checked before the three-letter rule, so "UTC" is kept even though it has three letters
        // and may share rules with other IDs.
        for (String protect : protectedPrefixes) {
            if (zoneString.toLowerCase().startsWith(protect.toLowerCase())) {
                return false;
            }
        }

        // Delete three-letter IDs if another zone in the list has the same rules
        if (zoneString.length() == 3 && copies > 1) {
            return true;
        }

        return false;
    }

    /**
     * <p> Logs each time zone with the number of zones in the list that share its rules
     * </p>
     *
     * @param zoneList The time zone IDs to check
     */
    public static void showDuplicates(String[] zoneList) {
        // Copies the input into a new list before sorting, so the caller's array keeps its order.
        List<String> all = new ArrayList<>(Arrays.asList(zoneList));
        Collections.sort(all);
        for (String first : all) {
            int copies = 0;
            TimeZone firstZone = TimeZone.getTimeZone(first);

            // The inner loop also meets first itself, so every logged count is at least 1; the
            // number of comparisons grows with the square of the list size.
            for (String second : all) {
                TimeZone secondZone = TimeZone.getTimeZone(second);
                if (firstZone.hasSameRules(secondZone)) {
                    copies++;
                }
            }

            // The logging framework fills the {0} and {1} placeholders from the parameter array
            // when it formats the record.
            log.log(Level.INFO, "{0}, copies: {1}", new Object[]{first, copies});
        }
    }

    /**
     * Returns the other IDs in all whose rules match zone, in the order of all. Entries equal to
     * zone (case-sensitive) are skipped, and an empty list means there is no match. Because
     * getTimeZone falls back to GMT, an unknown zone string matches every GMT-equivalent entry.
     */
    public static List<String> getDublicates(String zone, ArrayList<String> all) {
        List<String> dub = new ArrayList<>();
        TimeZone tz = TimeZone.getTimeZone(zone);

        for (String z : all) {
            if (z.equals(zone)) {
                continue;
            }
            TimeZone tz2 = TimeZone.getTimeZone(z);
            if (tz.hasSameRules(tz2)) {
                dub.add(z);
            }
        }

        return dub;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Convert POSIX TimeZone representation to SimpleTimeZone">
    /**
     * The {@value #idPattern} is composed of either letters or '_'
     */
    final static String idPattern = "(?:[\\p{Alpha}|_]+)";
    /**
     * The {@value #signPattern} represent a '+' or '-' with '+' being optional
     */
    final static String signPattern = "(?:\\-|\\+?)";
    /**
     * The {@value #hourPattern} is composed of one or two digits
     */
    final static String hourPattern = "(?:\\d\\d?)";
    /**
     * The {@value #minPattern} is composed of a colon and one or two digits
     */
    final static String minPattern = "(?::\\d\\d?)";
    /**
     * The {@value #secPattern} is composed of a colon and one or two digits
     */
    final static String secPattern = "(?::\\d\\d?)";
    /**
     * The {@value #datePattern} defines the day the daylight saving time starts.
     * E.g. 3.5.0 means the third month, fifth week, Sunday (day 0). The week
     * field has to be a value between 1 and 5. If the value is set to e.g. 5,
     * that means, if the month does not tune out to have a fifth "Sunday", the
     * last "Sunday" of the month will be picked
     */
    final static String datePattern = "(?:\\d\\d?\\.\\d\\.\\d)";
    /**
     * The {@value #timePattern} defines the time the daylight saving time
     * starts. E.g. 2:0:0 means 2 A.M. The time must be preceded by a '/'. If
     * the time is omitted, it defaults to 2 A.M
     */
    final static String timePattern = "(?:/(?:\\d\\d?)(?::\\d\\d?)?(?::\\d\\d?)?)?";
    /**
     * The full {@value #pattern} consists of the double {@value #idPattern},
     * {@value #signPattern}, {@value #hourPattern}, {@value #minPattern},
     * {@value #secPattern}, followed by two {@value #datePattern} and
     * {@value #timePattern} rules. The daylight saving part and its rules are optional
     */
    final static String pattern = "(" + idPattern + ")(" + signPattern + ")(" + hourPattern + ")(" + minPattern + ")?(" + secPattern + ")?"
            + "(?:(" + idPattern + ")(?:(" + signPattern + ")(" + hourPattern + ")(" + minPattern + ")?(" + secPattern + ")?)?"
            + "(?:," + "M(" + datePattern + ")(" + timePattern + "),"
            + "M(" + datePattern + ")(" + timePattern + "))?)?";
    //-----
    final static int GROUP_STD_ID = 1;
    /**
     * The group numbers follow the left-to-right order of the fourteen capturing parentheses in
     * pattern. Each sub-pattern wraps itself in (?:...) and adds no group of its own, so a new
     * capturing group anywhere would shift these numbers.
     */
    final static int GROUP_STD_SIGN = 2;
    final static int GROUP_STD_HOUR = 3;
    final static int GROUP_STD_MIN = 4;
    final static int GROUP_STD_SEC = 5;
    //-----
    final static int GROUP_DST_ID = 6;
    final static int GROUP_DST_SIGN = 7;
    final static int GROUP_DST_HOUR = 8;
    final static int GROUP_DST_MIN = 9;
    final static int GROUP_DST_SEC = 10;
    //-----
    final static int GROUP_DST_STARTDATE = 11;
    final static int GROUP_DST_STARTTIME = 12;
    final static int GROUP_DST_ENDDATE = 13;
    final static int GROUP_DST_ENDTIME = 14;

    /**
     * Turns a TZ string into a SimpleTimeZone. It returns null when nothing matches or a number
     * fails to parse. It returns a fixed-offset zone when there is no daylight name or no ",M"
     * rules, and a zone with start and end rules otherwise. The zone's ID is the standard-time
     * name from group 1.
     */
    public static TimeZone convertFromPosixTZ(String posixTz) {
        try {
            // The pattern is compiled again on every call; nothing is cached.
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(posixTz);
            boolean tzValid = m.find();
            if (!tzValid) {
                return null;
            }
            // Because find() may begin past the first character, the ID is the first run of
            // letters followed by a valid offset; for "EasternStandardTime5DST4,..." it is
            // "EasternStandardTime".
            String id = m.group(GROUP_STD_ID);
            // RawOffset for standard time in milliseconds
            int rawOffset = 0;
            String sign = m.group(GROUP_STD_SIGN);

            String hour = m.group(GROUP_STD_HOUR);
            String min = m.group(GROUP_STD_MIN);
            String sec = m.group(GROUP_STD_SEC);

            // Hours, ":mm" and ":ss" are summed in milliseconds, and substring(1) drops the colon.
            // For "4:30": 4 * 3,600,000 + 30 * 60,000 = 16,200,000, which the sign step below
            // turns into -16,200,000.
            if (hour != null && !hour.equals("")) {
                rawOffset += Integer.parseInt(hour) * 60 * 60 * 1000;
            }
            if (min != null && !min.equals("")) {
                rawOffset += Integer.parseInt(min.substring(1)) * 60 * 1000;
            }
            if (sec != null && !sec.equals("")) {
                rawOffset += Integer.parseInt(sec.substring(1)) * 1000;
            }
            // POSIX offsets are positive west of Greenwich, so invert unless the sign is '-'
            if (sign == null || sign.isEmpty() || sign.equals("+")) {
                // So "-1" keeps +3,600,000, and "5" with no sign becomes -18,000,000.
                rawOffset *= -1;
            }
            //-----
            // Daylight Saving Time
            //---------------------------------
            String dst = m.group(GROUP_DST_ID);
            // The name after the standard offset is what enables any daylight handling; without it
            // the zone never switches.
            if (dst == null || dst.equals("")) {
                return new SimpleTimeZone(rawOffset, id);
            }

            // The daylight offset is parsed with the same steps as the standard offset: "DST-2"
            // gives +7,200,000 and "DST4" gives -14,400,000.
            String dstSign = m.group(GROUP_DST_SIGN);

            String dstHour = m.group(GROUP_DST_HOUR);
            String dstMin = m.group(GROUP_DST_MIN);
            String dstSec = m.group(GROUP_DST_SEC);

            int dstRawOffset = 0;
            if (dstHour != null && !dstHour.equals("")) {
                dstRawOffset += Integer.parseInt(dstHour) * 60 * 60 * 1000;
            }
            if (dstMin != null && !dstMin.equals("")) {
                dstRawOffset += Integer.parseInt(dstMin.substring(1)) * 60 * 1000;
            }
            if (dstSec != null && !dstSec.equals("")) {
                dstRawOffset += Integer.parseInt(dstSec.substring(1)) * 1000;
            }
            if (dstSign == null || dstSign.isEmpty() || dstSign.equals("+")) {
                dstRawOffset *= -1;
            }
            // Without an explicit daylight offset, POSIX puts daylight time one hour ahead of standard time.
            if (dstHour == null || dstHour.isEmpty()) {
                // For example, rawOffset -18,000,000 with a bare "DST" gives dstRawOffset
                // -14,400,000, and the saving computed below is 3,600,000.
                dstRawOffset = rawOffset + 60 * 60 * 1000;
            }
            //-----
            // DST Savings Offset in milliseconds
            int dstSavings = dstRawOffset - rawOffset;
            //-----
            String startDate = m.group(GROUP_DST_STARTDATE);
            // Both dates and both times come from one optional ",M...,M..." block, so endDate is
            // present whenever startDate is. A time group is an empty string when its "/..." part
            // is omitted.
            String startTime = m.group(GROUP_DST_STARTTIME);
            String endDate = m.group(GROUP_DST_ENDDATE);
            String endTime = m.group(GROUP_DST_ENDTIME);
            //---------------------------------
            if (startDate == null || startDate.isEmpty()) {
                // A daylight name without rules gives only the standard offset, and the parsed
                // daylight values go unused.
                return new SimpleTimeZone(rawOffset, id);
            }
            //startRule - day of week mode
            int first, week;
            int startTimeInt = 0;
            // The date is "m.w.d". The month becomes the 0-based Calendar month (3 gives 2,
            // March), and the weekday becomes Calendar's 1-based value (0 gives 1, SUNDAY). first
            // keeps the first dot's index so the week can be cut out between the two dots.
            int startMonth = Integer.parseInt(startDate.substring(0, first = startDate.indexOf("."))) - 1;
            int startDayOfWeek = Integer.parseInt(startDate.substring(startDate.lastIndexOf(".") + 1)) + 1;
            week = Integer.parseInt(startDate.substring(first + 1, startDate.lastIndexOf(".")));

            int startDayOfMonth;
            // SimpleTimeZone reads day -1 with a positive weekday as the last such weekday of the
            // month, so week 5 means "last": M10.5.0 is the last Sunday of October.
            if (week >= 5) {
                // Last occurance
                startDayOfMonth = -1;
            } else {
                // Position of week
                startDayOfMonth = (week - 1) * 7 + 1;
                // A positive day with a negative weekday means the first such weekday on or after
                // that day. M3.2.0 gives day 8 and weekday -1: the first Sunday from March 8,
                // which is the second Sunday.
                startDayOfWeek *= -1;
            }
            if (startTime != null && !startTime.equals("")) {
                // remove "/" at beginning
                startTime = startTime.substring(1);
                // The time part is read as "h:m:s" with two colons, so a form like "/2" or
                // "/2:30" is padded with zero minutes and seconds first; only
                // NumberFormatException is caught below, so an empty field still returns null.
                while (startTime.split(":").length < 3) {
                    startTime += ":0";
                }
                // Once the form "h:m:s" is assured, the first colon ends the hours and the last
                // colon starts the seconds; "0:2:0" gives 120,000 ms and "2:0:0" gives 7,200,000.
                startTimeInt += Integer.parseInt(startTime.substring(0, first = startTime.indexOf(':'))) * 60 * 60 * 1000;
                startTimeInt += Integer.parseInt(startTime.substring(first + 1, startTime.lastIndexOf(':'))) * 60 * 1000;
                startTimeInt += Integer.parseInt(startTime.substring(startTime.lastIndexOf(':') + 1)) * 1000;
            } else {
                // start time 2 o'clock
                startTimeInt = 2 * 60 * 60 * 1000;
            }

            // The start time is stored as UTC when shifting it by the standard offset stays within
            // the same day (0 to 86,399,999 ms); otherwise the local value is kept with wall-time
            // mode. A "-1" zone at 2:0:0 gives 7,200,000 - 3,600,000 = 3,600,000, which is 01:00
            // UTC. A "-12" zone gives -36,000,000, so it uses wall time.
            boolean useWallTimeForStart = false;
            int tmpStartTime = startTimeInt - rawOffset;
            if (tmpStartTime >= 0 && tmpStartTime < 86400000) {
                startTimeInt -= rawOffset;
            } else {
                useWallTimeForStart = true;
            }

            //endRule - day of week mode
            int endTimeInt = 0;
            // The end rule is parsed the same way as the start rule; endDate cannot be null here,
            // because the pattern only matches a start date together with an end date.
            int endMonth = Integer.parseInt(endDate.substring(0, first = endDate.indexOf("."))) - 1;
            int endDayOfWeek = Integer.parseInt(endDate.substring(endDate.lastIndexOf(".") + 1)) + 1;
            week = Integer.parseInt(endDate.substring(first + 1, endDate.lastIndexOf(".")));

            int endDayOfMonth;
            if (week >= 5) {
                // Last occurance
                endDayOfMonth = -1;
            } else {
                // Position of week
                endDayOfMonth = (week - 1) * 7 + 1;
                endDayOfWeek *= -1;
            }
            if (endTime != null && !endTime.equals("")) {
                // remove "/" at beginning
                endTime = endTime.substring(1);
                while (endTime.split(":").length < 3) {
                    endTime += ":0";
                }
                endTimeInt += Integer.parseInt(endTime.substring(0, first = endTime.indexOf(':'))) * 60 * 60 * 1000;
                endTimeInt += Integer.parseInt(endTime.substring(first + 1, endTime.lastIndexOf(':'))) * 60 * 1000;
                endTimeInt += Integer.parseInt(endTime.substring(endTime.lastIndexOf(':') + 1)) * 1000;
            } else {
                // end time 2 o'clock
                endTimeInt = 2 * 60 * 60 * 1000;
            }

            boolean useWallTimeForEnd = false;
            // The end time is local daylight time, so it is shifted by dstRawOffset instead of
            // rawOffset. For "-1DST-2" at 3:0:0: 10,800,000 - 7,200,000 = 3,600,000, which is
            // again 01:00 UTC.
            int tmpEndTime = endTimeInt - dstRawOffset;
            if (tmpEndTime >= 0 && tmpEndTime < 86400000) {
                endTimeInt -= dstRawOffset;
            } else {
                useWallTimeForEnd = true;
            }

            // UTC_TIME (2) for converted times, WALL_TIME (0) otherwise
            int startTimeMode = 2;
            if (useWallTimeForStart) {
                startTimeMode = 0;
            }
            int endTimeMode = 2;
            if (useWallTimeForEnd) {
                endTimeMode = 0;
            }
            // Uses the SimpleTimeZone constructor that takes a separate time mode for start and
            // end, with dstSavings last. For "WEuropeStandardTime-1DST-2,..." this gives
            // last-Sunday rules in March and October at 01:00 UTC and a 3,600,000 ms saving.
            return new SimpleTimeZone(rawOffset, id, startMonth, startDayOfMonth, startDayOfWeek, startTimeInt, startTimeMode,
                    endMonth, endDayOfMonth, endDayOfWeek, endTimeInt, endTimeMode, dstSavings);
        } catch (NumberFormatException e) {
            // After logging at SEVERE on the root logger, the method falls through and returns
            // null.
            Logger.getLogger("").severe(e.getMessage());
        }
        return null;
    }
    //</editor-fold>

    public static String getIanaId(String posixTz) {
        // Matches the whole posixTZ string, ignoring case, and the first entry in list order wins.
        // An unknown string falls back to "Etc/GMT", and a null argument throws from
        // equalsIgnoreCase.
        for (TimeZoneTuple tuple : getWindowsTimeZoneList()) {
            if (posixTz.equalsIgnoreCase(tuple.posixTZ)) {
                return tuple.ianaID;
            }
        }

        return "Etc/GMT";
    }

    public static String getDesc(String posixTz) {
        for (TimeZoneTuple tuple : getWindowsTimeZoneList()) {
            // Prefix match: the argument only has to begin the stored string, and the first entry
            // in list order wins. So "UTC" returns the "(GMT-11:00)" label of "UTC11", which comes
            // before "UTC0". An unmatched string yields the localized UTC label.
            if (tuple.posixTZ.startsWith(posixTz)) {
                return tuple.desc;
            }
        }

        return NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.UTC");
    }

    private static void initWindowsTZList() {
        // Adds the entries in ascending offset order from GMT-12:00 to GMT+13:00, and that order
        // decides which entry getIanaId and getDesc find first. Some labels come from the resource
        // bundle through NbBundle.getMessage and the rest are fixed text. The UTC label fetched
        // here is reused in several entries.
        String utc = NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.UTC");

        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-12:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.intDateLineWest"),
                "DatelineStandardTime12", "Etc/GMT+12"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-11:00) " + utc + "-11", "UTC11", "Etc/GMT+11"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-10:00) Hawaii", "HawaiianStandardTime10", "Etc/GMT+10"));
        // Each posixTZ value follows the form convertFromPosixTZ parses. This one has a standard
        // offset 9 hours west and a daylight offset 8 hours west. Daylight time starts on the
        // second Sunday of March and ends on the first Sunday of November, both at 2:0:0.
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-09:00) Alaska", "AlaskanStandardTime9DST8,M3.2.0/2:0:0,M11.1.0/2:0:0", "America/Anchorage"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-08:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.lowerCalifornia"),
                "PacificStandardTimeMexico8DST7,M4.1.0/2:0:0,M10.5.0/2:0:0", "America/Santa_Isabel"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-08:00) Pacific (USA, Kanada)", "PacificStandardTime8DST7,M3.2.0/2:0:0,M11.1.0/2:0:0", "America/Los_Angeles"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-07:00) Arizona", "USMountainStandardTime7", "America/Phoenix"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-07:00) Chihuahua, La Paz, Mazatlan", "MountainStandardTimeMexico7DST6,M4.1.0/2:0:0,M10.5.0/2:0:0", "America/Chihuahua America/Mazatlan"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-07:00) Denver, Salt Lake City, Calgary", "MountainStandardTime7DST6,M3.2.0/2:0:0,M11.1.0/2:0:0", "America/Denver"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-06:00) Guadalajara, Mexiko-Stadt, Monterrey", "CentralStandardTimeMexico6DST5,M4.1.0/2:0:0,M10.5.0/2:0:0", "America/Mexico_City"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-06:00) Chicago, Dallas, Kansas City, Winnipeg", "CentralStandardTime6DST5,M3.2.0/2:0:0,M11.1.0/2:0:0", "America/Chicago"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-06:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.CentralAmerica"),
                "CentralAmericaStandardTime6", "Etc/GMT+6"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-06:00) Saskatchewan", "CanadaCentralStandardTime6", "America/Regina"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-05:00) Indiana (Ost)", "USEasternStandardTime5DST4,M3.2.0/2:0:0,M11.1.0/2:0:0", "America/Indianapolis"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-05:00) Bogot\u00e1, Lima, Quito", "SAPacificStandardTime5", "Etc/GMT+5"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-05:00) New York, Miami, Atlanta, Detroit, Toronto", "EasternStandardTime5DST4,M3.2.0/2:0:0,M11.1.0/2:0:0", "America/New_York"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-04:30) Caracas", "VenezuelaStandardTime4:30", "America/Caracas"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-04:00) Georgetown, La Paz, Manaus, San Juan", "SAWesternStandardTime4", "Etc/GMT+4"));
        // This rule starts in October and ends in April, a later month than the end;
        // SimpleTimeZone treats that as daylight time that spans the turn of the year.
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-04:00) Asuncion", "ParaguayStandardTime4DST3,M10.1.0/00:00:00,M4.2.0/00:00:00", "America/Asuncion"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-04:00) Santiago", "PacificSAStandardTime4DST3,M10.2.0/00:00:00,M3.2.0/00:00:00", "America/Santiago"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-04:00) Cuiaba", "CentralBrazilianStandardTime4DST3,M10.3.0/00:00:00,M2.3.0/00:00:00", "America/Cuiaba"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-04:00) Atlantik (Kanada)", "AtlanticStandardTime4DST3,M3.2.0/2:0:0,M11.1.0/2:0:0", "America/Halifax"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-03:30) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.Newfoundland"),
                "NewfoundlandStandardTime3:30DST2:30,M3.2.0/0:2:0,M11.1.0/0:2:0", "America/St_Johns"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-03:00) Cayenne, Fortaleza", "SAEasternStandardTime3", "America/Cayenne"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-03:00) Montevideo", "MontevideoStandardTime3DST2,M10.1.0/2:0:0,M3.2.0/2:0:0", "America/Montevideo"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-03:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.Greenland"),
                "GreenlandStandardTime3DST2,M3.5.6/22:0:0,M10.5.6/23:0:0", "America/Godthab"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-03:00) Brasilia", "ESouthAmericaStandardTime3DST2,M10.3.0/00:00:00,M2.3.0/00:00:00", "America/Sao_Paulo"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-03:00) Buenos Aires", "ArgentinaStandardTime3", "America/Buenos_Aires"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-02:00) " + utc + "-02", "UTC2", "Etc/GMT+2"));
        // Shares its ianaID with the UTC-02 entry above, so getIanaId maps both TZ strings to the
        // same ID.
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-02:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.MidAtlantic"),
                "Mid-AtlanticStandardTime2DST1,M3.5.0/2:0:0,M9.5.0/2:0:0", "Etc/GMT+2"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-01:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.CapeVerde"),
                "CapeVerdeStandardTime1", "Atlantic/Cape_Verde"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT-01:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.Azores"),
                "AzoresStandardTime1DST0,M3.5.0/2:0:0,M10.5.0/3:0:0", "Atlantic/Azores"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT) " + utc, "UTC0", "Etc/GMT"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT) Casablanca", "MoroccoStandardTime0", "Africa/Casablanca"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT) Monrovia, Reykjav\u00edk", "GreenwichStandardTime0", "Atlantic/Reykjavik"));
        // "DST-1" against a zero standard offset gives a daylight offset of +3,600,000 and thus a
        // one-hour saving.
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT) Dublin, Edinburgh, Lissabon, London", "GMTStandardTime0DST-1,M3.5.0/1:0:0,M10.5.0/2:0:0", "Europe/London"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+01:00) Amsterdam, Berlin, Bern, Rom, Stockholm, Wien", "WEuropeStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0", "Europe/Berlin"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+01:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.WestCentralAfrica"),
                "WCentralAfricaStandardTime-1", "Etc/GMT-1"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+01:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.BrusselsCopenhagen") + ", Madrid, Paris",
                "RomanceStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0", "Europe/Paris"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+01:00) Windhuk", "NamibiaStandardTime-1DST-2,M9.1.0/2:0:0,M4.1.0/2:0:0", "Africa/Windhoek"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+01:00) Sarajevo, Skopje, Warschau, Zagreb", "CentralEuropeanStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0", "Europe/Warsaw"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+01:00) Belgrad, Bratislava, Budapest, Ljubljana, Prag", "CentralEuropeStandardTime-1DST-2,M3.5.0/2:0:0,M10.5.0/3:0:0", "Europe/Belgrade"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+02:00) Damaskus", "SyriaStandardTime-2DST-3,M3.5.5/00:00:00,M10.5.5/00:00:00", "Asia/Damascus"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+02:00) Harare, Pretoria", "SouthAfricaStandardTime-2", "Etc/GMT-2"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+02:00) Beirut", "MiddleEastStandardTime-2DST-3,M3.5.0/00:00:00,M10.5.0/00:00:00", "Asia/Beirut"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+02:00) Jerusalem", "IsraelStandardTime-2DST-3,M4.1.5/2:0:0,M10.1.0/2:0:0", "Asia/Jerusalem"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+02:00) Athen, Bukarest, Istanbul", "GTBStandardTime-2DST-3,M3.5.0/3:0:0,M10.5.0/4:0:0", "Europe/Bucharest"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+02:00) Helsinki, Kiew, Riga, Sofia, Tallinn, Wilna", "FLEStandardTime-2DST-3,M3.5.0/3:0:0,M10.5.0/4:0:0", "Europe/Kiev"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+02:00) Kairo", "EgyptStandardTime-2", "Africa/Cairo"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+02:00) Minsk", "EEuropeStandardTime-2DST-3,M3.5.0/2:0:0,M10.5.0/3:0:0", "Europe/Kaliningrad"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+03:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.Moscow") + ", St. Petersburg, Wolgograd",
                "RussianStandardTime-3DST-4,M3.5.0/2:0:0,M10.5.0/3:0:0", "Europe/Moscow"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+03:00) Nairobi", "EAfricaStandardTime-3", "Africa/Nairobi"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+03:00) Bagdad", "ArabicStandardTime-3", "Asia/Baghdad"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+03:00) Kuwait, Er Riad", "ArabStandardTime-3", "Asia/Riyadh"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+04:00) Port Louis", "MauritiusStandardTime-4", "Indian/Mauritius"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+04:00) Tiflis", "GeorgianStandardTime-4", "Asia/Tbilisi"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+04:00) Kaukasische Normalzeit", "CaucasusStandardTime-4", "Asia/Yerevan"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+04:00) Baku", "AzerbaijanStandardTime-4DST-5,M3.5.0/4:0:0,M10.5.0/5:0:0", "Asia/Baku"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+04:00) Eriwan", "ArmenianStandardTime-4DST-5,M3.5.0/2:0:0,M10.5.0/3:0:0", "Europe/Samara"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+04:00) Abu Dhabi, Muskat", "ArabianStandardTime-4", "Asia/Dubai"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+04:30) Kabul", "AfghanistanStandardTime-4:30", "Asia/Kabul"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+05:00) Taschkent", "WestAsiaStandardTime-5", "Asia/Tashkent"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+05:00) Islamabad, Karatschi", "PakistanStandardTime-5", "Asia/Karachi"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+05:00) Jekaterinburg", "EkaterinburgStandardTime-5DST-6,M3.5.0/2:0:0,M10.5.0/3:0:0", "Asia/Yekaterinburg"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+05:30) Sri Jayawardenepura", "SriLankaStandardTime-5:30", "Asia/Colombo"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+05:30) Chennai, Kolkata, Mumbai, Neu-Delhi", "IndiaStandardTime-5:30", "Asia/Calcutta"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+05:45) Katmandu", "NepalStandardTime-5:45", "Asia/Katmandu"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+06:00) Nowosibirsk", "NCentralAsiaStandardTime-6DST-7,M3.5.0/2:0:0,M10.5.0/3:0:0", "Asia/Novosibirsk"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+06:00) Astana", "CentralAsiaStandardTime-6", "Etc/GMT-6"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+06:00) Dakka", "BangladeshStandardTime-6", "Asia/Dhaka"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+06:30) Yangon (Rangun)", "MyanmarStandardTime-6:30", "Asia/Rangoon"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+07:00) Bangkok, Hanoi, Jakarta", "SEAsiaStandardTime-7", "Asia/Bangkok"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+07:00) Krasnojarsk", "NorthAsiaStandardTime-7DST-8,M3.5.0/2:0:0,M10.5.0/3:0:0", "Asia/Krasnoyarsk"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+08:00) Perth", "WAustraliaStandardTime-8", "Australia/Perth"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+08:00) Ulan-Bator", "UlaanbaatarStandardTime-8", "Asia/Ulaanbaatar"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+08:00) Taipeh", "TaipeiStandardTime-8", "Asia/Taipei"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+08:00) Kuala Lumpur, Singapur", "SingaporeStandardTime-8", "Asia/Singapore"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+08:00) Irkutsk", "NorthAsiaEastStandardTime-8DST-9,M3.5.0/2:0:0,M10.5.0/3:0:0", "Asia/Irkutsk"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+08:00) " + NbBundle.getMessage(TimeZoneUtilities.class, "TimeZoneUtilities.Beijing") + ", Chongqing, Hongkong, Urumchi",
                "ChinaStandardTime-8", "Asia/Hong_Kong"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+09:00) Jakutsk", "YakutskStandardTime-9DST-10,M3.5.0/2:0:0,M10.5.0/3:0:0", "Asia/Yakutsk"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+09:00) Osaka, Sapporo, Tokio", "TokyoStandardTime-9", "Asia/Tokyo"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+09:00) Seoul", "KoreaStandardTime-9", "Asia/Seoul"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+09:30) Adelaide", "CenAustraliaStandardTime-9:30DST-10:30,M10.1.0/2:0:0,M4.1.0/3:0:0", "Australia/Adelaide"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+09:30) Darwin", "AUSCentralStandardTime-9:30", "Australia/Darwin"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+10:00) Guam, Port Moresby", "WestPacificStandardTime-10", "Pacific/Port_Moresby"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+10:00) Wladiwostok", "VladivostokStandardTime-10DST-11,M3.5.0/2:0:0,M10.5.0/3:0:0", "Asia/Vladivostok"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+10:00) Hobart", "TasmaniaStandardTime-10DST-11,M10.1.0/2:0:0,M4.1.0/3:0:0", "Australia/Hobart"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+10:00) Brisbane", "EAustraliaStandardTime-10", "Australia/Brisbane"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+10:00) Canberra, Melbourne, Sydney", "AUSEasternStandardTime-10DST-11,M10.1.0/2:0:0,M4.1.0/3:0:0", "Australia/Sydney"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+11:00) Magadan", "MagadanStandardTime-11DST-12,M3.5.0/2:0:0,M10.5.0/3:0:0", "Asia/Magadan"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+11:00) Salomonen, Neu-Kaledonien", "CentralPacificStandardTime-11", "Etc/GMT-11"));
        // The sign runs opposite to the label: "UTC-12" parses as twelve hours east, which matches
        // the (GMT+12:00) tag.
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+12:00) " + utc + "+12", "UTC-12", "Etc/GMT-12"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+12:00) Auckland, Wellington", "NewZealandStandardTime-12DST-13,M9.5.0/2:0:0,M4.1.0/3:0:0", "Pacific/Auckland"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+12:00) Petropawlowsk-Kamtschatski - veraltet", "KamchatkaStandardTime-12DST-13,M3.5.0/2:0:0,M10.5.0/3:0:0", "Asia/Kamchatka"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+12:00) Fidschi", "FijiStandardTime-12DST-13,M10.4.0/2:0:0,M3.5.0/3:0:0", "Pacific/Fiji"));
        windowsTimeZoneList.add(new TimeZoneTuple("(GMT+13:00) Nuku'alofa", "TongaStandardTime-13", "Pacific/Apia"));
    }
    //</editor-fold>

}
