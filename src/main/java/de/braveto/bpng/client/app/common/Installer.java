/*
 * Runs startup and shutdown work for a NetBeans Platform client module. On restore it offers a
 * one-time move of the Windows config folder from the dotted app directory to the undotted one
 * when the running version is at or above the cutover version. It then points java.io.tmpdir at an
 * application subdirectory and starts a background thread that empties it. changeJavaTempDir must
 * run before startDeletingOldTempFiles, because the cleaner refuses to run unless tmpdir's last
 * name is that subdirectory. Running instances coordinate through OS file locks in a "lock"
 * subfolder: each instance keeps its lock in fileLock until closing releases it, and isLocked
 * reports whether another instance still holds one.
 */
package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.ui.LogOutput;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {

	/**
	 * The cleanup thread holds this for its whole run, so anything else synchronizing on it waits
	 * until cleanup has finished.
	 */
	public final static Object mutex = new Object();

	private static final Logger log = Logger.getLogger("app.common");

	/**
	 * This instance's lock on its file in the lock folder, set by the cleanup thread and released
	 * in closing. It stays null if the lock file could not be created or the cleaner returned
	 * early.
	 */
	private FileLock fileLock = null;

	@Override
	public void restored() {

		checkForAppDirConversion();

		// Must come before startDeletingOldTempFiles, whose name check expects the subdirectory
		// set here.
		changeJavaTempDir();

		startDeletingOldTempFiles();

		// don't show Netbeans exception reports to user
		System.setProperty("netbeans.exception.report.min.level", "99999");

		if (CommonFunctions.isDebuggingApp() || HiddenFeatures.getDefault().isExpertMode()) {

			LogOutput.getDefault().initLogOutput();
			// Also raises the application log level whenever the log output window is enabled.
			System.setProperty("de.braveto.log.level", "500");
		}

		// keep the JavaFX runtime alive when its last window is closed
		Platform.setImplicitExit(false);
	}

	/**
	 * If client was updated to Version 4.2.2.25 (where directory gets changed from .bpngclientapp to
	 * bpngclientapp), provide user to proceed update (copy config folder, restart system client).
	 */
	private void checkForAppDirConversion() {
		String CLIENT_VERSION_WITH_BPNGCLIENTAPP_USERDIR = "4.2.2.25";
		String APPDATA_DIR = System.getenv("APPDATA");
		ResourceBundle rb = NbBundle.getBundle("org.netbeans.core.startup.Bundle");
		String appNameVersionStr = rb.getString("currentVersion");
		if (appNameVersionStr != null && appNameVersionStr.contains("v")) {
			String currentVersion = appNameVersionStr.substring(appNameVersionStr.lastIndexOf("v") + 1);

			TMVersionNumber versionNumber = new TMVersionNumber(currentVersion);
			TMVersionNumber newAppDirVersionNumber = new TMVersionNumber(CLIENT_VERSION_WITH_BPNGCLIENTAPP_USERDIR);
			if (versionNumber.isEqualOrHigher(newAppDirVersionNumber)) {
				String dotConfigDirStr = APPDATA_DIR + "\\.bpngclientapp\\dev\\config";
				File dotConfigDir = new File(dotConfigDirStr);
				File userDirInfoFile = new File(APPDATA_DIR + "\\bpngclientapp\\userDirInfo.txt");
				// The info file marks that the migration was already offered. It is written before
				// copying, so a failed copy is not retried on the next start.
				if (dotConfigDir.exists() == true && userDirInfoFile.exists() == false) {
					// Config directory in old .bpngclientapp directory found and message has not been shown yet
					log.info(".bpngclientapp directory found: config directory will be copied to bpngclientapp directory.");
					createUserDirInfoFile(userDirInfoFile, CLIENT_VERSION_WITH_BPNGCLIENTAPP_USERDIR);
					String newConfigDirStr = APPDATA_DIR + "\\bpngclientapp\\dev\\config";

					// copy config directory from .bpngclientapp/dev/config to bpngclientapp/dev/config
					String cmdXCopy = "xcopy \"" + dotConfigDirStr + "\" \"" + newConfigDirStr + "\\\" /E /H /Y /Q";
					ProcessBuilder processBuilder = new ProcessBuilder();
					processBuilder.command("cmd.exe", "/c", cmdXCopy);
					try {
						Process process = processBuilder.start();
						// Blocks startup until the copy process ends. Only exit code 0 leads to
						// the dialog and the restart.
						int exitVal = process.waitFor();
						if (exitVal == 0) {
							// The dialog and restart are deferred until the main window is ready.
							WindowManager.getDefault().invokeWhenUIReady(() -> {
								final Object[] options = { NbBundle.getMessage(Installer.class, "Installer.configUpdate.button.text") };
								JOptionPane.showOptionDialog(null,
										NbBundle.getMessage(Installer.class, "Installer.configUpdate.message"),
										NbBundle.getMessage(Installer.class, "Installer.configUpdate.title"),
										JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
										options[0]);
								try {
									String dotBpngClientAppDirStr = APPDATA_DIR + "\\.bpngclientapp";
									String bpngClientAppDeprecatedDirStr = APPDATA_DIR + "\\bpngclientapp.deprecated";
									log.log(Level.INFO, "Renaming {0} directory to {1}",
											new Object[]{dotBpngClientAppDirStr, bpngClientAppDeprecatedDirStr});
									File dotBpngClientAppDir = new File(dotBpngClientAppDirStr);
									File bpngClientAppDeprecatedDir = new File(bpngClientAppDeprecatedDirStr);
									// If the old folder cannot be renamed it is deleted instead,
									// so the migration is not offered again from it.
									if (dotBpngClientAppDir.renameTo(bpngClientAppDeprecatedDir) == false) {
										log.log(Level.WARNING, "Error while renaming directory {0} to {1}",
												new Object[]{dotBpngClientAppDirStr, bpngClientAppDeprecatedDirStr});
										log.log(Level.WARNING, "Directory {0} will be deleted", dotBpngClientAppDirStr);
										CommonFunctions.deleteDirectory(dotBpngClientAppDir);
									}
									CommonFunctions.restartClient("5", "Restart required for config update");
								} catch (IOException e) {
									log.log(Level.WARNING, "Error restarting system client: {0}", e.getMessage());
								}
							});
						} else {
							log.log(Level.WARNING, "Error while copying config directory: Error: {0}", exitVal);
						}
					} catch (Exception e) {
						log.log(Level.WARNING, "Error while copying config directory: {0}", e.getMessage());
					}
				}
			}
		} else {
			log.warning("Error while getting client version number");
		}
	}

	/**
	 * Create a file in the new user directory (so we know this upate has been asked before)
	 * @param userDirInfoFile
	 */
	private void createUserDirInfoFile(File userDirInfoFile, String version) {
		FileWriter fw = null;
		if (userDirInfoFile.exists() == false) {
			try {
				// mkdir creates only the last path level, so the APPDATA parent must already
				// exist.
				File userDirPath = new File(userDirInfoFile.getParent());
				userDirPath.mkdir();
				fw = new FileWriter(userDirInfoFile);
				fw.write(NbBundle.getMessage(Installer.class, "Installer.configUpdate.userDirInfoFileText") + version);
			} catch (IOException e) {
				log.log(Level.WARNING, "Error writing file {0}: {1}", new Object[] {userDirInfoFile.getName(), e.getMessage()});
			} finally {
				try {
					if (fw != null) {
						fw.close();
					}
				} catch (IOException e) {
					log.log(Level.WARNING, "Error closing file {0}: {1}", new Object[] {userDirInfoFile.getName(), e.getMessage()});
				}
			}
		}
	}

	private void startDeletingOldTempFiles() {

		String tempDir = System.getProperty("java.io.tmpdir");

		final File dirFile = new File(tempDir);
		// This guard is reached when changeJavaTempDir could not create the subdirectory, so the
		// shared system temp folder is never wiped.
		if (!dirFile.getName().equals("Acme_bp2")) {
			log.log(Level.WARNING, "Temporary files are not deleted, {0} is not the application temp directory", tempDir);
			return;
		}
		// Recursive listing of files only (null means any extension), taken before the thread
		// starts. Directories are handled in the second pass.
		final Collection<File> allTmBp2TempFiles = FileUtils.listFiles(dirFile, null, true);

		Runnable runnable = new Runnable() {

			@Override
			public void run() {

				synchronized (mutex) {
					log.info("Starting DeletingOldTempFiles()");

					File lockDir = new File(tempDir + "/lock");
					File parentDir = new File(tempDir + "/../");

					int numFilesDeleted = 0;
					int numFilesNotDeleted = 0;
					// Checked before this instance creates its own lock file, so only other
					// instances' locks can make it true.
					boolean isLocked = isLocked();

					// createTempFile gives a unique name in the lock folder. The lock is held
					// until closing releases it.
					try {
						// Create temp file
						File lf = File.createTempFile("lock", "", lockDir);

						// Open it for reading and writing
						RandomAccessFile accessFile = new RandomAccessFile(lf, "rw");
						// Lock the file through its channel
						fileLock = accessFile.getChannel().lock();
					} catch (java.io.IOException ex) {
						ErrorHandler.getDefault().handle(ex.getMessage());
					}

					// Another running instance may still be using files here, so nothing is
					// deleted. This instance keeps its own lock anyway.
					if (isLocked) {
						return;
					}

					// The list predates this instance's lock file, so the only lock files it can
					// contain are stale ones left by ended instances.
					for (File curFile : allTmBp2TempFiles) {

						boolean deleted = false;

						try {
							// delete the temp file
							deleted = curFile.delete();
						} catch (Exception e) {
							log.log(Level.INFO, MessageFormat.format("Exception while deleting: {0}", curFile.getAbsolutePath()), e);
						}

						if (deleted) {
							numFilesDeleted++;
						} else {
							numFilesNotDeleted++;
							log.log(Level.INFO, "Could not delete temporary file: {0}", curFile.getAbsolutePath());
						}
					}

					// The second pass removes directories emptied by the first pass and anything
					// created since. The "lock" folder is kept by name.
					String[] remainingDirsOrFiles = dirFile.list();

					for (String curPath : remainingDirsOrFiles) {

						boolean deleted = false;

						File curFile = new File(tempDir + File.separator + curPath);

						try {

							if (curFile.isFile()) {

								// delete the temp file
								deleted = curFile.delete();
							} else if (curFile.isDirectory() && !curFile.getName().equalsIgnoreCase("lock")) {

								try {
									FileUtils.deleteDirectory(curFile);
									deleted = true;
								} catch (java.io.IOException ex) {
									deleted = false;
								}
							}
						} catch (Exception e) {
							log.log(Level.INFO, "Exception while deleting: {0}", curFile.getAbsolutePath());
						}

						if (deleted) {
							numFilesDeleted++;
						} else {
							numFilesNotDeleted++;
							log.log(Level.INFO, "Could not delete temporary file: {0}", curFile.getAbsolutePath());
						}
					}

					boolean recursive = false;
					// The parent is the original system temp folder, scanned without recursion.
					// Only matching names are removed, e.g. "reqVerA1.txt", "bp_x.tmp",
					// "bp_x.tmp.gz", or "output" followed by exactly 13 digits.
					Collection<File> allParentDirTempFiles = FileUtils.listFiles(parentDir, null, recursive);
					for (File curFile : allParentDirTempFiles) {
						String fn = curFile.getName();
						if (fn.matches("reqVer\\w+\\.txt")
								|| fn.matches("bp_\\w+\\.tmp(\\.gz)?")
								|| fn.matches("output\\d{13}")) {
							boolean deleted = false;
							try {
								// delete the temp file
								deleted = curFile.delete();
							} catch (Exception e) {
								log.log(Level.INFO, "Exception while deleting: {0}", curFile.getAbsolutePath());
							}
							if (deleted) {
								numFilesDeleted++;
							} else {
								numFilesNotDeleted++;
								log.log(Level.INFO, "Could not delete temporary file: {0}", curFile.getAbsolutePath());
							}
						}
					}
					log.log(Level.INFO, "Finished DeletingOldTempFiles(); numFilesDeleted: {0}; numFilesNotDeleted: {1}",
							new Object[]{numFilesDeleted, numFilesNotDeleted});
				}
			}
		};
		Thread thread = new Thread(runnable, "DeletingOldTempFiles");
		thread.start();
	}

	/**
	 * Returns true at the first lock file that tryLock cannot lock, since a null result means
	 * another process holds it. Files it can lock are released and skipped. An IOException is
	 * printed and the loop moves on.
	 */
	boolean isLocked() {

		String tempDir = System.getProperty("java.io.tmpdir");
		File lockDir = new File(tempDir + File.separator + "lock");

		// Ensures the lock folder exists for the listing here and for the cleaner's
		// createTempFile.
		lockDir.mkdir();
		final Collection<File> allLockFiles = FileUtils.listFiles(lockDir, null, false);
		for (File f : allLockFiles) {
			try {
				RandomAccessFile random = new RandomAccessFile(f, "rw");
				FileChannel fc = random.getChannel();
				FileLock lock = fc.tryLock();
				if (lock != null) {
					// release the lock
					lock.release();
					random.close();
					continue;
				} else {
					return true;
				}
			} catch (IOException ex) {
				Exceptions.printStackTrace(ex);
			}
		}
		return false;
	}

	private void changeJavaTempDir() {
		String oldTempDir = System.getProperty("java.io.tmpdir");
		// Adds a separator only when missing, e.g. "C:\Temp" and "C:\Temp\" both lead to
		// "C:\Temp\" plus the subdirectory name. The result has no trailing separator, so getName
		// later returns just that name.
		if (!oldTempDir.endsWith("/") && !oldTempDir.endsWith("\\")) {
			oldTempDir = oldTempDir + File.separator;
		}

		String newTempDir = oldTempDir + "Acme_bp2";
		File f = new File(newTempDir);
		if (f.exists() == false) {
			// If the subdirectory cannot be created, java.io.tmpdir stays unchanged, so the later
			// cleanup is skipped.
			if (f.mkdir() == false) {
				log.log(Level.WARNING, "Directory for temporary files {0} could NOT be created!\n Will use: {1}",
						new Object[]{newTempDir, oldTempDir});
				return;
			}
		}
		// Changes the temp location for the whole JVM, including the cleaner started afterwards.
		System.setProperty("java.io.tmpdir", newTempDir);
	}

	@Override
	public boolean closing() {

		// The output window stays open only in debug or expert mode, where restored initialised
		// the log output.
		if (CommonFunctions.isDebuggingApp() == false
				&& HiddenFeatures.getDefault().isExpertMode() == false) {

			TopComponent outputWindow = WindowManager.getDefault().findTopComponent("output");
			outputWindow.close();
		}
		try {
			// Releasing the lock lets later instances' isLocked treat this one as ended and clean
			// its files.
			if (fileLock != null) {
				// release the lock
				fileLock.release();
			}
		} catch (IOException ex) {
			Exceptions.printStackTrace(ex);
		}
		// The parent's answer decides whether closing proceeds.
		return super.closing();
	}
}
