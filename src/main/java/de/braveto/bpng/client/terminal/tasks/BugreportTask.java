/*
 * Downloads a bug report from a remote logger unit into a zip file. The file's directory and name
 * come from BugreportTaskProperties and the device's versions. The SwingWorker's doInBackground
 * checks that the unit is available, opens a client through BpngClientFactory and connects. It
 * then builds a unique target path, calls downloadBugReport, detaches the listeners and releases
 * the client, and done() publishes the resulting State. While the download runs, progress
 * callbacks go through handleProgressLogReport, which updates percentage, the process log and the
 * warning state and returns whether to continue. TSL units also get a private listener that
 * reports device numbers, and their result is zipped afterwards.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class BugreportTask extends TerminalTask {

    /**
     * Created once in the constructor and handed out by getSwingWorker; a SwingWorker runs only
     * once, so one task object performs at most one download.
     */
    private final SwingWorker<State, Void> worker;
    private final BugreportTaskProperties properties;
    private final BPNGClientListener downloadListener;
    /**
     * Stall tracking for the progress value -1. The clock holds the wall time of the first -1 in a
     * row, and the duration is the time since then; -1 in both fields means no stall is running.
     */
    private long brokenFTPDuration;
    private long brokenFTPStartClock;
    /**
     * Last non-negative percentage reported by either listener, read through getPercentage.
     */
    private int percentage;

    private enum DownloadStatus {
        SUCCESS(1),
        ABORTED(-1),
        FAILED(0),
        NO_STATUS(1337);

        final int id;

        private DownloadStatus(int id) {
            this.id = id;
        }

        static DownloadStatus fromID(int id) {
            switch (id) {
                case -1:
                    return ABORTED;
                case 0:
                    return FAILED;
                case 1:
                    return SUCCESS;
                default:
                    return NO_STATUS;
            }
        }

        boolean validStatus() {
            return equals(SUCCESS) || equals(ABORTED) || equals(FAILED);
        }
    }

    public BugreportTask(BugreportTaskProperties prop, LoggerUnit device) {
        super(Type.TTT_BUGREPORT, device);

        worker = new CreateBugreportSwingWorker();
        properties = prop;
        // One listener instance is reused: doInBackground attaches it to each new client and
        // removes it again before release.
        downloadListener = createDownloadListener();
        brokenFTPDuration = -1;
        brokenFTPStartClock = -1;
    }

    @Override
    public SwingWorker getSwingWorker() {
        return worker;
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

    public int getPercentage() {
        return percentage;
    }

    /**
     * Listener added for every unit. Its progress carries no device number, so 0 is passed on and
     * no prefix is logged. It returns 0 once the task is aborted and otherwise passes on what
     * handleProgressLogReport returns, so the library gets 0 in every case where the task gives up
     * and 1 otherwise.
     */
    private BPNGClientListener createDownloadListener() {
        BPNGClientListener listener = new BPNGClientListener();
        listener.progressLogReport = new BpngClientLibInterface.ListenerFunctions.OnGetLogReportProgressFunction() {
            @Override
            public int callback(int percentCompleted, String desc) {
                if (aborted) {
                    return 0;
                }
                return handleProgressLogReport(percentCompleted, desc, 0);
            }
        };
        return listener;
    }

    /**
     * Listener added for TSL units only. Unlike the plain one, it passes the reported device
     * number through so each log line names the device, and it does not check aborted itself.
     */
    private BPNGClientPrivateListener createTSLDownloadListener() {
        BPNGClientPrivateListener listener = new BPNGClientPrivateListener();
        listener.progressLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportProgressFunction() {

            @Override
            public int callback(int percentage, String desc, int mbnr) {
                return handleProgressLogReport(percentage, desc, mbnr);
            }
        };
        return listener;
    }

    /**
     * Shared handler for both listeners. A percentage of -1 counts as a stalled transfer: the
     * first -1 stores the start time and switches the task to TTS_IN_PROGRESS_WARNING. Later -1s
     * measure the elapsed time and return 0 once it reaches 60000 ms, otherwise 1, and none of
     * them log. Example: -1 at t=0 s and at t=30 s both return 1, and a -1 at t=61 s returns 0.
     */
    private int handleProgressLogReport(int percentage, String desc, int mbnr) {
        if (percentage == -1) {
            if (brokenFTPStartClock == -1) {
                brokenFTPStartClock = System.currentTimeMillis();
                brokenFTPDuration = 0;
                setState(State.TTS_IN_PROGRESS_WARNING);
            }
            brokenFTPDuration = System.currentTimeMillis() - brokenFTPStartClock;
            if (brokenFTPDuration >= 60000) {
                return 0;
            }
            return 1;
        } else {
            // Any real value ends the stall. Clearing the clock makes the next -1 start a fresh
            // 60-second window, and the warning state falls back to TTS_IN_PROGRESS.
            brokenFTPStartClock = -1;
            if (getState().equals(State.TTS_IN_PROGRESS_WARNING)) {
                setState(State.TTS_IN_PROGRESS);
            }
        }

        this.percentage = percentage;
        // Example: mbnr 5, percentage 42 and desc "copying" log "[5 - <name for 5>] 42%, copying";
        // with mbnr 0 only "42%, copying" is logged.
        StringBuilder logStr = new StringBuilder();
        if (mbnr > 0) {
            logStr.append("[").append(mbnr)
                    .append(" - ").append(NetworkAdmin.getInstance().getNameForMbnr(mbnr)).append("] ");
        }
        logStr.append(percentage).append("%");
        if (!desc.isEmpty()) {
            logStr.append(", ").append(desc);
        }
        addProcessLog(logStr.toString());
        // Receivers of this event can read the new value through getPercentage.
        firePropertyChange("TerminalTaskProgressUpdate");
        return 1;
    }

    @Override
    public boolean canAbort() {
        return true;
    }

    private class CreateBugreportSwingWorker extends SwingWorker<State, Void> {

        public CreateBugreportSwingWorker() {
        }

        @Override
        protected State doInBackground() throws Exception {
            // if online check whether devices are available
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                addProcessLog(NbBundle.getMessage(BugreportTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(BugreportTask.class, "BugreportTask.LogMessage.bugreportFailed"));
                return State.TTS_DONE_NOK;
            }
            setState(State.TTS_IN_PROGRESS);
            addProcessLog(NbBundle.getMessage(BugreportTask.class, "BugreportTask.LogMessage.bugreportStarted"));
            // for TSL devices, additionally subscribe to private listener 
            BpngClient client = BpngClientFactory.getDefaultBpngClientForTerminalTask(loggerUnit, true,
                    "Terminal:CreateBugreport", loggerUnit.getIP());
            // The client is created for a remote connection, with the unit's IP as log data
            // source, and the shared listener is attached before connecting.
            client.addListener(downloadListener);
            BPNGClientPrivateListener privateListener = null;
            if (loggerUnit.isTSL()) {
                privateListener = createTSLDownloadListener();
                client.addPrivateListener(privateListener);
            }

            // On a failed connect the last library error is logged and the client is released, so
            // no download is attempted.
            if (!client.connectLogger()) {
                BpngClientLibInterface.BPNGError err = client.getLastError();
                addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(err));
                client.release();
                return State.TTS_DONE_NOK;
            }

            // get path parameters
            ShowVersionsContainer versions = client.getVersions();
            // Directory example: storage path C:\out with both append flags gives
            // C:\out\<name>\<all IPs>\. A path already ending in \ or / gets no extra separator.
            // The directory is created here, before the file name is appended.
            String path = properties.getStoragePath();
            StringBuilder target = new StringBuilder(path);
            if (!(path.endsWith("\\") || path.endsWith("/"))) {
                target.append(File.separator);
            }
            if (properties.isAppendLoggerName()) {
                target.append(loggerUnit.getName()).append(File.separator);
            }
            if (properties.isAppendIP()) {
                target.append(loggerUnit.getAllIP()).append(File.separator);
            }
            File check = new File(target.toString());
            if (!check.exists()) {
                check.mkdirs();
            }

            // append file name
            target.append(NbBundle.getMessage(BugreportTask.class, "BugreportTask.FileNamePrefix.Bugreport"));
            target.append("_");
            target.append(versions.getProductInfo().getProduct().getProductFileNamePrefix());
            target.append("FW-").append(versions.getFWVersion());
            if (versions.getSerialNumber().isEmpty()) {
                target.append("_MN-");
                for (OnlineLoggerInfo oli : loggerUnit) {
                    target.append(oli.getMbnr()).append(".");
                }
            } else {
                target.append("_SN-");
                for (OnlineLoggerInfo oli : loggerUnit) {
                    target.append(oli.getDeviceSN()).append(".");
                }
            }

            // remove trailing "."'s (if necessary)
            while (target.toString().endsWith(".")) {
                target.deleteCharAt(target.length() - 1);
            }

            // create path to unique file name 
            String checkPath = target.toString();
            File checkFile = new File(checkPath + ".zip");

            // Finds the first free name: if X.zip exists, X_(2).zip is tried, then X_(3).zip and
            // so on. The counter always goes on the trimmed base, never on the previous attempt.
            for (int cnt = 2; checkFile.exists(); ++cnt) {
                checkPath = target.toString() + "_(" + cnt + ")";
                checkFile = new File(checkPath + ".zip");
            }
            String finalTarget = checkPath + ".zip";

            // set path and prefix for progress logs
            String logTarget = NbBundle.getMessage(BugreportTask.class, "BugreportTask.LogMessage.targetPath")
                    + " " + finalTarget;
            addProcessLog(logTarget);

            // Blocks until the download ends while the listeners report progress. The result picks
            // the state: -1 gives TTS_ABORTED, 0 logs the library's last error and gives
            // TTS_DONE_NOK, and any other value gives TTS_DONE_OK.
            int dlBRResult = client.downloadBugReport(finalTarget, 0, 0L, 0L);

            State retState;
            switch (dlBRResult) {
                case -1:
                    addProcessLog(NbBundle.getMessage(BugreportTask.class, "BugreportTask.LogMessage.bugreportDone"));
                    retState = State.TTS_ABORTED;
                    break;
                case 0:
                    addProcessLog(LogLevel.LL_ERROR,
                            NbBundle.getMessage(BugreportTask.class, "BugreportTask.LogMessage.bugreportFailed"));
                    addProcessLog(LogLevel.LL_ERROR, BpngClientLibInterface.getBPNGErrorMessage(client.getLastError()));
                    retState = State.TTS_DONE_NOK;
                    break;
                default:
                    addProcessLog(NbBundle.getMessage(BugreportTask.class, "BugreportTask.LogMessage.bugreportDone"));
                    retState = State.TTS_DONE_OK;
                    break;
            }

            // Listeners are removed before release; the private one exists only for TSL units,
            // hence the null check.
            client.removeListener(downloadListener);
            if (privateListener != null) {
                client.removePrivateListener(privateListener);
            }
            client.release();

            // TSL devices: pack the downloaded directory into a zip file
            if (loggerUnit.isTSL()) {
                // remove the ".zip" extension of finalTarget
                finalTarget = finalTarget.substring(0, finalTarget.indexOf(".zip"));
                ZipFileHandler.createZipForDirectory(finalTarget, true, loggerUnit, null);
            }
            // The zip step does not change the returned state, which depends on the download
            // result alone.
            return retState;
        }

        @Override
        protected void done() {
            try {
                // An exception thrown in the background is printed and the state set to
                // TTS_DONE_NOK.
                State state = (State) get();
                setState(state);
                super.done();
                return;
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                setState(State.TTS_DONE_NOK);
            }
        }
    }
}
