/*
 * Swing panel where the user enters two whole-second values, one under a start-block heading and
 * one under an end-block heading. Both values are read from this module's NetBeans preferences
 * when the panel is built. They are written back on every text edit and on Enter. A validation
 * group checks that each field holds a non-empty integer and shows the first problem in a red
 * label. Callers read the current values through getPreSecs and getPostSecs, which parse the field
 * text at call time.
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

public class DefectBlockSelectionPanel extends javax.swing.JPanel {

    /**
     * Preference keys under this class's module node; the constructor reads them and store writes
     * them, so every instance shares the last saved values.
     */
    public static final String DEFECT_PRE_SECS = "DEFECT_PRE_SECS";
    public static final String DEFECT_POST_SECS = "DEFECT_POST_SECS";

    /**
     * Taken from a ValidationPanel that is not kept or added to the layout; only its group is
     * used, and the anonymous ValidationUI below makes errorLabel its visible output.
     */
    private final ValidationGroup validationGroup;

    /**
     * Creates new form DefectBlockSelectionPanel.
     */
    public DefectBlockSelectionPanel() {
        // Must run first because it creates the fields used below; the bundle texts it puts in the
        // fields are overwritten right after.
        initComponents();

        int preSecs = 20;
        // Falls back to 20 when nothing is stored, so a first run shows 20 in the pre field.
        preSecs = NbPreferences.forModule(DefectBlockSelectionPanel.class).getInt(DEFECT_PRE_SECS, preSecs);
        preSecTextField.setText(Integer.toString(preSecs));

        // the stored pre value serves as default for the post value
        int postSecs = preSecs;
        // With pre stored as 15 and post never stored, the post field shows 15; with neither
        // stored, both show 20.
        postSecs = NbPreferences.forModule(DefectBlockSelectionPanel.class).getInt(DEFECT_POST_SECS, postSecs);
        postSecTextField.setText(Integer.toString(postSecs));

        validationGroup = new ValidationPanel().getValidationGroup();

        preSecTextField.setName(NbBundle.getMessage(DefectBlockSelectionPanel.class, "MarkerBlockSelectionPanel.field"));
        postSecTextField.setName(NbBundle.getMessage(DefectBlockSelectionPanel.class, "MarkerBlockSelectionPanel.field"));

        // Listeners are attached only after the stored values are put in the fields, so loading
        // them does not trigger a store.
        preSecTextField.getDocument().addDocumentListener(new SaveDocumentListener());
        postSecTextField.getDocument().addDocumentListener(new SaveDocumentListener());

        // Non-empty is checked before integer parsing, so an empty field reports the non-empty
        // problem.
        validationGroup.add(preSecTextField, StringValidators.REQUIRE_NON_EMPTY_STRING,
                StringValidators.REQUIRE_VALID_INTEGER);
        validationGroup.add(postSecTextField, StringValidators.REQUIRE_NON_EMPTY_STRING,
                StringValidators.REQUIRE_VALID_INTEGER);

        // Stays hidden until the group reports a problem; clearProblem hides it again.
        errorLabel.setVisible(false);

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
     * Integer.parseInt throws NumberFormatException on empty or non-integer text; the validation
     * group only reports such text and does not block this call.
     */
    public int getPreSecs() {
        return Integer.parseInt(preSecTextField.getText());
    }

    public int getPostSecs() {
        return Integer.parseInt(postSecTextField.getText());
    }

    /**
     * Each value is parsed and saved on its own. With pre "" and post "30", only post is stored as
     * 30 and pre keeps its earlier saved value.
     */
    private void store() {
        try {
            NbPreferences.forModule(DefectBlockSelectionPanel.class).putInt(DEFECT_PRE_SECS, Integer.parseInt(preSecTextField.getText()));
        } catch (NumberFormatException ex) {
            // NOP
        }
        try {
            NbPreferences.forModule(DefectBlockSelectionPanel.class).putInt(DEFECT_POST_SECS, Integer.parseInt(postSecTextField.getText()));
        } catch (NumberFormatException ex) {
            // NOP
        }
    }

    /**
     * Inner, not static, so it can call the enclosing panel's store. Every edit saves, including
     * in-between states. Deleting the last digit of "20" stores 2, and deleting the next one
     * leaves "" and stores nothing.
     */
    class SaveDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent de) {
            store();
        }

        @Override
        public void removeUpdate(DocumentEvent de) {
            store();
        }

        @Override
        public void changedUpdate(DocumentEvent de) {
            // Attribute changes leave the text unchanged, so this writes the same values again.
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

        preSecTextField = new ValidatorTextField();
        preSecLabel = new javax.swing.JLabel();
        postSecTextField = new ValidatorTextField();
        postSecLabel = new javax.swing.JLabel();
        endBlockLabel = new javax.swing.JLabel();
        startBlockLabel = new javax.swing.JLabel();
        errorLabel = new javax.swing.JLabel();

        ((ValidatorTextField)preSecTextField).setMaxCharacters(5);
        ((ValidatorTextField)preSecTextField).setValidatorType(de.braveto.bpng.client.app.ui.ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        // Placeholder text from the bundle; the constructor replaces it with the stored or default
        // value.
        preSecTextField.setText(org.openide.util.NbBundle.getMessage(DefectBlockSelectionPanel.class, "DefectBlockSelectionPanel.preSecTextField.text")); // NOI18N
        // Enter fires an action event that calls store as well, writing the values the document
        // listener has already saved.
        preSecTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preSecTextFieldActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(preSecLabel, org.openide.util.NbBundle.getMessage(DefectBlockSelectionPanel.class, "DefectBlockSelectionPanel.preSecLabel.text")); // NOI18N
        preSecLabel.setFocusable(false);

        ((ValidatorTextField)postSecTextField).setMaxCharacters(5);
        ((ValidatorTextField)postSecTextField).setValidatorType(de.braveto.bpng.client.app.ui.ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        postSecTextField.setText(org.openide.util.NbBundle.getMessage(DefectBlockSelectionPanel.class, "DefectBlockSelectionPanel.postSecTextField.text")); // NOI18N
        postSecTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                postSecTextFieldActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(postSecLabel, org.openide.util.NbBundle.getMessage(DefectBlockSelectionPanel.class, "DefectBlockSelectionPanel.postSecLabel.text")); // NOI18N
        postSecLabel.setFocusable(false);

        // Style 1 is Font.BOLD, so both block headings are drawn bold at size 11.
        endBlockLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(endBlockLabel, org.openide.util.NbBundle.getMessage(DefectBlockSelectionPanel.class, "DefectBlockSelectionPanel.endBlockLabel.text")); // NOI18N

        startBlockLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(startBlockLabel, org.openide.util.NbBundle.getMessage(DefectBlockSelectionPanel.class, "DefectBlockSelectionPanel.startBlockLabel.text")); // NOI18N

        // Pure red so validation messages stand out from the other labels.
        errorLabel.setForeground(new java.awt.Color(255, 0, 0));
        org.openide.awt.Mnemonics.setLocalizedText(errorLabel, org.openide.util.NbBundle.getBundle(DefectBlockSelectionPanel.class).getString("DefectBlockSelectionPanel.errorLabel.text")); // NOI18N

        // The top row holds the start and end headings. Below the start heading sit the pre field
        // and its label, and below the end heading the post field and its label. errorLabel sits
        // at the bottom under a gap that grows with the panel height.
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
     * Handler for the pre field's Enter key; saves both fields, not just this one.
     */
    private void preSecTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_preSecTextFieldActionPerformed
        store();
}//GEN-LAST:event_preSecTextFieldActionPerformed

    /**
     * Handler for the post field's Enter key; it too saves both fields.
     */
    private void postSecTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_postSecTextFieldActionPerformed
        store();
}//GEN-LAST:event_postSecTextFieldActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel endBlockLabel;
    private javax.swing.JLabel errorLabel;
    private javax.swing.JLabel postSecLabel;
    /**
     * Declared as JTextField but created as ValidatorTextField, which is why initComponents casts
     * before setting the character limit and validator type.
     */
    private javax.swing.JTextField postSecTextField;
    private javax.swing.JLabel preSecLabel;
    private javax.swing.JTextField preSecTextField;
    private javax.swing.JLabel startBlockLabel;
    // End of variables declaration//GEN-END:variables
}
