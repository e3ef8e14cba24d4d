/*
 * Answers questions about the loaded configuration as a whole, across all Ethernet spy channels
 * and FPGAE configs. Each method queries the ConfigLookup again on every call, and nothing is
 * cached. The contains* checks scan spy groups first and FPGAE configs second, and they return
 * true on the first match. Spy groups come from every EthernetSpyChannelProvider found in the
 * lookup.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.EthernetSpyCommonProperties;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all parameters that are shared over all ethernet spy ports and other ethernet spy properties.
 */
public class EthernetSpyUIContext {
    private final ConfigLookup config;

    public EthernetSpyUIContext(ConfigLookup config) {
        this.config = config;
    }

    public boolean containsEthernetSpyChannels() {
        // True when the lookup returns at least one spy channel.
        return !config.getChannels(EthernetSpyChannel.class).isEmpty();
    }

    public boolean hasFPGAEConfig() {
        return !config.getConfigFiles(FPGAEConfig.class).isEmpty();
    }

    public boolean containsBroadRReachChannels() {
        for (EthernetPortSettingGroup<EthernetSpyChannelProperties> group : getEthernetSpyGroups()) {
            // Each group is judged by its first port channel alone, so every channel in a group is
            // taken to share the BroadR-Reach setting.
            if (group.getPortChannels().iterator().next().isBroadRReach()) {
                return true;
            }
        }

        for (FPGAEConfig config : getFpgaeConfigs()) {
            if (config.isBroadRReachFeatureActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean containsWakeableChannels() {
        for (EthernetPortSettingGroup<EthernetSpyChannelProperties> group : getEthernetSpyGroups()) {
            // Unlike the BroadR-Reach check, every channel of every group is examined, and after
            // those every socket of each FPGAE config.
            for (EthernetSpyChannelProperties channel : group.getPortChannels()) {
                if (channel.isWakeable()) {
                    return true;
                }
            }
        }

        for (FPGAEConfig config : getFpgaeConfigs()) {
            for (EthSocketConfig socket : config.getEthernetSocketList()) {
                if (socket.isWakeable()) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * @return <code>true</code> iff the containing configuration contains a simple port forwarding system.
     */
    public boolean containsSimplePortForwardingSystem() {
        // A group or an FPGAE config is enough on its own to make the result true.
        for (EthernetPortSettingGroup<EthernetSpyChannelProperties> group : getEthernetSpyGroups()) {
            if (group.isSimplePortForwardingSystem()) {
                return true;
            }
        }
        for (FPGAEConfig config : getFpgaeConfigs()) {
            if (config.isSimplePortForwardingSystem()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return a view model of all Common Ethernet Spy config views that are supported
     */
    public List<EthernetSpyCommonProperties> getEthernetSpyCommonProperties() {
        List<EthernetSpyCommonProperties> result = new ArrayList<>();
        for (EthernetSpyConfiguration ethernetSpyConfiguration : config.lookupAll(EthernetSpyConfiguration.class)) {
            // A configuration counts only if it has exactly one common entry and that entry
            // reports support; those with none, or with more than one, are skipped.
            if (ethernetSpyConfiguration.getEthernetSpyCommon().size() == 1
                    && ethernetSpyConfiguration.getEthernetSpyCommon().get(0).isEthernetSpyCommonSupported()) {
                result.add(ethernetSpyConfiguration.getEthernetSpyCommon().get(0));
            }
        }
        return result;
    }

    public List<EthernetPortSettingGroup<EthernetSpyChannelProperties>> getEthernetSpyGroups() {
        // Builds a fresh list on each call that joins the groups of every provider in lookup
        // order, so the contains* methods rebuild it each time.
        List<EthernetPortSettingGroup<EthernetSpyChannelProperties>> result = new ArrayList<>();
        for (EthernetSpyChannelProvider<EthernetSpyChannelProperties> provider : config.lookupAll(EthernetSpyChannelProvider.class)) {
            result.addAll(provider.getEthernetSpyGroups());
        }
        return result;
    }

    public ConfigurationUIService getUiService() {
        return config.lookup(ConfigurationUIService.class);
    }

    public boolean isStandalone() {
        // True only when exactly one reading package is configured, whether none or several.
        return config.getReadingPackages().size() == 1;
    }

    public ConfigFileList<? extends FPGAEConfig> getFpgaeConfigs() {
        return config.getConfigFiles(FPGAEConfig.class);
    }

    public ConfigLookup getConfig() {
        return config;
    }
}
