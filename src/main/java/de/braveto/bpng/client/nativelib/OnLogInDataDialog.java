/*
 * Swing panel and modal NetBeans dialog that ask for a user name and password for the device named
 * after a mainboard number. showOnLoginDataDialog builds a fresh panel and sets its status label
 * to a failure or missing-privilege message. It then wraps the panel in a DialogDescriptor with a
 * custom login button. It also wires a validation group that marks the dialog invalid and disables
 * that button while either field is empty or contains whitespace. After the dialog closes it
 * returns "user/password" when the login button was chosen and both fields are filled, otherwise
 * an empty string.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class OnLogInDataDialog extends javax.swing.JPanel {

    /**
     * Creates new form OnLogInDataDialog
     */
    public OnLogInDataDialog() {
        // Builds and lays out every component; the getters below hand out these same instances.
        initComponents();
    }

    /**
     * Its validation group receives the field rules in showOnLoginDataDialog.
     */
    public ValidationPanel getValidationPanel() {
        return validationPanel1;
    }

    public JPasswordField getPasswordTextField() {
        return passwordTextField;
    }

    /**
     * Hides or shows the user name field together with its label, leaving the password row
     * untouched.
     */
    public void setUserNameOptionsActive(boolean isActive) {
        userNameTextField.setVisible(isActive);
        userNameLabel.setVisible(isActive);
    }

    public JTextField getUserNameTextField() {
        return userNameTextField;
    }

    /**
     * Overwrites the initial user name that initComponents read from the resource bundle.
     */
    public void setUserNameTextField(String userName) {
        userNameTextField.setText(userName);
    }

    /**
     * Blocks until the modal dialog closes, so it must run on the Swing event dispatch thread,
     * which PasswordListener arranges. mbnr only selects the device name for the headline;
     * loginfailed and noPrivileges choose the status text.
     */
    public static String showOnLoginDataDialog(final int mbnr, final boolean loginfailed, final boolean noPrivileges) {
        // Needs a NetworkAdminAccessInterface registered in the default Lookup; its name for mbnr
        // fills the headline placeholder.
        String deviceName = Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getNameForMbnr(mbnr);

        final OnLogInDataDialog loginUserPanel = new OnLogInDataDialog();
        // noPrivileges takes precedence. (true, true) shows the privilege message and (true,
        // false) the login failure. (false, false) leaves the label at its bundle default. Both
        // messages use the fatal severity colour.
        if (loginfailed && !noPrivileges) {
            loginUserPanel.jLabel3.setText(NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataFailed.text"));
            loginUserPanel.jLabel3.setForeground(Severity.FATAL.color());
        } else if (noPrivileges) {
            loginUserPanel.jLabel3.setText(NbBundle.getMessage(OnLogInDataDialog.class, "OnNotRequiredPrivilege.text"));
            loginUserPanel.jLabel3.setForeground(Severity.FATAL.color());
        }
        // Modal OK/Cancel descriptor with OK as the default option; the headline text takes the
        // device name as its argument.
        final DialogDescriptor dialogDesc = new DialogDescriptor(loginUserPanel, NbBundle.getMessage(OnLogInDataDialog.class, "AddUserAction.DialogHeadline.text", deviceName), true, DialogDescriptor.OK_CANCEL_OPTION, DialogDescriptor.OK_OPTION, null);

        final JButton okButton = new JButton(NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.loginButton.text"));
        // Replaces the stock OK with a custom login button, so the result check below compares
        // against okButton, not OK_OPTION.
        dialogDesc.setOptions(new Object[]{okButton, DialogDescriptor.CANCEL_OPTION});

        ValidationGroup valGroup = loginUserPanel.getValidationPanel().getValidationGroup();

        // Each field gets two rules: it must be non-empty and must contain no whitespace.
        valGroup.add(loginUserPanel.getUserNameTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING);
        valGroup.add(loginUserPanel.getUserNameTextField(), StringValidators.NO_WHITESPACE);
        valGroup.add(loginUserPanel.getPasswordTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING);
        valGroup.add(loginUserPanel.getPasswordTextField(), StringValidators.NO_WHITESPACE);
        // Each field's document gets a ValidateDocumentListener holding the group.
        loginUserPanel.getUserNameTextField().getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
        loginUserPanel.getPasswordTextField().getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
        // Any reported problem marks the descriptor invalid and disables the login button;
        // clearProblem re-enables both.
        valGroup.addUI(new ValidationUI() {
            @Override
            public void showProblem(Problem problem) {
                dialogDesc.setValid(false);
                okButton.setEnabled(false);
            }

            @Override
            public void clearProblem() {
                dialogDesc.setValid(true);
                okButton.setEnabled(true);
            }
        });
        // Starts invalid; only clearProblem sets it back to valid.
        dialogDesc.setValid(false);

        String returnValue = "";
        // Anything other than the login button, such as Cancel or closing the window, leaves the
        // result empty.
        Object notifyResult = DialogDisplayer.getDefault().notify(dialogDesc);
        if (okButton.equals(notifyResult)) {
            String userName = loginUserPanel.getUserNameTextField().getText();
            // getPassword yields a char array, turned into a String for the joined result.
            String pwd = String.valueOf(loginUserPanel.getPasswordTextField().getPassword());

            // just return the data string when a user enters a username and a password
            if (!"".equals(userName) && !"".equals(pwd)) {
                // Joined with a slash: user "admin" and password "secret" give "admin/secret".
                returnValue = userName + "/" + pwd;
            }
        }
        return returnValue;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        userNameLabel = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        userNameTextField = new javax.swing.JTextField();
        passwordTextField = new javax.swing.JPasswordField();
        validationPanel1 = new ValidationPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(425, 165));

        org.openide.awt.Mnemonics.setLocalizedText(userNameLabel, org.openide.util.NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.userNameLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.jLabel2.text")); // NOI18N

        // Initial field texts are read from the resource bundle; setUserNameTextField can replace
        // the user name later.
        userNameTextField.setText(org.openide.util.NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.userNameTextField.text")); // NOI18N
        userNameTextField.setMinimumSize(new java.awt.Dimension(235, 20));
        userNameTextField.setName(org.openide.util.NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.userNameTextField.name")); // NOI18N

        passwordTextField.setText(org.openide.util.NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.passwordTextField.text")); // NOI18N
        passwordTextField.setMinimumSize(new java.awt.Dimension(235, 20));
        passwordTextField.setName(org.openide.util.NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.passwordTextField.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.jLabel1.text")); // NOI18N

        // showOnLoginDataDialog may replace this bundle text with a failure or privilege message.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(OnLogInDataDialog.class, "OnLogInDataDialog.jLabel3.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // 23-pixel left inset. The label column and field column sit 47 pixels apart. jLabel1 is
        // fixed at 344 pixels wide, and the validation panel stretches with a 47-pixel right gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(validationPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(47, 47, 47))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(userNameLabel)
                                    .addComponent(jLabel2))
                                .addGap(47, 47, 47)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(userNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(passwordTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)))
                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 344, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(47, Short.MAX_VALUE))))
        );
        // Top to bottom: user name row, password row (each label baseline-aligned with its field),
        // status label, a stretchable gap, jLabel1, then the 29-pixel validation panel with 12
        // pixels below.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(userNameLabel)
                    .addComponent(userNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(passwordTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addComponent(validationPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    /**
     * Label of the password row.
     */
    private javax.swing.JLabel jLabel2;
    /**
     * Status label; showOnLoginDataDialog may set failure or privilege text here in the fatal
     * severity colour.
     */
    private javax.swing.JLabel jLabel3;
    /**
     * Read through getPassword when the login button is chosen.
     */
    private javax.swing.JPasswordField passwordTextField;
    /**
     * Hidden together with its field by setUserNameOptionsActive.
     */
    private javax.swing.JLabel userNameLabel;
    private javax.swing.JTextField userNameTextField;
    /**
     * Hosts the validation group that controls the login button state.
     */
    private org.netbeans.validation.api.ui.swing.ValidationPanel validationPanel1;
    // End of variables declaration//GEN-END:variables
}
