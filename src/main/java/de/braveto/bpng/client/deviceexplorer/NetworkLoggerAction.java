/*
 * Defines a NetBeans system action that opens the network device window, takes its label from the
 * package resource bundle and reports itself enabled only while the client mode service reports
 * the default mode.
 */
package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.deviceexplorer.gui.NetworkDeviceTopComponent;

import java.awt.event.ActionEvent;

import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public final class NetworkLoggerAction extends SystemAction {

    @Override
    public void actionPerformed(ActionEvent e) {
       // Opens whatever top component instance findInstance returns, so the action holds no window
       // reference of its own.
       NetworkDeviceTopComponent.findInstance().open();
    }

    @Override
    public String getName() {
        // The label text comes from the bundle key CTL_NetworkLoggerAction, and the marker keeps
        // that key out of localization checks.
        return NbBundle.getMessage(NetworkLoggerAction.class, "CTL_NetworkLoggerAction"); //NOI18N
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * The mode is read from the global lookup on every call, so the result follows the current
     * client mode.
     */
    @Override
    public boolean isEnabled() {
        //network logger tab is only enabled in the default client mode
        return ((ClientModeAccessInterface) Lookup.getDefault().lookup(ClientModeAccessInterface.class)).getClientMode().equals(ClientModeAccessInterface.ClientMode.CM_DEFAULT);
    }
}
