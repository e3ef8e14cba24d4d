/*
 * Builds the tree entry for NAS configurations. getNodes collects every NasConfiguration from the
 * lookup, sorts them by package id and wraps them in one folder node. That folder's children come
 * from NasNodeFactory, and when the lookup holds no configurations no node is contributed.
 */
package de.braveto.bpng.client.log.nas.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.nas.model.NasConfiguration;

import org.openide.nodes.Node;

public class ConfigUIProviderNas extends ConfigUIProvider {
  @Override
  public Node[] getNodes(final ConfigLookup configLookup) {
    final ConfigFileList<NasConfiguration> nasConfigs = new ConfigFileList<>(
        configLookup.lookupAll(NasConfiguration.class));
    // Returns an empty array instead of an empty folder, so no folder node is built without
    // configurations.
    if (nasConfigs.isEmpty()) {
      return new Node[0];
    }
    nasConfigs.sortByPackageId(configLookup);

    return new Node[]{createFolderNode(nasConfigs,
        configLookup.lookup(ConfigurationUIService.class))};
  }

  private ValidatingFolderNode createFolderNode(
      final ConfigFileList<NasConfiguration> nasConfigs,
      final ConfigurationUIService configurationUIService) {
    return NasFolderNode.createInstance(nasConfigs, configurationUIService);
  }
}
