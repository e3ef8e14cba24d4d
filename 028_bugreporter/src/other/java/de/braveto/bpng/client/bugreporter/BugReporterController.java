/*
 * Downloads a bug report through a native client and then reads what it produced: fault databases,
 * reference databases with their time zones, log file listings and device version data.
 * downloadBugReport picks a SwingWorker by whether the client is a TSL client. The worker connects
 * if needed, runs the native download and, in FDB_RDB mode, extracts reference databases; done()
 * then reports the outcome as property change events and to the progress handler. Afterwards
 * pathToZipOrFolder and the client key, split on ';' into per-device keys, drive lazy opening of
 * the fault databases, which are cached per ip and closed by cleanUp. The background worker fills
 * rdbPaths, rdbTimeZones and showVersionsContainer, and the controller's getters read them later.
 */
package de.braveto.bpng.client.bugreporter;

import com.sun.jna.Pointer;

import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.util.AddToFavoritesInterface;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.TmNbUtils;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.URLMapper;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Acts as a listener only for its own progress handler, and reacts only to the
 * "AddOfflineDataToFavorites" event.
 */
public class BugReporterController implements PropertyChangeListener {

    // Language definitions
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_DE = 2;
    // end of language definitions

    private ShowVersionsContainer showVersionsContainer;
    /**
     * Holds the most recently started worker; abortDownload dereferences it, so a download must
     * have been started first.
     */
    private BRSwingWorker downloadWorker = null;
    public static final String KEY_SAVE_DIR = "SAVE_DIR";

    /**
     * The ordinal of each constant is passed to the native downloadBugReport as the mode id, so
     * reordering or inserting constants changes what the native side receives.
     */
    public enum BugReportMode {

        BUGREPORT_FULL_WO_TRACES_MODE,
        BUGREPORT_ONLY_LOGS_MODE,
        BUGREPORT_FDB_RDB_MODE,
        BUGREPORT_ONLY_CLIENT_MODE,
        BUGREPORT_FULL_ALL_TRACES_MODE,
        BUGREPORT_FULL_TIMESPAN_TRACES_MODE
    }

    /**
     * Per-device completion state reported by the native finished callback in TSL downloads.
     */
    private enum DownloadStatus {
        SUCCESS(1), ABORTED(-1), FAILED(0), NO_STATUS(1337);
        final int id;

        private DownloadStatus(int id) {
            this.id = id;
        }

        /**
         * Maps native codes to states: 1 gives SUCCESS, -1 ABORTED, 0 FAILED, and any other value,
         * e.g. 2, gives NO_STATUS.
         */
        static DownloadStatus fromID(int id) {
            switch (id) {
                case 1:
                    return SUCCESS;
                case -1:
                    return ABORTED;
                case 0:
                    return FAILED;
                default:
                    return NO_STATUS;
            }
        }

        /**
         * True for the three terminal states; NO_STATUS means the device has not reported yet, and
         * WaitForDevices keeps polling while any entry is in that state.
         */
        boolean validStatus() {
            return equals(SUCCESS) || equals(ABORTED) || equals(FAILED);
        }
    }
    private static final Logger log = Logger.getLogger("bugreporter.BugReporterController");
    protected static final String PROP_FAULT_STAT_TEXT = "PROP_FAULT_STAT_TEXT";
    /**
     * Events fired from doInBackground, such as PROP_DOWNLOAD_START, reach listeners on the worker
     * thread, while those fired from done() arrive on the event dispatch thread.
     */
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public static final String PROP_DOWNLOAD_START = "BugReporterPROP_DOWNLOAD_START";
    protected static final String PROP_DOWNLOAD_PROGRESS = "BugReporter_DOWNLOAD_PROGRESS";
    /**
     * Fired with the actual target path as old value and the mode as new value; the failed and
     * aborted events carry "" instead of a path.
     */
    public static final String PROP_DOWNLOAD_DONE = "BugReporterDownloadDone";
    public static final String PROP_DOWNLOAD_FAILED = "BugReporterDownloadFailed";
    public static final String PROP_DOWNLOAD_ABORTED = "BugReporterDownloadAborted";

    public static final String PROP_CLEARFAULT_MEM_START = "BugReporterCLEAR_FAULT_MEM_START";
    public static final String PROP_CLEARFAULT_MEM_STOP = "BugReporterCLEAR_FAULT_MEM_STOP";

    /**
     * Relative paths resolved inside the bug report folder or zip through TmNbUtils.
     */
    public static final String faultInstanceDbRelPath = "/fdb/fdb.sqlite";
    public static final String faultTypeDbRelPath = "/fdb/BPNG_Firmware_faultCode.sqlite";

