/*
 * Downloads the selected data spans from the device through the native client into a target
 * directory, sorting them first if requested. create() attaches the progress listener on a helper
 * thread and waits for it. It then copies the spans into an array in native layout, calls
 * downloadDataSpans and reports by return value: 0 is a failure examined through the last error,
 * and -1 is a cancel. Afterwards it detaches the listener and returns the raw library value to the
 * caller.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.DownloadConversionListener.ListenerType;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.DataSpan;

import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * This class downloads the offline data and writes it to a given path
 *
 */
public class OfflineDataCreationProcess extends TransferProcess {

    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/Bundle";
    private ArrayList<DataSpan> spans = null;
    /**
     * Sent to the native download as 1 for true and 0 for false.
     */
    private final boolean doSorting;
    private final String windowTooltip;
    private boolean startedOnce = false;
    private Logger log = null;
    public static final String OFFLINE_PATH = "OFFLINE_PATH";

    /**
     *
     * @param target
     * @param client
     * @param spans
     */
    public OfflineDataCreationProcess(TransferAdmin admin, String processName, String target, BpngClient client,
        ArrayList<DataSpan> spans,
        boolean doSorting,
        String progressWindowTooltip) {
        // The log file id comes from the client rather than from a parameter, so download output
        // goes to the client's own log file.
        super(admin, processName, progressWindowTooltip, target, client, client.getLogFileId());
        this.spans = spans;
        this.doSorting = doSorting;
        this.windowTooltip = progressWindowTooltip;
        listener.setListenerType(ListenerType.DL_LISTENER);
        // Logger for this instance, named after the class plus the hash code in hex, and routed to
        // the same log file.
        log = Logger.getLogger(OfflineDataCreationProcess.class.getSimpleName() + "_"
            + Integer.toHexString(this.hashCode()));
        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), logFileId);

    }

    /**
     * Returns the library's result code. A second call returns 0 after a critical error, the same
     * value as a failed download.
     */
    public int create() {
        if (startedOnce) {
            ErrorHandler.getDefault().handleCritical(
                "Download() can only be called once for each istance of DownloadProcess");
            return 0;
        }
        startedOnce = true;
        // The progress logger name, the library instance name plus "_progress", is also the logger
        // that receives the favorites record at the end.
        final String progressFilter = libInstanceName + "_progress";

        // As in the conversion, the listener setup runs on a helper thread that create() joins, so
        // the listener is attached before the download starts.
        Runnable listenerRunnable = new Runnable() {

            @Override
            public void run() {
                // Display progress and log output
                DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                logOut.initLogOutput(progressFilter, processName, admin, windowTooltip);
                Logger headerLog = Logger.getLogger(libInstanceName);
                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Download gestartet >>>>>>>>>>>>>>>>>>>>>>");
                headerLog.info(" ");

                bpngClient.addPureCListener(listener);
            }
        };
        Thread listenerThread = new Thread(listenerRunnable);
        listenerThread.start();
        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            // Here an interrupt is only reported; execution goes on and the download still runs.
            ErrorHandler.getDefault().handle("Exception while download listener thread join", ex);
        }
        // Calling toArray on a blank DataSpan yields an array of spans.size() elements, which the
        // loop fills field by field from the list.
        BpngClientLibInterface.DataSpan[] spanArray = (BpngClientLibInterface.DataSpan[]) new BpngClientLibInterface.DataSpan().toArray(spans.size());
        for (int i = 0; i < spans.size(); i++) {
            spanArray[i].type = spans.get(i).type;
            spanArray[i].start = spans.get(i).start;
            spanArray[i].end = spans.get(i).end;
        }

        // Blocks until the native download ends; the span count and the array are passed together.
        int libreturn = bpngClient.downloadDataSpans(spans.size(), spanArray, targetDir, doSorting ? 1 : 0);

        // A return of 0 is a failure: a label line goes to the progress log first, then the cause
        // is chosen from the last error.
        if (libreturn == 0) {
            Logger.getLogger(progressFilter).log(Level.INFO, "{0}:",
                ResourceBundle.getBundle(bundlePath).getString(
                    "DOWNLOAD_ERROR_LABEL"));
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // When the ZIP file exceeds the FAT file-system limit, the four bundle texts are
            // joined into one critical message.
            if (BPNGErrCode.values()[err.code] == BPNGErrCode.BPNG_ZIP_EXCEEDS_FATFS_MAX) {
                String desc = ResourceBundle.getBundle(bundlePath).getString(
                    "MAX_ZIP_SIZE_LABEL1");
                desc += ResourceBundle.getBundle(bundlePath).getString(
                    "MAX_ZIP_SIZE_LABEL2");
                desc += ResourceBundle.getBundle(bundlePath).getString(
                    "MAX_ZIP_SIZE_LABEL3");
                desc += ResourceBundle.getBundle(bundlePath).getString(
                    "MAX_ZIP_SIZE_LABEL4");

                ErrorHandler.getDefault().handleCritical(desc);
            } else if (BPNGErrCode.values()[err.code] == BPNGErrCode.BPNG_DOWNLOAD_ERRORS) {
                int numErr = bpngClient.getNumDownloadErrors();
                for (int i = 0; i < numErr; i++) {
                    BPNGError downloadErr = bpngClient.getDownloadError(i);
                    String desc = BpngClientLibInterface.getBPNGErrorMessage(downloadErr);
                    if (downloadErr.code == BPNGErrCode.BPNG_INSUFFICIENT_DISK_SPACE.ordinal()) {
                        ErrorHandler.getDefault().handleCritical(desc);
                    }
                    Logger.getLogger(listener.getProgressLogId()).info(desc);
                }
                ErrorHandler.getDefault().handleCritical(
                    ResourceBundle.getBundle(bundlePath).getString(
                        "DOWNLOAD_ERRORS_OCCURRED"));
            } else {
                ErrorHandler.getDefault().handleCritical(
                    BpngClientLibInterface.getBPNGErrorMessage(err));
            }
        } else if (libreturn == -1) {
            ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).
                notification(new NotificationService.NotificationBuilder(
                    ResourceBundle.getBundle(bundlePath).getString(
                        "INFO"), ImageGetter.getIcon("information.png"),
                    ResourceBundle.getBundle(bundlePath).getString(
                        "DOWNLOAD_CANCELLED")));
            // On a cancel (-1), any download errors gathered before the cancel are still logged to
            // the progress output.
            int numErr = bpngClient.getNumDownloadErrors();
            for (int i = 0; i < numErr; i++) {
                BPNGError downloadErr = bpngClient.getDownloadError(i);
                Logger.getLogger(listener.getProgressLogId()).info(
                    BpngClientLibInterface.getBPNGErrorMessage(downloadErr));
            }
        }
        bpngClient.removePureCListener(listener);
        listener.closeProgressHandle();
        Logger headerLog = Logger.getLogger(libInstanceName);
        headerLog.info("Download abgeschlossen.");

        // The record carries an action key and the last downloaded offline path. It is logged only
        // when the return value is not 0, so a cancel still offers to add the path to favorites
        // but a failure does not.
        LogRecord lr = new LogRecord(Level.INFO,
            ResourceBundle.getBundle(bundlePath).getString(
                "ADD_TO_FAVORITES"));
        String[] para = new String[2];
        para[0] = "AddOfflineDataToFavorites";
        para[1] = bpngClient.getLastDownloadedOfflinePath();
        lr.setParameters(para);
        lr.setLoggerName(progressFilter);
        if (libreturn != 0) {
            Logger.getLogger(progressFilter).log(lr);
        }
        return libreturn;
    }
}
