/*
 * Runs an OTX quick test for one logger device on a SwingWorker background thread, driving an
 * external OTX server process through an OtxClient connected on a local port. doInBackground
 * checks the device, finds the VCI serial number in an ini file, and can first run a separate
 * server instance to find the DTS project name. It then starts the main server, sets the
 * ReportPath target directory and the script variables, runs the quick-test script and polls its
 * status and percentage. Finally it reads the runtime errors and always quits and releases the
 * client. The download start and end times arrive through propertyChange and are guarded by the
 * mutex. percentage and message are shared with progress listeners, which read them after each
 * TerminalTaskProgressUpdate event.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.downloadconversion.OfflinePathAndNameCreator;
import de.braveto.bpng.client.nativelib.OTX.GetVariableResult;
import de.braveto.bpng.client.nativelib.OTX.GetVersionsResult;
import de.braveto.bpng.client.nativelib.OTX.OtxClient;
import de.braveto.bpng.client.nativelib.OTX.OtxRtError;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.ui.config.LoggerVCIList;
import de.braveto.bpng.client.terminal.ui.config.SNPair;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Also registered as a listener for download task events, so that a target directory built from
 * download time placeholders can wait for the download's start and end times.
 */
public class OTXTask extends TerminalTask implements PropertyChangeListener {

    /**
     * Built once in the constructor and handed out by getSwingWorker, so this task can run at most
     * one background execution.
     */
    private final SwingWorker<TerminalTask.State, Void> worker;
    private final OTXTaskProperties properties;
    /**
     * Shared by every OTXTask instance; each server start, including the project name query, takes
     * the next value, so the first server gets 1500, the next 1501, and so on.
     */
    private static short portCounter = 1500;
    /**
     * 0 while waiting, then the integer parsed from the script's StatusPercentage variable, or -1
     * when that value is not a plain integer.
     */
    private int percentage;
    /**
     * The displayed status text, trimmed and stripped of a leading [WARNING], [ERROR] or [INFO]
     * prefix by checkMessageState.
     */
    private String message;
    /**
     * The raw status value as last read from the server, kept only to detect when the status
     * message changes.
     */
    private String originalMessage;
    /**
     * Set from the old value of a TerminalTaskDownloadStartAndEndDefined event; stays null until
     * such an event arrives.
     */
    private java.util.Calendar downloadStartTimeCal;
    private java.util.Calendar downloadEndTimeCal;
    //If no download task is in task list, set downloadProperties to null!
    private DownloadTaskProperties downloadProperties;
    //True if we have to listen to download task
    private boolean waitForDownloadTaskInfos;
    //Guards waitForDownloadTaskInfos between the property change listener and the worker thread
    private final Object mutex;
    /**
     * The status prefixes are matched case-sensitively at the start of the trimmed message.
     */
    private static final String WARNING_PREFIX = "[WARNING]";
    private static final String ERROR_PREFIX = "[ERROR]";
    private static final String INFO_PREFIX = "[INFO]";

    public OTXTask(OTXTaskProperties otxTaskProperties, LoggerUnit lu) {
        super(TerminalTask.Type.TTT_OTX, lu);
        properties = otxTaskProperties;
        worker = new OTXTaskSwingWorker();
        percentage = 0; //Waiting
        message = "";
        originalMessage = "";
        downloadStartTimeCal = null;
        downloadEndTimeCal = null;
        downloadProperties = null;
        // Starts as true so that waitForDownload blocks until a download event clears it or the
        // task is aborted.
        waitForDownloadTaskInfos = true;
        mutex = new Object();
    }

    @Override
    public boolean canAbort() {
        return true;
    }

    @Override
    public boolean isOfflineTask() {
        return false;
    }

    @Override
    public SwingWorker getSwingWorker() {
        return worker;
    }

    @Override
    public boolean includeExcludedLogger() {
        return true;
    }

    @Override
    public boolean startExecutionImmediately() {
        return true;
    }

    private static int getPortNumber() {
        // Post-increment returns the current port and then advances the shared counter for the
        // next server start.
        return portCounter++;
    }

