/*
 * Checks that every FPGAE configuration in the UI model has an active switch port. When one does
 * not, it looks for the first channel that shares its package id, is active and uses interface
 * ETH1. It selects that channel's node in the UI and returns a fatal error naming it. If no such
 * channel exists for any configuration, it reports no error.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class NeedsActiveSwitchPortValidator implements MultiPanelValidator {

    /**
     * Looks up the localized message for the key in this class's resource bundle and fills in the
     * arguments.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(NeedsActiveSwitchPortValidator.class, bundleKey, args);
    }

    @Override
    public boolean performValidation(boolean sendToLogger) {
        // Always true, whatever sendToLogger says, so this validator takes part in every
        // validation run.
        return true;
    }

    @Override
    public ConfigError validate(ConfigUIModel uiModel, ConfigurationUIService uiService) {
        // The first matching channel wins: the node selection and the return both happen inside
        // the loops, so later configurations and channels are not examined.
        for (FPGAEConfig fpgae : uiModel.lookupAll(FPGAEConfig.class)) {
            if (fpgae != null && !fpgae.hasActiveSwitchPort()) {
                // search for first Ethernet channel with package id
                for (EthernetChannel ethChannel : uiModel.lookupAll(EthernetChannel.class)) {
                    // All three conditions must hold. A configuration without an active switch
                    // port but with no active ETH1 channel under its package id raises no error
                    // here.
                    if (ethChannel.getPackageId() == fpgae.getPackageId()
                            && ethChannel.isActive()
                            && EthernetInterface.ETH1.equals(ethChannel.getEthernetInterface())) {

                        // select this channel
                        uiService.selectNodeByLookupContent(ethChannel);

                        // return validation error
                        return ConfigError.create(bundle("NeedsActiveSwitchPortValidator.noActiveSwitch", ethChannel.getName()), Severity.FATAL);
                    }
                }
            }
        }
        // Reached when every configuration has an active switch port or none has a matching
        // channel, including when the model holds no FPGAE configuration at all.
        return ConfigError.NO_ERROR;
    }
}
