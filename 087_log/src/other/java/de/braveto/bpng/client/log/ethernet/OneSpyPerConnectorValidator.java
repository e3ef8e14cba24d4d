/*
 * Ensures no Ethernet interface carries more than one channel whose protocol is "SpyMode".
 * Channels are scanned in lookup order, remembering the first spy per interface. The second one
 * found on an interface is selected in the UI and a FATAL error is returned.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

import java.util.HashMap;
import java.util.Map;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class OneSpyPerConnectorValidator implements MultiPanelValidator {

    /**
     * Formats a localized message from this class's bundle with the given arguments.
     */
    private static String bundle( String bundleKey, Object... args ) {
        return NbBundle.getMessage( OneSpyPerConnectorValidator.class, bundleKey, args );
    }

    @Override
    public boolean performValidation(boolean sendToLogger) {
        return true;
    }

    @Override
    public ConfigError validate(final ConfigUIModel uiModel, final ConfigurationUIService uiService) {
        // Keyed by interface and holds the first spy channel seen there.
        final Map<EthernetInterface, EthernetChannel> ifMap = new HashMap<>();
        for (final EthernetChannel channel : uiModel.lookupAll(EthernetChannel.class)) {
            // Calling equals on the literal keeps a null protocol from matching.
            if ("SpyMode".equals(channel.getProtocol())) {
                if (ifMap.containsKey(channel.getEthernetInterface())) {
                    uiService.selectNodeByLookupContent(channel);
                    // The message names the interface, the duplicate channel's name and the
                    // protocol string.
                    return ConfigError.create(bundle("OneSpyPerConnectorValidator.multipleSpysError", channel.getEthernetInterface(), channel.getName(), "SpyMode"), Severity.FATAL);
                } else {
                    ifMap.put(channel.getEthernetInterface(), channel);
                }
            }
        }
        return ConfigError.NO_ERROR;
    }
}
