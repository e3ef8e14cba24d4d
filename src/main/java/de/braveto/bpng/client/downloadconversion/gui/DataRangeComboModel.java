/*
 * Combo box model offering fixed data ranges, from all data back to the last three weeks. The
 * label at position i pairs with the start date at position i in a parallel list, and
 * getSelectedDate maps the selected label back to its date.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;

import org.openide.util.NbBundle;

public class DataRangeComboModel extends DefaultComboBoxModel
{
    final private List<Date> dates = new ArrayList<Date>();
    /**
     * Uses the default time zone, so the day boundaries below are local ones.
     */
    private final GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
    static String[] labels = { NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.allData.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.sinceToday.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.sinceYesterday.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.since2Days.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.since3Days.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.since4Days.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.since5Days.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.since6Days.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.since1Week.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.since2Weeks.text"),
    NbBundle.getMessage(DataRangeComboModel.class, "DataRabgeComboModel.since3Weeks.text")
    };

    public DataRangeComboModel()
    {
        calendar.setTime(new Date());
        // Keeps year, month and day and sets hour, minute and second to zero, giving the start of
        // the current day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date beginOfDay = calendar.getTime();
        long dateInMillisecs = beginOfDay.getTime();
        // This is 86,400,000 ms, which fits in an int. Declaring it long makes the products below
        // long; for example, 21 days gives 1,814,400,000 ms.
        final long millisOfOneDay = 1000*60*60*24;

        // Index 0, the epoch, is the start date for the all-data label. The following ten dates
        // line up one-to-one with the remaining ten labels.
        this.dates.add(new Date(0));
        this.dates.add(beginOfDay);
        this.dates.add(new Date(dateInMillisecs - millisOfOneDay));
        this.dates.add(new Date(dateInMillisecs - (2 * millisOfOneDay)));
        this.dates.add(new Date(dateInMillisecs - (3 * millisOfOneDay)));
        this.dates.add(new Date(dateInMillisecs - (4 * millisOfOneDay)));
        this.dates.add(new Date(dateInMillisecs - (5 * millisOfOneDay)));
        this.dates.add(new Date(dateInMillisecs - (6 * millisOfOneDay)));
        this.dates.add(new Date(dateInMillisecs - (7 * millisOfOneDay)));
        this.dates.add(new Date(dateInMillisecs - (14 * millisOfOneDay)));
        this.dates.add(new Date(dateInMillisecs - (21 * millisOfOneDay)));

        // DefaultComboBoxModel selects the first element added to an empty model, so this model
        // starts on the all-data entry.
        for(String label : labels)
        {
            addElement(label);
        }
    } 

    public Date getSelectedDate()
    {
        Object selectedItem = getSelectedItem();
        // Labels and dates share indexes, so selecting the third label returns today's start minus
        // one day. With no selection, getIndexOf returns -1 and get throws.
        int index = getIndexOf(selectedItem);
        return dates.get(index);
    }
}
