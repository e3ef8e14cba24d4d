/*
 * Runs a terminal download on a background SwingWorker. It checks that the device is available,
 * connects and initializes a client, and computes the spans to fetch, optionally limited to marker
 * data. It then trims those spans against a per-device download history keyed by block file names.
 * The offline data set name is built from the first span's start and the last span's end, and the
 * spans are handed to the client in one call. Listeners attached to the client report progress,
 * reserve disk space when the download starts, refuse overwrites and follow renames or splits of
 * the target. Outcomes reach observers as property change events, and done() always sets the final
 * state, removes the memory reservation and fires PROP_DOWNLOAD_DONE.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockTbl;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.downloadconversion.OfflinePathAndNameCreator;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.TerminalDLSpan;
import de.braveto.bpng.client.terminal.db.DownloadHistoryDBInterface;
import de.braveto.bpng.client.terminal.db.DownloadHistoryFactory;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class DownloadTask extends DownloadConversionBaseTask {
    public static final String PROP_DOWNLOAD_SUCCESSFULL = "TerminalTaskDownloadSuccessfull";
    public static final String PROP_DOWNLOAD_TARGET_CHANGED = "TerminalTaskDownloadTarget";
    public static final String PROP_DOWNLOAD_TARGET_EXTENDED = "TerminalTaskDownloadTargetExtended";
    public static final String PROP_DOWNLOAD_SPANS_CREATED = "TerminalTaskDownloadSpansCreated";
    public static final String PROP_DOWNLOAD_SPANS_TO_DELETE = "TerminalTaskDownloadSpansToDelete";
    public static final String PROP_DOWNLOAD_NO_NEW_DATA = "TerminalTaskDownloadNoNewData";
    public static final String PROP_SET_RESUME_FLAG = "SetResumeDownloadFlag";
    public static final String PROP_DOWNLOAD_DONE = "TerminalTaskDownloadDone";
    public static final String PROP_DOWNLOAD_START_AND_END_DEFINED = "TerminalTaskDownloadStartAndEndDefined";
    /**
     * Supplies the base directory, name pattern, ZIP, sorting and marker options read by the
     * worker; it is set only by the public constructor.
     */
    private DownloadTaskProperties dlProperties;
    /**
     * Stays null until the worker sets it just before downloadDataSpans, so the downloadStart
     * callback can reserve space on the right drive; offlineDataSetRenamed replaces it when the
     * client renames the data set.
     */
    private String downloadTarget=null;

    
    /**
     * Both listeners are built in field initializers, so they exist before any constructor body
     * runs; doInBackground registers them on every client it creates.
     */
    protected final BPNGClientListener downloadListener = createDownloadListener();
    protected final BPNGClientPrivateListener privateListener = createPrivateListener();

    /**
     * Installs the DownloadSwingWorker as the task's worker, which the protected constructor does
     * not do.
     */
    public DownloadTask(DownloadTaskProperties prop, LoggerUnit logger) {
        this(Type.TTT_DOWNLOAD, logger);
        worker = new DownloadSwingWorker();
        dlProperties = prop;
    }
    
    /**
     * Leaves both worker and dlProperties unset; a caller of this constructor must provide them
     * before the task runs.
     */
    protected DownloadTask(Type type, LoggerUnit logger) {
        super(type, logger);
    }

    @Override
    public boolean isOfflineTask() {
        return false;
    }
    
    @Override
    public boolean includeExcludedLogger() {
        return false;
    }
    
    @Override
    public boolean startExecutionImmediately() {
        return false;
    }

    private BPNGClientListener createDownloadListener() {
        BPNGClientListener listener = new BPNGClientListener();
        listener.statusMessage = this::addProcessLog;
        // Passes the percentage to memoryHandler first, then hands onProgress's return value back
        // to the client library.
        listener.progressDataDownload = (int percentCompleted) -> {
            memoryHandler.updateUsedSpace(percentCompleted, this);
            return DownloadTask.this.onProgress(percentCompleted, "Download");
        };
        // Always answers 1 whatever the sizes; the actual space check is made in downloadStart
        // through memoryHandler.
        listener.diskSpace = (long freeSpace, long neededSpace, String drive, String msg) -> {
            return 1;
        };
        // Records the total size and, once a target is known, reserves that many bytes on the
        // target's drive root; for example "data/x.zip" is first made absolute so that its root
        // can be found.
        listener.downloadStart = (long totalSize) -> {
            totalDataAmount = totalSize;
            
            if (downloadTarget != null) {
                Path tarPath = Paths.get(downloadTarget).toAbsolutePath();
                // The target is made absolute first, since getRoot() gives null for a relative
                // path.
                Path drive = tarPath.getRoot();
                
                // A failed reservation sets insufficientDiskSpace and aborts the task; the worker
                // later reports this as a disk-space error instead of TTS_ABORTED.
                if (!memoryHandler.reserve(totalSize, drive.toFile(), this)) {                                                  
                    insufficientDiskSpace = true;
                    setAbort(true);
                }
            }

        };
        
        // For every existing file the client asks about, this logs a 'not overwritten' message
        // followed by the path, and answers -1.
        listener.overwritingPermission = (String filePath) -> {
            addProcessLog(NbBundle.getMessage(DownloadTask.class, "DownloadConversionBaseTask.LogMessage.fileExistsDontOverwrite"));
            addProcessLog(filePath);
            return -1;
        };

        // Logs an error and answers 0; the newTarget the client proposes is not adopted, so
        // downloadTarget stays unchanged.
        listener.targetPathTooLong = (String newTarget, int maxSize) -> {
            addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(DownloadTask.class, "DownloadConversionBaseTask.LogMessage.targetPathTooLong"));
            return 0;
        };
        return listener;
    }

    private BPNGClientPrivateListener createPrivateListener() {
        BPNGClientPrivateListener listener = new BPNGClientPrivateListener();
        
        // Announces each extra ZIP part through PROP_DOWNLOAD_TARGET_EXTENDED; downloadTarget
        // keeps naming the first file.
        listener.offlineZipSplitted = (String newZip) -> {
            DownloadTask.this.firePropertyChange(DownloadTask.PROP_DOWNLOAD_TARGET_EXTENDED, null, newZip);
        };
        
        // downloadTarget is updated before the event fires, so listeners and later disk
        // reservations see the new name.
        listener.offlineDataSetRenamed = (String oldName, String newName) -> {
            downloadTarget = newName;
            DownloadTask.this.firePropertyChange(DownloadTask.PROP_DOWNLOAD_TARGET_CHANGED, oldName, newName);
        };
        return listener;
    }

    /**
     * Checks the blocks of the given spans against the download history and creates a new span container.
     * Spans whose blocks are all already downloaded are dropped; for the remaining spans the start is moved
     * to the first block that has not been downloaded yet.
     * @param wrapper A ready to use rdb wrapper instance that provides the trace blocks of the spans.
     * @param spans A span container containing the spans that need to be downloaded.
     * @param downloadHistory The download history that is used to determine the already downloaded blocks
     * @return A span container containing only spans that start with a not yet downloaded block.
     */
    protected DLSpanContainer matchWithDownloadHistory(RdbWrapper wrapper, DLSpanContainer spans, DownloadHistoryDBInterface downloadHistory) {
        // The new container holds the same span objects as the input, so any start that is moved
        // below is also changed in the caller's spans.
        DLSpanContainer cleanedSpans = new DLSpanContainer();

        for (TerminalDLSpan span : spans) {
            RdbTraceBlockTbl spanBlocks = wrapper.getTraceBlockTblByIdSpan(span.startID, span.endID);

            RdbTraceBlockEntry firstNotDownloadedBlock = null;

            // Scans the blocks in order and stops at the first file name missing from the history;
            // if the span has no blocks, or every block is already listed, the span is dropped.
            for (int i = 0; i < spanBlocks.size(); ++i) {
                if (!downloadHistory.contains(spanBlocks.get(i).getFileName())) {
                    firstNotDownloadedBlock = spanBlocks.get(i);
                    break;
                }
            }

            if (firstNotDownloadedBlock != null) {
                // Move the span start to the first block that has not been downloaded yet
                if (!firstNotDownloadedBlock.equals(spanBlocks.get(0))) {
                    span.startID = firstNotDownloadedBlock.getDataBaseEntryId();
                    span.startTS = firstNotDownloadedBlock.getStartTime();
                }

                cleanedSpans.add(span);
            }
        }

        return cleanedSpans;
    }
    
    /**
     * Marks all blocks contained in the given spans as downloaded in the download history and writes the history,
     * so these blocks are skipped in upcoming downloads.
     * @param wrapper A ready to use rdb wrapper instance that provides the trace blocks of the spans.
     * @param spans A span container containing the spans that have been downloaded in this iteration.
     * @param downloadHistory The download history the downloaded blocks are added to
     */
    protected void updateDownloadHistory(RdbWrapper wrapper, DLSpanContainer spans, DownloadHistoryDBInterface downloadHistory) {
        for (TerminalDLSpan span : spans) {
            // Every block file of the span is recorded with true, and the map is appended under
            // that span.
            Map<String, Boolean> downloadedBlocks = new HashMap<>();
            RdbTraceBlockTbl spanBlocks = wrapper.getTraceBlockTblByIdSpan(span.startID, span.endID);

            for (RdbTraceBlockEntry block : spanBlocks) {
                downloadedBlocks.put(block.getFileName(), true);
            }

            downloadHistory.append(span, downloadedBlocks);
        }

        // The history is written once, after all spans have been appended.
        downloadHistory.write();
    }

    private class DownloadSwingWorker extends SwingWorker<State, Object> {
        @Override
        protected State doInBackground() throws Exception {
            // The device check happens before any client is created or state is changed, so an
            // unreachable device ends with TTS_DONE_NOK while the state is still untouched.
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                addProcessLog(NbBundle.getMessage(DownloadTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(DownloadTask.DownloadSwingWorker.class, "DownloadSwingWorker.LogMessage.downloadFailed", taskIndexPostfix));
                return State.TTS_DONE_NOK;
            }

            // The state becomes TTS_IN_PROGRESS only after the device check succeeds.
            setState(State.TTS_IN_PROGRESS);
            addProcessLog(NbBundle.getMessage(DownloadTask.DownloadSwingWorker.class, "DownloadSwingWorker.LogMessage.downloadStartet", taskIndexPostfix));

            String logDataSource = loggerUnit.getIP();
            // The logger's IP is passed as the log data source; the listeners must be attached
            // before connecting so that the download callbacks reach this task.
            BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(loggerUnit, true, "Terminal:Download", logDataSource);
            client.addListener(downloadListener);
            client.addPrivateListener(privateListener);
            
            // Every return path from here on releases the client before returning.
            if (!client.connectLogger()) {
                handleClientLibError(client);
                
                client.release();
                return State.TTS_DONE_NOK;
            }

            if (!client.initialize()) {
                handleClientLibError(client);
                
                client.release();
                return State.TTS_DONE_NOK;
            }

            // The same reference database path is used for calculating the spans and for opening
            // the RdbWrapper below.
            String rdbPath = client.getReferenceDataBasePath();
            MarkerSelectionProperties markerProp = dlProperties.getMarkerSelectionProperties();
            boolean onlyMarker = dlProperties.isOnlyMarkerData();

            if (onlyMarker) {
                addProcessLog(NbBundle.getMessage(DownloadTask.DownloadSwingWorker.class, "DownloadConversionSwingWorker.warning.procesingOnlyMarker"));
            }

            // calculateSpans fills these holders with the POSIX time zone strings for the start
            // and end and with whether any marker was found.
            Holder<String> startTZHolder = new Holder<>();
            Holder<String> endTZHolder = new Holder<>();
            Holder<Boolean> markerFound = new Holder<>();

            DLSpanContainer spans = calculateSpans(onlyMarker, markerProp, rdbPath, startTZHolder, endTZHolder, markerFound);

            // Only-marker mode needs at least one span; otherwise continue and apply the download history
            if ((spans != null && !spans.isEmpty()) || !onlyMarker) {
                ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(Lookup.getDefault(), rdbPath);
                RdbWrapper wrapper = new RdbWrapper(Lookup.getDefault());
                wrapper.initialiseFromRdbFile(rdb, false);
                
                DownloadHistoryDBInterface downloadHistory = DownloadHistoryFactory.getDownloadHistory(loggerUnit.getMbnr());
                
                boolean needToWrite = false;
                
                // A freshly created history is seeded from the spans that were already processed;
                // an existing one is cleaned against the current trace block table, and cleanup
                // reports whether anything changed.
                if (downloadHistory.isNewCreated()) {
                    needToWrite = true;
                    transferAlreadyProcessedSpansToDownloadHistory(wrapper, downloadHistory);
                } else {
                    needToWrite = downloadHistory.cleanup(wrapper.getTraceBlockTbl());
                }
                
                // The history is written only when it was newly seeded or the cleanup changed it.
                if (needToWrite) {
                    downloadHistory.write();
                }
                
                spans = matchWithDownloadHistory(wrapper, spans, downloadHistory);

                // Check again if there is anything to process after applying the download history
                if (spans != null && !spans.isEmpty()) {
                    // Observers get the trimmed spans before the target name is known.
                    DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_SPANS_CREATED, null, spans);

                    String target = dlProperties.getBaseDir();

                    // Makes sure a separator follows the base directory: "D:\dl" becomes "D:\dl/",
                    // and an empty base directory becomes "/".
                    if (!target.endsWith("/") && !target.endsWith("\\")) {
                        target += "/";
                    }
                    
                    String pattern = dlProperties.getFileNameFormat();
                    String ext = dlProperties.isDownloadAsZIP() ? ".zip" : "";
                    // This global client setting is passed to the name creator along with the
                    // task's own options.
                    boolean separatedTime=BPNGClientProperties2.getDefault().isSeparatedTimeFormatInOfflineSet();

                    // use start/end times of first/last span to create the name
                    long startTS = spans.get(0).startTS;
                    // The name covers the range from the first span's start to the last span's
                    // end, so the spans are taken to be in order.
                    long endTS = spans.get(spans.size()-1).endTS;
                    String deviceSN = loggerUnit.getDeviceSN();

                    // Each end of the range gets its own zone; when the POSIX string cannot be
                    // converted, the JVM default zone is used.
                    TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(startTZHolder.value);
                    if (timeZone==null)
                        timeZone=TimeZone.getDefault();
                    Calendar startCal = Calendar.getInstance(timeZone);
                    // Span timestamps are divided by 1000 to give milliseconds, so they are in
                    // microseconds; 5,000,000 becomes 5,000 ms.
                    startCal.setTimeInMillis(startTS / 1000);

                    timeZone = TimeZoneUtilities.convertFromPosixTZ(endTZHolder.value);
                    if (timeZone==null)
                        timeZone=TimeZone.getDefault();
                    Calendar endCal = Calendar.getInstance(timeZone);
                    endCal.setTimeInMillis(endTS / 1000);

                    // A null name means the name could not be built from the pattern; the task
                    // then fails before any data is fetched.
                    String offlineName = OfflinePathAndNameCreator.createOfflineDataSetName(pattern, loggerUnit.getName(), target, startCal, endCal, deviceSN, ext, separatedTime);
                    if (offlineName == null) {
                        addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(DownloadTask.class, "DownloadConversionSwingWorker.error.failedToCreateTarget"));
                        // If the logger name does not match this regex, an extra error is logged
                        // as the likely cause.
                        String carlaLoggerNameRegex = OfflinePathAndNameCreator.getCarlaLoggerNameRegex();
                        if (!loggerUnit.getName().matches(carlaLoggerNameRegex)) {
                            addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(DownloadTask.class, "DownloadConversionSwingWorker.error.loggerNameDoesntMatchPattern",carlaLoggerNameRegex));
                        }
                        
                        client.release();
                        return State.TTS_DONE_NOK;
                    }
                    // The full target is the base directory plus the generated name, which may
                    // itself contain subdirectories.
                    target += offlineName;

                    // The parent directories are created before the client writes, because the
                    // name may add new directory levels.
                    File check = new File(target).getParentFile();
                    check.mkdirs();

                    client.setClientProperties(BPNGClientProperties2.getDefault());
                    DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_TARGET_CHANGED, null, target);
                    DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_START_AND_END_DEFINED, startCal, endCal);
                    // Set before the call so that the downloadStart callback, which runs during
                    // it, can reserve space on this target's drive.
                    downloadTarget=target;
                    // The sorted option is passed as 1 or 0; the return value decides the outcome
                    // below.
                    int result = client.downloadDataSpans(spans.size(), spans.convertToDataSpanArray(), downloadTarget, dlProperties.isDownloadFormatSorted()?1:0);
                    // A result above 1 leaves TTS_DONE_OK, but no history update and no events
                    // happen for it.
                    State returnState = State.TTS_DONE_OK;

                    // Zero or negative results are errors; the resume flag is set from
                    // processAbortedFTPBroken.
                    if (result <= 0) {
                        // Errors
                        boolean onlyFileNotFoundErrors = true;

                        DownloadTask.this.firePropertyChange(PROP_SET_RESUME_FLAG, null, processAbortedFTPBroken);

                        BpngClientLibInterface.BPNGError lastErr = client.getLastError();
                        BpngClientLibInterface.BPNGErrCode errorCode = BpngClientLibInterface.BPNGErrCode.getErrorCode(lastErr.code);

                        // Only the BPNG_DOWNLOAD_ERRORS code carries a per-file error list; every
                        // entry is logged, and the flag stays true only if each entry is
                        // BPNG_FTP_REMOTE_PATH_NOT_FOUND. If the list is empty, the flag also
                        // stays true.
                        if (errorCode == BpngClientLibInterface.BPNGErrCode.BPNG_DOWNLOAD_ERRORS) {
                            int numErr = client.getNumDownloadErrors();

                            for (int i = 0; i < numErr; ++i) {
                                BpngClientLibInterface.BPNGError err = client.getDownloadError(i);

                                if (err.code != BpngClientLibInterface.BPNGErrCode.BPNG_FTP_REMOTE_PATH_NOT_FOUND.ordinal()) {
                                    onlyFileNotFoundErrors = false;
                                }

                                String desc = BpngClientLibInterface.getBPNGErrorMessage(err);
                                addProcessLog(LogLevel.LL_ERROR, desc);
                            }
                        } else {
                            // The disk-space message takes precedence; a result of -1 without a
                            // disk-space problem logs no library message here.
                            onlyFileNotFoundErrors = false;
                            if (insufficientDiskSpace) {
                                addProcessLog(LogLevel.LL_ERROR,
                                        NbBundle.getMessage(DownloadTask.DownloadSwingWorker.class, "DownloadSwingWorker.LogMessage.insufficientDiskSpace"));
                            } else if (result != -1) {
                                addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(lastErr));
                            }
                        }

                        // A disk space abort is reported through the error branches, not as
                        // TTS_ABORTED. Any error other than the listed download errors clears
                        // onlyFileNotFoundErrors, so only 'not found' failures end as a warning
                        // and update the history.
                        if (isAborted() && !insufficientDiskSpace) {
                            returnState = State.TTS_ABORTED;
                        } else if (onlyFileNotFoundErrors) {
                            returnState = State.TTS_DONE_OK_WARNING;

                            // If the download failed only because of 'not found' errors, the spans are marked as downloaded either way
                            updateDownloadHistory(wrapper, spans, downloadHistory);
                            // Observers are told these spans can be deleted, the same as after a
                            // full success.
                            DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_SPANS_TO_DELETE, null, spans);
                        } else {
                            returnState = State.TTS_DONE_NOK;
                        }

                    } else if (1 == result) {
                        updateDownloadHistory(wrapper, spans, downloadHistory);
                        DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_SUCCESSFULL, null, null);
                        DownloadTask.this.firePropertyChange(PROP_SET_RESUME_FLAG, null, Boolean.FALSE);
                        DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_SPANS_TO_DELETE, null, spans);
                        returnState = State.TTS_DONE_OK;
                    }

                    client.release();
                    return returnState;
                } else {
                    // Reached when the download history already covers every span, or when no
                    // spans were calculated in normal mode.
                    addProcessLog(LogLevel.LL_WARNING, NbBundle.getMessage(DownloadTask.class, "DownloadConversionSwingWorker.warning.nothingToProcess")); 
                    //no data available; nothing to do
                    DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_NO_NEW_DATA, null, null);
                    client.release();
                    return State.TTS_DONE_OK_WARNING;
                }
            } else {
                // Only reached in marker-only mode with no spans. If a marker was found, the
                // result is OK with a 'nothing to process' note; if none was found, the result is
                // a warning.
                State returnState;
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
        }

        @Override
        protected void done() {
            try {
                // get() rethrows any failure from doInBackground. In that case the state is set
                // to TTS_DONE_NOK, the reservation is removed and PROP_DOWNLOAD_DONE is fired.
                State result = get();
                setState(result);
                memoryHandler.remove(DownloadTask.this);
                DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_DONE, null, null);
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                setState(State.TTS_DONE_NOK);
                memoryHandler.remove(DownloadTask.this);
                DownloadTask.this.firePropertyChange(PROP_DOWNLOAD_DONE, null, null);
            }
            // Logged after both the normal and the failure path of done().
            addProcessLog(NbBundle.getMessage(DownloadTask.DownloadSwingWorker.class, "DownloadSwingWorker.LogMessage.downloadFinished", taskIndexPostfix));
        }
    }
}
