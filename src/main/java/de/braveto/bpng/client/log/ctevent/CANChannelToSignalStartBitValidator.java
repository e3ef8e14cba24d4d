package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Validates a signal start bit against the CAN channel selected in a combo box model.
 */
public class CANChannelToSignalStartBitValidator implements Validator<String> {

    private final ComboBoxModel model;
    private final CTProperties ct;

    /**
     *
     * @param model the selected item is a CANChannel
     */
    public CANChannelToSignalStartBitValidator(ComboBoxModel model, CTProperties ct) {
        this.model = model;
        this.ct = ct;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        // Empty input, input that is not a number, and inactive properties all produce no problem.
        if (toValidate == null || toValidate.isEmpty() || !ct.isActive()) {
            return;
        }
        int startBit;
        try {
            startBit = Integer.parseInt(toValidate);
        } catch (NumberFormatException e) {
            return;
        }

        // With no channel selected the start bit cannot be checked and is accepted.
        CANChannel channel = (CANChannel) model.getSelectedItem();
        if (channel == null) {
            return;
        }

        if (channel.isCanfdSupported()) {

            // A CAN FD capable channel allows bits 0 to 63 always, and 64 to 511 only with CAN FD
            // active.
            if (startBit > 63 && !channel.isCanfdActive()) {
                // if CAN FD is deactivated
                problems.append(
                        NbBundle.getMessage(CANChannelToSignalStartBitValidator.class, "CANChannelToSignalStartBitValidator.startBitOnlyWithCANFD.error.text"),
                        Severity.FATAL);
                return;
            }

            // 511 is the last bit of a 64-byte frame: 64 * 8 - 1.
            if (startBit > 511) {
                // beyond the largest CAN FD frame
                problems.append(
                        NbBundle.getMessage(CANChannelToSignalStartBitValidator.class, "CANChannelToSignalStartBitValidator.invalidStartBitCANFD.error.text", startBit),
                        Severity.FATAL);
            }

            // else startBit is valid

        } else {

            // Classic CAN frames hold at most 8 bytes, so the last bit is 8 * 8 - 1 = 63.
            if (startBit > 63) {
                // if CAN classic is used, with start bit larger than 63 there is an error
                problems.append(
                        NbBundle.getMessage(CANChannelToSignalStartBitValidator.class, "CANChannelToSignalStartBitValidator.invalidStartBitCAN.error.text", startBit),
                        Severity.FATAL);
            }

            // else startBit is valid

        }

    }

    @Override
    public Class<String> modelType() {
        return String.class;
    }

}
