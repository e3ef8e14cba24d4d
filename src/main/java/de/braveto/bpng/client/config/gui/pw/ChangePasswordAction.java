/*
 * Opens a modal dialog around a ChangePasswordPanel, validates the entered password while the user
 * types, and on OK hashes it into a ChangePasswordResult handed to the callback. The setters
 * configure empty-password acceptance, the user-name options and the title; each performAction
 * call reads them while building its dialog, so they take effect only for later calls. The
 * validation group drives the dialog's valid flag, which enables or disables OK.
 */
package de.braveto.bpng.client.config.gui.pw;

import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;

/**
 * Action for modifying the password of a User
 *
 */
public class ChangePasswordAction implements ActionListener {

    /**
     * The bundle path is built from this class's package name with dots replaced by slashes, plus
     * /Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle
            .getBundle(ChangePasswordAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final ChangePasswordCallback callback;
    private boolean allowEmptyPassword = false;
    private boolean userNameVisible = false;
    /**
     * The default title is read from the bundle when the action is constructed and can be replaced
     * through setDialogTitle.
     */
    private String dialogTitle = BUNDLE.getString("ChangePasswordAction.dialog.title");

    public ChangePasswordAction(ChangePasswordCallback callback) {
        this.callback = callback;
    }

    /**
     * Allow or disallow setting of an empty password. Default: false
     */
    public void setAllowEmptyPassword(boolean allowEmptyPassword) {
        this.allowEmptyPassword = allowEmptyPassword;
    }

	public void setUserNameVisible(boolean userNameVisible) {
		this.userNameVisible = userNameVisible;
	}
    
	/**
	 * Sets the title of the dialog.
	 */
	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

    public void performAction() {
        ChangePasswordPanel addUserPanel = new ChangePasswordPanel();
        addUserPanel.setUserNameOptionsActive(userNameVisible);
        final DialogDescriptor dialogDesc = new DialogDescriptor(addUserPanel, dialogTitle, true,
                DialogDescriptor.OK_CANCEL_OPTION, DialogDescriptor.OK_OPTION, null);
        // The cancel option is a new JButton, so pressing it makes notify return that button,
        // which is not OK_OPTION, and nothing is saved.
        dialogDesc.setOptions(new Object[] { DialogDescriptor.OK_OPTION, new JButton(BUNDLE.getString("ChangePasswordAction.dialog.cancel")) });

        ValidationGroup valGroup = addUserPanel.getValidationPanel().getValidationGroup();
        // The non-empty rule is added only when empty passwords are disallowed; the whitespace,
        // US-ASCII and custom validators below are added in every case.
        if (!allowEmptyPassword) {
            // check .. password may not be empty
            valGroup.add(addUserPanel.getPasswordTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING);
            // ..for both
            valGroup.add(addUserPanel.getPasswordConfirmTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING);
        }

        // Standard set of validator for password and confirm password
        valGroup.add(addUserPanel.getPasswordTextField(), StringValidators.NO_WHITESPACE);
        valGroup.add(addUserPanel.getPasswordConfirmTextField(), StringValidators.NO_WHITESPACE);
        valGroup.add(addUserPanel.getPasswordTextField(), StringValidators.encodableInCharset("US-ASCII"));
        valGroup.add(addUserPanel.getPasswordConfirmTextField(), StringValidators.encodableInCharset("US-ASCII"));

        // our own validator 
        valGroup.add(addUserPanel.getPasswordTextField(),
                new ChangePasswordValidator(addUserPanel.getPasswordConfirmTextField(),
                        addUserPanel.getPasswordTextField()));
        valGroup.add(addUserPanel.getPasswordConfirmTextField(),
                new ChangePasswordValidator(addUserPanel.getPasswordConfirmTextField(),
                        addUserPanel.getPasswordConfirmTextField()));

        // instant validation feedback
        addUserPanel.getPasswordTextField().getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
        // Every edit in either field reruns the whole group, so the match check updates as soon as
        // either field changes.
        addUserPanel.getPasswordConfirmTextField().getDocument()
                .addDocumentListener(new ValidateDocumentListener(valGroup));

        // ok button handling
        valGroup.addUI(new ValidationUI() {
            // Any reported problem, whatever its severity, marks the dialog invalid and disables
            // OK; clearProblem re-enables it.
            public void showProblem(Problem problem) {
                // to disable ok button
                dialogDesc.setValid(false);
            }

            public void clearProblem() {
                dialogDesc.setValid(true);
            }
        });
        // disable OK button at start
        dialogDesc.setValid(valGroup.performValidation() == null);
        // notify blocks until the modal dialog closes; initial validity was set just before
        // because the UI callbacks fire only on validation runs.
        Object notifyResult = DialogDisplayer.getDefault().notify(dialogDesc);

        if (DialogDescriptor.OK_OPTION.equals(notifyResult)) {
            // The name is read from the user-name field even when the user-name options are not
            // shown.
            ChangePasswordResult changeResult = new ChangePasswordResult();
            // save
            changeResult.setName(addUserPanel.getUserNameTextField().getText());
            // fill in password salt and password hash
            char[] password = addUserPanel.getPasswordTextField().getPassword();
            // setPassword generates a salt, stores only the salt and hash, and zero-fills this
            // array before the callback sees the result.
            changeResult.setPassword(password);
            callback.onPasswordChange(changeResult);
            // clear passwords
            Arrays.fill(password, '0');
            // Clearing both fields leaves no password text in the panel once the dialog is done.
            addUserPanel.getPasswordTextField().setText("");
            addUserPanel.getPasswordConfirmTextField().setText("");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is ignored; each action event opens a fresh panel and dialog.
        performAction();
    }

}
