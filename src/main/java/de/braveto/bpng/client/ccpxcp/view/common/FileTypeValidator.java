package de.braveto.bpng.client.ccpxcp.view.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

/**
 * A validator for a <code>String</code> that can be used in a
 * {@link javax.swing.text.Document}.
 *
 * This validator can be used to determine whether a file type is correct when a {@code JTextField} that is meant to contain a file path is validated.
 */
public class FileTypeValidator implements Validator<String> {

    /**
     * Messages come from the Bundle resource in this class's own package.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(FileTypeValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final String fileExtension;

    /**
     * Creates a new validator that determines whether an {@code String} has a certain file extension.
     * If the {@code String} is not valid the validator returns a {@code Problem} with a {@code Severity} of {@link Severity#FATAL}.
     *
     * @param fileExtension an extension of a file like ".xcl". The extension is case insensitive. The value given cannot be {@code null}.
     */
    public FileTypeValidator(String fileExtension) {
        if (fileExtension == null) {
            throw new IllegalArgumentException("File extension may not be null");
        }
        this.fileExtension = fileExtension;
    }

    /**
     * A null value passes; only a non-null path with the wrong ending is a FATAL problem.
     */
    @Override
    public void validate(Problems prblms, String compName, String model) {
        if (model != null && !isMyFileType(model)) {
            prblms.add(new Problem(MessageFormat.format(BUNDLE.getString("FileTypeValidator.invalidFileType"), compName, fileExtension), Severity.FATAL));
        }
    }

    private boolean isMyFileType(String filePath) {
        // Both sides use the English locale so case folding does not depend on the default locale.
        return filePath.toLowerCase(Locale.ENGLISH).endsWith(fileExtension.toLowerCase(Locale.ENGLISH));
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
