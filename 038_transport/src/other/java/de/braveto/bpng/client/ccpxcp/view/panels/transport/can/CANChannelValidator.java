/*
 * Checks the CAN channel selected in a combo box model against its transport and reports the
 * results to the NetBeans validation framework. Checks run only when the transport is active. An
 * inactive channel or one with acknowledge off each adds a fatal problem. A warning is added when
 * the channel's keep-awake entry is active while the device config auto-connects after a TX NACK
 * error. All three can be reported at once.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANChannelContainer;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;

import java.util.ResourceBundle;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class CANChannelValidator implements Validator<ComboBoxModel> {

    private final CANChannelContainer canChannels;

    private final Transport transport;

    public CANChannelValidator(final Transport deviceConfig, final CANChannelContainer canChannels) {
        this.transport = deviceConfig;
        this.canChannels = canChannels;
    }

    /**
     * The base name is this package's path plus /Bundle, so every key below is read from the
     * Bundle properties beside this class.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            CANChannelValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle")
    );

    @Override
    public void validate(Problems problems, String name, ComboBoxModel toValidate) {
        // An inactive transport yields no problems at all, whatever channel is selected.
        if (transport.isActive()) {
            CANChannel channel = (CANChannel)toValidate.getSelectedItem();
            if (!channel.isActive()) {
                problems.append(String.format(BUNDLE.getString("CANChannelValidator.hasToBeActive"), channel.toString()), Severity.FATAL);
            }
            if (!channel.isAcknowledge()) {
                problems.append(String.format(BUNDLE.getString("CANChannelValidator.acknowledgeHasToBeOn"), channel.toString()), Severity.FATAL);
            }
            // The keep-awake entry is looked up in the shared container by the selected channel's
            // ID rather than read from the channel.
            final KeepAwakeEntry keepAwake = canChannels.findKeepAwakeByID(channel.getChannelID());
            if (keepAwake.isActive() && transport.getDeviceConfig().isAutoConnectAfterTxNackError()) {
                // Unlike the two fatal messages, this one goes through NbBundle with the channel
                // as a message argument instead of String.format.
                problems.append(NbBundle.getMessage(CANChannelValidator.class, "CANChannelValidator.sleeplessLogger", channel), Severity.WARNING);

            }
        }

    }

    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }

}
