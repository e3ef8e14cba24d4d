/*
 * Supplies the CAN folder node for the configuration tree. The @ServiceProvider registration lets
 * lookup-based discovery find it as a ConfigUIProvider. getNodes gathers every CAN channel from
 * every channel provider, and wraps the providers, device configs and database config files in
 * ConfigFileList instances. It returns a single CANFolderNode built from them, or no node at all
 * when any required collection is empty.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.lookup.ServiceProvider;

/**
 * Creates the available CAN configuration panels.
 */
@ServiceProvider(service = ConfigUIProvider.class)
public class ConfigUIProviderCan extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        List<CANChannel> canChannels = findCanChannels(config);
        ConfigFileList<? extends CANChannelProvider> canChannelProviders = getConfigFiles(config);
        ConfigFileList<? extends DeviceConfig> deviceConfigFiles = getDeviceConfigFiles(config);
        ConfigFileList<? extends DBConfigFile> dbConfigFiles = getDBCANConfigFiles(config);
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        // The power backup configurations are copied into a new list, and that list may be empty
        // without suppressing the folder.
        List<PowerBackupConfiguration> powerBackupConfigurations = new ArrayList<>(config.lookupAll(PowerBackupConfiguration.class));

        // The CAN folder appears only when device configs, channels, channel providers and
        // database config files all exist. The UI service is not checked here.
        if (deviceConfigFiles.isEmpty() || canChannels.isEmpty() || canChannelProviders.isEmpty() || dbConfigFiles.isEmpty()) {
            return new Node[0];
        }

        CANFolderNode cn = new CANFolderNode(canChannelProviders, dbConfigFiles, canChannels, deviceConfigFiles, powerBackupConfigurations, uiService);

        Node[] result = new Node[]{cn};
        return result;
    }

    private ConfigFileList<? extends CANChannelProvider> getConfigFiles(ConfigLookup config) {
        // Wraps every CANChannelProvider in the lookup across all packages, not just one package.
        return new ConfigFileList<>((Collection<CANChannelProvider>) config.lookupAll(CANChannelProvider.class));
    }

    private ConfigFileList<? extends DBConfigFile> getDBCANConfigFiles(ConfigLookup config) {
        return new ConfigFileList<>((Collection<DBConfigFile>) config.lookupAll(DBConfigFile.class));
    }

    private ConfigFileList<? extends DeviceConfig> getDeviceConfigFiles(ConfigLookup config) {
        return new ConfigFileList<>((Collection<DeviceConfig>) config.lookupAll(DeviceConfig.class));
    }

    /**
     * Flattens the channels of each provider in lookup order without sorting, and keeps
     * duplicates. Ordering happens later in the folder panel's node factory.
     */
    private List<CANChannel> findCanChannels(ConfigLookup config) {
        List<CANChannel> result = new ArrayList<>();
        for (CANChannelProvider channelProvider : config.lookupAll(CANChannelProvider.class)) {
            for (CANChannel channel : channelProvider.getCANChannels()) {
                result.add(channel);
            }
        }
        return result;
    }
}
