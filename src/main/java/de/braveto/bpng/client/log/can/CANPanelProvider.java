/*
 * Keeps the channel, its provider, the database config file, the power backup configuration and
 * the UI service given at construction. It hands them unchanged to a new CANPanel, which is the
 * detail panel for a single CAN channel.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;

class CANPanelProvider extends ConfigPanelProviderBase {

    private final CANChannel canChannel;
    private final CANChannelProvider canChannelProvider;
    private final DBConfigFile dbCANConfigFile;
    private final ConfigurationUIService uiService;
    private final PowerBackupConfiguration powerBackupConfiguration;

    public CANPanelProvider(CANChannel canChannel, CANChannelProvider canChannelProvider, DBConfigFile dBCANConfigFile, PowerBackupConfiguration powerBackupConfiguration, ConfigurationUIService uiService) {
        this.canChannel = canChannel;
        this.canChannelProvider = canChannelProvider;
        this.dbCANConfigFile = dBCANConfigFile;
        this.uiService = uiService;
        this.powerBackupConfiguration = powerBackupConfiguration;
    }

    @Override
    protected CANPanel createConfigPanelPresenter() {
        return new CANPanel(canChannel, canChannelProvider, dbCANConfigFile, powerBackupConfiguration, uiService);
    }
}
