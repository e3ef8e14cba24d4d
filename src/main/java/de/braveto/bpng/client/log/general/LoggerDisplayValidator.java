package de.braveto.bpng.client.log.general;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Reports a text that is longer than the logger's display can show. The text stays valid; the
 * problem is raised with the severity given, so the user only learns that the display cuts it.
 */
public class LoggerDisplayValidator implements Validator<String> {

    private final int displayLength;
    private final Severity severity;

    /**
     * @param displayLength number of characters the logger display shows
     * @param severity severity of the reported problem
     */
    public LoggerDisplayValidator(int displayLength, Severity severity) {
        this.displayLength = displayLength;
        this.severity = severity;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        // A null text reports nothing, and a text of exactly displayLength characters fits; with
        // displayLength 16, only texts of 17 or more characters are reported.
        if (model != null && model.length() > displayLength) {
            // compName and displayLength fill the message's first and second placeholders.
            problems.add(new Problem(NbBundle.getMessage(LoggerDisplayValidator.class, "LoggerDisplayValidator.tooLong.text", compName, displayLength), severity));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
