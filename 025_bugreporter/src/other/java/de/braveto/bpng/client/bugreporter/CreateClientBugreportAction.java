/*
 * Asks the user where to save a client-only bug report archive and then starts writing it. The
 * work is posted to the Swing event thread. It reads the last used folder from module preferences
 * and offers a save dialog limited to zip files. It then remembers the chosen folder, forces a
 * .zip ending, and asks before replacing an existing file. Finally it hands the path to a new
 * BugReporterController.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.CommonFunctions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public final class CreateClientBugreportAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // prepare input dialog
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                String lastSaveDir = NbPreferences.forModule(BugReporterController.class).get("SAVE_DIR", "");
                // Makes sure the folder ends in a separator before it goes into the localized
                // default name, e.g. /home/reports becomes /home/reports/.
                if (!lastSaveDir.endsWith("/") && !lastSaveDir.endsWith("\\")) {
                    lastSaveDir += "/";
                }
                JFileChooser fileChooser = new JFileChooser();
                String name = NbBundle.getMessage(CreateClientBugreportAction.class, "CreateClientBugreportAction.bugReport.client.prefix", lastSaveDir);
                fileChooser.setDialogTitle(NbBundle.getMessage(CreateClientBugreportAction.class,
                        "BugReporter.enterBRNamePrompt.text"));
                fileChooser.setAcceptAllFileFilterUsed(false);
                FileNameExtensionFilter filter = new FileNameExtensionFilter(NbBundle.getMessage(CreateClientBugreportAction.class,
                        "BugReporter.zipArchive.text"), "zip");
                fileChooser.setFileFilter(filter);
                fileChooser.setSelectedFile(new File(name));
                // Cancel ends the action before any preference or file is touched.
                if (fileChooser.showSaveDialog(null) == JFileChooser.CANCEL_OPTION) {
                    return;
                }
                String fullpath = fileChooser.getSelectedFile().getAbsolutePath();
                // The folder is stored before the extension is added; adding .zip does not change
                // the parent, so the next dialog opens in the same folder.
                NbPreferences.forModule(BugReporterController.class).put("SAVE_DIR", fileChooser.getSelectedFile().getParent());
                // A name typed without the extension gets it, e.g. report becomes report.zip.
                if (!fullpath.endsWith(".zip")) {
                    fullpath += ".zip";
                }
                File f = new File(fullpath);
                if (f.exists()) {
                    // Any answer other than Yes, including closing the dialog, leaves the existing
                    // file as it is and ends the action.
                    if (JOptionPane.showConfirmDialog(null, NbBundle.getMessage(CreateClientBugreportAction.class, "BugReporter.dialogText.overwriteQuestion", f.getName()),
                            NbBundle.getMessage(CreateClientBugreportAction.class, "BugReporter.dialogTitle.overwriteQuestion"),
                            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                        return;
                    }
                    // The old archive is removed before the controller writes the new one to the
                    // same path.
                    CommonFunctions.deleteFile(f);
                }

                BugReporterController controller = new BugReporterController(null, BugReporterController.BUG_REPORT_VERSION_2);
                controller.downloadBugReport(BugReporterController.BugReportMode.BUGREPORT_ONLY_CLIENT_MODE, fullpath, 0L, 0L);
            }
        });
    }
}
