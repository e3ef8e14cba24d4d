/*
 * Runs one download or one conversion of logger data in the background through a BpngClient,
 * driven by a SwingWorker. The worker connects the client to the logger or opens an offline set,
 * reads the events of the reference database into data spans, drops spans that were already
 * processed, then either downloads the spans to a named target or converts them for the selected
 * channels. Callbacks from the client library feed progress, log text and target changes back into
 * the task, and the final client result becomes the task state. A conversion of downloaded data
 * depends on a download task running first, because the offline path and the success flag only
 * arrive through propertyChange.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.downloadconversion.OfflineNameCreator;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.ConversionSet;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.LoggerUnit;
import de.braveto.bpng.client.terminal.TerminalDLSpan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Terminal task that either downloads data from a logger or converts
 * downloaded or online data. Both variants share this implementation.
 *
 */
public class DownloadConversionTask extends TerminalTask implements PropertyChangeListener {

    /**
     * Fired with the processed span container when a download returns 1; when received in
     * propertyChange it marks the preceding download as successful.
     */
    public static final String PROP_DOWNLOAD_SUCCESSFULL = "TerminalTaskDownloadSuccessfull";

    /**
     * Fired with the span container when a download returns zero or less, so listeners learn which
     * spans still need fetching.
     */
    public static final String PROP_DOWNLOAD_NOT_SUCCESSFULL = "TerminalTaskDownloadNotSuccessfull";

    public static final String PROP_CONVERSION_SUCCESSFULL = "TerminalTaskConversionSuccessfull";

    /**
     * Fired with the new target path before a download starts and when the client reports a
     * renamed offline set; when received, the new value becomes the offline set to convert.
     */
    public static final String PROP_DOWNLOAD_TARGET_CHANGED = "TerminalTaskDownloadTarget";

    /**
     * Fired with the path of each further ZIP file when the client splits an offline ZIP.
     */
    public static final String PROP_DOWNLOAD_TARGET_EXTENDED = "TerminalTaskDownloadTargetExtended";

    public static final String PROP_CONVERSION_TARGET = "TerminalTaskConversionTarget";

    /**
     * Fired with Boolean.TRUE after a failed download that was aborted by the user or by a stalled
     * progress stream.
     */
    public static final String PROP_SET_RESUME_FLAG = "SetResumeDownloadFlag";

    /**
     * Only set by the download constructor; stays null for conversions, so reads of it are guarded
     * by the task type.
     */
    private DownloadTaskProperties dlProperties;

    private ConversionTaskProperties convProperties;

    /**
     * Created once per task instance, so the task can run at most once.
     */
    private final SwingWorker<TerminalTask.State, Object> worker = new DownloadConversionSwingWorker();

    /**
     * Field initializers run after the superclass constructor, so the listeners already point at
     * this instance when any constructor body runs.
     */
    protected final BPNGClientListener downloadConversionListener = this.createDownloadConversionListener();

    protected final BPNGClientPrivateListener privateListener = this.createPrivateListener();

    private final ArrayList<String> errors = new ArrayList<>();

    private final Object errorMutex = new Object();

    /**
     * Milliseconds since progress was first reported as -1; the start clock is -1 while progress
     * flows normally.
     */
    private long brokenFTPDuration;

    private long brokenFTPStartClock;

    private int percentage;

    /**
     * Starts at 0 so the first real report of 0 is not logged; only changes of the percentage
     * produce a log line.
     */
    private int lastLoggedPercentage;

    /**
     * Total size reported by the client when the download or conversion starts; stays 0 until
     * then.
     */
    private long totalDataAmount = 0;

    /**
     * This container stores all DataSpans that are currently completely
     * downloaded.
     */
    private DLSpanContainer alreadyProcessedSpans = null;

    private String logFeatureComponent;

    protected String progressPrefix;

    private String progressLogTaskStarted;

    private String progressLogFinished;

    /**
     * Source of an offline conversion; only written through propertyChange, so it is null until a
     * download task reports its target.
     */
    private String pathToOfflineSet;

    private boolean previousDownloadSuccessFull;

    /**
     * Set when a download gives up after progress stayed at -1 too long; decides, with the abort
     * flag, whether the resume flag is requested.
     */
    protected boolean downloadAbortedFTPBroken;

    /**
     * Both counters default to 1 so a single download adds no "i/n" marker to its log texts.
     */
    protected int downloadIndex;

    protected int totalNumDownloads;

    /**
     * Shared setup for both public constructors; the type chosen here decides which properties
     * object the worker reads later.
     */
    protected DownloadConversionTask(TerminalTask.Type type, LoggerUnit logger) {
        super(type, logger);
        this.lastLoggedPercentage = 0; // make sure that log output "0 %" does not appear
        this.brokenFTPDuration = -1L;
        this.brokenFTPStartClock = -1L;
        this.percentage = 0;
        this.dlProperties = null;
        this.pathToOfflineSet = null;
        this.previousDownloadSuccessFull = false;
        this.downloadAbortedFTPBroken = false;
        this.downloadIndex = 1;
        this.totalNumDownloads = 1;
        this.progressPrefix = "";
    }

    /**
     * Creates a DownloadConversionTask for a download.
     *
     * @param prop   the DownloadTaskProperties for the Download
     * @param device the logger the Task is created for
     */
    public DownloadConversionTask(DownloadTaskProperties prop, LoggerUnit device) {
        // The empty message argument leaves the counter slot of the start and finish texts blank
        // until setDownloadIndices fills it.
        this(TerminalTask.Type.TTT_DOWNLOAD, device);
        this.dlProperties = prop;
        this.logFeatureComponent = "Terminal:Download";

        // Initialize Strings
        this.progressPrefix = "Download - ";

        this.progressLogTaskStarted = NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.downloadStartet", "");
        this.progressLogFinished = NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.downloadFinished", "");

    }

