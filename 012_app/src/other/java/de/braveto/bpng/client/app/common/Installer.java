package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.ui.LogOutput;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.HiddenFeatures;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

import org.apache.commons.io.FileUtils;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {

    private static final Logger log = Logger.getLogger("app.common");
    private FileLock fileLock = null;

    @Override
    public void restored() {

        // Must run before the cleanup so that java.io.tmpdir already points at the app's own
        // subdirectory and only its files are deleted.
        changeJavaTempDir();
        startDeletingOldTempFiles();

        // disable NetBeans error dialog
        System.setProperty("netbeans.exception.report.min.level", "99999");
        // show Log output window in debugging or expert mode
        if (CommonFunctions.isDebuggingApp() || HiddenFeatures.getDefault().isExpertMode()) {
            LogOutput.getDefault().initLogOutput();
            System.setProperty("de.braveto.log.level", "500");
        }

        // Keep the JavaFX runtime alive after its last window is closed
        Platform.setImplicitExit(false);
    }

    private void startDeletingOldTempFiles() {
        final String tempDir = System.getProperty("java.io.tmpdir");
        final File dirFile = new File(tempDir);
        if (!dirFile.getName().equals("Braveto_bp2")) {
            log.log(Level.WARNING, "Temporary files are not deleted, {0} is not the application temp directory", tempDir);
            return;
        }

        // all files below the temp dir, recursively:
        final Collection<File> allTmBp2TempFiles = FileUtils.listFiles(dirFile, null, true);

        // delete old temporary files and directories in the temp dir and matching files in its parent dir:
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                log.info("Starting DeletingOldTempFiles()");
                // Acquire a lock to avoid two instances of the app deleting temp files
                // at the same time.
                File lockDir = new File(tempDir + "/lock");

                // Relative "/../" points at the parent of the app temp dir, which is the system
                // temp dir after changeJavaTempDir() has run.
                final File parentDir = new File(tempDir + "/../");
                int numFilesDeleted = 0;
                int numFilesNotDeleted = 0;

                // The check runs before this instance creates its own lock file, so the instance
                // never sees itself as the holder.
                boolean isLocked = isLocked();
                try {
                    // Create lock file that is held for the lifetime of the app.
                    File lf = File.createTempFile("lock", "", lockDir);
                    RandomAccessFile accessFile = new RandomAccessFile(lf, "rw");
                    // The channel and file stay open on purpose, because closing them would
                    // release the lock before the application exits.
                    fileLock = accessFile.getChannel().lock();
                } catch (IOException ex) {
                    ErrorHandler.getDefault().handle(ex.getMessage());
                }
                // another running instance holds a lock: skip deletion
                if (isLocked) {
                    return;
                }
                for (File curFile : allTmBp2TempFiles) {
                    boolean deleted = false;
                    try {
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

                // Delete remaining files and directories in the temp dir
                final String[] remainingDirsOrFiles = dirFile.list();
                // Throws NullPointerException if the directory cannot be listed, because list()
                // then returns null; the worker thread would end without the final log.
                for (String curPath : remainingDirsOrFiles) {
                    boolean deleted = false;
                    File curFile = new File(tempDir + File.separator + curPath);
                    try {
                        if (curFile.isFile()) {
                            // delete all files in top tmp dir
                            deleted = curFile.delete();
                        } else if (curFile.isDirectory() && !curFile.getName().equalsIgnoreCase("lock")) {
                            //delete the remaining directories, except lock
                            try {
                                FileUtils.deleteDirectory(curFile);
                                deleted = true;
                            } catch (IOException ex) {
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
                final Collection<File> allParentDirTempFiles = FileUtils.listFiles(parentDir, null, recursive);
                for (File curFile : allParentDirTempFiles) {
                    String fn = curFile.getName();
                    // Only known file name patterns are deleted from the parent directory; the
                    // listing is not recursive, so subdirectories there are left alone.
                    if (fn.matches("reqVer\\w+\\.txt")
                            || fn.matches("bp_\\w+\\.tmp(\\.gz)?")
                            || fn.matches("output\\d{13}")) {
                        boolean deleted = false;
                        try {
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

                log.log(Level.INFO, "Finished DeletingOldTempFiles(); numFilesDeleted: {0}; numFilesNotDeleted: {1}", new Object[] {numFilesDeleted, numFilesNotDeleted});
            }
        };

        Thread thread = new Thread(runnable, "DeletingOldTempFiles");
        thread.start();
    }

    /*
    * method to perform lock checking before deleting other tempFiles
     */
    boolean isLocked() {

        String tempDir = System.getProperty("java.io.tmpdir");
        File lockDir = new File(tempDir + File.separator + "lock");
        // Creates the lock directory if it is missing, so the later createTempFile call can use
        // it.
        lockDir.mkdir();

        //listfiles and check if they are locked.
        Collection<File> allLockFiles = FileUtils.listFiles(lockDir, null, false);

        for (File f : allLockFiles) {
            try {
                RandomAccessFile random = new RandomAccessFile(f, "rw");
                FileChannel fc = random.getChannel();

                // tryLock returns null if another program holds an overlapping lock on the file
                FileLock lock = fc.tryLock();
                if (lock != null) {
                    lock.release();
                    random.close();
                } else {
                    // Returns on the first held lock; the file and channel opened here are left
                    // open on this path.
                    return true;
                }

            } catch (IOException ex) {

                Exceptions.printStackTrace(ex);
            }
        }
        return false; //not locked

    }

    private void changeJavaTempDir() {
        String oldTempDir = System.getProperty("java.io.tmpdir");
        // Adds a separator only when missing, so the result is never "tmpBraveto_bp2" or
        // "tmp//Braveto_bp2".
        if (!oldTempDir.endsWith("/") && !oldTempDir.endsWith("\\")) {
            oldTempDir = oldTempDir + File.separator;
        }
        final String newTempDir = oldTempDir + "Braveto_bp2";
        final File file = new File(newTempDir);

        // On failure the property is left unchanged, so the cleanup is skipped.
        if (!file.exists() && !file.mkdir()) {
            log.log(Level.WARNING, "Directory for temporary files {0} could NOT be created!\n Will use: {1}", new Object[]{newTempDir, oldTempDir});
        } else {
            System.setProperty("java.io.tmpdir", newTempDir);
        }
    }

    @Override
    public boolean closing() {
        //Closing the outputWindow
        if (!CommonFunctions.isDebuggingApp() && !HiddenFeatures.getDefault().isExpertMode()) {
            // Finding the window by the "output" ID can return null, which would throw here.
            TopComponent outputWindow = WindowManager.getDefault().findTopComponent("output");
            outputWindow.close();
        }
        //Release the lock on the lock file.
        try {
            if (fileLock != null) {
                // Releases the lock taken at startup so that a later instance can run its cleanup.
                fileLock.release();
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return super.closing();
    }
}
