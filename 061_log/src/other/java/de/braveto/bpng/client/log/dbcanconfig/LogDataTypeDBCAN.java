/*
 * Builds the configuration tree for DBC CAN config files found in a config manager lookup.
 * getNodes stores the lookup first, because both private helpers read it. It then gathers the DBC
 * and firmware configs and drops DBC configs according to the firmware's check for the DBC config
 * feature. It sorts the rest by TSL ID and wraps them in one tree node. With no firmware config,
 * or no DBC config left, it returns an empty array.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class LogDataTypeDBCAN extends LogDataType {

    private Lookup confManagrLookup = null;
    
    /**
     * Reads the lookup field, which is null until getNodes sets it, so calling this earlier throws
     * NullPointerException.
     */
    private ConfigFileList<DBCANConfigFile> getConfigFiles()
    {
        return new ConfigFileList<>(confManagrLookup.lookupAll(DBCANConfigFile.class));
    }
    
    private ConfigFileList<FirmwareConfig> getFirmwareConfigs()
    {
        return new ConfigFileList<>(confManagrLookup.lookupAll(FirmwareConfig.class));
    }
        
    @Override
    public Node[] getNodes(Lookup confManagrLookup) {
        this.confManagrLookup = confManagrLookup;
        ConfigFileList<DBCANConfigFile> dBCANConfigFile = getConfigFiles();
        ConfigFileList<FirmwareConfig> FirmwareConfig = getFirmwareConfigs();
        
        /* Adding DBCAN Entries */
        //Extract services required for the node
        ConfigurationUIService uiService = confManagrLookup.lookup(ConfigurationUIService.class);
        
        /* Create config node */
        if (!FirmwareConfig.isEmpty()){
            // Firmware files must be available
            dBCANConfigFile.removeInvalidConfigs(FirmwareConfig.checkFeatureActive(ConfigFileType.CFT_DBC_CONFIG));
            
            if (!dBCANConfigFile.isEmpty()) {
                // Sorting is skipped for a single file, whose order is already fixed.
                if (dBCANConfigFile.size() > 1) {
                    //sort by TSL ID
                    dBCANConfigFile.sortByTSLId(this.confManagrLookup);
                }
                //create the config node
                DBCANConfigNodeTree cn = new DBCANConfigNodeTree(dBCANConfigFile, uiService);
                // All remaining files share one root node.
                Node[] result = {cn};
                return result;
            }
        }
        //no node available
        return new Node[0];
    }
}
