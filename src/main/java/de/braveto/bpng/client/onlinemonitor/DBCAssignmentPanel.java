/*
 * Presents a panel, meant to live in a modal dialog, in which the user edits one DBC file path per
 * CAN channel from a DBAssignmentList. initPanel builds one row per assignment: a label, a text
 * field validated by PathValidator and a folder button that opens a file chooser. Every edit
 * re-runs the whole validation group and enables OK only when no field reports a problem. OK
 * re-checks that each file exists, and on success replaces the list, closes the dialog and fires
 * PROP_DBC_ASSIGNMENT_UPDATED. Cancel rebuilds the rows from the last confirmed list and closes.
 * createDialog must run before either button is pressed, because both handlers close the dialog
 * stored there.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Holds the confirmed list in dbAssignments, and holds the editable rows, keyed by channel, in
 * guiMap; the two only agree again after OK succeeds or Cancel rebuilds.
 */
public class DBCAssignmentPanel extends javax.swing.JPanel {
    
    /* Property fired when the DBC assignments were confirmed.
     * The new value is a DBAssignmentList.
     */
    static public final String PROP_DBC_ASSIGNMENT_UPDATED = "DbcAssignmentUpdated";
    
    /* List containing DBC assignments */
    private DBAssignmentList dbAssignments;
    
    /* Map from CAN index to GUI-Elements */
    private final Map<Integer, DBCAssignment> guiMap = new HashMap<Integer, DBCAssignment>();
    
    /* Reference to top level JDialog */
    private JDialog dialog;
    /**
     * Collects the validators of all rows, so one performValidation call judges every field at
     * once; it returns null when nothing is wrong.
     */
    private final ValidationGroup group;
    /**
     * Set to true only by a successful OK and to false by Cancel, so a caller can read
     * isStatusButton after the modal dialog returns to learn which way it was closed.
     */
    private boolean statusButton = false;

    /**
     * errorFlag only sets OK's state before the first edit; after that the document listeners
     * decide. initComponents must come first because it creates validationPanel1, and initPanel
     * needs group.
     */
    public DBCAssignmentPanel(DBAssignmentList assignments, boolean errorFlag) {
        super();
        dbAssignments = assignments;
        
        initComponents();
        okButton.setEnabled(errorFlag);
        group = validationPanel1.getValidationGroup();
        initPanel();
    }
    
    /**
     * Uses the application's main window as the parent, so the dialog is centred on it.
     */
    public JDialog createDialog(final String title) {
        return createDialog(title, WindowManager.getDefault().getMainWindow());
    }
    
