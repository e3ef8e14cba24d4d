/*
 * Supplies the data compression panel for its node. It keeps the configuration list it was given
 * and builds a new DataCompressionPanel from that list whenever the base class asks for the
 * presenter.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

//internal, non-public class
class DataCompressionPanelProvider extends ConfigPanelProviderBase {

	private final ConfigFileList<? extends GeneralConfig> configFile;

	DataCompressionPanelProvider(ConfigFileList<? extends GeneralConfig> configFile) {
		this.configFile = configFile;
	}

    @Override
	protected DataCompressionPanel createConfigPanelPresenter() {
    	return new DataCompressionPanel(configFile);
    }
}
