/*
 * Parses a date string into a Calendar with a caller-given SimpleDateFormat pattern, and logs and
 * returns null when the text does not match.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DateParser {

    private static final Logger logger = Logger.getLogger(DateParser.class.getName());


    public static Calendar parseDate(final String date, final String dateFormat) {
        try {
            // A new formatter per call means no formatter state is shared between callers; a
            // malformed pattern throws IllegalArgumentException, which is not caught here.
            DateFormat formatter = new SimpleDateFormat(dateFormat);
            // parse reads from the start of the text and may ignore trailing characters; the
            // formatter is lenient by default, so out-of-range fields roll over.
            Date dt = formatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            return calendar;
        } catch (ParseException ex) {
            logger.log(Level.INFO, MessageFormat.format("Invalid date format: \"{0}\"", date), ex);
        }
        return null;
    }
}
