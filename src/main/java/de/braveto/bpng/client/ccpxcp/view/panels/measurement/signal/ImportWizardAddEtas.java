/*
 * Wizard step that shows the signals of an ETAS import, lists the names that could not be found,
 * and blocks the next step when no device is chosen or the signal count would exceed 1000.
 * readSettings pulls the target device, the missing names and the earlier selected nodes from the
 * descriptor. storeSettings writes the device back and stores every child of the tree root as the
 * selection. A selection listener registered in the constructor fills the detail fields for the
 * clicked node. The deviceT field it uses comes from readSettings, so validation and the detail
 * display depend on that call having run first.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.importer.etas.Device;
import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Problem;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class ImportWizardAddEtas implements WizardDescriptor.AsynchronousValidatingPanel<WizardDescriptor> {

	/**
	 * The visual component that displays this panel. If you need to access the
	 * component from this class, just use getComponent().
	 */
	private final ImportWizardAddEtasPanel component = new ImportWizardAddEtasPanel();

	private AbstractDeviceT deviceT;

	/**
	 * Registered once per panel instance, so reading settings again does not add further
	 * listeners.
	 */
	public ImportWizardAddEtas() {
		// Update the detail fields whenever the node selection changes
		this.component.getExplorerManager().addPropertyChangeListener(new NodeSelectionListener());
	}

	@Override
	public void prepareValidation() {
	}

	@Override
	public void validate() throws WizardValidationException {
		final Device selectedDevice = component.getSelectedDevice();
		if (selectedDevice == null) {
			throw new WizardValidationException(this.component, "Could not import a device", msgCouldNotImportADevice());
		}
		// Counts the signals of the chosen device plus those already in the device's measurement.
		// For example, 950 existing plus 60 new gives 1010 and is rejected, while a total of
		// exactly 1000 passes.
		final int currentSignals = selectedDevice.countSignals() + deviceT.getMeasurement().getSignal().size();
		if (currentSignals > 1000) {
			throw new WizardValidationException(this.component, "Too many nodes selected", msgTooManySignals(currentSignals));
		}
	}

	private String msgCouldNotImportADevice() {
		return NbBundle.getMessage(ImportWizardAddEtas.class, "ImportWizardAddEtas.noDevice");
	}

	/**
	 * Reuses the add-signals panel's bundle message, filling argument 0 with the limit 1000 and
	 * argument 1 with the computed total.
	 */
	private String msgTooManySignals(final int currentSignals) {
		return MessageFormat.format(
			NbBundle.getMessage(ImportWizardAddSignals.class, "ImportWizardAddSignals.tooManySignals"), 1000, currentSignals);
	}
	
	/**
	 * Get the visual component for the panel.
	 *
	 * @return component the UI component of this wizard panel
	 */
	@Override
	public Component getComponent() {
		return this.component;
	}

	@Override
	public HelpCtx getHelp() {
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	public void readSettings(final WizardDescriptor settings) {
		this.deviceT = AddSignalWizardSettings.getDevice(settings);

		// The list is cleared first so that returning to this step does not repeat earlier names;
		// the section is shown only for a non-empty array.
		final ImportSignalElement[] notFound = AddSignalWizardSettings.getMissingSignals(settings);
		component.clearNotFoundSignalList();
		if (notFound != null) {
			this.component.setMissingSignalsVisible(notFound.length > 0);
			for (ImportSignalElement s : notFound) {
				this.component.addMissingSignal(s.getImportName());
			}
		}
		else {
			this.component.setMissingSignalsVisible(false);
		}

		// When no nodes were stored, the panel keeps whatever nodes it already had.
		final Node[] includedNodes = AddSignalWizardSettings.getSelectedSignalNodes(settings);
		if (includedNodes != null) {
			this.component.setIncludedNodes(Arrays.asList(includedNodes));
		}
		
	}

	@Override
	public void storeSettings(final WizardDescriptor settings) {
		AddSignalWizardSettings.setDevice(settings, this.deviceT);
		AddSignalWizardSettings.setImportSignals(settings, false);

		// store all nodes below the root context
		final ArrayList<Node> selectedNodes = new ArrayList<>();
		// Takes every top-level child of the root rather than the explorer selection, so all
		// listed nodes are passed on regardless of what the user clicked.
		selectedNodes.addAll(Arrays.asList(this.component.getExplorerManager().getRootContext().getChildren().getNodes()));
		AddSignalWizardSettings.setSelectedSignalNodes(settings, selectedNodes.toArray(new Node[selectedNodes.size()]));
	
	}

	/**
	 * The panel always reports itself valid, and the checks happen in validate; change listeners
	 * are ignored because this state never changes.
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void addChangeListener(final ChangeListener cl) {
	}

	@Override
	public void removeChangeListener(final ChangeListener cl) {
	}

	private class NodeSelectionListener implements PropertyChangeListener {

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			// Only the first selected node drives the details; an empty selection leaves the
			// fields as they were.
			if ("selectedNodes".equals(evt.getPropertyName())) {
				final ExplorerManager expManager = (ExplorerManager) evt.getSource();
				if (expManager.getSelectedNodes().length > 0) {
					if (expManager.getSelectedNodes()[0] instanceof RawSignalNode) {
						// Signal nodes show their full details, including the unit, conversion and
						// address strings that deviceT derives for the signal.
						final RawSignal signal = ((RawSignal) expManager.getSelectedNodes()[0].getLookup().lookup(RawSignal.class));
						final Problem problem = deviceT.validateRawSignal(signal);
						
						component.getNameField().setText(signal.getName());
						component.getDataType().setText(signal.getDataType().toString());
						component.getLowerBound().setText(Double.toString(signal.getLowerLimit()));
						component.getUpperBound().setText(Double.toString(signal.getUpperLimit()));
						component.getBitMask().setText(signal.getBitMaskString());
						component.getDescriptionArea().setText(signal.getComment());
						component.getUnit().setText(deviceT.getCompuMethodUnit(signal));

						component.getCompuMethod().setText(deviceT.getCompuMethodString(signal));
						component.getMemoryAddress().setText(signal.getEcuAddressHex());
						
						// Shown only when the device reports a problem for the signal, taking its
						// message, color and icon from the problem's severity.
						component.getValidationPanel().setVisible(problem != null);
						if (problem != null) {
							component.getValidationPanel().setText(problem.getMessage());
							component.getValidationPanel().setForeground(problem.severity().color());
							component.getValidationPanel().setIcon(problem.severity().icon());
						}
						
						component.getAddressExt().setText(signal.getEcuAddressExtensionHex());
						
					}
					else {
						// Group nodes show their info name and display name, and any other node
						// type gets dashes; in both cases every signal-only field is reset to a
						// dash and the validation panel is hidden.
						if (expManager.getSelectedNodes()[0] instanceof GroupNode) {
							component.getNameField().setText(((GroupNode) expManager.getSelectedNodes()[0]).getInfoName());
							component.getDescriptionArea().setText(expManager.getSelectedNodes()[0].getDisplayName());
						}
						else {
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
						component.getValidationPanel().setVisible(false);
						component.getAddressExt().setText("-");
					}
				}
			}
		}
	}
}
