package de.braveto.bpng.client.downloadconversion.gui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.TimeZone;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Implements a time validator for {@link JFormattedTextField}. It will use a
 * {@link TimeStringConverter} to convert user input into TimeValues. The
 * current date and the given TimeValues are then combined to represent a
 * Date/Time. The TimeValidator will add a {@link Problem} to the
 * {@link Problems} container if the format is invalid
 */

public class TimeValidator implements Validator<String> {

    private Date currentDate;
    private TimeZone currentTimeZone;

    public TimeValidator(Date date, TimeZone timeZone) {
        // Date and TimeZone are cloned so changes made by the caller later do not affect
        // validation.
        this.currentDate = (Date) date.clone();
        this.currentTimeZone = (TimeZone) timeZone.clone();
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = (Date) currentDate.clone();
    }

    public void setTimeZone(TimeZone currentTimeZone) {
        this.currentTimeZone = (TimeZone) currentTimeZone.clone();
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        try {
            TimeStringConverter.TimeValues timeValues = TimeStringConverter.convert(toValidate);
            if (timeValues == null) {
                problems.add(new Problem(NbBundle.getMessage(TimeValidator.class, "TimeValidator.invalidTime", name, toValidate), Severity.FATAL));
                return;
            }
            // The checked time is put on the stored day in the stored zone, with milliseconds set
            // to 0.
            Calendar calendar = Calendar.getInstance(currentTimeZone);
            calendar.setTime(currentDate);
            calendar.set(Calendar.HOUR_OF_DAY, timeValues.hours);
            calendar.set(Calendar.MINUTE, timeValues.minutes);
            calendar.set(Calendar.SECOND, timeValues.seconds);
            calendar.set(Calendar.MILLISECOND, 0);
            // The stored date is replaced by the combined date and time, so the next check starts
            // from it.
            currentDate = calendar.getTime();

            //check against DST: a time that does not exist on this day in the
            //time zone is shifted by the calendar and no longer matches the input
            String expectedTime = String.format("%02d:%02d:%02d", timeValues.hours, timeValues.minutes, timeValues.seconds);
            DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            formatter.setTimeZone(currentTimeZone);
            String resultTime = formatter.format(currentDate);
            if (!resultTime.contains(expectedTime)) {
                String errMsg = NbBundle.getMessage(TimeValidator.class, "TimeValidator.invalidDSTTime", name, toValidate);
                problems.add(new Problem(errMsg, Severity.FATAL));
            }    
        } catch (MissingResourceException e) {
            problems.add(new Problem(NbBundle.getMessage(TimeValidator.class, "TimeValidator.invalidTime", name, toValidate), Severity.FATAL));
        }
    }

    public Class<String> modelType() {
        return String.class;
    }
}
