/*
 * This NetBeans wizard step shows the signal nodes carried over from an earlier step, lists
 * signals that could not be found, and shows the details of whichever node is selected.
 * readSettings copies the "missingSignals" and "selectedSignalNodes" properties from the
 * WizardDescriptor into the visual panel. storeSettings writes every child of the explorer's root
 * context back under "selectedSignalNodes". A listener on the panel's ExplorerManager refills the
 * detail fields on each selection change. validate blocks leaving the step when the signal total
 * would exceed 1000.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.importer.etas.Device;
import de.braveto.bpng.client.ccpxcp.importer.etas.ETASElement;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Problem;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class AddSignalWizardPanel3 implements WizardDescriptor.AsynchronousValidatingPanel {

    // The WizardPanel's visual component
    private final AddSignalVisualPanel3 component = new AddSignalVisualPanel3();
    /**
     * The device whose measurement's existing signals count toward the limit; it also checks raw
     * signals and supplies their unit and conversion text.
     */
    private final AbstractDeviceT deviceT;

    public AddSignalWizardPanel3(AbstractDeviceT aDeviceT, DeviceConfig deviceConfig) {
        // The listener is registered once, here, so detail fields follow the selection for the
        // panel's whole life.
        component.getExplorerManager().addPropertyChangeListener(new NodeSelectionListener());
        this.deviceT = aDeviceT;
    }

    /**
     * Nothing is gathered on the event thread before validate runs.
     */
    @Override
    public void prepareValidation() {
    }

    @Override
    public void validate() throws WizardValidationException {
        Device selectedDevice = component.getSelectedDevice();
        // The total adds the selected device's signals to those already in the measurement, e.g.
        // 900 plus 150 gives 1050, which is rejected, while exactly 1000 passes.
        int currentSignals = selectedDevice.countSignals() + this.deviceT.getMeasurement().getSignal().size();
        if (currentSignals > 1000) {
            // The second message is the plain technical text and the third is the localized text
            // built from the bundle.
            throw new WizardValidationException(component, "Too many nodes selected", msgTooManySignals(currentSignals));
        }

    }

    private String msgTooManySignals(int currentSignals) {
        // The text is looked up in AddSignalWizardPanel2's bundle, with the 1000 limit as the
        // first format argument and the current total as the second.
        return MessageFormat.format(NbBundle.getMessage(AddSignalWizardPanel2.class, "AddSignalWizardPanel2.tooManySignals"),
                1000, Integer.valueOf(currentSignals));
    }

    @Override
    public Component getComponent() {
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        // Since this always returns true and no change listeners are kept, the wizard buttons stay
        // enabled and only validate can stop the step.
        return true;
    }

    @Override
    public void addChangeListener(ChangeListener cl) {
    }

    @Override
    public void removeChangeListener(ChangeListener cl) {
    }

    @Override
    public void readSettings(Object data) {
        final ETASElement[] notFound = (ETASElement[]) ((WizardDescriptor) data).getProperty("missingSignals");
        // The list is cleared first so that returning to this step does not add the same missing
        // names twice.
        component.clearNotFoundSignalList();
        // A null property hides the missing-signal list, the same as an empty array.
        if (notFound != null) {
            component.setMissingSignalsVisible(notFound.length > 0);
            for (ETASElement s : notFound) {
                component.addMissingSignal(s.getETASName());
            }
        } else {
            component.setMissingSignalsVisible(false);
        }
        Object includedNodes = ((WizardDescriptor) data).getProperty("selectedSignalNodes");
        Node[] nodes;

        // Without an earlier selection the panel keeps whatever included nodes it already had.
        if (includedNodes != null) {
            nodes = (Node[]) includedNodes;
            List<Node> newNodeList = Arrays.asList(nodes);
            component.setIncludedNodes(newNodeList);
        }
    }

    @Override
    public void storeSettings(Object data) {
        List<Node> selectedNodes = new ArrayList<Node>();
        // Every child of the root context is stored, not just the nodes selected in the explorer.
        selectedNodes.addAll(Arrays.asList(component.getExplorerManager().getRootContext().getChildren().getNodes()));
        ((WizardDescriptor) data).putProperty("selectedSignalNodes", selectedNodes.toArray(new Node[selectedNodes.size()]));
    }

    private class NodeSelectionListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only selection changes are handled, and only the first selected node is shown; an
            // empty selection leaves the fields unchanged.
            if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
                ExplorerManager expManager = (ExplorerManager) evt.getSource();
                if (expManager.getSelectedNodes().length > 0) {
                    if (expManager.getSelectedNodes()[0] instanceof RawSignalNode) {
                        RawSignal signal = expManager.getSelectedNodes()[0].getLookup().lookup(RawSignal.class);
                        // A null problem means the signal passed the device's check, so the
                        // validation panel is hidden.
                        Problem problem = deviceT.validateRawSignal(signal);
                        component.getNameField().setText(signal.getName());
                        component.getDataType().setText(signal.getDataType().toString());
                        component.getLowerBound().setText(Double.toString(signal.getLowerLimit()));
                        component.getUpperBound().setText(Double.toString(signal.getUpperLimit()));
                        component.getBitMask().setText(signal.getBitMaskString());
                        component.getDescriptionArea().setText(signal.getComment());
                        component.getUnit().setText(deviceT.getCompuMethodUnit(signal));
                        component.getCompuMethod().setText(deviceT.getCompuMethodString(signal));
                        component.getMemoryAddress().setText(signal.getEcuAddressHex());
                        // Severity supplies both the text colour and the icon of the shown
                        // problem.
                        component.getValidationPanel().setVisible(problem != null);
                        if (problem != null) {
                            component.getValidationPanel().setText(problem.getMessage());
                            component.getValidationPanel().setForeground(problem.severity().color());
                            component.getValidationPanel().setIcon(problem.severity().icon());
                        }
                        component.getAddressExt().setText(signal.getEcuAddressExtensionHex());
                    } else {
                        // A group node shows its info name and display name, while any other node
                        // shows "-" for both.
                        if (expManager.getSelectedNodes()[0] instanceof GroupNode) {
                            component.getNameField().setText(((GroupNode) expManager.getSelectedNodes()[0]).getInfoName());
                            component.getDescriptionArea().setText(expManager.getSelectedNodes()[0].getDisplayName());
                        } else {
                            component.getNameField().setText("-");
                            component.getDescriptionArea().setText("-");
                        }

                        component.getDataType().setText("-");
                        component.getLowerBound().setText("-");
                        component.getUpperBound().setText("-");
                        component.getBitMask().setText("-");
                        component.getUnit().setText("-");
                        component.getCompuMethod().setText("-");
                        component.getMemoryAddress().setText("-");
                        // Hiding the panel stops a problem from an earlier signal staying visible
                        // for a non-signal node.
                        component.getValidationPanel().setVisible(false);
                        component.getAddressExt().setText("-");
                    }
                }
            }
        }
    }
}
