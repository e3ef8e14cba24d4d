/*
 * Builds a password settings panel in Swing, plus two dialogs: one to choose or change a password
 * and one to delete it. All of this is built once in initComponents, which the constructor calls.
 * Texts come from the package resource bundle, and each dialog gets its own GroupLayout. The class
 * attaches no listeners, and it never packs, positions or shows either dialog. Other code fetches
 * the buttons, fields, labels and dialogs through the getters, then wires behaviour and reads the
 * entered passwords. The panel is only a view; it holds no password state of its own beyond what
 * its Swing components hold.
 */
package de.braveto.bpng.client.app.ui.configurepassword;

import de.braveto.bpng.client.images.ImageGetter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

/**
 * Every component field is assigned in initComponents, so each getter below returns a fully
 * configured component as soon as the constructor has finished.
 */
public class ConfigurePasswordPanel extends javax.swing.JPanel {

    /**
     * Creates new form ConfigurePasswordPanel
     */
    public ConfigurePasswordPanel() {
        // Must run before any getter is used; the getters return the fields directly and would
        // give null for any component not yet created.
        initComponents();
    }

    /**
     * Hands out the live button rather than a copy, so callers attach their own ActionListener;
     * this class adds no action to it.
     */
    public JButton getChangePasswordButton() {
        return changePasswordButton;
    }

    public JButton getChoosePasswordAbortButton() {
        return choosePasswordAbortButton;
    }

    /**
     * The dialog is built with layout and title but has no owner, size or visibility set here;
     * nothing in this class calls pack or setVisible on it.
     */
    public JDialog getChoosePasswordDialog() {
        return choosePasswordDialog;
    }

    public JButton getChoosePasswordOKButton() {
        return choosePasswordOKButton;
    }

    /**
     * Together with getNewPasswordField, lets the caller compare the two entries; the panel does
     * no comparison itself.
     */
    public JPasswordField getConfirmPasswordField() {
        return confirmPasswordField;
    }

    /**
     * This is the read-only field on the main panel, not a dialog input; it shows masked text but
     * cannot be typed into.
     */
    public JPasswordField getCurrentPasswordField() {
        return currentPasswordField;
    }

    public JButton getDeletePasswordAbortButton() {
        return deletePasswordAbortButton;
    }

    public JButton getDeletePasswordButton() {
        return deletePasswordButton;
    }

    /**
     * Same pattern as the choose dialog: fully laid out here, but shown, sized and positioned only
     * by whoever calls this getter.
     */
    public JDialog getDeletePasswordDialog() {
        return deletePasswordDialog;
    }

    public JButton getDeletePasswordOKButton() {
        return deletePasswordOKButton;
    }

    public JPasswordField getNewPasswordField() {
        return newPasswordField;
    }

    /**
     * Belongs to the choose password dialog, where its row sits above the new and confirm fields.
     */
    public JPasswordField getOldPasswordField() {
        return oldPasswordField;
    }

    /**
     * The single input of the delete dialog, separate from currentPasswordField on the main panel
     * even though both start with the same bundle text.
     */
    public JPasswordField getPasswordField() {
        return passwordField;
    }

    public JLabel getHintText() {
        return hintText;
    }

    public JLabel getAdditionalHintText() {
        return additionalHintText;
    }

    public JLabel getNameLabel() {
        return nameLabel;
    }

    /**
     * Returns the red label at the bottom of the choose dialog; callers replace its bundle text to
     * report a problem.
     */
    public JLabel getChangePasswordErrorLabel() {
        return changePasswordErrorLabel;
    }