    public int getPercentage() {
        // Read by listeners after a TerminalTaskProgressUpdate event, while the worker thread
        // writes it.
        return percentage;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The start/end event carries the start time as its old value and the end time as its new
        // value. The done event clears the wait flag but leaves both times null, so setTargetDir
        // then fails when its pattern needs times.
        if (evt.getPropertyName().equals("TerminalTaskDownloadStartAndEndDefined")) {
            downloadStartTimeCal = (Calendar) evt.getOldValue();
            downloadEndTimeCal = (Calendar) evt.getNewValue();
            // The times are assigned before the flag is cleared inside the lock, so the worker,
            // which reads the flag under the same lock, sees them once its wait ends.
            synchronized (mutex) {
                waitForDownloadTaskInfos = false;
            }
        } else if (evt.getPropertyName().equals("TerminalTaskDownloadDone")) {
            synchronized (mutex) {
                waitForDownloadTaskInfos = false;
            }
        }
    }

    public void setDownloadProperties(final DownloadTaskProperties taskProperties) {
        // Null means that no download task is present, and setTargetDir then fails when
        // isUseDownloadTargetDir is set.
        downloadProperties = taskProperties;
    }

    /**
     * Builds the report directory, either from the download task's base directory and file name
     * pattern or from this task's own target dir and extension, creates it, and passes it to the
     * server as ReportPath. It returns TTS_ABORTED, TTS_DONE_NOK on a missing input or a failed
     * variable set, and TTS_DONE_OK otherwise.
     */
    private TerminalTask.State setTargetDir(OtxClient client) {
        //Set the the target dir via dll
        //ToDo: Write Ids and Konstanten in extra class

        String target = null;
        if (properties.isUseDownloadTargetDir()) {
            if (downloadProperties == null) {
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.missingDownloadProperties"));
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.quickTestFailed"));
                return TerminalTask.State.TTS_DONE_NOK;
            }

            String downloadBaseDir = downloadProperties.getBaseDir();
            String pattern = downloadProperties.getFileNameFormat();
            String fullPathStr;
            // Joins base dir and pattern with exactly one separator when neither side has one. For
            // example, "C:\data" and "%D\file" become "C:\data\%D\file".
            if (!downloadBaseDir.endsWith(File.separator) && !pattern.startsWith(File.separator)) {
                fullPathStr = downloadBaseDir + File.separator + pattern;
            } else {
                fullPathStr = downloadBaseDir + pattern;
            }
            File fullPath = new File(fullPathStr);
            final String parent = fullPath.getParent();
            final String normalizedBaseDir = new File(downloadBaseDir).getPath();
            // Keeps only the subfolder part of the pattern between the base dir and the file name.
            // For example, parent "C:\data\%D\%T" and base "C:\data" leave the pattern "\%D\%T".
            if (!parent.equals(normalizedBaseDir)) {
                pattern = parent.substring(normalizedBaseDir.length());
            } else {
                pattern = ""; //Files will be in downloadBaseDir. Subfolder is not necessary
            }

            //Is it necessary to wait for the download to complete
            final boolean timeNeeded = ((pattern.contains("%CARLA"))
                    || (pattern.contains("%D")) || (pattern.contains("%T")) || (pattern.contains("%d")) || (pattern.contains("%t")));
            // Waits only when the subfolder pattern contains a time placeholder and the download
            // times are not yet known. Patterns without such placeholders go on at once.
            if (timeNeeded && (downloadStartTimeCal == null || downloadEndTimeCal == null)) {
                waitForDownload();
            }
            // The wait ends on abort as well, so the abort is checked before the times are tested.
            if (isAborted()) {
                return TerminalTask.State.TTS_ABORTED;
            }
            // The times can still be null after the wait, for example when only the download done
            // event arrived. The directory cannot be expanded then, so the task fails.
            if (timeNeeded && (downloadStartTimeCal == null || downloadEndTimeCal == null)) {
                //No download task was faster then this application scans the file system to get the date
                //or something unexpected occurred. So we can not get the necessary information
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.noDataDownloadedWarning"));
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.quickTestFailed"));
                return TerminalTask.State.TTS_DONE_NOK;
            } else {
                // Adds a trailing separator so that the expanded extension is appended inside the
                // base directory.
                if (!downloadBaseDir.endsWith(File.separator)) {
                    downloadBaseDir = downloadBaseDir + File.separator;
                }
                // Expands the placeholders in the subfolder pattern using the logger name, the
                // download start and end times and the device serial number.
                final String dirExtension = OfflinePathAndNameCreator.createOTXDataTargetDir(pattern, loggerUnit.getName(), downloadStartTimeCal, downloadEndTimeCal, loggerUnit.getDeviceSN());
                target = downloadBaseDir + dirExtension;
            }
        } else {
            //Properties without dir downloadBaseDir
            //Replace %T with %TIME for compatibility
            String baseDir = properties.getTargetDir();
            String dirExtensionPattern = properties.getTargetDirExtension();
            // Rewrites %T and %t to %TIME before expansion, so that "%D\%T" becomes "%D\%TIME".
            // The second replace does not touch %TIME, because it matches only lower case t.
            dirExtensionPattern = dirExtensionPattern.replace("%T", "%TIME");
            dirExtensionPattern = dirExtensionPattern.replace("%t", "%TIME");
            if (!baseDir.endsWith(File.separator)) {
                baseDir = baseDir + File.separator;
            }
            // Without a download task, the current time stands in as the start time and no end
            // time is passed.
            final String dirExtension = OfflinePathAndNameCreator.createOTXDataTargetDir(dirExtensionPattern, loggerUnit.getName(), java.util.Calendar.getInstance(), null, loggerUnit.getDeviceSN());
            target = baseDir + dirExtension;
        }

        // Create directories or use existing ones:
        new File(target).mkdirs();

        // "ReportPath" will contain the new target dir:
        final boolean setVarOk = client.setStringVariableByName("ReportPath", target);
        //Setting the info in the log is done below

        return isAborted() ? TerminalTask.State.TTS_ABORTED : ((setVarOk)
                ? TerminalTask.State.TTS_DONE_OK
                : TerminalTask.State.TTS_DONE_NOK);
    }

