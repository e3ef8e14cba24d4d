/*
 * Runs a one-time download of a list of data spans into a target directory through the native
 * client and reports the outcome to the user. The constructor marks the inherited listener as a
 * download listener. create() first prepares the progress log output and registers that listener
 * on a helper thread it waits for, then hands all spans to the client in one call. The return
 * value selects error reporting, a cancel notification or neither. Whichever branch ran, the
 * listener is then removed, the progress handle closed, and a record carrying the last offline
 * path is logged on the progress logger.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.downloadconversion.gui.DownloadConversionLogOutput;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class OfflineDataCreationProcess extends TransferProcess {

    private final ArrayList<DataSpan> spans;
    private final boolean doSorting;
    public static final String OFFLINE_PATH = "OFFLINE_PATH";

    public OfflineDataCreationProcess(final TransferAdmin admin, final String processName,
            final String target, final BpngClient client,
            final ArrayList<DataSpan> spans, final boolean doSorting, final String progressWindowTooltip) {

        super(admin, processName, progressWindowTooltip, target, client);

        this.spans = spans;
        this.doSorting = doSorting;

        // Sets the type on the listener built by the superclass before create() registers it with
        // the client.
        listener.setListenerType(DownloadConversionListener.ListenerType.DL_LISTENER);

        // Replaces the inherited logger with one named after this instance's hash code in hex, so
        // instances normally log under distinct names.
        log = Logger.getLogger(OfflineDataCreationProcess.class.getSimpleName()
                + "_" + Integer.toHexString(this.hashCode()));
    }

    /**
     * Startet den Download der übergebenen Datenbereiche in das Zielverzeichnis.
     *
     * @return
     *      Rückgabewert der Client-Bibliothek (0 bei Fehler, -1 bei Abbruch)
     */
    public int create() {

        // A second call reports the misuse and returns 0, the same value as a library failure;
        // only the first call sets startedOnce and proceeds.
        if (startedOnce) {

            ErrorHandler.getDefault().handleCritical("Download() can only be called once for each istance of DownloadProcess");
            return 0;
        }

        startedOnce = true;

        // The log output set up below and the favorites record logged at the end share this logger
        // name.
        final String progressFilter = libInstanceName + "_progress";

        // The join below holds create() until output setup, the start banner and listener
        // registration have finished, so the listener is registered before downloadDataSpans is
        // invoked.
        final Runnable listenerRunnable = new Runnable() {
            @Override
            public void run() {
                
                final DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                logOut.initLogOutput(progressFilter, processName, admin, windowTooltip);

                //Logausgabe eines Headers, in diesem werden dann alle Informationen über den Download ausgegeben
                final Logger headerLog = Logger.getLogger(libInstanceName);
                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Download gestartet >>>>>>>>>>>>>>>>>>>>>>");
                headerLog.info(" ");

                bpngClient.addListener(listener);
            }
        };

        final Thread listenerThread = new Thread(listenerRunnable);
        listenerThread.start();

        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            // An interrupted wait is only reported, and the download still starts.
            ErrorHandler.getDefault().handle("Exception while download listener thread join", ex);
        }

        // Builds an array of spans.size() DataSpan objects through toArray on a fresh instance,
        // then copies type, start and end from each list entry into the matching slot, keeping
        // list order.
        DataSpan spanArray[] = (DataSpan[]) new DataSpan().toArray(spans.size());

        for (int i = 0; i < spans.size(); i++) {
            spanArray[i].type = spans.get(i).type;
            spanArray[i].start = spans.get(i).start;
            spanArray[i].end = spans.get(i).end;
        }

        // The sort flag is passed as 1 or 0. The Javadoc names 0 as failure and -1 as cancel; any
        // other value skips both branches below.
        int libreturn = bpngClient.downloadDataSpans(spans.size(), spanArray, targetDir, doSorting ? 1 : 0);

        if (libreturn == 0) {

            Logger.getLogger(progressFilter).log(Level.INFO, "{0}:", NbBundle.getMessage(OfflineDataCreationProcess.class, "DOWNLOAD_ERROR_LABEL"));
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();

            // Download error
            if (BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code) == BpngClientLibInterface.BPNGErrCode.BPNG_ZIP_EXCEEDS_FATFS_MAX) {

                String desc = NbBundle.getMessage(OfflineDataCreationProcess.class, "MAX_ZIP_SIZE_LABEL1");
                desc += NbBundle.getMessage(OfflineDataCreationProcess.class, "MAX_ZIP_SIZE_LABEL2");
                desc += NbBundle.getMessage(OfflineDataCreationProcess.class, "MAX_ZIP_SIZE_LABEL3");
                desc += NbBundle.getMessage(OfflineDataCreationProcess.class, "MAX_ZIP_SIZE_LABEL4");

                ErrorHandler.getDefault().handleCritical(desc);

            } else if (BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code) == BpngClientLibInterface.BPNGErrCode.BPNG_DOWNLOAD_ERRORS) {

                // Each per-download error is logged to the listener's progress log, and
                // insufficient disk space also gets its own critical dialog, followed by one
                // summary dialog. With 3 errors, one of them disk space, that gives 3 log lines
                // and 2 dialogs.
                int numErr = bpngClient.getNumDownloadErrors();

                for (int i = 0; i < numErr; i++) {

                    BpngClientLibInterface.BPNGError downloadErr = bpngClient.getDownloadError(i);
                    String desc = BpngClientLibInterface.getBPNGErrorMessage(downloadErr);

                    if (downloadErr.code == BpngClientLibInterface.BPNGErrCode.BPNG_INSUFFICIENT_DISK_SPACE.id) {
                        ErrorHandler.getDefault().handleCritical(desc);
                    }

                    Logger.getLogger(listener.getProgressLogId()).info(desc);
                }

                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OfflineDataCreationProcess.class, "DOWNLOAD_ERRORS_OCCURRED"));

            } else {

                ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
            }

        } else if (libreturn == -1) {

            // On cancel the user gets an information notification rather than an error dialog, and
            // per-download errors only go to the progress log.
            final NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
            ns.notification(new NotificationService.NotificationBuilder(
                    NbBundle.getMessage(OfflineDataCreationProcess.class, "INFO"),
                    ImageGetter.getIcon("information.png"),
                    NbBundle.getMessage(OfflineDataCreationProcess.class, "DOWNLOAD_CANCELLED")));

            int numErr = bpngClient.getNumDownloadErrors();

            for (int i = 0; i < numErr; i++) {
                BpngClientLibInterface.BPNGError downloadErr = bpngClient.getDownloadError(i);
                Logger.getLogger(listener.getProgressLogId()).info(BpngClientLibInterface.getBPNGErrorMessage(downloadErr));
            }
        }

        // Reached for success, failure and cancel alike, so cleanup does not depend on the
        // outcome.
        bpngClient.removeListener(listener);
        listener.closeProgressHandle();

        //Logausgabe Download beendet 
        final Logger headerLog = Logger.getLogger(libInstanceName);
        headerLog.info("Download abgeschlossen.");

        // The parameters carry a marker string and the client's last downloaded offline path,
        // logged under the progress logger name so a handler attached there receives them; this
        // record is sent whatever libreturn was.
        final LogRecord lr = new LogRecord(Level.INFO, NbBundle.getMessage(OfflineDataCreationProcess.class, "ADD_TO_FAVORITES"));
        final String[] para = new String[2];
        para[0] = "AddOfflineDataToFavorites";
        para[1] = bpngClient.getLastDownloadedOfflinePath();
        lr.setParameters(para);
        lr.setLoggerName(progressFilter);
        Logger.getLogger(progressFilter).log(lr);

        return libreturn;
    }
}
