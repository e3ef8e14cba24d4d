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
 * Provides functionality to resume a broken download.
 *
 */
public class ResumeDownloadProcess extends TransferProcess {

    /**
     * Stays true unless a per-download error reports that the resumed offline data set could not
     * be renamed. When false, the favorites question is skipped.
     */
    private boolean renameSuccess;

    /**
     * create new offline process.
     *
     * @param admin the {@link TransferAdmin} of this trunk process
     * @param procName the name for this download process
     * @param target the target directory name
     * @param client a reference to the logical c-driver
     * @param progressWindowTooltip the tooltip for this download process
     */
    public ResumeDownloadProcess(TransferAdmin admin, String procName, String target, BpngClient client, String progressWindowTooltip) {
        super(admin, procName, progressWindowTooltip, target, client);
        this.renameSuccess = true;
    }

    /**
     * resume broken download process
     *
     * @return result of the resume operation: 0 on error, -1 if the download was cancelled
     */
    @SuppressWarnings("unchecked")
    public int create() {
        // A second call would register the listener again and resume again, so it is refused and
        // returns 0.
        if (this.startedOnce == true) {
            ErrorHandler.getDefault().handleCritical("ResumeDownload() can only be called once for each istance of ResumeDownloadProcess");
            return 0;
        }
        this.startedOnce = true;

        final String progressFilter = libInstanceName + "_progress";
        // run the listener in a new thread (blocks until finished!!)
        Runnable listenerRunnable = new Runnable() {
            @Override
            public void run() {
                // create the progress handle and window
                DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                logOut.initLogOutput(progressFilter, processName, admin, windowTooltip);
                // create new message to show the start of this process
                Logger headerLog = Logger.getLogger(libInstanceName);
                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Download wiederaufgenommen >>>>>>>>>>>>>>>>>>>>>>");
                headerLog.info(" ");
                bpngClient.addListener(listener);
            }
        };
        Thread listenerThread = new Thread(listenerRunnable);
        listenerThread.start();
        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            ErrorHandler.getDefault().handle("Exception while download listener thread join", ex);
        }

        // do the downloading
        int libreturn = bpngClient.resumeDownload(targetDir);
        // The error count is read right after the resume so that both the non-error path and the
        // error path below handle the same set.
        int numErrors = bpngClient.getNumDownloadErrors();
        
        // handle the result of resumeDownload
        if (numErrors > 0 && libreturn != 0) {
            handleDownloadErrors(numErrors);
        }

        if (libreturn == 0) { // error while downloading
            Logger.getLogger(progressFilter).log(Level.INFO, "{0}:", NbBundle.getMessage(
                    ResumeDownloadProcess.class, "Download.error.text"));
            BPNGError err = bpngClient.getLastError();
            if (BPNGErrCode.getErrorCode(err.code).equals(BPNGErrCode.BPNG_ZIP_EXCEEDS_FATFS_MAX)) {
                // show a dedicated hint for the FAT32 zip size limit
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                        OfflineDataCreationProcess.class, "TransferAdmin.fat32zip.hint.text"));
            } else if (BPNGErrCode.getErrorCode(err.code).equals(BPNGErrCode.BPNG_DOWNLOAD_ERRORS)) { // one of the download-processes had an error
                handleDownloadErrors(numErrors);
            } else {
                ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
            }
        } else if (libreturn == -1) { // download was cancelled
            ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(
                    (new NotificationService.NotificationBuilder(
                            NbBundle.getMessage(ResumeDownloadProcess.class, "Information.text"),
                            ImageGetter.getIcon("information.png"),
                            NbBundle.getMessage(ResumeDownloadProcess.class, "Download.cancelled.text"))));

            int numErr = bpngClient.getNumDownloadErrors();
            for (int i = 0; i < numErr; i++) {
                BPNGError downloadErr = bpngClient.getDownloadError(i);
                Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(downloadErr));
            }
        }

        bpngClient.removeListener(listener);
        listener.closeProgressHandle();
        
        Logger headerLog = Logger.getLogger(libInstanceName);
        headerLog.info("Download abgeschlossen.");
        // A failed rename leaves the data set at a path that should not be offered as a favorite.
        if(renameSuccess) {
            LogRecord lr = new LogRecord(Level.INFO, NbBundle.getMessage(
                    ResumeDownloadProcess.class, "DownloadConversionListener.addTpFavorites.question.text"));
            String para[] = new String[2];
            para[0] = "AddOfflineDataToFavorites"; // identify message type
            para[1] = bpngClient.getLastDownloadedOfflinePath();
            lr.setParameters(para);
            lr.setLoggerName(progressFilter);
            Logger.getLogger(progressFilter).log(lr);
        }
        return libreturn;
    }
    
    /**
     * Logs each per-download error and shows a critical dialog for insufficient disk space. It
     * also records a failed rename, then always shows the summary dialog, even when numErr is 0.
     */
    private void handleDownloadErrors(int numErr) {
        for (int i = 0; i < numErr; i++) {
            BPNGError downloadErr = bpngClient.getDownloadError(i);
            String desc = BpngClientLibInterface.getBPNGErrorMessage(downloadErr);

            if (downloadErr.code == BPNGErrCode.BPNG_INSUFFICIENT_DISK_SPACE.id) { // show critical window
                ErrorHandler.getDefault().handleCritical(desc);
            } else if (downloadErr.code == BPNGErrCode.BPNG_FAILED_RENAME_RESUMED_OFFLINEDATASET.id) { 
                this.renameSuccess = false;
            }
            Logger.getLogger(listener.getProgressLogId()).info(desc);
        }
        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                ResumeDownloadProcess.class, "DownloadConversionListener.downloadErrors.text"));
    }
}