    /**
     * Waits until a download task was done or something unexpected occurred
     */
    private void waitForDownload() {
        // Reads the flag under the mutex every 300 ms and stops when the flag is false or the task
        // is aborted. Nothing in this class sets the flag back to true, so after the first event a
        // later call returns after one sleep.
        boolean wait = true;
        do {
            synchronized (mutex) {
                wait = waitForDownloadTaskInfos;
            }
            try {
                // The sleep runs before the loop condition is tested, so each call takes at least
                // 300 ms.
                Thread.sleep(300);
            } catch (InterruptedException ex) {
                // An interrupt is only printed and does not end the loop; only the flag or an
                // abort ends it.
                Exceptions.printStackTrace(ex);
            }
        } while (wait && !isAborted());
    }

    /**
     * OTXTask will be started by this class in a background thread
     */
    private class OTXTaskSwingWorker extends SwingWorker<TerminalTask.State, Void> {

        public OTXTaskSwingWorker() {
        }

        /**
         * Runs the numbered steps. Any failure before the client is created returns at once, while
         * every return after the client is created goes through the finally block that shuts the
         * server down.
         */
        @Override
        protected TerminalTask.State doInBackground() throws Exception {
            // Re-checks device availability just before work starts, and fails without changing
            // the state to in progress.
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) { //Last check before starting
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.quickTestFailed"));
                return TerminalTask.State.TTS_DONE_NOK;
            }
            setState(TerminalTask.State.TTS_IN_PROGRESS);
            addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.otxTaskStarted"));

            // Get the vciSerialNumber
            String vciSN = getVciSN();
            // getVciSN has already logged why the serial number is missing, so only the failed
            // state is returned here.
            if (vciSN == null) {
                return TerminalTask.State.TTS_DONE_NOK;
            }

            //2. Check: Does exist the otx server?
            String serverPath = properties.getOtxServerPath();
            File otxServer = new File(serverPath);
            // Only the existence of the server path is checked; whether it can be started shows up
            // later in startAndConnectOtxServer.
            if (!otxServer.exists()) {
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.otxServerExeNotFound"));
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.quickTestFailed"));
                return TerminalTask.State.TTS_DONE_NOK;
            }

