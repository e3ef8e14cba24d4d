/*
 * Supplies the configuration UI with a trigger settings panel built from the trigger properties,
 * trigger config, CAN database config file and UI service that this provider holds.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

/**
 * Makes the config panel for this provider's trigger.
 */
public class TriggerPanelProvider extends ConfigPanelProviderBase {

    /**
     * Stored unchanged from the constructor and read only when a panel is created.
     */
    private final TriggerConfig triggerConfig;
    private final TriggerProperties triggerProperties;
    private final DBConfigFile dbCANConfigFile;
    private final ConfigurationUIService uiService;

    public TriggerPanelProvider(TriggerProperties triggerProperties, TriggerConfig triggerConfig, DBConfigFile dbCANConfigFile,
            ConfigurationUIService uiService, ComplexTriggerContainer triggerContainer) {
        this.triggerProperties = triggerProperties;
        this.triggerConfig = triggerConfig;
        this.dbCANConfigFile = dbCANConfigFile;
        this.uiService = uiService;
    }

    /**
     * Each call builds a fresh TriggerPanel from the same four stored objects, so panels made by
     * separate calls share those objects rather than copies.
     */
    @Override
    protected ConfigPanelBase createConfigPanelPresenter() {

        return new TriggerPanel(triggerProperties, triggerConfig, this.dbCANConfigFile, this.uiService);
    }




}
