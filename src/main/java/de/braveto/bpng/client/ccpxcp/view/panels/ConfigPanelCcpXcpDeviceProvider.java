package de.braveto.bpng.client.ccpxcp.view.panels;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Implements the {@code ConfigPanelProvider} to represent a {@code ConfigPanelCcpXcpDevice}
 * instance.
 *
 */
public class ConfigPanelCcpXcpDeviceProvider extends ConfigPanelProviderBase
{
  private final CCPXCPModel model;
  private final DeviceConfig device;
  private final ConfigurationUIService uiService;

  /**
   * Creates a new {@code ConfigPanelCcpXcpDeviceProvider} for the given {@code CCPXCPModel}.
   *
   * @param model The model which the panels provided by this provider will configure.
   * @param device The device which is shown on the panels from this provider.
   * @param uiService An instance of the ConfigurationUIService passed on to the created panels.
   */
  public ConfigPanelCcpXcpDeviceProvider(CCPXCPModel model, DeviceConfig device, ConfigurationUIService uiService)
  {
    this.model = model;
    this.device = device;
    this.uiService = uiService;
  }

  /**
   * Creates a new {@code ConfigPanelCcpXcpDevice} using the device specified in the constructor.
   */
  @Override
  protected ConfigPanelCcpXcpDevice createConfigPanelPresenter()
  {
    // Each call builds a new panel, and that panel looks up the device again by its ID.
    return new ConfigPanelCcpXcpDevice(model, device, uiService);
  }
}
