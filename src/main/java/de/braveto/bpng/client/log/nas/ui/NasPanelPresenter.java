/*
 * Presents the NAS panel and reports its configuration as valid for any settings, because
 * validateConfigImpl always returns no error.
 */
package de.braveto.bpng.client.log.nas.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.nas.model.NasConfiguration;

public class NasPanelPresenter extends ConfigPanelPresenterSimple {

  public NasPanelPresenter(final NasConfiguration nasConfiguration, final NasPanel panel) {
    super(panel);
    nasConfiguration.addPropertyChangeListener(evt -> {
    });
  }

  @Override
  protected ConfigError validateConfigImpl() {
    return ConfigError.NO_ERROR;
  }
}
