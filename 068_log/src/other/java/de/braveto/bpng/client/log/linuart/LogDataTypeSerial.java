/*
 * Builds the serial branch of the log configuration tree from the configuration manager's lookup.
 * getNodes gathers the channels of every serial channel provider and stores the lookup in a field
 * for the two private getters. It wraps providers, channels, the license provider and the UI
 * service in one serial folder node. If the lookup lacks either device configurations or serial
 * channel providers, it returns an empty array instead.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.api.model.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class LogDataTypeSerial extends LogDataType {

    /**
     * Stays null until getNodes assigns it; the private getters depend on it being set first.
     */
    private Lookup confManagrLookup = null;

    private ConfigFileList<SerialChannelProvider> getConfigFiles() {
        return new ConfigFileList<SerialChannelProvider>(confManagrLookup.lookupAll(SerialChannelProvider.class));
    }

    private ConfigFileList<DeviceConfig> getDeviceConfigFiles() {
        return new ConfigFileList<DeviceConfig>(confManagrLookup.lookupAll(DeviceConfig.class));
    }

    public Node[] getNodes(Lookup confManagrLookup) {
        List<SerialChannel> serialChannels = findSerialChannels(confManagrLookup);
        final ConfigurationUIService uiService = (ConfigurationUIService) confManagrLookup.lookup(ConfigurationUIService.class);
        // Must run before getConfigFiles and getDeviceConfigFiles, which use this field instead of
        // the argument.
        this.confManagrLookup = confManagrLookup;
        final ConfigFileList<SerialChannelProvider> linUartCanLSConfigFile = getConfigFiles();
        final ConfigFileList<DeviceConfig> deviceConfigFile = getDeviceConfigFiles();

        // Example: two device configurations and one provider give a one-element array; zero
        // device configurations give an empty array even when providers exist.
        if (!deviceConfigFile.isEmpty() && !linUartCanLSConfigFile.isEmpty()) {
            SerialFolderNode nodeTree = new SerialFolderNode(
                    linUartCanLSConfigFile,
                    serialChannels,
                    confManagrLookup.lookup(LicenseProvider.class), uiService);

            final Node[] result = new Node[]{nodeTree};
            return result;
        } else {
            return new Node[0];
        }
    }

    private List<SerialChannel> findSerialChannels(org.openide.util.Lookup confManagrLookup) {
        final List<SerialChannel> result = new ArrayList<SerialChannel>();

        // Appends the channels provider by provider in lookup order; duplicates are not filtered.
        for (SerialChannelProvider chanProvider : confManagrLookup.lookupAll(SerialChannelProvider.class)) {
            for (SerialChannel channel : chanProvider.getSerialChannels()) {
                result.add(channel);
            }
        }
        return result;
    }
}
