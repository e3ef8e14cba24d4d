/*
 * Resumes an interrupted download from a logger unit into resumeTarget as a terminal task. The
 * background worker checks that the device is available, connects and initializes a BpngClient,
 * announces the target, calls resumeDownload and maps the integer result to a task state. On full
 * success it records, per span, the trace block file names found in the reference database into
 * the unit's download history. It then fires success, flag and spans-to-delete events and appends
 * the spans to the follow-up download task. done sets the final state and then fires
 * TerminalTaskDownloadDone whether or not the background step threw.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockEntry;
import de.braveto.bpng.ReferenceDatabase.RdbTraceBlockTbl;
import de.braveto.bpng.ReferenceDatabase.RdbWrapper;
import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.TerminalDLSpan;
import de.braveto.bpng.client.terminal.db.DownloadHistoryDBInterface;
import de.braveto.bpng.client.terminal.db.DownloadHistoryFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ResumeDownloadTask extends DownloadTask
{
        /**
         * Follow-up download task that receives the processed spans after result 1. It stays null
         * until setDownloadTask is called.
         */
        private DownloadTask nextDlTask;
        /**
         * Spans whose trace blocks are recorded in the download history and handed on after a
         * successful resume.
         */
        private final DLSpanContainer dlSpans;
        private final String resumeTarget;
        
        public ResumeDownloadTask(LoggerUnit device, DLSpanContainer dlSpans, String resumeTarget,
                                  String resumeTargetBase) 
        {
                super(TerminalTask.Type.TTT_RESUMEDOWNLOAD, device);
                this.worker = new ResumeDownloadSwingWorker();
                this.resumeTarget = resumeTarget;
                this.dlSpans = dlSpans;
                this.nextDlTask = null;
        }
        
        @Override
        public SwingWorker getSwingWorker()
        {
                return this.worker;
        }
        
        /**
         * Must be set before a run can reach result 1, because that branch calls
         * appendProcessedSpans on this task.
         */
        public void setDownloadTask(DownloadTask dlTask)
        {
                this.nextDlTask = dlTask;
        }
        
        public DownloadTask getDownloadTask()
        {
                return this.nextDlTask;
        }
        
        @Override
        protected void addProcessLog(String logMsg)
        {
                this.addProcessLog(LogLevel.LL_INFO, logMsg);
        }
        
        @Override
        protected void addProcessLog(LogLevel level, String logMsg)
        {
                // Unlike the conversion variant, lines are not mirrored to the follow-up task.
                // Only this task's own log receives them.
                super.addProcessLog(level, logMsg);
        }
        
        private class ResumeDownloadSwingWorker extends SwingWorker<TerminalTask.State, Object> 
        {
                public ResumeDownloadSwingWorker()
                {
                }
                
                @Override
                protected State doInBackground() throws Exception 
                {
                        // There is no offline exemption here: every run needs the device to be
                        // available.
                        if (!TerminalAdmin.getInstance().isDeviceAvailable(ResumeDownloadTask.this.loggerUnit))
                        {
                                ResumeDownloadTask.this.addProcessLog(
                                        NbBundle.getMessage(
                                                ResumeDownloadTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                                ResumeDownloadTask.this.addProcessLog(
                                        NbBundle.getMessage(
                                                ResumeDownloadTask.class, "DownloadSwingWorker.LogMessage.downloadFailed",
                                                ResumeDownloadTask.this.taskIndexPostfix));
                                return TerminalTask.State.TTS_DONE_NOK;
                        }
                        
                        ResumeDownloadTask.this.setState(TerminalTask.State.TTS_IN_PROGRESS);
                        ResumeDownloadTask.this.addProcessLog(
                                NbBundle.getMessage(
                                        ResumeDownloadTask.class, "ResumeDownloadSwingWorker.LogMessage.downloadStartet",
                                        ResumeDownloadTask.this.taskIndexPostfix)); 
                        ResumeDownloadTask.this.addProcessLog(ResumeDownloadTask.this.resumeTarget);
                        
                        final BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(
                                ResumeDownloadTask.this.loggerUnit, true, "Terminal:ResumeDownload", 
                                ResumeDownloadTask.this.loggerUnit.getIP());
                        // Every return path after the client is created calls release before
                        // returning, except when the history update throws.
                        if (!client.connectLogger())
                        {
                                BPNGError err = client.getLastError();
                                ResumeDownloadTask.this.addProcessLog(LogLevel.LL_ERROR, 
                                        BpngClientLibInterface.getBPNGErrorMessage(err));
                                client.release();
                                return State.TTS_DONE_NOK;
                        }
                        
                        client.addListener(ResumeDownloadTask.this.downloadListener);
                        client.addPrivateListener(ResumeDownloadTask.this.privateListener);
                        if (!client.initialize())
                        {
                                BPNGError err = client.getLastError();
                                // Only the initialize error passes through replaceHtmlTags. The
                                // connect error is logged as it is.
                                err = ResumeDownloadTask.this.replaceHtmlTags(err);
                                ResumeDownloadTask.this.addProcessLog(
                                        LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
                                client.release();
                                return State.TTS_DONE_NOK;
                        }

                        // The target is announced to listeners only after initialize has
                        // succeeded, and before the download starts.
                        ResumeDownloadTask.this.firePropertyChange(
                                "TerminalTaskDownloadTarget", null, 
                                ResumeDownloadTask.this.resumeTarget);
                        client.setClientProperties(BPNGClientProperties2.getDefault());
                        // Result 0 is a general failure, -1 means some downloads failed or the run
                        // was aborted, and 1 is full success. Any other value keeps TTS_DONE_OK
                        // and fires no events.
                        final int result = client.resumeDownload(ResumeDownloadTask.this.resumeTarget);
                        
                        State returnState = State.TTS_DONE_OK;
                        
                        if (result == 0)
                        {
                                // common BPNG error
                                if (!ResumeDownloadTask.this.processAbortedFTPBroken)
                                {
                                        // When processAbortedFTPBroken is set, the flag event is
                                        // suppressed, so the flag's holder keeps its current
                                        // value.
                                        ResumeDownloadTask.this.firePropertyChange(
                                                "SetResumeDownloadFlag", null, false);
                                }
                                BPNGError lastErr = client.getLastError();
                                BPNGErrCode errorCode = BPNGErrCode.getErrorCode(lastErr.code);
                                // For BPNG_DOWNLOAD_ERRORS, each collected download error is
                                // logged separately at LL_ERROR. Any other code logs only the last
                                // error.
                                if (errorCode == BPNGErrCode.BPNG_DOWNLOAD_ERRORS)
                                {
                                        final int numErr = client.getNumDownloadErrors();
                                        for (int i = 0; i < numErr; ++i)
                                        {
                                                final BPNGError err = client.getDownloadError(i);
                                                final String desc = BpngClientLibInterface.getBPNGErrorMessage(err);
                                                ResumeDownloadTask.this.addProcessLog(LogLevel.LL_ERROR, desc);
                                        }
                                }
                                else
                                {
                                        ResumeDownloadTask.this.addProcessLog(
                                                LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(lastErr));
                                }
                                returnState = TerminalTask.State.TTS_DONE_NOK;
                        }
                        else if (result == -1)
                        {
                                // Some downloads failed or the process was actively aborted
                                final int numErr = client.getNumDownloadErrors();
                                for (int i = 0; i < numErr; ++i)
                                {
                                        final BPNGError err = client.getDownloadError(i);
                                        ResumeDownloadTask.this.addProcessLog(LogLevel.LL_WARNING, 
                                                BpngClientLibInterface.getBPNGErrorMessage(err));
                                }
                                ResumeDownloadTask.this.firePropertyChange(
                                        "SetResumeDownloadFlag", null, false);
                                // A -1 result with insufficientDiskSpace set counts as a failure
                                // (TTS_DONE_NOK). Without it, the run is reported as TTS_ABORTED.
                                if (ResumeDownloadTask.this.insufficientDiskSpace)
                                {
                                        returnState = TerminalTask.State.TTS_DONE_NOK;
                                }
                                else
                                {
                                        returnState = State.TTS_ABORTED;
                                }
                        }
                        else if (result == 1)
                        {
                                // success, next download from the same span is not needed any more
                                updateDownloadHistory(client);
                                // The history is updated before these events. If that update
                                // throws IOException, none of them fire, and done records
                                // TTS_DONE_NOK.
                                ResumeDownloadTask.this.firePropertyChange(
                                        "TerminalTaskDownloadSuccessfull", null, null);
                                ResumeDownloadTask.this.firePropertyChange(
                                        "SetResumeDownloadFlag", null, false);
                                ResumeDownloadTask.this.firePropertyChange(
                                        "TerminalTaskDownloadSpansToDelete", 
                                        null, ResumeDownloadTask.this.dlSpans);
                                
                                // Appending the spans tells the follow-up download task which
                                // spans this resume already covered.
                                ResumeDownloadTask.this.nextDlTask.appendProcessedSpans(ResumeDownloadTask.this.dlSpans);
                                returnState = TerminalTask.State.TTS_DONE_OK;;
                        }

                        // The client is released before the closing message. The two blank lines
                        // separate this run from the next entry in the log.
                        client.release();
                        ResumeDownloadTask.this.addProcessLog(
                                NbBundle.getMessage(
                                        ResumeDownloadTask.class, "ResumeDownloadSwingWorker.LogMessage.resumeDownloadfinished",
                                        ResumeDownloadTask.this.taskIndexPostfix));
                        ResumeDownloadTask.this.addProcessLog(" ");
                        ResumeDownloadTask.this.addProcessLog(" ");
                	return returnState;
                }

                @Override
                protected void done()
                {
                        State result;
                        
                        try 
                        {   
                                result = get();
                                ResumeDownloadTask.this.setState(result);
                                // TerminalTaskDownloadDone fires after a successful get(). A
                                // background exception fires it after marking the task as failed.
                                ResumeDownloadTask.this.firePropertyChange(
                                        "TerminalTaskDownloadDone", null, null);
                        }
                        catch (InterruptedException | ExecutionException ex) 
                        {
                                Exceptions.printStackTrace(ex);
                                ResumeDownloadTask.this.setState(TerminalTask.State.TTS_DONE_NOK);
                                ResumeDownloadTask.this.firePropertyChange(
                                        "TerminalTaskDownloadDone", null, null);
                        }
                }
                
                /**
                 * Loads the reference database into a wrapper, looks up the trace blocks between
                 * each span's start and end IDs, and marks every block file name as downloaded.
                 * The history is keyed by the unit's getMbnr value and is written once after all
                 * spans.
                 */
                private void updateDownloadHistory(BpngClient client) throws IOException
                {
                        final DownloadHistoryDBInterface downloadHistory = DownloadHistoryFactory.getDownloadHistory(
                                ResumeDownloadTask.this.loggerUnit.getMbnr());
                        
                        final ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(
                                Lookup.getDefault(), client.getReferenceDataBasePath());
                        final RdbWrapper wrapper = new RdbWrapper(Lookup.getDefault());
                        wrapper.initialiseFromRdbFile(rdb, false);
                        for (TerminalDLSpan span : ResumeDownloadTask.this.dlSpans)
                        {
                                // A new map per span keeps each history entry limited to its own
                                // blocks. Repeated file names collapse into one key.
                                final Map<String, Boolean> downloadedBlocks = new HashMap<>();
                                final RdbTraceBlockTbl spanBlocks = wrapper.getTraceBlockTblByIdSpan(
                                        span.startID, span.endID);
                                for (RdbTraceBlockEntry block : spanBlocks)
                                {
                                        downloadedBlocks.put(block.getFileName(), true);
                                }
                                downloadHistory.append(span, downloadedBlocks);
                        }
                        // A single write after the loop persists the entries for every span
                        // together.
                        downloadHistory.write();
                }
        }
}
