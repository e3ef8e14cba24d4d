/*
 * Runs a single download of a list of data spans through the native client and reports the outcome
 * in the log output window. The constructor, through the base class, ties the process to a client,
 * a listener and a log file. download() opens the log window and attaches the listener on a helper
 * thread that it waits for. It then copies the spans into one native array, calls the client, and
 * turns the return code into error dialogs, a cancellation notice or nothing. Afterwards it
 * detaches the listener, closes the progress handle and, unless the download returned 0, logs a
 * record that carries the offline data path.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;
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

import org.openide.awt.NotificationDisplayer;

/**
 * Startet den Download. Nur 1x anwendbar (vgl. download())
 */
public class DownloadProcess extends TransferProcess {

    private final static String bundlePath = "de/braveto/bpng/client/downloadconversion/Bundle"; //$NON-NLS-1$
    private ArrayList<BpngClientLibInterface.DataSpan> spans = null;
    private boolean doSorting;
    private String windowTooltip;
    /**
     * Guards download(), so a second call on the same instance reports a critical error and
     * returns 0 without downloading anything.
     */
    private boolean startedOnce = false;
    private Logger log = null;

    public static final String OFFLINE_PATH = "OFFLINE_PATH";

    public DownloadProcess(TransferAdmin admin, String processName, String target, BpngClient client, ArrayList<DataSpan> spans,
            boolean doSorting, String progressWindowTooltip) {
        super(admin, processName, progressWindowTooltip, target, client, client.getLogFileId());
        this.spans = spans;
        this.doSorting = doSorting;
        this.windowTooltip = progressWindowTooltip;
        this.listener.setListenerType(DownloadConversionListener.ListenerType.DL_LISTENER);
        // The logger name joins the simple class name and the hex hash code, as in
        // DownloadProcess_1b6d3586, so each instance gets its own logger, which is then routed to
        // the log file chosen by the base constructor.
        log = Logger.getLogger(DownloadProcess.class.getSimpleName()+ "_" + Integer.toHexString(hashCode()));
        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), logFileId);
    }

    /**
     * Führt den Download durch - creation des DataSpan-Array für die Übergabe
     * an bpngLib
     */
    public int download() {

        if(startedOnce){
            ErrorHandler.getDefault().handleCritical("Download() can only be called once for each istance of DownloadProcess");
            return 0;
        }
        startedOnce = true;

        // This logger name is shared by the log window filter and by every progress, error and
        // favorites message below; for an instance name X it is X_progress.
        final String progressFilter = libInstanceName+ "_progress";

        Runnable listenerRunnable = new Runnable() {

            @Override
            public void run() {
                // Neues Log-Ausgabefenster öffnen
                DownloadConversionLogOutput logOut = admin.getLogOutputHandler();
                logOut.initLogOutput(progressFilter, processName, admin, windowTooltip);
                Logger headerLog = Logger.getLogger(libInstanceName);
                // Info-Zeile in der Log-Ausgabe, damit besser erkennbar ist dass es los geht
                headerLog.info(" ");
                headerLog.info("<<<<<<<<<<<<<<<<<<<<<< Download gestartet >>>>>>>>>>>>>>>>>>>>>>"); //NOI18N
                headerLog.info(" ");

                bpngClient.addPureCListener(listener);
            }
        };

        // The log window setup and listener registration run on a separate thread, but join()
        // blocks until that thread ends, so both are done before the native download starts; an
        // interrupt is only reported and the download still proceeds.
        Thread listenerThread = new Thread(listenerRunnable);
        listenerThread.start();

        try {
            listenerThread.join();
        } catch (InterruptedException ex) {
            ErrorHandler.getDefault().handle("Exception while download listener thread join", ex);
        }

        // spans in einen grossen C-Array umkopieren
        BpngClientLibInterface.DataSpan[] spanArray = (BpngClientLibInterface.DataSpan[])
                (new BpngClientLibInterface.DataSpan().toArray(spans.size()));
        // toArray allocates spans.size() structures in one block, and each element's type, start
        // and end are then copied from the list entry at the same index; with two spans,
        // spanArray[0] and spanArray[1] mirror spans.get(0) and spans.get(1).
        for(int i = 0; i < spans.size(); i++){
            spanArray[i].type = spans.get(i).type;
            spanArray[i].start = spans.get(i).start;
            spanArray[i].end = spans.get(i).end;
        }

        // The sorting flag goes to the native call as 1 or 0. The result picks the branch: 0 is
        // handled as an error, -1 as a cancellation, and any other value skips both branches.
        int libreturn = bpngClient.downloadDataSpans(spans.size(), spanArray, targetDir, doSorting ? 1 : 0);

        if(libreturn == 0){ //Fehler beim DL, Msg ausgeben

            Logger.getLogger(progressFilter).log(Level.INFO, "{0}:", ResourceBundle.getBundle(bundlePath).getString("DOWNLOAD_ERROR_LABEL"));
            BPNGError err = bpngClient.getLastError();

            // The error code is used as an ordinal of BPNGErrCode to choose one of three reports:
            // the zip size limit, the list of per-span download errors, or a generic description.
            if(BPNGErrCode.values()[err.code] == BPNGErrCode.BPNG_ZIP_EXCEEDS_FATFS_MAX){

                // The dialog text is the four bundle entries concatenated in order.
                String desc = ResourceBundle.getBundle(bundlePath).getString("MAX_ZIP_SIZE_LABEL1");
                desc = desc + ResourceBundle.getBundle(bundlePath).getString("MAX_ZIP_SIZE_LABEL2"); //NOI18N
                desc = desc + ResourceBundle.getBundle(bundlePath).getString("MAX_ZIP_SIZE_LABEL3"); //NOI18N
                desc = desc + ResourceBundle.getBundle(bundlePath).getString("MAX_ZIP_SIZE_LABEL4"); //NOI18N
                ErrorHandler.getDefault().handleCritical(desc);
            }
            // Extra Fehlermeldungen für Download Partial Failures
            else if(BPNGErrCode.values()[err.code] == BPNGErrCode.BPNG_DOWNLOAD_ERRORS) {
                // Each recorded download error is logged as "description: message" to the
                // listener's progress log. An insufficient-disk-space entry also raises its own
                // critical dialog, which carries the overall error's message. After the loop, one
                // summary dialog follows.
                int numErr = bpngClient.getNumDownloadErrors();
                for(int i = 0; i < numErr; i++){
                    BPNGError downloadErr = bpngClient.getDownloadError(i);
                    String desc = BpngClientLibInterface.getBPNGErrCodeDesc(downloadErr.code);
                    if(downloadErr.code == BPNGErrCode.BPNG_INSUFFICIENT_DISK_SPACE.ordinal()){
                        if(!err.msg.isEmpty()){
                            desc = desc + "\n" + err.msg;
                        }
                        ErrorHandler.getDefault().handleCritical(desc);
                    }
                    String msg = desc + ": "+ downloadErr.msg;
                    Logger.getLogger(listener.getProgressLogId()).info(msg);
                }
                ErrorHandler.getDefault().handleCritical(ResourceBundle.getBundle(bundlePath).getString("DOWNLOAD_ERRORS_OCCURRED"));
            }
            else {

                // Generic case: the code's description, plus the error message on a new line when
                // that message is not empty.
                String emsg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
                if(!err.msg.isEmpty()){
                    emsg =  emsg + "\n" + err.msg;
                }

                ErrorHandler.getDefault().handleCritical(emsg);
            }
        }
        else if(libreturn == -1) {
            //Cancellation wanted
            NotificationDisplayer.getDefault().notify(ResourceBundle.getBundle(bundlePath).getString("INFO"), ImageGetter.getIcon("information.png"), ResourceBundle.getBundle(bundlePath).getString("DOWNLOAD_CANCELLED"), null);

            // After a cancellation, the errors collected so far are only written to the progress
            // log, with no dialogs.
            int numErr = bpngClient.getNumDownloadErrors();
            for(int i = 0; i < numErr; i++){
                BPNGError downloadErr = bpngClient.getDownloadError(i);
                String desc = BpngClientLibInterface.getBPNGErrCodeDesc(downloadErr.code);
                String msg = desc + ": "+ downloadErr.msg;
                Logger.getLogger(listener.getProgressLogId()).info(msg);
            }
        }

        // This runs for every return code, so the listener is detached and the progress handle
        // closed even after errors.
        bpngClient.removePureCListener(listener);
        listener.closeProgressHandle();

        //Unconditioned write to Header-Log
        Logger headerLog = Logger.getLogger(libInstanceName);
        headerLog.info("Download abgeschlossen."); //NOI18N

        // Angabe des Datenverzeichnisses im Log-Fenster merken, für Button "Offline-Daten zur Favoritenliste hinzufügen"
        LogRecord lr = new LogRecord(Level.INFO, ResourceBundle.getBundle(bundlePath).getString("ADD_TO_FAVORITES")); //NOI18N
        // The first parameter tags the record for the log window's favorites button; the second
        // holds the path of the last offline download.
        String para[] = new String[2];
        para[0]= "AddOfflineDataToFavorites";
        para[1] = bpngClient.getLastDownloadedOfflinePath();
        lr.setParameters(para);
        lr.setLoggerName(progressFilter);
        // The record is only logged when the download did not return 0, which means after success
        // or cancellation.
        if (libreturn != 0) {
            Logger.getLogger(progressFilter).log(lr);
        }
        return libreturn;
    }
}
