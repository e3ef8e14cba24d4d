/*
 * Runs when the action fires and schedules a save dialog on the Swing event thread. The dialog
 * asks where to write a client-only bug report zip, then passes that path to a new
 * BugReporterController. The folder last used is read from module preferences under SAVE_DIR and
 * written back, so the next dialog opens there. The chosen name is forced to end in .zip, and an
 * existing file is handed to CommonFunctions.deleteFile only after the user confirms overwriting
 * it.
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
        Runnable runnable;
        runnable = new Runnable() {
            @Override
            public void run() {
                //SET PATH FOR FILE CHOOSER
                String lastSaveDir = NbPreferences.forModule(BugReporterController.class).get("SAVE_DIR", ""); // NOI18N
                // A separator is appended so the stored folder can serve as a path prefix; when
                // nothing is stored yet, the default "" becomes "/".
                if (!lastSaveDir.endsWith("/") && !lastSaveDir.endsWith("\\")) {
                    lastSaveDir = lastSaveDir + "/";
                }

                JFileChooser fileChooser = new JFileChooser();

                // The folder is given as the argument of the localized prefix message, and the
                // resulting text becomes the file preselected in the dialog.
                String name = NbBundle.getMessage(CreateClientBugreportAction.class, "CreateClientBugreportAction.bugReport.client.prefix", lastSaveDir);
                
                fileChooser.setDialogTitle(NbBundle.getMessage(CreateClientBugreportAction.class,
                        "BugReporter.enterBRNamePrompt.text"));
                // Only the zip filter is offered, but the user can still type any name, which is
                // why the extension is checked again after the dialog closes.
                fileChooser.setAcceptAllFileFilterUsed(false);
                fileChooser.setFileFilter(new FileNameExtensionFilter(
                        NbBundle.getMessage(CreateClientBugreportAction.class,
                        "BugReporter.zipArchive.text"), "zip"));

                fileChooser.setSelectedFile(new File(name));

                int result = fileChooser.showSaveDialog(null);

                // Cancelling leaves both the preferences and the file system untouched.
                if (result == JFileChooser.CANCEL_OPTION) {
                    return;
                }
                String fullpath = fileChooser.getSelectedFile().getAbsolutePath();
                // The parent folder is stored before ".zip" is appended, which is harmless because
                // appending an extension does not change the folder.
                NbPreferences.forModule(BugReporterController.class).put("SAVE_DIR", fileChooser.getSelectedFile().getParent()); // NOI18N
                if (!fullpath.endsWith(".zip")) {
                    fullpath = fullpath + ".zip";
                }
                File f = new File(fullpath);
                if (f.exists()) {
                    // Any answer other than Yes, including closing the dialog, ends the action
                    // without writing anything.
                    if (javax.swing.JOptionPane.showConfirmDialog(null, org.openide.util.NbBundle.getMessage(CreateClientBugreportAction.class,
                            "BugReporter.dialogText.overwriteQuestion", f.getName()),
                            org.openide.util.NbBundle.getMessage(CreateClientBugreportAction.class,
                            "BugReporter.dialogTitle.overwriteQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                        return;
                    } else {
                        CommonFunctions.deleteFile(f);
                    }
                }
                BugReporterController controller = new BugReporterController(null);

                controller.downloadBugReport(BugReporterController.BugReportMode.BUGREPORT_ONLY_CLIENT_MODE,
                        fullpath, 0L, 0L);
            }
            //end runnable
        };
        // invokeLater keeps all dialog work on the event dispatch thread and runs it after the
        // current event has finished.
        SwingUtilities.invokeLater(runnable);
    }
}
