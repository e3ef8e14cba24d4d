/*
 * Checks that a text field holds a whole number from 0 to 100, inclusive, and adds a fatal problem
 * for each rule the text breaks.
 */
package de.braveto.bpng.client.dbsignal.logger.ui;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validator for Logger Trigger signal value.
 */
public class LoggerSignalValueValidator implements Validator<String> {

    @Override
    public void validate(Problems problems, String compName, String text) {
        int number;
        // empty or not
        if (text.isEmpty()) {
            // There is no return here, so empty text also reaches parseInt, which fails and adds a
            // second fatal problem.
            problems.append(NbBundle.getMessage(LoggerSignalValueValidator.class, "LoggerSignalValueValidator.mayNotBeEmpty"), Severity.FATAL);
        }

        try {
            // Accepts an optional sign and decimal digits only. Text such as "5.0" or " 5" throws
            // and goes to the catch block.
            number = Integer.parseInt(text);
            // number is in a range
            if ((number < 0) || (number > 100)) {
                problems.append(NbBundle.getMessage(LoggerSignalValueValidator.class, "LoggerSignalValueValidator.memValueDesc"), Severity.FATAL);
            }
        } catch (NumberFormatException e) {
            // No numerical number
            problems.append(NbBundle.getMessage(LoggerSignalValueValidator.class, "LoggerSignalValueValidator.numericalNumber.error.text"), Severity.FATAL);
        }
    }

    public Class<String> modelType() {
        return String.class;
    }

}