            //3. Get the project name
            String projectName = properties.getDtsProjectName();
            // Automatic project detection starts and stops a whole separate server run, with its
            // own port and log file, before the main server is started.
            if (properties.isAutoDTSProjectName()) {
                //Get the project name depending on the BR type via dll
                projectName = queryProjectName(vciSN);
                if (projectName == null) {
                    // queryProjectName returns null both on failure and on abort, so the abort
                    // flag decides which state is reported.
                    return (isAborted()) ? TerminalTask.State.TTS_ABORTED : TerminalTask.State.TTS_DONE_NOK;
                }
            }


            //4. Start the OTX server in a new process
            int port = getPortNumber();
            // The log file name contains this port and the VCI serial number, and it gets a
            // numeric suffix if the file already exists.
            final String logFilePath = createLogFilePath(port, vciSN);
            final OtxClient client = new OtxClient(port);
            try {
                // The port and the log level go to the server as command line strings.
                if (!startAndConnectOtxServer(serverPath, "" + port, projectName, logFilePath, "" + properties.getLogLevel(), client)) {
                    return TerminalTask.State.TTS_DONE_NOK;
                }

                //5. Read out the versions
                readOtxVersions(client);

                //6. Set the var ReportPath (target dir)
                TerminalTask.State setTargetResult = setTargetDir(client);
                // An aborted result is returned without an error entry; only TTS_DONE_NOK also
                // logs the client's last error message.
                if (!setTargetResult.equals(TerminalTask.State.TTS_DONE_OK)) {
                    if (setTargetResult.equals(TerminalTask.State.TTS_DONE_NOK)) {
                        onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToSetTargetDir"), client);
                    }
                    return setTargetResult;
                }

                //7. Set the project dependent variables
                // VCISerialNumber
                if (!client.setStringVariableByName("VCISerialNumber", vciSN)) {
                    onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToSetVCISN"), client);
                    return TerminalTask.State.TTS_DONE_NOK;
                }

                //AdditionalParameter
                if (!client.setStringVariableByName("AdditionalParameter", properties.getAdditionalParameter())) {
                    onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToSetAdditionalParameter"), client);
                    return TerminalTask.State.TTS_DONE_NOK;
                }

                //SOC threshold
                String socWarningString = "" + properties.getSocWarningThreshold();
                // The SOC warning threshold goes to the script as the decimal string of its value.
                if (!client.setStringVariableByName("SOCThreshold", socWarningString)) {
                    onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToSetSOCThreshold"), client);
                    return TerminalTask.State.TTS_DONE_NOK;
                }
                //8. Start the fixed script QuickTest
                if (isAborted()) {
                    return TerminalTask.State.TTS_ABORTED;
                }
                int scriptReturnCode = client.startScriptByProject(properties.getQuickTestPath(), "", "", "", "");

                // A return code of 0 means the script started, and the worker blocks here until it
                // ends. Other codes skip the polling; only -1 with a non-empty error message is
                // logged, and the task later fails on the non-zero code.
                if (scriptReturnCode == 0) {
                    watchExecutionStatus(client);
                } else {
                    String em = client.getLastErrorMsg();
                    if (scriptReturnCode == -1 && !em.isEmpty()) {
                        onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToStartQuickTest"), client);
                    }
                }

                //9. Log to log file
                //9.1 Check only runtime errors
                //9.2 Get runtime log
                appendLogFilePathToProcessLog(logFilePath);

                // Runtime errors are read even when the script failed to start, so any server-side
                // errors are still logged.
                final List<OtxRtError> runtimeErrors = client.getRuntimeErrors();
                // A null error list is logged and fails the task.
                if (runtimeErrors == null) {
                    onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.runtimeErrorsIsNull"), client);
                    return TerminalTask.State.TTS_DONE_NOK;
                } else {
                    // Reported runtime errors take precedence over the return code. With no
                    // errors, a non-zero start code still fails the task, but without a further
                    // log entry.
                    if (!runtimeErrors.isEmpty()) {
                        appendRuntimeErrorsToProcessLog(runtimeErrors, org.openide.util.NbBundle.getMessage(OTXTaskSwingWorker.class, "OTXTaskSwingWorker.quickTestScriptName"));
                        return TerminalTask.State.TTS_DONE_NOK;
                    } else if (scriptReturnCode != 0) {
                        return TerminalTask.State.TTS_DONE_NOK;
                    }

                    addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.quickTestDone"));
                }
                //10. finished only with State.TTS_DONE_OK
            } finally {
                // Written to the root java.util.logging logger so that each server shutdown can be
                // matched to its port.
                Logger.getLogger("").log(Level.INFO, "Quit OtxTcpServer Port {0}", port);
                // The server is told to quit before the client's resources are released.
                client.quitServer();
                client.release();
            }
            // Reached only when the script returned 0 with no runtime errors.
            return TerminalTask.State.TTS_DONE_OK;
        }

