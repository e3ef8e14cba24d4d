package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockTbl;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.MemoryReservationHandler;
import de.braveto.bpng.client.terminal.TerminalDLSpan;
import de.braveto.bpng.client.terminal.db.DownloadHistoryDBInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.openide.util.Lookup;

/**
 * Base class for online download and offline conversion task execution
 */
public abstract class DownloadConversionBaseTask extends TerminalTask {

    protected SwingWorker<TerminalTask.State, Object> worker;

    protected int taskIndex = 1;
    protected int totalNumTasksOfThisType = 1;
    protected String taskIndexPostfix = "";
    protected boolean processAbortedFTPBroken = false;
    /**
     * Both broken-FTP fields are -1 while the connection is healthy. onProgress uses -1 on the
     * start clock to detect the first broken report.
     */
    protected long brokenFTPDuration = -1; //millis 
    protected long brokenFTPStartClock = -1; //millis
    protected int percentage;
    protected int lastLoggedPercentage = 0;

    protected DLSpanContainer alreadyProcessedSpans;
    protected long totalDataAmount;
    protected boolean insufficientDiskSpace;
    
    // ##################
    // TSL500 memory handler
    // ##################
    static final protected MemoryReservationHandler memoryHandler = new MemoryReservationHandler();

    /**
    * Constructor
    * @param type
    *        The general task type
    * @param logger
    *        The device to which the task is associated/assigned
    */
    protected DownloadConversionBaseTask(TerminalTask.Type type, LoggerUnit logger) {
        super(type, logger);

        percentage = 0;
        alreadyProcessedSpans = null;
        totalDataAmount = 0;
        insufficientDiskSpace = false;
    }

    @Override
    public boolean canAbort() {
        return true;
    }

    @Override
    public SwingWorker getSwingWorker() {
        return worker;
    }

    /**
     * This method is used to set the task index and the total number of tasks of this type.
     * This is for displaying purposes only
     * @param thisIndex
     *            The task index within one terminal
     * @param totalNumTasks
     *            The total number of tasks of this type within one terminal
     */
    public void setTaskIndices(int thisIndex, int totalNumTasks) {
        taskIndex = thisIndex;
        totalNumTasksOfThisType = totalNumTasks;

        if (totalNumTasksOfThisType > 1) {
            // The postfix is appended, not replaced, so calling this twice with more than one task
            // yields e.g. "1/3 1/3 ".
            taskIndexPostfix = taskIndexPostfix + taskIndex + "/" + totalNumTasksOfThisType + " ";
        }
    }

    /**
     * Returns the task index within one terminal
     * @return
     *          the task index
     */
    public int getTaskIndex() {
        return taskIndex;
    }

    /**
     * Returns the total number of tasks of this type within one terminal
     * @return
     *          the total number of tasks  of this type
     */
    public int getNumTasksOfThisType() {
        return totalNumTasksOfThisType;
    }

    /**
     * A post-execution method to handle progress of the blocking library download calls
     * @param percentCompleted
     *            the internal percentage completion as reported by the library call
     * @param logPrefix
     *            a prefix to use for logging (the actual type of the task)
     * @return
     *            The integer value 1 if the task should not be canceled, 0 otherwise
     */
    protected int onProgress(int percentCompleted, String logPrefix) {
        // Check if FTP connection is broken: Special percentage reporting in this case
        if (percentCompleted == -1) {
            // Start timer for broken FTP
            if (brokenFTPStartClock == -1) {
                brokenFTPStartClock = System.currentTimeMillis();
                brokenFTPDuration = 0;

                //Icon for ongoing broken FTP
                setState(State.TTS_IN_PROGRESS_WARNING);
            }

            //Get current system time to calculate Difference to startclock
            brokenFTPDuration = System.currentTimeMillis() - brokenFTPStartClock;
            
            // Define time to wait for restart of progress. If duration exceeds time to wait the process is aborted.
            int waitForFTP = CommonFunctions.isDebuggingApp() ? 30000 : 60000; //30 sec in Debug, 60 sec in Release
            if (brokenFTPDuration >= waitForFTP) {
                processAbortedFTPBroken = true;

                // Returning 0 tells the library to cancel. processAbortedFTPBroken lets callers
                // tell a timeout from a user abort.
                return 0;
            }
            else if (isAborted()) {
                return 0;
            }

            return 1;
        }

        // Normal behaviour again
        brokenFTPStartClock = -1;

        //Set state back to InProgress because broken FTP has already ended
        if (getState().equals(State.TTS_IN_PROGRESS_WARNING)) {
            setState(State.TTS_IN_PROGRESS);
        }

        this.percentage = percentCompleted;

        // Log the progress
        if (lastLoggedPercentage != percentage) {
            addProcessLog(logPrefix + " - " + percentage + "%");
            lastLoggedPercentage = percentage;
        }

        firePropertyChange("TerminalTaskProgressUpdate");

        if (isAborted()) {
            return 0;
        }

        return 1;
    }

