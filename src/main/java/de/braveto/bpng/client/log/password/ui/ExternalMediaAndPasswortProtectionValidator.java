/*
 * Checks a password-protection checkbox against the external-memory configuration. It reports a
 * warning, not an error, when protection is switched on while external firmware update or
 * configuration is active, and reports no problem in any other case.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ExtMemDeviceInterface;

import javax.swing.JCheckBox;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validator for the combination of ExternalMedia and PasswordProtection model.
 */
@NbBundle.Messages({
    "ExternalMediaAndPasswortProtectionValidator.validation.error.text=Using Password Protection without a External Media Secret key could make your capture files unreadable."
})
public class ExternalMediaAndPasswortProtectionValidator implements Validator<JCheckBox> {

    // Queried at each validation, so changes to this config after construction affect later
    // results.
    private final ExtMemDeviceInterface extMemDeviceConfig;

    public ExternalMediaAndPasswortProtectionValidator(ExtMemDeviceInterface extMemDeviceConfig) {
        this.extMemDeviceConfig = extMemDeviceConfig;
    }

    @Override
    public Class<JCheckBox> modelType() {
        return JCheckBox.class;
    }

    @Override
    public void validate(Problems problems, String compName, JCheckBox model) {
        // Both conditions must hold: a selected box with the external feature off, or the feature
        // on with the box cleared, adds no problem.
        if (model.isSelected() && extMemDeviceConfig.isExternalFWUpdateOrConfigurationActivated()) {
            // passwort protection is active, but external firmware update / configuration is activated
            problems.add(NbBundle.getMessage(ExternalMediaAndPasswortProtectionValidator.class, "ExternalMediaAndPasswortProtectionValidator.validation.error.text"), Severity.WARNING);
        }
    }

}
