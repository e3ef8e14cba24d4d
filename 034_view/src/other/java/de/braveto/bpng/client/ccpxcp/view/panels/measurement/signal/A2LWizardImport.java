/*
 * Runs the wizard that imports an A2L file and adds its signals, with an A2LLoaderStrategy
 * deciding whether signals go to a new or an existing device. The constructor stores the finish
 * action, strategy and flags in the WizardDescriptor through AddSignalWizardSettings before the
 * iterator initialises it, so the panels can read them. The model, device, selected nodes and
 * import info all live in that descriptor, and the getters and setters here only forward to it.
 * showDialogAndWait opens the dialog with its size and position restored from module preferences,
 * then saves them again when the dialog closes.
 */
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

public class A2LWizardImport {

    /**
     * Supplies the dialog title, the loaded-state flag passed to the iterator and the target Daq.
     */
    private final A2LLoaderStrategy importStrategy;
    /**
     * May be a cached iterator shared with an earlier wizard, so the panels keep their previous
     * state.
     */
    private final AddSignalWizardIterator iterator;
    private final WizardDescriptor currentWizardDescriptor;
    /**
     * Only set for the new-device case; while it is null, selectDeviceNode does nothing.
     */
    private ConfigurationUIService uiService;

    A2LWizardImport(A2LLoaderStrategy importStrategy) {
        this(importStrategy, new AddSignalWizardIterator());
    }

