/*
 * Ties network device discovery to the module lifecycle. On restore it turns off delayed folder
 * child creation and starts network scanning. On closing it stops scanning and saves the device
 * window's settings. In terminal client mode it then reopens the favorites and network device
 * windows, each only if the client mode service reports it as opened.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.deviceexplorer.gui.NetworkDeviceTopComponent;
import de.braveto.bpng.client.imageexplorer.gui.DeviceImageTopComponent;

import org.openide.modules.ModuleInstall;
import org.openide.util.Lookup;

/**
 * Manages a module's lifecycle.
 *
 */
public class Installer extends ModuleInstall {

    @Override
    public void restored() {
        System.setProperty("org.openide.loaders.FolderChildren.delayedCreation", "false");
        // Scanning runs from module restore until closing stops it.
        NetworkAdmin.getInstance().startScanning();
    }
 
    @Override
    public boolean closing() {
        NetworkAdmin.getInstance().stopScanning();
        NetworkDeviceTopComponent.findInstance().writeSettings();

        // Windows are reopened only in terminal mode; in other modes closing just stops scanning
        // and saves settings.
        if (((ClientModeAccessInterface) Lookup.getDefault().lookup(ClientModeAccessInterface.class)).
                getClientMode().equals(ClientModeAccessInterface.ClientMode.CM_TERMINAL)) {
            if (((ClientModeAccessInterface) Lookup.getDefault().lookup(ClientModeAccessInterface.class)).wasFavoritesOpened()) {
                DeviceImageTopComponent.findInstance().open();
            }

            if (((ClientModeAccessInterface) Lookup.getDefault().lookup(ClientModeAccessInterface.class)).wasNetworkDevicesOpened()) {
                NetworkDeviceTopComponent.findInstance().open();
            }
        }
       
        // Returning true never blocks application shutdown.
        return true; // The module wants to clean up and close
    }
}
