/*
 * Runs the wizard step that lets the user pick a transport layer for the imported device and
 * checks the import against it. readSettings takes the model, the device and the earlier import
 * info from the wizard settings. It then binds the device's transports into the panel's selector
 * and validates once; each later selection revalidates and switches the transport view. validate
 * sets the chosen transport on the device, runs an ImportValidator for the model's config version
 * and merges its findings into the earlier info. storeSettings hands that merged info on.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.CANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.EthernetTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.ImportValidator;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * As an asynchronous validating panel, the wizard calls prepareValidation on the event thread and
 * then validate off it before leaving this step.
 */
public class ImportWizardSelectTransport implements WizardDescriptor.AsynchronousValidatingPanel<WizardDescriptor> {

	private static final Logger LOG = Logger.getLogger(ImportWizardSelectTransport.class.getName());

	private final ImportWizardSelectTransportPanel component = new ImportWizardSelectTransportPanel();
	private final ChangeSupport changeSupport = new ChangeSupport(this);
	private CCPXCPModel model;
	private AbstractDeviceT device;
	/**
	 * Kept unchanged, so each validation merges into it afresh instead of piling up results from
	 * earlier transports.
	 */
	private ImportInfo originalImportInfo;
	private ImportInfo mergedImportInfo;

	@Override
	public final void addChangeListener(final ChangeListener l) {
		changeSupport.addChangeListener(l);
	}

	@Override
	public final void removeChangeListener(final ChangeListener l) {
		changeSupport.removeChangeListener(l);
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
		// Always true, so Next stays enabled; the real check happens in validate when the user
		// leaves the step.
		return true;
	}

	@Override
	public void prepareValidation() {
	}

	@Override
	public void readSettings(final WizardDescriptor settings) {
		model = AddSignalWizardSettings.getModel(settings);
		device = AddSignalWizardSettings.getDevice(settings);
		originalImportInfo = AddSignalWizardSettings.getImportInfo(settings);

		/* Use Beansbinding to keep the ComboBox in sync with the transports which are added */
		final BindingGroup binding = new BindingGroup();
		// With the READ strategy the device's transport list flows into the selector only, never
		// back.
		binding.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
				device.getAvailableTransports(), component.getTransportLayerSelector()));
		binding.bind();
		// Reads the selection right after binding, so the first view and validation match the
		// bound state, or the disabled view if nothing is selected.
		showTransportView(component.getTransportLayerSelector().getSelectedItem());
		performValidation();

		/* Use an ItemListener to display the correct view for the selected transport */
		component.getTransportLayerSelector().addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent ie) {
				// A change fires for both the deselected and the selected item; only SELECTED is
				// handled, so the work runs once.
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					performValidation();
					showTransportView(ie.getItem());
				}
			}
		});

		final String epk = device.getDeviceConfig().getA2lInfo().getEpk();
		// Without an EPK, both the label and the value are hidden.
		component.getEpkLabel().setVisible(epk != null);
		component.getEpkValue().setVisible(epk != null);
		component.getEpkValue().setText(epk);

		component.showImportInfo(originalImportInfo);
	}

	private void showTransportView(final Object transport) {
		if (transport instanceof CANTransport) {
			component.showCANTransport((CANTransport) transport);
		} else if (transport instanceof EthernetTransport) {
			component.showEthernetTransport((EthernetTransport) transport);
		} else {
			component.disableTransportView();
		}
	}

	private void performValidation() {
		try {
			validate();
		} catch (WizardValidationException ex) {
			// Failures are only logged at FINE here; the wizard runs validate itself again before
			// leaving the step.
			LOG.log(Level.FINE, "Found validation errors", ex);
		}
	}

	@Override
	public void storeSettings(final WizardDescriptor settings) {
		// Stores the info merged by the most recent validate, so later steps see findings for the
		// transport chosen last.
		AddSignalWizardSettings.setImportInfo(settings, mergedImportInfo);
	}

	@Override
	public void validate() throws WizardValidationException {
		final Transport transport = (Transport) component.getTransportLayerSelector().getSelectedItem();
		if (transport == null) {
			final String message = NbBundle.getMessage(ImportWizardSelectTransport.class,
					"ImportWizardSelectTransport.noTransportLayer");
			throw new WizardValidationException(component, message, message);
		}

		// The transport is set on the device before ImportValidator checks it, and it stays set
		// even when validation fails.
		device.setTransport(transport);
		final ImportValidator validator = new ImportValidator(model.getConfigVersion());
		final ImportInfo transportInfo = new ImportInfo();
		final boolean valid = validator.validate(device, transportInfo);
		mergedImportInfo = originalImportInfo.mergeWith(transportInfo);

		// Only a failure pushes the merged info to the panel; a passing check leaves the info
		// shown by readSettings.
		if (!valid) {
			component.showImportInfo(mergedImportInfo);
			throw new WizardValidationException(component, "Cannot load A2L", "Cannot load A2L");
		}
	}

}
