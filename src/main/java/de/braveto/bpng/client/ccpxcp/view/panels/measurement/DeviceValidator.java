/*
 * Validator that ignores the field text and checks the device instead: when the device's
 * getMultipleSignalName returns a name, a FATAL problem is added, and otherwise nothing is
 * reported.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

class DeviceValidator implements Validator<String> {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeviceValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final AbstractDeviceT deviceT;

    public DeviceValidator(AbstractDeviceT deviceT) {
        this.deviceT = deviceT;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        String sigName = deviceT.getMultipleSignalName();

        if (sigName != null) {
            problems.add(getDoubleEntryErrorMsg(sigName), Severity.FATAL);
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

    /**
     * Formats the DeviceValidator.doubleEntryError pattern from this package's Bundle via
     * MessageFormat, with the signal name as argument 0.
     */
    private String getDoubleEntryErrorMsg(String sigName) {
        return MessageFormat.format(BUNDLE.getString("DeviceValidator.doubleEntryError"), sigName);
    }
}
