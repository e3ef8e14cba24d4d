/*
 * Registered through the service-provider lookup, it adds the bus database folder to the
 * configuration tree. It collects every DBConfigFile found in the configuration lookup into one
 * list. When that list is not empty it sorts the list by package ID and returns a single folder
 * node. Otherwise it returns no nodes.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.lookup.ServiceProvider;

@ServiceProvider(service = ConfigUIProvider.class)
public class ConfigUIProviderBusDB extends ConfigUIProvider {

    @Override
    public Node[] getNodes(ConfigLookup config) {
        ConfigFileList<? extends DBConfigFile> dbconfigs = getDBConfig(config);
        ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        List<Node> result = new ArrayList<>();

        // With no database configuration files the result is a zero-length array, so no database
        // folder appears.
        if (!dbconfigs.isEmpty()) {
            // The list is sorted by package ID before the folder node takes it over.
            dbconfigs.sortByPackageId(config);
            BusDBFolderNode canNode = new BusDBFolderNode(dbconfigs, uiService);
            result.add(canNode);
        }
        return result.toArray(new Node[result.size()]);
    }

    private ConfigFileList<? extends DBConfigFile> getDBConfig(ConfigLookup config) {
        return new ConfigFileList<>(config.lookupAll(DBConfigFile.class));
    }
}
