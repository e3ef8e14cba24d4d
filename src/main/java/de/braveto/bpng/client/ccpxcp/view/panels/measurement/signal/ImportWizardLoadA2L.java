/*
 * Drives one page of a NetBeans wizard that loads an A2L file to pick a device and can also
 * collect the signals to import. Those signals come from an ETAS .lab/.exp file, a logger
 * configuration archive, or the configuration in the given lookup. Document listeners on the combo
 * box editors keep one live error text per field in errorMsgs and fire changeSupport, so the
 * wizard re-asks isValid while the user types. On advance, prepareValidation shows a wait
 * indicator, then validate loads the A2L (setting importInfo and deviceT) before the chosen signal
 * source is filtered against deviceT into foundSignalNodes and missingSignals. storeSettings
 * copies these results into the wizard settings.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;
import de.braveto.bpng.client.ccpxcp.importer.etas.Device;
import de.braveto.bpng.client.ccpxcp.importer.etas.ETASReader;
import de.braveto.bpng.client.ccpxcp.importer.etas.Group;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceLimitException;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceNotFoundException;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.WrongProjectException;
import de.braveto.bpng.client.ccpxcp.model.io.WrongVersionException;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPDaq;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.ccpxcp.model.measurement.XCPDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.XcpDaqT;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.IntrospectionException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.xml.ws.Holder;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

class ImportWizardLoadA2L implements WizardDescriptor.AsynchronousValidatingPanel<WizardDescriptor> {

    private static final Logger LOG = Logger.getLogger(ImportWizardLoadA2L.class.getName());
    /**
     * Is the first device of the last A2L import that got past the empty check, and null before
     * that; cleanUpDevices reads its raw signals and every DeviceNode gets it, so signal
     * validation needs a loaded A2L first.
     */
    private AbstractDeviceT deviceT;
    /**
     * Stays null until loadA2L succeeds at reading; storeSettings then writes an empty ImportInfo
     * instead.
     */
    private ImportInfo importInfo;
    /**
     * Is set only in readSettings, so readSettings must run before validate calls loader.loadA2L.
     */
    private A2LLoaderStrategy loader;
    /**
     * Is keyed by the listener that owns a field, so each field holds at most one message and
     * clearing a field's error means removing its key; any entry makes isValid return false.
     */
    private final Map<EmptyDocumentListener, String> errorMsgs;
    /**
     * Both lists are cleared and refilled by each signal validation, so they describe only the
     * latest source checked.
     */
    private final List<AbstractNode> foundSignalNodes;
    private final List<ImportSignalElement> missingSignals;
    private final ConfigLookup lookup;

    /**
     * Create the wizard panel descriptor.
     */
    public ImportWizardLoadA2L(ConfigLookup lookup) {
        // Create instance of the JPanel:
        component = new ImportWizardLoadA2LPanel();
        // The cast requires the combo box editor to be a text component; listening to its document
        // makes typed text trigger checks, not only list selections.
        final JTextComponent a2Leditor = (JTextComponent) component.getA2lFileComboBox().getEditor().getEditorComponent();
        a2Leditor.getDocument().addDocumentListener(new A2LComboboxDocumentListener());

        final JTextComponent etasEditor = (JTextComponent) component.getETASFileComboBox().getEditor().getEditorComponent();
        // The ETAS and logger listeners are kept in locals because the checkbox and radio listener
        // uses them as errorMsgs keys when it clears their errors.
        final ImportSignalsETASComboboxDocumentListener etasListener = new ImportSignalsETASComboboxDocumentListener();
        etasEditor.getDocument().addDocumentListener(etasListener);

        final JTextComponent loggerConfigEditor = (JTextComponent) component.getLoggerConfigFileComboBox().getEditor().getEditorComponent();
        final ImportSignalsLoggerConfigurationComboboxDocumentListener loggerConfigListener = new ImportSignalsLoggerConfigurationComboboxDocumentListener();
        loggerConfigEditor.getDocument().addDocumentListener(loggerConfigListener);

        // One shared listener on the checkbox and all three radio buttons, so any toggle
        // recomputes which field errors apply.
        SignalImportCheckBoxActionListener signalImportListener = new SignalImportCheckBoxActionListener(etasListener, loggerConfigListener);
        component.getImportSignalsCheckBox().addActionListener(signalImportListener);
        component.getEtasFileRadioButton().addActionListener(signalImportListener);
        component.getLoggerConfigRadioButton().addActionListener(signalImportListener);
        component.getOwnConfigRadioButton().addActionListener(signalImportListener);

        foundSignalNodes = new ArrayList<>();
        missingSignals = new ArrayList<>();
        errorMsgs = new HashMap<>();
        this.lookup = lookup;
    }

    /**
     * Is declared after the constructor but still assigned there; changeSupport below is likewise
     * ready before the constructor body runs, since field initializers run first.
     */
    private final ImportWizardLoadA2LPanel component;

    @Override
    public Component getComponent() {
        return component;
    }

    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        // Next is enabled only while no field error is recorded and a file is chosen; the heavier
        // A2L load happens later in validate.
        return errorMsgs.isEmpty() && component.getSelectedA2LFile() != null;
    }

    @Override
    public final void addChangeListener(ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    @Override
    public final void removeChangeListener(ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }

    private final ChangeSupport changeSupport = new ChangeSupport(this);

    @Override
    public void readSettings(WizardDescriptor wiz) {
        // A missing import-signals flag in the settings counts as off.
        loader = AddSignalWizardSettings.getA2LLoaderStrategy(wiz);
        Boolean useETAS = AddSignalWizardSettings.isImportSignals(wiz);
        useETAS = useETAS == null ? false : useETAS;
        component.setImportSignals(useETAS);
        // Pre-fills the A2L field with the file the loader used before.
        component.setA2LPath(loader.getOldA2LFile());
        // Hides import info left over from an earlier visit to this page.
        component.hideImportInfo();
    }

    @Override
    public void storeSettings(WizardDescriptor wiz) {
        boolean importSignals = component.isImportSignals();
        // deviceT is written even when null, which happens if no A2L load got past the empty
        // check.
        AddSignalWizardSettings.setDevice(wiz, deviceT);
        AddSignalWizardSettings.setImportSignals(wiz, component.isImportSignals());
        // With signal import off, no node or missing-signal arrays are written at all.
        if (importSignals) {
            AddSignalWizardSettings.setSelectedSignalNodes(wiz, foundSignalNodes.toArray(new Node[foundSignalNodes.size()]));
            AddSignalWizardSettings.setMissingSignals(wiz, missingSignals.toArray(new ImportSignalElement[missingSignals.size()]));
        }
        AddSignalWizardSettings.setImportInfo(wiz, importInfo == null ? new ImportInfo() : importInfo);
    }

    public String getErrorMsg() {
        // Gives "" when there is no error; with several errors the one returned depends on HashMap
        // iteration order, so it is not fixed.
        return errorMsgs.isEmpty() ? "" : errorMsgs.entrySet().iterator().next().getValue();
    }

    private static boolean fileExists(String filepath) {
        final File file = new File(filepath);
        // isFile is false both for a missing path and for a directory.
        return file.isFile();
    }

    @Override
    public void validate() throws WizardValidationException {
        // The A2L goes first because it sets deviceT, which the signal filtering compares against;
        // if it throws, the signal source is not checked.
        validateA2L();
        validateImportSignals();
    }

    private void validateImportSignals() throws MissingResourceException, WizardValidationException {
        // Nothing is checked when signal import is off; with it on, the selected radio button
        // picks the source, and none selected is an error.
        if (component.isImportSignals()) {
            if (component.getEtasFileRadioButton().isSelected()) {
                validateETAS();
            } else if (component.getLoggerConfigRadioButton().isSelected()) {
                validateConfig();
            } else if (component.getOwnConfigRadioButton().isSelected()) {
                validateOwnConfig();
            } else {
                final String errMsg = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.importSettings.atLeastOneSelected");
                LOG.log(Level.INFO, errMsg);
                throw new WizardValidationException(component, errMsg, errMsg);
            }
        }
    }

    private void validateA2L() throws MissingResourceException, WizardValidationException {
        // A null or empty selection gives the A2L label followed by the select-file text as the
        // error.
        if (component.getA2lFileComboBox().getSelectedItem() != null && !component.getA2lFileComboBox().getSelectedItem().toString().isEmpty()) {
            final String filepath = component.getA2lFileComboBox().getSelectedItem().toString();
            final File file = new File(filepath);
            if (file.isFile()) {
                loadA2L(file);
            } else {
                final String errText = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.fileDoesNotExist");
                // Each error path hides the wait indicator that prepareValidation showed, so it
                // does not stay on screen after the error.
                component.hideWaitForImport();
                throw new WizardValidationException(component, errText, errText);
            }
        } else {
            StringBuilder builder = new StringBuilder(NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2LPanel.a2lFileLabel.text"));
            builder.append(" ").append(NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.selectFile"));
            component.hideWaitForImport();
            throw new WizardValidationException(component, builder.toString(), builder.toString());
        }
    }

    private void loadA2L(final File file) throws WizardValidationException {
        try {
            // The loader can throw several checked exceptions; each catch below logs it and turns
            // it into a localized wizard error, and finally hides the wait indicator on every
            // path.
            importInfo = loader.loadA2L(file);
            List<AbstractDeviceT> importDevices = importInfo.getImportDevices();
            // Import info is shown before the device check, so the user sees what was read even
            // when no device came out of it.
            component.showImportInfo(importInfo);
            if (importDevices.isEmpty()) {
                final String a2LErrorMessage = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.a2lReadingError");
                throw new WizardValidationException(component, a2LErrorMessage, a2LErrorMessage);
            }
            // Only the first imported device is kept; any further ones are ignored here.
            deviceT = importDevices.iterator().next();
        } catch (IOException ex) {
            final String errMsg = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.couldNotReadFile", file.getAbsolutePath());
            LOG.log(Level.INFO, ex.getMessage(), ex);
            throw new WizardValidationException(component, errMsg, errMsg);
        } catch (WrongProjectException ex) {
            final String errText = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "AddSignalWizardPanel.wrongDevice", ex.getCorrectProject(), ex.getWrongProject());
            LOG.log(Level.INFO, ex.getMessage(), ex);
            throw new WizardValidationException(component, errText, errText);
        } catch (DeviceNotFoundException ex) {
            LOG.log(Level.INFO, ex.getMessage(), ex);
            // The second text passed is the localized message, which differs from the plain
            // message here.
            throw new WizardValidationException(component, NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.deviceNotFound"), NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.notThisDevice"));
        } catch (DeviceLimitException ex) {
            LOG.log(Level.WARNING, "Device limit reached.", ex);
            // The message for this case is just the device name taken from the exception.
            final String errText = ex.getDeviceName();
            throw new WizardValidationException(component, errText, errText);
        } catch (WrongVersionException ex) {
            LOG.log(Level.INFO, ex.getMessage(), ex);
            final String errText = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.fileDifferent");
            throw new WizardValidationException(component, errText, errText);
        } finally {
            component.hideWaitForImport();
        }
    }

    private void validateETAS() throws WizardValidationException, MissingResourceException {
        if (component.getETASFileComboBox().getSelectedItem() != null && !component.getETASFileComboBox().getSelectedItem().toString().isEmpty()) {
            final String filepath = component.getETASFileComboBox().getSelectedItem().toString();
            // Only the file ending is checked before reading: "run.exp" and "run.lab" are read,
            // "run.txt" goes to the else branch.
            if (filepath.endsWith(".lab") || filepath.endsWith(".exp")) {
                try {
                    ETASReader reader = ETASReader.createInstanceForFile(filepath);

                    reader.read();
                    // A file that reads but holds no data gives the noData error with the path in
                    // it.
                    if (reader.isEmpty()) {
                        final String errMsg = NbBundle.getMessage(ImportWizardLoadA2L.class, "ImportWizardLoadA2L.noData", filepath);
                        throw new WizardValidationException(component, errMsg, errMsg);
                    }
                    createNodeListFromETASExperiment(reader);
                } catch (IOException ex) {
                    final String errMsg = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.couldNotReadFile", filepath);
                    LOG.log(Level.INFO, ex.getMessage(), ex);
                    throw new WizardValidationException(component, errMsg, errMsg);
                } catch (IntrospectionException ex) {
                } finally {
                    // Runs on success too, so the wait indicator goes away whatever the outcome.
                    component.hideWaitForImport();
                }
            } else {
                String errText = NbBundle.getMessage(ImportWizardLoadA2L.class, "ImportWizardLoadA2L.fileDoesNotExist");
                // The path is non-empty here and lacks both endings, so for "run.txt" the message
                // becomes invalidImportFile.
                if (!filepath.isEmpty() && !filepath.endsWith(".exp") && !filepath.endsWith(".lab")) {
                    errText = NbBundle.getMessage(ImportWizardLoadA2L.class, "ImportWizardLoadA2L.invalidImportFile");
                }
                component.hideWaitForImport();
                throw new WizardValidationException(component, errText, errText);
            }
        } else {
            StringBuilder builder = new StringBuilder(NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2LPanel.etasFileRadioButton.text"));
            builder.append(" ").append(NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.selectFile"));
            component.hideWaitForImport();
            throw new WizardValidationException(component, builder.toString(), builder.toString());
        }
    }

    private void validateConfig() throws WizardValidationException {
        try {
            // The error source here is the combo box itself rather than the whole panel.
            if (component.getLoggerConfigFileComboBox().getSelectedItem() == null || component.getLoggerConfigFileComboBox().getSelectedItem().toString().isEmpty()) {
                StringBuilder builder = new StringBuilder(NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2LPanel.loggerConfigRadioButton.text"));
                builder.append(" ").append(NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.selectFile"));
                component.hideWaitForImport();
                throw new WizardValidationException(component.getLoggerConfigFileComboBox(), builder.toString(), builder.toString());
            }
            // The field text is read as an offline config archive; a null result gives the invalid
            // logger configuration error, and an IOException gives the exception's own texts.
            final Config selectedConfig = ConfigReaderFactory.readOfflineConfig(
                    new File(component.getLoggerConfigFileComboBox().getSelectedItem().toString()));
            if (selectedConfig == null) {
                throw new WizardValidationException(component,
                        "config import failed",
                        NbBundle.getMessage(ImportWizardLoadA2L.class, "ImportWizardLoadA2L.invalidLoggerConfiguration"));
            }
            // A Config is passed where a ConfigLookup is expected, so the archive is scanned by
            // the same code as the page's own lookup.
            validateConfigFromLookup(selectedConfig);
        } catch (IOException ex) {
            throw new WizardValidationException(component, ex.getMessage(), ex.getLocalizedMessage());
        }
    }

    private void validateOwnConfig() {
        // Uses the lookup passed to the constructor, so no file is needed for this choice.
        validateConfigFromLookup(lookup);
    }

    /**
     * Rebuilds the importer's Device/Group/element tree from each CCPXCPModel: CCP groups take the
     * DAQ name, XCP groups take the event channel name, and device names come from the
     * configuration entry with the matching device ID. The tree is then filtered like an ETAS
     * file.
     */
    private void validateConfigFromLookup(ConfigLookup config) {
        foundSignalNodes.clear();
        missingSignals.clear();
        final List<Device> devices = new ArrayList<>();
        for (CCPXCPModel model : new ArrayList<>(config.lookupAll(CCPXCPModel.class))) {
            for (CCPDeviceT ccpDevice : model.getMeasurment().getCCPDevice()) {
                final Device d = new Device();
                d.setName(model.getConfiguration().findDeviceConfig(ccpDevice.getDeviceID()).getName());
                for (CCPDaq daq : ccpDevice.getCcpDaqList()) {
                    final Group g = new Group();
                    g.setName(daq.getName());
                    for (SignalT signal : daq.getSignals()) {
                        g.addElement(new ImportSignalElement(signal.getName()));
                    }
                    d.addGroup(g);
                }
                devices.add(d);
            }
            for (XCPDeviceT xcpDevice : model.getMeasurment().getXCPDevice()) {
                final Device d = new Device();
                d.setName(model.getConfiguration().findDeviceConfig(xcpDevice.getDeviceID()).getName());
                for (XcpDaqT daq : xcpDevice.getXcpDaqList()) {
                    final Group g = new Group();
                    g.setName(daq.getEventChannel().getName());
                    for (SignalT signal : daq.getSignals()) {
                        g.addElement(new ImportSignalElement(signal.getName()));
                    }
                    d.addGroup(g);
                }
                devices.add(d);
            }
        }
        // Devices whose signals were all removed still get a node, since filtering only empties
        // groups and never drops them.
        cleanUpDevices(devices);
        for (Device d : devices) {
            foundSignalNodes.add(new DeviceNode(d, deviceT));
        }
    }

    @Override
    public void prepareValidation() {
        // Shows the wait indicator before validate; every path in validate that reaches a check
        // hides it again.
        component.showWaitForImport();
    }

    private void createNodeListFromETASExperiment(ETASReader reader) throws IntrospectionException {
        foundSignalNodes.clear();
        missingSignals.clear();
        // Filters the reader's device groups in place before they are wrapped in nodes.
        cleanUpDevices(reader.getDevices());
        for (Device d : reader.getDevices()) {
            foundSignalNodes.add(new DeviceNode(d, deviceT));
        }
    }

    /**
     * Moves each group element whose name matches no raw signal of deviceT into missingSignals,
     * using an exact, case-sensitive name match. For raw signals {rpm, speed} and a group [rpm,
     * temp], the group keeps [rpm] and temp is added to missingSignals. deviceT must be non-null,
     * and a name missing from several groups is added once per group.
     */
    private void cleanUpDevices(final List<Device> devices) {
        final List<ImportSignalElement> toRemove = new ArrayList<>();
        for (Device device : devices) {
            for (Group g : device.getGroups()) {
                // toRemove is reused, so it is cleared for each group and removals cannot leak
                // from one group into the next.
                toRemove.clear();
                for (ImportSignalElement e : g.getElements()) {
                    // remove every signal that does not exist on the device
                    boolean found = false;
                    // todo: faster search implementation
                    for (RawSignal sig : deviceT.getRawSignal()) {
                        if (sig.getName().equals(e.getName())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        toRemove.add(e);
                    }
                }
                for (ImportSignalElement e : toRemove) {
                    missingSignals.add(e);
                }
                // Removal happens after the scan, because removing while iterating getElements
                // would break the iteration.
                g.getElements().removeAll(toRemove);
            }
        }
    }

    /**
     * The archive field is checked on every edit and must end in .zip; the checkbox listener drops
     * its error when this source is not in use.
     */
    private class ImportSignalsLoggerConfigurationComboboxDocumentListener extends EmptyDocumentListener {

        private ImportSignalsLoggerConfigurationComboboxDocumentListener() {
        }

        @Override
        protected boolean shouldValidate() {
            return true;
        }

        @Override
        protected boolean validateFileType(final String filePath, final Holder<String> errorMessage) {
            if (!filePath.endsWith(".zip")) {
                errorMessage.value = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.invalidImportFile");
                return false;
            }
            return true;
        }

        @Override
        protected String getFileLabel() {
            return NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2LPanel.importSignalsFileLabel.text");
        }
    }

    /**
     * The ETAS field is checked on every edit and must end in .exp or .lab.
     */
    private class ImportSignalsETASComboboxDocumentListener extends EmptyDocumentListener {

        private ImportSignalsETASComboboxDocumentListener() {
        }

        @Override
        protected boolean shouldValidate() {
            return true;
        }

        @Override
        protected boolean validateFileType(final String filePath, final Holder<String> errorMessage) {
            if (!filePath.endsWith(".exp") && !filePath.endsWith(".lab")) {
                errorMessage.value = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.invalidImportFile");
                return false;
            }
            return true;
        }

        @Override
        protected String getFileLabel() {
            return NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2LPanel.importSignalsFileLabel.text");
        }
    }

    /**
     * Requires a .a2l ending and an existing file.
     */
    private class A2LComboboxDocumentListener extends EmptyDocumentListener {

        private A2LComboboxDocumentListener() {
        }

        @Override
        protected boolean validateFileType(final String filePath, final Holder<String> errorMessage) {
            if (!filePath.endsWith(".a2l")) {
                errorMessage.value = NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.invalidA2LFile");
                return false;
            }
            return true;
        }

        @Override
        protected boolean shouldValidate() {
            // Checks run only while signal import is on; when it is off, errorMessage returns null
            // and any A2L field error is removed on the next edit.
            return component.isImportSignals();
        }

        @Override
        protected String getFileLabel() {
            return NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2LPanel.a2lFileLabel.text");
        }
    }

    /**
     * Each document event reads the whole field text, stores or clears this listener's entry in
     * errorMsgs, and fires a change so the wizard re-asks isValid; subclasses supply whether to
     * check, the type rule and the label.
     */
    private abstract class EmptyDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(final DocumentEvent event) {
            this.update(event.getDocument());
        }

        @Override
        public void removeUpdate(final DocumentEvent event) {
            this.update(event.getDocument());
        }

        @Override
        public void changedUpdate(final DocumentEvent event) {
            this.update(event.getDocument());
        }

        protected abstract boolean shouldValidate();

        protected abstract boolean validateFileType(final String filePath, final Holder<String> errorMessage);

        protected void update(final Document doc) {
            try {
                final String error = errorMessage(doc.getText(0, doc.getLength()));
                // Null and "" both mean the field is fine.
                if (error == null || error.isEmpty()) {
                    errorMsgs.remove(this);
                } else {
                    errorMsgs.put(this, error);
                }
                // Fires even when the stored error did not change.
                changeSupport.fireChange();
            } catch (BadLocationException ex) {
                LOG.log(Level.WARNING, "Could not check if file exists", ex);
            }
        }

        /**
         * Checks run in order: skip, then file type, then existence, and null means valid. For
         * "data.a2l" that is not a file, the result is the A2L label, a space and the
         * fileDoesNotExist text.
         */
        protected final String errorMessage(final String filePath) {
            if (!shouldValidate()) {
                return null;
            }
            // The Holder starts at "", so a type check that fails without setting a message yields
            // "", which callers treat as no error.
            final Holder<String> message = new Holder<>("");
            if (!validateFileType(filePath, message)) {
                return message.value;
            }

            if (!fileExists(filePath)) {
                StringBuilder builder = new StringBuilder(getFileLabel());
                builder.append(" ").append(NbBundle.getMessage(ImportWizardLoadA2LPanel.class, "ImportWizardLoadA2L.fileDoesNotExist"));
                return builder.toString();
            }
            return null;
        }

        protected abstract String getFileLabel();
    }

    /**
     * Keeps field errors in step with the radio buttons. With import on, the selected source's
     * field is checked again and the unselected one's error is dropped; with import off, both are
     * dropped. The A2L field's entry is not touched here.
     */
    private class SignalImportCheckBoxActionListener implements ActionListener {

        private final ImportSignalsETASComboboxDocumentListener etasFileComboBoxDocumentListener;
        private final ImportSignalsLoggerConfigurationComboboxDocumentListener loggerConfigurationArchiveComboBoxDocumentListener;

        public SignalImportCheckBoxActionListener(final ImportSignalsETASComboboxDocumentListener etasFileComboBoxDocumentListener,
                final ImportSignalsLoggerConfigurationComboboxDocumentListener loggerConfigurationArchiveComboBoxDocumentListener) {

            this.etasFileComboBoxDocumentListener = etasFileComboBoxDocumentListener;
            this.loggerConfigurationArchiveComboBoxDocumentListener = loggerConfigurationArchiveComboBoxDocumentListener;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            if (component.getImportSignalsCheckBox().isSelected()) {
                if (component.getEtasFileRadioButton().isSelected()) {
                    validateFilePath(component.getETASFileComboBox(), this.etasFileComboBoxDocumentListener);
                } else {
                    errorMsgs.remove(this.etasFileComboBoxDocumentListener);
                }

                if (component.getLoggerConfigRadioButton().isSelected()) {
                    validateFilePath(component.getLoggerConfigFileComboBox(), this.loggerConfigurationArchiveComboBoxDocumentListener);
                } else {
                    errorMsgs.remove(this.loggerConfigurationArchiveComboBoxDocumentListener);
                }
            } else {
                errorMsgs.remove(this.etasFileComboBoxDocumentListener);
                errorMsgs.remove(this.loggerConfigurationArchiveComboBoxDocumentListener);
            }
            changeSupport.fireChange();
        }

        /**
         * An empty path is recorded as the select-file error instead of running the type and
         * existence checks.
         */
        private void validateFilePath(final JComboBox filePathComboBox, final EmptyDocumentListener listener) {
            final String filePath = getFilePath(filePathComboBox);
            if (filePath == null || filePath.isEmpty()) {
                errorMsgs.put(listener, NbBundle.getMessage(ImportWizardLoadA2L.class, "ImportWizardLoadA2L.selectFile"));
            } else {
                final String error = listener.errorMessage(filePath);
                if (error == null || error.isEmpty()) {
                    errorMsgs.remove(listener);
                } else {
                    errorMsgs.put(listener, error);
                }
            }
        }

        private String getFilePath(final JComboBox filePathComboBox) {
            // The editor text is read, so a typed path that is not in the item list still counts.
            final Object item = filePathComboBox.getEditor().getItem();
            // An empty editor yields null, which validateFilePath treats like an empty path.
            if (item == null) {
                return null;
            }
            return item.toString();
        }
    }
}
