package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Provides functionality to download the given data spans into an offline data set.
 *
 */
public class OfflineDataCreationProcess extends TransferProcess {

    /**
     * list of timespans to extract
     */
    private final List<DataSpan> spans;
    /**
     * does sorting or appending of data
     */
    private final boolean doSorting;
    final static public String OFFLINE_PATH = "OFFLINE_PATH";

    /**
     * create new offline process.
     *
     * @param admin the {@link TransferAdmin} of this trunk process
     * @param processName the name for this download process
     * @param target the target directory name
     * @param client a reference to the logical c-driver
     * @param spans the data spans where data extraction should take place
     * @param doSorting use sorting mechanism or just append data
     * @param progressWindowTooltip the tooltip for this download process
     */
    public OfflineDataCreationProcess(TransferAdmin admin, String processName, String target,
            BpngClient client, List<DataSpan> spans, boolean doSorting, String progressWindowTooltip) {

        // Each instance gets its own logger whose name carries the identity hash. Two processes
        // running at once therefore never share log handlers or levels.
        super(admin, processName, progressWindowTooltip, target, client);

        this.spans = spans;
        this.doSorting = doSorting;
        listener.setListenerType(DownloadConversionListener.ListenerType.DL_LISTENER);
        log = Logger.getLogger(OfflineDataCreationProcess.class.getSimpleName() + "_" + Integer.toHexString(this.hashCode()));
    }

    /**
     * build the needed data for this process
     *
     * @return result of the download operation: 0 on error, -1 if the download was cancelled
     */
    @SuppressWarnings("unchecked")
    public int create() {
        // Guards against reuse. The listener registration and the native download state belong to
        // one run, so a second call returns 0, the same value as a failed download.
        if (this.startedOnce == true) {
            ErrorHandler.getDefault().handleCritical("Download() can only be called once for each istance of DownloadProcess");
            return 0;
        }
        this.startedOnce = true;

        // This logger name is the key the log output window was initialised with. Records sent to
        // it (progress, errors, the favorites question) end up in this process's window.
        final String progressFilter = libInstanceName + "_progress";
        // run the listener in a new thread (blocks until finished!!)
        Runnable listenerRunnable = new Runnable() {
            @Override
            public void run() {
                // create the progress handle and window
                DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                logOut.initLogOutput(progressFilter, OfflineDataCreationProcess.this.processName, admin, windowTooltip);
                // create new message to show the start of this process
                Logger headerLog = Logger.getLogger(libInstanceName);
                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Download gestartet >>>>>>>>>>>>>>>>>>>>>>");
                headerLog.info(" ");
                bpngClient.addListener(listener);
            }
        };
        // Starting and joining at once makes the caller wait until the output window exists and
        // the listener is registered. No progress event from the download can arrive before its
        // window is ready.
        Thread listenerThread = new Thread(listenerRunnable);
        listenerThread.start();
        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            ErrorHandler.getDefault().handle("Exception while download listener thread join", ex);
        }

        // The native call needs one contiguous block of structures. The spans are copied field by
        // field into memory allocated here rather than passed as list objects. An empty list asks
        // for a zero-length array.
        DataSpan[] spanArray = (DataSpan[]) ((new DataSpan()).toArray(spans.size())); // this is just to allocate memory within JNA
        for (int i = 0; i < spans.size(); i++) {
            // copy the list entries into the JNA array
            spanArray[i].type = spans.get(i).type;
            spanArray[i].start = spans.get(i).start;
            spanArray[i].end = spans.get(i).end;
        }

        // do the downloading
        int libreturn = bpngClient.downloadDataSpans(spans.size(), spanArray, targetDir, doSorting ? 1 : 0);

        // handle the result of download_dataSpans
        if (libreturn == 0) { // error while downloading
            Logger.getLogger(progressFilter).log(Level.INFO, "{0}:", NbBundle.getMessage(
                    OfflineDataCreationProcess.class, "Download.error.text"));
            // The last error is read only on the error path. Its code picks between the FAT32 zip
            // hint, the list of per-download errors, or the generic message.
            BPNGError err = bpngClient.getLastError();
            if (BPNGErrCode.getErrorCode(err.code) == BPNGErrCode.BPNG_ZIP_EXCEEDS_FATFS_MAX) {
                // show a dedicated hint for the FAT32 zip size limit
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                        OfflineDataCreationProcess.class, "TransferAdmin.fat32zip.hint.text"));
            } else if (BPNGErrCode.getErrorCode(err.code) == BPNGErrCode.BPNG_DOWNLOAD_ERRORS) { // one of the download-processes had an error
                // Every collected error is written to the progress log. Only insufficient disk
                // space also gets its own critical dialog; a summary dialog follows in every case.
                int numErr = bpngClient.getNumDownloadErrors();
                for (int i = 0; i < numErr; i++) {
                    BPNGError downloadErr = bpngClient.getDownloadError(i);
                    String desc = BpngClientLibInterface.getBPNGErrorMessage(downloadErr);

                    if (downloadErr.code == BPNGErrCode.BPNG_INSUFFICIENT_DISK_SPACE.id) { // show critical window
                        ErrorHandler.getDefault().handleCritical(desc);
                    }

                    Logger.getLogger(listener.getProgressLogId()).info(desc);
                }
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                        OfflineDataCreationProcess.class, "DownloadConversionListener.downloadErrors.text"));

            } else {
                ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
            }
        } else if (libreturn == -1) { // download was cancelled
            ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(
                    (new NotificationService.NotificationBuilder(
                            NbBundle.getMessage(OfflineDataCreationProcess.class, "Information.text"),
                            ImageGetter.getIcon("information.png"),
                            NbBundle.getMessage(OfflineDataCreationProcess.class, "Download.cancelled.text"))));

            // Even a cancelled download can leave per-download errors, so they are logged too, but
            // no dialog is shown.
            int numErr = bpngClient.getNumDownloadErrors();
            for (int i = 0; i < numErr; i++) {
                BPNGError downloadErr = bpngClient.getDownloadError(i);
                Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(downloadErr));
            }
        }

        // The listener is removed and the progress handle closed on every outcome (success, error
        // or cancel) before the completion message.
        bpngClient.removeListener(listener);
        listener.closeProgressHandle();

        Logger headerLog = Logger.getLogger(libInstanceName);
        headerLog.info("Download abgeschlossen.");
        // Parameter 0 tags the record as a request to offer the new offline data set as a
        // favorite, and parameter 1 carries its path. This record is sent even after an error or a
        // cancel.
        LogRecord lr = new LogRecord(Level.INFO, NbBundle.getMessage(
                OfflineDataCreationProcess.class, "DownloadConversionListener.addTpFavorites.question.text"));
        String para[] = new String[2];
        para[0] = "AddOfflineDataToFavorites";
        para[1] = bpngClient.getLastDownloadedOfflinePath();
        lr.setParameters(para);
        lr.setLoggerName(progressFilter);
        Logger.getLogger(progressFilter).log(lr);

        // The native result is passed straight through: 0 means error, -1 means cancelled,
        // anything else means success.
        return libreturn;
    }
}
