/*
 * Shuts down a logger device as a terminal task, with the work done by a background Swing worker.
 * The worker checks that the device is available, marks the task in progress, connects a client,
 * asks it to shut the device down, and logs each outcome. done() then publishes the returned state
 * and releases the client. The task needs a network connection, also applies to excluded loggers,
 * and does not start immediately.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.LogLevel;

import org.openide.util.NbBundle;

/**
 * Represents a shutdown operation for a logger.
 *
 */
public class ShutdownTask extends TerminalTask {

    /**
     * One worker instance is created per task, and getSwingWorker returns that same instance on
     * every call.
     */
    private final TerminalTask.TaskSwingWorker worker = new ShutdownTaskSwingWorker();

    public ShutdownTask(LoggerUnit logger) {
        super(Type.TTT_SHUTDOWN, logger);
    }

    @Override
    public boolean canAbort() {
        // Abort is allowed only while the state is not a running state, so a shutdown already
        // underway cannot be cancelled.
        return !(state.isRunningState());
    }

    @Override
    public boolean isOfflineTask() {
        return false;
    }

    @Override
    public TaskSwingWorker getSwingWorker() {
        return worker;
    }

    @Override
    public boolean includeExcludedLogger() {
        return true;
    }

    @Override
    public boolean startExecutionImmediately() {
        return false;
    }

    private class ShutdownTaskSwingWorker extends TerminalTask.TaskSwingWorker {

        public ShutdownTaskSwingWorker() {
            super();
        }

        @Override
        protected TerminalTask.State doInBackground() throws Exception {

            // If the device is unavailable, the task fails before its state becomes in-progress
            // and before a client is created here.
            if (!checkDeviceAvailability(NbBundle.getMessage(ShutdownTask.class,
                    "ShutdownTask.LogMessage.shutdownFailed"))) {
                return TerminalTask.State.TTS_DONE_NOK;
            }
            setState(TerminalTask.State.TTS_IN_PROGRESS);

            addProcessLog(NbBundle.getMessage(SetTimeTask.class,
                    "ShutdownTask.LogMessage.shutdownStarted"));
            // The client is kept in the inherited field so that done() can release it.
            client = BpngClientFactory.getDefaultBpngClientForTerminalTask(loggerUnit, true, "Terminal:Shutdown", loggerUnit.getAllIP());

            // If the connection fails, the library's last error is logged and the task ends as
            // failed; done() still releases the client.
            if (!client.connectLogger()) {
                BpngClientLibInterface.BPNGError err = client.getLastError();
                addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
                return TerminalTask.State.TTS_DONE_NOK;
            }

            TerminalTask.State retState;

            // Only a return value of exactly 1 counts as success, and any other value is treated
            // as failure.
            if (client.shutdownDevice() == 1) {
                addProcessLog(NbBundle.getMessage(ShutdownTask.class,
                        "ShutdownTask.LogMessage.shutdownSuccess"));
                addProcessLog(NbBundle.getMessage(ShutdownTask.class,
                        "ShutdownTask.LogMessage.shutdownDone"));
                retState = TerminalTask.State.TTS_DONE_OK;
            } else {
                addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(client.getLastError()));
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(ShutdownTask.class,
                        "ShutdownTask.LogMessage.shutdownFailed"));
                retState = TerminalTask.State.TTS_DONE_NOK;
            }

            return retState;
        }

        @Override
        protected void done() {
            setState(this.getResult());
            // The null check matters when doInBackground returned before it created a client.
            if (client != null) {
                client.release();
            }

        }
    }
}
