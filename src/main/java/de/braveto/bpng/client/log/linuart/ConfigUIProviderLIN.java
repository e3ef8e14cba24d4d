/*
 * Builds the LIN configuration tree from the configuration lookup. getNodes first collects every
 * LIN channel from all LINChannelProvider instances. It returns no nodes when there are no
 * channels, no DeviceConfig files or no LIN config files. Otherwise it returns a single
 * LINFolderNode built from those files and channels.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

/**
 * gather the lin config providers and the configured devices to create the LIN
 * config UI
 *
 */
public class ConfigUIProviderLIN extends ConfigUIProvider {

  @Override
  public Node[] getNodes(ConfigLookup config) {
    List<LINChannel> linChannels = findLinChannels(config);
    if (linChannels.isEmpty()) {
      // Returning here early skips the UI service lookup and the wrapping of the config files.
      return new Node[0];
    }

    final ConfigurationUIService uIService = config.lookup(ConfigurationUIService.class);
    ConfigFileList<? extends LINChannelProvider> linConfigFiles = getConfigFiles(config);
    ConfigFileList<? extends DeviceConfig> deviceConfigs = getDeviceConfigs(config);
    // A LIN tree is only shown when at least one device configuration exists as well as a LIN
    // config file.
    if (deviceConfigs.isEmpty() || linConfigFiles.isEmpty()) {
      return new Node[0];
    }
    LINFolderNode nodeTree = new LINFolderNode(linConfigFiles, linChannels, uIService);

    Node[] result = { nodeTree };
    return result;
  }

  private ConfigFileList<? extends LINChannelProvider> getConfigFiles(ConfigLookup config) {
    // These are the same providers that findLinChannels scans, wrapped as a config file list.
    return new ConfigFileList<>(config.lookupAll(LINChannelProvider.class));
  }

  private ConfigFileList<? extends DeviceConfig> getDeviceConfigs(ConfigLookup config) {
    return new ConfigFileList<>(config.lookupAll(DeviceConfig.class));
  }

  private List<LINChannel> findLinChannels(ConfigLookup confManagrLookup) {
    List<LINChannel> result = new ArrayList<>();
    // Channels are added in provider order and then in each provider's own order, and duplicates
    // are kept.
    for (LINChannelProvider channelProvider : confManagrLookup.lookupAll(LINChannelProvider.class)) {
      for (LINChannel channel : channelProvider.getLINChannels()) {
        result.add(channel);
      }
    }
    return result;
  }
}