    /**
     * This method is used to set the already downloaded Spans at the beginning of the continuation of a previous download task by the user
     * @param spans
     *            The spans which have already been downloaded in the previous task, and are skipped in the current task
     */
    public void setAlreadyProcessedSpans(DLSpanContainer spans) {
        alreadyProcessedSpans = spans;
    }

    /**
     * This method is used when waiting for the previous concurrent downloads in a task to finish, thus appending the downloaded spans to the "alreadydownloaded" list
     * @param dlSpans
     */
    void appendProcessedSpans(DLSpanContainer dlSpans) {
        // Throws a NullPointerException unless setAlreadyProcessedSpans was called first, because
        // the field starts as null.
        alreadyProcessedSpans.addAll(dlSpans);
    }
    
    /**
     * Returns the current progress of the task.
     * @return
     *          the current progress of the task (in percent)
     */
    public int getPercentage() {
        return percentage;
    }

    /**
     * Returns the total data record amount for the whole selection which this task will download
     * @return
     *            The total amount of data records which will be downloaded in this task
     */
    public long getTotalDataAmount() {
        return totalDataAmount;
    }

    /**
     * Helper method which calculates the spans this task will download
     *  It is also used to calculate the marker related spans, such that during the task the already downloaded marker spans will be accounted for
     * @param onlyMarker
     *            If true, then only the marker related spans are calculated (e.g. for online download when the marker is toggled to hidden before executing a task). Otherwise all spans selected by the user are calculated
     * @param markerProp
     *            Reference to the marker properties for this task
     * @param rdbPath
     *            The path to the reference database to work on. Needed as task also runs in the offline state which earlier events are removed
     * @param startTZHolder
     *            A return parameter which will contain the time zone offset of the first calculated span's start timestamp after the function call
     * @param endTZHolder
     *            A return parameter which will contain the time zone offset of the last calculated span's end after the function call
     * @param foundMarker
     *            (return param) Indicates if any marker was found while looping through the events
     * @return The calculated span container
     */
    protected DLSpanContainer calculateSpans(boolean onlyMarker, MarkerSelectionProperties markerProp, String rdbPath, Holder<String> startTZHolder, Holder<String> endTZHolder, Holder<Boolean> foundMarker) {

        DLSpanContainer spans = new DLSpanContainer();

        // Calculate spans from the event list
        ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(Lookup.getDefault(), rdbPath);
        rdb.open();
        foundMarker.value = false;
        List<EventListEntry> events = rdb.getEvents();

        if (events.isEmpty()) {
            rdb.close();
            // Returns null, not an empty container, when the database has no events, so callers
            // must check for null. The database is closed on this path too.
            return null;
        }

        if (onlyMarker) {
            // Stays -1 if a marker comes before any section start, so the ID span would begin at
            // -1.
            long lastStartupId = -1;
            long lastStartupTS = -1;

            for (EventListEntry event : events) {
                if (event.isSectionStartType()) {
                    lastStartupId = event.getUniqueId();
                    lastStartupTS = event.getTimestamp();
                }
                else if (event.getType().equals(EventListEntryBase.EventType.MARKER)) {
                    foundMarker.value = true;

                    // marker is found, add the respective download span
                    TerminalDLSpan dlSpan = new TerminalDLSpan();

                    // create IDSpan if lower bound is lastStartup && Upper bound is NOT postSeconds
                    if (markerProp.getLowerBound().equals(MarkerSelectionProperties.LowerBoundType.LAST_STARTUP)
                            && !markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.POST_SECONDS)) {
                        dlSpan.startID = lastStartupId;
                        // A next section end of -1 means the marker's section is still open, so
                        // the highest stored ID closes the span.
                        dlSpan.endID = rdb.getNextSectionEndId(event.getUniqueId());

                        if (dlSpan.endID == -1) {
                            Holder<Boolean> isEvent = new Holder();
                            dlSpan.endID = rdb.getHighestUniqueId(isEvent);
                        }

                        long markerEnd = -1;

                        if (markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.NEXT_MARKER)) {
                            markerEnd = rdb.getNextMarkerId(event.getUniqueId());
                        }
                        else if (markerProp.getUpperBound().equals(MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER)) {
                            markerEnd = rdb.getNextMarkerWithTextId(event.getUniqueId(), markerProp.getMarkerText());
                        }

                        // The next marker only shortens the span. It never extends past the
                        // section end.
                        if (markerEnd != -1 && markerEnd < dlSpan.endID) {
                            dlSpan.endID = markerEnd;
                        }

                        dlSpan.startTS = rdb.getTimeStampOfID(dlSpan.startID, false);
                        dlSpan.endTS = rdb.getTimeStampOfID(dlSpan.endID, true);

                        dlSpan.isIDSpan = true;
                    }
                    else { // create timestamp span for different combination (e.g. preSeconds etc.)
                        long markerPreTimeStamp;

                        if (markerProp.getLowerBound().equals(MarkerSelectionProperties.LowerBoundType.PRE_SECONDS)) {
                            // Timestamps are in microseconds. Example: 5 pre-seconds before a
                            // marker at 20000000 give 15000000.
                            markerPreTimeStamp = event.getTimestamp() - (markerProp.getPreSeconds() * 1000000L);
                        }
                        else {
                            markerPreTimeStamp = lastStartupTS;
                        }

                        //When Upper bound is not predefined, calculate with current element
                        // markerPostId
                        long sectionEndId = rdb.getNextSectionEndId(event.getUniqueId());
                        if (sectionEndId == -1) { //When no sectionEnd is found, then take the highest id
                            Holder<Boolean> isEvent = new Holder();
                            sectionEndId = rdb.getHighestUniqueId(isEvent);
                        }

                        long markerPostTimeStamp = rdb.getTimeStampOfID(sectionEndId, true);

                        switch (markerProp.getUpperBound()) {
                            case POST_SECONDS:
                                markerPostTimeStamp = event.getTimestamp() + (markerProp.getPostSeconds() * 1000000L);
                                break;
                            case NEXT_MARKER:
                                long nextMarkerId = rdb.getNextMarkerId(event.getUniqueId());
                                if (nextMarkerId != -1) {
                                    markerPostTimeStamp = rdb.getTimeStampOfID(nextMarkerId, true);
                                }
                                break;
                            case NEXT_TEXT_MARKER:
                                nextMarkerId = rdb.getNextMarkerWithTextId(event.getUniqueId(), markerProp.getMarkerText());
                                if (nextMarkerId != -1) {
                                    markerPostTimeStamp = rdb.getTimeStampOfID(nextMarkerId, true);
                                }
                                break;
                            default:
                                break;
                        }

                        List<RdbTraceBlockEntry> traceBlocks = rdb.getTraceBlocks();
                        List<RdbTraceBlockEntry> relevantBlocks = new ArrayList<>();
                        List<RdbTraceBlockEntry> complexFilterBlocks = new ArrayList<>();

                        // get all relevant blocks
                        for (RdbTraceBlockEntry block : traceBlocks) {
                            // Keeps blocks overlapping the open interval (pre, post). A block that
                            // only touches a boundary is excluded.
                            if (block.getStartTime() < markerPostTimeStamp
                                    && block.getEndTime() > markerPreTimeStamp) {
                                if (block.getComplexFilterData().isEmpty()) {
                                    relevantBlocks.add(block);
                                }
                                else {
                                    complexFilterBlocks.add(block);
                                }
                            }
                        }

                        // create complex filter span
                        if (!complexFilterBlocks.isEmpty()) {
                            // All complex-filter blocks share one span, bounded by the IDs of the
                            // first and last such block in list order.
                            TerminalDLSpan newSpan = new TerminalDLSpan();
                            newSpan.startTS = markerPreTimeStamp;
                            newSpan.startID = complexFilterBlocks.get(0).getDataBaseEntryId();
                            newSpan.endTS = markerPostTimeStamp;
                            newSpan.endID = complexFilterBlocks.get(complexFilterBlocks.size() - 1).getDataBaseEntryId();

                            newSpan.isIDSpan = false;
                            spans.add(newSpan);
                        }

                        // when there are no relevant blocks just continue (span does not exist)
                        // otherwise add the relevant block
                        if (relevantBlocks.isEmpty()) {
                            // Skipping here also drops dlSpan, so a marker with only
                            // complex-filter blocks contributes just the complex span.
                            continue;
                        }

                        dlSpan.startTS = markerPreTimeStamp;
                        dlSpan.startID = relevantBlocks.get(0).getDataBaseEntryId();
                        dlSpan.endTS = markerPostTimeStamp;
                        dlSpan.endID = relevantBlocks.get(relevantBlocks.size() - 1).getDataBaseEntryId();

                        dlSpan.isIDSpan = false;
                    }
                    spans.add(dlSpan);
                }
            }
        }
        else { // All data
            // Start at 0, so a shutdown that arrives before any startup yields a span beginning at
            // ID 0.
            long lastStartupID = 0, lastStartupTS = 0;
            boolean lastIsShutdown = false;
            for (EventListEntry evt : events) {
                // Reset on every event, so after the loop the flag reflects only the last event.
                // Any trailing non-shutdown event causes the open-section span below.
                lastIsShutdown = false;
                if (evt.getType().equals(EventListEntryBase.EventType.STARTUP)) {
                    lastStartupID = evt.getUniqueId();
                    lastStartupTS = evt.getTimestamp();
                }
                else if (evt.getType().equals(EventListEntryBase.EventType.SHUTDOWN) || evt.getType().equals(EventListEntryBase.EventType.SUDDEN_DEATH)) {
                    TerminalDLSpan dlSpan = new TerminalDLSpan();
                    dlSpan.startID = lastStartupID;
                    dlSpan.startTS = lastStartupTS;
                    dlSpan.endID = evt.getUniqueId();
                    dlSpan.endTS = evt.getTimestamp();

                    dlSpan.isIDSpan = true;

                    spans.add(dlSpan);
                    lastIsShutdown = true;
                }
            }
            if (!lastIsShutdown) { // Last section is not closed
                Holder<Boolean> isEvent = new Holder();
                TerminalDLSpan dlSpan = new TerminalDLSpan();
                dlSpan.startID = lastStartupID;
                dlSpan.startTS = lastStartupTS;
                dlSpan.endID = rdb.getHighestUniqueId(isEvent);
                dlSpan.endTS = rdb.getHighestTimeStampInIDRange(dlSpan.startID, dlSpan.endID);
                dlSpan.isIDSpan = true;
                spans.add(dlSpan);
            }
        }

        if (!spans.isEmpty()) {
            // Time zones are only set when spans exist. Otherwise the holders keep whatever values
            // the caller put in.
            startTZHolder.value = rdb.getTimeZoneOfEntry(spans.get(0).startID);
            endTZHolder.value = rdb.getTimeZoneOfEntry(spans.get(spans.size() - 1).endID);
        }

        rdb.close();
        return spans;
    }

    /**
     * This helper method takes a calculated DLSpan container (e.g. a download span) and compares it to the already downloaded spans in the task, such that the download span is reduced to not include any already downloaded data
     * It then returns the cleaned up downloadspans
     * @param spans
     *            The spans of data the current task currently works on
     * @return
     *            The spans of data which should actually be downloaded, but without the data which is included in the alreadyDownloadedSpans
     */
    protected DLSpanContainer matchWithAlreadyProcessedSpans(DLSpanContainer spans) {
        DLSpanContainer cleanedSpans = new DLSpanContainer();
        for (TerminalDLSpan span : spans) {
            boolean alreadyDownloaded = false;

            // Requires alreadyProcessedSpans to be non-null. Matching spans are removed entirely,
            // while spans that share the start are trimmed to begin after the processed end.
            for (int i = 0; i < alreadyProcessedSpans.size(); i++) {
                TerminalDLSpan processedSpan = alreadyProcessedSpans.get(i);

                // Whole-span equality drops the span. The trim below changes the caller's span
                // object in place, not a copy.
                if (span.equals(processedSpan)) {
                    alreadyDownloaded = true;
                    break;
                }
                else if (span.startID == processedSpan.startID && span.startTS == processedSpan.startTS
                        && processedSpan.endID < span.endID) {
                    // same start, but the processed span ends earlier: continue after the processed span
                    span.startID = processedSpan.endID + 1;
                    // Example: processed IDs 100..150 ending at TS 9000 against span 100..300 give
                    // a new start of ID 151 and TS 9001.
                    span.startTS = processedSpan.endTS + 1;
                }
            }

            if (!alreadyDownloaded) {
                cleanedSpans.add(span);
            }
        }
        return cleanedSpans;
    }
    
    /**
     * Handler for BPNGError given by client library when the last call data operation was not
     * successful. Gets the log directly from the last error message.
     * If error messages contain any html code (e.g. link to forum) they are removed.
     */
    protected void handleClientLibError(BpngClient client) {
        BpngClientLibInterface.BPNGError err = client.getLastError();
        err = replaceHtmlTags(err);
        addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
    }

    protected void transferAlreadyProcessedSpansToDownloadHistory(RdbWrapper wrapper, DownloadHistoryDBInterface downloadHistory) {
        for (TerminalDLSpan span : alreadyProcessedSpans) {
            Map<String, Boolean> files = new HashMap<>();

            // This map is only filled if the actual span is equal to the block span
            if (span.startTS == wrapper.getTimeStampOfID(span.startID, false)
                    && span.endTS == wrapper.getTimeStampOfID(span.endID, true)) {
                RdbTraceBlockTbl blocks = wrapper.getTraceBlockTblByIdSpan(span.startID, span.endID);
                //Get filenames of db-entry and save it in Download-History

                for (RdbTraceBlockEntry block : blocks) {
                    files.put(block.getFileName(), true);
                }
            }

            // Spans that yielded no files are skipped, so download history only gets entries that
            // carry file names.
            if (!files.isEmpty()) {
                downloadHistory.append(span, files);
            }
        }
    }
}
