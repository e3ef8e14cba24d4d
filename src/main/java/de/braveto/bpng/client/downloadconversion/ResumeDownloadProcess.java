/*
 * Resumes an interrupted download into the target directory through the native client and reports
 * how it ended. create() first sets up the progress log window and attaches the listener on a
 * helper thread that it waits for. It then calls resumeDownload and maps the result code and
 * recorded errors to critical dialogs, a cancel notification or progress log lines. Last, it
 * detaches the listener and closes the progress handle. handleDownloadErrors shares the
 * renameSuccess flag with create(), and that flag decides whether the user is asked to add the
 * resumed data set to favorites.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Resume download procedure
 */
public class ResumeDownloadProcess extends TransferProcess {
    
    /**
     * Starts true and is cleared only by handleDownloadErrors on
     * BPNG_FAILED_RENAME_RESUMED_OFFLINEDATASET; the end of create() reads it.
     */
    private boolean renameSuccess = true;
    public ResumeDownloadProcess(TransferAdmin admin, String procName, String target, BpngClient client, String progressWindowTooltip) {
        super(TransferProcessType.TP_DOWNLOAD, admin, procName, progressWindowTooltip, target, client);
    }
    /**
     * Returns the library's result: 0 is handled as a failure, -1 as a cancel, and any other value
     * passes through unhandled.
     */
    public int create() {
        // A second call reports a critical error and returns 0 before addListener, so the listener
        // is never attached twice.
        if (startedOnce) {
            ErrorHandler.getDefault().handleCritical("ResumeDownload() can only be called once for each istance of " +
                    "ResumeDownloadProcess");
            return 0;
        } else {
            startedOnce = true;
        }

        // Logger name the progress window filters on; progress text and the favorites question
        // below are logged under it.
        final String progressFilter = libInstanceName + "_progress"; // for listening

        // Initialize progress window (wait for it)
        Runnable listenerRunnable = new Runnable() {
            @Override
            public void run() {
                //initialize progress log output
                DownloadConversionLogOutput logOut =  admin.getLogOutputHandler();
                logOut.initLogOutput(progressFilter, processName, admin, windowTooltip);
                
                Logger headerLog = Logger.getLogger(libInstanceName);
                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Download wiederaufgenommen >>>>>>>>>>>>>>>>>>>>>>");
                headerLog.info(" ");
                
                // start listener
                bpngClient.addListener(listener);
            }
        };

        // The thread is joined at once, so the log window exists and the listener is attached
        // before resumeDownload runs; an interrupted join is only reported and the download still
        // proceeds.
        Thread listenerThread = new Thread(listenerRunnable, "ResumeDownloadProcess.listenerRunnable");

        listenerThread.start();
        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            ErrorHandler.getDefault().handle("Exception while download listener thread join", ex);
        }

        // execute
        int libreturn = bpngClient.resumeDownload(targetDir);
        // With any nonzero result, including -1, recorded errors go through handleDownloadErrors;
        // with result 0 they do so only when the last error is BPNG_DOWNLOAD_ERRORS.
        int numErrors = bpngClient.getNumDownloadErrors();
        if (numErrors > 0 && libreturn != 0) {
            handleDownloadErrors(numErrors);
        }

        // error handling
        if (libreturn == 0) {
            Logger.getLogger(progressFilter).log(Level.INFO, "{0}:",
                     org.openide.util.NbBundle.getMessage(ResumeDownloadProcess.class, "Download.error.text"));
            BPNGError err = bpngClient.getLastError();

            // The last error code picks the reaction: a zip too large for FAT32 gets a hint,
            // BPNG_DOWNLOAD_ERRORS lists each error, and anything else shows the library's
            // message.
            if (BPNGErrCode.getErrorCode(err.code).equals(BPNGErrCode.BPNG_ZIP_EXCEEDS_FATFS_MAX)) { // check for BPNG_ZIP_EXCEEDS_FATFS_MAX Error

                ErrorHandler.getDefault().handleCritical(NbBundle.
                        getMessage(OfflineDataCreationProcess.class,
                        "TransferAdmin.fat32zip.hint.text"));
            } else if (BPNGErrCode.getErrorCode(err.code).equals(BPNGErrCode.
                        BPNG_DOWNLOAD_ERRORS)) { // if error while download

                handleDownloadErrors(numErrors);
            } else {
                ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.
                        getBPNGErrorMessage(err));
            }
        } else if (libreturn == -1) {
            ((NotificationService)Lookup.getDefault().lookup(NotificationService.class)).
                notification(new NotificationService.NotificationBuilder(
                NbBundle.getMessage(ResumeDownloadProcess.class, "Information.text"),
                ImageGetter.getIcon("information.png"),
                NbBundle.getMessage(ResumeDownloadProcess.class, "Download.cancelled.text")));
            // On cancel, each recorded download error is also written to the progress log.
            int numErr = bpngClient.getNumDownloadErrors();
            for (int i = 0; i < numErr; i++) {
                BPNGError downloadErr = bpngClient.getDownloadError(i);
                Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(downloadErr));
            }
        }

        // Reached on every path after the first call, so the listener is detached and the progress
        // window can be closed whether the download succeeded, failed or was cancelled.
        bpngClient.removeListener(listener);
        // Enable progress bar window close button
        listener.closeProgressHandle();

        Logger headerLog = Logger.getLogger(libInstanceName);
        headerLog.info("Download abgeschlossen.");
        
        //If there is a partly downloaded offline data set in the current directory,
        //add it to the tp-favorites
        if(renameSuccess) {
            // The question is sent as a LogRecord whose two parameters are the tag
            // AddOfflineDataToFavorites and the last downloaded offline path, for handlers on the
            // progress logger to act on.
            LogRecord lr = new LogRecord(Level.INFO, 
                    org.openide.util.NbBundle.getMessage(ResumeDownloadProcess.class, 
                    "DownloadConversionListener.addTpFavorites.question.text"));
            String[] para = new String[2];
            para[0] = "AddOfflineDataToFavorites";
            para[1] = bpngClient.getLastDownloadedOfflinePath();
            lr.setParameters(para);
            lr.setLoggerName(progressFilter);
            Logger.getLogger(progressFilter).log(lr);
        }
        return libreturn;
    }

    /**
     * Walks errors 0 to numErr-1. Insufficient disk space gets its own critical dialog, a failed
     * rename clears renameSuccess, and every message goes to the progress log. One summary
     * critical error follows the loop, even when numErr is 0.
     */
    private void handleDownloadErrors(int numErr) {
        for (int i = 0; i < numErr; i++) {
            BPNGError downloadErr = bpngClient.getDownloadError(i);
            String desc = BpngClientLibInterface.getBPNGErrorMessage(downloadErr);
            if (downloadErr.code == BPNGErrCode.BPNG_INSUFFICIENT_DISK_SPACE.id) {
                ErrorHandler.getDefault().handleCritical(desc);
            }else if(downloadErr.code == BPNGErrCode.BPNG_FAILED_RENAME_RESUMED_OFFLINEDATASET.id){
                renameSuccess = false;
            }
            
            Logger.getLogger(listener.getProgressLogId()).info(desc);
        }
        ErrorHandler.getDefault().handleCritical(org.openide.util.NbBundle.getMessage(
                    ResumeDownloadProcess.class, "DownloadConversionListener.downloadErrors.text"));
    }
    
}
