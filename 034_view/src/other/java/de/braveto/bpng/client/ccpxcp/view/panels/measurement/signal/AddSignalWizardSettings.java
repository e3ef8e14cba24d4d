/*
 * Static helpers that keep the add-signal wizard's shared state as named properties on a NetBeans
 * WizardDescriptor, so that separate panels can pass values from one step to the next. These
 * values are the device, the loader strategy, the finish action, the model, the import info, the
 * missing and selected signals, and an ETAS flag. Each getter casts whatever is stored under its
 * key, so it returns null when nothing has been put yet and throws ClassCastException if another
 * type was stored under that key. Each setter overwrites the previous value.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.importer.etas.ETASElement;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import javax.swing.Action;

import org.openide.WizardDescriptor;
import org.openide.nodes.Node;

public class AddSignalWizardSettings {

	/**
	 * Property keys for the descriptor; each must stay distinct, or two accessor pairs would read
	 * and overwrite each other's values.
	 */
	private static final String SETTINGS_A2L_LOADER_STRATEGY = "a2lLoaderStrategy";
	private static final String SETTINGS_FINISH_ACTION = "finishAction";
	private static final String SETTINGS_USE_ETAS = "useETAS";
	private static final String SETTINGS_MODEL = "settingsModel";
	private static final String PROP_MISSING_SIGNALS = "missingSignals";
	private static final String SETTINGS_DEVICE = "device";
	private static final String PROP_SELECTED_SIGNAL_NODES = "selectedSignalNodes";
	private static final String SETTINGS_IMPORT_INFO = "importInfo";

	public static A2LLoaderStrategy getA2LLoaderStrategy(WizardDescriptor descriptor) {
		return (A2LLoaderStrategy) descriptor.getProperty(SETTINGS_A2L_LOADER_STRATEGY);
	}

	public static void setA2LLoaderStrategy(WizardDescriptor descriptor, A2LLoaderStrategy loader) {
		descriptor.putProperty(SETTINGS_A2L_LOADER_STRATEGY, loader);
	}

	public static AbstractDeviceT getDevice(WizardDescriptor descriptor) {
		return (AbstractDeviceT) descriptor.getProperty(SETTINGS_DEVICE);
	}

	public static void setDevice(WizardDescriptor descriptor, AbstractDeviceT device) {
		descriptor.putProperty(SETTINGS_DEVICE, device);
	}

	public static Action getFinishAction(WizardDescriptor descriptor) {
		return (Action) descriptor.getProperty(SETTINGS_FINISH_ACTION);
	}

	public static void setFinishAction(WizardDescriptor descriptor, Action finishAction) {
		descriptor.putProperty(SETTINGS_FINISH_ACTION, finishAction);
	}
	
	static ImportInfo getImportInfo(final WizardDescriptor descriptor) {
		return (ImportInfo) descriptor.getProperty(SETTINGS_IMPORT_INFO);
	}

	static void setImportInfo(final WizardDescriptor descriptor, final ImportInfo importInfo) {
		descriptor.putProperty(SETTINGS_IMPORT_INFO, importInfo);
	}
	
	static ETASElement[] getMissingSignals(final WizardDescriptor descriptor) {
		return (ETASElement[]) descriptor.getProperty(PROP_MISSING_SIGNALS);
	}

	static void setMissingSignals(final WizardDescriptor descriptor, final ETASElement[] missingEtasSignals) {
		descriptor.putProperty(PROP_MISSING_SIGNALS, missingEtasSignals);
	}
	
	/**
	 * Writes to the wizard framework's own error-message property, which the descriptor displays,
	 * rather than to a private key.
	 */
	static void setErrorMessage(WizardDescriptor currentWizardDescriptor, String errorMsg) {
		currentWizardDescriptor.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, errorMsg);
	}
	
	static CCPXCPModel getModel(final WizardDescriptor descriptor) {
		return (CCPXCPModel) descriptor.getProperty(SETTINGS_MODEL);
	}
	
	static void setModel(final WizardDescriptor settings, final CCPXCPModel model) {
		settings.putProperty(SETTINGS_MODEL, model);
	}

	static Node[] getSelectedSignalNodes(final WizardDescriptor settings) {
		return (Node[]) settings.getProperty(PROP_SELECTED_SIGNAL_NODES);
	}
	
	static void setSelectedSignalNodes(final WizardDescriptor descriptor, final Node[] selectedSignalNodes) {
		descriptor.putProperty(PROP_SELECTED_SIGNAL_NODES, selectedSignalNodes);
	}
	
	/**
	 * Returns the boxed value, so callers get null rather than false when setUseEtas has never
	 * run; unboxing that result directly would throw.
	 */
	static Boolean isUseEtas(final WizardDescriptor settings) {
		return (Boolean) settings.getProperty(SETTINGS_USE_ETAS);
	}
	
	/**
	 * The primitive argument is autoboxed to Boolean before storage, which is the type isUseEtas
	 * casts back to.
	 */
	static void setUseEtas(final WizardDescriptor descriptor, final boolean useEtas) {
		descriptor.putProperty(SETTINGS_USE_ETAS, useEtas);
	}
	
}
