/*
 * Downloads a bug report from one logger unit through the native client on a SwingWorker
 * background thread and writes its progress into the task's process log. The worker checks that
 * the device is available and connects. It builds a unique zip target path from the storage
 * settings and the device versions, then starts the download. Native progress callbacks go through
 * handleProgressLogReport, which times a run of -1 reports and stops the transfer after 60
 * seconds. For TSL units, a per-IP status map filled by the finish callback is polled by a helper
 * thread until every IP has a final status. The target without ".zip" is then handed to
 * ZipFileHandler with an IP-to-name map.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.OnlineLoggerInfoInterface;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Creates a download of the bugreport from one specified logger in TSL or
 * normal mode.
 *
 */
public class BugreportTask extends TerminalTask
{

    /**
     * Maps the integer result passed to the TSL finish callback; NO_STATUS stands both for IPs not
     * yet reported and for any code other than -1, 0 or 1.
     */
    private enum DownloadStatus
    {
        SUCCESS(1), ABORTED(-1), FAILED(0), NO_STATUS(1337);

        final int id;

        DownloadStatus(final int id)
        {
            this.id = id;
        }

        /**
         * Switches on the raw code, not on the id field: fromID(0) gives FAILED, while fromID(7)
         * gives NO_STATUS, which WaitForDevices treats as still pending.
         */
        static DownloadStatus fromID(final int id)
        {
            switch (id)
            {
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

        /**
         * True only for the three final outcomes; WaitForDevices keeps waiting while any IP still
         * maps to NO_STATUS.
         */
        boolean validStatus()
        {
            return equals(SUCCESS) || equals(ABORTED) || equals(FAILED);
        }
    };

    private final SwingWorker<State, Void> worker;

    private final BugreportTaskProperties properties;

    private final BPNGClientListener downloadListener;

    /**
     * Both are -1 while no broken transfer is being timed; the start clock is set by the first -1
     * progress report and cleared by the next normal one.
     */
    private long brokenFTPDuration;
    private long brokenFTPStartClock;

    /**
     * Progress in percent.
     */
    private int percentage;

    public BugreportTask(BugreportTaskProperties prop, LoggerUnit device)
    {
        super(Type.TTT_BUGREPORT, device);
        worker = new CreateBugreportSwingWorker();
        properties = prop;
        downloadListener = createDownloadListener();
        brokenFTPDuration = -1;
        brokenFTPStartClock = -1;
    }

    @Override
    public SwingWorker getSwingWorker()
    {
        return worker;
    }

    @Override
    public boolean isOfflineTask()
    {
        return false;
    }

    /**
     *
     * @return Progress in percent.
     */
    public int getPercentage()
    {
        return percentage;
    }

    /**
     * Listener for the non-TSL progress callback, which carries no IP, so it passes an empty IP
     * and the log lines get no IP prefix; the callback's return value goes back to the native
     * library (1 continues, 0 stops).
     */
    private BPNGClientListener createDownloadListener()
    {
        BPNGClientListener listener = new BPNGClientListener();
        listener.progressLogReport = new BpngClientLibInterface.ListenerFunctions.onGetLogReportProgressFunction()
        {
            @Override
            public int callback(int percentCompleted, String desc)
            {
                return handleProgressLogReport(percentCompleted, desc, "");
            }
        };
        return listener;
    }

    /**
     * TSL listener: progress reports carry the IP of the reporting device, and the finish callback
     * records each IP's outcome in the shared map under the same monitor that WaitForDevices reads
     * it with.
     */
    private BPNGClientPrivateListener createTSLDownloadListener(
            final Map<String, DownloadStatus> tslStatusMap)
    {
        BPNGClientPrivateListener listener = new BPNGClientPrivateListener();
        listener.progressLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportProgressFunction()
        {
            @Override
            public int callback(int percentage, String desc, String ip)
            {
                return handleProgressLogReport(percentage, desc, ip);
            }
        };
        listener.finishedLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportFinishedFunction()
        {
            @Override
            public void callback(int sucess, String ip)
            {
                synchronized (tslStatusMap)
                {
                    tslStatusMap.put(ip, DownloadStatus.fromID(sucess));
                }
            }
        };
        return listener;
    }

    /**
     * A percentage of -1 marks a broken transfer. Example: a first -1 at 1000 ms starts the clock,
     * sets the warning state and returns 1; a -1 at 61000 ms gives a duration of 60000 and returns
     * 0 to stop. Any other percentage resets the clock, so a later -1 starts a fresh 60 s window.
     */
    private int handleProgressLogReport(
            int percentage, String desc, String ip)
    {
        if (percentage == -1)
        {
            if (brokenFTPStartClock == -1)
            {
                brokenFTPStartClock = System.currentTimeMillis();
                brokenFTPDuration = 0;
                setState(State.TTS_IN_PROGRESS_WARNING);
            }
            brokenFTPDuration = System.currentTimeMillis() - brokenFTPStartClock;

            if (brokenFTPDuration >= 60000L)
            {
                // reached timeout -> STOP download
                return 0;
            }
            else
            {
                // CONTINUE download
                return 1;
            }
        }
        // else: reset broken (FTP)
        brokenFTPStartClock = -1;
        // Leaves the warning state only if it was set by a broken transfer, so other states are
        // not overwritten here.
        if (getState().equals(State.TTS_IN_PROGRESS_WARNING))
        {
            setState(State.TTS_IN_PROGRESS);
        }
        this.percentage = percentage;
        StringBuilder logStr = new StringBuilder();
        // Log lines look like "[<ip> - <name>] 42%, <desc>"; the prefix appears only for TSL
        // reports, and the description only when it is non-empty.
        if (!ip.equals(""))
        {
            logStr.append("[").append(ip).append(" - ")
                    .append(NetworkAdmin.getInstance().getNameForIp(ip))
                    .append("] ");
        }
        logStr.append(percentage).append("%");
        if (!desc.isEmpty())
        {
            logStr.append(", ").append(desc);
        }
        addProcessLog(logStr.toString());
        // Fired after the percentage and log entry are updated, so listeners reading getPercentage
        // see the new value.
        firePropertyChange("TerminalTaskProgressUpdate");

        // continue download
        return 1;
    }

    @Override
    public boolean canAbort()
    {
        // Abort is allowed only before the worker has moved the task to TTS_IN_PROGRESS.
        return state.equals(State.TTS_WAITING);
    }

    private class CreateBugreportSwingWorker extends SwingWorker<State, Void>
    {

        public CreateBugreportSwingWorker()
        {
            super();
        }

        @Override
        protected State doInBackground() throws Exception
        {

            /**
             * Checks if device is available
             */
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit))
            {
                addProcessLog(NbBundle.getMessage(BugreportTask.class,
                        "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(BugreportTask.class,
                        "BugreportTask.LogMessage.bugreportFailed"));
                return State.TTS_DONE_NOK;
            }

            // Marked in progress only after the availability check, so an unavailable device ends
            // in TTS_DONE_NOK without passing through this state.
            setState(State.TTS_IN_PROGRESS);
            addProcessLog(NbBundle.getMessage(BugreportTask.class,
                    "BugreportTask.LogMessage.bugreportStarted"));

            BpngClient client = new BpngClient(loggerUnit.getTotalNum(),
                    "Terminal:CreateBugreport", loggerUnit.getAllIP());
            client.addListener(downloadListener);
            final Map<String, DownloadStatus> tslStatusMap;
            BPNGClientPrivateListener privateListener = null;
            // The map is pre-filled with NO_STATUS for each semicolon-separated IP, so the wait
            // after the download lasts until the finish callback has reported every one of them.
            if (loggerUnit.isTSL())
            {
                tslStatusMap = new HashMap<>();

                for (String ip : loggerUnit.getAllIP().split(";"))
                {
                    tslStatusMap.put(ip, DownloadStatus.NO_STATUS);
                }
                privateListener = createTSLDownloadListener(tslStatusMap);
                client.addPrivateListener(privateListener);
            }
            else
            {
                tslStatusMap = null;
            };

            // On connection failure the last error is logged and the client released before
            // returning, so no file path is built.
            boolean connected = client.connectLogger(loggerUnit.getAllIP());

            if (!connected)
            {
                final BpngClientLibInterface.BPNGError err = client.getLastError();
                addProcessLog(LogLevel.LL_ERROR,
                        BpngClientLibInterface.getBPNGErrorMessage(err));
                client.release();
                return State.TTS_DONE_NOK;
            }

            final ShowVersionsContainer versions = client.getVersions();

            String path = properties.getStoragePath();
            StringBuilder target = new StringBuilder(path);

            // A separator is added only when the storage path lacks a trailing slash or backslash,
            // so "reports" becomes "reports" plus the platform separator, while "reports/" is kept
            // as is.
            if (!path.endsWith("\\") && !path.endsWith("/"))
            {
                target.append(File.separator);
            }

            if (properties.isAppendLoggerName())
            {
                target.append(loggerUnit.getName())
                        .append(File.separator);
            }

            if (properties.isAppendIP())
            {
                target.append(loggerUnit.getAllIP())
                        .append(File.separator);
            }

            // The directories are created before the file name is appended, so only the folder
            // part is made; the result of mkdirs is not checked.
            File check = new File(target.toString());

            if (!check.exists())
            {
                check.mkdirs();
            }

            target.append(NbBundle.getMessage(BugreportTask.class,
                    "BugreportTask.FileNamePrefix.Bugreport"));
            target.append("_");

            target.append(versions.getDeviceType().getFileNamePrefix());
            target.append("FW-").append(versions.getFWVersion());

            // Serial numbers are used unless the reported serial is empty, in which case each
            // unit's Mbnr goes in with "_MN-". Each entry is followed by a dot, so units A and B
            // give "_SN-A.B.", trimmed to "_SN-A.B" below.
            if (versions.getSerialNumber().isEmpty())
            {
                target.append("_MN-");
                for (OnlineLoggerInfoInterface oli
                        : loggerUnit.getTotalList())
                {
                    target.append(oli.getMbnr()).append(".");
                }
            }
            else
            {
                target.append("_SN-");
                for (OnlineLoggerInfoInterface oli
                        : loggerUnit.getTotalList())
                {
                    target.append(oli.getDeviceSN()).append(".");
                }
            }

            //remove trailing dots
            while (target.toString().endsWith("."))
            {
                target.deleteCharAt(target.length() - 1);
            }
            String checkPath = target.toString();
            File checkFile = new File(checkPath + ".zip");

            // Finds a free name: if "X.zip" exists, it tries "X_(2).zip", then "X_(3).zip", and so
            // on.
            int cnt = 2;
            while (checkFile.exists())
            {
                checkPath = target.toString() + "_(" + cnt + ")";
                checkFile = new File(checkPath + ".zip");
                cnt++;
            }

            String finalTarget = checkPath + ".zip";
            final String logTarget = NbBundle.getMessage(BugreportTask.class,
                    "BugreportTask.LogMessage.targetPath") + " " + finalTarget;
            addProcessLog(logTarget);
            // A non-zero result counts as success; zero counts as failure, and the client's last
            // error is logged.
            final int dlBRResult = client.downloadBugReport(finalTarget, 0, 0, 0);
            final State retState;
            if (dlBRResult != 0)
            {
                if (loggerUnit.isTSL() && tslStatusMap != null)
                {
                    // The thread is started and joined at once, so the worker blocks until every
                    // TSL IP has a final status, checked once per second.
                    final Thread waitForDevicesThread = new Thread(new WaitForDevices(tslStatusMap));
                    waitForDevicesThread.start();
                    waitForDevicesThread.join();
                }
                addProcessLog(NbBundle.getMessage(BugreportTask.class,
                        "BugreportTask.LogMessage.bugreportDone"));
                retState = State.TTS_DONE_OK;
            }
            else
            {

                addProcessLog(LogLevel.LL_ERROR,
                        NbBundle.getMessage(BugreportTask.class,
                                "BugreportTask.LogMessage.bugreportFailed"));
                addProcessLog(LogLevel.LL_ERROR,
                        BpngClientLibInterface.getBPNGErrorMessage(client.getLastError()));
                retState = State.TTS_DONE_NOK;
            }
            // Listeners are removed and the client released on both success and failure before the
            // TSL packing step.
            client.removeListener(downloadListener);
            if (privateListener != null)
            {
                client.removePrivateListener(privateListener);
            }
            client.release();

            if (loggerUnit.isTSL())
            {
                // Cuts at the first ".zip" to get the name without extension; this step runs for
                // TSL units whether or not the download succeeded.
                finalTarget = finalTarget.substring(
                        0, finalTarget.indexOf(".zip"));

                final Map<String, String> bugreportMap = new HashMap<>();

                for (OnlineLoggerInfoInterface oli : loggerUnit.getTotalList())
                {
                    bugreportMap.put(oli.getIp(), oli.getName());
                }
                ZipFileHandler.createZipForDirectory(
                        finalTarget, true, bugreportMap, null);
            }
            return retState;
        }

