package de.braveto.bpng.client.ccpxcp.view.panels;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

/**
 * Abstract base class for all specialized configuration panels for CCP/XCP.
 *
 */
public abstract class AbstractConfigPanelCcpXcp extends ConfigPanelBase
{
  /**
   * Package-private; only subclasses in this package can extend this class.
   */
  AbstractConfigPanelCcpXcp(ConfigurationUIService uiService)
  {
    super(uiService);
  }


  /**
   * Update the display from the configured properties.
   */
  public void updatePanelFromProp()
  {

  }


  /**
   * Update the configured properties from the display.
   */
  public void updatePropFromPanel()
  {

  }

}
