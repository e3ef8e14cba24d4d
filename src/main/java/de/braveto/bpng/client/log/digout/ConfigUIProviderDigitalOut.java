/*
 * Builds the digital-output branch of the configuration tree from the channels that the config
 * lookup's providers expose. getNodes first checks for wake-up-line channels and then collects the
 * digital-out channels, so the resulting flag can be set on each channel before it is filtered.
 * Only channels whose initial value is active are kept. If none are kept, no node is returned;
 * otherwise one folder node wraps them all.
 */
package de.braveto.bpng.client.log.digout;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

public class ConfigUIProviderDigitalOut extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {

        // The flag is true as soon as any WakeUpLineChannelProvider reports at least one channel.
        // It is computed before collecting channels because getDigitalOutChannels writes it into
        // each channel.
        boolean isBPRapidD3 = hasWakeUpLineChannels(config);
        List<DigitalOutChannel> channels = getDigitalOutChannels(config, isBPRapidD3);
        LicenseProvider licenseProvider = config.lookup(LicenseProvider.class); 
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);

        // With no eligible channels the tree gets no folder at all, rather than an empty one.
        if (channels.isEmpty()) {
            return new Node[0];
        }

        return new Node[]{new DigitalOutFolderNode(channels, uiService)};
    }

    private List<DigitalOutChannel> getDigitalOutChannels(ConfigLookup config, boolean isBPRapidD3) {
        List<DigitalOutChannel> channels = new ArrayList<>();
        for (DigitalOutChannelProvider digOutProvider : config.lookupAll(DigitalOutChannelProvider.class)) {
            for (DigitalOutChannel channel : digOutProvider.getDigitalOutChannels()) {
                // The flag is set on every channel the providers return, including those the next
                // check leaves out.
                channel.setBPRaidD3(isBPRapidD3);
                if (channel.isInitialValueActive()) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    private boolean hasWakeUpLineChannels(ConfigLookup config) {
        for (WakeUpLineChannelProvider provider : config.lookupAll(WakeUpLineChannelProvider.class)) {
            // Stops at the first provider with a non-empty list. No providers, or only empty ones,
            // yields false.
            if (!provider.getWakeUpLineChannels().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