    /**
     * The dialog is modal and is not shown here; the caller's setVisible(true) then blocks until
     * OK or Cancel hides it. Making OK the default button lets Enter confirm.
     */
    public JDialog createDialog(final String title, final Window parent) {
        dialog = new JDialog(parent, title);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setModal(true);
        setOpaque(true);
        dialog.setContentPane(this);
        dialog.getRootPane().setDefaultButton(okButton);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.toFront();
        return dialog;
    }
    

  
    /**
     * Places a single tab whose scroll pane wraps the grid-based contentPanel, which initPanel
     * fills. The bottom row holds the validation message area, then Cancel, then OK.
     */
    private void initComponents() {

        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        contentPanel = new javax.swing.JPanel();
        validationPanel1 = new org.netbeans.validation.api.ui.swing.ValidationPanel();

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(DBCAssignmentPanel.class, "DBCAssignmentPanel.okButton.text")); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(DBCAssignmentPanel.class, "DBCAssignmentPanel.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        contentPanel.setLayout(new java.awt.GridBagLayout());
        jScrollPane1.setViewportView(contentPanel);

        jTabbedPane1.addTab(org.openide.util.NbBundle.getMessage(DBCAssignmentPanel.class, "DBCAssignmentPanel.jScrollPane1.TabConstraints.tabTitle"), jScrollPane1); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(validationPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(cancelButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addContainerGap())
            .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(okButton)
                        .addComponent(cancelButton))
                    .addComponent(validationPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }//GEN-END:initComponents

    /**
     * If validation fails, the dialog stays open with the user's edits intact. The old value is
     * passed as null, so the event is fired even when the new list equals the previous one.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // Collect new DBC assignments...
        final boolean success = validateAndUpdate();
        
        if (success) {
            statusButton = true;
            dialog.setVisible(false);
            dialog.dispose();

            // Notify listeners
            firePropertyChange(PROP_DBC_ASSIGNMENT_UPDATED, null, dbAssignments);
        }
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * Cancel never touches dbAssignments, so initPanel rebuilds the rows from the last confirmed
     * paths and the next showing of the panel drops the abandoned edits.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
    // Close dialog without taking gui parameters into account
        statusButton = false;       
        resetEmptyAndNotExistPath();
        initPanel();

        dialog.setVisible(false);
        dialog.dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    // Initialization of JPanel
    private void initPanel() {
        // Both the map and the panel are cleared first so that a rebuild after Cancel leaves no
        // stale rows or keys. Removed fields are blanked so their validators in the group pass.
        for (DBCAssignment old : guiMap.values()) {
            old.textField.setText("");
        }
        guiMap.clear();
        contentPanel.removeAll();
                
        // i serves as both the grid row and the position in dbAssignments, so rows appear in list
        // order.
        int i = 0;
        for (DBAssignment assignment : dbAssignments) {
            // Passing this panel lets the row's file chooser open over the dialog.
            DBCAssignment assign = new DBCAssignment(assignment, this);
            
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(0,20,0,5);
            gbc.gridx = 0;
            gbc.gridy = i;
            contentPanel.add(assign.label, gbc);
            
            gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 1;
            gbc.gridy = i;
            // Only the text-field column gets horizontal weight, so it takes all extra width while
            // the label and the button keep their sizes.
            gbc.weightx = 1;
            contentPanel.add(assign.textField, gbc);

            // Each row adds its own validator to the shared group, which is why initPanel blanks
            // the fields it discards.
            group.add(assign.textField, new PathValidator());
            
            // Re-validate all paths on every edit and enable the OK button accordingly
            assign.textField.getDocument().addDocumentListener(new DocumentListener()  {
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
                    // Validates every row and not just the edited one, so an invalid path in one
                    // row keeps OK disabled while another row is edited.
                    Problem validateAll = group.performValidation();
                    if (validateAll != null) {
                        okButton.setEnabled(false);
                    }
                    else {
                        okButton.setEnabled(true);
                    }
                }
            });                        
            
            gbc = new GridBagConstraints();
            gbc.insets = new Insets(5, 5, 5, 20);
            gbc.gridx = 2;
            gbc.gridy = i;
            contentPanel.add(assign.button, gbc);
            
            // Rows are keyed by the assignment's id, the same key setFocus looks up through the
            // channel index.
            guiMap.put(dbAssignments.get(i).getId(), assign);
            i++;
        }
        
        // Adds an empty filler label below the last row with weighty 1, so it soaks up the spare
        // height and keeps the rows at the top. For example, three assignments take rows 0 to 2
        // and the filler goes in row 3.
        if (!dbAssignments.isEmpty()) {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(0, 0, 20, 0);
            gbc.gridx = 0;
            gbc.gridy = dbAssignments.size();
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.weighty = 1;
            contentPanel.add(new JLabel(""), gbc);
        }
    }
    
    /**
     * Selects the whole path so that typing replaces it; a channel that has no row is ignored.
     */
    void setFocus(Channel channel) {
        if (guiMap.containsKey(channel.getIndex())) {
            JTextField field = guiMap.get(channel.getIndex()).textField;
            field.requestFocus();
            field.setSelectionStart(0);
            field.setSelectionEnd(field.getText().length());
        }
    }
    
    /**
     * Checks only that each non-empty path exists; an empty path is accepted and means the channel
     * has no DBC. The new list follows guiMap's iteration order. With two missing paths, the
     * multiple-error message is shown, followed by both paths on separate lines; with one missing
     * path, the single-error message is shown. On failure it returns false and dbAssignments stays
     * unchanged.
     */
    private boolean validateAndUpdate() {
        Set<Integer> keySet = guiMap.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        DBCAssignment assignment;
        String path;
        StringBuilder errorMsg = new StringBuilder();
        int numFailed = 0;
        final DBAssignmentList newList = new DBAssignmentList();
        
        while (iterator.hasNext()) {
            assignment = guiMap.get(iterator.next());
            path = assignment.textField.getText();
            
            if (!path.isEmpty() && (new File(path)).exists() == false) {
                numFailed++;
                errorMsg.append(path).append("\n");
            }
            newList.add(new DBAssignment(assignment.canIndex, path));
        }
        if (numFailed > 0) {
            if (numFailed > 1) {
                ErrorHandler.getDefault().handleCritical(
                            NbBundle.getMessage(DBCAssignmentPanel.class,"OnlineMonitorTopComponent.dbAssignment.msgMultiple.error")+"\n"+errorMsg.toString());
            }
            else {
                ErrorHandler.getDefault().handleCritical(
                            NbBundle.getMessage(DBCAssignmentPanel.class,"OnlineMonitorTopComponent.dbAssignment.msgSingle.error")+"\n"+errorMsg.toString());
            }
            return false;
        }
        dbAssignments = newList;
        return true;
    }
    
     // Container for GUI-Elements
    private static class DBCAssignment {
        public int canIndex;
        public JLabel label;
        public JTextField textField;
        public JButton button;
        
        /**
         * Without a parent component, the row's file chooser has no owner to centre on.
         */
        public DBCAssignment(DBAssignment assignment) {
            this(assignment, null);
        }
        
        public DBCAssignment(DBAssignment assignment, final Component parent) {
            canIndex         = assignment.getIndex();
            
            label = new JLabel("CAN #" + (canIndex+1) + ":");
            
            textField = new JTextField(assignment.getPath());
            
            button = new JButton(ImageGetter.getIcon("folder.png"));
            // Setting the minimum, preferred and maximum sizes pins the icon button at 24 by 24
            // whatever the layout offers.
            button.setMaximumSize(new Dimension(24,24));
            button.setMinimumSize(new Dimension(24,24));
            button.setPreferredSize(new Dimension(24,24));
            button.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Open FileChooser and let user select a DBC file
                    final JFileChooser fileChooser = new JFileChooser();
                    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    fileChooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(DBCAssignmentPanel.class, "OnlineMonitorTopComponent.formatFilter.dbc"), "dbc"));
                    // A return of -1 is treated like cancel, so the field keeps its text unless a
                    // file was actually chosen.
                    int ret = Dialoger.showFileChooserWithPrefStorage(fileChooser,
                            "OnlineMonitorAssignmentDBCFolder",
                            System.getProperty("user.home"),
                            1,
                            parent);
                    if (ret == JFileChooser.CANCEL_OPTION || ret == -1) {
                        return;
                    }
                    // Return new DBC-path
                    String newDbc = fileChooser.getSelectedFile().getPath();
                    // Setting the text triggers the row's document listener, so picking a file
                    // re-validates the group at once.
                    textField.setText(newDbc);
                }
            });
        }
    }
    
    /**
     * Leaves an empty path without a problem. A path naming a missing file gets a fatal
     * FileNotFound problem. An existing file whose path does not end in ".dbc", compared without
     * regard to case, gets a fatal FileNotSuitable problem; for example, an existing "bus.DBC"
     * passes.
     */
    private static class PathValidator implements Validator<String> {

        @Override
        public void validate(Problems problems, String compName, String model) {
            File file;
            if (!model.isEmpty()) {
                file = new File(model);
                String path = file.getPath();
                //If file not exists
                if (!file.exists()) {
                    String emsg = NbBundle.getMessage(DBCAssignmentPanel.class, "FileNotFound.text");
                    problems.append(emsg, Severity.FATAL);
                } else {
                    //File exists but not compatible with online monitor
                    if (!path.toLowerCase().endsWith(".dbc")) {
                        String emsg = NbBundle.getMessage(DBCAssignmentPanel.class, "FileNotSuitable.text");
                        problems.append(emsg, Severity.FATAL);                        
                    }
                }          
            }
        }

        public Class<String> modelType() {
            return String.class;
        }
        
    }
    
    /**
     * Reset paths of files that do not exist,
     * e.g. after pressing Cancel Button
     */
    public void resetEmptyAndNotExistPath() {
        // Blanks only non-empty paths to missing files; empty fields and existing files stay as
        // they are.
        Set<Integer> keySet = guiMap.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        DBCAssignment assignment;
        String path;

        while (iterator.hasNext()) {
            assignment = guiMap.get(iterator.next());
            path = assignment.textField.getText();

            if (!path.isEmpty() && !(new File(path)).exists()) {
                assignment.textField.setText("");
            }
        }
    }
    
    /**
     * @return the statusButton
     */
    public boolean isStatusButton() {
        // False until OK succeeds, and reset to false by Cancel.
        return statusButton;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JButton okButton;
    private org.netbeans.validation.api.ui.swing.ValidationPanel validationPanel1;
    // End of variables declaration//GEN-END:variables
}