        /**
         * Runs on the Swing event thread after doInBackground and publishes the final state
         * returned there.
         */
        @Override
        protected void done() {
            try {
                // get() returns the value from doInBackground. If that threw, ExecutionException
                // is caught and the task is set to TTS_DONE_NOK.
                TerminalTask.State state = get();
                setState(state);
                // The base done is called only when get succeeded.
                super.done();
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                // An interrupted wait for the result is also recorded as TTS_DONE_NOK.
                setState(TerminalTask.State.TTS_DONE_NOK);
            }
        }

        /**
         * Polls the server every 100 ms, first while the status is 1, then until it is 0, with no
         * time limit. It reads the QT status message and percentage variables and logs and
         * publishes each change.
         */
        private void watchExecutionStatus(OtxClient client) throws InterruptedException {
            // Wait until execution is started:
            while (client.getExecutionStatus() == 1) {
                Thread.sleep(100);
            }

            String lastPercentageString = "";
            // Clearing both strings makes any first non-empty status message count as a change. An
            // empty status value is never logged.
            message = "";
            originalMessage = "";
            // Show the current ASAM status execution ...
            while (client.getExecutionStatus() != 0) {
                Thread.sleep(100);
                // While aborted, abortScript is sent on every poll until the server reports status
                // 0.
                if (isAborted()) {
                    client.abortScript();
                }

                // Get the current package.QT.StatusMessage: (project = -1)
                GetVariableResult statusMessage = client.getVariableByName(-1, "package.QT.StatusMessage");
                boolean success = statusMessage.isValid();
                // The comparison uses the raw value, so a change in surrounding whitespace alone
                // is still logged.
                if (success && !statusMessage.value.equals(originalMessage)) {
                    originalMessage = statusMessage.value;
                    message = originalMessage.trim();
                    // Must run after message is set, because it reads the prefix from message and
                    // replaces message with the stripped text.
                    checkMessageState();
                    // The process log gets the raw text including any prefix, while listeners see
                    // the stripped message.
                    addProcessLog(originalMessage);
                    OTXTask.this.firePropertyChange("TerminalTaskProgressUpdate");
                }

                // Get the current package.QT.StatusPercentage:
                GetVariableResult statusPercentage = client.getVariableByName(-1, "package.QT.StatusPercentage");
                success = statusPercentage.isValid();
                if (success && !statusPercentage.value.equals(lastPercentageString)) {
                    lastPercentageString = statusPercentage.value;

                    try {
                        // For example, "42" gives 42, while "42%" or an empty value gives -1,
                        // which is logged as "Quick-Test - -1%".
                        percentage = Integer.parseInt(statusPercentage.value);
                    } catch (NumberFormatException ex) {

                        percentage = -1;
                    }
                    addProcessLog("Quick-Test - " + percentage + "%");
                    OTXTask.this.firePropertyChange("TerminalTaskProgressUpdate");
                }
            }
        }

