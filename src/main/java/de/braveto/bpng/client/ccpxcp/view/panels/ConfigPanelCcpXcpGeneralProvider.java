package de.braveto.bpng.client.ccpxcp.view.panels;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Implements the {@code ConfigPanelProvider} to represent a {@code ConfigPanelCcpXcpGeneral}
 * instance.
 *
 */
public class ConfigPanelCcpXcpGeneralProvider extends ConfigPanelProviderBase
{
  private final CCPXCPModel model;
  private final ConfigurationUIService uiService;

  /**
   * Creates a new {@code ConfigPanelCcpXcpGeneralProvider} for the given {@code CCPXCPModel}.
   *
   * @param model The model which the panels provided by this provider will configure.
   */
  public ConfigPanelCcpXcpGeneralProvider(CCPXCPModel model, ConfigurationUIService uiService)
  {
    this.model = model;
    this.uiService = uiService;
  }

  /**
   * Creates a new {@code ConfigPanelCcpXcpGeneral}.
   */
  @Override
  protected ConfigPanelCcpXcpGeneral createConfigPanelPresenter()
  {
    return new ConfigPanelCcpXcpGeneral(model, uiService);
  }
}
