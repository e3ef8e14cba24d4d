/*
 * Validates the seed-and-key DLL name field against a DeviceConfig and adds problems to the given
 * list. Its three checks run independently, so one value can raise several problems.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

public class DLLNameValidator
    implements Validator<String> {

    private final DeviceConfig deviceConfig;
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DLLNameValidator.class.getPackage().getName().replace(".", "/")+"/Bundle");
    
    DLLNameValidator(final DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        // check if value is filled
        if (deviceConfig.isSeedAndKey() && (model == null || "".equals(model))) {
            problems.add(String.format(BUNDLE.getString("DLLNameValidator.mayNotBeEmpty"), compName));
        }        
        
        // check if value is an dll name
        if (model != null && !"".equals(model)) {
            // The check ignores case, so "Key.DLL" passes and "key.dl" fails.
            if (!isDLLType(model)) {
                problems.add(MessageFormat.format(BUNDLE.getString("DLLNameValidator.invalidFileType"), compName));
            }
        }

        // check if value matches the stored value
        if (model != null && !model.equals(deviceConfig.getSeedAndKeyFilename()) && !"".equals(deviceConfig.getSeedAndKeyFilename()) && deviceConfig.isSeedAndKey()) {
            problems.add(new Problem(MessageFormat.format(BUNDLE.getString("DLLNameValidator.noMatchWithUploadDllName"), compName), Severity.FATAL));
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    private boolean isDLLType(final String filename) {
        return filename.toLowerCase(Locale.ENGLISH).endsWith(".dll");
    }

        
}