        /**
         * Launches the server executable, waits for the process to be alive, then retries
         * connecting the client. It returns false after logging when either step fails.
         */
        private boolean startAndConnectOtxServer(String serverPath, String portString, String projectName,
                String logFilePath, String logLevel, OtxClient client) throws InterruptedException, IOException {
            //3. Start the OTX server
            message = org.openide.util.NbBundle.getMessage(OTXTaskSwingWorker.class, "OTXTaskSwingWorker.statusMessage.startServer");
            addProcessLog(message);
            OTXTask.this.firePropertyChange("TerminalTaskProgressUpdate");
            // Builds a command such as serverPath -port 1500 -prj name -lgf logpath -log level
            // -pval.
            ProcessBuilder processBuilder = new ProcessBuilder(serverPath, "-port", portString, "-prj", projectName,
                    "-lgf", logFilePath, "-log", logLevel, "-pval");
            final Process process = processBuilder.start();
            //3.1 Connect to the OTX server
            //Prove if process is running
            int cnt = 0;
            // Sleeps 3 s at least once and stops as soon as the process is alive, giving up after
            // 10 tries, about 30 s.
            do {
                cnt++;
                Thread.sleep(3000); //We will wait 30 sec max for process start
            } while (!process.isAlive() && cnt < 10);

            if (process.isAlive()) {
                // Waiting 1 minute to connet to otx server
                boolean connected = false;
                long start = System.currentTimeMillis();
                // Tries to connect every 5 s until 60 s have passed since the first attempt, so
                // about twelve attempts are made.
                while (System.currentTimeMillis() - start < 60000) {
                    if (client.connectServer()) {
                        connected = true;
                        break;
                    }
                    Thread.sleep(5000);
                }
                // On a connection failure the started process is left to the caller's finally
                // block, which sends quitServer.
                if (!connected) {
                    addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToConnectOtxServer"));
                    return false;
                }
            } else {
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToStartOtxServer"));
                //Log the runtime log
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.runtimeLog"));
                // When the process is not alive, its standard output is read to the end and copied
                // line by line into the process log; standard error is not read.
                InputStream is = process.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;

                while ((line = br.readLine()) != null) {
                    addProcessLog(line);
                }
                addProcessLog("\n");
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.quickTestFailed"));
                return false;
            }

            // Logs the port and project name so that the run can be matched to its log file.
            addProcessLog(org.openide.util.NbBundle.getMessage(OTXTaskSwingWorker.class, "OTXTaskSwingWorker.serverStartedForProject", portString, projectName));
            return true;
        }

        /**
         * Loads the logger-to-VCI serial number pairs from the configured ini file. It returns the
         * VCI serial of the first pair whose logger serial equals the unit's full device serial
         * string, or it logs and returns null when there is no match or the value is empty.
         */
        private String getVciSN() {
            String loggerVCIAssignmentPath = properties.getLoggerVCIAssignmentPath();
            LoggerVCIList snList = new LoggerVCIList();
            snList.loadFromIni(new File(loggerVCIAssignmentPath));
            String loggerSN = loggerUnit.getAllDeviceSN();
            String vciSN = null;
            for (SNPair p : snList) {
                if (p.getLoggerSN().equals(loggerSN)) {
                    vciSN = p.getVciSN();
                    break;
                }
            }
            if (vciSN == null || vciSN.isEmpty()) {
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.vciSNNotFound", loggerSN));
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.quickTestFailed"));
                return null;
            }

            return vciSN;
        }

