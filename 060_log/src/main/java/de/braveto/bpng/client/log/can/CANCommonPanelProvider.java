package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

/**
 * Supplies the common-settings panel for one device package; index is passed through to the base
 * provider.
 */
public class CANCommonPanelProvider extends ConfigPanelProviderBase {
	
	private final CANCommonForDevice canCommons;

	public CANCommonPanelProvider(int index, CANCommonForDevice canCommons) {
		super(index);
		this.canCommons = canCommons;
	}

	@Override
	protected CANCommonPanel createConfigPanelPresenter() {
		// A new panel, and with it a new listener on canCommons, is made each time the base asks.
		return new CANCommonPanel(canCommons);
	}

	
}
