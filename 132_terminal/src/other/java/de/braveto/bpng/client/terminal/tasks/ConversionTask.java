/*
 * Converts logger data with the native BpngClient library, either straight from a connected device
 * (online) or from an offline set that a preceding download task wrote to disk. For offline use
 * the task is registered as a PropertyChangeListener on that download task, whose events supply
 * the offline path, a success flag and the signal that it may start. The work runs in
 * ConversionSwingWorker: it waits for that signal, connects or opens the offline set, computes
 * spans, drops already processed ones, builds a ConversionSet of ranges and selected channels,
 * converts, and maps the result code to a State. Native callbacks feed progress and log lines
 * back, and outcomes reach observers as property changes.
 */
package de.braveto.bpng.client.terminal.tasks;

import com.sun.jna.ptr.PointerByReference;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ListenerFunctions.OnProgressConversionFunction;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ListenerFunctions.OnProgressDataDownloadFunction;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ListenerFunctions.OnTargetPathTooLong;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.ListenerFunctions.onConversionStartFunction;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.PrivateListenerFunctions.onConversionAbortedFunction;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.ConversionSet;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Acts both as a task and as a listener on another task's events. An offline instance stays in
 * waitForExecution until a "TerminalTaskDownloadDone" event arrives here or the worker thread is
 * interrupted.
 */
public class ConversionTask extends DownloadConversionBaseTask implements PropertyChangeListener {

    /**
     * Fired only after a fully successful online conversion (result 1 with a device client), with
     * the converted DLSpanContainer as new value.
     */
    public static final String PROP_CONVERSIONSPANS_TO_DELETE = "TerminalTaskOnlineConversionSpansToDelete";
    /**
     * Observe this property to get notified if spans for conversion created (DLSpanContainer as new value)
     */
    public static final String PROP_CONVERSION_SPANS_CREATED = "TerminalTaskConversionSpansCreated";
    /**
     * Observe this property to get notified if conversion is aborted
     */
    public static final String PROP_CONVERSION_ABORTED = "TerminalTaskConversionAborted";
    /**
     * Observe this property to get notified the conversion target (new value)
     */
    public static final String PROP_CONVERSION_TARGET = "TerminalTaskConversionTarget";
    /**
     * Observe this property to get notified if the conversion failded and the user shall decide if the request affected
     * spans should be included for next download process.
     */
    public static final String PROP_SET_RESUME_FLAG = "SetResumeConversionFlag";

    /**
     * Supplies the offline/online choice, marker settings, channel-to-format selection and target
     * directory options that the worker reads.
     */
    protected ConversionTaskProperties convProperties;
    /**
     * Built by field initializers, which run after the super constructor and before the
     * constructor body, so the callbacks are bound to this instance; the same listener objects are
     * attached to every client the worker creates.
     */
    protected final BPNGClientListener conversionListener = createConversionListener();
    protected final BPNGClientPrivateListener privateListener = createPrivateListener();
    /**
     * Set from "TerminalTaskDownloadTarget" events; null means no download has reported a target,
     * which blocks an offline conversion.
     */
    private String pathToOfflineSet;
    /**
     * Set by a "TerminalTaskDownloadSuccessfull" event and never reset here; an offline run also
     * needs this before it converts.
     */
    private boolean previousDownloadSuccessfull;
    /**
     * Guards previousDownloadDone, which propertyChange writes on the firing thread while the
     * worker polls it.
     */
    private final Object downloadDoneMutex;
    private boolean previousDownloadDone;
    /**
     * Milliseconds at the success event, 0 until then; handed out by getOfflineFile.
     */
    private long offlineCreationTS;

    public ConversionTask(ConversionTaskProperties prop, LoggerUnit logger) {
        this(Type.TTT_CONVERSION, prop, logger);
        // Only this public constructor creates the worker; the protected one leaves worker unset
        // for subclasses to supply.
        this.worker = new ConversionSwingWorker();
    }

    protected ConversionTask(Type type, ConversionTaskProperties prop, LoggerUnit logger) {
        super(type, logger);
        convProperties = prop;
        pathToOfflineSet = null;
        previousDownloadSuccessfull = false;
        previousDownloadDone = false;
        offlineCreationTS = 0;
        downloadDoneMutex = new Object();
    }

