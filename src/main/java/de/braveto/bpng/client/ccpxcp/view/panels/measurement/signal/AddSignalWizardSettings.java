package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import javax.swing.Action;

import org.openide.WizardDescriptor;
import org.openide.nodes.Node;

/***
 * This class does read and write properties from the wizard descriptor.
 */
public class AddSignalWizardSettings {

    /**
     * These keys name properties on the wizard descriptor; panels and the wizard share state only
     * through matching keys, so renaming one breaks every reader of that property.
     */
    private static final String SETTINGS_A2L_LOADER_STRATEGY = "a2lLoaderStrategy";
    private static final String SETTINGS_FINISH_ACTION = "finishAction";
    /**
     * Backs isImportSignals and setImportSignals despite its name; both use this single key.
     */
    private static final String SETTINGS_USE_ETAS = "useETAS";
    private static final String SETTINGS_MODEL = "settingsModel";
    /**
     * Backs the missing signals array; getMissingSignals returns null until setMissingSignals was
     * called.
     */
    private static final String PROP_MISSING_SIGNALS = "missingSignals";
    private static final String SETTINGS_DEVICE = "device";
    private static final String PROP_SELECTED_SIGNAL_NODES = "selectedSignalNodes";
    private static final String SETTINGS_IMPORT_INFO = "importInfo";

    /**
     * Returns the c'tor injected load strategy.
     * 
     * @param descriptor
     *            the descriptor
     * @return the injected strategy
     */

    public static A2LLoaderStrategy getA2LLoaderStrategy(WizardDescriptor descriptor) {
        // Getters cast the stored property; a value put under the same key with another type fails
        // here with a ClassCastException, and a key never set yields null.
        return (A2LLoaderStrategy) descriptor.getProperty(SETTINGS_A2L_LOADER_STRATEGY);
    }

    /**
     * Sets the a2l loader strategy that was loaded.
     * 
     * @param descriptor
     *            the descriptor
     * @param loader
     *            the used A2L loader strategy
     */
    public static void setA2LLoaderStrategy(WizardDescriptor descriptor, A2LLoaderStrategy loader) {
        descriptor.putProperty(SETTINGS_A2L_LOADER_STRATEGY, loader);
    }

    /**
     * Gets the loaded device
     * 
     * @param descriptor
     *            the descriptor
     * @return the device
     */
    public static AbstractDeviceT getDevice(WizardDescriptor descriptor) {
        return (AbstractDeviceT) descriptor.getProperty(SETTINGS_DEVICE);
    }

    /**
     * Sets the device
     * 
     * @param descriptor
     *            the descriptor
     * @param device
     *            the selected device
     */
    public static void setDevice(WizardDescriptor descriptor, AbstractDeviceT device) {
        descriptor.putProperty(SETTINGS_DEVICE, device);
    }

    /**
     * Gets the finish action
     * 
     * @param descriptor
     *            the descriptor
     * @return the finish action
     */
    public static Action getFinishAction(WizardDescriptor descriptor) {
        return (Action) descriptor.getProperty(SETTINGS_FINISH_ACTION);
    }

    /**
     * Sets the finish action
     * 
     * @param descriptor
     *            the descriptor
     * @param action
     *            action
     */
    public static void setFinishAction(WizardDescriptor descriptor, Action action) {
        descriptor.putProperty(SETTINGS_FINISH_ACTION, action);
    }

    static ImportInfo getImportInfo(WizardDescriptor descriptor) {
        return (ImportInfo) descriptor.getProperty(SETTINGS_IMPORT_INFO);
    }

    static void setImportInfo(WizardDescriptor descriptor, ImportInfo importInfo) {
        descriptor.putProperty(SETTINGS_IMPORT_INFO, importInfo);
    }

    static ImportSignalElement[] getMissingSignals(WizardDescriptor descriptor) {
        return (ImportSignalElement[]) descriptor.getProperty(PROP_MISSING_SIGNALS);
    }

    static void setMissingSignals(WizardDescriptor descriptor, ImportSignalElement[] missingEtasSignals) {
        descriptor.putProperty(PROP_MISSING_SIGNALS, missingEtasSignals);
    }

    static void setErrorMessage(WizardDescriptor currentWizardDescriptor, String errorMsg) {
        // This key is the one the wizard reads for its error line; it must stay exactly as written
        // for the message to appear.
        currentWizardDescriptor.putProperty("WizardPanel_errorMessage", errorMsg);
    }

    static CCPXCPModel getModel(WizardDescriptor descriptor) {
        return (CCPXCPModel) descriptor.getProperty(SETTINGS_MODEL);

    }

    static void setModel(WizardDescriptor settings, CCPXCPModel model) {
        settings.putProperty(SETTINGS_MODEL, model);
    }

    /**
     * Returns the selected signal nodes.
     * 
     * @return the array of selected nodes
     */
    static Node[] getSelectedSignalNodes(WizardDescriptor settings) {
        // Null until selected nodes were stored; callers need to handle that before using the
        // array.
        return (Node[]) settings.getProperty(PROP_SELECTED_SIGNAL_NODES);
    }

    static void setSelectedSignalNodes(WizardDescriptor descriptor, Node[] selectedSignals) {
        descriptor.putProperty(PROP_SELECTED_SIGNAL_NODES, selectedSignals);
    }

    /**
     * Returns a Boolean object, which is null if the flag was never set; unboxing it directly
     * would throw.
     */
    static Boolean isImportSignals(WizardDescriptor settings) {
        return (Boolean) settings.getProperty(SETTINGS_USE_ETAS);
    }

    static void setImportSignals(WizardDescriptor descriptor, boolean useETAS) {
        // The boolean is boxed when stored, so isImportSignals reads it back as a Boolean.
        descriptor.putProperty(SETTINGS_USE_ETAS, useETAS);
    }

}
