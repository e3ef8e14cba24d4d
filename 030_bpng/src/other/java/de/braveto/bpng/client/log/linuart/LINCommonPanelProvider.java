package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.LINCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Provides the panel for the parameters common to all LIN channels.
 *
 */
class LINCommonPanelProvider extends ConfigPanelProviderBase {

  /**
   * Common LIN properties
   */
  private final LINCommon linCommon;

  /**
   * Channel provider
   */
  private final LINChannelProvider channelProvider;
  /**
   * Handed to each panel created, for opening pages.
   */
  private final ConfigurationUIService uiService;

  /**
   * Constructor
   *
   * @param linCommon Common LIN properties
   * @param channelProvider Channel provider
   * @param uiService configuration UI service for opening pages
   */
  LINCommonPanelProvider(LINCommon linCommon, LINChannelProvider channelProvider, ConfigurationUIService uiService) {
    this.linCommon = linCommon;
    this.channelProvider = channelProvider;
    this.uiService = uiService;
  }

  /**
   * A new panel is built from the same model objects on every call.
   */
  protected LINCommonPanel createConfigPanelPresenter() {
    return new LINCommonPanel(linCommon, channelProvider, uiService);
  }
}
