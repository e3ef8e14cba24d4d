/*
 * Builds the content of a modal dialog with one tab for each non-empty list of CAN, FlexRay and
 * LIN database assignments; each tab is a DatabaseAssignmentPanel inside a scroll pane. All panels
 * share the validation group of one ValidationPanel, and listeners on their text fields rerun that
 * group so OK is enabled only while no problem is reported. The constructor must run before
 * createDialog, which stores the dialog that the button handlers hide or dispose. OK validates and
 * updates each present panel, fires a property change carrying its assignments and records
 * confirmation, while closing the dialog by Cancel or the window discards every present panel's
 * modifications.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * The database assignment dialog, which contains a tabbed pane
 * with a panel for every signal type.
 */
public class DBAssignmentTabbebPane extends JPanel {

    /**
     * Property names fired on this panel by the OK handler, with a null old value and the panel's
     * current assignments as the new value.
     */
    public static final String PROP_DBFLEX_ASSIGNMENT_UPDATED = "DbflexAssignmentUpdated";
    public static final String PROP_DBC_ASSIGNMENT_UPDATED = "DbcAssignmentUpdated";
    public static final String PROP_DBLIN_ASSIGNMENT_UPDATED = "DblinAssignmentUpdated";

    /**
     * Each scroll pane and panel pair stays null when its assignment list is empty, so no tab
     * exists for that bus type.
     */
    private JScrollPane canScrollPane;
    private JScrollPane frScrollPane;
    private JScrollPane linScrollPane;

    private DatabaseAssignmentPanel canAssignmentPanel;
    private DatabaseAssignmentPanel flexRayAssignmentPanel;
    private DatabaseAssignmentPanel linAssignmentPanel;

    private JDialog dialog;
    /**
     * Becomes true only in the OK handler; cancel() resets it to false.
     */
    private boolean statusButton = false;
    private JButton cancelButton;
    private JButton okButton;
    private JTabbedPane tabbedPane;
    /**
     * Its validation group is handed to every assignment panel and evaluated as a whole by the
     * text-field listeners.
     */
    private ValidationPanel validationPanel2;

    /**
     * Creator for the database assignment panel.
     * @param canAssignments a list of available can databases
     * @param flexAssignments a list of available flex databases
     * @param linAssignments a list of available lin databases
     * @param errorFlag <code>true</code> if error occurs
     */
    public DBAssignmentTabbebPane(DBAssignmentList canAssignments,
            DBAssignmentList flexAssignments, DBAssignmentList linAssignments, boolean errorFlag) {
        // Must come first, because validationPanel2, tabbedPane and okButton are created there and
        // used below.
        initComponents();
        if (!canAssignments.isEmpty()) {
            canScrollPane = new JScrollPane();
            canAssignmentPanel = new DatabaseAssignmentPanel(canAssignments,
                    DbSelectionType.CAN_DATABASE,
                    validationPanel2.getValidationGroup());
            // The tab title is taken from the panel's own title label, and the tab holds the
            // scroll pane, which is what setFocus selects later.
            tabbedPane.addTab(canAssignmentPanel.getTabTitle().getText(), canScrollPane);
            canScrollPane.setViewportView(canAssignmentPanel);
            initTextFieldsValidators(canAssignmentPanel);
        }
        if (!flexAssignments.isEmpty()) {
            frScrollPane = new JScrollPane();
            flexRayAssignmentPanel = new DatabaseAssignmentPanel(flexAssignments,
                    DbSelectionType.FLEXRAY_DATABASE, validationPanel2.getValidationGroup());
            tabbedPane.addTab(flexRayAssignmentPanel.getTabTitle().getText(),
                    frScrollPane);
            frScrollPane.setViewportView(flexRayAssignmentPanel);
            initTextFieldsValidators(flexRayAssignmentPanel);
        }
        if (!linAssignments.isEmpty()) {
            linScrollPane = new JScrollPane();
            linAssignmentPanel = new DatabaseAssignmentPanel(linAssignments,
                    DbSelectionType.LIN_DATABASE, validationPanel2.getValidationGroup());
            tabbedPane.addTab(linAssignmentPanel.getTabTitle().getText(),
                    linScrollPane);
            linScrollPane.setViewportView(linAssignmentPanel);
            initTextFieldsValidators(linAssignmentPanel);
        }
        // The error flag only sets the initial state; the first edit in any text field reruns
        // validation and can enable OK again.
        okButton.setEnabled(!errorFlag);
    }

    /**
     * Creates a dialog for the database assignment panel.
     * @param title the dialog name
     * @return the generated dialog
     */
    public JDialog createDialog(String title) {
        // Uses the NetBeans main window as the owner and centring reference.
        return createDialog(title, WindowManager.getDefault().getMainWindow());
    }

