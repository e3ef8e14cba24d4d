package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

/**
 * Supplies the CAN subtree of the configuration view, built from the config manager's lookup.
 */
public class LogDataTypeCan extends LogDataType {
    /** look up of the config manager client used to find the config files */
    private Lookup confManagrLookup = null;

    /**
     * Gets the config files.
     *
     * @return the config files
     */
    private ConfigFileList<CANChannelProvider> getConfigFiles() {
        // The raw ConfigFileList is an unchecked conversion, so the element type relies on
        // lookupAll returning only CANChannelProvider instances.
        return new ConfigFileList(confManagrLookup.lookupAll(CANChannelProvider.class));
    }


    /**
     * Gets the dbCAN config files.
     *
     * @return the dbCAN config files
     */
    private ConfigFileList<DBCANConfigFile> getDBCANConfigFiles() {
        return new ConfigFileList(confManagrLookup.lookupAll(DBCANConfigFile.class));
    }

    /**
     * Gets the device config files as a list.
     *
     * @return the device config files
     */
    private ConfigFileList<DeviceConfig> getDeviceConfigFiles() {
        return new ConfigFileList(confManagrLookup.lookupAll(DeviceConfig.class));
    }

    /* (non-Javadoc)
     * @see de.braveto.bpng.client.configmanager.baseapi.LogDataType#getNodes(Lookup)
     */
    @Override
    public Node[] getNodes(Lookup confManagrLookup) {
        // find all CAN channels of the channel providers in the lookup
        // will be passed to the CANFolderNode
        List<CANChannel> canChannels = findCanChannels(confManagrLookup);

        // store look up for the device config file list from config manager
        this.confManagrLookup = confManagrLookup;
        // These helpers read the confManagrLookup field, so the field must be assigned above
        // before they are called.
        ConfigFileList<CANChannelProvider> canChannelProviders = getConfigFiles();
        ConfigFileList<DeviceConfig> deviceConfigFiles = getDeviceConfigFiles();
        ConfigFileList<DBCANConfigFile> dbConfigFiles = getDBCANConfigFiles();
        // uiService may be null if the lookup holds no ConfigurationUIService; it is passed on
        // unchecked.
        ConfigurationUIService uiService = confManagrLookup.lookup(ConfigurationUIService.class);

        // only if device config files, channel providers and DB CAN config files are available...
        if (!deviceConfigFiles.isEmpty() &&  !canChannelProviders.isEmpty() && !dbConfigFiles.isEmpty()) {
            final CANFolderNode cn = new CANFolderNode(canChannelProviders, dbConfigFiles, canChannels, deviceConfigFiles, uiService);

            Node[] result = {cn};
            return result;
        }

        // no CAN configuration is available
        return new Node[0];
    }

    /**
     * Find can channels.
     *
     * @param confManagrLookup the conf managr lookup
     * @return the list
     */
    private List<CANChannel> findCanChannels(Lookup confManagrLookup) {
        List<CANChannel> result = new ArrayList<>();

        // Channels are gathered from every provider in lookup order, and duplicates are kept; a
        // provider with no channels adds nothing.
        for (CANChannelProvider channelProvider : confManagrLookup.lookupAll(CANChannelProvider.class)) {
            for (CANChannel channel : channelProvider.getCANChannels()) {
                result.add(channel);
            }
        }

        return result;
    }
}
