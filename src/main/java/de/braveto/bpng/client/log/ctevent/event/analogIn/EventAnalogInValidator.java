/*
 * Checks that the start value of an analog input event is not greater than its end value, and
 * reports a fatal problem when both fields parse as numbers and start exceeds end.
 */
package de.braveto.bpng.client.log.ctevent.event.analogIn;

import javax.swing.JTextField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class EventAnalogInValidator implements Validator<String> {

    private final JTextField startValueField;
    private final JTextField endValueField;

    public EventAnalogInValidator(JTextField startValueField, JTextField endValueField) {
        this.startValueField = startValueField;
        this.endValueField = endValueField;
    }

    @Override
    public void validate(Problems prblms, String string, String n) {
        // The second argument is the name of the component being validated, compared with the
        // start field's localized name; the model value in the third argument is not used.
        if (!NbBundle.getMessage(EventAnalogInValidator.class, "EventAnalogInPanel.startValueField.name").equals(string)) {
            startValueField.setText(startValueField.getText()); // trigger first field validation
        }
        try {
            // Both values are read straight from the fields, so the check gives the same result
            // whichever field changed. For example, start 5.0 and end 3.0 give a fatal problem,
            // while 3 and 3 give none.
            Double startValue = Double.parseDouble(startValueField.getText());
            Double endValue = Double.parseDouble(endValueField.getText());
            if (startValue > endValue) { // is error
                prblms.append(NbBundle.getMessage(EventAnalogInValidator.class, "EventAnalogInValidator.error.text"), Severity.FATAL);
            }
        } catch (NumberFormatException nfex) {
            // not a number: nothing to compare
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
