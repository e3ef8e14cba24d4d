/*
 * Shows a modal dialog for three file paths kept in the GeneralOTXTaskProperties object returned
 * by getInstance(): the OTX server executable, the logger/VCI assignment file and the DTS project
 * assignment file. The constructor builds the widgets, attaches file-must-exist validators to the
 * three read-only text fields and then copies the stored paths into them. The fields cannot be
 * typed into. The server path changes only through the browse button's file chooser, while the two
 * edit buttons open the named files in the desktop's editor. Apply copies the field texts back
 * into the properties and closes. Cancel reloads the fields from the properties before closing, so
 * any edits are dropped.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.terminal.tasks.GeneralOTXTaskProperties;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class GeneralOTXSettingsDialog extends javax.swing.JDialog {

    private Point editorDlgLocation;
    private Dimension editorDlgSize;
    /**
     * Holds the FILE_MUST_EXIST validators for the three path fields; it is filled once in the
     * constructor.
     */
    private final ValidationGroup validationGroup;
    /**
     * The widget fields from here on are assigned only in initComponents and are null until it has
     * run.
     */
    private javax.swing.JButton applyButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton dtsProjectAssignmentEditButton;
    private javax.swing.JTextField dtsProjectTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton loggerVCIEditButton;
    private javax.swing.JLabel loggerVCILabel;
    private javax.swing.JTextField loggerVCITextField;
    private javax.swing.JButton otxServerBrowseButton;
    private javax.swing.JLabel otxServerLocationHint;
    private javax.swing.JLabel otxServerPathLabel;
    private javax.swing.JTextField otxServerPathTextField;

    public GeneralOTXSettingsDialog(java.awt.Frame parent) {
        // true makes the dialog modal, so setVisible(true) blocks the caller until Apply, Cancel
        // or the window's close box disposes it.
        super(parent, true);
        // Must come before the validators are added, because it creates the text fields they
        // attach to; reversing the order would register null components.
        initComponents();

        validationGroup = new ValidationPanel().getValidationGroup();
        validationGroup.add(loggerVCITextField, StringValidators.FILE_MUST_EXIST);
        validationGroup.add(dtsProjectTextField, StringValidators.FILE_MUST_EXIST);
        validationGroup.add(otxServerPathTextField, StringValidators.FILE_MUST_EXIST);
        // Runs last so the stored paths replace the placeholder texts that initComponents set from
        // the resource bundle.
        updateGUIFromGlobalProperties();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        loggerVCILabel = new javax.swing.JLabel();
        loggerVCITextField = new javax.swing.JTextField();
        loggerVCIEditButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        dtsProjectTextField = new javax.swing.JTextField();
        dtsProjectAssignmentEditButton = new javax.swing.JButton();
        otxServerPathLabel = new javax.swing.JLabel();
        otxServerPathTextField = new javax.swing.JTextField();
        otxServerBrowseButton = new javax.swing.JButton();
        otxServerLocationHint = new javax.swing.JLabel();
        applyButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing the window disposes it without calling updateGlobalPropertiesFromGUI, so nothing
        // is saved, but unlike Cancel the fields are not reset.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Every visible text comes from the Bundle resource in this package; the Mnemonics calls
        // also read an ampersand in the text as the mnemonic marker.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.jPanel1.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(loggerVCILabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.loggerVCILabel.text")); // NOI18N

        // Read-only, so this path changes only when it is loaded from the properties; the edit
        // button beside it opens whatever file that value names.
        loggerVCITextField.setEditable(false);
        loggerVCITextField.setText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.loggerVCITextField.text")); // NOI18N
        loggerVCITextField.setPreferredSize(new java.awt.Dimension(59, 24));

        // getResource returns null if the image is not on the classpath, and the ImageIcon
        // constructor then throws, so the icon has to ship with the module.
        loggerVCIEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/editIcon.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(loggerVCIEditButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.loggerVCIEditButton.text")); // NOI18N
        loggerVCIEditButton.setToolTipText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.loggerVCIEditButton.toolTipText")); // NOI18N
        loggerVCIEditButton.setIconTextGap(0);
        loggerVCIEditButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loggerVCIEditButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.jLabel1.text")); // NOI18N

        dtsProjectTextField.setEditable(false);
        dtsProjectTextField.setText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.dtsProjectTextField.text")); // NOI18N
        dtsProjectTextField.setPreferredSize(new java.awt.Dimension(59, 24));

        dtsProjectAssignmentEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/editIcon.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(dtsProjectAssignmentEditButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.dtsProjectAssignmentEditButton.text")); // NOI18N
        dtsProjectAssignmentEditButton.setIconTextGap(0);
        dtsProjectAssignmentEditButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dtsProjectAssignmentEditButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(otxServerPathLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.otxServerPathLabel.text")); // NOI18N

        // Read-only like the other two; apart from updateGUIFromGlobalProperties, the browse
        // handler is the only code that writes it.
        otxServerPathTextField.setEditable(false);
        otxServerPathTextField.setText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.otxServerPathTextField.text")); // NOI18N
        // The small preferred width does not show, because the horizontal group stretches the
        // field to fill its row.
        otxServerPathTextField.setPreferredSize(new java.awt.Dimension(6, 24));

        otxServerBrowseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(otxServerBrowseButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.otxServerBrowseButton.text")); // NOI18N
        otxServerBrowseButton.setToolTipText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.otxServerBrowseButton.toolTipText")); // NOI18N
        otxServerBrowseButton.setIconTextGap(0);
        otxServerBrowseButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        otxServerBrowseButton.setPreferredSize(new java.awt.Dimension(24, 24));
        otxServerBrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otxServerBrowseButtonActionPerformed(evt);
            }
        });

        // Style 2 is Font.ITALIC, which gives the hint an italic 11 point face.
        otxServerLocationHint.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(otxServerLocationHint, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.otxServerLocationHint.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The columns are the labels, the stretching text fields, then the buttons at 34 pixels
        // wide. The server row's label and field sit in their own sequence with a fixed 36-pixel
        // gap. The hint spans the full width, right-aligned.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(otxServerPathLabel)
                                .addGap(36, 36, 36)
                                .addComponent(otxServerPathTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel1)
                                    .addComponent(loggerVCILabel))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(dtsProjectTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
                                    .addComponent(loggerVCITextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(loggerVCIEditButton, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(dtsProjectAssignmentEditButton, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(otxServerBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(otxServerLocationHint, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows from the top are the server path with its browse button, the hint directly beneath
        // it, the logger VCI row, an 18-pixel gap and the DTS project row. The trailing container
        // gap takes any extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(otxServerPathLabel)
                        .addComponent(otxServerPathTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(otxServerBrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(otxServerLocationHint, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(loggerVCITextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(loggerVCILabel)))
                    .addComponent(loggerVCIEditButton, javax.swing.GroupLayout.Alignment.TRAILING))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(dtsProjectTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(dtsProjectAssignmentEditButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.openide.awt.Mnemonics.setLocalizedText(applyButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.applyButton.text")); // NOI18N
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("GeneralOTXSettingsDialog.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The gap that can grow from zero to unbounded pushes Apply and Cancel against the right
        // edge, while the panel fills the whole width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(applyButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        // The gap above the buttons is at least 35 pixels and takes any extra height, which keeps
        // the buttons at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(applyButton))
                .addContainerGap())
        );

        // Sizes the dialog before the constructor fills in the stored paths, so a long path does
        // not widen the dialog; the field shows only part of it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the logger/VCI assignment file named in the field in the editor that the desktop
     * associates with it.
     */
    private void loggerVCIEditButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loggerVCIEditButtonActionPerformed
        String path = loggerVCITextField.getText();

        File file = new File(path);

        // Only IOException is handled here: it is logged through the NetBeans Exceptions utility,
        // and the dialog stays open.
        try {
            Desktop.getDesktop().edit(file);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_loggerVCIEditButtonActionPerformed

    /**
     * Follows the same flow as the logger edit button, for the DTS project assignment file.
     * Changes made in the external editor go straight to the file, not through this dialog.
     */
    private void dtsProjectAssignmentEditButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dtsProjectAssignmentEditButtonActionPerformed

        String path = dtsProjectTextField.getText();

        File file = new File(path);

        try {
            Desktop.getDesktop().edit(file);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_dtsProjectAssignmentEditButtonActionPerformed

    private void otxServerBrowseButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otxServerBrowseButtonActionPerformed

        // Limits the chooser's view to .exe files under a localized description;
        // FileNameExtensionFilter matches extensions regardless of case and still lists
        // directories.
        FileNameExtensionFilter filter = new FileNameExtensionFilter(NbBundle.getMessage(GeneralOTXSettingsDialog.class, "GeneralOTXSettings.FileNameExtensionFilter.exeFilter"), "exe");

        // The chooser's starting location is derived from the path currently in the field.
        JFileChooser pathChooser = new JFileChooser(otxServerPathTextField.getText());
        pathChooser.setDialogTitle(NbBundle.getMessage(TaskConfigPanelOTX.class, "TaskConfigPanelOTX.JFileChooser.DialogTitle.text"));
        pathChooser.setFileFilter(filter);

        // Empty means that no acceptable path has been chosen yet. The loop keeps reopening the
        // chooser until a selection passes the network-path check or the user cancels.
        String newTarget = "";
        while (newTarget.isEmpty()) {

            // Set again on every pass, before the chooser is shown once more.
            pathChooser.setApproveButtonText(NbBundle.getMessage(TaskConfigPanelOTX.class, "FileChooser.acceptButton.text"));
            // Passes the chooser, a preference key, the current path, the OPEN_DIALOG type and
            // this dialog to Dialoger; the returned int is compared with JFileChooser's option
            // codes.
            int ret = Dialoger.showFileChooserWithPrefStorage(pathChooser, "TerminalSettingsOtxServerPath", otxServerPathTextField.getText(), JFileChooser.OPEN_DIALOG, this);

            // Cancel or error leaves the text field unchanged; any other code, normally
            // APPROVE_OPTION, is taken as a selection.
            if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                return;
            }

            // Read only after a non-cancel result. For example, choosing C:\OTX\server.exe sets
            // newTarget to that path, and the loop ends if the check below passes.
            newTarget = pathChooser.getSelectedFile().getPath();
            // A path that CommonFunctions.isInvalidNetworkPath flags is discarded by resetting it
            // to empty, which sends the loop round to show the chooser again.
            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }
        }

        // Only an accepted, non-empty path reaches this line. It reaches the shared properties
        // only when Apply is pressed.
        otxServerPathTextField.setText(newTarget);
    }//GEN-LAST:event_otxServerBrowseButtonActionPerformed

    /**
     * Resetting before dispose matters because a disposed dialog can be shown again: the next
     * showing then displays the stored paths instead of an abandoned browse result.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        updateGUIFromGlobalProperties();
        dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Writes all three field texts into the properties, including the two that this dialog cannot
     * change, and then closes.
     */
    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_applyButtonActionPerformed

        updateGlobalPropertiesFromGUI();
        dispose();
    }//GEN-LAST:event_applyButtonActionPerformed


    //########### Various Helper Methods ########################################
    //###########################################################################
    private void updateGUIFromGlobalProperties() {
        // Both helpers reach the properties through getInstance(); this one reads the three stored
        // paths into the fields.
        GeneralOTXTaskProperties globalProp = GeneralOTXTaskProperties.getInstance();

        otxServerPathTextField.setText(globalProp.getOtxServerPath());
        dtsProjectTextField.setText(globalProp.getModelSeriesDTSProjectAssignmentFilePath());
        loggerVCITextField.setText(globalProp.getLoggerVCIAssignmentFilePath());
    }

    /**
     * Mirrors updateGUIFromGlobalProperties, passing each field's current text, even an empty one,
     * to the matching setter.
     */
    private void updateGlobalPropertiesFromGUI() {
        GeneralOTXTaskProperties globalProp = GeneralOTXTaskProperties.getInstance();

        globalProp.setLoggerVCIAssignmentFilePath(loggerVCITextField.getText());
        globalProp.setModelSeriesDTSProjectAssignmentFilePath(dtsProjectTextField.getText());
        globalProp.setOtxServerPath(otxServerPathTextField.getText());
    }
}
