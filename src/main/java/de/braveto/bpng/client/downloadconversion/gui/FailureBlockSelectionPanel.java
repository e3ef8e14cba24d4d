/*
 * Lets the user enter how many seconds before and after a failure to take, in two integer text
 * fields. The constructor lays out the generated components first, then loads both values from the
 * module's preferences, with 20 for the pre value when none is stored. Only after loading does it
 * attach the listeners, so the load does not write back. Every edit and every Enter press calls
 * store(), which writes each field that parses as an integer and skips the other. A validation
 * group checks both fields and shows problems in a red label; getPreSecs and getPostSecs parse the
 * field text directly.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class FailureBlockSelectionPanel extends javax.swing.JPanel {

    /**
     * Preference keys in the module's NbPreferences node; the constructor reads and store() writes
     * these same keys.
     */
    public static final String FAILURE_PRE_SECS = "FAILURE_PRE_SECS";
    public static final String FAILURE_POST_SECS = "FAILURE_POST_SECS";
    
    /**
     * Taken from a ValidationPanel built only to get its group; that panel is not added to this
     * component.
     */
    private final ValidationGroup validationGroup;
    
    
    /**
     * Creates new form FailureBlockSelectionPanel
     */
    public FailureBlockSelectionPanel() {
        initComponents();
                
        // Fallback when nothing is stored under FAILURE_PRE_SECS.
        int value = 20;
        value = NbPreferences.forModule(FailureBlockSelectionPanel.class).getInt(FAILURE_PRE_SECS, value);
        // Overwrites the placeholder bundle text set in initComponents.
        preSecTextField.setText(Integer.toString(value));
        
        value = NbPreferences.forModule(FailureBlockSelectionPanel.class).getInt(FAILURE_POST_SECS, value);
        postSecTextField.setText(Integer.toString(value));
                        
        validationGroup = new ValidationPanel().getValidationGroup();
        
        
        this.preSecTextField.setName(NbBundle.getMessage(FailureBlockSelectionPanel.class, "MarkerBlockSelectionPanel.field"));
        this.postSecTextField.setName(NbBundle.getMessage(FailureBlockSelectionPanel.class, "MarkerBlockSelectionPanel.field"));
               
        
        // Added after the values are loaded: setText replaces the document text and would
        // otherwise fire remove and insert events that call store(). From here on each keystroke
        // stores at once. A replace fires a remove while the field is briefly empty, and store()
        // skips that.
        preSecTextField.getDocument().addDocumentListener(new SaveDocumentListener());        
        postSecTextField.getDocument().addDocumentListener(new SaveDocumentListener());
        
        
        // Each field must be non-empty and a valid integer.
        validationGroup.add(preSecTextField, StringValidators.REQUIRE_NON_EMPTY_STRING,StringValidators.REQUIRE_VALID_INTEGER);
        validationGroup.add(postSecTextField, StringValidators.REQUIRE_NON_EMPTY_STRING,StringValidators.REQUIRE_VALID_INTEGER);
        
        // Hidden until the validation UI reports a problem.
        errorLabel.setVisible(false);
        
        // Routes problems to errorLabel instead of a separate panel display.
        validationGroup.addUI(new ValidationUI() {
            @Override
            public void showProblem(Problem problem) {
                errorLabel.setVisible(true);
                errorLabel.setText(problem.getMessage());
            }

            @Override
            public void clearProblem() {
                errorLabel.setVisible(false);   
                errorLabel.setText("");   
            }
        });

        
    }

    
    /**
     * Throws NumberFormatException when the text is empty or not an integer, since the validation
     * group only reports problems and does not block reading.
     */
    public int getPreSecs()
    {
        return Integer.parseInt( preSecTextField.getText() );
    }
    
    /**
     * Same parsing and failure as getPreSecs, for the post field.
     */
    public int getPostSecs()
    {
        return Integer.parseInt( postSecTextField.getText() );
    }
    
    
    /**
     * Writes each field separately: a field that fails to parse leaves its stored value in place
     * while the other is still saved. E.g. pre "" and post "15" stores only post = 15.
     */
    private void store()
    {
        try
        {
            NbPreferences.forModule(FailureBlockSelectionPanel.class).putInt(FAILURE_PRE_SECS, Integer.parseInt( preSecTextField.getText() ));
        }
        catch (NumberFormatException ex) {
            
        }
        
        
        try
        {
            NbPreferences.forModule(FailureBlockSelectionPanel.class).putInt(FAILURE_POST_SECS, Integer.parseInt( postSecTextField.getText() ));
        }
        catch (NumberFormatException ex) {
            
        }
        
    }
    
    
    /**
     * One instance per field; insert, remove and attribute changes each store both fields, not
     * just the one that changed.
     */
    class SaveDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            store();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            store();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            store();
        }
        
         
    }
    
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Created as ValidatorTextField though declared as JTextField, hence the casts that
        // follow.
        preSecTextField = new ValidatorTextField();
        preSecLabel = new javax.swing.JLabel();
        postSecTextField = new ValidatorTextField();
        postSecLabel = new javax.swing.JLabel();
        endBlockLabel = new javax.swing.JLabel();
        startBlockLabel = new javax.swing.JLabel();
        errorLabel = new javax.swing.JLabel();

        ((ValidatorTextField)preSecTextField).setMaxCharacters(5);
        ((ValidatorTextField)preSecTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        // Placeholder text; the constructor replaces it with the stored value.
        preSecTextField.setText(org.openide.util.NbBundle.getMessage(FailureBlockSelectionPanel.class, "FailureBlockSelectionPanel.preSecTextField.text")); // NOI18N
        // Enter also stores, like the document listener.
        preSecTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preSecTextFieldActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(preSecLabel, org.openide.util.NbBundle.getMessage(FailureBlockSelectionPanel.class, "FailureBlockSelectionPanel.preSecLabel.text")); // NOI18N
        preSecLabel.setFocusable(false);

        ((ValidatorTextField)postSecTextField).setMaxCharacters(5);
        ((ValidatorTextField)postSecTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        postSecTextField.setText(org.openide.util.NbBundle.getMessage(FailureBlockSelectionPanel.class, "FailureBlockSelectionPanel.postSecTextField.text")); // NOI18N
        postSecTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                postSecTextFieldActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(postSecLabel, org.openide.util.NbBundle.getMessage(FailureBlockSelectionPanel.class, "FailureBlockSelectionPanel.postSecLabel.text")); // NOI18N
        postSecLabel.setFocusable(false);

        endBlockLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(endBlockLabel, org.openide.util.NbBundle.getMessage(FailureBlockSelectionPanel.class, "FailureBlockSelectionPanel.endBlockLabel.text")); // NOI18N

        startBlockLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(startBlockLabel, org.openide.util.NbBundle.getMessage(FailureBlockSelectionPanel.class, "FailureBlockSelectionPanel.startBlockLabel.text")); // NOI18N

        errorLabel.setForeground(new java.awt.Color(255, 0, 0));
        // Read through getBundle().getString rather than getMessage; the label stays hidden until
        // showProblem sets its text.
        org.openide.awt.Mnemonics.setLocalizedText(errorLabel, org.openide.util.NbBundle.getBundle(FailureBlockSelectionPanel.class).getString("FailureBlockSelectionPanel.errorLabel.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(startBlockLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(preSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(preSecLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(postSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(postSecLabel)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(endBlockLabel)
                        .addGap(0, 0, Short.MAX_VALUE))))
            .addGroup(layout.createSequentialGroup()
                .addComponent(errorLabel)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(startBlockLabel)
                    .addComponent(endBlockLabel))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(postSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(postSecLabel)
                    .addComponent(preSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(preSecLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(errorLabel))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * By the time Enter is pressed the document listener has already saved the same text, so this
     * repeats the write.
     */
    private void preSecTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_preSecTextFieldActionPerformed
        store();
    }//GEN-LAST:event_preSecTextFieldActionPerformed

    private void postSecTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_postSecTextFieldActionPerformed
        store();
    }//GEN-LAST:event_postSecTextFieldActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel endBlockLabel;
    private javax.swing.JLabel errorLabel;
    private javax.swing.JLabel postSecLabel;
    private javax.swing.JTextField postSecTextField;
    private javax.swing.JLabel preSecLabel;
    private javax.swing.JTextField preSecTextField;
    private javax.swing.JLabel startBlockLabel;
    // End of variables declaration//GEN-END:variables
}
