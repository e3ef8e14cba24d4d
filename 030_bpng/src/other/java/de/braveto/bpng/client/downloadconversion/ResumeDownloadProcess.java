/*
 * Resumes an interrupted download into a target directory through the native client and reports
 * how it ended. As in the fresh download process, create() sets up progress log output and
 * registers the listener on a helper thread it joins, then makes a single resumeDownload call.
 * Per-download errors are read right after that call and passed to handleDownloadErrors. That
 * method also records whether renaming the resumed offline data set failed, and this flag decides
 * at the end whether the offline path is logged for adding to favorites.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ResumeDownloadProcess extends TransferProcess {

    /**
     * Starts true and is cleared only by handleDownloadErrors when a rename failure is listed; it
     * gates the favorites record at the end of create().
     */
    private boolean renameSuccess;

    public ResumeDownloadProcess(final TransferAdmin admin,
            final String procName, final String target, final BpngClient client,
            final String progressWindowTooltip) {

        super(admin, procName, progressWindowTooltip, target, client);
        this.renameSuccess = true;
    }

    /**
     * Nimmt einen unterbrochenen Download in das Zielverzeichnis wieder auf.
     *
     * @return
     *      Rückgabewert der Client-Bibliothek (0 bei Fehler, -1 bei Abbruch)
     */
    public int create() {

        // A second call reports the misuse and returns 0, the library's failure value, without
        // touching the client.
        if (startedOnce) {
            ErrorHandler.getDefault().handleCritical("ResumeDownload() can only be called once for each istance of ResumeDownloadProcess");
            return 0;
        }

        startedOnce = true;

        final String progressFilter = libInstanceName + "_progress";

        final Runnable listenerRunnable = new Runnable() {
            @Override
            public void run() {

                final DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                // The output handler is initialized for progressFilter before the banner is logged
                // and the listener is registered.
                logOut.initLogOutput(progressFilter, processName, admin, windowTooltip);

                // Log output (separator of log output)
                final Logger headerLog = Logger.getLogger(libInstanceName);

                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Download wiederaufgenommen >>>>>>>>>>>>>>>>>>>>>>");
                headerLog.info(" ");

                bpngClient.addListener(listener);
            }
        };

        // Add the listener in a new thread..
        final Thread listenerThread = new Thread(listenerRunnable);
        listenerThread.start();

        // .. and wait until listener added
        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            // An interrupted wait is only reported; the resume call proceeds regardless.
            ErrorHandler.getDefault().handle("Exception while download listener thread join", ex);
        }

        // Per the Javadoc, 0 means failure and -1 cancel; the error count is read right after this
        // call.
        int libreturn = bpngClient.resumeDownload(targetDir);

        // Handle download errors even if download was canceled
        int numErrors = bpngClient.getNumDownloadErrors();

        // Errors are handled here only on success or cancel. On a failure return, the
        // BPNG_DOWNLOAD_ERRORS branch below calls handleDownloadErrors instead. For example, a
        // return of -1 with 2 errors passes through this block and then through the cancel branch.
        if (numErrors > 0) {
            if (libreturn != 0) {
                handleDownloadErrors(numErrors);
            }
        }

        if (libreturn == 0) {

            Logger.getLogger(progressFilter).log(Level.INFO, "{0}:", NbBundle.getMessage(ResumeDownloadProcess.class, "DOWNLOAD_ERROR_LABEL"));
            // The last error's code picks one of three reports: the joined size-limit text, the
            // per-download error list, or the error's own message.
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();

            // Download error
            if (BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code).equals(BpngClientLibInterface.BPNGErrCode.BPNG_ZIP_EXCEEDS_FATFS_MAX)) {

                // Four bundle entries are joined in order into one dialog text.
                StringBuilder desc = new StringBuilder(NbBundle.getMessage(ResumeDownloadProcess.class, "MAX_ZIP_SIZE_LABEL1"));
                desc.append(NbBundle.getMessage(ResumeDownloadProcess.class, "MAX_ZIP_SIZE_LABEL2"));
                desc.append(NbBundle.getMessage(ResumeDownloadProcess.class, "MAX_ZIP_SIZE_LABEL3"));
                desc.append(NbBundle.getMessage(ResumeDownloadProcess.class, "MAX_ZIP_SIZE_LABEL4"));

                ErrorHandler.getDefault().handleCritical(desc.toString());

            } else if (BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code).equals(BpngClientLibInterface.BPNGErrCode.BPNG_DOWNLOAD_ERRORS)) {
                handleDownloadErrors(numErrors);
            } else {
                ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
            }

        } else if (libreturn == -1) {

            // Cancellation is announced as an information notification, and each per-download
            // error is logged to the progress log without a dialog.
            final NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
            ns.notification(new NotificationService.NotificationBuilder(NbBundle.getMessage(ResumeDownloadProcess.class, "INFO"),
                    ImageGetter.getIcon("information.png"),
                    NbBundle.getMessage(ResumeDownloadProcess.class, "DOWNLOAD_CANCELLED")));

            int numErr = bpngClient.getNumDownloadErrors();

            for (int i = 0; i < numErr; i++) {

                BpngClientLibInterface.BPNGError downloadErr = bpngClient.getDownloadError(i);
                Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(downloadErr));
            }
        }

        // Runs for success, failure and cancel alike, unregistering the listener and closing the
        // progress handle.
        bpngClient.removeListener(listener);
        listener.closeProgressHandle();

        // Log output (download end)
        final Logger headerLog = Logger.getLogger(libInstanceName);
        headerLog.info("Download abgeschlossen.");

        // The favorites record is skipped only when handleDownloadErrors saw a failed rename of
        // the resumed data set. Otherwise the marker string and the client's last offline path go
        // to the progress logger as record parameters.
        if (renameSuccess) {

            final LogRecord lr = new LogRecord(Level.INFO, NbBundle.getMessage(ResumeDownloadProcess.class, "ADD_TO_FAVORITES"));
            final String[] para = new String[2];
            para[0] = "AddOfflineDataToFavorites";
            para[1] = bpngClient.getLastDownloadedOfflinePath();
            lr.setParameters(para);
            lr.setLoggerName(progressFilter);
            Logger.getLogger(progressFilter).log(lr);
        }

        return libreturn;
    }

    /*--------------------------------------------------------------
     PRIVATE METHODS
     --------------------------------------------------------------*/
    /**
     * Handles possible download errors, logs and informs user about them
     *
     * @param numErr
     */
    private void handleDownloadErrors(final int numErr) {
        // Each of the numErr entries is fetched by index and logged to the listener's progress
        // log. Insufficient disk space also raises its own critical dialog, and a failed rename
        // clears renameSuccess.
        for (int i = 0; i < numErr; i++) {
            BpngClientLibInterface.BPNGError downloadErr = bpngClient.getDownloadError(i);
            String desc = BpngClientLibInterface.getBPNGErrorMessage(downloadErr);

            if (downloadErr.code == BpngClientLibInterface.BPNGErrCode.BPNG_INSUFFICIENT_DISK_SPACE.id) {
                ErrorHandler.getDefault().handleCritical(desc);
            } else if (downloadErr.code == BpngClientLibInterface.BPNGErrCode.BPNG_FAILED_RENAME_RESUMED_OFFLINEDATASET.id) {
                renameSuccess = false;
            }
            Logger.getLogger(listener.getProgressLogId()).info(desc);
        }

        // One summary dialog follows the loop however many entries were listed, so 3 errors
        // including one disk-space error give 2 dialogs in total.
        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ResumeDownloadProcess.class, "DOWNLOAD_ERRORS_OCCURRED"));
    }
    /*--------------------------------------------------------------
     END PRIVATE METHODS
     --------------------------------------------------------------*/
}//Ende von ResumeDownloadProcess
