/*
 * Applies the same rule as the configuration-mode check, but to FwUpdateType.USER. It reports a
 * fatal problem when a user firmware update is chosen while external logging is EXT_ONLY or
 * PARALLEL. The check runs only for devices whose config version is below
 * CommonFunctions.CURRENT_CONFIG_VERSION. Both the version and the logging mode are read from the
 * stored ExtMemDevice at each validation.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;
import de.braveto.bpng.client.log.extmemdevice.model.FwUpdateType;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ExtMemDeviceFWUpdateModeValidator implements Validator<ComboBoxModel> {

    private final ExtMemDevice config;


    public ExtMemDeviceFWUpdateModeValidator(ExtMemDevice config) {
        this.config = config;
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        
        // At or above the current config version, the method returns before looking at the
        // selection, so no problem is ever added.
        if(config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CURRENT_CONFIG_VERSION)) // no check for current config versions
            return;
        
        if (model.getSelectedItem().equals(FwUpdateType.USER)) {
            ExternalLoggingType loggingMode = config.getExternalLoggingMode();
            // Constant-first equals keeps a null logging mode from throwing.
            if (ExternalLoggingType.EXT_ONLY.equals(loggingMode) || ExternalLoggingType.PARALLEL.equals(loggingMode))
            {
                problems.append(NbBundle.getMessage(ExtMemDeviceFWUpdateModeValidator.class,
                        "ExtMemDeviceFWUpdateModeValidator.noConfigFWUpdate.hint"), //NOI18N
                        Severity.FATAL);
            }
        }
    }

    @Override
    public Class<ComboBoxModel> modelType() {
        // Declares the model type accepted by the validation framework.
        return ComboBoxModel.class;
    }

}
