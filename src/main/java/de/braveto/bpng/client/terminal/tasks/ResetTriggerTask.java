/*
 * Resets a logger device's marker counter on a background SwingWorker. The worker checks that the
 * device is available, sets the state to in progress and connects a native client. It then calls
 * resetMarkerCounter, releases the client and returns ok or failed, logging each step. done makes
 * that result the task state. Unlike the license task, it reports false for including excluded
 * loggers.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Reset the marker counter
 */
public class ResetTriggerTask extends TerminalTask {

    /**
     * Created once per task. A SwingWorker executes only once, so each task instance runs at most
     * once.
     */
    private final SwingWorker<TerminalTask.State, Void> worker;

    public ResetTriggerTask(LoggerUnit device) {
        super(TerminalTask.Type.TTT_RESETTRIGGER, device);

        this.worker = new ResetTriggerSwingWorker();
    }

    @Override
    public SwingWorker getSwingWorker() {
        return this.worker;
    }

    @Override
    public boolean canAbort() {
        // Abort is allowed only while the state is not a running state.
        return !this.state.isRunningState();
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

    private class ResetTriggerSwingWorker extends SwingWorker<TerminalTask.State, Void> {

        public ResetTriggerSwingWorker() {
        }

        @Override
        protected TerminalTask.State doInBackground() throws Exception {
            // Checked before the state change, so an unavailable device ends as failed without
            // ever being in progress.
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                addProcessLog(NbBundle.getMessage(ResetTriggerTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(ResetTriggerTask.class, "ResetTriggerTask.LogMessage.resetFailed"));
                return TerminalTask.State.TTS_DONE_NOK;
            }

            setState(TerminalTask.State.TTS_IN_PROGRESS);

            addProcessLog(NbBundle.getMessage(ResetTriggerTask.class, "ResetTriggerTask.LogMessage.resetStarted"));

            // Built for this logger's IP, with a label naming the operation. The client is
            // released both on a failed connection and after the reset call.
            BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(loggerUnit, true, "Terminal:ResetTrigger", loggerUnit.getIP());
            if (!client.connectLogger()) {
                BpngClientLibInterface.BPNGError err = client.getLastError();
                addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
                client.release();
                return TerminalTask.State.TTS_DONE_NOK;
            }

            // The result is kept in ret so the client can be released first. The success or
            // failure message is logged and returned afterwards.
            boolean ret = client.resetMarkerCounter();
            if (!ret) {
                BpngClientLibInterface.BPNGError err = client.getLastError();
                // The error is passed through replaceHtmlTags before its message is logged. The
                // license task logs its errors without this step.
                err = replaceHtmlTags(err);
                addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
            }

            client.release();

            if (ret) {
                addProcessLog(NbBundle.getMessage(ResetTriggerTask.class, "ResetTriggerTask.LogMessage.resetDone"));
                return TerminalTask.State.TTS_DONE_OK;
            } else {
                // On failure the log holds the native error message written above, followed by
                // this generic failure message.
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ResetTriggerTask.class, "ResetTriggerTask.LogMessage.resetFailed"));
                return TerminalTask.State.TTS_DONE_NOK;
            }
        }

        @Override
        protected void done() {
            try {
                // Returns the result of doInBackground, or throws if that method threw or the wait
                // was interrupted.
                TerminalTask.State state = this.get();
                // The state is officially set here:
                setState(state);
                super.done();

            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                // Any interruption or failed computation is recorded as failed, so the task does
                // not stay in progress.
                setState(TerminalTask.State.TTS_DONE_NOK);
            }
        }
    }
}
