/*
 * Builds the FlexRay branch of the configuration tree from a ConfigLookup. getNodes collects every
 * FlexRay channel, the providers that actually hold channels, the device configs and the UI
 * service. It returns one FlexRayFolderNode only when both the device config list and the filtered
 * provider list are non-empty. Otherwise it returns an empty array.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

public class ConfigUIProviderFlexRay extends ConfigUIProvider {
  /**
   * Keeps only providers whose channel list is non-empty. With provider A holding two channels and
   * provider B holding none, only A is kept.
   */
  private ConfigFileList<? extends FlexRayChannelProvider> getConfigFiles(ConfigLookup config) {
    ArrayList<FlexRayChannelProvider> providers = new ArrayList<>();
    for (FlexRayChannelProvider provider : config.lookupAll(FlexRayChannelProvider.class)) {
      if (!provider.getFlexRayChannels().isEmpty()) {
        providers.add(provider);
      }
    }
    return new ConfigFileList<FlexRayChannelProvider>(providers);
  }


  @Override
  public Node[] getNodes(ConfigLookup config) {
    final List<FlexRayChannel> flexRayChannels = findFlexRayChannels(config);
    final ConfigFileList<? extends FlexRayChannelProvider> flexRayProviderList = getConfigFiles(config);
    final ConfigFileList<? extends DeviceConfig> deviceConfigList = config.getConfigFiles(DeviceConfig.class);
    final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
    // Without a DeviceConfig, no folder node is shown even if channels exist.
    if (!deviceConfigList.isEmpty() && !flexRayProviderList.isEmpty()) {
      final FlexRayFolderNode nodeTree =
          new FlexRayFolderNode(flexRayProviderList, flexRayChannels, uiService);
      Node[] result = {nodeTree};
      return result;
    }
    return new Node[0];
  }


  /**
   * Flattens all providers' channels in lookup order. Providers without channels add nothing, so A
   * and B give a two-element list.
   */
  private List<FlexRayChannel> findFlexRayChannels(ConfigLookup config) {
    final List<FlexRayChannel> result = new ArrayList<>();
    for (FlexRayChannelProvider channelProvider : config.lookupAll(FlexRayChannelProvider.class)) {
      for (FlexRayChannel channel : channelProvider.getFlexRayChannels()) {
        result.add(channel);
      }
    }
    return result;
  }
}