    A2LWizardImport(A2LLoaderStrategy importStrategy, AddSignalWizardIterator iterator) {
        this.importStrategy = importStrategy;
        this.iterator = iterator;
        this.currentWizardDescriptor = new WizardDescriptor(iterator);

        // These settings go in before initDescriptor, because the iterator and its panels read
        // them from the descriptor.
        AddSignalWizardSettings.setFinishAction(currentWizardDescriptor, new FinishAction(currentWizardDescriptor));
        AddSignalWizardSettings.setA2LLoaderStrategy(currentWizardDescriptor, importStrategy);
        AddSignalWizardSettings.setUseEtas(currentWizardDescriptor, false);

        iterator.initDescriptor(currentWizardDescriptor, importStrategy.isA2lLoaded());

        currentWizardDescriptor.setTitle(importStrategy.getDialogTitle());

        final ImportWizardLoadA2L importA2LPanel = iterator.getLoadA2LPanel();
        // Copies the load panel's current error text into the descriptor on every change; a null
        // or empty message is passed on unchanged.
        importA2LPanel.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                AddSignalWizardSettings.setErrorMessage(currentWizardDescriptor, importA2LPanel.getErrorMsg());
            }
        });

        // invoke listeners and check box statuses
        final ImportWizardAddSignals panel2 = iterator.getAddSignalsPanel();
        panel2.checkSelectedNodes();
        panel2.updateNodes();
    }

    void addImportInfoEntry(Severity s, String message, ImportInfo.Category cat) {
        // Assumes import info is already stored in the descriptor; if it is absent, this call
        // throws NullPointerException.
        ImportInfo iInfo = AddSignalWizardSettings.getImportInfo(currentWizardDescriptor);
        iInfo.addEntry(s, message, cat);
    }

    AddSignalWizardIterator getIterator() {
        return iterator;
    }

    CCPXCPModel getModel() {
        return AddSignalWizardSettings.getModel(currentWizardDescriptor);
    }

    public void setModel(CCPXCPModel model) {
        AddSignalWizardSettings.setModel(currentWizardDescriptor, model);
    }

    public void setDevice(AbstractDeviceT device) {
        AddSignalWizardSettings.setDevice(currentWizardDescriptor, device);
    }

    public void setConfigurationUIService(ConfigurationUIService uiService) {
        this.uiService = uiService;
    }

    public Node[] getSelectedSignalNodes() {
        return AddSignalWizardSettings.getSelectedSignalNodes(currentWizardDescriptor);
    }

    public AbstractDeviceT getSelectedDevice() {
        return AddSignalWizardSettings.getDevice(currentWizardDescriptor);
    }

    public Daq getTargetDaq() {
        return importStrategy.getTargetDaq();
    }

    /**
     * Returns true when the user closed the wizard any way other than Finish, so true means
     * "cancelled", not "succeeded".
     */
    public boolean showDialogAndWait() {
        // With no version stored, this falls back to "1.0", which is below "1.1", so the first run
        // uses the dialog's preferred size and default location.
        final TMVersionNumber settingsVersion = readSignalServiceVersion("1.0");

        final Dialog dialog = DialogDisplayer.getDefault().createDialog(currentWizardDescriptor);
        dialog.setSize(readSignalDialogSize(dialog.getPreferredSize(), settingsVersion));
        dialog.setLocation(readSignalDialogLocation(dialog.getLocation(), settingsVersion));
        dialog.setVisible(true);
        dialog.toFront();
        // The result is read only after setVisible returns, so it relies on the descriptor's
        // dialog blocking until it closes.
        final boolean cancelled = currentWizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;

        // Size and location are saved on both finish and cancel; writing version "1.1" afterwards
        // is what makes later reads use them.
        writeSignalDialogSize(dialog.getSize());
        writeSignalDialogLocation(dialog.getLocation());
        writeSignalServiceVersion("1.1");

        return cancelled;
    }

    public boolean isImportInfoAvailable() {
        final ImportInfo iInfo = AddSignalWizardSettings.getImportInfo(currentWizardDescriptor);
        // False when there is no import info or when it holds no entries.
        return iInfo != null && !iInfo.isEmpty();
    }

    public void showImportInfoDialog() {
        // The import info is read when the queued task runs, not when this method is called, so
        // entries added in between are shown.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                final ImportInfoPanel importInfoPanel = new ImportInfoPanel();
                importInfoPanel.setImportInfo(AddSignalWizardSettings.getImportInfo(currentWizardDescriptor));
                NotifyDescriptor nd = new NotifyDescriptor.Message(importInfoPanel, NotifyDescriptor.PLAIN_MESSAGE);
                DialogDisplayer.getDefault().notify(nd);
            }
        });
    }

    void selectDeviceNode() {
        AbstractDeviceT selectedDevice = getSelectedDevice();
        // Needs both a device in the descriptor and a UI service; if either is null, the call does
        // nothing.
        if ((selectedDevice != null) && (uiService != null)) {
            uiService.selectNodeByLookupContent(selectedDevice.getTransport().getDeviceConfig());
        }
    }

    /**
     * Finish action stored in the descriptor; it queues the finish click on the event thread
     * instead of running it inside the current event.
     */
    private static class FinishAction extends AbstractAction {

        private final WizardDescriptor wizardDescriptor;

        public FinishAction(WizardDescriptor wizardDescriptor) {
            this.wizardDescriptor = wizardDescriptor;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    wizardDescriptor.doFinishClick();
                }
            });
        }
    }

    private Dimension readSignalDialogSize(Dimension defaultDim, TMVersionNumber settingsVersion) {
        // Example: a stored version of "1.0" is less than "1.1", so defaultDim is returned
        // unchanged; at "1.1" the saved width and height are used, and either one falls back to
        // defaultDim if its key is missing.
        if (settingsVersion.isLess(new TMVersionNumber("1.1"))) {
            return defaultDim;
        }
        final int width = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogSizeWidth", defaultDim.width);
        final int height = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogSizeHeight", defaultDim.height);
        return new Dimension(width, height);
    }

    private Point readSignalDialogLocation(Point defaultLocation, TMVersionNumber settingsVersion) {
        // Same version gate as the size: below "1.1" the location passed in is kept; otherwise
        // each missing coordinate falls back to it.
        if (settingsVersion.isLess(new TMVersionNumber("1.1"))) {
            return defaultLocation;
        }

        final int x = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogLocationX", defaultLocation.x);
        final int y = NbPreferences.forModule(SignalServiceImpl.class).getInt("SignalDialogLocationY", defaultLocation.y);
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
}
