/*
 * Turns the NAS configurations into tree nodes: createKeys uses each configuration as a key, and
 * createNodeForKey wraps it in a NasNode with its own panel provider. Each node gets a fresh
 * NasPanelBuilder and NasBindings, so no binding group is shared between configurations.
 */
package de.braveto.bpng.client.log.nas.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.nas.model.NasConfiguration;

import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class NasNodeFactory extends ChildFactory<NasConfiguration> {

  private final ConfigurationUIService configurationUIService;
  private final ConfigFileList<NasConfiguration> files;

  public NasNodeFactory(
      final ConfigFileList<NasConfiguration> files,
      final ConfigurationUIService configurationUIService) {
    this.files = files;
    this.configurationUIService = configurationUIService;
  }

  @Override
  protected boolean createKeys(final List<NasConfiguration> list) {
    // The keys keep the list's order, which ConfigUIProviderNas sorted by package id before
    // building the folder.
    list.addAll(this.files.getCollection());
    // Returning true means that all keys were added in this single call.
    return true;
  }

  @Override
  protected Node createNodeForKey(final NasConfiguration key) {
    return new NasNode(createNasProvider(key), key, this.configurationUIService);
  }

  private ConfigPanelProvider createNasProvider(final NasConfiguration key) {
    return new ConfigPanelProviderDefault(
        new NasPanelBuilder(key, new NasBindings()));
  }
}
