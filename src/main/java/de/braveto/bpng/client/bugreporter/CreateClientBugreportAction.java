/*
 * Asks the user where to save a client-only bug report as a zip file, then starts its download.
 * All work is queued to the event thread with invokeLater, so actionPerformed returns at once. The
 * last chosen folder is kept under "SAVE_DIR" in the module preferences of BugReporterController
 * and is used to prefill the suggested file name.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.bugreporter.BugReporterController.BugReportMode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Saves the BPng client data in case of problems 
 */
public final class CreateClientBugreportAction implements ActionListener {

    @Override
    public void actionPerformed( final ActionEvent e ) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String lastSaveDir = NbPreferences.forModule(BugReporterController.class).get("SAVE_DIR", "");
                // Appends a separator so the folder and the file name from the message join, for
                // example "C:\reports" becomes "C:\reports/".
                if (!(lastSaveDir.endsWith("/") || lastSaveDir.endsWith("\\"))) {
                    lastSaveDir += "/";
                }

                // Get filename from user
                final JFileChooser fileChooser = new JFileChooser();
                // The message is formatted with the folder as its parameter to build the suggested
                // path.
                final String name = NbBundle.getMessage(CreateClientBugreportAction.class, "CreateClientBugreportAction.bugReport.client.prefix", lastSaveDir);
                fileChooser.setDialogTitle(NbBundle.getMessage(CreateClientBugreportAction.class, "CreateClientBugreportAction.enterBRNamePrompt.text"));
                fileChooser.setAcceptAllFileFilterUsed(false);
                fileChooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(CreateClientBugreportAction.class, "CreateClientBugreportAction.zipArchive.text"), "zip"));
                fileChooser.setSelectedFile(new File(name));
                if (fileChooser.showSaveDialog(null) == JFileChooser.CANCEL_OPTION) {
                    // User aborted
                    return;
                }
                String fullpath = fileChooser.getSelectedFile().getAbsolutePath();
                // The folder is stored before ".zip" is appended, which leaves the parent
                // unchanged.
                NbPreferences.forModule(BugReporterController.class).put("SAVE_DIR", fileChooser.getSelectedFile().getParent());
                // Example: "report" becomes "report.zip"; a name that already ends in ".zip" is
                // kept.
                if (!fullpath.endsWith(".zip")) {
                    fullpath = fullpath + ".zip";
                }

                // Check for existance and ask for overwriting
                final File f = new File(fullpath);
                if (f.exists()) {
                    // Any answer but yes, closing the dialog included, cancels without touching
                    // the existing file.
                    if( JOptionPane.showConfirmDialog(null,
                            NbBundle.getMessage(CreateClientBugreportAction.class, "CreateClientBugreportAction.dialogText.overwriteQuestion", f.getName()),
                            NbBundle.getMessage(CreateClientBugreportAction.class, "CreateClientBugreportAction.dialogTitle.overwriteQuestion"), 
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION ) {
                        return;
                    }
                    // The old file is deleted only after the user confirmed.
                    CommonFunctions.deleteFile(f);
                }

                final BugReporterController controller = new BugReporterController(null);
                // Starts a client-only download into the chosen path.
                controller.downloadBugReport(BugReportMode.BUGREPORT_ONLY_CLIENT_MODE, fullpath, 0l, 0l);
            }
        };
        SwingUtilities.invokeLater(runnable);
    }
}
