/*
 * Resumes an interrupted conversion on a logger unit as a terminal task. It passes the stored
 * spans, the target and a saved message buffer to the native client. The background worker checks
 * the device (online tasks only), then connects and initializes a BpngClient. It then checks every
 * span's end IDs against the reference database, builds a ConversionSet, calls resumeConversion
 * and maps the integer result to a task state. Log lines are mirrored to a follow-up conversion
 * task when one is attached, and that task receives the processed spans on full success.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGErrCode;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.BPNGError;
import de.braveto.bpng.client.nativelib.ConversionSet;
import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.TerminalDLSpan;

import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ResumeConversionTask extends ConversionTask
{
        /**
         * Follow-up conversion task: it receives mirrored log lines and, after result 1, the
         * processed spans. It stays null until setConversionTask is called.
         */
        private ConversionTask nextConvTask;
        /**
         * Spans to resume. Every span's startID and endID must exist in the reference database, or
         * the worker stops with TTS_DONE_NOK before any conversion starts.
         */
        private final DLSpanContainer convSpans;
        private final String convTarget;
        /**
         * lastMsg and lastMsgLen are handed to the native resumeConversion call as a buffer and
         * its length.
         */
        private final byte[] lastMsg;
        private final int lastMsgLen;
        
        public ResumeConversionTask(ConversionTaskProperties prop, LoggerUnit device, DLSpanContainer convSpans, String convTarget,
                                   byte[] lastMsg, int msgLen) 
        {
                super(TerminalTask.Type.TTT_RESUME_ONLINE_CONVERSION, prop, device);
                // The worker is built once per task, and a SwingWorker can execute only once, so
                // each task instance runs a single resume.
                this.worker = new ResumeConversionSwingWorker();
                this.convTarget = convTarget;
                this.convSpans = convSpans;
                this.nextConvTask = null;
                this.lastMsg = lastMsg;
                this.lastMsgLen = msgLen;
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
        public void setConversionTask(ConversionTask convTask)
        {
                this.nextConvTask = convTask;
        }
        
        public ConversionTask getConversionTask()
        {
                return this.nextConvTask;
        }
        
        @Override
        protected void addProcessLog(String logMsg)
        {
                // Plain messages go through the two-argument overload at LL_INFO, so they are
                // mirrored like every other line.
                this.addProcessLog(LogLevel.LL_INFO, logMsg);
        }
        
        @Override
        protected void addProcessLog(LogLevel level, String logMsg)
        {
                // When a follow-up task is attached, each line is written to its log first and
                // then to this task's own log.
                if (this.nextConvTask != null)
                {
                        this.nextConvTask.addProcessLog(level, logMsg);
                }
                super.addProcessLog(level, logMsg);
        }
        
        private class ResumeConversionSwingWorker extends SwingWorker<TerminalTask.State, Object>
        {
                public ResumeConversionSwingWorker()
                {
                }
                
                @Override
                protected TerminalTask.State doInBackground() throws Exception 
                {
                        // Offline tasks skip the availability check. Online tasks with an absent
                        // device fail here with two log lines, before any client is created.
                        if (!ResumeConversionTask.this.isOfflineTask() && 
                            !TerminalAdmin.getInstance().isDeviceAvailable(ResumeConversionTask.this.loggerUnit))
                        {
                                ResumeConversionTask.this.addProcessLog(
                                        NbBundle.getMessage(
                                                ResumeConversionTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                                ResumeConversionTask.this.addProcessLog(
                                        NbBundle.getMessage(
                                                ResumeConversionTask.class, "ConversionSwingWorker.LogMessage.conversionFailed",
                                                ResumeConversionTask.this.taskIndexPostfix));
                                return TerminalTask.State.TTS_DONE_NOK;
                        }
                        
                        // The state becomes in-progress only once the device check has passed. The
                        // final state is applied later in done.
                        ResumeConversionTask.this.setState(TerminalTask.State.TTS_IN_PROGRESS);
                        ResumeConversionTask.this.addProcessLog(
                                NbBundle.getMessage(
                                        ResumeConversionTask.class, "ResumeConversionSwingWorker.LogMessage.conversionStartet",
                                        ResumeConversionTask.this.taskIndexPostfix)); 
                        // The conversion target is logged on its own line, right after the start
                        // message.
                        ResumeConversionTask.this.addProcessLog(ResumeConversionTask.this.convTarget);
                        
                        
                        // A client is created for each run. Every return path after a successful
                        // creation calls release before returning.
                        final BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(
                                ResumeConversionTask.this.loggerUnit, true, "Terminal:ResumeConversion",
                                ResumeConversionTask.this.loggerUnit.getIP());
                        if (!client.connectLogger())
                        {
                                BPNGError err = client.getLastError();
                                ResumeConversionTask.this.addProcessLog(
                                        LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
                                client.release();
                                return State.TTS_DONE_NOK;
                        }                        
                        // Both listeners are registered after connecting but before initialize is
                        // called.
                        client.addListener(ResumeConversionTask.this.conversionListener);
                        client.addPrivateListener(ResumeConversionTask.this.privateListener);
                        if (!client.initialize())
                        {
                                BPNGError err = client.getLastError();
                                // Only the initialize error passes through replaceHtmlTags before
                                // it is logged. The connect error is logged as it is.
                                err = ResumeConversionTask.this.replaceHtmlTags(err);
                                ResumeConversionTask.this.addProcessLog(LogLevel.LL_ERROR, 
                                        BpngClientLibInterface.getBPNGErrorMessage(err));
                                client.release();
                                return State.TTS_DONE_NOK;
                        }

                        
                        // validate IDs in convSpans
                        final ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(
                                Lookup.getDefault(), client.getReferenceDataBasePath());
                        // The database is opened only to read the full ID set, and it is closed
                        // before the spans are checked.
                        rdb.open();
                        Set<Long> uniqueIDSet = rdb.getAllDataBaseEntryIDs();
                        rdb.close();
                        for (TerminalDLSpan s : ResumeConversionTask.this.convSpans)
                        {
                                // Both ends must be known. For example, a span 100..250 whose ID
                                // 250 is missing fails the whole task, even if the other spans are
                                // valid, and fires SetResumeConversionFlag with false.
                                if (!uniqueIDSet.contains(s.startID) || !uniqueIDSet.contains(s.endID))
                                {
                                        client.release();
                                        ResumeConversionTask.this.firePropertyChange(
                                                "SetResumeConversionFlag", null, false);
                                        ResumeConversionTask.this.addProcessLog(
                                                LogLevel.LL_ERROR, 
                                                NbBundle.getMessage(ResumeConversionTask.class, 
                                                                    "ResumeConversionSwingWorker.LogMessage.spansNotAvailable"));
                                        return TerminalTask.State.TTS_DONE_NOK;
                                }
                        }

                        
                        final ConversionSet cs = new ConversionSet();
                        // Each span becomes a DataSpan whose type field decides whether start and
                        // end are read as IDs or as times.
                        final DataSpan[] spanArray = ResumeConversionTask.this.convSpans.convertToDataSpanArray();
                        for (DataSpan ds : spanArray)
                        {
                                // type 0: ID range, otherwise time span
                                if (ds.type == 0)
                                {
                                        cs.addRdbIdRange(ds.start, ds.end);
                                }
                                else
                                {
                                        cs.addTimeSpan(ds.start, ds.end, 0L);
                                }
                        }
                        // Channels are added by the superclass helper after all spans, using the
                        // connected client.
                        ResumeConversionTask.this.addChannelsToConversionSet(cs, client);

                        // Default client properties are applied immediately before the resume
                        // call.
                        client.setClientProperties(BPNGClientProperties2.getDefault());
                        // Result 0 is a general failure, -1 is a partial failure with
                        // per-conversion errors, and 1 is full success. Any other value leaves
                        // returnState at TTS_DONE_OK and fires no events.
                        final int result = client.resumeConversion(
                                cs.getPointer(), ResumeConversionTask.this.convTarget, 
                                ResumeConversionTask.this.lastMsg, ResumeConversionTask.this.lastMsgLen, 
                                ResumeConversionTask.this.convProperties.isAppendFDAFolders());
 
                        State returnState = State.TTS_DONE_OK;
                        
                        if (result == 0)
                        {
                                // common BPNG error
                                if (!ResumeConversionTask.this.processAbortedFTPBroken)
                                {
                                        // When processAbortedFTPBroken is set, no
                                        // SetResumeConversionFlag event fires on failure, so
                                        // whoever holds that flag keeps its current value.
                                        ResumeConversionTask.this.firePropertyChange(
                                                "SetResumeConversionFlag", null, false);
                                }
                                BPNGError lastErr = client.getLastError();
                                BPNGErrCode errorCode = BPNGErrCode.getErrorCode(lastErr.code);
                                // For BPNG_CONVERSION_ERRORS, each collected conversion error is
                                // logged separately at LL_ERROR instead of the single last error.
                                // For example, three errors give three log lines.
                                if (errorCode == BPNGErrCode.BPNG_CONVERSION_ERRORS)
                                {
                                        final int numErr = client.getNumConversionErrors();
                                        for (int i = 0; i < numErr; ++i)
                                        {
                                                final BPNGError err = client.getConversionError(i);
                                                final String desc = BpngClientLibInterface.getBPNGErrorMessage(err);
                                                ResumeConversionTask.this.addProcessLog(LogLevel.LL_ERROR, desc);
                                        }
                                }
                                else
                                {
                                        ResumeConversionTask.this.addProcessLog(
                                                LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(lastErr));
                                }
                                returnState = TerminalTask.State.TTS_DONE_NOK;
                        }
                        else if (result == -1)
                        {
                                // some conversions failed
                                final int numErr = client.getNumConversionErrors();
                                // Partial failures are logged only as LL_WARNING, and the run ends
                                // as TTS_DONE_OK_WARNING rather than failing.
                                for (int i = 0; i < numErr; ++i)
                                {
                                        final BPNGError err = client.getConversionError(i);
                                        ResumeConversionTask.this.addProcessLog(
                                                LogLevel.LL_WARNING, BpngClientLibInterface.getBPNGErrorMessage(err));
                                }
                                ResumeConversionTask.this.firePropertyChange(
                                        "SetResumeConversionFlag", null, false);
                                returnState = TerminalTask.State.TTS_DONE_OK_WARNING;
                        }
                        else if (result == 1)
                        {
                                // success, next convert from the same span is not needed any more
                                ResumeConversionTask.this.firePropertyChange(
                                        "TerminalTaskOnlineConversionSpansToDelete", 
                                        null, ResumeConversionTask.this.convSpans);
                                // Listeners first receive the spans to delete, then the cleared
                                // resume flag, in that order.
                                ResumeConversionTask.this.firePropertyChange(
                                        "SetResumeConversionFlag", null, false);
                                
                                // Appending the spans tells the follow-up conversion task which
                                // spans this resume already covered.
                                ResumeConversionTask.this.nextConvTask.appendProcessedSpans(ResumeConversionTask.this.convSpans);
                                returnState = TerminalTask.State.TTS_DONE_OK;
                        }

                        // The client is released before the closing message. The two blank lines
                        // separate this run from the next entry in the log.
                        client.release();
                        ResumeConversionTask.this.addProcessLog(
                                NbBundle.getMessage(
                                        ResumeConversionTask.class, "ResumeConversionSwingWorker.LogMessage.resumeConversionfinished",
                                        ResumeConversionTask.this.taskIndexPostfix));
                        ResumeConversionTask.this.addProcessLog(" ");
                        ResumeConversionTask.this.addProcessLog(" ");
                	return returnState;
                }

                @Override
                protected void done()
                {
                        State result;

                        // setState is applied with the result when get() succeeds. If the
                        // background step threw, the state is set to TTS_DONE_NOK.
                        try 
                        {   
                                result = get();
                                // done runs on the event dispatch thread, where the state returned
                                // by doInBackground replaces the in-progress state set earlier.
                                ResumeConversionTask.this.setState(result);
                        }
                        catch (InterruptedException | ExecutionException ex) 
                        {
                                Exceptions.printStackTrace(ex);
                                ResumeConversionTask.this.setState(TerminalTask.State.TTS_DONE_NOK);
                        }
                }
        }
}