        /**
         * Runs on the event thread; publishes the worker's result as the task state. If the worker
         * threw, the error is printed and the state is set to TTS_DONE_NOK.
         */
        @Override
        protected void done()
        {
            State state;
            try
            {
                state = get();
                setState(state);
                super.done();
            }
            catch (InterruptedException | ExecutionException ex)
            {
                Exceptions.printStackTrace(ex);
                setState(State.TTS_DONE_NOK);
            }
        }

    }

    /**
     * Polls the shared status map once per second under its lock and returns as soon as every
     * value is final; an empty map finishes on the first pass. An InterruptedException from sleep
     * is ignored, so only the interrupt flag ends the loop early.
     */
    private class WaitForDevices implements Runnable
    {
        final Map<String, DownloadStatus> tslStatusMap;
        boolean interrupt = false;

        WaitForDevices(final Map<String, DownloadStatus> tslStatusMap)
        {
            this.tslStatusMap = tslStatusMap;
        }

        void interrupt()
        {
            interrupt = true;
        }

        @Override
        public void run()
        {
            while (!interrupt)
            {
                boolean finished = true;
                synchronized (tslStatusMap)
                {
                    for (Map.Entry<String, DownloadStatus> entry : tslStatusMap.entrySet())
                    {
                        if (!entry.getValue().validStatus())
                        {
                            finished = false;
                            break;
                        }
                    }
                }
                if (finished)
                {
                    return;
                }
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException exc)
                {
                }

            }
        }
    }
}
