/*
 * Keeps the trigger configuration, DB CAN config file and UI service it is given and passes them
 * to a new PredefinedEventPanel whenever the base class asks for a panel presenter.
 */
package de.braveto.bpng.client.log.trigger.predefined;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

/**
 * Config panel provider for the panel for predefined events.
 */
class PredefinedEventPanelProvider extends ConfigPanelProviderBase
{

	/**
	 * The fields are final and set only in the constructor, so every panel built here gets the
	 * same three objects.
	 */
	private final TriggerConfig triggerConfig;
	private final DBConfigFile dbCANConfigFile;
	private final ConfigurationUIService uiService;

	public PredefinedEventPanelProvider( TriggerConfig triggerConfig, DBConfigFile dbCANConfigFile, ConfigurationUIService uiService )
	{
		this.triggerConfig = triggerConfig;
		this.dbCANConfigFile = dbCANConfigFile;
		this.uiService = uiService;
	}

	@Override
	protected ConfigPanelBase createConfigPanelPresenter()
	{
		// Each call builds a new panel instance from the stored objects.
		return new PredefinedEventPanel( triggerConfig, dbCANConfigFile, uiService );
	}

}
