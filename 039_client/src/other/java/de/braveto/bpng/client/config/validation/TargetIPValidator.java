/*
 * Checks across all panels that no two active ethernet channels on the same interface and package
 * send to the same target IP and port. Every pair i<j of EthernetChannel objects from the UI model
 * is tested. The first clashing pair stops the scan, moves the UI selection to the second
 * channel's node and returns a FATAL error naming the first channel's target. With no clash the
 * result is NO_ERROR.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Severity;

public class TargetIPValidator implements MultiPanelValidator {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(TargetIPValidator.class.getPackage().getName().
            replace(".", "/").concat("/Bundle"));

    @Override
    public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
        List<EthernetChannel> ethChannels = new ArrayList<>(uiModel.lookupAll(EthernetChannel.class));
        for (int i = 0; i < ethChannels.size(); i++) {
            // Starting j at i + 1 visits each unordered pair once; with four channels that is six
            // checks.
            for (int j = i + 1; j < ethChannels.size(); j++) {
                EthernetChannel channel1 = ethChannels.get(i);
                EthernetChannel channel2 = ethChannels.get(j);
                if (shouldValidate(channel1, channel2)) {
                    if (!isValid(channel1, channel2)) {
                        // The selection moves to the later channel of the pair before the error is
                        // returned.
                        uiService.selectNodeByLookupContent(channel2);
                        return ConfigError.create(createErrorMessage(channel1), Severity.FATAL);
                    }
                }
            }
        }
        return ConfigError.NO_ERROR;
    }

    @Override
    public boolean performValidation(boolean sendToLogger) {
        return true;
    }

    private boolean shouldValidate(EthernetChannel channel1, EthernetChannel channel2) {
        // Every condition must hold for the pair to be checked: the channels are distinct, both
        // are active, their interfaces are equal, channel1 accepts channel2 through
        // shouldValidateTargetWith, and their package IDs are equal.
        return !channel1.equals(channel2) && channel1.isActive() && channel2.isActive() && channel1.
                getEthernetInterface()
                .equals(channel2.getEthernetInterface()) && channel1.shouldValidateTargetWith(channel2) && channel1.
                getPackageId() == channel2.getPackageId();
    }

    private boolean isValid(EthernetChannel channel1, EthernetChannel channel2) {
        // A pair is invalid only when both the target IP and the port match; the same IP on
        // another port passes.
        return !(ipEquals(channel1, channel2) && portEquals(channel1, channel2));
    }

    private boolean ipEquals(EthernetChannel channel1, EthernetChannel channel2) {
        return channel1.getTargetIP().equals(channel2.getTargetIP());
    }

    private boolean portEquals(EthernetChannel channel1, EthernetChannel channel2) {
        return channel1.getPort() == channel2.getPort();
    }

    private String createErrorMessage(EthernetChannel channel) {
        // Fills the bundle pattern with the target IP, the port and the channel text as arguments
        // 0, 1 and 2.
        return MessageFormat.format(BUNDLE.getString("TargetIPValidator.ipPortAlreadyInUse"), channel.getTargetIP(),
                channel.getPort(), channel.toString());
    }
}