    /**
     * Used by openFaultTypeDB only when the newer fault type database file is not found.
     */
    public static final String faultTypeDbRelPath_old = "/fdb/BPNG_faultCode.db";

    private static final String faultStatisticsTxtRelPath = "/fdb/faultStorage-statistic.txt";
    private FaultInstanceDB faultDB;
    /**
     * Keyed by device ip; entries are added by openFaultTypeDB, including on failure, and closed
     * in cleanUp.
     */
    private final HashMap<String, FaultTypeDB> faultTypeDBs;

    /**
     * Set from the client key when the client is not a device, by downloadBugReport in FDB_RDB
     * mode, or by setFullPath.
     */
    private String pathToZipOrFolder; // full path
    private BugReportMode bugReportMode = BugReportMode.BUGREPORT_FULL_WO_TRACES_MODE;
    /**
     * Cleared at the start of every worker run and filled from each extracted reference database
     * after an FDB_RDB download.
     */
    private final Set<String> rdbTimeZones = new HashSet<>();
    private BpngClient bpngClient = null;
    private BugReportProgressHandler progressHandler = null;
    /**
     * Maps each key from the client key to the absolute path of its extracted rdb.sqlite;
     * extractRdbToTmp only adds or overwrites entries.
     */
    private final HashMap<String, String> rdbPaths = new HashMap<>();

    /**
     * readLogFiles fills this; the extracted path is "" for entries inside a zip and equals the
     * original path when the bug report is a plain folder.
     */
    private final HashMap<String, TreeMap<String, String>> logFilePaths = new HashMap<>(); //key: device ip (TSL) or bugreport path. value: sorted pair with key: logfile path in "full BR"/TSL; value: extracted path

    /**
     * Plain holder pairing a progress percentage with its description.
     */
    public class IntStringWrapper {

        public int percentage;
        public String desc;
    }

    /**
     * Base worker whose Integer result is 1 for success, 0 for failure and -1 for abort; done()
     * turns that code into events and progress handler calls.
     */
    private abstract class BRSwingWorker extends SwingWorker<Integer, Object> {

        BugReportMode mode;
        String target = "";
        long startTime;
        long endTime;
        final BugReportProgressHandler progressHandler;
        final BPNGClientListener listener;
        /**
         * Set from another thread by setCancelFlag and checked between native steps and in the
         * progress callback.
         */
        boolean interrupt = false;

        protected BRSwingWorker(BugReportMode mode, String target, long start, long end,
                BugReportProgressHandler progressHandler) {
            this.mode = mode;
            this.target = target;
            this.startTime = start;
            this.endTime = end;
            this.progressHandler = progressHandler;
            listener = new BPNGClientListener();
            // Passes progress to the handler with an empty ip and returns its answer as 1 or 0 to
            // the native library, forced to 0 once the cancel flag is set.
            listener.progressLogReport = new BpngClientLibInterface.ListenerFunctions.onGetLogReportProgressFunction() {

                @Override
                public int callback(int percentage, String desc) {
                    String descCopy = new String(desc);
                    int ret = progressHandler.onLogReportProgress(percentage, descCopy, "") ? 1 : 0;
                    if (interrupt) {
                        return 0;
                    }
                    return ret;
                }
            };
            // Logs the disk space figures, shows a modal error dialog and returns 0 to the native
            // library.
            listener.diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace() {

                @Override
                public int callback(long freeSpace, long neededSpace, String drive, String msg) {
                    log.log(Level.SEVERE, "OnCriticalDiskSpace - freeSpace: {0} neededSpace: {1} drive: {2} msg: {3}", new Object[]{freeSpace, neededSpace, drive, msg});
                    JOptionPane.showMessageDialog(null, NbBundle.getMessage(BugReporterController.class, "BugReporterController.diskSpace.messageDialog.desc"),
                            NbBundle.getMessage(BugReporterController.class, "BugReporterController.diskSpace.messageDialog.title"), JOptionPane.ERROR_MESSAGE);
                    return 0;
                }
            };
        }

        @Override
        protected void done() {
            int success = 0;
            String realTarget = this.target;
            File targetFile;
            try {
                success = get();
                targetFile = new File(this.target);
                String lowerTarget = this.target.toLowerCase();
                // For target "C:/br/report.zip" that does not exist, "C:/br/report_#1.zip" is
                // checked, and if present it becomes the path sent with the done event and to the
                // progress handler.
                if (!targetFile.exists() && lowerTarget.endsWith(".zip")) {
                    // bugreport may have been split into multiple zip files, the first one ends with "_#1.zip"
                    String splittedTarget = this.target.substring(0, this.target.length() - 4);
                    splittedTarget = splittedTarget + "_#1.zip";
                    targetFile = new File(splittedTarget);
                    if (targetFile.exists()) {
                        realTarget = splittedTarget;
                    }
                }
                // Only the codes 1, 0 and -1 fire an event; the workers return nothing else.
                if (success == 1) {
                    propertyChangeSupport.firePropertyChange(PROP_DOWNLOAD_DONE, realTarget, mode);
                } else if (success == 0) {
                    propertyChangeSupport.firePropertyChange(PROP_DOWNLOAD_FAILED, "", mode);
                } else if (success == -1) {
                    propertyChangeSupport.firePropertyChange(PROP_DOWNLOAD_ABORTED, "", mode);
                }
            } catch (InterruptedException | ExecutionException ex) {
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BugReporterController.BRSwingWorker.class, "BRSwingWorker.openBugreportFailed"), ex);
                propertyChangeSupport.firePropertyChange(PROP_DOWNLOAD_FAILED, "", mode);
            }

