/*
 * Keeps the config file list given at construction and hands it to a new ZonePanel each time the
 * base class asks for a panel presenter.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.general.GeneralConfig;

class ZonePanelProvider
						extends ConfigPanelProviderBase {

	private final ConfigFileList<? extends GeneralConfig> configFile;

	ZonePanelProvider(ConfigFileList<? extends GeneralConfig> configFile) {
		this.configFile = configFile;
	}

	@Override
	protected ZonePanel createConfigPanelPresenter() {
		return new ZonePanel(configFile);
	}
}