    @Override
    public boolean isOfflineTask() {
        return convProperties.isOfflineConversion();
    }

    public ConversionTaskProperties getProperties() {
        return convProperties;
    }

    /**
     * Builds the callback set the native client calls during conversion; the int returned by each
     * callback is the answer passed back to the library.
     */
    private BPNGClientListener createConversionListener() {
        //set up listener
        BPNGClientListener listener = new BPNGClientListener();
        listener.statusMessage = new OnStatusMessageFunction() {
            @Override
            public void callback(String logMsg) {
                addProcessLog(logMsg);
            }
        };

        // Download progress is reported with the conversion prefix too, so all progress of this
        // task shows as conversion.
        listener.progressDataDownload = new OnProgressDataDownloadFunction() {
            @Override
            public int callback(int percentCompleted) {
                return onProgress(percentCompleted, NbBundle.getMessage(ConversionTask.class, "DownloadConversionBaseTask.progressPrefix.conversion"));
            }
        };

        listener.progressConversion = new OnProgressConversionFunction() {
            @Override
            public int callback(int percentCompleted, String status) {
                return onProgress(percentCompleted, NbBundle.getMessage(ConversionTask.class, "DownloadConversionBaseTask.progressPrefix.conversion"));
            }
        };

        listener.diskSpace = new OnCriticalDiskSpace() {
            @Override
            public int callback(long freeSpace, long neededSpace, String drive, String msg) {
                // continue anyway
                return 1;
            }
        };

        listener.conversionStart = new onConversionStartFunction() {
            @Override
            public void callback(long totalSize) {
                // Stores the size reported at conversion start in the inherited totalDataAmount.
                totalDataAmount = totalSize;
            }
        };

        listener.overwritingPermission = new GetOverwritingPermission() {
            @Override
            public int callback(String filePath) {
                // overwrite abort
                addProcessLog(NbBundle.getMessage(ConversionTask.class,
                        "DownloadConversionBaseTask.LogMessage.fileExistsDontOverwrite"));
                addProcessLog(filePath);
                return -1;
            }
        };

        listener.targetPathTooLong = new OnTargetPathTooLong() {
            @Override
            public int callback(String newTarget, int maxSize) {
                // log the error and abort
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class,
                        "DownloadConversionBaseTask.LogMessage.targetPathTooLong"));
                return 0;
            }
        };
        return listener;
    }

    private BPNGClientPrivateListener createPrivateListener() {
        //set up private listener
        BPNGClientPrivateListener listener = new BPNGClientPrivateListener();
        listener.conversionAborted = new onConversionAbortedFunction() {
            @Override
            public void callback(PointerByReference msg, int length) {
                // Reads length bytes from offset 0 of the native message and publishes a copy as a
                // Java byte array, with null as old value.
                firePropertyChange(PROP_CONVERSION_ABORTED, null, msg.getPointer().getByteArray(0, length).clone());
            }
        };

        return listener;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Reacts only to the three download event names; any other property name falls through the
        // switch and is ignored. A later target event overwrites the stored path.
        String propName = evt.getPropertyName();
        switch (propName) {
            case "TerminalTaskDownloadTarget":
                pathToOfflineSet = (String) evt.getNewValue();
                break;
            case "TerminalTaskDownloadSuccessfull":
                previousDownloadSuccessfull = true;
                // The timestamp is taken when this event is handled, not when the files were
                // written.
                offlineCreationTS = System.currentTimeMillis();
                break;
            case "TerminalTaskDownloadDone":
                synchronized (downloadDoneMutex) {
                    previousDownloadDone = true;
                }
                break;
        }
    }

    /**
     * Returns null and leaves the holder untouched while no target path is known; otherwise fills
     * the holder with offlineCreationTS, which is still 0 if no success event arrived.
     */
    public File getOfflineFile(Holder<Long> creationTimeStamp) {
        if (pathToOfflineSet == null) {
            return null;
        }

        creationTimeStamp.value = offlineCreationTS;
        return new File(pathToOfflineSet);
    }

    /**
     * Linear search returning the first format whose id matches; the label only appears in log
     * lines, so an unmatched id just logs "UNKNOWN".
     */
    private String getFormatLabel(String formatid, ArrayList<ConversionFormat> availableConversionFormats) {
        for (ConversionFormat f : availableConversionFormats) {
            if (f.getFormatId().equals(formatid)) {
                return f.getDescriptionName();
            }
        }

        return "UNKNOWN";
    }

    /**
     * For every selection, scans all logger channels and adds each match to the set with the
     * selection's format and file id plus the channel's own offset, board number and mapping data.
     * A selection flagged for all channels of one type matches every channel of that type;
     * otherwise type and final ID must both match. Example: one all-of-type selection and a logger
     * with three channels of that type gives three addChannel calls. A channel matched by several
     * selections is added once per selection. Returns true if at least one channel was added.
     */
    protected boolean addChannelsToConversionSet(ConversionSet cs, BpngClient client) {
        ArrayList<ConversionFormat> availableConversionFormats = client.getAvailableConversionFormats();
        boolean channelAdded = false;

        ArrayList<ChannelFormatSelection> channelToFormats = convProperties.getChannelFormatSelection();
        ArrayList<Channel> loggerChannels = client.getLoggerChannels();
        for (ChannelFormatSelection cfs : channelToFormats) {
            for (Channel ch : loggerChannels) {
                if (cfs.selectionForAllChannelsOfOneType) {
                    if (ch.getType().equals(cfs.channel.getType())) {
                        addProcessLog(ch.toString(true) + " -> " + getFormatLabel(cfs.formatid, availableConversionFormats));
                        cs.addChannel(ch.getType(), ch.getIndex(), cfs.formatid, cfs.fileId, ch.getOffset(),
                                ch.getMainboardnumber(), ch.isMappingActive(), ch.getMappedChannelId());
                        channelAdded = true;
                    }
                } else if (ch.getType().equals(cfs.channel.getType())) {
                    if (ch.getFinalID() == cfs.channel.getFinalID()) {
                        addProcessLog(ch.toString(true) + " -> " + getFormatLabel(cfs.formatid, availableConversionFormats));
                        cs.addChannel(ch.getType(), ch.getIndex(), cfs.formatid, cfs.fileId, ch.getOffset(),
                                ch.getMainboardnumber(), ch.isMappingActive(), ch.getMappedChannelId());
                        channelAdded = true;
                    }
                }
            }
        }

        return channelAdded;
    }

    private class ConversionSwingWorker extends SwingWorker<State, Object> {

        @Override
        protected State doInBackground() throws Exception {
            // An unreachable device fails an online task at once, before any waiting; offline
            // tasks skip this check.
            if (!isOfflineTask() && !TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                // convert can't proceed
                addProcessLog(NbBundle.getMessage(ConversionTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.conversionFailed", taskIndexPostfix));
                return State.TTS_DONE_NOK;
            }

            // wait here for task before to complete
            waitForExecution();
            // waitForExecution leaves the interrupt flag set when interrupted, which is how an
            // interrupted wait becomes TTS_ABORTED here.
            if (Thread.currentThread().isInterrupted()) {
                return State.TTS_ABORTED;
            }

            setState(State.TTS_IN_PROGRESS);
            addProcessLog(NbBundle.getMessage(ConversionTask.class,
                    "ConversionSwingWorker.LogMessage.conversionStartet",
                    taskIndexPostfix));

            String logDataSource;
            if (convProperties.isOfflineConversion()) {
                // The offline data source shown in the client is only the last path element, or
                // empty when no path is known.
                logDataSource = pathToOfflineSet != null ? new File(pathToOfflineSet).getName() : "";
            } else {
                logDataSource = loggerUnit.getIP();
            }
            // A new client per run; every return path below calls release() on it before leaving.
            BpngClient client = new BpngClient(loggerUnit.getNum(), "Terminal:Conversion", logDataSource);

            // connect to logger and initialize
            client.setIsDevice(!convProperties.isOfflineConversion());
            client.addListener(conversionListener);
            client.addPrivateListener(privateListener);

            boolean initOk;
            if (client.isDevice()) {
                // On a failed connect the library error is reported via handleClientLibError
                // before the client is released.
                boolean connected = client.connectLogger(loggerUnit.getIP());
                if (!connected) {
                    handleClientLibError(client);
                    client.release();
                    return State.TTS_DONE_NOK;
                }
                initOk = client.initOnline();
            } else {
                /// check if there is a offline set one can convert
                if (pathToOfflineSet == null || !previousDownloadSuccessfull) {
                    addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class,
                            "ConversionSwingWorker.LogMessage.convertDownloadedDataConfigured"));
                    if (pathToOfflineSet == null) {
                        addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class,
                                "ConversionSwingWorker.LogMessage.nothingWasDownloaded"));
                        addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class,
                                "ConversionSwingWorker.LogMessage.nothingToConvert"));
                    } else {
                        addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class,
                                "ConversionSwingWorker.LogMessage.downloadNotSuccessfull"));
                        addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class,
                                "ConversionSwingWorker.LogMessage.conversionPrevented"));
                    }
                    client.release();
                    return State.TTS_DONE_NOK;
                }
                addProcessLog(LogLevel.LL_INFO, NbBundle.getMessage(ConversionTask.class,
                        "ConversionSwingWorker.LogMessage.offlineDataSource", pathToOfflineSet));
                // init with offline folder
                initOk = client.initOffline(pathToOfflineSet);
            }

            if (!initOk) {
                handleClientLibError(client);
                client.release();
                return State.TTS_DONE_NOK;
            }

            // The reference database path of the opened source feeds the span calculation below.
            String rdbPath = client.getReferenceDataBasePath();

            /// calculate conversion spans
            MarkerSelectionProperties markerProp = convProperties.getMarkerSelectionProperties();
            boolean onlyMarker = convProperties.isOnlyMarkerData();
            if (onlyMarker) {
                addProcessLog(NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.procesingOnlyMarker"));
            }
            // The same holder receives two outputs of calculateSpans whose values are never read;
            // only markerFound is used.
            Holder<String> dummyHolder = new Holder<>();
            Holder<Boolean> markerFound = new Holder<>();
            DLSpanContainer spans = calculateSpans(onlyMarker, markerProp, rdbPath, dummyHolder, dummyHolder, markerFound);

            // Applies only in marker-only mode: if the marker was found but gives no spans the
            // task ends TTS_DONE_OK, and if no marker was found it ends TTS_DONE_OK_WARNING.
            if ((spans == null || spans.isEmpty()) && onlyMarker) {
                // the marker was searched but not found or the found
                // marker didn't contain any data to convert -> conversion not possible
                State returnState;
                if (markerFound.value) {
                    addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.nothingToProcess"));
                    returnState = State.TTS_DONE_OK;
                } else {
                    addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.noMarkerIncluded"));
                    returnState = State.TTS_DONE_OK_WARNING;
                }
                client.release();
                return returnState;
            }

            // calculate if all requested spans already processed
            spans = matchWithAlreadyProcessedSpans(spans);

            if (spans == null || spans.isEmpty()) {
                addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.nothingToProcess"));
                client.release();
                return State.TTS_DONE_OK_WARNING;
            }

            // notify possible observers
            ConversionTask.this.firePropertyChange(PROP_CONVERSION_SPANS_CREATED, null, spans);

            // get target directory
            String target = convProperties.getTargetDir();

            // TODO: each OS have a different path delimiter - think about
            // windows delimiter for conversion library use (C API)
            if (!target.endsWith("/") && !target.endsWith("\\")) {
                target = target.concat("\\");
            }

            if (convProperties.isCreateLoggerNameSubDir()) {
                target = target.concat(loggerUnit.getName() + "\\");
            }

            // start conversion
            ConversionSet cs = new ConversionSet();
            // A span of type 0 is added as an RDB id range; any other type is added as a time
            // span, both with the span's start and end.
            DataSpan[] spanArray = spans.convertToDataSpanArray(true);
            for (DataSpan ds : spanArray) {
                if (ds.type == 0) {
                    cs.addRdbIdRange(ds.start, ds.end);
                } else {
                    cs.addTimeSpan(ds.start, ds.end);
                }
            }

            // add the selected channels to the conversion set
            boolean channelAdded = addChannelsToConversionSet(cs, client);

            // Without any matching channel no conversion is started and the task ends with a
            // warning.
            if (!channelAdded) {
                addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.noDataForConfiguredChannels"));
                client.release();
                return State.TTS_DONE_OK_WARNING;
            }

            // Default client properties are applied to the client right before the conversion
            // call.
            BPNGClientProperties2 currentSetterProp = BPNGClientProperties2.getDefault();
            client.setClientProperties(currentSetterProp);
            ConversionTask.this.firePropertyChange(PROP_CONVERSION_TARGET, null, target);
            addProcessLog(NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.conversionTarget", target));
            // A result of 0 or below is handled as failure and 1 as success; any other positive
            // value keeps TTS_DONE_OK without firing the resume or delete events.
            int result = client.convertData(cs, target, convProperties.isAppendFDAFolders());

            // process result
            State returnState = State.TTS_DONE_OK;
            if (result <= 0) {
                // On failure the resume flag event carries the inherited processAbortedFTPBroken
                // value.
                ConversionTask.this.firePropertyChange(PROP_SET_RESUME_FLAG, null, processAbortedFTPBroken);
                // conversion failed
                // TODO: add detailed error logging
                boolean errorAsWarning = false;

                BPNGError lastErr = client.getLastError();
                BPNGErrCode errorCode = BPNGErrCode.getErrorCode(lastErr.code);

                // For BPNG_CONVERSION_ERRORS each collected conversion error is logged on its own
                // line; the last error itself is not logged in this branch.
                if (errorCode == BPNGErrCode.BPNG_CONVERSION_ERRORS) {
                    int numErr = client.getNumConversionErrors();

                    for (int i = 0; i < numErr; i++) {
                        BPNGError err = client.getConversionError(i);
                        //TODO: show error as bubble notify/progress bar show notifications
                        String desc = BpngClientLibInterface.getBPNGErrorMessage(err);
                        addProcessLog(LogLevel.LL_ERROR, desc);
                    }
                } else if (errorCode == BPNGErrCode.BPNG_NOTHING_TO_CONVERT) {
                    // this is not a error - cp to a warning log level
                    errorAsWarning = true;
                    addProcessLog(LogLevel.LL_WARNING, BpngClientLibInterface.getBPNGErrorMessage(lastErr));
                } else {
                    addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(lastErr));
                }

                // check if aborted manually
                if (aborted) {
                    returnState = State.TTS_ABORTED;
                } else {
                    returnState = errorAsWarning ? State.TTS_DONE_OK_WARNING : State.TTS_DONE_NOK;
                }
            } else if (result == 1) {
                // Converted spans are offered for deletion only when the data came from a device.
                if (client.isDevice()) {
                    ConversionTask.this.firePropertyChange(PROP_CONVERSIONSPANS_TO_DELETE, null, spans);
                }

                ConversionTask.this.firePropertyChange(PROP_SET_RESUME_FLAG, null, Boolean.FALSE);
                // conversion was succesfull
                returnState = State.TTS_DONE_OK;
            }

            client.release();

            return returnState;
        }

        @Override
        protected void done() {
            try {
                // get() rethrows any exception from doInBackground as ExecutionException. The
                // exception is printed and the state is set to TTS_DONE_NOK, and the "finished"
                // message is still logged.
                State result = get();
                setState(result);
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                setState(State.TTS_DONE_NOK);
            }
            addProcessLog(NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.conversionFinished", taskIndexPostfix));
        }

        private void waitForExecution() {
            if (isOfflineTask()) {
                // Offline conversion polls every 500 ms until the preceding download task reports
                // "TerminalTaskDownloadDone". An interrupt ends the wait and leaves the thread's
                // interrupt flag set for the caller. Online tasks
                // return at once.
                while (true) {
                    // The lock is held only for the check, not during the sleep, so propertyChange
                    // can set the flag between polls.
                    synchronized (downloadDoneMutex) {
                        if (previousDownloadDone) {
                            return;
                        }
                    }

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }

    }
}
