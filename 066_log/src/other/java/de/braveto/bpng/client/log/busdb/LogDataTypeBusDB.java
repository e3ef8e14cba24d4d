/*
 * Supplies the tree nodes for bus databases. All DBCANConfigFile instances from the config lookup
 * are sorted by package ID and placed under a single BusDBFolderNode, or no node is returned when
 * there are none.
 */
package de.braveto.bpng.client.log.busdb;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

import org.openide.nodes.Node;

public class LogDataTypeBusDB extends LogDataType {

    
    public Node[] getNodes(ConfigLookup config) {
         final ConfigFileList<DBCANConfigFile> dbCANConfigFileList = getCanDBConfig(config);
         final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        
        if( !dbCANConfigFileList.isEmpty() ) {
            // Sorting happens before the folder node is built, so the child nodes appear in
            // package ID order.
            dbCANConfigFileList.sortByPackageId(config);
            final BusDBFolderNode cn = new BusDBFolderNode(dbCANConfigFileList, uiService);
            final Node[] result = new Node[] {cn};
            return result;
        }
        return new Node[0];
    }

    private ConfigFileList<DBCANConfigFile> getCanDBConfig(ConfigLookup config) {
        // Builds a new list on each call from every DBCANConfigFile found in the lookup.
        return new ConfigFileList<DBCANConfigFile>(config.lookupAll(DBCANConfigFile.class));
    }
}
