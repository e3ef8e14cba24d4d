package de.braveto.bpng.client.terminal.tasks;

import com.sun.jna.ptr.PointerByReference;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.ConversionSet;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

import static de.braveto.bpng.client.nativelib.BpngClientLibInterface.getBPNGErrorMessage;

/**
 * Terminal Task to trigger conversion on Logger or on offline Imo file. For the
 * offline case, the task waits until a previous data download has reported
 * that it is done. Then this ConversionTask gets executed to convert the
 * downloaded data to the requested result format.
 *
 */
public class ConversionTask extends DownloadConversionBaseTask implements PropertyChangeListener {

    /**
     * Property Change Event to transfer the data intervals (DLSpanContainer)
     * which have been converted successfully in online mode, so that they can
     * be deleted by the delete option of the download part.
     */
    public static final String PROP_CONVERSIONSPANS_TO_DELETE = "TerminalTaskOnlineConversionSpansToDelete";

    /**
     * Property Change Event to transfer the data intervals (DLSpanContainer)
     * of the data that currently is going to be converted.
     */
    public static final String PROP_CONVERSION_SPANS_CREATED = "TerminalTaskConversionSpansCreated";

    /**
     * Property Change Event, fired when the client library reports that the
     * conversion was aborted. The new value holds the raw message bytes.
     */
    public static final String PROP_CONVERSION_ABORTED = "TerminalTaskConversionAborted";

    /**
     * Property Change Event, that informs the tasks listeners about the final
     * target of the conversion which has been started by this task.
     */
    public static final String PROP_CONVERSION_TARGET = "TerminalTaskConversionTarget";

    /**
     * Property Change Event, send out by this task, carrying whether future
     * executions of this task shall resume the conversion.
     */
    public static final String PROP_SET_RESUME_FLAG = "SetResumeConversionFlag";

    /**
     * The configuration of this task.
     */
    protected ConversionTaskProperties convProperties;

    /**
     * Private listener to hand over some optional messages to this task.
     */
    protected final BPNGClientPrivateListener privateListener;

    /**
     * Listener for the client library. Status messages, progress and warnings
     * are passed to the task console.
     */
    protected final BPNGClientListener conversionListener;

    /**
     * If an existing Download Task is registered to this task, the imo file
     * created by that download is signalized by this String. {@code null} if
     * no download target has been reported.
     */
    private String pathToOfflineSet; // Filename aka. Target-Path of the previous download

    // Flags for some previous behavior during offline processing
    private boolean previousDownloadSuccessfull;
    /**
     * Guards previousDownloadDone, which is written by propertyChange on the notifying thread and
     * polled by waitForExecution on the worker thread.
     */
    private final Object downloadDoneMutex;
    private boolean previousDownloadDone;
    /**
     * Wall-clock milliseconds at which the download reported success, or 0 until then;
     * getOfflineFile hands it out through its holder.
     */
    private long offlineCreationTS;
    /**
     * Set only together with previousDownloadSuccessfull; when both are true the offline run ends
     * with a warning instead of converting.
     */
    private boolean noNewDataAvailable;

    /**
     * Constructor of a new Conversion Task.
     *
     * @param prop The conversion task configuration which defines the next
     * execution.
     * @param logger The logger which is target of this task.
     */
    public ConversionTask(ConversionTaskProperties prop, LoggerUnit logger) {
        // Only this public constructor installs a worker; subclasses using the protected
        // constructor must create their own worker.
        this(TerminalTask.Type.TTT_CONVERSION, prop, logger);
        worker = new ConversionSwingWorker();
    }

