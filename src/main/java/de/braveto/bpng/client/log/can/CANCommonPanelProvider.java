/*
 * Builds the common-settings panel for one device: the constructor keeps the device's CAN commons
 * and the UI service, and each createConfigPanelPresenter call hands both to a new CANCommonPanel.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Supplies the common-settings panel for one device package.
 */
public class CANCommonPanelProvider extends ConfigPanelProviderBase {
	
	private final CANCommonForDevice canCommons;
	private final ConfigurationUIService uiService;

	public CANCommonPanelProvider(CANCommonForDevice canCommons, ConfigurationUIService uiService) {
		this.canCommons = canCommons;
		this.uiService = uiService;
	}

	@Override
	protected CANCommonPanel createConfigPanelPresenter() {
		return new CANCommonPanel(canCommons, uiService);
	}

	
}
