/*
 * Checks that a text field holds a decimal number: an empty string passes, and any text
 * Double.valueOf rejects adds a FATAL problem, so 1.5e3 passes while 1,5 fails.
 */
package de.braveto.bpng.client.dbsignal.ad.ui;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class FloatValidator implements Validator<String> {
    @Override
    public void validate(Problems problems, String compName, String model) {
        if (model.isEmpty()) {
            return;
        }

        try {
            Double.valueOf(model);
        } catch (NumberFormatException nEx) {
            problems.add(NbBundle.getMessage(FloatValidator.class, "FloatValidator.error.text"), Severity.FATAL);
        }
    }

    public Class<String> modelType() {
        return String.class;
    }
}
