/*
 * Warns when every TSL device-type property in the UI model is active and at least one active
 * Ethernet channel sits on ETH0. The first such channel is selected in the UI and a WARNING-level
 * error is returned. Any other case gives NO_ERROR.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

import java.util.Collection;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class LoggingWithTSLPortsNotRecommendedValidator implements MultiPanelValidator {

    public LoggingWithTSLPortsNotRecommendedValidator() {
    }

    @Override
    public boolean performValidation(boolean sendToLogger) {
        return true;
    }

    @Override
    public ConfigError validate(final ConfigUIModel uiModel, final ConfigurationUIService uiService) {
        Collection<? extends TSLDeviceTypeProperty> tslConfigs = uiModel.lookupAll(TSLDeviceTypeProperty.class);
        // Without any TSL configuration there is nothing to warn about.
        if(tslConfigs.isEmpty()) {
            return ConfigError.NO_ERROR;
        }
        for (final TSLDeviceTypeProperty tslConfig : tslConfigs) {
            // A single inactive TSL entry is enough to skip the warning.
            if(!tslConfig.isTslActive()) {
                return ConfigError.NO_ERROR;
            }
        }
        Collection<? extends EthernetChannel> ethernetChannels = uiModel.lookupAll(EthernetChannel.class);
        for (final EthernetChannel channel : ethernetChannels) {
            // Any active ETH0 channel counts, whether or not it is a logger port, and only the
            // first in lookup order is reported.
            if(channel.isActive() && EthernetInterface.ETH0.equals(channel.getEthernetInterface())) {
                uiService.selectNodeByLookupContent(channel);
                return ConfigError.create(NbBundle.getMessage(LoggingWithTSLPortsNotRecommendedValidator.class,
                        "LoggingWithTSLPortsNotRecommendedValidator.spyNotRecommended"), Severity.WARNING);
            }
        }

        return ConfigError.NO_ERROR;
    }
}
