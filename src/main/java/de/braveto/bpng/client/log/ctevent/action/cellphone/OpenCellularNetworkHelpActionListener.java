package de.braveto.bpng.client.log.ctevent.action.cellphone;

import de.braveto.bpng.client.app.ui.HelpAction;

import org.openide.util.HelpCtx;

/**
 * Help button listener of the SMS and e-mail actions: shows the help page about the cellular
 * network.
 */
public class OpenCellularNetworkHelpActionListener extends HelpAction {

    public OpenCellularNetworkHelpActionListener() {
        // HelpCtx finds the page by this ID string, so the string must stay equal to the help
        // page's ID.
        super(new HelpCtx("config.cellularnetwork"));
    }
}
