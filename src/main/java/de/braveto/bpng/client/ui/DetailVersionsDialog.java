/*
 * Shows a read-only list of detail version numbers in a small dialog with a label, a scrolling
 * text area and an OK button. showDetailVersionsDialog builds a modal instance, fills the text
 * area and blocks until the user closes it. Closing the window and pressing OK both dispose the
 * dialog. The label and button texts come from the resource bundle keys named in initComponents.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class DetailVersionsDialog extends javax.swing.JDialog
{
    /** Creates new form DetailVersions */
    public DetailVersionsDialog(final java.awt.Frame parent, final boolean modal)
    {
        super(parent, modal);
        // The components must exist before the title and icon are set, since pack() in
        // initComponents fixes the size first.
        initComponents();

        // set title and icon
        this.setTitle("Details");
        final java.awt.Image icon = ImageGetter.getImage("firmware16x16.png");
        this.setIconImage(icon);

        // Disposing on windowClosing releases the dialog, which ends the modal wait in
        // showDetailVersionsDialog.
        this.addWindowListener(new WindowAdapter()
                {
                    @Override
                    public void windowClosing(final WindowEvent e)
                    {
                        dispose();
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void initComponents() // GEN-BEGIN:initComponents
    {
        versionNumbersLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        versionsTextArea = new javax.swing.JTextArea();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        versionNumbersLabel.setText(org.openide.util.NbBundle.getMessage(DetailVersionsDialog.class,
            "DetailVersionsDialog.versionNumbersLabel.text")); // NOI18N

        versionsTextArea.setColumns(20);
        versionsTextArea.setRows(5);
        jScrollPane1.setViewportView(versionsTextArea);

        okButton.setText(org.openide.util.NbBundle.getMessage(DetailVersionsDialog.class,
            "DetailVersionsDialog.okButton.text")); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener()
                {
                    @Override
                    public void actionPerformed(final java.awt.event.ActionEvent evt)
                    {
                        okButtonActionPerformed(evt);
                    }
                });

        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane prefers 380 wide and grows with the window; the OK button is fixed at 75
        // wide and aligned to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                        .addComponent(versionNumbersLabel)
                        .addComponent(okButton, javax.swing.GroupLayout.Alignment.TRAILING,
                            javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        // Top to bottom: label, text area, button; only the text area stretches vertically, from a
        // preferred 229.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(versionNumbersLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(okButton)
                    .addContainerGap())
        );

        pack();
    } // GEN-END:initComponents

    /**
     * OK only disposes, so the dialog returns no choice to the caller.
     */
    private void okButtonActionPerformed(final java.awt.event.ActionEvent evt) // GEN-FIRST:event_okButtonActionPerformed
    {
        dispose();
    } // GEN-LAST:event_okButtonActionPerformed

    /**
     * The parent's owning frame becomes the dialog owner, and the dialog is centred on the parent.
     */
    public static int showDetailVersionsDialog(final java.awt.Component parent, final String detailVersions)
    {
        final DetailVersionsDialog dlg = new DetailVersionsDialog(JOptionPane.getFrameForComponent(parent), true);
        dlg.setLocationRelativeTo(parent);
        dlg.versionsTextArea.setText("");
        dlg.versionsTextArea.setText(detailVersions);
        // Moving the caret to 0 keeps the view scrolled to the first line after a long text is
        // set.
        dlg.versionsTextArea.setCaretPosition(0);
        // Because the dialog is modal, this call blocks until it is disposed.
        dlg.setVisible(true);
        // Always returns 1, whatever the user did.
        return 1;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton     okButton;
    private javax.swing.JLabel      versionNumbersLabel;
    private javax.swing.JTextArea   versionsTextArea;
    // End of variables declaration//GEN-END:variables
}
