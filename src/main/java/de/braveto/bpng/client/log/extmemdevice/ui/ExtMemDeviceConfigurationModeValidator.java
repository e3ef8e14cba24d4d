/*
 * Reports a fatal validation problem when the combo box selects ConfigUpdateType.USER while the
 * device's external logging mode is EXT_ONLY or PARALLEL. The ExtMemDevice given at construction
 * is read on every validate call, so later changes to its logging mode are taken into account.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ExtMemDeviceConfigurationModeValidator implements Validator<ComboBoxModel> {

    private final ExtMemDevice config;


    public ExtMemDeviceConfigurationModeValidator(ExtMemDevice config) {
        this.config = config;
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        // Only a USER selection can raise a problem. The selected item is dereferenced directly,
        // so the model must have a selection.
        if (model.getSelectedItem().equals(ConfigUpdateType.USER)) {
            ExternalLoggingType loggingMode = config.getExternalLoggingMode();
            // Putting the constants on the left means a null logging mode fails both tests instead
            // of throwing.
            if (ExternalLoggingType.EXT_ONLY.equals(loggingMode) || ExternalLoggingType.PARALLEL.equals(loggingMode))
            {
                problems.append(NbBundle.getMessage(ExtMemDeviceConfigurationModeValidator.class,
                        "ExtMemDeviceConfigurationModeValidator.noConfigFWUpdate.hint"), //NOI18N
                        Severity.FATAL);
            }
        }
    }

    @Override
    public Class<ComboBoxModel> modelType() {
        // Tells the validation framework which model class this validator accepts.
        return ComboBoxModel.class;
    }

}
