/*
 * Chooses the name-settings panel by how many config files are selected. Exactly one file gets a
 * NamePanel, and any other count gets a NameTSLPanel, which also receives the TSL config list.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Implementation of {@link ConfigPanelProviderBase} that shows a single NamePanel for one config file
 * and a NameTSLPanel for several config files.
 */
class NamePanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<? extends GeneralConfig> configFiles;
    private final ConfigurationUIService uiService;
    private final ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig;

  NamePanelProvider(ConfigFileList<? extends GeneralConfig> configFiles, ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig,
      ConfigurationUIService uiService) {
    this.configFiles = configFiles;
    this.uiService = uiService;
    this.tslConfig = tslConfig;
  }

  @Override
  protected ConfigPanelBase createConfigPanelPresenter() {
    // Only a size of exactly one takes this branch, so an empty list also reaches NameTSLPanel;
    // with one file, the iterator's first element is that file.
    if (configFiles.size() == 1) {
      return new NamePanel(configFiles.iterator().next(), uiService);
    }
    return new NameTSLPanel(configFiles, tslConfig, uiService);
  }
}
