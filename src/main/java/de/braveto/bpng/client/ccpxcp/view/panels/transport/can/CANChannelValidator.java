/*
 * Checks that the CAN channel chosen in a combo box model is active and has acknowledge switched
 * on, but only while the transport given at construction is active.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.util.ResourceBundle;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;

class CANChannelValidator implements Validator<ComboBoxModel> {

    private final Transport transport;

    public CANChannelValidator(Transport deviceConfig) {
        this.transport = deviceConfig;
    }

    @Override
    public void validate(Problems problems, String key, ComboBoxModel toValidate) {
        // For an inactive transport both checks are skipped and nothing is added.
        if (transport.isActive()) {

            CANChannel channel = (CANChannel) toValidate.getSelectedItem();

            // The two checks are independent, so a channel that is both inactive and without
            // acknowledge yields two fatal problems.
            if (!channel.isActive()) {
                // String.format is used here, so these bundle texts need %s-style placeholders
                // rather than the MessageFormat patterns used by the sibling validators.
                problems.add(String.format(BUNDLE.getString("CANChannelValidator.hasToBeActive"), channel.toString()),
                        Severity.FATAL);
            }

            if (!channel.isAcknowledge()) {
                problems.add(String.format(BUNDLE.getString("CANChannelValidator.acknowledgeHasToBeOn"),
                        channel.toString()), Severity.FATAL);
            }
        }
    }

    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CANChannelValidator.class.getPackage()
            .getName().replace(".", "/") + "/Bundle");
}
