/*
 * A modal dialog that warns about the Java runtime and lets the user choose another one. Ticking
 * the check box enables the path field and browse button. Each change is validated by
 * checkJREPath, which shows an error and disables Close while the path is empty or missing.
 * Pressing Close with the box ticked rewrites the jdkhome entry of etc/bpngclientapp.conf under
 * the working directory through a temporary copy and reports failures in a message box. The dialog
 * is disposed in every case, and it is opened only through showDialog because the constructor is
 * private.
 */
package de.braveto.bpng.client.nativelib;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class JREVersionDialog extends JDialog {
    /**
     * Turns the package name into a bundle path; de.braveto.bpng.client.nativelib becomes
     * de/braveto/bpng/client/nativelib/Bundle, the same bundle NbBundle reads for this class.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(JREVersionDialog.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private JButton browseButton;
    private JButton closeButton;
    private JLabel errorLabel;
    private JScrollPane jScrollPane1;
    private JCheckBox jreCheckBox;
    private JTextField jrePathTextField;
    private JTextArea textArea;
    private JLabel warningLabel;

    /**
     * Creates the modal dialog; the error label starts hidden
     */
    private JREVersionDialog(Frame parent) {
        // Modal, so setVisible in showDialog blocks until the dialog is disposed.
        super(parent, true);
        initComponents();
        // Replaces the image icon set in initComponents with the look and feel's warning icon.
        warningLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        // The text area takes the label's background and font so it reads as plain text; this
        // overrides the Tahoma font set in initComponents.
        textArea.setBackground(warningLabel.getBackground());
        textArea.setFont(warningLabel.getFont());
        
        errorLabel.setVisible(false);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        warningLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();
        jrePathTextField = new javax.swing.JTextField();
        browseButton = new javax.swing.JButton();
        jreCheckBox = new javax.swing.JCheckBox();
        errorLabel = new javax.swing.JLabel();

        // Closing through the window frame disposes the dialog without running the Close handler,
        // so the conf file is left unchanged.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(JREVersionDialog.class, "JREVersionDialog.title.text")); // NOI18N
        setIconImage(null);
        setPreferredSize(new java.awt.Dimension(510, 330));

        org.openide.awt.Mnemonics.setLocalizedText(closeButton, org.openide.util.NbBundle.getMessage(JREVersionDialog.class, "JREVersionDialog.closeButton.text")); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        warningLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/warning.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(warningLabel, org.openide.util.NbBundle.getMessage(JREVersionDialog.class, "JREVersionDialog.warningLabel.text")); // NOI18N

        jScrollPane1.setBorder(null);

        textArea.setEditable(false);
        textArea.setColumns(20);
        textArea.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        textArea.setLineWrap(true);
        textArea.setRows(14);
        textArea.setText(org.openide.util.NbBundle.getMessage(JREVersionDialog.class, "JREVersionDialog.textArea.text")); // NOI18N
        textArea.setWrapStyleWord(true);
        textArea.setBorder(null);
        jScrollPane1.setViewportView(textArea);

        jrePathTextField.setText(org.openide.util.NbBundle.getMessage(JREVersionDialog.class, "JREVersionDialog.jrePathTextField.text")); // NOI18N
        // The path field and browse button start disabled and follow the check box from then on.
        jrePathTextField.setEnabled(false);

        // Validation runs on every key release, so typing updates the error label and the Close
        // button at once.
        jrePathTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jrePathTextFieldKeyReleased(evt);
            }
        });

        browseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(browseButton, org.openide.util.NbBundle.getMessage(JREVersionDialog.class, "JREVersionDialog.browseButton.text")); // NOI18N
        browseButton.setEnabled(false);
        browseButton.setMargin(new java.awt.Insets(2, 2, 2, 2));

        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jreCheckBox, org.openide.util.NbBundle.getMessage(JREVersionDialog.class, "JREVersionDialog.jreCheckBox.text")); // NOI18N
        jreCheckBox.setFocusPainted(false);
        jreCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jreCheckBoxActionPerformed(evt);
            }
        });

        errorLabel.setForeground(new java.awt.Color(255, 0, 0));
        errorLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/error.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(errorLabel, org.openide.util.NbBundle.getMessage(JREVersionDialog.class, "JREVersionDialog.errorLabel.text")); // NOI18N

        // The warning icon sits on the left; the text, the path row and the error and Close row
        // are stacked in the right column.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(warningLabel)
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(errorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 353, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(closeButton))
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jreCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jrePathTextField)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(browseButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(warningLabel)
                    .addComponent(jScrollPane1))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jrePathTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jreCheckBox))
                    .addComponent(browseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(errorLabel)
                    .addComponent(closeButton))
                .addContainerGap())
        );

        // Sizes the dialog from the preferred size set above.
        pack();
    }

    private void jreCheckBoxActionPerformed(ActionEvent evt) {
        // Both controls follow the check box; validating afterwards clears any error and
        // re-enables Close when the box is unticked.
        jrePathTextField.setEnabled(jreCheckBox.isSelected());
        browseButton.setEnabled(jreCheckBox.isSelected());
        checkJREPath();

    }

    private void browseButtonActionPerformed(ActionEvent evt) {

        // The chooser opens at whatever path the field currently holds.
        JFileChooser pathChooser = new JFileChooser(jrePathTextField.getText());
        pathChooser.setDialogTitle(BUNDLE.getString("JREVersionDialog.pathChooser.title.text"));

        pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        int ret = pathChooser.showDialog(this, BUNDLE.getString("JREVersionDialog.approveButton.text"));
        // Only cancel and error are tested; any other result is treated as approval.
        if(ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
            return;
        }
        File file = pathChooser.getSelectedFile();
        // The chosen directory is written as an absolute path and validated again.
        jrePathTextField.setText(file.getAbsolutePath());
        checkJREPath();
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        // The path is built from the working directory; with user.dir "/opt/app" and separator
        // "/", it becomes "/opt/app/etc/bpngclientapp.conf".
        String confFilePath = System.getProperty("user.dir");
        confFilePath += File.separator + "etc/bpngclientapp.conf";
        String oldFileName = confFilePath;
        // The copy is written next to the original as bpngclientapp.conf2.
        String tmpFileName = confFilePath + "2";
        BufferedReader br = null;
        BufferedWriter bw = null;
        // Stays true except while the reader and writer are being opened; if opening throws, it is
        // still false and the error message adds the admin-rights hint.
        boolean accessRights = true;
        try {
            // With the box unticked nothing is written, and the finally block only disposes the
            // dialog.
            if (jreCheckBox.isSelected()) {
                File f = new File(confFilePath);
                if (!f.exists()) {
                    throw new Exception("bpngclientapp.conf doesn't exist");
                }
                accessRights = false;
                br = new BufferedReader(new FileReader(oldFileName));
                bw = new BufferedWriter(new FileWriter(tmpFileName));
                accessRights = true;
                String line;

                // readLine strips line endings and every line is written back with "\n", so CRLF
                // lines come out as LF.
                while ((line = br.readLine()) != null) {
                    // Replace the (possibly commented-out) jdkhome entry
                    if (line.startsWith("#jdkhome=") || line.startsWith("jdkhome=")) {
                        line = "jdkhome=" + jrePathTextField.getText();
                    }

                    bw.write(line + "\n");
                }

                // Both streams are closed and nulled before the delete and rename, so the files
                // are no longer held open and the finally block does not close them again.
                br.close();
                br = null;
                bw.close();
                bw = null;

                // Once everything is complete, delete old file..
                File oldFile = new File(oldFileName);
                // The original is removed before the rename, because the copy takes over its name.
                if (!oldFile.delete()) {
                    throw new Exception("bpngclientapp.conf couldn't be deleted");
                }

                // And rename tmp file's name to old file name
                File newFile = new File(tmpFileName);
                // A failed delete or rename is reported as an error.
                if (!newFile.renameTo(oldFile)) {
                    throw new Exception("bpngclientapp.conf2 couldn't be renamed");
                }
            }
            
        } catch (Exception e) {
           e.printStackTrace();
           // The error path shows the message and returns, but the finally block still disposes
           // the dialog.
           String msg = BUNDLE.getString("JREVersionDialog.error.failedToSetJDK.text");
           if(! accessRights) {
               msg += "\n" + BUNDLE.getString("JREVersionDialog.error.adminRightsNeeded.text");
           }
           JOptionPane.showMessageDialog(null, msg, BUNDLE.getString("JREVersionDialog.errorDialog.title.text"), JOptionPane.ERROR_MESSAGE);
           return;
        } finally {
            
            // Closes whichever stream an exception left open partway through the copy.
            try {
                if (br != null) {
                    br.close();
                }
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after success, after an error and when the box is unticked, so every Close
            // press ends the dialog.
            dispose();
        }
    }

    private void jrePathTextFieldKeyReleased(KeyEvent evt) {
        checkJREPath();
    }


    public static void showDialog(Component parent) {

        // JOptionPane supplies the frame that contains the parent, or its shared root frame when
        // the parent is null.
        JREVersionDialog dlg = new JREVersionDialog(JOptionPane.getFrameForComponent(parent));
        dlg.setLocationRelativeTo(parent);

        dlg.setVisible(true);
    }

    private void checkJREPath() {
        // With the box unticked no path is needed, so any error is hidden and Close is allowed.
        if(! jreCheckBox.isSelected()) {
            errorLabel.setVisible(false);
            closeButton.setEnabled(true);
            return;
        }
        
        String path = jrePathTextField.getText();
        File jrePath = new File(path);

        boolean pathExists = !path.isEmpty() && jrePath.exists();

        // An empty path and a missing path get different messages. Only existence is checked, so
        // an existing plain file also passes.
        if(path.isEmpty()) {
            errorLabel.setText(BUNDLE.getString("JREVersionDialog.errorLabel.emptyPathNotAllowed.text"));
            errorLabel.setVisible(true);
        } else if(! jrePath.exists()) {
            errorLabel.setText(BUNDLE.getString("JREVersionDialog.errorLabel.pathNotExists.text"));
            errorLabel.setVisible(true);
        } else {
            errorLabel.setVisible(false);
        }
        // The box is ticked at this point, so Close is enabled exactly when the path exists.
        closeButton.setEnabled(! jreCheckBox.isSelected() || pathExists);
    }
}
