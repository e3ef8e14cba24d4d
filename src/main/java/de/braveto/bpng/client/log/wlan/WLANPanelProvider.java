/*
 * Supplies the configuration framework with a WLANPanel built from a WLAN config file, country
 * properties and the UI service.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.general.CountryProperties;

/**
 * Provides {@link WLANPanel}.
 */
@Deprecated
class WLANPanelProvider extends ConfigPanelProviderBase {

	private final WLANConfigFile configFile;
	private final CountryProperties cProp;
	private final ConfigurationUIService uiService;

	WLANPanelProvider(WLANConfigFile configFile, CountryProperties cProp, ConfigurationUIService uiService) {
		this.configFile = configFile;
		this.cProp = cProp;
		this.uiService = uiService;
	}

	/**
	 * Each call builds a new WLANPanel from the three values fixed at construction.
	 */
	@Override
	protected WLANPanel createConfigPanelPresenter() {
		return new WLANPanel(configFile, cProp, uiService);
	}
}
