/*
 * Switches the NetBeans client between its default mode and a terminal mode, and tells registered
 * listeners when the mode changes. switchMode reads the current mode from the
 * ClientModeAccessInterface found through Lookup, runs the matching check, which may show a
 * dialog, and only then rearranges windows, scanning and the editor tab UI. Before closing the
 * network device and favorites windows, the terminal path records whether each was open, and the
 * default path reads those flags back to reopen them. The editor tab UI saved when the switcher is
 * constructed is put back when default mode returns.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.app.util.ClientModeAccessInterface.ClientMode;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.terminal.ui.TerminalTopComponent;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.netbeans.api.options.OptionsDisplayer;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class ClientModeSwitcher {
    
    /**
     * Created on the first call to getDefault and then returned by every later call.
     */
    private static ClientModeSwitcher INSTANCE = null;
    /**
     * Value of the EditorTabDisplayerUI key as it was when this switcher was built;
     * activateClientMode puts it back into UIManager.
     */
    private final String origEditorTabDisplayerUI;
    private final String terminalEditorTabDisplayerUI;

    /**
     * Sends PROP_CLIENT_MODE_CHANGED events with the old and new ClientMode as values.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    public static final String PROP_CLIENT_MODE_CHANGED = "ClientModeChanged";
    
    public static ClientModeSwitcher getDefault() {
        if (INSTANCE == null) {
            INSTANCE = new ClientModeSwitcher();
        }
        return INSTANCE;
    }
    
    public ClientModeSwitcher() {
        origEditorTabDisplayerUI = (String)UIManager.get("EditorTabDisplayerUI");
        terminalEditorTabDisplayerUI = "de.braveto.bpng.client.terminal.NoTabsTabDisplayerUI";
    }
    
    /**
     * Returns false without changing anything when the check for the target mode refuses, and true
     * after switching. Any mode other than CM_DEFAULT is treated as terminal mode, so the call
     * toggles. The event is fired only after the activate method has finished.
     */
    public boolean switchMode() {
        
        ClientMode oldMode = Lookup.getDefault().lookup(ClientModeAccessInterface.class).getClientMode();
        
        if (oldMode.equals(ClientModeAccessInterface.ClientMode.CM_DEFAULT)) {
            if (!canSwitchToTerminalMode())
                return false;
            activateTerminalMode();
            pcs.firePropertyChange(PROP_CLIENT_MODE_CHANGED, oldMode, ClientMode.CM_TERMINAL);
        }
        else {
            if (!canSwitchToDefaultMode())
                return false;
            activateClientMode();
            pcs.firePropertyChange(PROP_CLIENT_MODE_CHANGED, oldMode, ClientMode.CM_DEFAULT);
        }
        
        return true;
    }
    
    private void activateTerminalMode() {
        
        // The terminal tab displayer class name goes into UIManager before TerminalTopComponent is
        // opened further down.
        UIManager.put("EditorTabDisplayerUI", terminalEditorTabDisplayerUI);
        
        // close NetworkAdaper window
        TopComponent tc = WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent");
        if (tc != null) {
            // The open state is stored before the window is closed, so activateClientMode can
            // restore it.
            boolean isOpened = tc.isOpened();

            Lookup.getDefault().lookup(ClientModeAccessInterface.class).setNetworkDevicesOpened(isOpened);
            
            tc.close();
        }
        
        // close Favorites window
        tc = WindowManager.getDefault().findTopComponent("DeviceImageTopComponent");
        if (tc != null) {
            boolean isOpened = tc.isOpened();
        
            Lookup.getDefault().lookup(ClientModeAccessInterface.class).setFavoritesOpened(isOpened);
        
            tc.close();
        }        

        // Scanning is stopped before the mode is set to CM_TERMINAL.
        Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).stopScanning();
        
        Lookup.getDefault().lookup(ClientModeAccessInterface.class).setClientMode(ClientModeAccessInterface.ClientMode.CM_TERMINAL);
        
        // initialize terminal mode
        TerminalProperties props = TerminalProperties.getDefault();
        
        // open TerminalTopComponent
        TerminalTopComponent.findInstance().open();
        
        // open options panel if properties are empty
        if (props.getGroupProperties().isEmpty())
            OptionsDisplayer.getDefault().open("TerminalOptions");
        
    }
    
    private void activateClientMode() {
        
        UIManager.put("EditorTabDisplayerUI", origEditorTabDisplayerUI);
        
        TerminalTopComponent.findInstance().close();
        
        // open NetworkAdaper window
        TopComponent tc = WindowManager.getDefault().findTopComponent("NetworkDeviceTopComponent");
        if (tc != null) {
            // A window is reopened only if it was open when terminal mode was entered.
            boolean open = Lookup.getDefault().lookup(ClientModeAccessInterface.class).wasNetworkDevicesOpened();
            if (open)
                tc.open();
        }

        // open Favorites window
        tc = WindowManager.getDefault().findTopComponent("DeviceImageTopComponent");
        if (tc != null) {
            boolean open = Lookup.getDefault().lookup(ClientModeAccessInterface.class).wasFavoritesOpened();
            if (open)
                tc.open();
        }  
        
        // Running terminal tasks are stopped and scanning is stopped before the mode becomes
        // CM_DEFAULT; scanning is then started again under the new mode.
        TerminalAdmin.getInstance().stopAllTasks();
        
        Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).stopScanning();
        
        Lookup.getDefault().lookup(ClientModeAccessInterface.class).setClientMode(ClientModeAccessInterface.ClientMode.CM_DEFAULT);
        
        // initialize UI scanning
        Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).startScanning();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    
    /**
     * Lists every open window except the network device, device image and output windows, matched
     * by a substring of the class name. If any others are open, their names appear in a message
     * dialog and the switch is refused, so the user has to close them first.
     */
    private boolean canSwitchToTerminalMode() {
        // check opened windows
        ArrayList<String> openTCs = new ArrayList<String>();
        
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            String className = tc.getClass().getName();
            if (className.contains("NetworkDeviceTopComponent"))
                continue;
            if (className.contains("DeviceImageTopComponent"))
                continue;
            if (className.contains("IOWindow$IOWindowImpl"))
                continue;
            
            openTCs.add(tc.getName());
        }
        
        if (!openTCs.isEmpty()) {
            StringBuilder message = new StringBuilder();
            message.append(NbBundle.getMessage(ClientModeSwitcher.class, "ClientModeSwitcher.closeTopComponents.warning"));
            message.append("\n");
            for (String tab : openTCs) {
                message.append(tab).append("\n");
            }
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), message);
            return false;
        }
        
        return true;
    }
    
    private boolean canSwitchToDefaultMode() {

        NetworkAdminAccessInterface networkAdmin = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class);
        // The user is asked only while scanning is running in terminal mode; otherwise the switch
        // goes ahead without a prompt.
        if (networkAdmin.isScanning() &&
                Lookup.getDefault().lookup(ClientModeAccessInterface.class).getClientMode().equals(ClientMode.CM_TERMINAL)
                ) {

            StringBuilder message = new StringBuilder();
            message.append(NbBundle.getMessage(ClientModeSwitcher.class, "ClientModeSwitcher.terminalWillStop.hint1a"));
            message.append(NbBundle.getMessage(ClientModeSwitcher.class, "ClientModeSwitcher.terminalWillStop.hint2"));
            message.append("\n\n");
            message.append(NbBundle.getMessage(ClientModeSwitcher.class, "ClientModeSwitcher.terminalWillStop.hint3a"));
            
            int ret = JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(), message);
            // showConfirmDialog offers Yes, No and Cancel, and OK_OPTION has the same value as
            // YES_OPTION, so only Yes continues. No, Cancel or closing the dialog refuses the
            // switch.
            if (ret != JOptionPane.OK_OPTION)
                return false;
        }
        
        return true;
    }
}