    /**
     * Creates a dialog for the database assignment panel.
     * @param title the dialog name
     * @param parent the owner window of the dialog
     * @return the generated dialog
     */
    public JDialog createDialog(String title, Window parent) {

        // Each call builds a new dialog and replaces the stored one, so the button handlers always
        // act on the most recently created dialog.
        dialog = new JDialog(parent, title);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Modal, so a caller that shows the dialog blocks until it is hidden by OK or disposed.
        dialog.setModal(true);
        this.setOpaque(true);
        dialog.setContentPane(this);
        // Pressing Enter in the dialog triggers the OK button.
        dialog.getRootPane().setDefaultButton(okButton);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.toFront();

        // windowClosed fires after dispose, from either the Cancel button or the window close box
        // (DISPOSE_ON_CLOSE), but not after OK's setVisible(false), so a confirmed dialog keeps
        // its changes and its true status.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                cancel();
            }
        });
        return dialog;
    }

    /**
     * One listener per text field of the given panel; any insert, removal or attribute change
     * revalidates the whole shared group, not just that field.
     */
    private void initTextFieldsValidators(DatabaseAssignmentPanel panel) {
        for (JTextField text : panel.getAddedTextFieldList()) {
            text.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void insertUpdate(DocumentEvent e) {
                    checkValidation();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    checkValidation();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    checkValidation();
                }

                private void checkValidation() {
                    // performValidation returns null when every validator passes, so OK is enabled
                    // exactly when no problem remains in any tab.
                    Problem validateAll = validationPanel2.getValidationGroup().performValidation();
                    if (validateAll != null) {
                        okButton.setEnabled(false);
                    } else {
                        okButton.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * @return whether the dialog was confirmed with the OK button
     */
    public boolean isStatusButton() {
        return statusButton;
    }

    /**
     * Sets the focus to the given <code>channel</code>.
     * @param channel the selected channel
     */
    void setFocus(final Channel channel) {
        // A null channel leaves the current tab and focus unchanged.
        if (channel == null) {
            return;
        }
        // Queued on the event dispatch thread, so it runs after events already pending there, such
        // as those from building and showing the dialog.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Selects the tab of the channel's bus type and lets that tab's panel focus the
                // channel's entry; any other channel type does nothing.
                switch (channel.getType()) {
                    case CH_CAN:
                        tabbedPane.setSelectedComponent(canScrollPane);
                        canAssignmentPanel.setFocus(channel);
                        break;
                    case CH_FLEXRAY:
                        tabbedPane.setSelectedComponent(frScrollPane);
                        flexRayAssignmentPanel.setFocus(channel);
                        break;
                    case CH_LIN:
                        tabbedPane.setSelectedComponent(linScrollPane);
                        linAssignmentPanel.setFocus(channel);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates the components that the constructor and the handlers rely on; the assignment
        // tabs are added later by the constructor.
        tabbedPane = new JTabbedPane();
        okButton = new JButton();
        cancelButton = new JButton();
        validationPanel2 = new ValidationPanel();

        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(DBAssignmentTabbebPane.class, "DBAssignmentTabbebPane.okButton.text")); // NOI18N
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(DBAssignmentTabbebPane.class, "DBAssignmentTabbebPane.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // The tabbed pane spans the full width and takes the vertical slack from a preferred 391
        // pixels; below it the validation panel is fixed at 226 wide, left of Cancel and OK, with
        // a gap that stretches from 69.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tabbedPane)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(validationPanel2, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 69, Short.MAX_VALUE)
                .addComponent(cancelButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(okButton)
                .addComponent(cancelButton))
                .addComponent(validationPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each present panel is validated and updated on its own, and only those whose
     * validateAndUpdate returns true fire their property change.
     */
    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        if (canAssignmentPanel != null) {
            if (canAssignmentPanel.validateAndUpdate()) {
                firePropertyChange(PROP_DBC_ASSIGNMENT_UPDATED, null, canAssignmentPanel.getDbAssignments());
            }
        }
        if (flexRayAssignmentPanel != null) {
            if (flexRayAssignmentPanel.validateAndUpdate()) {
                firePropertyChange(PROP_DBFLEX_ASSIGNMENT_UPDATED, null, flexRayAssignmentPanel.getDbAssignments());
            }
        }
        if (linAssignmentPanel != null) {
            if (linAssignmentPanel.validateAndUpdate()) {
                firePropertyChange(PROP_DBLIN_ASSIGNMENT_UPDATED, null, linAssignmentPanel.getDbAssignments());
            }
        }
        // Set whether or not any panel fired an update.
        statusButton = true;
        // Hides instead of disposing, so windowClosed and cancel() are not triggered and the
        // applied changes are kept.
        dialog.setVisible(false);
    }//GEN-LAST:event_okButtonActionPerformed

    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Disposing fires windowClosed, which runs cancel() to reset the status and discard edits.
        dialog.dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Resets the confirmation flag and asks each present panel to drop its unconfirmed
     * modifications.
     */
    private void cancel() {
        statusButton = false;
        if (canAssignmentPanel != null) {
            canAssignmentPanel.discardModifications();
        }
        if (flexRayAssignmentPanel != null) {
            flexRayAssignmentPanel.discardModifications();
        }
        if (linAssignmentPanel != null) {
            linAssignmentPanel.discardModifications();
        }
    }
}
