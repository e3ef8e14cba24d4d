/*
 * Formats the current time in the default time zone as year-month-day_hour-minute-second, using
 * dashes and an underscore so the text holds no colons.
 */
package de.braveto.bpng.client.configmanager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class TimeStampService {

    static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    public String getTimeStamp() {
        Date date = new Date();
        return DATE_FORMAT.format(date);
    }
}
