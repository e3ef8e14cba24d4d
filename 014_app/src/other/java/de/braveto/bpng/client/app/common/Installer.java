/*
 * Starts and stops the client module. On startup it initializes logging, moves java.io.tmpdir into
 * a Braveto_bp2 subdirectory, and then launches a background thread that clears old temporary
 * files. That order matters because the cleanup refuses to run unless the temp directory is
 * already named Braveto_bp2. The cleanup thread also takes an exclusive file lock in a lock
 * subdirectory, which marks this instance as running so that a second instance skips deletion, and
 * closing() releases that lock on shutdown.
 */
package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.ui.LogOutput;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.awt.ToolbarPool;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {
    private static final Logger log = Logger.getLogger( "app.common" );
    /**
     * Written by the cleanup thread and released in closing(); stays null if the lock file could
     * not be created or locked.
     */
    private FileLock fileLock = null;

    @Override
    public void restored() {
        //call Log-Handler to start the context
        NGLogHandler.getInstance();
        log.info( "" );
        log.info( "" );
        log.info( "****************************************************" );
        log.info( "****************** CLIENT STARTUP ******************" );
        log.info( "****************************************************" );
        log.info( "" );

        // changeJavaTempDir must run first, because startDeletingOldTempFiles reads java.io.tmpdir
        // and only proceeds when its last path element is Braveto_bp2.
        changeJavaTempDir();
        startDeletingOldTempFiles();
        
        Runnable runnable = new Runnable() {
            @Override public void run() {
                ToolbarPool.getDefault().setConfiguration( "CustomToolbarConfig" );
            }
        };
        // The toolbar configuration is applied through invokeWhenUIReady, so it runs only once the
        // main window is shown rather than during module restore.
        WindowManager.getDefault().invokeWhenUIReady( runnable );
        
        System.setProperty( "netbeans.exception.report.min.level", "99999" );
        
        // for tests in non-test mode
        if( CommonFunctions.isDebuggingApp() || CommonFunctions.isExpertMode() ) {
            LogOutput.getDefault().initLogOutput();
            System.setProperty("de.braveto.log.level", "500");
        }
    }

    /**
     * Returns without deleting anything when java.io.tmpdir is not the Braveto_bp2 directory, for
     * example when changeJavaTempDir could not create it. Otherwise the deletion runs on a
     * separate thread, so startup does not wait for it.
     */
    private void startDeletingOldTempFiles() {
        final String tempDir = System.getProperty( "java.io.tmpdir" );
        final File   dirFile = new File( tempDir );
        if( ! dirFile.getName().equals( "Braveto_bp2" ) ) {
            log.log( Level.WARNING, "Temporary files are not deleted, {0} is not the application temp directory", tempDir );
            return;
        }
        
        // The recursive file list is taken on the calling thread before the worker starts; files
        // created in the temp directory after this point are not part of the first pass.
        final Collection<File> allTmBp2TempFiles = org.apache.commons.io.FileUtils.listFiles( dirFile, null, true );
        
        Runnable runnable = new Runnable() {
            
            @Override
            public void run() {
                log.info( "Starting DeletingOldTempFiles()" );
                
                // Built with "/", while isLocked() builds the same path with File.separator; both
                // name the lock subdirectory that isLocked() creates.
                File lockDir        = new File(tempDir + "/lock");
                File parentDir      = new File(tempDir + "/../" );
                
                int  numFilesDeleted = 0;
                int  numFilesNotDeleted = 0;
                // isLocked() runs before this instance creates its own lock file, so only lock
                // files left by other instances are probed. It also creates the lock directory
                // that createTempFile below needs.
                boolean isLocked    = isLocked();
                
                //to check that only one instance is running on this system
                try {
                    // A uniquely named file is created and locked exclusively; lock() blocks until
                    // granted, and the lock is held until closing() releases it or the process
                    // ends.
                    File lf = File.createTempFile("lock", "", lockDir);
                    RandomAccessFile accessFile = new RandomAccessFile(lf,"rw");
                    fileLock = accessFile.getChannel().lock();
                } catch( IOException ex ) {
                    ErrorHandler.getDefault().handle( ex.getMessage() );
                }
                
                // When another instance holds a lock, this one still keeps its own lock but
                // deletes nothing.
                if (isLocked) 
                    return;
                
                // First pass: every regular file found anywhere under the temp directory,
                // including stale files in the lock subdirectory. This instance's own lock file
                // was created after the listing, so it is not in the list. Files that cannot be
                // removed are only counted and logged.
                for( File curFile : allTmBp2TempFiles ) {
                    boolean deleted = false;
                    try {
                        deleted = curFile.delete();
                    } catch ( Exception e ) {
                        log.log( Level.INFO, MessageFormat.format( "Exception while deleting: {0}", curFile.getAbsolutePath() ), e );
                    }
                    if( deleted ) {
                        numFilesDeleted++;
                    } else {
                        numFilesNotDeleted++;
                        log.log( Level.INFO, "Could not delete temporary file: {0}", curFile.getAbsolutePath() );
                    }
                }
                
                // Second pass over the top-level entries left after the first: remaining files and
                // whole subdirectories are removed, except the lock directory. An entry that is
                // neither a file nor a directory keeps deleted=false and is counted as not
                // deleted.
                String remainingDirsOrFiles[] = dirFile.list();
                for ( String curPath : remainingDirsOrFiles ) {
                    boolean deleted = false;
                    File curFile = new File(tempDir + File.separator + curPath);
                    try {
                        if( curFile.isFile() ) {
                            deleted = curFile.delete();
                        } else if( curFile.isDirectory() && (!curFile.getName().equalsIgnoreCase("lock"))) {
                            try {
                                org.apache.commons.io.FileUtils.deleteDirectory( curFile );
                                deleted = true;
                            } catch ( IOException ex ) {
                                deleted = false;
                            }
                        }
                    } catch ( Exception e ) {
                        log.log( Level.INFO, "Exception while deleting: {0}", curFile.getAbsolutePath() );
                    }
                    if( deleted ) {
                        numFilesDeleted++;
                    } else {
                        numFilesNotDeleted++;
                        log.log( Level.INFO, "Could not delete temporary file: {0}", curFile.getAbsolutePath() );
                    }
                }

                boolean recursive=false;
                // Third pass in the original temp directory, non-recursive. Only names matching
                // the three patterns below are deleted, for example reqVer1.txt, bp_data.tmp,
                // bp_data.tmp.gz or output followed by exactly 13 digits; anything else there is
                // left alone.
                final Collection<File> allParentDirTempFiles = org.apache.commons.io.FileUtils.listFiles( parentDir, null, recursive );
                for( File curFile : allParentDirTempFiles ) {
                    String fn = curFile.getName();
                    // only known temporary file patterns are removed from the parent directory
                    if (!fn.matches("reqVer\\w+\\.txt") && 
                            !fn.matches("bp_\\w+\\.tmp(\\.gz)?") &&
                            !fn.matches("output\\d{13}"))
                        continue;
                    boolean deleted = false;
                    try {
                        deleted = curFile.delete();
                    } catch ( Exception e ) {
                        log.log( Level.INFO, "Exception while deleting: {0}", curFile.getAbsolutePath() );
                    }
                    if( deleted ) {
                        numFilesDeleted++;
                    } else {
                        numFilesNotDeleted++;
                        log.log( Level.INFO, "Could not delete temporary file: {0}", curFile.getAbsolutePath() );
                    }
                }
                // Both counters accumulate over all three passes.
                log.log( Level.INFO, "Finished DeletingOldTempFiles(); numFilesDeleted: {0}; numFilesNotDeleted: {1}", new Object[]{numFilesDeleted, numFilesNotDeleted} );
            }
        };
        Thread thread = new Thread(runnable,"DeletingOldTempFiles");
        thread.start();
    }
    
    /**
     * Returns true as soon as one file in the lock directory cannot be locked, because tryLock
     * returns null while another process holds it. An empty directory, or one whose files can all
     * be locked and released again, gives false. A file that raises an IOException is reported and
     * skipped. Creates the lock directory as a side effect.
     */
    boolean isLocked()
    {
        String tempDir = System.getProperty( "java.io.tmpdir" );
        File lockDir = new File( tempDir + File.separator + "lock" );
        lockDir.mkdir();
        
        final Collection<File> allLockFiles = org.apache.commons.io.FileUtils.listFiles( lockDir, null, false );
                
        for( File f : allLockFiles )
        {
            RandomAccessFile random;
            try {
                random = new RandomAccessFile(f,"rw");
                FileChannel fc = random.getChannel();
                FileLock lock = fc.tryLock();
                if(lock != null)
                {
                    lock.release();
                    random.close();
                }
                else
                {
                    return true;
                }
            } 
            catch (IOException ex)     {
                Exceptions.printStackTrace(ex);
            }
        }
        return false;
    }

    /**
     * Example: a temp directory of /tmp becomes /tmp/Braveto_bp2. If the directory cannot be
     * created, the old value is kept and a warning is logged.
     */
    private void changeJavaTempDir() {
        String oldTempDir = System.getProperty( "java.io.tmpdir" );
        // The platform separator is appended only if the value has no trailing slash or backslash,
        // so a value that already ends in a backslash gets Braveto_bp2 added without a doubled
        // separator.
        if( ! oldTempDir.endsWith( "/" ) && ! oldTempDir.endsWith( "\\" ) ) {
            oldTempDir = oldTempDir + File.separator;
        }
        String newTempDir = oldTempDir.concat( "Braveto_bp2" );
        File file = new File( newTempDir );
        // An existing directory is reused as is; mkdir creates only the last level, and the
        // property changes only when the directory exists or was just created.
        if( ! file.exists() && ! file.mkdir() ) {
            log.log( Level.WARNING, "Directory for temporary files {0} could NOT be created!\n Will use: {1}", new Object[]{newTempDir, oldTempDir} );
        } else {
            System.setProperty( "java.io.tmpdir", newTempDir );
        }    
    }
    
    /**
     * Outside debugging and expert mode the output window is closed before shutdown. Then the
     * instance lock is released so that a later start can clean up the temp directory, and the
     * default implementation's result decides whether closing proceeds.
     */
    @Override
    public boolean closing() {
        if (!CommonFunctions.isDebuggingApp() && !CommonFunctions.isExpertMode()) {
            TopComponent oWin = WindowManager.getDefault().findTopComponent( "output");
            oWin.close();
        }

        try {
            if(fileLock != null)
            {
                fileLock.release();
            }
        }
        catch(IOException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        
        return super.closing();
        }
        
}
