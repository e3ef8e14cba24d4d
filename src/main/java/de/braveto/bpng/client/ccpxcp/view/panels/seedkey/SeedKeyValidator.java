/*
 * Attaches the seed & key form's validation rules and revalidation triggers to a ValidationGroup.
 * Each add method registers validators for a component, hooks a listener tied to the group, or
 * does both. addUploadButtonUI instead adds a ValidationUI that drives the upload button. The
 * button's enabled state depends on the group's result, on the activation checkbox, and on whether
 * the path names an existing .dll file.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.view.common.ValidateDocumentListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;

class SeedKeyValidator {

    /**
     * Built the same way as SeedKeyPanel's bundle, so both read the Bundle in this package.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            SeedKeyValidator.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    /**
     * The DLLValidator is given the device config, and the path field's document gets a
     * ValidateDocumentListener holding the same group.
     */
    public void addLocalDLLFileValidator(final JTextField dllPathField, final DeviceConfig deviceConfig, final ValidationGroup valGroup) {
        valGroup.add(dllPathField, new DLLValidator(deviceConfig));
        dllPathField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }

    /**
     * The cast adds the validator as a raw Validator, so the compiler does not check its type
     * against the combo box.
     */
    public void addFunctionTypeValidator(final JComboBox functionTypeBox, final ValidationGroup valGroup) {
        valGroup.add(functionTypeBox, (Validator) new ComboBoxNotNullValidator());
        functionTypeBox.addItemListener(new ValidateItemListener(valGroup));
    }

    /**
     * Adds no rule of its own. Each action on the checkbox re-runs the whole group through
     * ValidateActionListener.
     */
    public void addSeedKeyEnabledValidator(final JCheckBox checkBox, final ValidationGroup valGroup) {
        checkBox.addActionListener(new ValidateActionListener(valGroup));
    }

    public void addFunctionNameValidator(final JTextField nameField, final ValidationGroup valGroup) {
        // With partial matches turned off the whole text must match, so this rule only checks the
        // first character: "_init" and "$f" pass, while "1calc" fails.
        valGroup.add(nameField, StringValidators.regexp("[_a-zA-Z$].*", BUNDLE.getString("SeedKeyValidator.name.mustStartWith"), false));
        // Text of 257 characters or more is rejected.
        valGroup.add(nameField, StringValidators.maxLength(256));
        // Limits every character to letters, digits, underscore and dollar. For example, "get-key"
        // passes the first rule but fails this one.
        valGroup.add(nameField, StringValidators.regexp("[_a-zA-Z0-9$]*", BUNDLE.getString("SeedKeyValidator.name.onlyContain"), false));
        nameField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }

    public void addDllNameValidator(final JTextField dllField, final DeviceConfig deviceConfig, final ValidationGroup valGroup) {
        valGroup.add(dllField, new DLLNameValidator(deviceConfig));
        dllField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
        // Re-runs the group when the device config itself reports a new seedAndKeyFilename or
        // seedAndKeyLocalPath. This way, validators built from deviceConfig also react to changes
        // that do not come through the text field. Other property names are ignored.
        deviceConfig.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("seedAndKeyFilename".equals(evt.getPropertyName())) {
                    valGroup.performValidation();
                } else if ("seedAndKeyLocalPath".equals(evt.getPropertyName())) {
                    valGroup.performValidation();
                }
            }
        });
    }

    void addUploadButtonUI(final JButton uploadButton, final JTextField uploadFileField, final JCheckBox activeBox, ValidationGroup validationGroup) {
        validationGroup.addUI(new ValidationUI() {
            @Override
            public void showProblem(final Problem problem) {
                // A problem anywhere in the group, from any component, disables upload.
                uploadButton.setEnabled(false);
            }

            @Override
            public void clearProblem() {
                // Once the group reports no problem, the file and checkbox checks decide.
                updateUploadButton(uploadButton, uploadFileField, activeBox.isSelected());
            }
        });
        // Each edit recomputes the button from the file and checkbox checks alone, without looking
        // at the group's last result.
        uploadFileField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent event) {
                updateUploadButton(uploadButton, uploadFileField, activeBox.isSelected());
            }

            @Override
            public void removeUpdate(DocumentEvent event) {
                updateUploadButton(uploadButton, uploadFileField, activeBox.isSelected());
            }

            @Override
            public void changedUpdate(DocumentEvent event) {
                updateUploadButton(uploadButton, uploadFileField, activeBox.isSelected());
            }
        });
        activeBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    updateUploadButton(uploadButton, uploadFileField, true);
                } else {
                    // Deselecting disables upload at once without touching the file system.
                    uploadButton.setEnabled(false);
                }
            }
        });
    }

    // Uploading is only possible for an existing .dll file while seed & key is active.
    private void updateUploadButton(final JButton uploadButton, final JTextField uploadFileField, boolean active) {
        String dllPath = uploadFileField.getText();
        // The && chain stops early, so the file system is queried only while active. The extension
        // test ignores case: an existing "Key.DLL" enables the button, while an empty path fails
        // isFile.
        boolean enabled = active && new File(dllPath).isFile() && dllPath.toLowerCase().endsWith(".dll");
        uploadButton.setEnabled(enabled);
    }

    /**
     * Re-runs the whole group on each action event, such as a checkbox click.
     */
    private static class ValidateActionListener implements ActionListener {
        private final ValidationGroup group;

        public ValidateActionListener(final ValidationGroup group) {
            this.group = group;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            this.group.performValidation();
        }
    }

}
