/*
 * Swing dialog in which the user enters a module name, a version and free-text comments.
 * initComponents builds the labelled inputs and the OK and abort buttons, using NetBeans bundle
 * texts and a GroupLayout. The caller fills the fields through the getters, shows the dialog, and
 * after it closes reads isOkPressed and the field contents. OK closes the dialog and sets the flag
 * only when both name and version are non-empty. Abort or closing the window disposes the dialog
 * without setting the flag.
 */
package de.braveto.bpng.client.tsa.ui;

import de.braveto.bpng.client.app.ui.Dialoger;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Dialog to enter manually manifest and version info for module which are not delivered in signed zip format,
 * so user can create manually a signed binary module.
 */
public class TSABinaryModulManifestInputDialog extends JDialog {

    /**
     * When modal is true, setVisible(true) blocks until dispose() runs, so a caller can read the
     * result right after showing the dialog.
     */
    public TSABinaryModulManifestInputDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Set after the components are built, so every new dialog starts unconfirmed until OK
        // passes validation.
        this.okPressed = false;
    }

    /**
     * Returns the live component rather than its text, so the caller can both fill in defaults
     * before showing the dialog and read the edited text afterwards.
     */
    public JTextArea getCommentTextArea() {
        return commentTextArea;
    }

    public JTextField getModuleNameTextField() {
        return moduleNameTextField;
    }

    public JTextField getVersionTextField() {
        return versionTextField;
    }

    /**
     * Stays false after abort or after closing the window; it becomes true only through a
     * successful OK.
     */
    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * Creates all components, resolves their texts from the NbBundle keys of this class, wires the
     * button listeners, and lays everything out before pack().
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        moduleNameTextField = new JTextField();
        okButton = new JButton();
        abortButton = new JButton();
        versionTextField = new JTextField();
        jScrollPane1 = new JScrollPane();
        commentTextArea = new JTextArea();

        // Closing through the window frame disposes the dialog without touching okPressed, so it
        // has the same effect as abort.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Mnemonics.setLocalizedText lets an '&' in the bundle text mark the mnemonic character
        // instead of showing it.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.jLabel1.text")); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.jLabel2.text")); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.jLabel3.text")); // NOI18N

        // This bundle text is only an initial value; callers can overwrite it through
        // getModuleNameTextField before showing the dialog.
        moduleNameTextField.setText(org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.moduleNameTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.okButton.text")); // NOI18N
        // The fixed 85x23 size matches the PREFERRED_SIZE of 85 that the horizontal layout gives
        // the OK button.
        okButton.setMaximumSize(new java.awt.Dimension(85, 23));
        okButton.setMinimumSize(new java.awt.Dimension(85, 23));
        okButton.setPreferredSize(new java.awt.Dimension(85, 23));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(abortButton, org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.abortButton.text")); // NOI18N
        abortButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abortButtonActionPerformed(evt);
            }
        });

        versionTextField.setText(org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.versionTextField.text")); // NOI18N

        // Twenty columns by five rows sets the preferred size of the comment area; the scroll pane
        // adds scrollbars for longer text.
        commentTextArea.setColumns(20);
        commentTextArea.setRows(5);
        jScrollPane1.setViewportView(commentTextArea);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each row is leading-aligned. The flexible gap (0, preferred 204, unbounded) before OK
        // pushes both buttons to the right edge. The zero-to-max gap after jLabel3 leaves that
        // label alone on its row above the comment area.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(moduleNameTextField))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(23, 23, 23)
                        .addComponent(versionTextField))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 204, Short.MAX_VALUE)
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(abortButton)))
                .addContainerGap())
        );
        // Label and field pairs share a baseline. The comment scroll pane is the only element
        // allowed to grow vertically, from a preferred 177 up to Short.MAX_VALUE, so resizing the
        // dialog enlarges just the comment area.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(moduleNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(versionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(abortButton))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes computed by the layout.
        pack();
    }

    /**
     * Checks the name before the version and shows only the first failure, so empty name and
     * version give only the name error. The dialog stays open so the user can correct it. Only an
     * empty string fails: whitespace-only input passes.
     */
    private void okButtonActionPerformed(ActionEvent evt) {

        if (this.moduleNameTextField.getText().isEmpty()) {
            Dialoger.error(org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.moduleName.error"));
            return;
        }
        if (this.versionTextField.getText().isEmpty()) {
            Dialoger.error(org.openide.util.NbBundle.getMessage(TSABinaryModulManifestInputDialog.class, "TSABinaryModulManifestInputDialog.version.error"));
            return;
        }
        // Set before dispose() so the flag is already true when the blocked setVisible call of a
        // modal dialog returns.
        okPressed = true;
        dispose();
    }

    /**
     * Leaves okPressed false, so the caller treats the dialog as cancelled.
     */
    private void abortButtonActionPerformed(ActionEvent evt) {
        dispose();
    }

    private JButton abortButton;
    private JTextArea commentTextArea;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTextField moduleNameTextField;
    private JButton okButton;
    private JTextField versionTextField;
    /**
     * False until OK passes both checks.
     */
    private boolean okPressed;
}
