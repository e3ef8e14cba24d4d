/*
 * Shows a log file in an editable text area under a label with its absolute path. The constructor
 * loads the whole file once; Save writes the area's current text back over the same file, and
 * Close asks the owning top component to remove this panel. Nothing rereads the file after
 * construction, so the area holds the only copy being edited.
 */
package de.braveto.bpng.crash.analyser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.openide.util.Exceptions;

public class LogEditor extends javax.swing.JPanel {

    private File logFile;
    /**
     * Used only by the Close button, which passes this panel to closeMyself.
     */
    private CrashAnalyserTopComponent parent;

    public LogEditor(CrashAnalyserTopComponent parentInst, File logFileInst) {
        this.parent = parentInst;
        this.logFile = logFileInst;

        // Must run first: the label and text area it creates are filled right after.
        initComponents();
        logFileNameLabel.setText(logFile.getAbsolutePath());
        String tmp = "";
        try {
            BufferedReader lof_file = new BufferedReader(new FileReader(logFile));
            String line = null;
            // readLine drops line endings and each line gets '\n' back, so CRLF files come back
            // with LF and a file without a final newline gains one; a save writes these changes to
            // disk.
            while ((line = lof_file.readLine()) != null) {
                tmp += line + "\n";
            }
            lof_file.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        logFileContentArea.setText(tmp);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        logFileContentArea = new javax.swing.JTextArea();
        saveButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        logFileNameLabel = new javax.swing.JLabel();

        logFileContentArea.setColumns(20);
        logFileContentArea.setRows(5);
        jScrollPane1.setViewportView(logFileContentArea);

        saveButton.setText(org.openide.util.NbBundle.getMessage(LogEditor.class, "LogEditor.saveButton.text")); // NOI18N
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        closeButton.setText(org.openide.util.NbBundle.getMessage(LogEditor.class, "LogEditor.closeButton.text")); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        logFileNameLabel.setText(org.openide.util.NbBundle.getMessage(LogEditor.class, "LogEditor.logFileNameLabel.text")); // NOI18N

        // Horizontal: both buttons in one row, the label in another, and the scroll pane spanning
        // the full width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(saveButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addContainerGap(301, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(logFileNameLabel)
                .addContainerGap(296, Short.MAX_VALUE))
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
        );
        // Vertical: label on top, the scroll pane taking spare height, then both buttons aligned
        // on their baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(logFileNameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(closeButton))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        BufferedWriter out = null;
        try {
            // FileWriter truncates the file first, so the saved content is exactly the area text;
            // a failure midway leaves only what was written.
            out = new BufferedWriter(new FileWriter(logFile));
            out.write(logFileContentArea.getText());
            out.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            // Runs on both paths; after the normal close in the try block, closing again has no
            // effect.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

    }//GEN-LAST:event_saveButtonActionPerformed

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // Closing does not save first; only the Save button writes the area to disk.
        parent.closeMyself(this);
    }//GEN-LAST:event_closeButtonActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton closeButton;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Holds the editable text; Save writes its contents as they are.
     */
    private javax.swing.JTextArea logFileContentArea;
    private javax.swing.JLabel logFileNameLabel;
    private javax.swing.JButton saveButton;
    // End of variables declaration//GEN-END:variables
}
