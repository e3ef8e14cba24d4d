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

/**
 * Action that generates a bugreport for the client.
 */
public final class CreateClientBugreportAction implements ActionListener {

    @Override
	public void actionPerformed(ActionEvent e) {
    	// The whole dialog flow is posted to the event dispatch thread, because JFileChooser and
    	// JOptionPane are Swing components.
    	Runnable runnable = new Runnable() {

				@Override
				public void run() {
					//folder into which the bugreport was last saved
					final String lastSaveDir = NbPreferences.forModule(BugReporterController.class).get("SAVE_DIR", ""); //$NON-NLS-1$  //$NON-NLS-2$
					String saveDir = lastSaveDir;
					// Makes sure the stored folder ends in a separator before it is passed into
					// the prefix message. An empty preference therefore becomes "/".
					if(!saveDir.endsWith("/") && !saveDir.endsWith("\\")) {
						saveDir += "/";
					}

					// Create a file chooser to save zip file
					final JFileChooser fileChooser = new JFileChooser();
					String name = NbBundle.getMessage(CreateClientBugreportAction.class, "CreateClientBugreportAction.bugReport.client.prefix", saveDir);
					fileChooser.setDialogTitle(NbBundle.getMessage(CreateClientBugreportAction.class, "BugReporter.enterBRNamePrompt.text"));
					fileChooser.setAcceptAllFileFilterUsed(false);
					fileChooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(CreateClientBugreportAction.class, "BugReporter.zipArchive.text"), "zip"));
					fileChooser.setSelectedFile(new File(name));

					// Open dialog
					final int ret = fileChooser.showSaveDialog(null);

					// Only an explicit cancel returns here. A closed dialog or an error result
					// goes on and reads the selected file.
					if (ret == JFileChooser.CANCEL_OPTION) {
						return;
					}

					String fullpath = fileChooser.getSelectedFile().getAbsolutePath();
					// The parent folder is saved before the overwrite question, so it is
					// remembered even if the user then declines.
					NbPreferences.forModule(BugReporterController.class).put("SAVE_DIR", fileChooser.getSelectedFile().getParent()); //$NON-NLS-1$
					// The check is case-sensitive, so "report.ZIP" becomes "report.ZIP.zip".
					if (!fullpath.endsWith(".zip")) {
						fullpath += ".zip";
					}

					// Check if the selected file already exists. If yes, the user gets a dialog Message to check if he wants to overwrite the file.
					File f = new File(fullpath);
					if (f.exists()) {
						final int res = JOptionPane.showConfirmDialog(null,
								NbBundle.getMessage(CreateClientBugreportAction.class, "BugReporter.dialogText.overwriteQuestion",
										f.getName()), NbBundle.getMessage(CreateClientBugreportAction.class,
												"BugReporter.dialogTitle.overwriteQuestion"), JOptionPane.YES_NO_OPTION,
												JOptionPane.WARNING_MESSAGE);

						// If the user has not agreed to overwrite, we will not download the BugReport
						if (res != JOptionPane.YES_OPTION) {
							return;
						}
						// The existing file is removed before the download so that the new archive
						// is not written onto old content.
						CommonFunctions.deleteFile(f);
					}

					BugReporterController controller = new BugReporterController(null);
					// The client-only mode is used, and both trailing numeric arguments are 0.
					controller.downloadBugReport(BugReporterController.BugReportMode.BUGREPORT_ONLY_CLIENT_MODE, fullpath, 0, 0);
				}

    	};
    	SwingUtilities.invokeLater(runnable);
    }
}
