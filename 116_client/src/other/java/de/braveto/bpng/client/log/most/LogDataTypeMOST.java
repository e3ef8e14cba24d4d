/*
 * Builds the node list for the MOST log data type from config files found in a lookup. getNodes
 * stores the lookup in a field that the three private getters read, so they work only after it is
 * set. OEM0 and OEM1 lists are filtered against the device configs, and one MOSTNodeTree is
 * returned if either list still has entries.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.oem0.OEM0ConfigFile;
import de.braveto.bpng.client.log.oem1.OEM1ConfigFile;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class LogDataTypeMOST extends LogDataType {
    /**
     * Null until the first getNodes call, so the getters would throw if called earlier.
     */
    private Lookup confManagrLookup;

    public LogDataTypeMOST() {
    }

    private ConfigFileList<OEM0ConfigFile> getOEM0ConfigFiles() {
        return new ConfigFileList<OEM0ConfigFile>(this.confManagrLookup.lookupAll(OEM0ConfigFile.class));
    }

    private ConfigFileList<OEM1ConfigFile> getOEM1ConfigFiles() {
        return new ConfigFileList<OEM1ConfigFile>(this.confManagrLookup.lookupAll(OEM1ConfigFile.class));
    }

    private ConfigFileList<DeviceConfig> getDeviceConfigs() {
        return new ConfigFileList<DeviceConfig>(this.confManagrLookup.lookupAll(DeviceConfig.class));
    }

    @Override
    public Node[] getNodes(Lookup confManagrLookup) {
        this.confManagrLookup = confManagrLookup;

        ConfigFileList<OEM0ConfigFile> oem0ConfigFile = getOEM0ConfigFiles();
        ConfigFileList<OEM1ConfigFile> oem1ConfigFile = getOEM1ConfigFiles();
        ConfigFileList<DeviceConfig> DeviceConfig = getDeviceConfigs();

        // With no device configs, no filtering happens and an empty array is returned, even when
        // OEM files exist.
        if (!DeviceConfig.isEmpty()) {
            // Each list is filtered by the checkFeatureActive result for its own file type.
            oem0ConfigFile.removeInvalidConfigs(DeviceConfig.checkFeatureActive(ConfigFileType.CFT_OEM0));
            oem1ConfigFile.removeInvalidConfigs(DeviceConfig.checkFeatureActive(ConfigFileType.CFT_OEM1));
            if (!oem0ConfigFile.isEmpty() || !oem1ConfigFile.isEmpty()) {
                MOSTNodeTree nodeTree = new MOSTNodeTree(oem0ConfigFile, oem1ConfigFile);
                Node[] result = {nodeTree};
                return result;
            }
        }
        // Returns an empty array, never null, so callers can iterate the result without a null
        // check.
        return new Node[0];
    }
}
