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

/**
 * Validates time range.
 */
public class TimeRangeValidator implements Validator<String> {

    private final JTextField startTime;
    private final JFormattedTextField startDateField;
    private final JFormattedTextField endDateField;
    private final String dateFormat;

    /*
     * While false, this validator reports no problems.
     */
    private boolean enabled;
    /**
     * The logger is registered under DateRangeValidator's name.
     */
    private static final Logger logger = Logger.getLogger(DateRangeValidator.class.getName());

    public TimeRangeValidator(final JTextField startTimeTextField, final JFormattedTextField startDate, final JFormattedTextField endDate) {
        startTime = startTimeTextField;
        startDateField = startDate;
        endDateField = endDate;
        dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
        enabled = true;
    }

    @Override
    public void validate(Problems problems, String fieldName, String toValidate) {
        // The check is skipped until the validator is enabled and both the start time and the time
        // being validated parse as times.
        if (toValidate == null || toValidate.isEmpty() || !TimeStringConverter.isValidTime(toValidate) || !TimeStringConverter.isValidTime(startTime.getText()) || !enabled) {
            // Nothing to check until both times are valid and the validator is enabled
            return;
        }
        // Get time stamps from text fields. When parsing fails, this validator cannot do anything. 
        try {
            // This validator compares times only. Dates are not compared here, so an empty date
            // field skips the check.
            if (startDateField.getText().isEmpty() || endDateField.getText().isEmpty()) {
                // don't validate, when minimum one of the dates is not set
                // --> validator should only check the interaction between 
                // the inputFields for the time
                return;
            } else {
                Calendar startDate = DateParser.parseDate(startDateField.getText(), dateFormat);
                Calendar endDate = DateParser.parseDate(endDateField.getText(), dateFormat);

                int istartTime = calculatetimeStamp(startTime.getText());
                int iendTime = calculatetimeStamp(toValidate);
                // Times are ordered only when both dates parse and are equal. On different dates,
                // any pair of times is accepted.
                if (startDate != null && endDate != null && startDate.equals(endDate)) {
                    // An end time earlier than the start time is fatal, and so is an end time
                    // equal to the start time, which would give an empty range.
                    if (istartTime > iendTime) {
                        // all errors on the same date
                        problems.add(new Problem(NbBundle.getMessage(TimeSpanCtrlPanel.class,
                                "DateRangeValidator.invalidTime.EbS.text", fieldName, toValidate), Severity.FATAL));
                    } else if (istartTime == iendTime) {
                        problems.add(new Problem(NbBundle.getMessage(TimeSpanCtrlPanel.class,
                                "DateRangeValidator.invalidTime.EeS.text", fieldName, toValidate), Severity.FATAL));
                    }
                }
            }
        } catch (NumberFormatException ex) {
            logger.log(Level.FINE, "Ignoring invalid time/date format", ex); //NOI18N        
        }
    }

    public Class<String> modelType() {
        return String.class;
    }

    // Calculate the time in seconds and just save them into a timestamp.
    private int calculatetimeStamp(String time) {
        // Parse the time and check for its format.
        TimeStringConverter.TimeValues timeValues = TimeStringConverter.convert(time);
        if (timeValues == null) {
            throw new IllegalArgumentException(String.format("Invalid time format: \"%s\"", time));
        }
        // calculate timestamp
        int newHour = timeValues.hours * 60 * 60; // calculate seconds
        int newMin = timeValues.minutes * 60;
        int newSec = timeValues.seconds;
        int dateResult = newHour + newMin + newSec;

        return dateResult;
    }

    /**
     * While this is false, validate adds no problems.
     */
    public void setEnabled(boolean isActive) {
        enabled = isActive;
    }
}
