/*
 * Sends a license file to a logger device on a background SwingWorker. doInBackground checks that
 * the device is available, marks the task in progress and checks that the license file exists. It
 * then connects a native client and calls updateLicenses once for each unit the client reports as
 * working. done reads the returned state and makes it the task state. The task runs online only,
 * reports true for including excluded loggers and does not start immediately.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Send license(s) to devices
 */
public class LicenseUpdateTask extends TerminalTask {

    /**
     * Read inside the background run. The license path is fetched once per run.
     */
    private final LicenseTaskProperties properties;
    private final SwingWorker<TerminalTask.State, Void> worker;

    public LicenseUpdateTask(LicenseTaskProperties prop, LoggerUnit device) {
        super(TerminalTask.Type.TTT_LICUPDATE, device);
        this.properties = prop;

        // Created once per task. A SwingWorker can execute only once, so each task instance runs
        // at most once.
        this.worker = new UpdateLicenseSwingWorker();
    }

    @Override
    public SwingWorker getSwingWorker() {
        return this.worker;
    }

    @Override
    public boolean canAbort() {
        // Abort is allowed only while the current state is not a running state, for example before
        // the start or after completion.
        return !this.state.isRunningState();
    }

    @Override
    public boolean isOfflineTask() {
        return false;
    }

    @Override
    public boolean includeExcludedLogger() {
        return true;
    }

    @Override
    public boolean startExecutionImmediately() {
        return false;
    }

    private class UpdateLicenseSwingWorker extends SwingWorker<TerminalTask.State, Void> {

        public UpdateLicenseSwingWorker() {
        }

        @Override
        protected TerminalTask.State doInBackground() throws Exception {
            // This check comes before the state change, so an unavailable device goes straight to
            // failed and never shows as in progress.
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                addProcessLog(NbBundle.getMessage(LicenseUpdateTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(LicenseUpdateTask.class, "UpdateLicenseTask.LogMessage.updateLicenseFailed"));
                return TerminalTask.State.TTS_DONE_NOK;
            }

            setState(TerminalTask.State.TTS_IN_PROGRESS);

            addProcessLog(NbBundle.getMessage(LicenseUpdateTask.class, "UpdateLicenseTask.LogMessage.updateLicenseStarted"));

            String licensePath = properties.getLicensePath();
            File licFile = new File(licensePath);
            // A missing file ends the run as failed before any connection is made, logging both
            // the message and the path that was tried.
            if (!licFile.exists()) {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(LicenseUpdateTask.class, "UpdateLicenseTask.LogMessage.fileNotFound"));
                addProcessLog(LogLevel.LL_ERROR, licensePath);
                return TerminalTask.State.TTS_DONE_NOK;
            }

            // Built for this logger's IP, with a label naming the operation. Both return paths
            // below release the client before returning.
            BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(loggerUnit, true, "Terminal:UpdateLicenses", loggerUnit.getIP());
            if (!client.connectLogger()) {
                BpngClientLibInterface.BPNGError err = client.getLastError();
                addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
                client.release();
                return TerminalTask.State.TTS_DONE_NOK;
            }

            // Starts as success, and any failing unit turns it to failed. The loop continues, so
            // every unit is still tried. For example, with three units where the second fails, the
            // log shows done, error, failed, done, and the result is failed. With zero working
            // units the result is success and nothing is logged.
            TerminalTask.State retVal = TerminalTask.State.TTS_DONE_OK;
            for (OnlineLoggerInfo oli : client.getWorkingUnit()) {
                // Combines the unit and the license path into the argument the native license call
                // takes.
                if (client.updateLicenses(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(oli, licensePath))) {
                    addProcessLog(NbBundle.getMessage(LicenseUpdateTask.class, "UpdateLicenseTask.LogMessage.updateLicenseDone"));
                } else {
                    addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(client.getLastError()));
                    addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(LicenseUpdateTask.class, "UpdateLicenseTask.LogMessage.updateLicenseFailed"));
                    retVal = TerminalTask.State.TTS_DONE_NOK;
                }
            }

            client.release();
            return retVal;
        }

        @Override
        protected void done() {
            try {
                // get returns the state from doInBackground. An exception thrown there arrives as
                // ExecutionException and ends in the catch below.
                TerminalTask.State state = this.get();
                // The state is officially set here:
                setState(state);
                super.done();

            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                // An interrupted or failed computation is recorded as failed, so the task never
                // stays in progress.
                setState(TerminalTask.State.TTS_DONE_NOK);
            }
        }
    }
}
