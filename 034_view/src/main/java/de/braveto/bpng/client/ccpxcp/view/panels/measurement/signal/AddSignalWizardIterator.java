package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.util.Arrays;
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
		return panels[index];
	}

	@Override
	public boolean hasNext() {
		return index < panels.length - 1;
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
