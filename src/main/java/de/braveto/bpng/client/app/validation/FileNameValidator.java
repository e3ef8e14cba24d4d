package de.braveto.bpng.client.app.validation;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

/**
 * Checks that a text can be used as (part of) a file name: no characters that file systems
 * forbid, no control characters, and no trailing space or dot.
 */
public class FileNameValidator implements Validator<String> {

    /**
     * The nine characters checked one by one; the backslash and double quote are escaped in the
     * literal.
     */
    private static final String ILLEGAL_CHARS = "<>:\"/\\|?*";

    public static Validator<String> getFileNameValidator() {
        return new FileNameValidator();
    }

    /**
     * The file name check together with a check of the maximum length.
     */
    @SuppressWarnings("unchecked")
    public static Validator<String>[] getFileNameValidators(final int maxLength) {
        // The file name check comes first, then the length check.
        return new Validator[]{new FileNameValidator(), StringValidators.maxLength(maxLength)};
    }

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        for (final char c : model.toCharArray()) {
            if (ILLEGAL_CHARS.indexOf(c) >= 0 || Character.isISOControl(c)) {
                problems.add(NbBundle.getMessage(FileNameValidator.class, "FileNameValidator.illegalChar",
                        compName, String.valueOf(c)), Severity.FATAL);
                // Only the first illegal character is reported, and the trailing space or dot
                // check is then skipped.
                return;
            }
        }
        // An empty text passes both checks.
        if (model.endsWith(" ") || model.endsWith(".")) {
            problems.add(NbBundle.getMessage(FileNameValidator.class, "FileNameValidator.illegalEnd",
                    compName), Severity.FATAL);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
