/*
 * Parses time strings of an hour from 0 to 23 with optional two-digit minutes and seconds, with or
 * without colons, into hour, minute and second values, or only checks that a string has this
 * shape.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeStringConverter {

    /**
     * Group 1 is the hour and groups 5 and 7 are the minute and second digits. "123" backtracks to
     * 1:23, and "24" does not match.
     */
    private static String timeRegEx = "(([01]?[0-9])|(2[0-3]))(:?([0-5][0-9]))?(:?([0-5][0-9]))?";

    public static class TimeValues {

        public int hours;
        public int minutes;
        public int seconds;

        public TimeValues() {
            this(0, 0, 0);
        }

        public TimeValues(int h, int m, int s) {
            hours = h;
            minutes = m;
            seconds = s;
        }
    }

    /**
     * Returns null for input that does not match, including the empty string. Missing minutes or
     * seconds become 0, so "7" gives 7:00:00.
     */
    public static TimeValues convert(String time) {
        Pattern pattern = Pattern.compile(timeRegEx);
        Matcher timeMatcher = pattern.matcher(time);
        if (timeMatcher.matches() == false) {
            return null;
        }

        String hour = timeMatcher.group(1);
        String min = timeMatcher.group(5);
        String sec = timeMatcher.group(7);

        int h, m = 0, s = 0;
        try {
            h = Integer.parseInt(hour);
            if (min != null)
                m = Integer.parseInt(min);
            if (sec != null)
                s = Integer.parseInt(sec);
        } catch (NumberFormatException e) {
            return null;
        }
        return new TimeValues(h, m, s);
    }

    public static boolean isValidTime(String time) {
        Pattern pattern = Pattern.compile(timeRegEx);
        Matcher timeMatcher = pattern.matcher(time);
        return timeMatcher.matches();
    }
}
