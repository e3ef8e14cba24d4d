/*
 * Records when something last changed as two strings: a yyyyMMdd day stamp and an HH:mm:ss clock
 * time, both set from one clock reading by update() or directly through the setters.
 */
package de.braveto.bpng.client.terminal;

import java.text.SimpleDateFormat;

public class LastChange {

    private String date = "";
    private String time = "";

    private final SimpleDateFormat dayFormat;
    private final SimpleDateFormat timeFormat;

    public LastChange() {
        date = "";
        time = "";
        dayFormat = new SimpleDateFormat("yyyyMMdd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
    }

    /**
     * Copies only the strings; each instance builds its own mutable SimpleDateFormat pair, so
     * copies share no formatter.
     */
    LastChange(LastChange lastChange) {
        date = lastChange.date;
        time = lastChange.time;
        dayFormat = new SimpleDateFormat("yyyyMMdd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
    }

    public void update() {
        // One reading feeds both fields, so a call spanning midnight cannot pair one day's date
        // with the next day's time.
        long time = System.currentTimeMillis();

        date = dayFormat.format(time);
        this.time = timeFormat.format(time);
    }

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param creationDate
     *            the date to set
     */
    public void setDate(String creationDate) {
        // Not checked against the yyyyMMdd pattern; stored as given.
        date = creationDate;
    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @param creationTime
     *            the time to set
     */
    public void setTime(String creationTime) {
        time = creationTime;
    }
}
