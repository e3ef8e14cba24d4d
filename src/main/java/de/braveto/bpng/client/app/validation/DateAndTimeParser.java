package de.braveto.bpng.client.app.validation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Parses the date and time texts typed into date pickers and time fields.
 */
public final class DateAndTimeParser {

    private static final Logger LOG = Logger.getLogger(DateAndTimeParser.class.getName());

    private DateAndTimeParser() {
    }

    /**
     * Parses a time text as {@link TimeStringConverter} accepts it.
     */
    public static ParseTimeResult parseTime(final String time) {
        // A null text gives an invalid result. Other text is trimmed first, so surrounding blanks
        // are accepted.
        return new ParseTimeResult(time == null ? null : TimeStringConverter.convert(time.trim()));
    }

    /**
     * Returns null when the text does not match the date format.
     */
    public static Calendar parseDate(final String date, final String dateFormat) {
        try {
            Calendar calendar = Calendar.getInstance();
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, and text after the parsed date is ignored.
            calendar.setTime(new SimpleDateFormat(dateFormat).parse(date));
            return calendar;
        } catch (ParseException ex) {
            LOG.log(Level.FINE, "Invalid date format: \"{0}\"", date);
            return null;
        }
    }

    public static final class ParseTimeResult {

        private final TimeStringConverter.TimeValues values;

        private ParseTimeResult(final TimeStringConverter.TimeValues values) {
            this.values = values;
        }

        public boolean isValid() {
            return values != null;
        }

        public int getHours() {
            return values.hours;
        }

        public int getMinutes() {
            return values.minutes;
        }

        public int getSeconds() {
            return values.seconds;
        }

        /**
         * The normal form "HH:mm", or "HH:mm:ss" when the seconds are not 0.
         */
        @Override
        public String toString() {
            if (values == null) {
                return "";
            }
            if (values.seconds != 0) {
                return String.format("%02d:%02d:%02d", values.hours, values.minutes, values.seconds);
            }
            return String.format("%02d:%02d", values.hours, values.minutes);
        }
    }
}