    /**
     * Creates a DownloadConversionTask for a conversion.
     *
     * @param prop   the ConversionTaskProperties for the Conversion
     * @param device the logger the Task is created for
     */
    public DownloadConversionTask(ConversionTaskProperties prop, LoggerUnit device) {
        this(TerminalTask.Type.TTT_CONVERSION, device);
        this.convProperties = prop;
        this.logFeatureComponent = "Terminal:Conversion";

        // Initialize Strings
        this.progressPrefix = NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionTask.progressPrefix.conversion") + " - ";
        // Conversion texts take no counter argument, and setDownloadIndices would replace them
        // with the download texts.
        this.progressLogTaskStarted = NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.conversionStartet");
        this.progressLogFinished = NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.conversionFinished");

    }

    /**
     * Returns the single worker of this task; callers must execute it to run the task.
     */
    @Override
    public SwingWorker getSwingWorker() {
        return this.worker;
    }

    /**
     * Abortion is allowed until the state is a finished one; the abort itself only takes effect
     * when the next progress callback returns 0.
     */
    @Override
    public boolean canAbort() {
        return !this.state.isTaskFinishedState();
    }

    /**
     * Only a conversion can be offline, and only when its properties say so; downloads always work
     * online.
     */
    @Override
    public boolean isOfflineTask() {
        if (this.type.equals(TerminalTask.Type.TTT_CONVERSION)) {
            return this.convProperties.isOfflineConversion();
        }
        return false;
    }

    public int getPercentage() {
        return this.percentage;
    }

    public long getTotalDataAmount() {
        return this.totalDataAmount;
    }

    /**
     * Handles progress from both download and conversion and returns 1 to let the client continue
     * or 0 to stop it. A value of -1 means no progress: the first -1 starts a clock and shows a
     * warning state, and if -1 keeps arriving for 60 s (5 s when debugging) the call returns 0.
     * For example, a -1 at clock 1000 and another at 62000 gives a duration of 61000, which
     * exceeds 60000 and stops the client.
     */
    protected int onProgress(int percentCompleted) {
        if (percentCompleted == -1) {
            if (this.brokenFTPStartClock == -1L) {
                this.brokenFTPStartClock = System.currentTimeMillis();
                this.brokenFTPDuration = 0L;
                this.setState(TerminalTask.State.TTS_IN_PROGRESS_WARNING);
            }
            // Recomputed on every -1 call so the duration grows while the stall lasts; the
            // percentage is left untouched.
            this.brokenFTPDuration = System.currentTimeMillis() - this.brokenFTPStartClock;
            // Use a shorter waiting time when the app is being debugged
            int waitForFTP = CommonFunctions.isDebuggingApp() ? 5000 : 60000;
            if (this.brokenFTPDuration >= waitForFTP) {
                // Only download types record the stall, which later triggers the resume-flag
                // request; a conversion just stops.
                if (this.type.equals(TerminalTask.Type.TTT_DOWNLOAD) || this.type.equals(TerminalTask.Type.TTT_RESUMEDOWNLOAD)) {
                    this.downloadAbortedFTPBroken = true;
                }
                return 0;
            }
            return (this.aborted) ? 0 : 1; // send "abort-value" to client
        } else {
            // Any real percentage ends a stall: the clock is reset and a warning state from the
            // stall is cleared again.
            this.brokenFTPStartClock = -1L;
            if (this.getState().equals(TerminalTask.State.TTS_IN_PROGRESS_WARNING)) {
                this.setState(TerminalTask.State.TTS_IN_PROGRESS);
            }
        }

        this.percentage = percentCompleted;
        // Logs only changed values, so repeated reports of, say, 42 produce one "42 %" line while
        // every call still fires a progress update.
        if (this.lastLoggedPercentage != this.percentage) {
            this.addProcessLog(this.progressPrefix + this.percentage + " %");
            this.lastLoggedPercentage = this.percentage;
        }
        this.firePropertyChange("TerminalTaskProgressUpdate");

        return (this.aborted) ? 0 : 1; // send "abort-value" to client
    }

