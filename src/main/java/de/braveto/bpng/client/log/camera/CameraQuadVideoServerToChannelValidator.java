/*
 * Warns when the selected video server mode equals VideoServer.SINGLE_IP_QUAD and two or more
 * camera channels of the camera config file are active. Any other selection adds no problem.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class CameraQuadVideoServerToChannelValidator implements Validator<ComboBoxModel> {

    private final CameraConfigFile cameraConfig;

    public CameraQuadVideoServerToChannelValidator(CameraConfigFile cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    @Override
    public void validate(final Problems problems, final String compName, final ComboBoxModel model) {
        // check quad mode
        if (model.getSelectedItem().equals(VideoServer.SINGLE_IP_QUAD)) {
            // quad mode selected

            // warn if more than one camera is activated
            boolean activeFound = false;

            // The warning is appended once the second active channel is seen, so it is added at
            // most once per call. For example, with active flags false, true, true, the second
            // channel sets activeFound, the third appends the warning, and the loop ends.
            for (final CameraChannel ch : cameraConfig.getCameraChannels()) {

                if (ch.isActive()) {
                    if (activeFound) {
                        // another channel active already
                        problems.append(NbBundle.getMessage(CameraQuadVideoServerToChannelValidator.class, "CameraQuadVideoServerToChannelValidator.warning.text"), Severity.WARNING);
                        break;
                    } else {
                        activeFound = true;
                    }
                }
            }
        }
    }

    /**
     * Tells the validation framework which model type validate expects.
     */
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }
}
