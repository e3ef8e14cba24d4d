/*
 * Raises a warning when a refresh-interval text is a nonzero integer while any camera channel of
 * the wrapped camera configuration is active. It scans the channels first and only then looks at
 * the text. Empty, null or non-numeric text, or a configuration with no active channel, adds no
 * problem.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class CameraTimeRefreshValidator implements Validator<String> {

    private final CameraConfigFile cameraConfig;

    public CameraTimeRefreshValidator(CameraConfigFile cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {

        // Stays false when the channel list is empty, so validation is skipped for a configuration
        // without channels.
        boolean validate = false;
        for (CameraChannel ch : cameraConfig.getCameraChannels()) {
            if(ch.isActive()) {
                validate = true;
                break;
            }
        }

        if(validate) {
            // Parsing only happens for non-empty text. Text such as "abc" throws
            // NumberFormatException, which the empty catch below swallows, so no problem is
            // reported for it.
            if (model != null && !model.isEmpty()) {

                try {
                    int interval = Integer.parseInt(model);
                    // Only zero passes without a warning. For example "0" adds nothing, while "5"
                    // or "-1" appends the localized sync warning at WARNING severity.
                    if(interval != 0) {
                        problems.append(NbBundle.getMessage(CameraTimeRefreshValidator.class, "CameraTimeRefreshValidator.sync.warning.text"), Severity.WARNING);
                    }
                } catch (NumberFormatException ex) {
                }
            }
        }
    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }
}
