/*
 * Adds an informational hint when the external logging combo box selects EXT_ONLY; every other
 * selection yields no problem at all.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ExtMemDeviceExternalLoggingValidator implements Validator<ComboBoxModel> {

    public ExtMemDeviceExternalLoggingValidator() {
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        if (model.getSelectedItem().equals(ExternalLoggingType.EXT_ONLY)) {
            // INFO severity, unlike the FATAL used by the update-mode validator, records a notice
            // rather than an error; the text comes from the bundle key under this class.
            problems.append(NbBundle.getMessage(ExtMemDeviceExternalLoggingValidator.class, "ExtMemDeviceExternalLoggingValidator.extOnly.hint"), Severity.INFO);
        }
    }

    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }

}
