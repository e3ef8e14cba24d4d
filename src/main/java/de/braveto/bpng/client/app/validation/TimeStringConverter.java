package de.braveto.bpng.client.app.validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts a time text (hours 0 to 23 with optional minutes and seconds, each colon optional, for
 * example "7", "0730" or "07:30:15") into its values.
 */
public class TimeStringConverter {

    /**
     * Group 1 holds the hours, group 5 the minutes and group 7 the seconds. Minutes and seconds
     * need two digits, so "123" matches as 1:23.
     */
    private static final Pattern TIME_PATTERN
            = Pattern.compile("(([01]?[0-9])|(2[0-3]))(:?([0-5][0-9]))?(:?([0-5][0-9]))?");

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
     * Returns null when the text is no valid time; missing minutes or seconds become 0.
     */
    public static TimeValues convert(String time) {
        Matcher timeMatcher = TIME_PATTERN.matcher(time);
        if (!timeMatcher.matches()) {
            return null;
        }
        String min = timeMatcher.group(5);
        String sec = timeMatcher.group(7);
        // Group 1 is always set after a match. Hours are 0 to 23, minutes and seconds 0 to 59.
        int h = Integer.parseInt(timeMatcher.group(1));
        int m = min != null ? Integer.parseInt(min) : 0;
        int s = sec != null ? Integer.parseInt(sec) : 0;
        return new TimeValues(h, m, s);
    }

    /**
     * Matches the same texts for which convert returns non-null.
     */
    public static boolean isValidTime(String time) {
        return TIME_PATTERN.matcher(time).matches();
    }
}
