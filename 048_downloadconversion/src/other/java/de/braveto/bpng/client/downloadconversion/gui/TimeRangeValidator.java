package de.braveto.bpng.client.downloadconversion.gui;

import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks that an end time lies after the start time when the start date and
 * the end date are the same day. Accepted time format is <b>hh:mm</b>; the
 * dates are read with the locale's date parser.
 */
class TimeRangeValidator implements Validator<String> {
    // the model elements to validate
    private final JTextField startTime;
    private final JFormattedTextField startField;
    private final JFormattedTextField endField;
    private static final Logger logger =
    Logger.getLogger(DateRangeValidator.class.getName());
    private final DateParser dateParser;

    TimeRangeValidator(final JTextField startTimeTextField, final JFormattedTextField startDate, final JFormattedTextField endDate) {
        this(startTimeTextField, startDate, endDate, new Locale(
                                                  System.getProperty("user.language"),
                                                  System.getProperty("user.country")));
    }

    TimeRangeValidator(final JTextField startTimeTextField, final JFormattedTextField startDate, final JFormattedTextField endDate, Locale locale) {
        this.startTime = startTimeTextField;
        this.startField = startDate;
        this.endField = endDate;
        dateParser = DateParser.create(locale);
    }

    /**
     * Validation hook
     *
     * @param problems a Problem is appended to this list if validation fails
     * @param compName component name as registered
     * @param toValidate an instance of the validated type
     */
    @Override
    public void validate(Problems problems, String compName, String toValidate) {
        // Don't validate null time.
        if ((toValidate == null) || toValidate.isEmpty()) {
            return;
        }
        // The end time is only compared when both it and the start time match hh:mm; otherwise no
        // problem is added here.
        if (isValidTime(toValidate) && isValidTime(startTime.getText())) {
            try {
                Calendar startDate = dateParser.parseDate(startField.getText());
                Calendar endDate = dateParser.parseDate(endField.getText());
                // if the date is null, we are already handling it
                int istartTime = calculatetimeStamp(startTime.getText());
                int iendTime = calculatetimeStamp(toValidate);

                // Only same-day ranges are checked; Calendar.equals also compares fields beyond
                // the date, so both parsed values must agree fully.
                if (startDate != null && endDate != null && startDate.equals(
                    endDate) && istartTime > iendTime) {
                    problems.add(new Problem(NbBundle.getMessage(
                                               TimeSpanCtrlPanel.class,
                                               "DateRangeValidator.invalidTime.EbS.text",
                                               compName,
                                               toValidate),
                                             Severity.FATAL));
                } else if (startDate != null && endDate != null && startDate.equals(
                    endDate) && istartTime == iendTime) {
                    // An end time equal to the start time is reported separately from one before
                    // it, e.g. 10:30 to 10:30 gives 630 == 630.
                    problems.add(new Problem(NbBundle.getMessage(
                                               TimeSpanCtrlPanel.class,
                                               "DateRangeValidator.invalidTime.EeS.text",
                                               compName,
                                               toValidate),
                                             Severity.FATAL));
                }

            } catch (NumberFormatException ex) {
                // A NumberFormatException from date parsing is only logged, so the field stays
                // valid rather than reporting a problem.
                logger.log(Level.FINE, "Ignoring invalid time/date format",
                           ex);
            }
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    /**
     * Convert a String time "hh:mm" to the number of minutes since midnight.
     *
     * @param time String
     * @return time converted to minutes
     */
    private int calculatetimeStamp(final String time) {
        if (isValidTime(time)) {
            // The regex guarantees exactly two parts, so values always has hh at 0 and mm at 1.
            String[] container = time.split("\\:");
            int[] values = new int[2]; // hh and mm

            for (int i = 0; i < container.length; i++) {
                values[i] = Integer.parseInt(container[i]);
            }

            int newHour = (values[0] * 60);
            int newMin = (values[1]);
            // Example: "09:45" gives 9 * 60 + 45 = 585; "23:59" gives the maximum, 1439.
            int dateResult = newHour + newMin;
            return dateResult;
        } else {
            throw new IllegalArgumentException(String.format("Invalid time format: \"%s\"",
                                                             time));
        }
    }

    private boolean isValidTime(final String toValidate) {
        // Accepts 0-23 hours with an optional leading zero and exactly two minute digits, so
        // "7:05" passes but "24:00" and "7:5" fail.
        return toValidate.matches("([01]?[0-9]|2[0-3]):[0-5][0-9]");
    }
}
