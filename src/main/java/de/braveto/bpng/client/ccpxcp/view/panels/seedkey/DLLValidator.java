/*
 * Validates the local DLL path field for seed and key. A null or empty value gives no problems.
 * Otherwise the path must exist, end in ".dll", and match the stored DLL filename when one is
 * configured. Each failing check adds its own FATAL problem.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

public class DLLValidator implements Validator<String> {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DLLValidator.class.getPackage().getName().replace(".", "/")+"/Bundle");
    private final DeviceConfig deviceConfig;
    
    DLLValidator(final DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
    }    

    @Override
    public void validate(final Problems problems, final String compName, final String model) {
        if (model != null && !"".equals(model)) {
            File file = new File(model);
            
            // check if the model value matches an existing file
            if (!file.exists()) {
                problems.add(new Problem(MessageFormat.format(BUNDLE.getString("DLLValidator.fileDoesNotExist"), compName), Severity.FATAL));
            }
            
            // Check if the model value matches to an DLL file
            if (!isDLLType(model)) {
                problems.add(new Problem(MessageFormat.format(BUNDLE.getString("DLLValidator.invalidFileType"), compName), Severity.FATAL));
            }
            
            // Check if the model value of the dll filename matches to the already stored file
            if (!file.getName().equalsIgnoreCase(deviceConfig.getSeedAndKeyFilename()) && 
                !"".equals(deviceConfig.getSeedAndKeyFilename()) &&
                deviceConfig.isSeedAndKey()) {
                problems.add(new Problem(MessageFormat.format(BUNDLE.getString("DLLValidator.noMatchWithConfigDllName"), compName), Severity.FATAL));
            }
        }
    }
    
    private boolean isDLLType(final String filename) {
        return filename.toLowerCase(Locale.ENGLISH).endsWith(".dll");
    }
    
    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
