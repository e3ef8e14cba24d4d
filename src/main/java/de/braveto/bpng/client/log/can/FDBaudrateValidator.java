/*
 * Validates the CAN FD data baudrate against the channel's nominal baudrate. It reads both values
 * from the channel itself; the combo box model passed in is not consulted. Checks run only for
 * active channels and only when both baudrates are set.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validates the currently selected CAN FD baudrate.
 */
public class FDBaudrateValidator implements Validator<ComboBoxModel> {

    private final CANChannel canChannel;

    public FDBaudrateValidator(CANChannel canChannel) {
        this.canChannel = canChannel;
    }

    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        // An inactive channel never reports a problem, whatever baudrates it holds.
        if (canChannel.isActive()) {
            if (canChannel.getCanfdDataBaudrate() == null || canChannel.getBaudrate() == null) {
                // Nothing to compare without both baudrates
                return;
            }
            // The FD rate must not be below the nominal rate. For example, FD 250000 with nominal
            // 500000 gives the too-slow message.
            if (canChannel.getCanfdDataBaudrate().toInteger() < canChannel.getBaudrate().toInteger()) {
                problems.append(NbBundle.getMessage(FDBaudrateValidator.class, "FDBaudrateValidator.fdBaudrateTooSlow", compName));
            } else if (canChannel.getCanfdDataBaudrate().toInteger() < 500000) {
                if (canChannel.getCanfdDataBaudrate().toInteger() != canChannel.getBaudrate().toInteger()) {
                    problems.append(NbBundle.getMessage(FDBaudrateValidator.class, "FDBaudrateValidator.baudratesShouldBeEqual", compName, 500000));
                }
            }
        }
    }
}
