/*
 * Flags a fatal validation problem on a configuration-update or firmware-update combo box when the
 * device's external logging mode is anything other than OFF and the box's selection is the USER
 * value of either update enum. One class serves both boxes, so the same message appears whichever
 * box holds USER.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;
import de.braveto.bpng.client.log.extmemdevice.model.FwUpdateType;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ExtMemDeviceConfigurationFWUpdateModeValidator implements Validator<ComboBoxModel> {

    private final ExtMemDevice config;

    public ExtMemDeviceConfigurationFWUpdateModeValidator(ExtMemDevice config) {
        this.config = config;
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        if (!config.getExternalLoggingMode().equals(ExternalLoggingType.OFF)) {
            // Comparing against both enums lets one validator type guard either update combo box;
            // a selection of any other value passes without a problem.
            if (model.getSelectedItem().equals(ConfigUpdateType.USER) || model.getSelectedItem().equals(FwUpdateType.USER)) {
                problems.append(NbBundle.getMessage(ExtMemDeviceConfigurationFWUpdateModeValidator.class, "ExtMemDeviceExternalLoggingValidator.noConfigFWUpdate.hint"), Severity.FATAL);
            }
        }
    }

    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }

}