        /**
         * Runs the detection script on a separate server started with a fixed project. It returns
         * the DTSProjectName variable only when the script started with code 0, reported no
         * runtime errors and set Result to "OK"; every other path logs the cause and returns null.
         */
        private String queryProjectName(String vciSN) throws InterruptedException, IOException {
            int port = getPortNumber();
            final String logFilePath = createLogFilePath(port, vciSN);
            final OtxClient client = new OtxClient(port);
            String projectName = null;
            try {
                // A failed start or connect returns null here, but the finally block still quits
                // and releases this client.
                if (!startAndConnectOtxServer(properties.getOtxServerPath(), "" + port, "BRErkennung_DtsProj", logFilePath, "" + properties.getLogLevel(), client)) {
                    return null;
                }
                // VCISerialNumber
                if (!client.setStringVariableByName("VCISerialNumber", vciSN)) {
                    onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToSetVCISN"), client);
                    return null;
                }
                // An abort before the script starts returns null, and the caller reports it as
                // TTS_ABORTED.
                if (isAborted()) {
                    return null;
                }
                int scriptReturnCode = client.startScriptByProject(GeneralOTXTaskProperties.getInstance().getModelSeriesDTSProjectScriptPath(), "", "", "", "");
                if (scriptReturnCode == 0) {
                    watchExecutionStatus(client);
                } else {
                    String em = client.getLastErrorMsg();
                    if (scriptReturnCode == -1 && !em.isEmpty()) {
                        onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToStartQuickTest"), client);
                    }
                }

                //6. Log to log file
                //6.1 Check only runtime errors
                //6.2 Get runtime log
                appendLogFilePathToProcessLog(logFilePath);

                final List<OtxRtError> runtimeErrors = client.getRuntimeErrors();
                // A null error list is logged here, but the method goes on and returns null rather
                // than failing in a separate way.
                if (runtimeErrors == null) {
                    onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.runtimeErrorsIsNull"), client);
                } else {
                    if (!runtimeErrors.isEmpty()) {
                        appendRuntimeErrorsToProcessLog(runtimeErrors,
                                org.openide.util.NbBundle.getMessage(OTXTaskSwingWorker.class, "OTXTaskSwingWorker.quickTestScriptName"));
                    } else if (scriptReturnCode == 0) {
                        String varName1 = "Result";
                        GetVariableResult result = client.getVariableByName(-1, varName1);
                        if (result.isValid()) {
                            if (result.value.equals("OK")) {
                                String varName2 = "DTSProjectName";
                                GetVariableResult result2 = client.getVariableByName(-1, varName2);
                                if (result2.isValid()) {
                                    projectName = result2.value;
                                } else {
                                    onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToGetVariableByName", varName2), client);
                                }
                            } else {
                                // Two known failure values get a specific message, and the raw
                                // Result value is logged in every non-OK case.
                                if (result.value.equals("DetectBRFailed")) {
                                    addProcessLog(LogLevel.LL_ERROR, org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToDetectBR"));
                                } else if (result.value.equals("GetDTSProjectNameFailed")) {
                                    addProcessLog(LogLevel.LL_ERROR, org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToGetProjectName"));
                                }
                                addProcessLog(LogLevel.LL_ERROR, "Result: " + result.value);
                            }
                        } else {
                            onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToGetVariableByName", varName1), client);
                        }
                    }
                }
            } finally {
                client.quitServer();
                client.release();
            }

            return projectName;
        }

        /**
         * Builds a path under the netbeans.user directory in var/log/OTX. For example, it tries
         * OtxRtLog_vciSN_#ABC_Port_#1500.log first, then ..._#ABC-2_Port_#1500.log, -3 and so on
         * while the file exists; the suffix -1 is never used.
         */
        private String createLogFilePath(int port, String vciSN) {
            File logfile = null;
            Integer appendix = null;
            StringBuilder logFilePath = new StringBuilder();
            do {
                logFilePath = new StringBuilder();
                logFilePath.append(System.getProperty("netbeans.user")).append(File.separator);
                logFilePath.append("var").append(File.separator).append("log").append(File.separator).
                        append("OTX").append(File.separator);
                // mkdir creates only the last folder, not missing parents, and its result is
                // ignored; the path is returned either way.
                new File(logFilePath.toString()).mkdir();
                logFilePath.append("OtxRtLog_vciSN_#").append(vciSN);
                logFilePath.append(appendix == null ? "" : "-" + appendix).append("_Port_#").append(port).append(".log");
                if (appendix == null) {
                    // The suffix starts as null for the bare name and then jumps to 2 for the
                    // first retry.
                    appendix = 1;
                }
                appendix++;
                logfile = new File(logFilePath.toString());
            } while (logfile.exists());
            return logFilePath.toString();
        }

        private void appendLogFilePathToProcessLog(String logFilePath) throws IOException {
            //Insert a link to the runtime log to the process log
            File logFile = new File(logFilePath);
            // The link is added only if the server actually wrote the file.
            if (logFile.exists()) {
                final String log = org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.runtimeLog", logFilePath);
                addProcessLog(log);
            }
        }

        private void appendRuntimeErrorsToProcessLog(final List<OtxRtError> runtimeErrors, String scriptName) {
            // Logs a header naming the script, then one error line per runtime error with its
            // code, message, position, package, action ID and XPath.
            addProcessLog(LogLevel.LL_ERROR, org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.scriptFinishedWithErrors", scriptName));
            for (OtxRtError err : runtimeErrors) {
                String msg = org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.runtimeError",
                        err.code, err.message, err.row, err.column, err.pack, err.actionID, err.xPath);
                // Every apostrophe is removed from the formatted line, including any inside the
                // server's error text.
                msg = msg.replace("'", ""); //Remove all single quotas
                addProcessLog(LogLevel.LL_ERROR, msg);
            }
        }

        /**
         * Maps the leading prefix of the trimmed status message to a task state and strips it. For
         * example, "[WARNING] Low SOC" sets TTS_IN_PROGRESS_WARNING and leaves "Low SOC", while
         * [ERROR] sets TTS_DONE_OK_WARNING. Text without a prefix resets the state to
         * TTS_IN_PROGRESS.
         */
        private void checkMessageState() {
            if (message.startsWith(WARNING_PREFIX)) {
                setState(TerminalTask.State.TTS_IN_PROGRESS_WARNING);
                message = message.substring(WARNING_PREFIX.length()).trim();
            } else if (message.startsWith(ERROR_PREFIX)) {
                setState(TerminalTask.State.TTS_DONE_OK_WARNING);
                message = message.substring(ERROR_PREFIX.length()).trim();
            } else if (message.startsWith(INFO_PREFIX)) {
                setState(TerminalTask.State.TTS_IN_PROGRESS);
                message = message.substring(INFO_PREFIX.length()).trim();
            } else {
                setState(TerminalTask.State.TTS_IN_PROGRESS);
            }
        }

        /**
         * Logs the given description, then the client's last error message, so each failure shows
         * both the step and the server's reason.
         */
        private void onOtxClientError(String log, OtxClient client) {
            addProcessLog(log);
            String em = client.getLastErrorMsg();
            addProcessLog(em);
        }

        private void readOtxVersions(OtxClient client) {
            GetVersionsResult versions = client.getVersions();
            // A null DTS version is taken as a failed query; otherwise the DTS, ASAM and OTX
            // runtime versions are logged together.
            if (versions.DTSVersion == null) {
                onOtxClientError(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.failedToGetVersions"), client);
            } else {
                addProcessLog(org.openide.util.NbBundle.getMessage(OTXTask.class, "OTXTask.LogMessage.versions", versions.DTSVersion, versions.ASAMVersion, versions.OTXRTVersion));
            }
        }

        /**
         * Writes the log file as the single entry of a zip archive next to it and returns the
         * archive path. For example, ..._Port_#1500.log becomes ..._Port_#1500.zip; every ".log"
         * in the path is replaced.
         */
        private String zipOtxLog(String logFilePath) throws IOException {
            final String zipPath = logFilePath.replace(".log", ".zip");
            File logFile = new File(logFilePath);
            ZipOutputStream zos = null;
            try {
                zos = new ZipOutputStream(new FileOutputStream(new File(zipPath)));
                ZipEntry entry = new ZipEntry(logFile.getName());
                zos.putNextEntry(entry);
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(logFile);
                    // Copies the file in 1 KB chunks until read returns -1.
                    byte[] byteBuffer = new byte[1024];
                    int readBytes;
                    while ((readBytes = fis.read(byteBuffer)) != -1) {
                        zos.write(byteBuffer, 0, readBytes);
                    }
                    zos.flush();

                } finally {
                    try {
                        // Errors while closing the input are ignored so that the entry can still
                        // be closed.
                        fis.close();
                    } catch (Exception ignore) {
                    }
                }
                zos.closeEntry();
                zos.flush();

            } finally {
                try {
                    // Errors while closing the archive are ignored, and the zip path is returned
                    // either way.
                    zos.close();
                } catch (Exception ignore) {
                }
            }
            return zipPath;
        }
    }
}
