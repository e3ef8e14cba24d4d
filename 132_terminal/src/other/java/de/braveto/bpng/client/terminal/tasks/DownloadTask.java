/*
 * Downloads logged data from a device through the native client library on a background
 * SwingWorker and reports the outcome as a task state plus property change events. The constructor
 * builds two listener objects whose callbacks turn library notifications into process log lines,
 * progress updates and property events. The worker checks the device, connects, initialises online
 * mode, and computes the data spans, optionally only those covered by markers. It then drops spans
 * that were already processed, builds a target path under the base directory and calls
 * downloadDataSpans. done() applies the resulting state on the Swing thread and fires
 * PROP_DOWNLOAD_DONE.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.downloadconversion.OfflineNameCreator;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.TerminalDLSpan;

import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class DownloadTask extends DownloadConversionBaseTask {

    /**
     * Names of the property events this task fires; each is sent through firePropertyChange,
     * mostly with a null old value and the payload (a target path, a span container or a boolean)
     * as the new value.
     */
    static public final String PROP_DOWNLOAD_SUCCESSFULL = "TerminalTaskDownloadSuccessfull";
    static public final String PROP_DOWNLOAD_TARGET_CHANGED = "TerminalTaskDownloadTarget";
    static public final String PROP_DOWNLOAD_TARGET_EXTENDED = "TerminalTaskDownloadTargetExtended";
    static public final String PROP_DOWNLOAD_SPANS_CREATED = "TerminalTaskDownloadSpansCreated";
    static public final String PROP_DOWNLOAD_SPANS_TO_DELETE = "TerminalTaskDownloadSpansToDelete";
    static public final String PROP_SET_RESUME_FLAG = "SetResumeDownloadFlag";
    static public final String PROP_DOWNLOAD_DONE = "TerminalTaskDownloadDone";

    /**
     * Set only by the public constructor; the worker reads it when it runs, so a subclass using
     * the protected constructor must not run DownloadSwingWorker without it.
     */
    private DownloadTaskProperties dlProperties;

    protected final BPNGClientListener downloadListener;
    protected final BPNGClientPrivateListener privateListener;

    /**
     * The chained constructor runs first and creates both listeners, so they exist before the
     * worker that registers them is assigned here.
     */
    public DownloadTask(DownloadTaskProperties prop, LoggerUnit logger) {
        this(Type.TTT_DOWNLOAD, logger);
        this.worker = new DownloadSwingWorker();
        this.dlProperties = prop;
    }

    /**
     * Builds only the listeners; the worker and download properties are left for the caller to
     * supply.
     */
    protected DownloadTask(Type type, LoggerUnit logger) {

        super(type, logger);
        this.downloadListener = createDownloadListener();
        this.privateListener = createPrivateListener();
    }

    @Override
    public boolean isOfflineTask() {
        return false;
    }

    private BPNGClientListener createDownloadListener() {
        BPNGClientListener listener = new BPNGClientListener();

        listener.statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction() {
            @Override
            public void callback(String logMsg) {
                addProcessLog(logMsg);
            }
        };

        listener.progressDataDownload = new BpngClientLibInterface.ListenerFunctions.OnProgressDataDownloadFunction() {
            @Override
            public int callback(int percentCompleted) {
                // Whatever int onProgress returns for the "Download" label is handed straight back
                // to the library as the callback's answer.
                return onProgress(percentCompleted, "Download");
            }
        };

        listener.diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace() {

            @Override
            public int callback(long freeSpace, long neededSpace, String drive, String msg) {
                // Answers 1 for every low disk space report, whatever the free and needed sizes
                // are, and logs nothing.
                return 1;
            }
        };

        listener.downloadStart = new BpngClientLibInterface.ListenerFunctions.onDownloadStartFunction() {

            @Override
            public void callback(long totalSize) {
                // Keeps the total size announced by the library in the inherited totalDataAmount
                // field.
                totalDataAmount = totalSize;
            }
        };

        listener.overwritingPermission = new BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission() {

            @Override
            public int callback(String filePath) {
                addProcessLog(NbBundle.getMessage(DownloadTask.class, "DownloadConversionBaseTask.LogMessage.fileExistsDontOverwrite"));
                addProcessLog(filePath);
                // Every existing file gets the same answer of -1 after its path is logged beneath
                // the "file exists, don't overwrite" message.
                return -1;
            }
        };

        listener.targetPathTooLong = new BpngClientLibInterface.ListenerFunctions.OnTargetPathTooLong() {
            @Override
            public int callback(String newTarget, int maxSize) {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(DownloadTask.class, "DownloadConversionBaseTask.LogMessage.targetPathTooLong"));
                // Logs an error and answers 0; the suggested new target and the maximum size are
                // not used.
                return 0;
            }
        };
        return listener;
    }

    private BPNGClientPrivateListener createPrivateListener() {
        BPNGClientPrivateListener listener = new BPNGClientPrivateListener();

        listener.offlineZipSplitted = new BpngClientLibInterface.PrivateListenerFunctions.onOfflineZIPSplittedFunction() {
            @Override
            public void callback(String newZip) {
                // A split offline zip is announced as a target extension, with the new zip path as
                // the new value.
                firePropertyChange(PROP_DOWNLOAD_TARGET_EXTENDED, null, newZip);
            }
        };

        listener.offlineDataSetRenamed = new BpngClientLibInterface.PrivateListenerFunctions.onOfflineDataSetRenamedFunction() {
            @Override
            public void callback(String oldName, String newName) {
                // A renamed offline data set is announced as a target change carrying both the old
                // and the new name.
                firePropertyChange(PROP_DOWNLOAD_TARGET_CHANGED, oldName, newName);
            }
        };
        return listener;
    }

    private class DownloadSwingWorker extends SwingWorker<TerminalTask.State, Object> {

        @Override
        protected TerminalTask.State doInBackground() throws Exception {
            // check if we have an available device
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                // This check runs before the state becomes TTS_IN_PROGRESS, so a missing device
                // ends the task without it ever entering that state.
                addProcessLog(NbBundle.getMessage(DownloadTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(DownloadTask.DownloadSwingWorker.class, "DownloadSwingWorker.LogMessage.downloadFailed", taskIndexPostfix));
                return TerminalTask.State.TTS_DONE_NOK;
            }

            setState(TerminalTask.State.TTS_IN_PROGRESS);

            addProcessLog(NbBundle.getMessage(DownloadTask.DownloadSwingWorker.class, "DownloadSwingWorker.LogMessage.downloadStartet", taskIndexPostfix));

            // create client lib
            String logDataSource = loggerUnit.getIP();
            BpngClient client = new BpngClient(loggerUnit.getNum(), "Terminal:Download", logDataSource); //NOI18N
            client.setIsDevice(true);
            client.addListener(downloadListener);
            client.addPrivateListener(privateListener);

            boolean connected = client.connectLogger(loggerUnit.getIP());

            if (!connected) {
                // From here on, each early return releases the client after logging its last
                // error.
                handleClientLibError(client);
                client.release();
                return TerminalTask.State.TTS_DONE_NOK;
            }

            boolean initOk = client.initOnline();

            if (!initOk) {
                handleClientLibError(client);
                client.release();
                return TerminalTask.State.TTS_DONE_NOK;
            }


            String rdbPath = client.getReferenceDataBasePath();

            MarkerSelectionProperties markerProp = dlProperties.getMarkerSelectionProperties();

            boolean onlyMarker = dlProperties.isOnlyMarkerData();

            if (onlyMarker) {
                addProcessLog(NbBundle.getMessage(DownloadTask.DownloadSwingWorker.class, "DownloadConversionSwingWorker.warning.procesingOnlyMarker"));
            }

            // Out parameters for calculateSpans: the start and end time zones used for the file
            // name and whether any selected marker was found.
            Holder<String> startTZHolder = new Holder<String>();
            Holder<String> endTZHolder = new Holder<String>();
            Holder<Boolean> markerFound = new Holder<Boolean>();

            DLSpanContainer spans = calculateSpans(onlyMarker, markerProp, rdbPath, startTZHolder, endTZHolder, markerFound);

            // Only in marker-only mode does an empty span list end the task here. If a marker was
            // found but no data falls in it, the result is TTS_DONE_OK; if no marker was found at
            // all, it is TTS_DONE_OK_WARNING.
            if ((spans == null || spans.isEmpty()) && onlyMarker) {
                // no data spans for the selected markers
                TerminalTask.State returnState;
                if (markerFound.value) {
                    addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.nothingToProcess"));
                    returnState = State.TTS_DONE_OK;
                } else {
                    addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(DownloadTask.class, "DownloadConversionSwingWorker.warning.noMarkerIncluded"));
                    returnState = State.TTS_DONE_OK_WARNING;
                }

                client.release();
                return returnState;
            }

            // Spans already handled by earlier runs are removed; if nothing remains, the task ends
            // with a warning and no download.
            spans = matchWithAlreadyProcessedSpans(spans);

            if (spans == null || spans.isEmpty()) {
                addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(DownloadTask.class, "DownloadConversionSwingWorker.warning.nothingToProcess"));
                client.release();
                return TerminalTask.State.TTS_DONE_OK_WARNING;
            }

            // we are done with calculating needed spans, report them
            DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_SPANS_CREATED, null, spans);

            // A separator is added when missing, e.g. "C:\data" becomes "C:\data/", so the
            // generated name is appended as a child path.
            String target = dlProperties.getBaseDir();
            if (!target.endsWith("/") && !target.endsWith("\\")) {
                target += "/";
            }

            String pattern = dlProperties.getFileNameFormat();
            String ext = dlProperties.isDownloadAsZIP() ? ".zip" : "";
            boolean separatedTime = BPNGClientProperties2.getDefault().isSeparatedTimeFormatInOfflineSet();
            // The name covers the time range from the first span's start to the last span's end,
            // so it relies on the container's order.
            long startTS = ((TerminalDLSpan) spans.get(0)).startTS;
            long endTS = ((TerminalDLSpan) spans.get(spans.size() - 1)).endTS;
            // TSL loggers put the literal "TSL" in the name instead of their own number.
            String mbnr = loggerUnit.isTSL() ? "TSL" : loggerUnit.getMbnr();
            String offlineName = OfflineNameCreator.createName(pattern, loggerUnit.getName(), target, startTS, endTS, startTZHolder.value, endTZHolder.value, mbnr, ext, separatedTime);
            target += offlineName;

            // Creates the target's parent directories; the boolean result of mkdirs is ignored, so
            // a failure only shows up later in the download.
            File check = new File(target).getParentFile();
            check.mkdirs();

            client.setClientProperties(BPNGClientProperties2.getDefault());

            // report the target to listeners
            DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_TARGET_CHANGED, null, target);


            // The sorted option is passed as 1 or 0. A result of 1 counts as full success, and 0
            // or less counts as failure.
            int result = client.downloadDataSpans(spans.size(), spans.convertToDataSpanArray(false), target, dlProperties.isDownloadFormatSorted() ? 1 : 0);

            // A result above 1 keeps TTS_DONE_OK but fires none of the success, resume or delete
            // events.
            TerminalTask.State returnState = State.TTS_DONE_OK;

            if (result <= 0) {
                // inform the listeners
                DownloadTask.this.firePropertyChange(PROP_SET_RESUME_FLAG, null, processAbortedFTPBroken);

                BpngClientLibInterface.BPNGError lastErr = client.getLastError();
                BpngClientLibInterface.BPNGErrCode errorCode = BpngClientLibInterface.BPNGErrCode.getErrorCode(lastErr.code);

                // The BPNG_DOWNLOAD_ERRORS code means several per-span errors were collected, so
                // each indexed error is logged; any other code logs only the last error.
                if (errorCode == BpngClientLibInterface.BPNGErrCode.BPNG_DOWNLOAD_ERRORS) {
                    int numErr = client.getNumDownloadErrors();

                    for (int i = 0; i < numErr; i++) {
                        BpngClientLibInterface.BPNGError err = client.getDownloadError(i);
                        String desc = BpngClientLibInterface.getBPNGErrorMessage(err);
                        addProcessLog(LogLevel.LL_ERROR, desc);
                    }

                } else {
                    addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(lastErr));
                }
                // The inherited aborted flag tells a user abort (TTS_ABORTED) apart from a plain
                // failure (TTS_DONE_NOK).
                if (aborted) {
                    returnState = State.TTS_ABORTED;
                } else {
                    returnState = State.TTS_DONE_NOK;
                }
            } else if (result == 1) {
                // inform the listeners
                DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_SUCCESSFULL, null, null);        // success
                // After success the resume flag is cleared and the downloaded spans are handed to
                // listeners so they can be deleted.
                DownloadTask.this.firePropertyChange(PROP_SET_RESUME_FLAG, null, false);
                DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_SPANS_TO_DELETE, null, spans);   // REMOVE SUCCESSFULLY DOWNLOADED SPANS
                returnState = TerminalTask.State.TTS_DONE_OK;
            }

            // Released on every path that reaches the end, whether the download failed or
            // succeeded.
            client.release();

            return returnState;

        }

        @Override
        protected void done() {
            try {

                // get() returns the state from doInBackground. If it throws, the exception is
                // printed, the state is set to TTS_DONE_NOK and PROP_DOWNLOAD_DONE is fired; the
                // "finished" message is still logged.
                TerminalTask.State result = get();

                // done() runs on the Swing event thread, so the state change and the
                // PROP_DOWNLOAD_DONE event reach listeners there and not on the worker thread.
                setState(result);
                DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_DONE, null, null);

            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                setState(State.TTS_DONE_NOK);
                DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_DONE, null, null);
            }
            addProcessLog(NbBundle.getMessage(DownloadSwingWorker.class, "DownloadSwingWorker.LogMessage.downloadFinished", taskIndexPostfix));
        }
    }
}
