/*
 * Checks that the start date in another field does not lie after the date in the validated end
 * field. Both texts are parsed with the date format from the general options.
 */
package de.braveto.bpng.client.app.validation;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;

import java.util.Calendar;

import javax.swing.JFormattedTextField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Attached to the end date field; reports a fatal problem when the start date lies after the end
 * date. Texts that are empty or no date are left to other validators.
 */
public class DateRangeValidator implements Validator<String> {

    private final JFormattedTextField startDateField;
    private final String dateFormat;

    public DateRangeValidator(final JFormattedTextField startDateField) {
        this.startDateField = startDateField;
        // The format is read once here, so a later change in the options applies only to
        // validators created afterwards.
        this.dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat",
                GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
    }

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        String startText = startDateField.getText();
        // If either text is empty there is nothing to compare yet.
        if (model == null || model.isEmpty() || startText == null || startText.isEmpty()) {
            return;
        }
        Calendar start = DateAndTimeParser.parseDate(startText, dateFormat);
        Calendar end = DateAndTimeParser.parseDate(model, dateFormat);
        // after is strict, so equal start and end dates pass. A text that does not parse gives
        // null and skips the check.
        if (start != null && end != null && start.after(end)) {
            problems.add(NbBundle.getMessage(DateRangeValidator.class, "DateRangeValidator.invalidTime.EbS.text",
                    compName, model), Severity.FATAL);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
