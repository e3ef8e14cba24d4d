/*
 * Checks an end-time field against a start-time field and two date fields, and reports a fatal
 * problem when both dates are equal and the end time is not after the start. Both times are
 * reduced to seconds since midnight by calculatetimeStamp and then compared. The date format is
 * read once from module preferences, when the object is built.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class TimeRangeValidator implements Validator<String> {

    private final JTextField startTime;
    private final JFormattedTextField startDateField;
    private final JFormattedTextField endDateField;      
    private final String dateFormat;
    private static final Logger logger = Logger.getLogger(DateRangeValidator.class.getName());
    
    public TimeRangeValidator(JTextField startTimeTextField, JFormattedTextField startDate, JFormattedTextField endDate) {
        startTime = startTimeTextField;
        startDateField = startDate;
        endDateField = endDate;
        dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        // Nothing is reported unless the checked value and the start time both match the time
        // pattern and both date fields are non-empty. In every other case the field passes without
        // a problem.
        if ((toValidate != null) && !toValidate.isEmpty() && TimeStringConverter.isValidTime(toValidate)) {
            if (TimeStringConverter.isValidTime(startTime.getText())) {
                try {
                    if (startDateField.getText().isEmpty() || endDateField.getText().isEmpty()) {return;}
                    Calendar startDate = DateParser.parseDate(startDateField.getText(), dateFormat);
                    Calendar endDate = DateParser.parseDate(endDateField.getText(), dateFormat);
                    int startSeconds = calculatetimeStamp(startTime.getText());
                    int endSeconds = calculatetimeStamp(toValidate);

                    // Only the same-date case is checked. Start 12:30 (45000 s) and end 12:00
                    // (43200 s) on equal dates add the EbS problem, and equal seconds add the EeS
                    // one. Different dates never add a problem here.
                    if ((startDate != null) && (endDate != null) && (startDate.equals(endDate)) && (startSeconds > endSeconds))
                    {
                        problems.add(new Problem(NbBundle.getMessage(TimeSpanCtrlPanel.class, "DateRangeValidator.invalidTime.EbS.text",
                                name, toValidate), Severity.FATAL));
                    }
                    else if ((startDate != null) && (endDate != null) && (startDate.equals(endDate)) && (startSeconds == endSeconds))
                    {
                        problems.add(new Problem(NbBundle.getMessage(TimeSpanCtrlPanel.class, "DateRangeValidator.invalidTime.EeS.text",
                                name, toValidate), Severity.FATAL));
                    }
                } catch (NumberFormatException ex) {
                    // A NumberFormatException is logged at FINE and the field is treated as valid.
                    logger.log(Level.FINE, "Ignoring invalid time/date format", ex);
                }
            }
        }
    }

   

    public Class<String> modelType() {
        return String.class;
    }

    /**
     * Converts a time to seconds since midnight; for example, 12:30:15 gives 43200 + 1800 + 15 =
     * 45015. Input that does not convert throws IllegalArgumentException, which validate avoids by
     * calling isValidTime first.
     */
    private int calculatetimeStamp(String time) {
        TimeStringConverter.TimeValues timeValues = TimeStringConverter.convert(time);
        if (timeValues == null) {
            throw new IllegalArgumentException(String.format("Invalid time format: \"%s\"", time));
        } else {

            int newHour = timeValues.hours * 60 * 60;
            int newMin = timeValues.minutes * 60;
            int newSec = timeValues.seconds;
            int dateResult = newHour + newMin + newSec;

            return dateResult;
        }
    }
    
}
