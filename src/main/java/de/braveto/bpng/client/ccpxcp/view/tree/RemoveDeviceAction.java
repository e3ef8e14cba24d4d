/*
 * Context-menu action that removes the selected device from its model. It takes both the device
 * and the model from the global action context and removes the device by its ID; its label comes
 * from the package Bundle.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

/**
 * Action to remove a device (ECU node).
 */
public class RemoveDeviceAction extends SystemAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RemoveDeviceAction.class
            .getPackage().getName().replace(".", "/").concat("/Bundle"));

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Both objects come from the selected CcpXcpEcuNode, whose fixed lookup holds the device
        // together with the model it belongs to.
        final DeviceConfig dev = (DeviceConfig) Utilities.actionsGlobalContext()
                .lookup(DeviceConfig.class);
        final CCPXCPModel  scenario = Utilities.actionsGlobalContext()
                .lookup(CCPXCPModel.class);
        // Removal goes through the model by device ID, not by passing the DeviceConfig object.
        scenario.removeDevice(dev.getDeviceID());
    }

    @Override
    public String getName() {
        return BUNDLE.getString("RemoveDeviceAction.name");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }
}
