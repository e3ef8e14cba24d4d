/*
 * Parent node above the signal nodes. It offers a single context action, the add-signal wizard,
 * bound to the model, device and explorer manager passed in at construction.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodessig;

import de.braveto.bpng.client.app.ui.TMExplorerManager;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal.AddSignalWizardAction;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

/**
 * Root node containing all signal nodes.
 *
 */
public class MeasurementSignalRootNode extends AbstractNode {

    private final CCPXCPModel model;
    private final AbstractDeviceT deviceT;
    private final TMExplorerManager explorerManager;

    public MeasurementSignalRootNode(Children children, CCPXCPModel model, AbstractDeviceT deviceT, TMExplorerManager explorerManager) {
        super(children);
        this.model = model;
        this.deviceT = deviceT;
        this.explorerManager = explorerManager;
    }

    @Override
    public Action[] getActions(boolean context) {
        // A new wizard action is built on each request, so it always carries this node's model,
        // device and explorer manager.
        final AddSignalWizardAction addSignalWizardAction = new AddSignalWizardAction(model, deviceT);
        addSignalWizardAction.setExplorerManager(explorerManager);
        return new Action[]{addSignalWizardAction};
    }
}
