/*
 * Adds a fatal problem whenever the configuration uses WPA-EAP while the operating mode is MASTER.
 * The field text passed to validate is ignored; the result depends only on the WlanConfig given at
 * construction, which is read again on each validation.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.log.wlan.model.WlanConfig;
import de.braveto.bpng.client.log.wlan.model.WlanOpMode;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class AuthModeToOpModeValidator implements Validator<String> {

    private final WlanConfig wlan;

    public AuthModeToOpModeValidator(WlanConfig wlan) {

        this.wlan = wlan;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        if (wlan.ifWPAEAP() && wlan.getOperatingMode().equals(WlanOpMode.MASTER)) {
            problems.add(NbBundle.getMessage(AuthModeToOpModeValidator.class, "AuthModeToOpModeValidator.error"),
                    Severity.FATAL);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
