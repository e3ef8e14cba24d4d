package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.view.imports.info.ImportInfoPanel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Severity;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.nodes.Node;
import org.openide.util.NbPreferences;

/***
 * Load A2L wizard that is used when the user wants to add a signal from an A2L file.
 * 
 */
public class A2LWizardImport {

    private final WizardDescriptor currentWizardDescriptor;
    private final A2LLoaderStrategy importStrategy;
    private final AddSignalWizardIterator iterator;
    private ConfigurationUIService uiService;

    /**
     * Creates a wizard instance from the given strategy.
     * 
     * @param importStrategy
     *            the strategy package
     */
    A2LWizardImport(A2LLoaderStrategy importStrategy) {
        this(importStrategy, new AddSignalWizardIterator(importStrategy.getConfigLookup()));
    }

    /**
     * Creates a wizard instance from the given strategy and the given iterator.
     * 
     * @param importStrategy
     *            the strategy package
     * @param iterator
     *            custom iterator instance
     */
    A2LWizardImport(A2LLoaderStrategy importStrategy, AddSignalWizardIterator iterator) {
        this.importStrategy = importStrategy;
        this.iterator = iterator;

        this.currentWizardDescriptor = new WizardDescriptor(iterator);

        // configure
        AddSignalWizardSettings.setFinishAction(currentWizardDescriptor, new FinishAction(currentWizardDescriptor));
        AddSignalWizardSettings.setA2LLoaderStrategy(currentWizardDescriptor, importStrategy);
        // Signal import starts switched off for every new wizard.
        AddSignalWizardSettings.setImportSignals(currentWizardDescriptor, false);
        // Whether an A2L file is already loaded is passed in, so the iterator can pick its panels
        // before the title and listeners are set up.
        iterator.initDescriptor(currentWizardDescriptor, importStrategy.isA2lLoaded());

        currentWizardDescriptor.setTitle(importStrategy.getDialogTitle());

        // prepare load panel
        final ImportWizardLoadA2L importA2LPanel = iterator.getLoadA2LPanel();
        // Each state change of the load panel copies its error text into the descriptor, which the
        // wizard shows as the current error; a null text clears it.
        importA2LPanel.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                AddSignalWizardSettings.setErrorMessage(currentWizardDescriptor, importA2LPanel.getErrorMsg());
            }
        });

        // prepare add signal panel
        ImportWizardAddSignals panel2 = iterator.getAddSignalsPanel();
        // Selection is checked before nodes are refreshed so the add signal panel starts from a
        // state matching the strategy.
        panel2.checkSelectedNodes();
        panel2.updateNodes();

    }

    /**
     * Adds a new entry to the given import info object
     * 
     * @param severity
     *            severity of the message
     * @param message
     *            this message is displayed to the user
     * @param category
     *            category of the message
     */
    void addImportInfoEntry(Severity severity, String message, ImportInfo.Category category) {

        // Assumes import info was put on the descriptor beforehand; if none was set this throws a
        // NullPointerException.
        ImportInfo importInfo = AddSignalWizardSettings.getImportInfo(currentWizardDescriptor);
        importInfo.addEntry(severity, message, category);

    }

    /**
     * gets the wizard iterator
     */
    AddSignalWizardIterator getIterator() {
        return iterator;
    }

    /**
     * gets the model
     */
    CCPXCPModel getModel() {
        return AddSignalWizardSettings.getModel(currentWizardDescriptor);
    }

    /**
     * Sets the model that is used for fetching
     * 
     * @param model
     *            model to use
     */
    public void setModel(CCPXCPModel model) {
        AddSignalWizardSettings.setModel(currentWizardDescriptor, model);
    }

    /**
     * Sets the model device where the measurement preselected is.
     * 
     * @param device
     *            the device
     */
    public void setDevice(AbstractDeviceT device) {
        AddSignalWizardSettings.setDevice(currentWizardDescriptor, device);
    }

    /**
     * Sets the current {@link ConfigurationUIService} for selecting nodes in the left panel.
     * 
     * @param uiService
     *            the UI service instance or null if none
     */
    public void setConfigurationUIService(ConfigurationUIService uiService) {
        // May be null; selectDeviceNode then skips node selection.
        this.uiService = uiService;
    }

    /**
     * Gets the selected signals nodes.
     * 
     * @return the selected signal nodes
     */
    public Node[] getSelectedSignalNodes() {
        return AddSignalWizardSettings.getSelectedSignalNodes(currentWizardDescriptor);
    }

    /**
     * Gets the selected device.
     * 
     * @return the selected device
     */
    public AbstractDeviceT getSelectedDevice() {
        return AddSignalWizardSettings.getDevice(currentWizardDescriptor);
    }

    /**
     * Gets the target DAQ list which is unambiguous.
     * 
     * @return the target DAQ list
     */
    public Daq getTargetDaq() {
        return importStrategy.getTargetDaq();
    }

    /**
     * Executes the wizard using the given parameters.
     * 
     * @return true if cancelled, false otherwise
     */
    public boolean showDialogAndWait() {

        // The stored settings version decides whether saved size and location are trusted; when
        // none is stored it reads as "1.0", so a first run uses the dialog's own preferred size
        // and location.
        final TMVersionNumber settingsVersion = readSignalServiceVersion("1.0");
        Dialog taskdialog = DialogDisplayer.getDefault().createDialog(currentWizardDescriptor);
        // Size is applied before location so the restored location refers to the dialog at its
        // final size.
        taskdialog.setSize(readSignalDialogSize(taskdialog.getPreferredSize(), settingsVersion));
        taskdialog.setLocation(readSignalDialogLocation(taskdialog.getLocation(), settingsVersion));
        taskdialog.setVisible(true);
        taskdialog.toFront();
        // setVisible(true) on the dialog blocks until it closes, so the descriptor value is final
        // here; any close other than Finish, including the window close button, counts as
        // cancelled.
        final boolean cancelled = currentWizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;

        writeSignalDialogSize(taskdialog.getSize());
        writeSignalDialogLocation(taskdialog.getLocation());
        // Writing "1.1" after saving size and location means the next call reads these values back
        // instead of the defaults; keep this after the two writes so the version never claims
        // values that were not stored.
        writeSignalServiceVersion("1.1");

        return cancelled;
    }

    /**
     * Returns true if the wizard produced import info that can be shown to the user.
     * 
     * @return true/false
     */
    public boolean isImportInfoAvailable() {
        // Unlike addImportInfoEntry this tolerates missing import info and reports false.
        ImportInfo importInfo = AddSignalWizardSettings.getImportInfo(currentWizardDescriptor);
        return importInfo != null && !importInfo.isEmpty();
    }

    /**
     * Shows modal import info dialog to the user.
     */
    public void showImportInfoDialog() {
        // The info dialog is built and shown later on the event thread, so this method returns at
        // once and does not wait for the user.
        Runnable showDialogRunnable = new Runnable() {
            @Override
            public void run() {
                ImportInfoPanel importInfoPanel = new ImportInfoPanel();

                // get import info data from wizard settings
                ImportInfo importInfo = AddSignalWizardSettings.getImportInfo(currentWizardDescriptor);
                importInfoPanel.setImportInfo(importInfo);

                // show dialog
                NotifyDescriptor descriptor = new NotifyDescriptor.Message(importInfoPanel, NotifyDescriptor.PLAIN_MESSAGE);
                DialogDisplayer.getDefault().notify(descriptor);
            }
        };

        // forwarded as runnable to the Swing thread
        EventQueue.invokeLater(showDialogRunnable);
    }

    void selectDeviceNode() {
        AbstractDeviceT selectedDevice = getSelectedDevice();
        // Does nothing when no device is selected or no UI service was given.
        if (selectedDevice != null && uiService != null) {
            // The device must have a transport, since its device config is read without a null
            // check.
            uiService.selectNodeByLookupContent(selectedDevice.getTransport().getDeviceConfig());
        }
    }

    private Dimension readSignalDialogSize(Dimension defaultDim, TMVersionNumber settingsVersion) {
        // Settings older than "1.1" hold no trustworthy dialog geometry, so the given default is
        // returned untouched. Stored width and height fall back per key to the default, e.g. a
        // missing height with default 800x600 gives height 600.
        if (settingsVersion.isLess(new TMVersionNumber("1.1"))) {
            return defaultDim;
        }
        int width = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogSizeWidth", defaultDim.width);
        int height = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogSizeHeight", defaultDim.height);
        return new Dimension(width, height);
    }

    private Point readSignalDialogLocation(Point defaultLocation, TMVersionNumber settingsVersion) {
        // Same version gate as for the size; each coordinate falls back to the default location on
        // its own.
        if (settingsVersion.isLess(new TMVersionNumber("1.1"))) {
            return defaultLocation;
        }
        int x = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogLocationX", defaultLocation.x);
        int y = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogLocationY", defaultLocation.y);
        return new Point(x, y);
    }

    private TMVersionNumber readSignalServiceVersion(String defaultVersion) {
        return new TMVersionNumber(NbPreferences.forModule(SignalServiceImpl.class).get("SignalService.version", defaultVersion));
    }

    private void writeSignalDialogSize(Dimension size) {
        NbPreferences.forModule(SignalServiceImpl.class).putInt("SignalDialogSizeWidth", size.width);
        NbPreferences.forModule(SignalServiceImpl.class).putInt("SignalDialogSizeHeight", size.height);

    }

    private void writeSignalDialogLocation(Point location) {
        NbPreferences.forModule(SignalServiceImpl.class).putInt("SignalDialogLocationX", location.x);
        NbPreferences.forModule(SignalServiceImpl.class).putInt("SignalDialogLocationY", location.y);
    }

    private void writeSignalServiceVersion(String version) {
        NbPreferences.forModule(SignalServiceImpl.class).put("SignalService.version", version);
    }

    /**
     * Holds only the descriptor, so it can be created before the wizard is shown.
     */
    private static class FinishAction extends AbstractAction {
        private final WizardDescriptor wizardDescriptor;

        public FinishAction(WizardDescriptor wizardDescriptor) {
            this.wizardDescriptor = wizardDescriptor;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The finish click is queued on the event thread rather than run inside the current
            // action, so it happens after the running event has completed.
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    FinishAction.this.wizardDescriptor.doFinishClick();
                }
            });
        }

    }

}
