package de.braveto.bpng.client.app.validation;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.jdesktop.swingx.JXDatePicker;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks a time text. Combined with the day chosen in the date picker, the time must also exist
 * in the time zone (a time skipped by the daylight saving change is refused).
 */
public class TimeValidator implements Validator<String> {

    private final JXDatePicker datePicker;
    private TimeZone timeZone;

    public TimeValidator(final JXDatePicker datePicker, final TimeZone timeZone) {
        this.datePicker = datePicker;
        // A copy, so later changes to the caller's TimeZone object do not affect this validator.
        this.timeZone = (TimeZone) timeZone.clone();
    }

    public void setTimeZone(final TimeZone timeZone) {
        this.timeZone = (TimeZone) timeZone.clone();
    }

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        TimeStringConverter.TimeValues timeValues = TimeStringConverter.convert(model);
        if (timeValues == null) {
            problems.add(NbBundle.getMessage(TimeValidator.class, "TimeValidator.invalidTime", compName, model),
                    Severity.FATAL);
            return;
        }
        Date day = datePicker.getDate();
        // With no day chosen, only the format is checked.
        if (day == null) {
            return;
        }
        // The chosen day is taken in this time zone and given the entered wall-clock time.
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, timeValues.hours);
        calendar.set(Calendar.MINUTE, timeValues.minutes);
        calendar.set(Calendar.SECOND, timeValues.seconds);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time that does not exist on this day is shifted by the calendar.
        calendar.getTimeInMillis();
        // Only hour and minute are compared. On a day when clocks jump from 02:00 to 03:00, 02:30
        // reads back as 03:30 and is refused.
        if (calendar.get(Calendar.HOUR_OF_DAY) != timeValues.hours
                || calendar.get(Calendar.MINUTE) != timeValues.minutes) {
            problems.add(NbBundle.getMessage(TimeValidator.class, "TimeValidator.invalidDSTTime", compName, model),
                    Severity.FATAL);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
