/*
 * Reports a fatal problem when the new-password and confirm-password fields hold different text,
 * reading both fields directly rather than using the validated string.
 */
package de.braveto.bpng.client.config.gui.pw;

import java.util.Arrays;

import javax.swing.JPasswordField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validates the password of both Text fields
 *
 */
public class ChangePasswordValidator implements Validator<String> {

    private final JPasswordField newPassword;
    private final JPasswordField confirmPassword;

    /**
     * The confirm field is the first argument and the new password the second, the reverse of the
     * field order.
     */
    public ChangePasswordValidator(JPasswordField passwordConfirmTextField, JPasswordField passwordTextField) {
        this.newPassword = passwordTextField;
        this.confirmPassword = passwordConfirmTextField;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        // The arrays from getPassword are compared, then zero-filled so no plain copy remains;
        // model and compName are not used.
        char[] pwChar = newPassword.getPassword();
        char[] confirmPWChar = confirmPassword.getPassword();
        if (!Arrays.equals(pwChar, confirmPWChar)) {
            problems.append(NbBundle.getMessage(ChangePasswordValidator.class, "ChangePasswordValidator.invalidPassword.text"),
                    Severity.FATAL);
        }
        Arrays.fill(pwChar, '0');
        Arrays.fill(confirmPWChar, '0');
    }

    @Override
    public Class<String> modelType() {
        // Declares String as the model type, so this validator fits text components in the
        // validation group.
        return String.class;
    }
    
}