            // With an empty target the progress handler is not told the download ended.
            if (realTarget.isEmpty()) {
                return;
            }

            try {
                if (progressHandler != null && realTarget != null) {
                    // The abort flag is set before done() so the handler can tell a failed or
                    // aborted run from a successful one.
                    if (success != 1) {
                        progressHandler.setAbortFlag();
                    }
                    progressHandler.done(realTarget);
                } else if (progressHandler != null) {
                    progressHandler.close();
                }
            } catch (Exception e) {
                ErrorHandler.getDefault().handle("BRSwingWorker done()", e);
            }

        }

        /**
         * Only raises the flag; the running native download notices it through the progress
         * callback returning 0, and doInBackground checks it around the download.
         */
        public void setCancelFlag() {
            interrupt = true;
        }
    }

    /**
     * Worker for non-TSL clients, where one client key maps to one report.
     */
    private class BRSingleSwingWorker extends BRSwingWorker {

        public BRSingleSwingWorker(BugReportMode mode, String target, long start, long end,
                BugReportProgressHandler progressHandler) {
            super(mode, target, start, end, progressHandler);
        }

        @Override
        protected Integer doInBackground() throws Exception {
            rdbTimeZones.clear();
            // Client-only mode uses a fresh BpngClient released afterwards, fires no start event,
            // skips the progress handler start, and always reports success.
            if (mode == BugReportMode.BUGREPORT_ONLY_CLIENT_MODE) {
                log.info("Download bugreport - client only");
                BpngClient client = new BpngClient("BRSingleSwingWorker", "OnlyClientLogs");
                client.downloadBugReport(target, mode.ordinal(), startTime, endTime);
                client.release();
                log.info("Download bugreport done");
                return 1;
            }

            propertyChangeSupport.firePropertyChange(PROP_DOWNLOAD_START, null, mode);
            progressHandler.start(mode);
            log.log(Level.INFO, "Download bugreport - {0}", BugReportMode.BUGREPORT_FDB_RDB_MODE.name());

            // Registered before connecting so progress and disk space callbacks from the native
            // download reach this worker's handlers.
            bpngClient.addListener(listener);
            // Connects with the client key only when not already connected; a failed connection is
            // reported to the client and yields 0.
            boolean ret = bpngClient.isConnected();
            if (!ret) {
                ret = bpngClient.connectLogger(bpngClient.getKey());
                if (!ret) {
                    bpngClient.onConnectionError();
                    return 0;
                }
            }
            // The cancel flag is checked both before and after the blocking native download so a
            // cancel during either step ends as -1.
            if (interrupt) {
                bpngClient.removeListener(listener);
                return -1;
            }

            int downloadRet = 1;
            if (ret) {
                downloadRet = bpngClient.downloadBugReport(target, mode.ordinal(), startTime, endTime);
            }

            if (interrupt) {
                bpngClient.removeListener(listener);
                return -1;
            }

            // After a successful FDB_RDB download the version data is loaded, each key's
            // rdb.sqlite is extracted, and every database's time zones are merged into the shared
            // set.
            if (downloadRet == 1 && mode == BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE) {
                initVersionMap();
                extractRdbToTmp(target);
                if (!rdbPaths.isEmpty()) {
                    for (Map.Entry<String, String> entry : rdbPaths.entrySet()) {
                        ReferenceDb rdb = new ReferenceDb(Lookup.getDefault());
                        rdb.open(entry.getValue());
                        rdbTimeZones.addAll(rdb.readTimeZones());
                        rdb.close();
                    }
                }

            }

            bpngClient.removeListener(listener);

            // A native result of 0 is turned into a message from the client's last error, shown as
            // critical and sent to the handler as progress -1.
            if (downloadRet == 0) {
                BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
                String em = BpngClientLibInterface.getBPNGErrorMessage(err);
                ErrorHandler.getDefault().handleCritical(em);
                progressHandler.onLogReportProgress(-1, em, "");
                return 0;
            } else if (downloadRet == -1) {
                log.info("Bugreport download aborted");
                if (!interrupt) {
                    JOptionPane.showMessageDialog(null, NbBundle.getMessage(BugReporterController.class, "BugReporterController.downloadAborted.messageDialog.desc"));
                }
                return -1;
            }

            log.info("Download bugreport done");
            return 1;
        }

    }

    /**
     * Worker for TSL clients, where the key lists several devices and each one reports its own
     * finished status through a private listener.
     */
    private class BRTSLSwingWorker extends BRSwingWorker {

        /**
         * Guarded by its own monitor: the native finished callback writes it while WaitForDevices
         * reads it.
         */
        final Map<String, DownloadStatus> tslStatusMap = new HashMap<>();
        private final BPNGClientPrivateListener privateListener;

        public BRTSLSwingWorker(BugReportMode mode, String target, long start, long end,
                BugReportProgressHandler progressHandler) {
            super(mode, target, start, end, progressHandler);

            // A key "a;b" yields two entries, both starting as NO_STATUS until their finished
            // callback arrives.
            for (String ip : bpngClient.getKey().split(";")) {
                tslStatusMap.put(ip, DownloadStatus.NO_STATUS);
            }

            privateListener = new BPNGClientPrivateListener();
            privateListener.finishedLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportFinishedFunction() {

                @Override
                public void callback(int sucess, String ip) {
                    synchronized (tslStatusMap) {
                        tslStatusMap.put(ip, DownloadStatus.fromID(sucess));
                    }
                }
            };
            privateListener.progressLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportProgressFunction() {

                // Same as the base progress callback but forwards the device ip to the handler.
                @Override
                public int callback(int percentage, String desc, String ip) {
                    String descCopy = new String(desc);
                    int ret = progressHandler.onLogReportProgress(percentage, descCopy, ip) ? 1 : 0;
                    if (interrupt) {
                        return 0;
                    }
                    return ret;
                }
            };
        }

        @Override
        protected Integer doInBackground() throws Exception {
            rdbTimeZones.clear();
            if (mode == BugReportMode.BUGREPORT_ONLY_CLIENT_MODE) {
                log.info("Download bugreport - client only");
                // Client-only mode calls the native library directly with a newly obtained client
                // pointer and always reports success.
                Pointer clientPtr = BpngClientLibInterface.BpngClientLibrary.INSTANCE.getBPNGClient3("BRTSLSwingWorker", "OnlyClientLogs").clientPtr;
                BpngClientLibInterface.BpngClientLibrary.INSTANCE.downloadBugReport(clientPtr, target, mode.ordinal(), startTime, endTime);
                log.info("Download bugreport done");
                return 1;
            }

            propertyChangeSupport.firePropertyChange(PROP_DOWNLOAD_START, null, mode);
            progressHandler.start(mode);
            log.log(Level.INFO, "Download bugreport - {0}", BugReportMode.BUGREPORT_FDB_RDB_MODE.name());

            bpngClient.addListener(listener);
            bpngClient.addPrivateListener(privateListener);
            boolean ret = bpngClient.isConnected();
            if (!ret) {
                ret = bpngClient.connectLogger(bpngClient.getKey());
                if (!ret) {
                    bpngClient.onConnectionError();
                    return 0;
                }
            }
            if (interrupt) {
                bpngClient.removeListener(listener);
                bpngClient.removePrivateListener(privateListener);
                return -1;
            }

            int downloadRet = 1;
            if (ret) {
                downloadRet = bpngClient.downloadBugReport(target, mode.ordinal(), startTime, endTime);
            }

            if (interrupt) {
                bpngClient.removeListener(listener);
                bpngClient.removePrivateListener(privateListener);
                return -1;
            }

            // The TSL download target is a folder holding one zip per device, so
            // "C:/br/report.zip" becomes "C:/br/report"; done() then sees this folder path, which
            // skips its split-zip check.
            target = target.replace(".zip", "");
            // Blocks this worker until every device has a terminal status, polling once per second
            // in a separate thread that is joined.
            if (downloadRet == 1) {
                Thread waitForDevicesThread = new Thread(new WaitForDevices());
                waitForDevicesThread.start();
                waitForDevicesThread.join();
            }

            if (downloadRet == 1 && mode == BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE) {
                initVersionMap();
                extractRdbToTmp(target);
                if (!rdbPaths.isEmpty()) {
                    for (Map.Entry<String, String> entry : rdbPaths.entrySet()) {
                        ReferenceDb rdb = new ReferenceDb(Lookup.getDefault());
                        rdb.open(entry.getValue());
                        rdbTimeZones.addAll(rdb.readTimeZones());
                        rdb.close();
                    }
                }
            }

            bpngClient.removeListener(listener);
            bpngClient.removePrivateListener(privateListener);

            if (downloadRet == 0) {
                BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
                String em = BpngClientLibInterface.getBPNGErrorMessage(err);
                ErrorHandler.getDefault().handleCritical(em);
                progressHandler.onLogReportProgress(-1, em, bpngClient.getKey());
                return 0;
            } else if (downloadRet == -1) {
                log.info("Bugreport download aborted");
                if (!interrupt) {
                    JOptionPane.showMessageDialog(null, NbBundle.getMessage(BugReporterController.class, "BugReporterController.downloadAborted.messageDialog.desc"));
                }
                return -1;
            }
            log.info("Download bugreport done");

            // After an overall success, the first FAILED or ABORTED device found in HashMap order
            // decides the result; the message comes from the client's last error, not from a
            // specific device.
            for (Map.Entry<String, DownloadStatus> entry : tslStatusMap.entrySet()) {
                switch (entry.getValue()) {
                    case FAILED:
                        BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
                        String em = BpngClientLibInterface.getBPNGErrorMessage(err);
                        ErrorHandler.getDefault().handleCritical(em);
                        progressHandler.onLogReportProgress(-1, em, bpngClient.getKey());
                        return 0;
                    case ABORTED:
                        log.info("Bugreport download aborted");
                        if (!interrupt) {
                            JOptionPane.showMessageDialog(null, NbBundle.getMessage(BugReporterController.class, "BugReporterController.downloadAborted.messageDialog.desc"));
                        }
                        return -1;
                    default:
                        break;
                }
            }
            return 1;
        }

        /**
         * Polls tslStatusMap until all entries are terminal or the local interrupt flag is set.
         */
        private class WaitForDevices implements Runnable {

            boolean interrupt = false;

            WaitForDevices() {

            }

            void interrupt() {
                interrupt = true;
            }

            @Override
            public void run() {
                // The scan holds the map's monitor only while checking, so callbacks can update
                // statuses during the sleep.
                while (!interrupt) {
                    boolean finished = true;
                    synchronized (tslStatusMap) {
                        for (Map.Entry<String, DownloadStatus> entry : tslStatusMap.entrySet()) {
                            if (!entry.getValue().validStatus()) {
                                finished = false;
                                break;
                            }
                        }
                    }
                    if (finished) {
                        break;
                    }
                    try {
                        // An interruption of the sleep is ignored and polling simply continues.
                        Thread.sleep(1000);
                    } catch (InterruptedException iEx) {

                    }
                }
            }

        }

    }

    /**
     * With a null client, bpngClient and progressHandler stay null, and most methods here
     * dereference one of them.
     */
    BugReporterController(BpngClient client) {
        showVersionsContainer = new ShowVersionsContainer();

        if (client != null) {
            this.bpngClient = client;
            // For a non-device client the key is itself the bug report path.
            if (!this.bpngClient.isDevice()) {
                this.pathToZipOrFolder = this.bpngClient.getKey();
            }
            this.progressHandler = new BugReportProgressHandler(this.bpngClient);
            // Registering here lets propertyChange forward the handler's favorites event.
            this.progressHandler.addPropertyChangeListener(this);
        }

        faultTypeDBs = new HashMap<>(); // lazy loading will be used
    }

    protected void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    protected void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Returns at once; the worker runs in the background and the outcome arrives as
     * PROP_DOWNLOAD_* events.
     */
    protected void downloadBugReport(BugReportMode mode, String fullpath, long startTime, long endTime) {
        // Only FDB_RDB mode makes the download target the path later used to open the fault
        // databases.
        if (mode == BugReporterController.BugReportMode.BUGREPORT_FDB_RDB_MODE) {
            this.pathToZipOrFolder = fullpath;
        }
        bugReportMode = mode;
        log.log(Level.INFO, "BugReport download started. fullpath: {0}", fullpath);

        if (bpngClient != null && bpngClient.isTSLClient()) {
            downloadWorker = new BRTSLSwingWorker(mode, fullpath, startTime, endTime, progressHandler);
        } else {
            downloadWorker = new BRSingleSwingWorker(mode, fullpath, startTime, endTime, progressHandler);
        }
        downloadWorker.execute();
    }

    public String getFullpath() {
        return this.pathToZipOrFolder;
    }

    public void setFullPath(String path) {
        this.pathToZipOrFolder = path;
    }

    public String getRdbPath(String ip) {
        return rdbPaths.get(ip);
    }

    TreeMap<String, String> getClientLogPaths(String key) {
        return logFilePaths.get(key);
    }

    /**
     * Resolves the fault instance database inside the folder or zip and opens it; on error the
     * problem is reported and faultDB stays created but unopened.
     */
    public void openFaultDB() {
        faultDB = new FaultInstanceDB();
        URL url = null;
        try {
            url = TmNbUtils.getUrlForFileInFolderOrZip(new File(this.pathToZipOrFolder), faultInstanceDbRelPath);

            File dbFile = TmNbUtils.getFileFromFolderOrZipUrl(url);

            faultDB.open(dbFile.getAbsolutePath());

        } catch (URISyntaxException exception) {
            ErrorHandler.getDefault().handle("readStatisticsFromFolder: error while reading: " + url, exception);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Opens the database on first use and returns the cached one afterwards.
     */
    public FaultInstanceDB getFaultDB() {
        if (faultDB == null) {
            openFaultDB();
        }
        return faultDB;
    }

    /**
     * For TSL the per-device zip is used: pathToZipOrFolder "C:/br/report.zip" with ip "a" gives
     * "C:/br/report/a.zip".
     */
    public void openFaultTypeDB(String ip) {
        FaultTypeDB faultTypeDB = new FaultTypeDB();
        try {
            String path = this.pathToZipOrFolder;
            if (bpngClient.isTSLClient()) {
                path = this.pathToZipOrFolder.replaceAll(".zip", "");
                path += "/" + ip + ".zip";
            }

            URL url = TmNbUtils.getUrlForFileInFolderOrZip(new File(path), faultTypeDbRelPath);

            File dbFile = TmNbUtils.getFileFromFolderOrZipUrl(url);

            // Falls back to the older file name, looked up under pathToZipOrFolder itself.
            if (!dbFile.exists()) {
                url = TmNbUtils.getUrlForFileInFolderOrZip(new File(this.pathToZipOrFolder), faultTypeDbRelPath_old);
                dbFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
                // When neither file exists an error is shown, but opening the missing path is
                // still attempted.
                if (!dbFile.exists()) {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BugReporterController.class, "BugReporterController.error.doesNotExist.text",
                            pathToZipOrFolder, faultTypeDbRelPath));
                }
            }

            faultTypeDB.open(dbFile.getAbsolutePath());
            // The database is cached for the ip even when opening throws, so later calls for that
            // ip do not retry.
            faultTypeDBs.put(ip, faultTypeDB);
        } catch (IOException | URISyntaxException exception) {
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BugReporterController.class, "BugReporterController.error.causedProblem.text",
                    pathToZipOrFolder, faultTypeDbRelPath), exception);
            faultTypeDBs.put(ip, faultTypeDB);
        }

    }

    /**
     * Appends the statistic rows into the caller's list, opening the fault database first if
     * needed.
     */
    public void getFaultStatisticEntries(ArrayList<FaultInstanceDB.FaultStatisticEntry> resultEntries) {
        if (faultDB == null) {
            openFaultDB();
        }
        faultDB.getFaultStatisticEntries(resultEntries);
    }

    /**
     * Opens the fault type database for the ip on first use, then reads the description in German
     * for a "de" default locale and in English otherwise.
     */
    public FaultTypeDB.FaultDescriptionEntry getFaultDescriptionEntry(int faultTypeId, String ip) {
        if (faultTypeDBs.isEmpty() || !faultTypeDBs.containsKey(ip)) {
            openFaultTypeDB(ip);
        }

        int languageId;
        if (Locale.getDefault().getLanguage().equals("de")) {
            languageId = LANGUAGE_DE;
        } else {
            // for english and all other locales we read english description from SQL database
            languageId = LANGUAGE_EN;
        }

        return faultTypeDBs.get(ip).getFaultDescriptionEntryForFaultId(faultTypeId, languageId);
    }

    /**
     * Closes every cached fault type database and the fault instance database, then the progress
     * handler, which must be non-null.
     */
    public void cleanUp() {
        if (!faultTypeDBs.isEmpty()) {
            for (FaultTypeDB db : faultTypeDBs.values()) {
                db.close();
            }
        }
        if (faultDB != null) {
            faultDB.close();
        }
        progressHandler.close();
    }

    /**
     * Returns a copy, so callers cannot change the shared set.
     */
    ArrayList<String> getRdbTimeZones() {
        return new ArrayList<>(rdbTimeZones);
    }

    /**
     * Only device clients can clear fault memory; start and stop events bracket the call whether
     * it succeeds or fails.
     */
    public void clearFaultMem() {
        if (!bpngClient.isDevice()) {
            return;
        }
        propertyChangeSupport.firePropertyChange(PROP_CLEARFAULT_MEM_START, null, null);

        boolean ok = bpngClient.clearFaultMem(0);
        if (!ok) {
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(err));
        } else {
            NotificationService.NotificationBuilder nb = new NotificationService.NotificationBuilder("Info",
                    ImageGetter.getIcon("information.png"),
                    NbBundle.getMessage(BugReporterController.class, "BugReportProgressHandler.infoCleared.notification.text"));
            NotificationService notificationService = Lookup.getDefault().lookup(NotificationService.class);
            notificationService.notification(nb);
        }

        propertyChangeSupport.firePropertyChange(PROP_CLEARFAULT_MEM_STOP, null, null);
    }

    /**
     * Returns the statistics text from inside the zip, or null when the file is not found or
     * reading fails.
     */
    public String extractStatisticsFromZip() {
        String result = null;

        try {
            // The path is turned into a jar URL: backslashes become '/', spaces "%20", and a
            // leading '/' is added, e.g. "C:\br x.zip" gives
            // "jar:file:/C:/br%20x.zip!/fdb/faultStorage-statistic.txt".
            String zipPath = pathToZipOrFolder.replaceAll("\\\\+", "/");
            zipPath = zipPath.replaceAll(" ", "%20");
            if (!zipPath.startsWith("/") && !zipPath.startsWith(".")) {
                zipPath = "/" + zipPath;
            }
            String urlString = "jar:file:" + zipPath + "!" + faultStatisticsTxtRelPath;
            URL url = new URL(urlString);
            FileObject fo = URLMapper.findFileObject(url);
            // URLMapper returns null when the entry does not exist, which leaves the result null.
            result = fo != null ? fo.asText() : null;
        } catch (IOException exception) {
            ErrorHandler.getDefault().handle("extractStatisticsFromZip", exception);
        }

        return result;
    }

    public BugReportMode getBugReportMode() {
        return bugReportMode;
    }

    public void setBugReportMode(BugReportMode bugReportMode) {
        this.bugReportMode = bugReportMode;
    }

    /**
     * Only flags the current worker; it stops at its next cancel check or progress callback.
     */
    void abortDownload() {
        downloadWorker.setCancelFlag();
    }

    /**
     * Opens the fault type database for the ip on first use before asking it about the code.
     */
    boolean isInternal(int faultCode, String ip) {
        if (faultTypeDBs.isEmpty() || !faultTypeDBs.containsKey(ip)) {
            openFaultTypeDB(ip);
        }
        return faultTypeDBs.get(ip).isInternalFault(faultCode);
    }

    /**
     * Opens the fault type database for the ip on first use before looking up the fault type name.
     */
    String getFaultType(int faultCode, String ip) {
        if (faultTypeDBs.isEmpty() || !faultTypeDBs.containsKey(ip)) {
            openFaultTypeDB(ip);
        }
        return faultTypeDBs.get(ip).getFaultType(faultCode);
    }

    // Extract rdb if available
    public void extractRdbToTmp(String target) throws FileNotFoundException, IOException {
        // Non-TSL reads target itself; TSL reads target/ip.zip for each key, e.g.
        // "C:/br/report/a.zip".
        boolean isTSL = bpngClient.isTSLClient();
        URL url = null;
        final String rdbPath = "/rdb/rdb.sqlite";
        // The client key is split on ';' into device keys, each getting its own rdbPaths entry.
        StringTokenizer tokenizer = new StringTokenizer(bpngClient.getKey(), ";");
        while (tokenizer.hasMoreTokens()) {
            try {
                String ip = tokenizer.nextToken();
                url = TmNbUtils.getUrlForFileInFolderOrZip(new File(target + (isTSL ? "/" + ip + ".zip" : "")), rdbPath);
                File selFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
                rdbPaths.put(ip, selFile.getAbsolutePath());
            } catch (URISyntaxException e) {
                // A bad URI stops the loop, so keys after it get no rdbPaths entry.
                throw new IOException(e);
            }
        }
    }

    /**
     * Splits at the first ".zip" and skips the following separator: "C:/br/r.zip/log/a.log" gives
     * zip "C:/br/r.zip" and entry "log/a.log"; without ".zip" both parts stay "".
     */
    String extractLogFile(String origPath) throws IOException, URISyntaxException {

        String zipPath = "";
        String internalPath = "";
        if (origPath.contains(".zip")) {
            zipPath = origPath.substring(0, origPath.indexOf(".zip") + 4);
            internalPath = origPath.substring(origPath.indexOf(".zip") + 5);
        }
        URL url = TmNbUtils.getUrlForFileInFolderOrZip(new File(zipPath), internalPath);
        File selFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
        return selFile.getAbsolutePath();

    }

    /**
     * @param brPath bugreport zip file or folder; for TSL the folder that contains the bugreport zips
     */
    public void readLogFiles(String brPath) {
        // Builds, per key or per bug report path, a sorted map of log file paths selected by
        // matching entries under client/javalog or log whose names contain ".log".
        boolean isTSL = bpngClient.isTSLClient();
        URL url = null;
        if (isTSL) {
            StringTokenizer tokenizer = new StringTokenizer(bpngClient.getKey(), ";");
            while (tokenizer.hasMoreTokens()) {
                String key = tokenizer.nextToken();
                // Each TSL device has its own zip named after its key inside brPath.
                String memberPath = brPath + "/" + key + ".zip";
                ArrayList<String> allFiles = ZipFileHandler.readZip(memberPath);
                TreeMap<String, String> logFiles = new TreeMap<>();
                for (String path : allFiles) {
                    // Zip entries use '/', so only the forward-slash patterns are needed here;
                    // e.g. "log/server.log.1" matches.
                    if (path.matches("client/javalog/.*\\.log.*") || path.matches("log/.*\\.log.*")) {
                        logFiles.put(memberPath + "/" + path, "");
                    }
                }
                // TSL results are keyed by device key, while the non-TSL result below is keyed by
                // brPath.
                logFilePaths.put(key, logFiles);
            }
        } else {
            ArrayList<String> allFiles;
            boolean brIsZip = brPath.toLowerCase().endsWith(".zip");
            if (brIsZip) {
                allFiles = ZipFileHandler.readZip(brPath);
            } else {
                Path brp = Paths.get(brPath);
                allFiles = new ArrayList<>();
                Collection<File> listFiles = FileUtils.listFiles(new File(brPath), null, true);
                for (File f : listFiles) {
                    Path path = Paths.get(f.getAbsolutePath());
                    // Folder paths are made relative to brPath using the platform separator, which
                    // is why backslash patterns are also matched below.
                    String relPath = brp.relativize(path).toString();
                    allFiles.add(relPath);
                }
            }

            TreeMap<String, String> logFiles = new TreeMap<>();
            for (String path : allFiles) {
                if (path.matches("client/javalog/.*\\.log.*") || path.matches("log/.*\\.log.*")
                        || path.matches("client\\\\javalog\\\\.*\\.log.*") || path.matches("log\\\\.*\\.log.*")) {
                    String origPath = brPath + "/" + path;
                    String extractedPath = "";
                    if (!brIsZip) {
                        extractedPath = origPath;
                    }
                    logFiles.put(brPath + "/" + path, extractedPath);
                }
            }
            logFilePaths.put(brPath, logFiles);
        }
    }

    /**
     * Joins the non-empty serial numbers with '.' in key set order and removes the trailing dot,
     * e.g. "A", "" and "B" give "A.B".
     */
    public String getDeviceSN() {
        Set<String> deviceKeys = showVersionsContainer.getDeviceKeys();
        StringBuilder deviceSNs = new StringBuilder();
        for (String key : deviceKeys) {
            String sn = showVersionsContainer.getSerialNumber(key);
            if (!sn.isEmpty()) {
                deviceSNs.append(sn).append(".");
            }
        }
        if (!deviceSNs.toString().isEmpty()) {
            deviceSNs.deleteCharAt(deviceSNs.length() - 1);
        }
        return deviceSNs.toString();
    }

    /**
     * Joins the non-empty mainboard numbers with '.' and removes the trailing dot, as getDeviceSN
     * does.
     */
    public String getDeviceMB() {
        Set<String> deviceKeys = showVersionsContainer.getDeviceKeys();
        StringBuilder deviceMBs = new StringBuilder();
        for (String key : deviceKeys) {
            String mbnr = showVersionsContainer.getMainboardNumber(key);
            if (!mbnr.isEmpty()) {
                deviceMBs.append(mbnr).append(".");
            }
        }
        if (!deviceMBs.toString().isEmpty()) {
            deviceMBs.deleteCharAt(deviceMBs.length() - 1);
        }
        return deviceMBs.toString();
    }

    public BPDeviceType getDeviceType() {
        return showVersionsContainer.getDeviceType();
    }

    /**
     * Uses the firmware version of the first device key only, or "" when no version data is
     * loaded.
     */
    public String getFWVersion() {
        if (!showVersionsContainer.isEmpty()) {
            return showVersionsContainer.getFWVersion(showVersionsContainer.getDeviceKeys().iterator().next());
        } else {
            return "";
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt
    ) {
        String propName = evt.getPropertyName();
        if (propName.equals("AddOfflineDataToFavorites")) {
            ((AddToFavoritesInterface) Lookup.getDefault().lookup(AddToFavoritesInterface.class)).addToFavorites((String) evt.getNewValue());
        }
    }

    /**
     * Replaces the version data with the client's current versions; the workers call it after an
     * FDB_RDB download, before the device getters are used.
     */
    public void initVersionMap() {
        showVersionsContainer = bpngClient.getVersions();
        if (showVersionsContainer.isEmpty()) {
            log.log(Level.WARNING, "parseShowVersions(): showversions.sh returns empty string");
        }
    }

}
