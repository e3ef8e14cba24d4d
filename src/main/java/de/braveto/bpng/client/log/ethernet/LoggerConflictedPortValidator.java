/*
 * Checks, across all panels of the configuration UI, that no two Ethernet channels send to the
 * same logger port on the same interface within one package. validate compares each unordered pair
 * of channels once, filters the pairs with shouldValidate and tests them with isValid. It stops at
 * the first conflict, selecting the second channel's node and returning a fatal error.
 * performValidation always returns true.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class LoggerConflictedPortValidator implements MultiPanelValidator {

    @Override
    public boolean performValidation(boolean sendToLogger) {
        return true;
    }

    @Override
    public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
        // The lookup result is copied into a list so that pairs can be addressed by index.
        List<? extends EthernetChannel> ethChannels = new ArrayList<>(uiModel.lookupAll(EthernetChannel.class));
        for (int i = 0; i < ethChannels.size(); i++) {
            // j starts at i + 1 so each pair is checked once and no position is paired with
            // itself; with three channels the pairs are (0,1), (0,2) and (1,2).
            for (int j = i + 1; j < ethChannels.size(); j++) {
                EthernetChannel channel1 = ethChannels.get(i);
                EthernetChannel channel2 = ethChannels.get(j);
                if (shouldValidate(channel1, channel2) && !isValid(channel1, channel2)) {
                    // The later channel's node is selected, while the message names the earlier
                    // channel and its port.
                    uiService.selectNodeByLookupContent(channel2);
                    return ConfigError.create(createErrorMessage(channel1), Severity.FATAL);
                }
            }
        }
        return ConfigError.NO_ERROR;
    }

    private String createErrorMessage(EthernetChannel channel1) {
        return NbBundle.getMessage(LoggerConflictedPortValidator.class, "LoggerConflictedPortValidator.portConflict", 
                channel1.getLoggerPort(), channel1.toString());
    }

    private boolean isValid(EthernetChannel channel1, EthernetChannel channel2) {
        // Two channels may share a port only when both support multiple targets per port;
        // otherwise their ports must differ.
        return (channel1.isMultipleTargetsPerPortSupported() && channel2.isMultipleTargetsPerPortSupported())
                || (channel1.getLoggerPort() != channel2.getLoggerPort());
    }

    private boolean shouldValidate(EthernetChannel channel1, EthernetChannel channel2) {
        // Pairs are compared only when both channels are active, served by the logger, on the same
        // Ethernet interface and in the same package; equal channels are skipped.
        return !channel1.equals(channel2) && channel1.isActive() && channel2.isActive() 
                && channel1.isServedByLogger() && channel2.isServedByLogger()
                && channel1.getEthernetInterface().equals(channel2.getEthernetInterface()) 
                && channel1.getPackageId() == channel2.getPackageId();
    }

}
