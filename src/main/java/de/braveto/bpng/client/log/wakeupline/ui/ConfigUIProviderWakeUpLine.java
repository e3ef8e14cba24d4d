/*
 * Supplies the WakeUpLine entry of the configuration tree: it fetches all configuration files that
 * provide WakeUpLine channels and returns a single WakeUpLineFolderNode for them, or an empty
 * array when none of the files lists a channel.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import org.openide.nodes.Node;

/**
 * Implementation of a ConfigUIProvider for WakeUpLine configuration files.
 */
public class ConfigUIProviderWakeUpLine extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigs = config.getConfigFiles(WakeUpLineChannelProvider.class);
        // The folder is created only when at least one provider has a non-empty channel list, so
        // files whose channel lists are all empty add nothing to the tree.
        if (hasWakeUpLineChannels(wakeUpLineConfigs)) {
            wakeUpLineConfigs.sortByPackageId(config);
            final Node[] result = {
                    new WakeUpLineFolderNode(wakeUpLineConfigs, config.lookup(ConfigurationUIService.class))};
            return result;
        } else {
            return new Node[0];
        }
    }

    private boolean hasWakeUpLineChannels(ConfigFileList<? extends WakeUpLineChannelProvider> wakeUpLineConfigs) {
        for (WakeUpLineChannelProvider provider : wakeUpLineConfigs) {
            if (!provider.getWakeUpLineChannels().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
