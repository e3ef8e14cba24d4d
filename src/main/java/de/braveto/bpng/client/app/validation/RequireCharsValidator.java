/*
 * Compiles a regular expression once per instance and reports a fatal problem, under the message
 * key given with it, when the whole text does not match. The only factory allows ASCII letters and
 * digits.
 */
package de.braveto.bpng.client.app.validation;

import java.util.regex.Pattern;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks that a text consists only of characters of a given set.
 */
public class RequireCharsValidator implements Validator<String> {

    private final Pattern allowed;
    private final String messageKey;

    private RequireCharsValidator(final String allowedRegex, final String messageKey) {
        this.allowed = Pattern.compile(allowedRegex);
        this.messageKey = messageKey;
    }

    /**
     * Only the letters A-Z, a-z and the digits 0-9.
     */
    public static RequireCharsValidator requireAlphaNumeric() {
        // The star makes an empty text valid, so requiring some input is left to another
        // validator; "ab_1" fails on the underscore.
        return new RequireCharsValidator("[A-Za-z0-9]*", "RequireCharsValidator.alphaNumeric");
    }

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        if (!allowed.matcher(model).matches()) {
            problems.add(NbBundle.getMessage(RequireCharsValidator.class, messageKey, compName, model),
                    Severity.FATAL);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
