package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;

/**
 * Wizard iterator for adding new raw signals to the measurement data. It
 * starts at the second panel if the device already has raw signals.
 * 
 */
class AddSignalWizardIterator implements WizardDescriptor.Iterator {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AddSignalWizardIterator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
	private final WizardDescriptor.Panel[] panels;
	private int index;
	private WizardDescriptor descriptor;
	/**
	 * Panels of the A2L import wizard; null when the iterator runs the add-signal wizard.
	 */
	private ImportWizardLoadA2L loadA2LPanel;
	private ImportWizardSelectTransport selectTransportPanel;
	private ImportWizardAddEtas addEtasPanel;
	private ImportWizardAddSignals addSignalsPanel;

	public AddSignalWizardIterator(AbstractDeviceT deviceT, WizardDescriptor.Panel... panels) {
		this.panels = Arrays.copyOf(panels, panels.length);
		// A device with no raw signals yet starts at the first panel; otherwise the wizard skips
		// straight to the second. Such a device needs at least two panels, or current() fails with
		// an index out of bounds.
		if (deviceT.getRawSignal().isEmpty()) {
			index = 0;
		} else {
			index = 1;
		}
	}

	/**
	 * Iterator of the A2L import wizard: load the A2L file, select the transport (only if the
	 * loader strategy asks for it), then either take over the signals found in the import file or
	 * pick signals by hand.
	 */
	public AddSignalWizardIterator(ConfigLookup lookup) {
		this.loadA2LPanel = new ImportWizardLoadA2L(lookup);
		this.selectTransportPanel = new ImportWizardSelectTransport();
		this.addEtasPanel = new ImportWizardAddEtas();
		this.addSignalsPanel = new ImportWizardAddSignals();
		this.panels = new WizardDescriptor.Panel[]{loadA2LPanel, selectTransportPanel, addEtasPanel, addSignalsPanel};
		index = 0;
	}

	/**
	 * Initializes the descriptor of the A2L import wizard. With an A2L file already loaded the
	 * wizard starts on its last panel.
	 */
	public void initDescriptor(WizardDescriptor wizardDescriptor, boolean a2lLoaded) {
		initDescriptor(wizardDescriptor);
		index = a2lLoaded ? getCurrentPanels().length - 1 : 0;
		descriptor.putProperty("WizardPanel_contentSelectedIndex", index);
	}

	ImportWizardLoadA2L getLoadA2LPanel() {
		return loadA2LPanel;
	}

	ImportWizardAddSignals getAddSignalsPanel() {
		return addSignalsPanel;
	}

	/**
	 * The panels in the order they are shown now. For the A2L import wizard this depends on the
	 * loader strategy and on whether signals are taken from an import file.
	 */
	private WizardDescriptor.Panel[] getCurrentPanels() {
		if (loadA2LPanel == null || descriptor == null) {
			return panels;
		}
		final List<WizardDescriptor.Panel> result = new ArrayList<>();
		result.add(loadA2LPanel);
		final A2LLoaderStrategy loader = AddSignalWizardSettings.getA2LLoaderStrategy(descriptor);
		if (loader != null && loader.userShouldSelectTransport()) {
			result.add(selectTransportPanel);
		}
		if (Boolean.TRUE.equals(AddSignalWizardSettings.isImportSignals(descriptor))) {
			result.add(addEtasPanel);
		} else {
			result.add(addSignalsPanel);
		}
		return result.toArray(new WizardDescriptor.Panel[result.size()]);
	}

	/**
	 * Must be called before nextPanel or previousPanel, since both write into the descriptor and
	 * would fail on a null one.
	 */
	public void initDescriptor(WizardDescriptor wizardDescriptor) {
		this.descriptor = wizardDescriptor;
	}
	
	public WizardDescriptor getDescriptor() {
		return descriptor;
	}

	public WizardDescriptor.Panel[] getPanels() {
		return panels;
	}

	@Override
	public WizardDescriptor.Panel current() {
		return getCurrentPanels()[index];
	}

	@Override
	public boolean hasNext() {
		return index < getCurrentPanels().length - 1;
	}

	@Override
	public boolean hasPrevious() {
		return index > 0;
	}

	@Override
	public void nextPanel() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		index++;
		// Keeps the highlighted entry in the wizard's step list in line with the panel shown.
		descriptor.putProperty("WizardPanel_contentSelectedIndex", index);
	}

	@Override
	public void previousPanel() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		index--;
		descriptor.putProperty("WizardPanel_contentSelectedIndex", index);
	}
	
	/**
	 * No listeners are kept, because the panel list never changes after construction.
	 */
	@Override
	public void addChangeListener(ChangeListener l) {}

	@Override
	public void removeChangeListener(ChangeListener l) {}

	@Override
	public String name() {
		return BUNDLE.getString("AddSignalWizardIterator.name");
	}
}
