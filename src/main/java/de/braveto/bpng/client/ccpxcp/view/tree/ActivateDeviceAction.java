/*
 * Context-menu action that marks the currently selected device as active; its label comes from the
 * package Bundle and it offers the default help context.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.Utilities;
import org.openide.util.actions.SystemAction;

/**
 * Action to activate a device (ECU node).
 */
public class ActivateDeviceAction extends SystemAction {

    /**
     * The bundle base name is derived from the package, so de.braveto.bpng.client.ccpxcp.view.tree
     * becomes de/braveto/bpng/client/ccpxcp/view/tree/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ActivateDeviceAction.class
            .getPackage().getName().replace(".", "/").concat("/Bundle"));

    @Override
    public void actionPerformed(ActionEvent ev) {
        // The device is taken from the global action context, which holds it while a
        // CcpXcpEcuNode, whose fixed lookup contains its DeviceConfig, is selected.
        final DeviceConfig device = (DeviceConfig) Utilities.actionsGlobalContext()
                .lookup(DeviceConfig.class);
        device.setActive(true);
    }

    @Override
    public String getName() {
        return BUNDLE.getString("ActivateDeviceAction.name");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }
}
