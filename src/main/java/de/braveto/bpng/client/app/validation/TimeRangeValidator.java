/*
 * Reads the start time and both dates from the fields given at construction, while the end time
 * comes in as the model. Only when both times convert and both dates parse to equal calendars does
 * it compare the times in seconds. A start after the end and a start equal to the end each give
 * their own fatal problem.
 */
package de.braveto.bpng.client.app.validation;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;

import java.util.Calendar;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Attached to the end time field. When start and end date are the same day, the end time must lie
 * after the start time. Invalid or missing input is left to other validators.
 */
public class TimeRangeValidator implements Validator<String> {

    private final JTextField startTimeField;
    private final JFormattedTextField startDateField;
    private final JFormattedTextField endDateField;
    private final String dateFormat;

    public TimeRangeValidator(final JTextField startTimeField, final JFormattedTextField startDateField,
            final JFormattedTextField endDateField) {
        this.startTimeField = startTimeField;
        this.startDateField = startDateField;
        this.endDateField = endDateField;
        // The date format is read from the preferences once, so this instance does not see a later
        // change of the option.
        this.dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat",
                GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
    }

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        if (model == null) {
            return;
        }
        TimeStringConverter.TimeValues startTime = TimeStringConverter.convert(startTimeField.getText());
        TimeStringConverter.TimeValues endTime = TimeStringConverter.convert(model);
        if (startTime == null || endTime == null
                || startDateField.getText().isEmpty() || endDateField.getText().isEmpty()) {
            return;
        }
        Calendar startDate = DateAndTimeParser.parseDate(startDateField.getText(), dateFormat);
        Calendar endDate = DateAndTimeParser.parseDate(endDateField.getText(), dateFormat);
        // Dates on different days, and dates that do not parse, are accepted here; only the same
        // day needs the times in order.
        if (startDate == null || endDate == null || !startDate.equals(endDate)) {
            return;
        }
        int start = toSeconds(startTime);
        int end = toSeconds(endTime);
        // A start of 10:30 and an end of 09:15 give 37800 and 33300, so the end-before-start
        // message; 10:30 for both gives the equal message.
        if (start > end) {
            problems.add(NbBundle.getMessage(TimeRangeValidator.class, "DateRangeValidator.invalidTime.EbS.text",
                    compName, model), Severity.FATAL);
        } else if (start == end) {
            problems.add(NbBundle.getMessage(TimeRangeValidator.class, "DateRangeValidator.invalidTime.EeS.text",
                    compName, model), Severity.FATAL);
        }
    }

    private static int toSeconds(final TimeStringConverter.TimeValues time) {
        // The largest time is 23:59:59, which gives 86399, so the int cannot overflow.
        return time.hours * 3600 + time.minutes * 60 + time.seconds;
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
