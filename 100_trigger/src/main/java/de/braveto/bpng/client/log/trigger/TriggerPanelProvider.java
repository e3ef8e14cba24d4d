package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

/**
 * Makes the config panel for the trigger at this provider's index.
 */
public class TriggerPanelProvider extends ConfigPanelProviderBase {

    private final TriggerConfig triggerConfig;
    private final DBCANConfigFile dbCANConfigFile;
    private final ConfigurationUIService uiService;

    /**
     * The triggerContainer argument is not kept; the panel reads its container from triggerConfig.
     */
    public TriggerPanelProvider(int index, TriggerConfig triggerConfig, DBCANConfigFile dbCANConfigFile,
            ConfigurationUIService uiService, ComplexTriggerContainer triggerContainer) {
        super(index);
        this.triggerConfig = triggerConfig;
        this.dbCANConfigFile = dbCANConfigFile;
        this.uiService = uiService;
    }

    @Override
    protected ConfigPanelBase createConfigPanelPresenter() {

        // Assumes the entry at getIndex() is a TriggerProperties; any other type fails the cast.
        TriggerProperties triggerProperties =
                (TriggerProperties) triggerConfig.getTriggerContainer().getTrigger(getIndex());

        return new TriggerPanel(triggerProperties, triggerConfig, this.dbCANConfigFile.getCanDBController(), this.uiService);
    }




}
