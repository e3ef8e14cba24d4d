/*
 * First wizard step for choosing an A2L file. Every edit in the combo box editor rechecks whether
 * the typed path is an existing file and fires a change, which makes the wizard ask isValid again.
 * As an AsynchronousValidatingPanel, the wizard calls prepareValidation on the event thread to
 * show a wait indicator, then validate off that thread. validate imports the file's signals into
 * the model for the configured device and turns each import failure into a
 * WizardValidationException whose localized text the wizard displays.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.io.CcpXcpImportProvider;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceNotFoundException;
import de.braveto.bpng.client.ccpxcp.model.io.WrongProjectException;
import de.braveto.bpng.client.ccpxcp.model.io.WrongVersionException;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

class AddSignalWizardPanel1 implements WizardDescriptor.AsynchronousValidatingPanel {

    private static final Logger LOG = Logger.getLogger(AddSignalWizardPanel1.class.getName());
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AddSignalWizardPanel1.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final CCPXCPModel model;
    /**
     * Null while the typed path is an existing file, otherwise the localized "file does not exist"
     * text; written by the document listener, read by isValid and getErrorMsg.
     */
    private String errorMsg;
    private final DeviceConfig deviceConfig;
    private final AddSignalVisualPanel1 component;

    public AddSignalWizardPanel1(final CCPXCPModel model, DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
        component = new AddSignalVisualPanel1(deviceConfig.getA2lInfo());
        this.model = model;

        // Listening to the editor's document rather than the combo's selection means typing a path
        // revalidates on each keystroke, not only when an item is picked.
        JTextComponent editor = (JTextComponent) component.getA2lFileComboBox().getEditor().getEditorComponent();
        Document doc = editor.getDocument();
        doc.addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                update(e.getDocument());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                update(e.getDocument());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                update(e.getDocument());
            }

            // All three document events end here: the full text is reread, the error recomputed
            // and listeners notified. If getText fails, errorMsg keeps its previous value and no
            // change is fired.
            private void update(Document doc) {
                try {
                    errorMsg = errorMessage(doc.getText(0, doc.getLength()));
                    changeSupport.fireChange();
                } catch (BadLocationException ex) {
                    LOG.log(Level.WARNING, "Could not check if file exists", ex);
                }
            }
        });
    }

    @Override
    public Component getComponent() {
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Returns null for an existing file, so isValid becomes true exactly when this yields null.
     */
    private String errorMessage(String filePath) {
        String result = null;
        if (!fileExists(filePath)) {
            result = BUNDLE.getString("AddSignalWizardPanel1.fileDoesNotExist");
        }
        return result;
    }

    @Override
    public boolean isValid() {
        return errorMsg == null;
    }

    /**
     * Although declared after the constructor, this field initializer runs before the constructor
     * body, so the document listener can already use it.
     */
    private final ChangeSupport changeSupport = new ChangeSupport(this);

    @Override
    public final void addChangeListener(ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    @Override
    public final void removeChangeListener(ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }

    /**
     * Nothing is read from or written to the settings; the panel's effect on the model comes from
     * the import in validate.
     */
    @Override
    public void readSettings(Object settings) {
    }

    @Override
    public void storeSettings(Object settings) {
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    /**
     * isFile is false for directories as well as for missing paths, so a directory path is
     * reported as a missing file.
     */
    private static boolean fileExists(String filepath) {
        File file = new File(filepath);
        return file.isFile();
    }

    /**
     * Validates the selected A2L file by importing its signals into the model.
     * If the file is missing or the import fails, a matching error message is
     * shown in the wizard.
     *
     * @throws WizardValidationException if the file does not exist or could not be imported
     */
    @Override
    public void validate() throws WizardValidationException {
        // The file is checked again here because it may have been removed since the listener last
        // looked.
        String filepath = component.getA2lFileComboBox().getSelectedItem().toString();
        File file = new File(filepath);
        if (file.isFile()) {
			try {
                // On success the model is changed in place with the imported signals for this
                // device ID; each failure below is logged at INFO and rethrown for display.
                Lookup.getDefault().lookup(CcpXcpImportProvider.class).importSignals(file, model, 
                        deviceConfig.getDeviceID());
			} catch (final IOException ex) {
                // The bundle text is filled with the selected path.
                String errMsg = String.format(BUNDLE.getString("AddSignalWizardPanel1.couldNotReadFile"), filepath);
				LOG.log(Level.INFO, ex.getMessage(), ex);
                throw new WizardValidationException(component, errMsg, errMsg);
			} catch (final WrongProjectException ex) {
				// The message is filled with the correct project first and the wrong project
				// second.
				String errText = String.format(BUNDLE.getString("AddSignalWizardPanel.wrongDevice"), ex.getCorrectProject(), ex.getWrongProject());
				LOG.log(Level.INFO, ex.getMessage(), ex);
				throw new WizardValidationException(component, errText, errText);
			} catch (final DeviceNotFoundException ex) {
				String errText = String.format(BUNDLE.getString("AddSignalWizardPanel1.A2LdoesNotMatch"), ex.getDeviceName());
				LOG.log(Level.INFO, ex.getMessage(), ex);
                // The user sees two fixed bundle texts, the second being the localized message the
                // wizard displays.
                throw new WizardValidationException(component, BUNDLE.getString("AddSignalWizardPanel1.deviceNotFound"), BUNDLE.getString("AddSignalWizardPanel1.notThisDevice"));
			} catch (WrongVersionException ex) {
                LOG.log(Level.INFO, ex.getMessage(), ex);
                String errText = BUNDLE.getString("AddSignalWizardPanel1.fileDifferent");
                throw new WizardValidationException(component, errText, errText);
            } finally {
				component.hideWaitForImport();
			}
        } else {
            String errText = BUNDLE.getString("AddSignalWizardPanel1.fileDoesNotExist");
            // This branch has no finally, so the indicator is hidden explicitly before throwing.
            component.hideWaitForImport();
            throw new WizardValidationException(component, errText, errText);
        }
    }

    @Override
    public void prepareValidation() {
        // Runs before validate so the user sees a wait state while the import is in progress.
        component.showWaitForImport();
    }
}
