/*
 * Builds the serial configuration tree by gathering every SerialChannel from all
 * SerialChannelProvider instances and the provider config files. The result is a single
 * SerialFolderNode, or no nodes when either the channels or the files are empty. Unlike the LIN
 * provider, it does not check for device configurations.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;

/**
 * gather the serial config providers and the configured devices to create the
 * Serial config UI
 */
public class ConfigUIProviderSerial extends ConfigUIProvider {

  @Override
  public Node[] getNodes(ConfigLookup config) {
    List<SerialChannel> serialChannels = findSerialChannels(config);
    final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);

    ConfigFileList<? extends SerialChannelProvider> linUartCanLSConfigFile
      = config.getConfigFiles(SerialChannelProvider.class);
    if (serialChannels.isEmpty() || linUartCanLSConfigFile.isEmpty()) {
      return new Node[0];
    }

    SerialFolderNode nodeTree = new SerialFolderNode(linUartCanLSConfigFile, serialChannels, uiService);

    Node[] result = {nodeTree};
    return result;
  }

  private List<SerialChannel> findSerialChannels(ConfigLookup config) {
    List<SerialChannel> result = new ArrayList<>();
    // Channels from each provider are appended in lookup order.
    for (SerialChannelProvider chanProvider : config.lookupAll(SerialChannelProvider.class)) {
      for (SerialChannel channel : chanProvider.getSerialChannels()) {
        result.add(channel);
      }
    }
    return result;
  }
}
