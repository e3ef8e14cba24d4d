/*
 * Answers questions about the Ethernet spy configuration held in a ConfigLookup. These cover
 * whether any spy channels exist, whether any channel supports wake-up, which spy groups all
 * providers supply, which UI service is registered, and whether exactly one reading package is
 * loaded. Each query goes to the lookup on every call, and nothing is cached.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;

import java.util.ArrayList;
import java.util.List;

public class EthernetSpyUIContext {

    private final ConfigLookup config;

    public EthernetSpyUIContext(ConfigLookup config) {
        this.config = config;
    }

    public boolean containsEthernetSpyChannels() {
        return !config.getChannels(EthernetSpyChannel.class).isEmpty();
    }

    public boolean containsWakeableChannels() {
        // Returns on the first channel that supports wake-up; with no groups or no channels the
        // answer is false.
        for (EthernetSpyGroup<EthernetSpyChannelProperties> group : getEthernetSpyGroups()) {
            for (EthernetSpyChannelProperties channel : group.getEthernetSpyChannels()) {
                if (channel.isWakeUpSupported()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a new list on each call by joining every provider's groups in lookup order.
     */
    public List<EthernetSpyGroup<EthernetSpyChannelProperties>> getEthernetSpyGroups() {
        List<EthernetSpyGroup<EthernetSpyChannelProperties>> result = new ArrayList<>();
        for (EthernetSpyChannelProvider<EthernetSpyChannelProperties> provider :
                config.lookupAll(EthernetSpyChannelProvider.class)) {
            result.addAll(provider.getEthernetSpyGroups());
        }
        return result;
    }

    public ConfigurationUIService getUiService() {
        return config.lookup(ConfigurationUIService.class);
    }

    /**
     * True only for exactly one reading package; zero or several give false.
     */
    public boolean isStandalone() {
        return config.getReadingPackages().size() == 1;
    }
}