    /**
     * Builds the public listener whose callbacks the client library invokes during the operation;
     * each callback forwards into this task.
     */
    private BPNGClientListener createDownloadConversionListener() {
        BPNGClientListener listener = new BPNGClientListener();

        listener.statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction() {
            @Override
            public void callback(String logMsg) {
                DownloadConversionTask.this.addProcessLog(logMsg);
            }
        };

        // Download and conversion progress share onProgress, so stall handling and abortion work
        // the same for both; the conversion status text is ignored.
        listener.progressDataDownload = new BpngClientLibInterface.ListenerFunctions.OnProgressDataDownloadFunction() {
            @Override
            public int callback(int percentCompleted) {
                return DownloadConversionTask.this.onProgress(percentCompleted);
            }
        };

        listener.progressConversion = new BpngClientLibInterface.ListenerFunctions.OnProgressConversionFunction() {
            @Override
            public int callback(int percentCompleted, String status) {
                return DownloadConversionTask.this.onProgress(percentCompleted);
            }
        };

        // Always answers 1, ignoring the reported free and needed space.
        listener.diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace() {
            @Override
            public int callback(long freeSpace, long neededSpace, String drive, String msg) {
                return 1;
            }
        };

        // Both start callbacks store the announced size, which getTotalDataAmount then reports.
        listener.downloadStart = new BpngClientLibInterface.ListenerFunctions.onDownloadStartFunction() {
            @Override
            public void callback(long totalSize) {
                DownloadConversionTask.this.totalDataAmount = totalSize;
            }
        };

        listener.conversionStart = new BpngClientLibInterface.ListenerFunctions.onConversionStartFunction() {
            @Override
            public void callback(long totalSize) {
                DownloadConversionTask.this.totalDataAmount = totalSize;
            }
        };

        // Existing files are never replaced; the path is logged after the notice so the user can
        // see which file was kept.
        listener.overwritingPermission = new BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission() {
            @Override
            public int callback(String filePath) {
                DownloadConversionTask.this.addProcessLog(NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionTask.LogMessage.fileExistsDontOverwrite"));
                DownloadConversionTask.this.addProcessLog(filePath);
                return -1; // NEVER OVERWRITE
            }
        };

        listener.targetPathTooLong = new BpngClientLibInterface.ListenerFunctions.OnTargetPathTooLong() {
            @Override
            public int callback(String newTarget, int maxSize) {
                DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionTask.LogMessage.targetPathTooLong"));
                return 0; // cancel operation
            }
        };

        return listener;
    }

    /**
     * Builds the private listener that turns file changes made by the client into property change
     * events of this task.
     */
    private BPNGClientPrivateListener createPrivateListener() {
        BPNGClientPrivateListener listener = new BPNGClientPrivateListener();

        listener.offlineZipSplitted = new BpngClientLibInterface.PrivateListenerFunctions.onOfflineZIPSplittedFunction() {
            @Override
            public void callback(String newZip) {
                DownloadConversionTask.this.firePropertyChange(DownloadConversionTask.PROP_DOWNLOAD_TARGET_EXTENDED, null, newZip);
            }
        };

        // Reuses the target-changed property, so a conversion task listening here follows the
        // renamed set as its offline source.
        listener.offlineDataSetRenamed = new BpngClientLibInterface.PrivateListenerFunctions.onOfflineDataSetRenamedFunction() {
            @Override
            public void callback(String oldName, String newName) {
                DownloadConversionTask.this.firePropertyChange(DownloadConversionTask.PROP_DOWNLOAD_TARGET_CHANGED, oldName, newName);
            }
        };

        return listener;
    }

    /**
     * Provide already downloaded/converted parts.
     *
     * @param spans containing previously downloaded/converted parts
     */
    public void setAlreadyProcessedSpans(DLSpanContainer spans) {
        this.alreadyProcessedSpans = spans;
    }

    /**
     * Chooses how the client is created: downloads and online conversions use the logger address
     * and work as a device, offline conversions use the file name of the offline set. Returns null
     * if the type is neither download nor conversion or if client creation throws an out-of-memory
     * exception.
     */
    private BpngClient getBpngClient() {
        try {
            if (this.type.equals(TerminalTask.Type.TTT_DOWNLOAD)) {
                String logDataSource = this.loggerUnit.getIPExcludingRCTouch();
                BpngClient client = new BpngClient(this.loggerUnit.size(), this.logFeatureComponent, logDataSource);
                client.setIsDevice(true);
                return client;
            } else if (this.type.equals(TerminalTask.Type.TTT_CONVERSION)) {
                if (this.convProperties.isOfflineConversion()) {
                    // Only used as the source name for the client's logging; an empty name is used
                    // when no offline set is known yet.
                    String logDataSource = (this.pathToOfflineSet != null) ? new File(this.pathToOfflineSet).getName() : "";
                    BpngClient client = new BpngClient(this.loggerUnit.size(), this.logFeatureComponent, logDataSource);
                    client.setIsDevice(false);
                    return client;
                } else {
                    String logDataSource = this.loggerUnit.getIPExcludingRCTouch();
                    BpngClient client = new BpngClient(this.loggerUnit.size(), this.logFeatureComponent, logDataSource);
                    client.setIsDevice(true);
                    return client;
                }
            }
        } catch (BpngClientLibOutOfMemoryException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    /**
     * Lets this task follow a download task it is registered with: the latest target path becomes
     * the offline set and a success event enables the conversion. Other property names are
     * ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        switch (propName) {
            case DownloadConversionTask.PROP_DOWNLOAD_TARGET_CHANGED:
                this.pathToOfflineSet = (String) evt.getNewValue();
                break;
            case DownloadConversionTask.PROP_DOWNLOAD_SUCCESSFULL:
                this.previousDownloadSuccessFull = true;
                break;
        }
    }

    /**
     * Set the index of this (sub) download and the total number of sub
     * downloads. This information will be used in log messages.
     *
     * @param thisIndex
     * @param totalNumDownloads
     */
    public void setDownloadIndices(int thisIndex, int totalNumDownloads) {
        this.downloadIndex = thisIndex;
        this.totalNumDownloads = totalNumDownloads;
        String postfix = "";
        if (this.totalNumDownloads > 1) {
            postfix += (this.downloadIndex + "/" + this.totalNumDownloads + " ");
        }
        this.progressLogTaskStarted = NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.downloadStartet", postfix);
        this.progressLogFinished = NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.downloadFinished", postfix);
    }

    public int getDownloadIndex() {
        return this.downloadIndex;
    }

    public int getNumDownloads() {
        return this.totalNumDownloads;
    }

    /**
     * This methods merges the DLSPaqnContainer "dlSpans" with the current spans
     * of the container this.alreadyProcessedSpans
     *
     * @param dlSpans
     */
    void appendDownloadedSpans(DLSpanContainer dlSpans) {
        // Requires the container to be set first; the merging itself is left to
        // DLSpanContainer.addAll.
        this.alreadyProcessedSpans.addAll(dlSpans);
    }

    /**
     * This inner class is used to process the download on a Swing Worker
     * Thread.
     */
    private class DownloadConversionSwingWorker extends SwingWorker<TerminalTask.State, Object> {

        /**
         * Spans still to process; replaced by calculateSpans and then by the filtered result of
         * matchWithAlreadyProcessedSpans.
         */
        private DLSpanContainer spans = null;

        /**
         * Time zones of the first span's start and the last span's end, passed into the offline
         * name; they stay empty when no span was found.
         */
        private String startTZ = "";

        private String endTZ = "";

        private ArrayList<ConversionFormat> availableConversionFormats;

        /**
         * Runs the whole operation off the event thread and returns the final state. Every early
         * return releases the client first, and the steps must keep this order: the client has to
         * be initialised before the reference database path and logger channels can be read, and
         * spans must exist before the target name can be built from their timestamps.
         */
        @Override
        protected TerminalTask.State doInBackground() throws Exception {
            // 1. Setting state and output first Log Message
            DownloadConversionTask.this.setState(TerminalTask.State.TTS_IN_PROGRESS);
            DownloadConversionTask.this.addProcessLog(DownloadConversionTask.this.progressLogTaskStarted);

            // 2. Create and configure client library
            BpngClient client = DownloadConversionTask.this.getBpngClient();
            // Listeners are attached before connecting so that status messages from the connection
            // and initialisation are logged too.
            client.addListener(DownloadConversionTask.this.downloadConversionListener);
            client.addPrivateListener(DownloadConversionTask.this.privateListener);
            this.availableConversionFormats = client.getAvailableConversionFormats();

            // 3. Connect/Initialize client
            boolean initOk;
            // Device mode was set in getBpngClient, so downloads and online conversions connect to
            // the logger while offline conversions open the file set.
            if (client.isDevice()) {
                boolean connected = client.connectLogger(DownloadConversionTask.this.loggerUnit.getIPExcludingRCTouch());
                if (!connected) {
                    // Connecting to the logger failed
                    this.handleClientLibError(client);
                    client.release();
                    return TerminalTask.State.TTS_DONE_NOK;
                }
                initOk = client.initOnline();
            } else {
                // An offline conversion needs both a known offline set and a successful preceding
                // download; either missing one stops the task with NOK after logging which one.
                if ((DownloadConversionTask.this.pathToOfflineSet == null)
                        || (!DownloadConversionTask.this.previousDownloadSuccessFull)) {
                    // If a download was not successfull and a conversion of the downloaded
                    // data is configured, which is not possible ...
                    DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR,
                            NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.convertDownloadedDataConfigured"));
                    if (DownloadConversionTask.this.pathToOfflineSet == null) {
                        DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR,
                                NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.nothingWasDownloaded"));
                        DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR,
                                NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.nothingToConvert"));
                    } else {
                        DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR,
                                NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.downloadNotSuccessfull"));
                        DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR,
                                NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.conversionPrevented"));
                    }
                    // Don't print the client error message, since we just logged the reason
                    client.release();
                    return TerminalTask.State.TTS_DONE_NOK;
                }
                // The offline set path is the one last reported by the download, possibly after a
                // rename.
                initOk = client.initOffline(DownloadConversionTask.this.pathToOfflineSet);
            }
            if (!initOk) {
                this.handleClientLibError(client);
                client.release();
                return TerminalTask.State.TTS_DONE_NOK;
            }

            // 4. Get path to the reference database
            String rdbPath = client.getReferenceDataBasePath();

            // 5. Calculate DataSpans to Process
            MarkerSelectionProperties markerProp = DownloadConversionTask.this.type.equals(TerminalTask.Type.TTT_DOWNLOAD) ? DownloadConversionTask.this.dlProperties.getMarkerSelectionProperties() : DownloadConversionTask.this.convProperties.getMarkerSelectionProperties();
            // Downloads and conversions read the same marker settings from their own properties
            // object.
            boolean onlyMarker = DownloadConversionTask.this.type.equals(TerminalTask.Type.TTT_DOWNLOAD) ? DownloadConversionTask.this.dlProperties.isOnlyMarkerData() : DownloadConversionTask.this.convProperties.isOnlyMarkerData();
            if (onlyMarker) {
                DownloadConversionTask.this.addProcessLog(NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.warning.procesingOnlyMarker"));
            }
            // Builds this.spans from the reference database; the result is never null, only
            // possibly empty.
            this.calculateSpans(onlyMarker, markerProp, rdbPath);

            // An empty result counts as a warning only in marker mode; without markers an empty
            // event list also yields no spans and falls through to the nothing-to-process check
            // below.
            if (this.spans.isEmpty() && onlyMarker) {
                DownloadConversionTask.this.addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.warning.noMarkerIncluded"));
                client.release();
                return TerminalTask.State.TTS_DONE_OK_WARNING;
            }

            // 5.1 Make sure that only spans that are not already processed
            // are processed.
            this.matchWithAlreadyProcessedSpans();

            // After trimming, all spans may have been processed already, which ends the task with
            // a warning instead of an error.
            if ((this.spans == null) || this.spans.isEmpty()) {
                DownloadConversionTask.this.addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.warning.nothingToProcess"));
                client.release();
                return TerminalTask.State.TTS_DONE_OK_WARNING;
            }

            // 6. Now handle the differences for download or conversion
            boolean isDl = DownloadConversionTask.this.type.equals(TerminalTask.Type.TTT_DOWNLOAD);

            int result;
            if (isDl) {
                // 6.1 Calc Real Target path for client lib
                String target = DownloadConversionTask.this.dlProperties.getBaseDir();
                // The download target always gets a forward slash, for example "D:\data" becomes
                // "D:\data/".
                if (!target.endsWith("/") && !target.endsWith("\\")) {
                    target = target + "/"; // construct path to store downloaded data
                }

                String pattern = DownloadConversionTask.this.dlProperties.getFileNameFormat();
                // The extension is only added for ZIP downloads; otherwise the name is passed on
                // bare.
                String ext = (DownloadConversionTask.this.dlProperties.isDownloadAsZIP()) ? ".zip" : "";

                // 6.2 Get separated Time Format Flag from Client Properties
                boolean separatedTime = BPNGClientProperties2.getDefault().isSeparatedTimeFormatInOfflineSet();

                // 6.3 calc timestamps of spans for offline name creation
                long startTS = spans.get(0).startTS;
                // The offline name covers the whole range, from the first span's start to the last
                // span's end, which assumes the spans are in event order.
                long endTS = spans.get(spans.size() - 1).endTS;

                // TSL loggers put the fixed text "TSL" into the name instead of their board
                // number.
                String mbnr = DownloadConversionTask.this.loggerUnit.isTSL() ? "TSL" : DownloadConversionTask.this.loggerUnit.getMbnr();
                String offlineName = OfflineNameCreator.createName(pattern, DownloadConversionTask.this.loggerUnit.getName(), target, startTS, endTS, this.startTZ, this.endTZ, mbnr, ext, separatedTime);
                target += offlineName;

                // Creates the missing folders of the target so the client can write the offline
                // set there.
                File check = new File(target).getParentFile();
                check.mkdirs();

                // 6.4 Update client properties with default client properties
                client.setClientProperties(BPNGClientProperties2.getDefault());

                // Announced before downloading so a following conversion task already knows the
                // target path when this download reports success.
                DownloadConversionTask.this.firePropertyChange(DownloadConversionTask.PROP_DOWNLOAD_TARGET_CHANGED, null, target);
                // The last argument is 1 for a sorted download format and 0 otherwise.
                result = client.downloadDataSpans(spans.size(), spans.convertToDataSpanArray(false), target, (DownloadConversionTask.this.dlProperties.isDownloadFormatSorted()) ? 1 : 0);

            } else {
                // 6.1 Calc Real Target path for client lib
                String target = DownloadConversionTask.this.convProperties.getTargetDir();
                // Unlike the download target, the conversion target gets a backslash, and an
                // optional logger name sub folder also ends in one.
                if (!target.endsWith("/") && !target.endsWith("\\")) {
                    target = target + "\\"; // construct path to store converted data
                }
                if (DownloadConversionTask.this.convProperties.isCreateLoggerNameSubDir()) {
                    target = target + DownloadConversionTask.this.loggerUnit.getName() + "\\";
                }

                // 6.2 Create ConversionSet
                ConversionSet cs = new ConversionSet();

                // add time/rdb id spans (type 0 is an rdb id range)
                DataSpan[] spanArray = spans.convertToDataSpanArray(true);
                // Spans are split by type: type 0 becomes an rdb id range, any other type a time
                // span.
                for (DataSpan ds : spanArray) {
                    if (ds.type == 0) {
                        cs.addRdbIdRange(ds.start, ds.end);
                    } else {
                        cs.addTimeSpan(ds.start, ds.end);
                    }
                }

                // Stays false unless a selection matches at least one channel the logger reports;
                // without any match the conversion is skipped with a warning.
                boolean channelAdded = false;
                // 6.3 add channels and FileIDs
                ArrayList<ChannelFormatSelection> channelToFormats = DownloadConversionTask.this.convProperties.getChannelFormatSelection();
                ArrayList<Channel> loggerChannels = client.getLoggerChannels();

                // Each selection is checked against every logger channel. A selection for all
                // channels of one type adds each logger channel of that type with the logger
                // channel's own data, while a single selection adds its own channel data once it
                // equals a logger channel.
                for (ChannelFormatSelection cfs : channelToFormats) {
                    for (Channel ch : loggerChannels) { // lets search for correct channel id's
                        if (cfs.selectionForAllChannelsOfOneType) { // add all channels of the type
                            if (ch.getType().equals(cfs.channel.getType())) {
                                DownloadConversionTask.this.addProcessLog(ch.toString(true) + " -> " + getFormatLabel(cfs.formatid));
                                cs.addChannel(ch.getType(),
                                        ch.getIndex(),
                                        cfs.formatid,
                                        cfs.fileId,
                                        ch.getOffset(),
                                        ch.getMainboardnumber(),
                                        ch.isMappingActive(),
                                        ch.getMappedChannelId());
                                channelAdded = true;
                            }
                        } else {
                            if (ch.equals(cfs.channel)) {
                                DownloadConversionTask.this.addProcessLog(cfs.channel.toString(true) + " -> " + getFormatLabel(cfs.formatid));
                                cs.addChannel(cfs.channel.getType(),
                                        cfs.channel.getIndex(),
                                        cfs.formatid,
                                        cfs.fileId,
                                        cfs.channel.getOffset(),
                                        cfs.channel.getMainboardnumber(),
                                        cfs.channel.isMappingActive(),
                                        cfs.channel.getMappedChannelId());
                                channelAdded = true;
                            }
                        }
                    }
                }
                if (!channelAdded) {
                    DownloadConversionTask.this.addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.noDataForConfiguredChannels"));
                    client.release();
                    return TerminalTask.State.TTS_DONE_OK_WARNING;
                }

                // 6.3 Update client properties with default client properties
                client.setClientProperties(BPNGClientProperties2.getDefault());

                // Announces the final conversion folder, including the optional logger sub folder,
                // before the conversion starts.
                DownloadConversionTask.this.firePropertyChange(DownloadConversionTask.PROP_CONVERSION_TARGET, null, target);
                DownloadConversionTask.this.addProcessLog(NbBundle.getMessage(DownloadConversionTask.class, "DownloadConversionSwingWorker.LogMessage.conversionTarget", target));
                result = client.convertData(cs, target, DownloadConversionTask.this.convProperties.isAppendFDAFolders());
            }

            // 7. Handling Result of download/conversion operation.
            TerminalTask.State returnState = TerminalTask.State.TTS_DONE_OK;
            // Zero or less means failure; 1 means success; any other positive value keeps
            // TTS_DONE_OK without firing a success event.
            if (result <= 0) {
                // tell listeners which spans were not downloaded successfully
                if (isDl) {
                    DownloadConversionTask.this.firePropertyChange(DownloadConversionTask.PROP_DOWNLOAD_NOT_SUCCESSFULL, null, spans);
                    // A resume is only requested for downloads stopped by the user or by a stall,
                    // not for other errors.
                    if (DownloadConversionTask.this.downloadAbortedFTPBroken || DownloadConversionTask.this.aborted) {
                        // request the "resume-flag" for this download
                        DownloadConversionTask.this.firePropertyChange(DownloadConversionTask.PROP_SET_RESUME_FLAG, null, Boolean.TRUE);
                    }
                }

                // print Error Message(s)
                boolean errorAsWarning = false;
                BpngClientLibInterface.BPNGError lastErr = client.getLastError();
                int numErr;
                BpngClientLibInterface.BPNGError err;
                BpngClientLibInterface.BPNGErrCode errorCode = BpngClientLibInterface.BPNGErrCode.getErrorCode(lastErr.code);
                // Bulk error codes mean the client holds a list of single errors, which are all
                // logged; other codes only log the last error.
                if ((errorCode == BpngClientLibInterface.BPNGErrCode.BPNG_DOWNLOAD_ERRORS) || (errorCode == BpngClientLibInterface.BPNGErrCode.BPNG_CONVERSION_ERRORS)) {
                    // there are a lot of errors available so get and print them all
                    numErr = (isDl) ? client.getNumDownloadErrors() : client.getNumConversionErrors();
                    for (int i = 0; i < numErr; i++) {
                        err = (isDl) ? client.getDownloadError(i) : client.getConversionError(i);
                        String desc = BpngClientLibInterface.getBPNGErrorMessage(err);
                        DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR, desc);
                    }
                } else if (errorCode == BpngClientLibInterface.BPNGErrCode.BPNG_NOTHING_TO_CONVERT) {
                    // nothing to convert is only reported as a WARNING
                    errorAsWarning = true;
                    DownloadConversionTask.this.addProcessLog(LogLevel.LL_WARNING, BpngClientLibInterface.getBPNGErrorMessage(lastErr));
                } else {
                    // print last error
                    DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(lastErr));
                }

                if (DownloadConversionTask.this.aborted) {
                    returnState = TerminalTask.State.TTS_ABORTED;
                } else {
                    // A user abort wins over the error type; "nothing to convert" is the only
                    // error that ends as a warning.
                    returnState = (errorAsWarning) ? TerminalTask.State.TTS_DONE_OK_WARNING : TerminalTask.State.TTS_DONE_NOK;
                }
            } else if (result == 1) { // return value == 1 == task successful
                // The success event carries the processed spans, which listening tasks can use as
                // already processed spans.
                if (isDl) { // fire success property change
                    DownloadConversionTask.this.firePropertyChange(DownloadConversionTask.PROP_DOWNLOAD_SUCCESSFULL, null, spans);
                } else {
                    DownloadConversionTask.this.firePropertyChange(DownloadConversionTask.PROP_CONVERSION_SUCCESSFULL, null, spans);
                }
                returnState = TerminalTask.State.TTS_DONE_OK;
            }
            // 8. release resources and return result
            client.release();
            return returnState;
        }

        /**
         * Called at the end of a task to make sure everything is finished at
         * last
         */
        @Override
        protected void done() {
            try {
                // get() returns the state computed in the background. If the worker threw an
                // exception, the stack trace is printed and the state is set to TTS_DONE_NOK, and
                // the finish message is still logged.
                TerminalTask.State result = this.get();
                // The state from the background run becomes the task state, which also ends
                // progress for listeners of setState.
                DownloadConversionTask.this.setState(result); // done state will be updated by setState
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                DownloadConversionTask.this.setState(TerminalTask.State.TTS_DONE_NOK);
            }
            DownloadConversionTask.this.addProcessLog(DownloadConversionTask.this.progressLogFinished);
        }

        /**
         * Reads all events from the reference database and turns them into spans. In marker mode
         * each MARKER or INFO event gives one span around it; otherwise each run from a startup to
         * a shutdown or sudden death gives one span, plus an open span if the last event is not
         * such an end. The database is closed on both exit paths.
         */
        private void calculateSpans(boolean onlyMarker, MarkerSelectionProperties markerProp, String rdbPath) {
            // 1. Open rdb for marker and last startup and shutdown calculation
            ReferenceDb rdb = new ReferenceDb(Lookup.getDefault());
            rdb.open(rdbPath);

            ArrayList<EventListEntry> events = rdb.getEvents();

            // Replaced before the empty check so callers always get a container, empty when there
            // are no events.
            this.spans = new DLSpanContainer();
            if (events.isEmpty()) {
                rdb.close();
                return; // no events present -> return an empty span set!
            }

            if (onlyMarker) {
                long lastStartupId = -1L;
                long lastStartupTS = -1L;
                // Section starts are tracked while walking the events in order, so each marker is
                // bounded by the latest start before it.
                for (EventListEntry event : events) {
                    if (event.isSectionStartType()) {
                        lastStartupId = event.getUniqueId();
                        lastStartupTS = event.getTimestamp();
                    } else if (event.getType().equals(EventListEntry.EventType.MARKER) || (event.getType().equals(EventListEntry.EventType.INFO))) {
                        TerminalDLSpan dlSpan = new TerminalDLSpan();
                        // 1. DetermineStart
                        if (markerProp.getLowerBound().equals(MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) && !(markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.POST_SECONDS))) {
                            // determine end based on next marker and next end
                            dlSpan.startID = lastStartupId;

                            // With a last-startup lower bound the span runs to the next section
                            // end after the marker, or to the highest id in the database when no
                            // end follows.
                            dlSpan.endID = rdb.getNextSectionEndId(event.getUniqueId());
                            if (dlSpan.endID == -1L) {
                                Holder<Boolean> isEvent = new Holder<>();
                                dlSpan.endID = rdb.getHighestUniqueId(isEvent);
                            }

                            // check if Marker End is lower than calculated endId
                            long markerEnd = -1L;
                            if (markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.NEXT_MARKER)) {
                                markerEnd = rdb.getNextMarkerId(event.getUniqueId());
                            } else if (markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER)) {
                                markerEnd = rdb.getNextMarkerWithTextId(event.getUniqueId(), markerProp.getMarkerText());
                            }

                            // A next marker only shortens the span, for example a section end id
                            // of 900 and a next marker id of 700 gives an end id of 700; a missing
                            // marker (-1) changes nothing.
                            if ((markerEnd != -1L) && (markerEnd < dlSpan.endID)) {
                                dlSpan.endID = markerEnd;
                            }

                            dlSpan.startTS = rdb.getTimeStampOfID(dlSpan.startID, false);
                            dlSpan.endTS = rdb.getTimeStampOfID(dlSpan.endID, true);
                            // This branch builds the span from ids, so the conversion uses the id
                            // range rather than the timestamps.
                            dlSpan.useIDSpanForConversion = true; // use Start-End-IDs for conversion
                        } else {
                            // determine start and end based on marker seconds..
                            if (markerProp.getLowerBound().equals(MarkerSelectionProperties.LowerBoundType.PRE_SECONDS)) {
                                // Seconds are multiplied by 1,000,000 to match the timestamp
                                // scale; 5 s become 5,000,000.
                                long preTime = markerProp.getPreSeconds() * 1000000L;
                                long markerTS = event.getTimestamp();
                                long markerID = event.getUniqueId();
                                long markerStart = markerTS - preTime;
                                // The pre-time start is only used if it lies after the last
                                // startup. For a marker at 100,000,000 with 5 s pre-time and a
                                // startup at 90,000,000 the start is 95,000,000; with a startup at
                                // 97,000,000 the start falls back to the startup.
                                if (markerStart > lastStartupTS) {
                                    dlSpan.startTS = markerStart;
                                    dlSpan.startID = rdb.getLowerIDBoundOfMarkerEvent(preTime, markerID, markerTS);
                                } else { // mark starts earlier than last start -> no Pre-Time..
                                    dlSpan.startTS = lastStartupTS;
                                    dlSpan.startID = lastStartupId; // start based on start-up
                                }
                            } else { // start based on last start ...
                                dlSpan.startTS = lastStartupTS;
                                dlSpan.startID = lastStartupId; // start based on start-up
                            }
                            // find either section end or ID
                            long sectionEndId = rdb.getNextSectionEndId(event.getUniqueId());
                            // As in the other branch, the section end falls back to the highest id
                            // when the marker has no section end after it.
                            if (sectionEndId == -1L) {
                                Holder<Boolean> isEvent = new Holder<>();
                                sectionEndId = rdb.getHighestUniqueId(isEvent);

                            }

                            // The section end is compared by time, so the highest timestamp
                            // between the span start and the section end is read.
                            long sectionEndTimeStamp = rdb.getHighestTimeStampInIDRange(dlSpan.startID, sectionEndId);

                            long markerEndTime = -1L;
                            long markerEndId = -1L;
                            // The post-time end is computed from the marker's own timestamp, while
                            // the other bounds look up the next matching marker.
                            if (markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.POST_SECONDS)) {
                                long postTime = markerProp.getPostSeconds() * 1000000L;
                                markerEndTime = event.getTimestamp() + postTime;
                                markerEndId = rdb.getUpperIDBoundOfMarkerEvent(postTime, event.getUniqueId(), event.getTimestamp());
                            } else if (markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.NEXT_MARKER)) {
                                markerEndId = rdb.getNextMarkerId(event.getUniqueId());
                                markerEndTime = rdb.getTimeStampOfID(markerEndId, true);
                            } else if (markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER)) {
                                markerEndId = rdb.getNextMarkerWithTextId(event.getUniqueId(), markerProp.getMarkerText());
                                markerEndTime = rdb.getTimeStampOfID(markerEndId, true);
                            }

                            // decide which is the final end
                            if ((markerEndTime != -1L) && (markerEndTime < sectionEndTimeStamp)) {
                                // The earlier of marker end and section end wins; a marker end of
                                // -1 means none was found, so the section end is used.
                                dlSpan.endTS = markerEndTime;
                                dlSpan.endID = markerEndId;
                            } else {
                                dlSpan.endTS = sectionEndTimeStamp;
                                dlSpan.endID = sectionEndId;
                            }

                            // Time based spans are converted by their timestamps, because the pre-
                            // and post-time bounds are times, not event boundaries.
                            dlSpan.useIDSpanForConversion = false;
                        }
                        this.spans.add(dlSpan); // add current span to set
                    } // -------- End of if marker or event
                }
            } else {
                // Start values default to 0, so an end event before any startup gives a span from
                // id 0 and timestamp 0.
                long lastStartupID = 0L;
                long lastStartupTS = 0L;
                boolean lastIsShutdown = false;
                for (EventListEntry evt : events) {
                    // Reset on every event, so after the loop the flag only describes the last
                    // event.
                    lastIsShutdown = false;
                    // For example, events STARTUP(10), SHUTDOWN(50), STARTUP(60) give the span 10
                    // to 50 and, since the last event is no end, an open span from 60 to the
                    // highest id.
                    if (evt.getType().equals(EventListEntry.EventType.STARTUP)) {
                        lastStartupID = evt.getUniqueId();
                        lastStartupTS = evt.getTimestamp();
                    } else if (evt.getType().equals(EventListEntry.EventType.SHUTDOWN) || evt.getType().equals(EventListEntry.EventType.SUDDEN_DEATH)) {
                        TerminalDLSpan dlSpan = new TerminalDLSpan();
                        dlSpan.startID = lastStartupID;
                        dlSpan.startTS = lastStartupTS;
                        dlSpan.endID = evt.getUniqueId();
                        dlSpan.endTS = evt.getTimestamp();
                        dlSpan.useIDSpanForConversion = true;
                        this.spans.add(dlSpan);

                        lastIsShutdown = true;
                    }
                }

                // The open span is also added when the last event is a different type, such as a
                // marker after the final shutdown.
                if (!lastIsShutdown) {
                    Holder<Boolean> isEvent = new Holder<>();
                    TerminalDLSpan dlSpan = new TerminalDLSpan();
                    dlSpan.startID = lastStartupID;
                    dlSpan.startTS = lastStartupTS;
                    dlSpan.endID = rdb.getHighestUniqueId(isEvent);
                    dlSpan.endTS = rdb.getHighestTimeStampInIDRange(dlSpan.startID, dlSpan.endID);
                    dlSpan.useIDSpanForConversion = true;
                    this.spans.add(dlSpan);
                }
            }

            // Set Timezone marker from Start and End entry
            if (!this.spans.isEmpty()) {
                // Time zones are read from the first start id and the last end id, matching the
                // range used for the offline name.
                this.startTZ = rdb.getTimeZoneOfEntry(this.spans.get(0).startID);
                this.endTZ = rdb.getTimeZoneOfEntry(this.spans.get(this.spans.size() - 1).endID);
            }

            // close rdb again
            rdb.close();
        }

        /**
         * Logs the client's last error after running it through replaceHtmlTags, which is used for
         * connection and initialisation failures.
         */
        private void handleClientLibError(BpngClient client) {
            BpngClientLibInterface.BPNGError err = client.getLastError();
            err = DownloadConversionTask.this.replaceHtmlTags(err);
            DownloadConversionTask.this.addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
        }

        /**
         * Removes spans equal to an already processed span and trims spans that share their start
         * with a shorter processed span. For example, a span from id 10 to 50 against a processed
         * span from 10 to 30 becomes a span from 31 to 50, its start timestamp one past the
         * processed end timestamp. The trimmed start is then used against the remaining processed
         * spans.
         */
        private void matchWithAlreadyProcessedSpans() {
            DLSpanContainer cleanedSpans = new DLSpanContainer();
            for (TerminalDLSpan span : this.spans) {
                // first check if entire span is included in already processed sets
                boolean alreadyDownloaded = false;
                for (TerminalDLSpan alreadySpan : DownloadConversionTask.this.alreadyProcessedSpans) {
                    // Equality is left to TerminalDLSpan.equals; a match drops the span and stops
                    // the search.
                    if (span.equals(alreadySpan)) {
                        alreadyDownloaded = true;
                        break;
                    } else if ((span.startID == alreadySpan.startID) && (span.startTS == alreadySpan.startTS)
                            && (alreadySpan.endID < span.endID)) {
                        span.startID = alreadySpan.endID + 1L;
                        span.startTS = alreadySpan.endTS + 1L;
                    }
                }

                if (!alreadyDownloaded) {
                    cleanedSpans.add(span);
                }
            }
            this.spans = cleanedSpans;
        }

        /**
         * Looks up the readable name of a format id in the formats the client reported; unknown
         * ids are shown as "UNKNOWN" in the channel log lines.
         */
        private String getFormatLabel(String formatid) {
            for (ConversionFormat f : this.availableConversionFormats) {
                if (f.getFormatId().equals(formatid)) {
                    return f.getDescriptionName();
                }
            }
            return "UNKNOWN";
        }
    }
}
