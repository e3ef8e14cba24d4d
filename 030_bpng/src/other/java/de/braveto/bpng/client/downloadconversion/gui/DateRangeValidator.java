/*
 * Cross-field check for a date range. It is attached to the end-date text and reads the start-date
 * field it was built with. It reports a fatal problem when the start lies after the end, parsing
 * both texts with the date pattern stored in the module preferences.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;

import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.JFormattedTextField;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class DateRangeValidator implements Validator<String> {

    private final JFormattedTextField startField;
    private final String dateFormat;


    //constructor
    DateRangeValidator(final JFormattedTextField startDateField) {
        this.startField = startDateField;
        Preferences prefs = NbPreferences.forModule(GeneralOptionsPanel.class);
        // Read once here, so this instance does not see a later change of the preference.
        this.dateFormat = prefs.get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(final Problems problems, final String name, final String toValidate) {
        // An empty end or start text is left for other validators; no range check happens.
        if (toValidate == null || toValidate.isEmpty()) {
            return;
        }
        String startString = startField.getText();
        if (startString == null || startString.isEmpty()) {
            return;
        }

        Calendar start = DateParser.parseDate(startString, dateFormat);
        Calendar end = DateParser.parseDate(toValidate, dateFormat);

        // Text that DateParser cannot parse gives null and is not reported here.
        if (start != null && end != null) {
            // Equal dates pass; only a strictly later start is reported.
            if (start.after(end)) {
                problems.add(new Problem(NbBundle.getMessage(TimeSpanCtrlPanel.class,
                                                             "DateRangeValidator.invalidTime.EbS.text", name, toValidate), Severity.FATAL));
            }
        }
    }


    public Class<String> modelType() {
        return String.class;
    }
}