    /**
     * Protected constructor to enable derived task types to initialize the
     * private members. No worker is created here.
     *
     * @param type Defines the task type of the derived implementation.
     * @param prop The general task configuration.
     * @param logger The logger which is target of this task.
     */
    protected ConversionTask(TerminalTask.Type type, ConversionTaskProperties prop, LoggerUnit logger) {
        super(type, logger);
        // Both listeners are built once per task and are reused on every client created by the
        // worker.
        this.conversionListener = createConversionListener();
        this.privateListener = createPrivateListener();
        this.convProperties = prop;

        this.pathToOfflineSet = null;
        this.previousDownloadSuccessfull = false;
        this.previousDownloadDone = false;
        this.noNewDataAvailable = false;
        this.offlineCreationTS = 0L;
        this.downloadDoneMutex = new Object();
    }

    /**
     * @return {@code true} if this converter is configured to work on an offly
     * available data set, {@code false} if the conversion has to occure on a
     * logger.
     */
    @Override
    public boolean isOfflineTask() {
        return this.convProperties.isOfflineConversion();
    }

    /**
     * @return Always {@code false}.
     */
    @Override
    public boolean includeExcludedLogger() {
        return false;
    }

    /**
     * @return The current configuration of this task.
     */
    public ConversionTaskProperties getProperties() {
        return this.convProperties;
    }

    /**
     * @return {@code true} if this conversion is configured for offline
     * processing, {@code false} otherwise.
     */
    @Override
    public boolean startExecutionImmediately() {
        // Offline tasks start right away, but their worker then blocks in waitForExecution until
        // the download reports it is done.
        return this.convProperties.isOfflineConversion();
    }

