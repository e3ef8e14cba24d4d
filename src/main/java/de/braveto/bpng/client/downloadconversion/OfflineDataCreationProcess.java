/*
 * Runs one offline data download through the native client: it registers a progress listener,
 * copies the requested data spans into an array for the client, starts the download and reports
 * the outcome. create() may run only once per instance and blocks until the client returns. Errors
 * go to the error handler and a cancel goes to a notification. At the end a log record carries the
 * client's last downloaded offline path with a request to add it to favorites.
 * handleDownloadProcessError turns the client's last error into critical messages and log lines
 * for each error.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class OfflineDataCreationProcess extends TransferProcess {

    private final List<DataSpan> spans;
    private final boolean doSorting;
    public static final String OFFLINE_PATH = "OFFLINE_PATH";

    public OfflineDataCreationProcess(TransferAdmin admin, String processName, String target, BpngClient client, List<DataSpan> spans, boolean doSorting, final String progressWindowTooltip) {
        super(TransferProcess.TransferProcessType.TP_DOWNLOAD, admin, processName, progressWindowTooltip, target, client);
        this.spans = spans;
        this.doSorting = doSorting;
        // A logger name for each instance, made distinct by the hash code, keeps the logs of
        // concurrent processes apart.
        this.log = Logger.getLogger(OfflineDataCreationProcess.class.getSimpleName() + "_" + Integer.toHexString(this.hashCode()));

    }

    public int create() {
        // Guard so that a second call neither registers the listener again nor starts another
        // download; it returns 0, as a failure does.
        if (startedOnce == true) {
            ErrorHandler.getDefault().handleCritical("Download() can only be called once for each istance of DownloadProcess");
            return 0;
        }
        startedOnce = true;

        // Progress and result messages all go to this logger name, which the log output is
        // initialised with below.
        final String progressFilter = libInstanceName + "_progress";
        Runnable listenerRunnable = () -> {
            DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
            logOut.initLogOutput(progressFilter, processName, admin, windowTooltip);
            Logger headerLog = Logger.getLogger(libInstanceName);
            headerLog.info(" ");
            headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Download gestartet >>>>>>>>>>>>>>>>>>>>>>");
            headerLog.info(" ");
            bpngClient.addListener(listener);
        };
        // The setup runs on its own thread but is joined at once, so the log output and listener
        // are in place before the download starts; an interrupt only reports an error and carries
        // on.
        Thread listenerThread = new Thread(listenerRunnable, "OfflineDataCreationProcess.listenerRun");
        listenerThread.start();
        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            ErrorHandler.getDefault().handle("Exception while download listener thread join", ex);
        }
        // The client takes an array built from a DataSpan instance rather than the list, so each
        // span's type, start and end are copied field by field; the array needs spans.size()
        // elements.
        DataSpan[] offArray = (DataSpan[]) new de.braveto.bpng.client.app.util.DataSpan().toArray(spans.size());
        for (int i = 0; i < spans.size(); i++) {
            offArray[i].type = spans.get(i).type;
            offArray[i].start = spans.get(i).start;
            offArray[i].end = spans.get(i).end;
        }

        //hier Process starten
        int libreturn = bpngClient.downloadDataSpans(spans.size(), offArray, targetDir, (doSorting ? 1 : 0));
        if (libreturn == 0) {
            Logger.getLogger(progressFilter).log(Level.INFO, "{0}:", NbBundle.getMessage(OfflineDataCreationProcess.class, "Download.error.text"));
            handleDownloadProcessError(bpngClient.getLastError());
        } else if (libreturn == -1) {
            NotificationService notificationService = Lookup.getDefault().lookup(NotificationService.class);
            notificationService.notification(new NotificationService.NotificationBuilder(
                    NbBundle.getMessage(OfflineDataCreationProcess.class, "Information.text"),
                    ImageGetter.getIcon("information.png"),
                    NbBundle.getMessage(OfflineDataCreationProcess.class, "Download.cancelled.text")));
            // Even after a cancel the client may hold errors for single spans, which are only
            // logged, not raised.
            int numErr = bpngClient.getNumDownloadErrors();
            for (int i = 0; i < numErr; i++) {
                BpngClientLibInterface.BPNGError downloadErr = bpngClient.getDownloadError(i);
                Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(downloadErr));
            }
        }
        // This runs for every outcome, so the listener never stays attached after create()
        // returns.
        bpngClient.removeListener(listener);
        listener.closeProgressHandle();
        //zusätzlich LogHeader Endzeit
        Logger headerLog = Logger.getLogger(libInstanceName);
        headerLog.info("Download abgeschlossen.");
        // The parameters tag this record as a request to add the downloaded data to favorites,
        // together with the client's last downloaded offline path. It is sent under the same
        // logger name the log output was initialised with.
        LogRecord lr = new LogRecord(Level.INFO, NbBundle.getMessage(OfflineDataCreationProcess.class, "DownloadConversionListener.addTpFavorites.question.text"));
        String[] para = new String[2];
        para[0] = "AddOfflineDataToFavorites";
        para[1] = bpngClient.getLastDownloadedOfflinePath();
        lr.setParameters(para);
        lr.setLoggerName(progressFilter);
        Logger.getLogger(progressFilter).log(lr);

        return libreturn;
    }

    private void handleDownloadProcessError(BpngClientLibInterface.BPNGError err) {
        // With no last error, nothing is reported at all.
        if (err == null) {
            return;
        }
        // The numeric code is mapped to its enum constant to choose the reaction.
        switch (BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code)) {
            case BPNG_ZIP_EXCEEDS_FATFS_MAX:
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OfflineDataCreationProcess.class, "TransferAdmin.fat32zip.hint.text"));
                break;
            case BPNG_DOWNLOAD_ERRORS:
                int numErr = bpngClient.getNumDownloadErrors();
                for (int i = 0; i < numErr; i++) {
                    BpngClientLibInterface.BPNGError downloadErr = bpngClient.getDownloadError(i);
                    String desc = BpngClientLibInterface.getBPNGErrorMessage(downloadErr);
                    // Insufficient disk space is raised at once as its own critical message. Every
                    // error, including that one, is also logged, and one summary message follows
                    // the loop.
                    if (downloadErr.code == BpngClientLibInterface.BPNGErrCode.BPNG_INSUFFICIENT_DISK_SPACE.id) {
                        ErrorHandler.getDefault().handleCritical(desc);
                    }
                    Logger.getLogger(listener.getProgressLogId()).info(desc);
                }
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OfflineDataCreationProcess.class, "DownloadConversionListener.downloadErrors.text"));
                break;
            default:
                ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
                break;
        }
    }

}
