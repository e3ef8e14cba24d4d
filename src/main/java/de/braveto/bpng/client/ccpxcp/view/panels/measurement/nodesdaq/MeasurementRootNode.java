package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.app.ui.TMExplorerManager;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal.AddSignalWizardAction;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

/**
 * Root node of the DAQ view, containing the DAQ list nodes and the signals in no DAQ list.
 */
public class MeasurementRootNode extends AbstractNode {

    private final CCPXCPModel model;
    private final AbstractDeviceT deviceT;
    private final TMExplorerManager explorerManager;

    public MeasurementRootNode(Children children, CCPXCPModel model, AbstractDeviceT deviceT, TMExplorerManager explorerManager) {
        super(children);
        this.model = model;
        this.deviceT = deviceT;
        this.explorerManager = explorerManager;
    }

    /**
     * The same single action is returned for both context values; a new instance is created on
     * each call and bound to the explorer manager.
     */
    @Override
    public Action[] getActions(boolean context) {
        // Signals added here go to no particular DAQ list.
        final AddSignalWizardAction addSignalWizardAction = new AddSignalWizardAction(model, deviceT);
        addSignalWizardAction.setExplorerManager(explorerManager);
        return new Action[]{addSignalWizardAction};
    }
}