    public JLabel getActiveLabel() {
        return activeLabel;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first because the layout groups built further down refer to
        // every one of them, including those placed in the two dialogs.
        choosePasswordDialog = new javax.swing.JDialog();
        confirmNewPasswordLabel = new javax.swing.JLabel();
        oldPasswordField = new javax.swing.JPasswordField();
        confirmPasswordField = new javax.swing.JPasswordField();
        newPasswordLabel = new javax.swing.JLabel();
        oldPasswordLabel = new javax.swing.JLabel();
        newPasswordField = new javax.swing.JPasswordField();
        choosePasswordOKButton = new javax.swing.JButton();
        choosePasswordAbortButton = new javax.swing.JButton();
        changePasswordErrorLabel = new javax.swing.JLabel();
        deletePasswordDialog = new javax.swing.JDialog();
        passwordField = new javax.swing.JPasswordField();
        oldPasswordLabel1 = new javax.swing.JLabel();
        deletePasswordOKButton = new javax.swing.JButton();
        deletePasswordAbortButton = new javax.swing.JButton();
        currentPasswordLabel = new javax.swing.JLabel();
        currentPasswordField = new javax.swing.JPasswordField();
        deletePasswordButton = new javax.swing.JButton();
        changePasswordButton = new javax.swing.JButton();
        hintText = new javax.swing.JLabel();
        additionalHintText = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        activeLabel = new javax.swing.JLabel();

        // DISPOSE_ON_CLOSE releases the window's native resources when the user closes it. The
        // same JDialog object stays referenced by the field and can be shown again later.
        choosePasswordDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        choosePasswordDialog.setTitle(org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.choosePasswordDialog.title")); // NOI18N
        // Unlike the delete dialog, which gets a null icon, this dialog's title bar icon comes
        // from ImageGetter.
        choosePasswordDialog.setIconImage(ImageGetter.getImage("TSC_Icon_16x16.png"));
        choosePasswordDialog.setResizable(false);

        // Mnemonics.setLocalizedText takes the bundle string, strips any mnemonic marker and sets
        // the keyboard mnemonic as well as the visible text.
        org.openide.awt.Mnemonics.setLocalizedText(confirmNewPasswordLabel, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.confirmNewPasswordLabel.text")); // NOI18N

        // The password fields start with whatever text the bundle key holds; callers that need an
        // empty field must clear it themselves.
        oldPasswordField.setText(org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.oldPasswordField.text")); // NOI18N

        confirmPasswordField.setText(org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.confirmPasswordField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(newPasswordLabel, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.newPasswordLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(oldPasswordLabel, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.oldPasswordLabel.text")); // NOI18N

        newPasswordField.setText(org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.newPasswordField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(choosePasswordOKButton, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.choosePasswordOKButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(choosePasswordAbortButton, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.choosePasswordAbortButton.text")); // NOI18N

        // The pure red foreground (RGB 255, 0, 0) marks this label as the dialog's error line.
        changePasswordErrorLabel.setForeground(new java.awt.Color(255, 0, 0));
        org.openide.awt.Mnemonics.setLocalizedText(changePasswordErrorLabel, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.changePasswordErrorLabel.text")); // NOI18N

        javax.swing.GroupLayout choosePasswordDialogLayout = new javax.swing.GroupLayout(choosePasswordDialog.getContentPane());
        choosePasswordDialog.getContentPane().setLayout(choosePasswordDialogLayout);
        // Rows run top to bottom here: the error label stretches across the full width. Each
        // password row puts its label, then a flexible gap, then a field with a fixed preferred
        // width of 337. In the button row, a flexible gap pushes Abort to the left edge and OK to
        // the right.
        choosePasswordDialogLayout.setHorizontalGroup(
            choosePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(choosePasswordDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(choosePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(changePasswordErrorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(choosePasswordDialogLayout.createSequentialGroup()
                        .addComponent(oldPasswordLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(oldPasswordField, javax.swing.GroupLayout.PREFERRED_SIZE, 337, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(choosePasswordDialogLayout.createSequentialGroup()
                        .addComponent(newPasswordLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(newPasswordField, javax.swing.GroupLayout.PREFERRED_SIZE, 337, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(choosePasswordDialogLayout.createSequentialGroup()
                        .addComponent(choosePasswordAbortButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(choosePasswordOKButton))
                    .addGroup(choosePasswordDialogLayout.createSequentialGroup()
                        .addComponent(confirmNewPasswordLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(confirmPasswordField, javax.swing.GroupLayout.PREFERRED_SIZE, 337, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Forces the three password fields to one shared width. If a label grows, the fields stay
        // aligned as a column instead of drifting to different widths.
        choosePasswordDialogLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {confirmPasswordField, newPasswordField, oldPasswordField});

        // Uses a baseline group for each row so label text lines up with field text. The error
        // label has a fixed preferred height of 18, so the dialog keeps its height whether the
        // label holds a message or not. Any extra height falls into the final container gap.
        choosePasswordDialogLayout.setVerticalGroup(
            choosePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, choosePasswordDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(choosePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(oldPasswordField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(oldPasswordLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(choosePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(newPasswordField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(newPasswordLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(choosePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(confirmNewPasswordLabel)
                    .addComponent(confirmPasswordField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(choosePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(choosePasswordAbortButton)
                    .addComponent(choosePasswordOKButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(changePasswordErrorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Set up the same way as the choose dialog, except that its icon is explicitly null.
        deletePasswordDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        deletePasswordDialog.setTitle(org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.deletePasswordDialog.title")); // NOI18N
        deletePasswordDialog.setIconImage(null);
        deletePasswordDialog.setResizable(false);

        // Same bundle key as currentPasswordField, so both fields start with the same text.
        passwordField.setText(org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.text")); // NOI18N
        // Clears the component name, so code that looks components up by name will not find this
        // field.
        passwordField.setName(""); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(oldPasswordLabel1, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.oldPasswordLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(deletePasswordOKButton, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.deletePasswordOKButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(deletePasswordAbortButton, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.deletePasswordAbortButton.text")); // NOI18N

        javax.swing.GroupLayout deletePasswordDialogLayout = new javax.swing.GroupLayout(deletePasswordDialog.getContentPane());
        deletePasswordDialog.getContentPane().setLayout(deletePasswordDialogLayout);
        // The gap of 18, 18, Short.MAX_VALUE keeps at least 18 pixels between label and field and
        // lets the gap grow when the dialog is wider. The button row is trailing-aligned, and its
        // flexible gap splits Abort and OK to opposite sides.
        deletePasswordDialogLayout.setHorizontalGroup(
            deletePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(deletePasswordDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(deletePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(deletePasswordDialogLayout.createSequentialGroup()
                        .addComponent(oldPasswordLabel1)
                        .addGap(18, 18, Short.MAX_VALUE)
                        .addComponent(passwordField, javax.swing.GroupLayout.PREFERRED_SIZE, 337, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, deletePasswordDialogLayout.createSequentialGroup()
                        .addComponent(deletePasswordAbortButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(deletePasswordOKButton)))
                .addContainerGap())
        );
        // Here the flexible gap sits between the password row and the button row. Any height
        // beyond the preferred size goes there, keeping the buttons anchored at the bottom.
        deletePasswordDialogLayout.setVerticalGroup(
            deletePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, deletePasswordDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(deletePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(oldPasswordLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(deletePasswordDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deletePasswordOKButton)
                    .addComponent(deletePasswordAbortButton))
                .addContainerGap())
        );

        org.openide.awt.Mnemonics.setLocalizedText(currentPasswordLabel, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.currentPasswordLabel.text")); // NOI18N

        // Non-editable but still focusable and selectable, so it serves only to display the
        // current value in masked form.
        currentPasswordField.setEditable(false);
        currentPasswordField.setText(org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.text")); // NOI18N
        currentPasswordField.setName(""); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(deletePasswordButton, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.deletePasswordButton.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(changePasswordButton, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.changePasswordButton.text")); // NOI18N

        // Font style 1 is Font.BOLD, so the hint texts and the active label render in bold
        // 11-point Tahoma, while the other labels keep the look-and-feel default.
        hintText.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(hintText, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.hintText.text")); // NOI18N

        additionalHintText.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(additionalHintText, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.additionalHintText.text")); // NOI18N

        // nameLabel and activeLabel share the top row; callers change the texts through
        // getNameLabel and getActiveLabel.
        org.openide.awt.Mnemonics.setLocalizedText(nameLabel, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.nameLabel.text")); // NOI18N

        activeLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(activeLabel, org.openide.util.NbBundle.getMessage(ConfigurePasswordPanel.class, "ConfigurePasswordPanel.activeLabel.text")); // NOI18N

        // The panel itself uses a third GroupLayout, independent of the two dialog layouts; none
        // of the dialog components are added to this panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The row of change and delete buttons ends in a gap with minimum 0, preferred 253 and
        // maximum Short.MAX_VALUE. At preferred size this adds 253 pixels after the buttons and
        // keeps them at the left edge. When space is tight, the gap can shrink to 0 before the
        // buttons get squeezed. The current password field shares the column and widens to its
        // full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hintText, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(additionalHintText, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(currentPasswordLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(changePasswordButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(deletePasswordButton)
                                .addGap(0, 253, Short.MAX_VALUE))
                            .addComponent(currentPasswordField)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addGap(18, 18, 18)
                        .addComponent(activeLabel)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The stretchable gap below the name row takes any extra panel height, pushing the
        // password rows and hints downwards. An UNRELATED gap, wider than the RELATED ones,
        // separates the two hint labels.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(activeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(currentPasswordLabel)
                    .addComponent(currentPasswordField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deletePasswordButton)
                    .addComponent(changePasswordButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hintText)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(additionalHintText)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel activeLabel;
    private javax.swing.JLabel additionalHintText;
    private javax.swing.JButton changePasswordButton;
    private javax.swing.JLabel changePasswordErrorLabel;
    private javax.swing.JButton choosePasswordAbortButton;
    /**
     * Built alongside the panel but never added to it; it reaches the screen only when a caller
     * displays it.
     */
    private javax.swing.JDialog choosePasswordDialog;
    private javax.swing.JButton choosePasswordOKButton;
    private javax.swing.JLabel confirmNewPasswordLabel;
    private javax.swing.JPasswordField confirmPasswordField;
    /**
     * Display-only field on the main panel; its editable flag is switched off in initComponents.
     */
    private javax.swing.JPasswordField currentPasswordField;
    private javax.swing.JLabel currentPasswordLabel;
    private javax.swing.JButton deletePasswordAbortButton;
    private javax.swing.JButton deletePasswordButton;
    /**
     * Separate top-level dialog holding passwordField, oldPasswordLabel1 and the delete OK and
     * Abort buttons.
     */
    private javax.swing.JDialog deletePasswordDialog;
    private javax.swing.JButton deletePasswordOKButton;
    private javax.swing.JLabel hintText;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JPasswordField newPasswordField;
    private javax.swing.JLabel newPasswordLabel;
    private javax.swing.JPasswordField oldPasswordField;
    private javax.swing.JLabel oldPasswordLabel;
    /**
     * Labels passwordField in the delete dialog; it is distinct from oldPasswordLabel, which
     * labels the field in the choose dialog.
     */
    private javax.swing.JLabel oldPasswordLabel1;
    /**
     * The delete dialog's entry field, exposed through getPasswordField.
     */
    private javax.swing.JPasswordField passwordField;
    // End of variables declaration//GEN-END:variables
}
