/*
 * Builds the single "general" node of the configuration tree. Config file lists of ten kinds are
 * fetched from the lookup. The method then decides whether a node is shown at all. If so, most of
 * the lists are sorted by package id and all of them, together with the UI service, are handed to
 * one GeneralNodeTree. In every other case an empty array is returned.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.gps.GPSConfigFile;
import de.braveto.bpng.client.log.remotectrl.RemoteCtrlConfigFile;
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;
import de.braveto.bpng.client.log.wlan.WLANConfigFile;
import de.braveto.bpng.client.log.wlan.model.WLAN;

import org.openide.nodes.Node;

public class ConfigUIProviderGeneral extends ConfigUIProvider {

    @Override
    public Node[] getNodes( ConfigLookup config ) {
        ConfigFileList<? extends GeneralConfig> generalConfigFile = config.getConfigFiles( GeneralConfig.class );
        ConfigFileList<? extends RemoteCtrlConfigFile> remoteCtrlConfigFile = config.getConfigFiles( RemoteCtrlConfigFile.class );
        ConfigFileList<? extends FirmwareConfig> fwConfigFile = config.getConfigFiles( FirmwareConfig.class );
        ConfigFileList<? extends DeviceConfig> deviceConfigFile = config.getConfigFiles( DeviceConfig.class );
        ConfigFileList<? extends GPSConfigFile> gpsConfigFile = config.getConfigFiles( GPSConfigFile.class );
        ConfigFileList<? extends TSLDeviceTypeProperty> tslConfigFile = config.getConfigFiles( TSLDeviceTypeProperty.class );
        ConfigFileList<? extends WLANConfigFile> wlanConfigFile = config.getConfigFiles( WLANConfigFile.class );
        ConfigFileList<? extends WLAN> newWlanConfigFile = config.getConfigFiles( WLAN.class );
        ConfigFileList<? extends ExtMemDevice> extMemDeviceConfigFile = config.getConfigFiles( ExtMemDevice.class );
        ConfigFileList<? extends TAFConfiguration> tafConfigFile = config.getConfigFiles( TAFConfiguration.class );

        // A node needs both firmware and device config files and at least one general,
        // remote-control, GPS or old-style WLAN file. New-style WLAN, external memory device or
        // TAF files alone do not produce a node.
        if ( ( fwConfigFile.isEmpty() ) || ( deviceConfigFile.isEmpty() ) ) {
            // No firmware or device config: no node is shown
        } else if ( generalConfigFile.isEmpty() && remoteCtrlConfigFile.isEmpty() && gpsConfigFile.isEmpty() && wlanConfigFile.isEmpty() ) {
            // None of the general related config files present: no node is shown
        } else {
            // Lists with zero or one entry are left as they are. Each longer list is ordered by
            // package id before it reaches the tree. The firmware and TSL lists are passed on in
            // lookup order.
            if ( generalConfigFile.size() > 1 ) {
                generalConfigFile.sortByPackageId( config );
            }
            if ( remoteCtrlConfigFile.size() > 1 ) {
                remoteCtrlConfigFile.sortByPackageId( config );
            }
            if ( gpsConfigFile.size() > 1 ) {
                gpsConfigFile.sortByPackageId( config );
            }
            if ( wlanConfigFile.size() > 1 ) {
                wlanConfigFile.sortByPackageId( config );
            }
            if ( newWlanConfigFile.size() > 1 ) {
                newWlanConfigFile.sortByPackageId( config );
            }
            if ( extMemDeviceConfigFile.size() > 1 ) {
                extMemDeviceConfigFile.sortByPackageId( config );
            }
            if ( tafConfigFile.size() > 1 ) {
                tafConfigFile.sortByPackageId( config );
            }
            if ( deviceConfigFile.size() > 1 ) {
                deviceConfigFile.sortByPackageId( config );
            }
            // The arguments are positional and several share the same wildcard list type, so their
            // order must match the GeneralNodeTree constructor exactly.
            GeneralNodeTree nodeTree = new GeneralNodeTree( fwConfigFile, deviceConfigFile, tslConfigFile, generalConfigFile, remoteCtrlConfigFile, gpsConfigFile, wlanConfigFile, newWlanConfigFile, extMemDeviceConfigFile, tafConfigFile, config.lookup( ConfigurationUIService.class ) );
            Node[] result = { nodeTree };
            return result;
        }
        // An empty array rather than null is returned when no node is shown.
        return new Node[] {};
    }
}