    private BPNGClientListener createConversionListener() {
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
                // The download-progress callback uses the conversion prefix as well, so both kinds
                // of progress show the same label.
                return onProgress(percentCompleted, NbBundle.getMessage(ConversionTask.class, "DownloadConversionBaseTask.progressPrefix.conversion"));
            }
        };
        listener.progressConversion = new BpngClientLibInterface.ListenerFunctions.OnProgressConversionFunction() {
            @Override
            public int callback(int percentCompleted, String status) {
                return onProgress(percentCompleted, NbBundle.getMessage(ConversionTask.class, "DownloadConversionBaseTask.progressPrefix.conversion"));
            }
        };
        listener.diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace() {
            @Override
            public int callback(long freeSpace, long neededSpace, String drive, String msg) {
                // Always returns 1 and never consults the space figures, so a critical-disk-space
                // report from the library does not stop the conversion here.
                return 1;
            }
        };
        listener.conversionStart = new BpngClientLibInterface.ListenerFunctions.OnConversionStartFunction() {
            @Override
            public void callback(long totalSize) {
                // Keeps the total size announced by the library for the base task's progress
                // handling.
                totalDataAmount = totalSize;
            }
        };
        listener.overwritingPermission = new BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission() {
            @Override
            public int callback(String filePath) {
                addProcessLog(NbBundle.getMessage(ConversionTask.class, "DownloadConversionBaseTask.LogMessage.fileExistsDontOverwrite"));
                addProcessLog(filePath);
                // Every overwrite request is refused with -1 after the existing path has been
                // logged.
                return -1;
            }
        };
        listener.targetPathTooLong = new BpngClientLibInterface.ListenerFunctions.OnTargetPathTooLong() {
            @Override
            public int callback(String newTarget, int maxSize) {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class, "DownloadConversionBaseTask.LogMessage.targetPathTooLong"));
                // The suggested shorter target and the size limit are ignored; only an error is
                // logged and 0 is returned.
                return 0;
            }
        };
        return listener;
    }

    private BPNGClientPrivateListener createPrivateListener() {
        BPNGClientPrivateListener listener = new BPNGClientPrivateListener();
        listener.conversionAborted = new BpngClientLibInterface.PrivateListenerFunctions.onConversionAbortedFunction() {
            @Override
            public void callback(PointerByReference msg, int length) {
                // The bytes are copied out of the native buffer before firing, so listeners never
                // hold the library's memory. A length of 0 fires an empty array.
                firePropertyChange(PROP_CONVERSION_ABORTED, null, (Object) msg.getPointer().getByteArray(0, length).clone());
            }
        };
        return listener;
    }

    /**
     * Receives the state of a preceding {@code DownloadTask}: its target, its
     * success, whether there was no new data and whether it is done.
     *
     * @param evt The incoming property change event, signalizing that there is
     * a modified value in a property here.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        switch (propName) {
            // The value is cast to String, so a non-String value throws ClassCastException. A null
            // value clears the offline path again.
            case "TerminalTaskDownloadTarget": // The registered DownloadTask has valid target, which signalizes this ConversionTasks that there is data to work with.
                pathToOfflineSet = (String) evt.getNewValue();
                break;
            case "TerminalTaskDownloadSuccessfull": // This signalizes this task, that there is a valid data reference here, which has not to be checked.
                previousDownloadSuccessfull = true;
                // The timestamp is taken when the success event arrives, not when the file was
                // written.
                offlineCreationTS = System.currentTimeMillis();
                break;
            case "TerminalTaskDownloadNoNewData": // The Download Task has signalized that there was no new data, so nothing has to be converted.
                // "No new data" also counts as success, so the worker can tell this case apart
                // from a failed download.
                previousDownloadSuccessfull = true;
                noNewDataAvailable = true;
                break;
            // Names not listed here are ignored. Only this event releases waitForExecution, so an
            // offline task waits until it arrives.
            case "TerminalTaskDownloadDone":
                synchronized (this.downloadDoneMutex) {
                    previousDownloadDone = true;
                }
                break;
        }
    }

    /**
     * Lookup method to check if there is an offline file, which this
     * ConversionTask shell work on.
     *
     * @param creationTimeStamp Receives the time when the download reported
     * success.
     * @return {@code null} if no download target has been reported, a valid
     * File including path and name otherwise.
     */
    public File getOfflineFile(Holder<Long> creationTimeStamp) {
        // The holder stays untouched when null is returned.
        if (pathToOfflineSet == null) {
            return null;
        }
        creationTimeStamp.value = offlineCreationTS;
        return new File(pathToOfflineSet);
    }

    /**
     * Lookup method, to find the fancy name text of the conversion formats that
     * are available on the logger.
     *
     * @param formatid The formatid of the format stored in this selection.
     * @param availableConversionFormats List of available conversion formats,
     * whom names are searched.
     * @return Fancyname of the given formatid if available, {@code "UNKNOWN"}
     * otherwise.
     */
    private String getFormatLabel(String formatid, List<ConversionFormat> availableConversionFormats) {
        for (ConversionFormat f : availableConversionFormats) {
            // Comparison is exact and case-sensitive; the first matching format wins.
            if (f.getFormatId().equals(formatid)) {
                return f.getDescriptionName();
            }
        }
        return "UNKNOWN";
    }

    /**
     * Helper method to convert the channel - format mapping of this tasks
     * configuration into the wrapping conversion set. Finds all channels on the
     * logger, which are meant to be converted by those selections.
     *
     * @param cs The empty conversion set for the conversion call against the
     * logger
     * @param client The client.
     * @return true if at least one channel was added
     */
    protected boolean addChannelsToConversionSet(ConversionSet cs, BpngClient client) {
        List<ConversionFormat> availableConversionFormats = client.getAvailableConversionFormats();
        boolean channelAdded = false;
        List<ChannelFormatSelection> channelToFormats = convProperties.getChannelFormatSelection();
        List<LoggerChannel> loggerChannels = client.getLoggerChannels();

        // Every selection is checked against every logger channel, so a channel matched by two
        // selections is added twice, once per selection and format.
        for (ChannelFormatSelection cfs : channelToFormats) {
            for (LoggerChannel ch : loggerChannels) {

                // A type-wide selection matches every logger channel of that type whatever its ID;
                // otherwise both type and final ID must match.
                if (cfs.isSelectionForAllChannelsOfOneType()) {

                    if (ch.getChannelType().equals(cfs.getChannel().getChannelType())) {
                        // The logger's channel is logged here, while the specific branch below
                        // logs the configured channel.
                        addProcessLog(ch.getDisplayLabel() + " -> " + getFormatLabel(cfs.getFormatId(), availableConversionFormats));
                        cs.addChannel(ch.getChannelType(), ch.getIndex(), cfs.getFormatId(), cfs.getFileId(), ch.getOffset(), ch.getMainboardnumber(), ch.isMappingActive(), ch.getMappedChannelId());
                        channelAdded = true;
                    }

                } else {
                    if (ch.getChannelType().equals(cfs.getChannel().getChannelType())
                            && ch.getFinalID() == cfs.getChannel().getFinalID()) {
                        addProcessLog(cfs.getChannel().getDisplayLabel() + " -> " + getFormatLabel(cfs.getFormatId(), availableConversionFormats));
                        cs.addChannel(ch.getChannelType(), ch.getIndex(), cfs.getFormatId(), cfs.getFileId(), ch.getOffset(), ch.getMainboardnumber(), ch.isMappingActive(), ch.getMappedChannelId());
                        channelAdded = true;
                    }

                }
            }

        }
        // Stays false when the selection list or the channel list is empty, or when nothing
        // matches.
        return channelAdded;
    }

    /**
     * The ConversionSwingWorker makes decision using the previous
     * {@code DownloadTask}'s properties and calculates the list of
     * {@code DataSpan} objects, to start the conversion process.
     */
    private class ConversionSwingWorker extends SwingWorker<TerminalTask.State, Object> {

        @Override
        protected State doInBackground() throws Exception {
            // The device check applies to online tasks only; an offline task goes on to read its
            // file even when the logger is unreachable.
            if ((!isOfflineTask()) && (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit))) {
                addProcessLog(NbBundle.getMessage(ConversionTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.conversionFailed", taskIndexPostfix));
                return TerminalTask.State.TTS_DONE_NOK;
            } else {
                // Must run before any client is created, so the offline checks below see the state
                // the download reported.
                waitForExecution(); // Only blocking here to ensure that the DB search is performed in background in case of offline mode.
                if (Thread.currentThread().isInterrupted()) {
                    return TerminalTask.State.TTS_ABORTED;
                }
                setState(TerminalTask.State.TTS_IN_PROGRESS);
                addProcessLog(NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.conversionStartet", taskIndexPostfix));

                String logDataSource;
                if (convProperties.isOfflineConversion()) {
                    // An empty source name is used when no download target has been reported yet;
                    // the check further down then fails the task.
                    logDataSource = (pathToOfflineSet != null) ? new File(pathToOfflineSet).getName() : ""; //NOI18N
                } else {
                    logDataSource = loggerUnit.getIP();
                }

                BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(loggerUnit, !convProperties.isOfflineConversion(), "Terminal:Conversion", logDataSource);  //NOI18N
                client.addListener(conversionListener);
                client.addPrivateListener(privateListener);

                boolean initOk;
                // The remote-or-local choice follows the client created above, which was asked for
                // a remote connection only when the task is online.
                if (client.isRemoteConnection()) {
                    if (!client.connectLogger()) {  // Establish the connection.
                        handleClientLibError(client);
                        client.release();
                        return TerminalTask.State.TTS_DONE_NOK;
                    }
                    initOk = client.initialize();
                } else {
                    // This test comes before the missing-path test, so "no new data" ends with a
                    // warning even when no target path was reported.
                    if (previousDownloadSuccessfull && noNewDataAvailable) {
                        addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.nothingWasDownloaded"));
                        addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.nothingToConvert"));
                        client.release();
                        return TerminalTask.State.TTS_DONE_OK_WARNING;
                    } else if (pathToOfflineSet == null || (!previousDownloadSuccessfull)) {
                        addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.convertDownloadedDataConfigured"));
                        if (pathToOfflineSet == null) {
                            addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.nothingWasDownloaded"));
                            addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.nothingToConvert"));
                        } else {
                            addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.downloadNotSuccessfull"));
                            addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.conversionPrevented"));
                        }
                        client.release();
                        return TerminalTask.State.TTS_DONE_NOK;
                    }
                    addProcessLog(LogLevel.LL_INFO, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.offlineDataSource", pathToOfflineSet)); //NOI18N
                    client.setOfflineData(pathToOfflineSet);
                    initOk = client.initialize();
                }

                // Every exit path after the client is created calls release first, so the client
                // is freed on every outcome.
                if (!initOk) {
                    handleClientLibError(client);
                    client.release();
                    return TerminalTask.State.TTS_DONE_NOK;
                }

                // either initOffline has been used with pathToOfflineSet or initOnline.
                String rdbPath = client.getReferenceDataBasePath();

                MarkerSelectionProperties markerProp = convProperties.getMarkerSelectionProperties();
                boolean onlyMarker = convProperties.isOnlyMarkerData();
                if (onlyMarker) {
                    addProcessLog(NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.procesingOnlyMarker"));
                }

                // The same holder receives both unused text outputs
                Holder<String> dummyHolder = new Holder();

                Holder<Boolean> markerFound = new Holder();
                DLSpanContainer spans = calculateSpans(onlyMarker, markerProp, rdbPath, dummyHolder, dummyHolder, markerFound);
                // With onlyMarker false the code goes on even with null or empty spans and lets
                // matchWithAlreadyProcessedSpans decide. With onlyMarker true and no spans, the
                // marker branch below runs instead.
                if ((spans != null && !spans.isEmpty()) || !onlyMarker) {
                    spans = matchWithAlreadyProcessedSpans(spans);
                    if (spans != null && !spans.isEmpty()) {
                        // Now give the spans to any listener that cares about them.
                        ConversionTask.this.firePropertyChange(PROP_CONVERSION_SPANS_CREATED, null, spans);

                        String target = convProperties.getTargetDir();
                        // A missing separator is completed with a backslash, for example "C:/out"
                        // becomes "C:/out\"; an empty target becomes "\".
                        if (!(target.endsWith("/") || target.endsWith("\\"))) {
                            target = target + "\\";
                        }

                        if (convProperties.isCreateLoggerNameSubDir()) {
                            // The device name is appended as it is; the base target has already
                            // ended with a separator at this point.
                            target = target + client.getDeviceName() + "\\";
                        }

                        // List of selected data series
                        ConversionSet cs = new ConversionSet();

                        // Adding all previously calculated data spans to the conversion
                        DataSpan[] spanArray = spans.convertToDataSpanArray();
                        for (DataSpan ds : spanArray) {
                            // A type of 0 selects by reference database ID range; every other type
                            // is passed on as a time span with a third argument of 0.
                            if (ds.type == 0) { // index conversion
                                cs.addRdbIdRange(ds.start, ds.end);
                            } else { // all other types of time based selction
                                cs.addTimeSpan(ds.start, ds.end, 0L);
                            }
                        }

                        // Adding all selected channels based on formats from the conversion job
                        // Not adding any channels could indicate a configuration problem.
                        boolean channelAdded = addChannelsToConversionSet(cs, client);
                        // Returns before setClientProperties and convertData, so nothing is
                        // converted and only a warning is reported.
                        if (!channelAdded) {
                            addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.noDataForConfiguredChannels"));
                            client.release();
                            return TerminalTask.State.TTS_DONE_OK_WARNING;
                        }

                        client.setClientProperties(BPNGClientProperties2.getDefault());
                        ConversionTask.this.firePropertyChange(PROP_CONVERSION_TARGET, null, target);
                        addProcessLog(NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.conversionTarget", target));

                        // Start the conversion
                        int result = client.convertData(cs, target, convProperties.isAppendFDAFolders());

                        State returnState = State.TTS_DONE_OK;
                        // Any result of 0 or less is a failure; the resume flag then takes the
                        // current processAbortedFTPBroken value.
                        if (result <= 0) {
                            ConversionTask.this.firePropertyChange(PROP_SET_RESUME_FLAG, null, processAbortedFTPBroken);
                            boolean errorAsWarning = false;
                            BPNGError lastErr = client.getLastError();
                            BPNGErrCode errorCode = BPNGErrCode.getErrorCode(lastErr.code);
                            // Conversion errors are logged one by one, as the library reports them
                            // per component, instead of the single last error.
                            if (errorCode == BPNGErrCode.BPNG_CONVERSION_ERRORS) {
                                // component specific errors
                                int numErr = client.getNumConversionErrors();
                                for (int i = 0; i < numErr; i++) {
                                    BPNGError err = client.getConversionError(i);
                                    String desc = getBPNGErrorMessage(err);
                                    addProcessLog(LogLevel.LL_ERROR, desc);
                                }
                            } else if (errorCode == BPNGErrCode.BPNG_NOTHING_TO_CONVERT) {
                                errorAsWarning = true;
                                addProcessLog(LogLevel.LL_WARNING, getBPNGErrorMessage(lastErr));
                            } else if (errorCode != BPNGErrCode.BPNG_NOERR) {
                                addProcessLog(LogLevel.LL_ERROR, getBPNGErrorMessage(lastErr));
                            }
                            // Abort / Cancel
                            if (isAborted() || (result == -1)) {
                                returnState = TerminalTask.State.TTS_ABORTED;
                            } else {
                                if (errorAsWarning) {
                                    returnState = TerminalTask.State.TTS_DONE_OK_WARNING;
                                } else {
                                    returnState = TerminalTask.State.TTS_DONE_NOK;
                                }
                            }
                        } else if (result == 1) {
                            // Spans are offered for deletion only after a successful conversion on
                            // a remote logger, never for offline files.
                            if (client.isRemoteConnection()) {
                                // send away all the converted spans to be available for delete operation
                                ConversionTask.this.firePropertyChange(PROP_CONVERSIONSPANS_TO_DELETE, null, spans);
                            }
                            ConversionTask.this.firePropertyChange(PROP_SET_RESUME_FLAG, null, Boolean.FALSE);
                            returnState = TerminalTask.State.TTS_DONE_OK;
                        }
                        client.release();
                        return returnState;
                    } else {
                        addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.nothingToProcess"));
                        client.release();
                        return TerminalTask.State.TTS_DONE_OK_WARNING;
                    }
                } else {
                    State returnState;
                    // Here only marker data was requested and no spans came back. If
                    // markerFound.value is null, unboxing throws a NullPointerException.
                    if (markerFound.value) {
                        addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.nothingToProcess"));
                        // Markers present but no data between them counts as OK; no marker at all
                        // gives a warning.
                        returnState = TerminalTask.State.TTS_DONE_OK;
                    } else {
                        addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(ConversionTask.class, "DownloadConversionSwingWorker.warning.noMarkerIncluded"));
                        returnState = TerminalTask.State.TTS_DONE_OK_WARNING;
                    }
                    client.release();
                    return returnState;

                }
            }
        }

        @Override
        protected void done() {
            try {
                State result = get();
                // If get() throws, the state is set to TTS_DONE_NOK; the finish message is still logged.
                setState(result);
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                setState(TerminalTask.State.TTS_DONE_NOK);
            }
            addProcessLog(NbBundle.getMessage(ConversionTask.class, "ConversionSwingWorker.LogMessage.conversionFinished", taskIndexPostfix));
        }

        /**
         * For offline tasks this blocks until the previous download has
         * reported that it is done, polling every 500 ms. Online tasks return
         * immediately.
         */
        private void waitForExecution() {
            if (isOfflineTask()) {
                boolean done = false;
                while (!done) {

                    synchronized (downloadDoneMutex) {
                        if (previousDownloadDone) {
                            done = true;
                        }
                    }

                    if (!done) {
                        try {
                            // An interrupt ends the wait and leaves the thread's interrupt flag
                            // set for the caller.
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

}
