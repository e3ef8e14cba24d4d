/*
 * Context-menu action that marks the currently selected device as inactive; its label comes from
 * the package Bundle and it offers the default help context.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

/**
 * Action to deactivate a device (ECU node).
 */
public class DeactivateDeviceAction extends SystemAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DeactivateDeviceAction.class
            .getPackage().getName().replace(".", "/").concat("/Bundle"));

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Takes the DeviceConfig that the selected CcpXcpEcuNode places in the global action
        // context through its fixed lookup.
        final DeviceConfig dev = (DeviceConfig) Utilities.actionsGlobalContext()
                .lookup(DeviceConfig.class);
        dev.setActive(false);
    }

    @Override
    public String getName() {
        return BUNDLE.getString("DeactivateDeviceAction.name");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

}
