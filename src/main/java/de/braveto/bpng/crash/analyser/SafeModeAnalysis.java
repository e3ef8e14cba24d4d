/*
 * Lets the user resolve one call address by hand: the library path, offset and base typed into
 * three fields go to Core.debug2, and the dbh output is shown between rows of '#' in a text area.
 * The handler reads the two-element result by position, first the Boolean error flag, then the
 * text. Bad input makes debug2 throw before it starts dbh, and the handler turns that into a fixed
 * message in the same area.
 */
package de.braveto.bpng.crash.analyser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class SafeModeAnalysis extends javax.swing.JPanel {

    public SafeModeAnalysis() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        offsetField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        baseAddrField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        startAnalysisButton = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        outputTextArea = new javax.swing.JTextArea();
        path2dllField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();

        // The field's starting text is read from the bundle, as are all label and button texts
        // below.
        offsetField.setText(org.openide.util.NbBundle.getMessage(SafeModeAnalysis.class, "SafeModeAnalysis.offsetField.text")); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(SafeModeAnalysis.class, "SafeModeAnalysis.jLabel1.text")); // NOI18N

        baseAddrField.setText(org.openide.util.NbBundle.getMessage(SafeModeAnalysis.class, "SafeModeAnalysis.baseAddrField.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(SafeModeAnalysis.class, "SafeModeAnalysis.jLabel2.text")); // NOI18N

        startAnalysisButton.setText(org.openide.util.NbBundle.getMessage(SafeModeAnalysis.class, "SafeModeAnalysis.startAnalysisButton.text")); // NOI18N
        // The only listener; analysis runs only when the button is pressed, not when a field
        // changes.
        startAnalysisButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startAnalysisButtonActionPerformed(evt);
            }
        });

        outputTextArea.setColumns(20);
        outputTextArea.setRows(5);
        jScrollPane2.setViewportView(outputTextArea);

        path2dllField.setText(org.openide.util.NbBundle.getMessage(SafeModeAnalysis.class, "SafeModeAnalysis.path2dllField.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(SafeModeAnalysis.class, "SafeModeAnalysis.jLabel3.text")); // NOI18N

        // Horizontal: output area, button and separator span the width; labels form one column and
        // fields another, with offset and base sharing a width and the path field stretching to
        // the edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
                    .addComponent(startAnalysisButton)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel1)
                            .addComponent(jLabel3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(baseAddrField, javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(offsetField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 422, Short.MAX_VALUE))
                            .addComponent(path2dllField, javax.swing.GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertical order: jLabel3 with the path field, jLabel1 with the offset field, jLabel2 with
        // the base field, then the button, separator and the output area, which takes spare
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(path2dllField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(offsetField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(baseAddrField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(startAnalysisButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void startAnalysisButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_startAnalysisButtonActionPerformed
        // Starts empty so the catch and finally blocks can build on it whatever happens.
        String resultFlow = "";
        Boolean errorState = false;
        Collection result = new ArrayList();
        try {
            // Only the file name is taken from the path, for the header; the full text goes to
            // debug2 as the path for dbh.
            File filedll = new File(path2dllField.getText());

            // debug2 waits for dbh to exit, so this returns only when analysis is done. Offset and
            // base need a two-char prefix such as 0x followed by hex, otherwise it throws before
            // running dbh.
            result = Core.debug2(filedll.getName(), path2dllField.getText(), baseAddrField.getText(), offsetField.getText());
            // Index 0 holds the Boolean flag and index 1 the text, matching the order debug2 adds
            // them.
            errorState = (Boolean) result.toArray()[0];
            resultFlow = (String) result.toArray()[1];
            // For path C:\libs\foo.dll the output begins with a rule, ' foo.dll' and another rule,
            // followed by the dbh text.
            resultFlow = "################################\n " + filedll.getName() + "\n################################\n" + resultFlow;
            // The error line goes after the dbh text, so whatever output was gathered stays
            // visible.
            if (errorState) {
                resultFlow += "\n/!\\Error encountered !\n";
            }
        } catch (Exception e) {
            // Any exception, including those debug2 throws before starting dbh, replaces the
            // output with this fixed message.
            resultFlow = "### Inputs incorrect ###\nPlease check your inputs !";
        } finally {
            // Runs on success and failure, so each result ends with a closing rule before it is
            // shown.
            resultFlow += "\n################################";
            outputTextArea.setEnabled(true);
            outputTextArea.setText(resultFlow);
        }
    }//GEN-LAST:event_startAnalysisButtonActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField baseAddrField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextField offsetField;
    private javax.swing.JTextArea outputTextArea;
    /**
     * Its text serves both as the path passed to debug2 and, through its file name, as the header.
     */
    private javax.swing.JTextField path2dllField;
    private javax.swing.JButton startAnalysisButton;
    // End of variables declaration//GEN-END:variables
}
