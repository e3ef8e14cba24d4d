/*
 * Builds the log view's "general" node tree from configuration files found in a lookup. getNodes
 * stores the lookup in a field, and each private getter wraps every instance of one config class
 * from that lookup in a new list. The firmware and device config lists decide which general,
 * cascade, remote-control, GPS and WLAN configs are kept. Lists with more than one entry (except
 * cascade) are sorted, and all lists go into a single GeneralNodeTree.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.cascade.CascadeConfigFile;
import de.braveto.bpng.client.log.gps.GPSConfigFile;
import de.braveto.bpng.client.log.remotectrl.RemoteCtrlConfigFile;
import de.braveto.bpng.client.log.wlan.WLANConfigFile;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class LogDataTypeGeneral extends LogDataType{

    /**
     * Stays null until getNodes sets it; the getters dereference it, so calling any of them
     * earlier throws a NullPointerException.
     */
    private Lookup confManagrLookup = null;

    /**
     * Like the getters below, this queries the stored lookup on every call, so each call returns a
     * fresh list of whatever instances are registered at that moment.
     */
    private ConfigFileList<GeneralConfig> getGeneralConfigFiles(){
        return new ConfigFileList<GeneralConfig>(confManagrLookup.lookupAll(GeneralConfig.class));
    }

    private ConfigFileList<CascadeConfigFile> getCascadeConfigFiles(){
        return new ConfigFileList<CascadeConfigFile>(confManagrLookup.lookupAll(CascadeConfigFile.class));
    }

    private ConfigFileList<GPSConfigFile> getGPSConfigFiles(){
        return new ConfigFileList<GPSConfigFile>(confManagrLookup.lookupAll(GPSConfigFile.class));
    }

    private ConfigFileList<WLANConfigFile> getWLANConfigFiles(){
        return new ConfigFileList<WLANConfigFile>(confManagrLookup.lookupAll(WLANConfigFile.class));
    }

    private ConfigFileList<DeviceConfig> getDeviceConfigFiles(){
        return new ConfigFileList<DeviceConfig>(confManagrLookup.lookupAll(DeviceConfig.class));
    }

    private ConfigFileList<RemoteCtrlConfigFile> getRemoteCtrlConfigFiles(){
        return new ConfigFileList<RemoteCtrlConfigFile>(confManagrLookup.lookupAll(RemoteCtrlConfigFile.class));
    }

    private ConfigFileList<FirmwareConfig> getFirmwareConfig(){
        return new ConfigFileList<FirmwareConfig>(confManagrLookup.lookupAll(FirmwareConfig.class));
    }

    private LicenseFileList getLicenseFiles(){
        return new LicenseFileList(confManagrLookup.lookupAll(LicenseFile.class));
    }

    @Override
    public Node[] getNodes(Lookup confManagrLookup) {
        // Must be stored before the getters run, because they read this field rather than the
        // parameter.
        this.confManagrLookup = confManagrLookup;
        ConfigFileList<GeneralConfig> generalConfigFile = getGeneralConfigFiles();
        ConfigFileList<CascadeConfigFile> cascadeConfigFile = getCascadeConfigFiles();
        ConfigFileList<RemoteCtrlConfigFile> remoteCtrlConfigFile = getRemoteCtrlConfigFiles();
        ConfigFileList<FirmwareConfig> fwConfigFile = getFirmwareConfig();
        ConfigFileList<DeviceConfig> deviceConfigFile = getDeviceConfigFiles();
        ConfigFileList<GPSConfigFile> gpsConfigFile = getGPSConfigFiles();
        LicenseFileList licenseFile = getLicenseFiles();
        ConfigFileList<WLANConfigFile> wlanConfigFile  = getWLANConfigFiles();

        // Without both firmware and device configs no feature check is possible, so no node is
        // returned. Firmware features filter the general, cascade and remote-control lists, device
        // features filter GPS and WLAN, and license files are never filtered.
        if(!fwConfigFile.isEmpty() && !deviceConfigFile.isEmpty()){
            generalConfigFile.removeInvalidConfigs(fwConfigFile.checkFeatureActive(ConfigFileType.CFT_GENERAL));
            cascadeConfigFile.removeInvalidConfigs(fwConfigFile.checkFeatureActive(ConfigFileType.CFT_CASCADE));
            remoteCtrlConfigFile.removeInvalidConfigs(fwConfigFile.checkFeatureActive(ConfigFileType.CFT_REMOTE_CTRL));
            gpsConfigFile.removeInvalidConfigs(deviceConfigFile.checkFeatureActive(ConfigFileType.CFT_GPS));
            wlanConfigFile.removeInvalidConfigs(deviceConfigFile.checkFeatureActive(ConfigFileType.CFT_WLAN));
        } else {
            return new Node[0];
        }

        // A tree is built if at least one filtered list still has entries; firmware, device and
        // license files alone don't count. For example, a single surviving GPS config still yields
        // one node.
        if(!generalConfigFile.isEmpty() || !cascadeConfigFile.isEmpty() || !remoteCtrlConfigFile.isEmpty() || !gpsConfigFile.isEmpty() || !wlanConfigFile.isEmpty()){
            // Single-entry lists need no sorting; the cascade list is never sorted here.
            if(generalConfigFile.size() > 1){
                generalConfigFile.sortByTSLId(confManagrLookup);
            }
            if(remoteCtrlConfigFile.size() > 1){
                remoteCtrlConfigFile.sortByTSLId(confManagrLookup);
            }
            if(gpsConfigFile.size() > 1){
                gpsConfigFile.sortByTSLId(confManagrLookup);
            }
            if(wlanConfigFile.size() > 1){
                wlanConfigFile.sortByTSLId(confManagrLookup);
            }

            // The UI service comes from the same lookup; NetBeans Lookup.lookup returns null if
            // none is registered.
            GeneralNodeTree nodeTree = new GeneralNodeTree(fwConfigFile, deviceConfigFile, licenseFile, generalConfigFile, cascadeConfigFile, remoteCtrlConfigFile, gpsConfigFile, wlanConfigFile, confManagrLookup.lookup(ConfigurationUIService.class));
            // The whole tree hangs under this one root node.
            Node[] result = {nodeTree};
            return result;
        } else {
            return new Node[0];
        }
    }
}
