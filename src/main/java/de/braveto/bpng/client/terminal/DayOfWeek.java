/*
 * Lists the days Monday to Sunday, shows each with a localized name from the NetBeans resource
 * bundle, and maps each to the matching java.util.Calendar day constant.
 */
package de.braveto.bpng.client.terminal;

import java.util.Calendar;

import org.openide.util.NbBundle;

public enum DayOfWeek {
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday,
    Sunday;
    
    @Override
    public String toString() {
        // Each constant reads its own bundle key; the return after the switch falls back to the
        // Sunday text.
        switch (this) {
            case Monday: return NbBundle.getMessage(DayOfWeek.class, "DayOfWeek.Monday.text");
            case Tuesday: return NbBundle.getMessage(DayOfWeek.class, "DayOfWeek.Tuesday.text");
            case Wednesday: return NbBundle.getMessage(DayOfWeek.class, "DayOfWeek.Wednesday.text");
            case Thursday: return NbBundle.getMessage(DayOfWeek.class, "DayOfWeek.Thursday.text");
            case Friday: return NbBundle.getMessage(DayOfWeek.class, "DayOfWeek.Friday.text");
            case Saturday: return NbBundle.getMessage(DayOfWeek.class, "DayOfWeek.Saturday.text");
            case Sunday: return NbBundle.getMessage(DayOfWeek.class, "DayOfWeek.Sunday.text");
        }
        return NbBundle.getMessage(DayOfWeek.class, "DayOfWeek.Sunday.text");
    }
    
    /**
     * Maps a day by explicit case rather than by ordinal, since Monday has ordinal 0 here while
     * Calendar.MONDAY is 2 and Calendar.SUNDAY is 1. The default branch throws AssertionError if a
     * constant is added without a case.
     */
    int getCalendarDAY_OF_WEEK() {
        int day = -1;
        switch (this) {
            case Monday: day = Calendar.MONDAY; break;
            case Wednesday: day = Calendar.WEDNESDAY; break;
            case Tuesday: day = Calendar.TUESDAY; break;
            case Thursday: day = Calendar.THURSDAY; break;
            case Friday: day = Calendar.FRIDAY; break;
            case Saturday: day = Calendar.SATURDAY; break;
            case Sunday: day = Calendar.SUNDAY; break;
            default: throw new AssertionError(name());
        }
        return day;
    }
}
