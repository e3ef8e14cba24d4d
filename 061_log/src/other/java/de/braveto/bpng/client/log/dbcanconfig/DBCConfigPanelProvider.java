/*
 * Supplies the configuration panel for a DBCANChildNode. It keeps the config file and UI service
 * it was given, passes the index to its base class and builds a DBCConfigPanel from them when
 * asked.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

class DBCConfigPanelProvider extends ConfigPanelProviderBase {

    private final DBCANConfigFile dbCanConfigFile;
    private ConfigurationUIService uiService;

    DBCConfigPanelProvider(int index, DBCANConfigFile dbCanConfigFile, ConfigurationUIService uiService) {
        super(index);
        this.dbCanConfigFile = dbCanConfigFile;
        this.uiService = uiService;
    }

    @Override
    protected DBCConfigPanel createConfigPanelPresenter() {
        // Each call builds a new panel.
        return new DBCConfigPanel(dbCanConfigFile, uiService);
    }


}
