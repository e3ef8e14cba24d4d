/*
 * Combo box model that offers fixed start dates, from all data back to three weeks ago. Labels and
 * dates are parallel lists matched by index. The dates are computed once, in the constructor, and
 * getSelectedDate maps the selected label to its date.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;

/**
 * This class represents the view model of the Date selection combo box in the
 * download and conversion panel.
 */
public class DataRangeComboModel extends DefaultComboBoxModel {

    private ArrayList<Date> dates = new ArrayList<Date>();
    GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";
    /**
     * Must keep the same order as the dates added in the constructor: index 0 pairs with epoch
     * zero, index 1 with today, and so on.
     */
    static String[] labels = {
        ResourceBundle.getBundle(bundlePath).getString("ALL_DATA"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_TODAY"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_YESTERDAY"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_2_DAYS"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_3_DAYS"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_4_DAYS"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_5_DAYS"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_6_DAYS"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_1_WEEK"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_2_WEEKS"),
        ResourceBundle.getBundle(bundlePath).getString("SINCE_3_WEEKS")
    };


    public DataRangeComboModel() {
        dates.clear();
        Date today = new Date();
        calendar.setTime(today);
        // Keeps the date and zeroes hour, minute and second, giving the start of the current local
        // day; this is computed once, so a model kept past midnight still counts from the previous
        // day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        Date midnight = calendar.getTime();
        long midnightMillis = midnight.getTime();
        long millisOfOneDay = 1000L * 60L * 60L * 24L;
        // Epoch time zero pairs with the ALL_DATA label at index 0.
        dates.add(new Date(0L));
        dates.add(midnight);
        // Each later entry steps back whole days from the start of today: with today starting at
        // T, entry 2 is T minus 86,400,000 ms, entry 8 is T minus 7 days, and the last entry is T
        // minus 21 days.
        dates.add(new Date(midnightMillis - millisOfOneDay));
        dates.add(new Date(midnightMillis - 2L * millisOfOneDay));
        dates.add(new Date(midnightMillis - 3L * millisOfOneDay));
        dates.add(new Date(midnightMillis - 4L * millisOfOneDay));
        dates.add(new Date(midnightMillis - 5L * millisOfOneDay));
        dates.add(new Date(midnightMillis - 6L * millisOfOneDay));
        dates.add(new Date(midnightMillis - 7L * millisOfOneDay));
        dates.add(new Date(midnightMillis - 14L * millisOfOneDay));
        dates.add(new Date(midnightMillis - 21L * millisOfOneDay));

        for (String label : labels) {
            // Adding the first element to an empty DefaultComboBoxModel also selects it, so the
            // all-data entry is selected from the start.
            addElement(label);
        }
    }


    public Date getSelectedDate() {
        Object selectedItem = getSelectedItem();
        // Maps the selected label back to its position; with no selection getIndexOf returns -1
        // and dates.get throws IndexOutOfBoundsException.
        int index = getIndexOf(selectedItem);
        return dates.get(index);
    }
}
