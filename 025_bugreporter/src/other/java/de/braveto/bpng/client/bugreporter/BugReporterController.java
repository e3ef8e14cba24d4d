/*
 * Downloads a logger bug report through the native client library on a background SwingWorker,
 * then reads what the report contains from the resulting zip or folder. downloadBugReport picks a
 * single-device worker or a per-device (TSL) worker. The worker connects, runs the native
 * download, and in FDB/RDB mode fills rdbPaths, rdbTimeZones and the version container. Its done()
 * fires PROP_DOWNLOAD_* events to listeners registered here and hands the result to the progress
 * handler. pathToZipOrFolder is the shared location from which the fault instance DB, the
 * per-device fault type DBs, the statistics text and the log files are read lazily; cleanUp closes
 * what was opened.
 */
package de.braveto.bpng.client.bugreporter;

import com.sun.jna.Pointer;

import de.braveto.bpng.ReferenceDatabase.ReferenceDb;
import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.AddToFavoritesInterface;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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
 * The BugReporterController class contains the functionality for downloading
 * bug reports (either bpng or client only), opening the according databases and
 * extracting logs
 */
public class BugReporterController implements PropertyChangeListener {

    /**
     * The ordinal of each constant is passed as the mode argument to the native downloadBugReport
     * call, so reordering or inserting constants changes the value the library receives.
     */
    public static enum BugReportMode {

        BUGREPORT_FULL_WO_TRACES_MODE,
        BUGREPORT_ONLY_LOGS_MODE,
        BUGREPORT_FDB_RDB_MODE, //for offline support in mainwindow
        BUGREPORT_ONLY_CLIENT_MODE, // for client only bug reports
        BUGREPORT_FULL_ALL_TRACES_MODE,
        BUGREPORT_FULL_TIMESPAN_TRACES_MODE
    }

    /**
     * TSL bug report versions.
     * In general, whenever changes to the bugreport are made they might need to be
     * reflected here
     */
    public final static TMVersionNumber BUG_REPORT_VERSION_1 = new TMVersionNumber("1.0");
    /**
     * getLoggerKey compares against BUG_REPORT_VERSION_1 only: version 1 reports name per-device
     * members by IP address, and every other version, including this one, names them by mainboard
     * number.
     */
    public final static TMVersionNumber BUG_REPORT_VERSION_2 = new TMVersionNumber("2.0");

    /**
     * Language codes handed to the fault type DB lookup; getFaultDescriptionEntry picks
     * LANGUAGE_DE when the default locale's language is "de" and LANGUAGE_EN for every other
     * locale.
     */
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_DE = 2;
    public static final String KEY_SAVE_DIR = "SAVE_DIR";

    /**
     * Various property names that will be fired to indicate the status of the
     * downloading and bug report processing
     */
    public static final String PROP_DOWNLOAD_START = "BugReporterPROP_DOWNLOAD_START";
    /**
     * The workers fire DONE with the resolved report path as old value and the mode as new value,
     * while FAILED and ABORTED carry "" as old value. START uses null as old value, and
     * PropertyChangeSupport always delivers an event when a value is null.
     */
    public static final String PROP_DOWNLOAD_DONE = "BugReporterDownloadDone";
    public static final String PROP_DOWNLOAD_FAILED = "BugReporterDownloadFailed";
    public static final String PROP_DOWNLOAD_ABORTED = "BugReporterDownloadAborted";
    public static final String PROP_CLEARFAULT_MEM_START = "BugReporterCLEAR_FAULT_MEM_START";
    public static final String PROP_CLEARFAULT_MEM_STOP = "BugReporterCLEAR_FAULT_MEM_STOP";

    /**
     * These paths are relative to the report root and are resolved by TmNbUtils against either an
     * unpacked folder or a zip archive.
     */
    public static final String faultInstanceDbRelPath = "/fdb/fdb.sqlite";
    public static final String faultTypeDbRelPath = "/fdb/BPNG_Firmware_faultCode.sqlite";
    public static final String faultTypeDbRelPath_old = "/fdb/BPNG_faultCode.db"; // whenever faultTypeDbRelPath cannot be opened, this one might work
    /**
     * Read only by extractStatisticsFromZip, which looks it up through a jar: URL and therefore
     * expects pathToZipOrFolder to be a zip file.
     */
    private static final String faultStatisticsTxtRelPath = "/fdb/faultStorage-statistic.txt";

    private static final Logger log = Logger.getLogger("bugreporter.BugReporterController");
    /**
     * Carries the download and clear-fault-memory events to listeners added through
     * addPropertyChangeListener.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Starts empty, so getDeviceSN, getDeviceMB and getFWVersion return "" until initVersionMap
     * has run after an FDB/RDB download.
     */
    private ShowVersionsContainer showVersionsContainer = ShowVersionsContainer.getEmpty();
    /**
     * Holds the worker most recently started by downloadBugReport; abortDownload calls it
     * directly, so a download must have been started first.
     */
    private BRSwingWorker downloadWorker = null;
    private FaultInstanceDB faultDB = null;
    /**
     * Holds one fault type DB per device, opened on first lookup. If opening fails, an empty
     * FaultTypeDB is stored instead, so a failing device is not retried on each lookup.
     */
    private final Map<OnlineLoggerInfo, FaultTypeDB> faultTypeDBs = new HashMap<>();
    /**
     * Location of the report being read. It is a zip path or a folder path; for TSL reports it is
     * the top-level zip whose name, without ".zip", is the folder that holds the per-device zips.
     */
    private String pathToZipOrFolder;
    private BugReportMode bugReportMode = BugReportMode.BUGREPORT_FULL_WO_TRACES_MODE;
    /**
     * Cleared at the start of each worker run and then filled with the union of time zones read
     * from every device's reference DB.
     */
    private final Set<String> rdbTimeZones = new HashSet<>();
    private final BpngClient bpngClient;
    private final BugReportProgressHandler progressHandler;
    /**
     * Maps each device to the local file path of its rdb.sqlite, filled by extractRdbToTmp.
     */
    private final Map<OnlineLoggerInfo, String> rdbPaths;
    /**
     * For each device, maps log file paths to an already readable path, or to "" when the entry
     * still lies inside a zip; filled by readLogFiles.
     */
    private final Map<OnlineLoggerInfo, Map<String, String>> logFilePaths;
    private final TMVersionNumber tslBugVersionNumber;

    /**
     * With a local, non-remote client, the report location is the client's offline path. With a
     * remote client it stays null until an FDB/RDB download or setFullPath sets it. The controller
     * listens on its own progress handler so it can relay "AddOfflineDataToFavorites" events. A
     * null client leaves both the handler and the path empty.
     */
    BugReporterController(BpngClient client, TMVersionNumber tslBugVersionNumber) {
        this.bugReportMode = BugReportMode.BUGREPORT_FULL_WO_TRACES_MODE;
        if (client != null) {
            this.bpngClient = client;
            if (!this.bpngClient.isRemoteConnection()) {
                this.pathToZipOrFolder = client.getOfflinePath();
            }
            this.progressHandler = new BugReportProgressHandler(client);
            this.progressHandler.addPropertyChangeListener(this);
        } else {
            this.pathToZipOrFolder = "";
            this.bpngClient = null;
            this.progressHandler = null;
        }
        this.rdbPaths = new HashMap<>();
        this.logFilePaths = new HashMap<>();
        this.tslBugVersionNumber = tslBugVersionNumber;
    }

    protected void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    protected void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * This method starts the bugreport download
     *
     * @param mode mode of reportDownloadSwingWorker
     * @param fullpath path where bugreport shall be stored including zip filename
     * @param start[in] start time of chosen time frame
     * @param end[in] end time of chosen time frame
     */
    protected void downloadBugReport(BugReportMode mode, String fullpath, long start, long end) {
        // Only FDB/RDB downloads move the read location to the new report; the other modes only
        // write a file and leave the report being browsed unchanged.
        if (mode == BugReportMode.BUGREPORT_FDB_RDB_MODE) {
            this.pathToZipOrFolder = fullpath;
        }
        bugReportMode = mode;
        log.log(Level.INFO, "BugReport download started. fullpath: {0}", fullpath);
        // The TSL worker is used only when there is a client and it reports itself as a TSL
        // client; otherwise the single-device worker is used, including when there is no client at
        // all.
        if (bpngClient == null || !bpngClient.isTSLClient()) {
            downloadWorker = new BRSingleSwingWorker(mode, fullpath, start, end, progressHandler);
        } else {
            downloadWorker = new BRTSLSwingWorker(mode, fullpath, start, end, progressHandler);
        }
        // execute returns at once; the outcome arrives later through the PROP_DOWNLOAD_* events
        // fired from the worker's done().
        downloadWorker.execute();
    }

    public String getFullpath() {
        return pathToZipOrFolder;
    }

    public void setFullPath(final String path) {
        this.pathToZipOrFolder = path;
    }

    public String getRdbPath(OnlineLoggerInfo device) {
        return this.rdbPaths.get(device);
    }

    public Map<String, String> getClientLogPaths(OnlineLoggerInfo device) {
        return this.logFilePaths.get(device);
    }

    /**
     * Builds a new FaultInstanceDB each call and opens the fault DB file inside the report. If
     * resolving or opening fails, the error is only reported and the unopened instance stays in
     * faultDB, so getFaultDB and getFaultStatisticEntries will not call this again.
     */
    public void openFaultDB() {
        this.faultDB = new FaultInstanceDB();
        URL url = null;
        try {
            // Resolves the relative fault DB path inside the report and turns the URL into a local
            // File, which FaultInstanceDB then opens by absolute path.
            url = TmNbUtils.getUrlForFileInFolderOrZip(new File(this.pathToZipOrFolder), faultInstanceDbRelPath);
            File dbFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
            this.faultDB.open(dbFile.getAbsolutePath());
        } catch (URISyntaxException exception) {
            ErrorHandler.getDefault().handle("readStatisticsFromFolder: error while reading: " + url, exception);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public FaultInstanceDB getFaultDB() {
        if (this.faultDB == null) {
            openFaultDB();
        }
        return this.faultDB;
    }

    /**
     * Opens the fault type DB for one device and caches it in faultTypeDBs. For TSL clients every
     * ".zip" is removed from the path and the device's member zip is appended. For example,
     * "D:/r/report.zip" with key "4711" becomes "D:/r/report/4711.zip". If the new-style file does
     * not exist, it falls back to the legacy file under pathToZipOrFolder. If neither exists, it
     * reports a critical error and still goes on to open the file.
     */
    public void openFaultTypeDB(OnlineLoggerInfo device) {
        File dbFile;
        try {
            String path = pathToZipOrFolder;
            if (bpngClient.isTSLClient()) {
                path = pathToZipOrFolder.replace(".zip", "");
                path += "/" + getLoggerKey(tslBugVersionNumber, device) + ".zip";
            }
            URL url = TmNbUtils.getUrlForFileInFolderOrZip(new File(path), faultTypeDbRelPath);
            dbFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
            if (!dbFile.exists()) {
                //legacy code
                url = TmNbUtils.getUrlForFileInFolderOrZip(new File(this.pathToZipOrFolder), faultTypeDbRelPath_old);
                dbFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
                if (!dbFile.exists()) {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BugReporterController.class, "BugReporterController.error.doesNotExist.text", pathToZipOrFolder, faultTypeDbRelPath));
                }
            }
            FaultTypeDB faultTypeDB = new FaultTypeDB();
            faultTypeDB.open(dbFile.getAbsolutePath());
            this.faultTypeDBs.put(device, faultTypeDB);
        } catch (IOException | URISyntaxException exception) {
            // On a resolving or I/O failure an empty FaultTypeDB is cached for the device, so
            // later lookups for it run against that instance instead of throwing.
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BugReporterController.class, "BugReporterController.error.causedProblem.text", pathToZipOrFolder, faultTypeDbRelPath), exception);
            this.faultTypeDBs.put(device, new FaultTypeDB());
        }
    }

    /**
     * Fills the caller's list in place and opens the fault DB first if it was never opened.
     */
    public void getFaultStatisticEntries(ArrayList<FaultInstanceDB.FaultStatisticEntry> resultEntries) {
        if (faultDB == null) {
            openFaultDB();
        }
        faultDB.getFaultStatisticEntries(resultEntries);
    }

    /**
     *
     * @param faultTypeId fault type id
     * @param device specifies the logger device for which to get the fault description
     * @return the fault description entry in the current locale's language
     */
    public FaultTypeDB.FaultDescriptionEntry getFaultDescriptionEntry(int faultTypeId, OnlineLoggerInfo device) {
        // Opens the device's fault type DB on the first request for that device; later calls reuse
        // the cached instance.
        if (faultTypeDBs.isEmpty() || !faultTypeDBs.containsKey(device)) {
            openFaultTypeDB(device);
        }
        return faultTypeDBs.get(device).getFaultDescriptionEntryForFaultId(faultTypeId, Locale.getDefault().getLanguage().equals("de") ? LANGUAGE_DE : LANGUAGE_EN);
    }

    /**
     * Closes every cached fault type DB, the fault instance DB and the progress handler. The maps
     * and fields are not cleared here.
     */
    public void cleanUp() {
        //release fault type DB
        if (!faultTypeDBs.isEmpty()) {
            for (FaultTypeDB db : faultTypeDBs.values()) {
                db.close();
            }
        }
        // release fault DB
        if (faultDB != null) {
            faultDB.close();
        }
        if (progressHandler != null) {
            progressHandler.close();
        }
    }

    /**
     * Returns a snapshot list, so callers cannot change the set the workers fill.
     */
    public List<String> getRdbTimeZones() {
        return new ArrayList<>(rdbTimeZones);
    }

    public class IntStringWrapper {

        public int percentage;
        public String desc;
    }

    /**
     * abstract swingWorker for interaction with native client library
     */
    private abstract class BRSwingWorker extends SwingWorker<Integer, Object> {

        /**
         * Parameters of the download as given to downloadBugReport. The TSL worker rewrites target
         * during its run.
         */
        protected BugReportMode mode;
        protected String target;
        protected long startTime;
        protected long endTime;
        protected final BugReportProgressHandler progressHandler;
        protected final BPNGClientListener listener;
        /**
         * Set by setCancelFlag; doInBackground checks it before and after the native download, and
         * the progress callbacks check it on every report.
         */
        protected boolean interrupt;

        protected BRSwingWorker(BugReportMode mode, String target, long start, long end, BugReportProgressHandler progressHandler) {
            this.mode = mode;
            this.target = target;
            this.startTime = start;
            this.endTime = end;
            this.progressHandler = progressHandler;
            this.listener = new BPNGClientListener();
            this.interrupt = false;

            // Forwards native progress to the handler. Once the cancel flag is set it returns 0
            // whatever the handler answered; otherwise it returns the handler's boolean as 1 or 0.
            listener.progressLogReport = new BpngClientLibInterface.ListenerFunctions.onGetLogReportProgressFunction() {

                @Override
                public int callback(int percentage, String desc) {
                    String descCopy = new String(desc);
                    // invoke the callback
                    int ret = progressHandler.onLogReportProgress(percentage, descCopy) ? 1 : 0;
                    if (interrupt) {
                        return 0;
                    } else {
                        return ret;
                    }
                }
            };

            // Logs the numbers the library reports and shows a modal error dialog on the thread
            // that made the callback, then returns 0.
            listener.diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace() {
                @Override
                public int callback(long freeSpace, long neededSpace, String drive, String msg) {
                    log.log(Level.SEVERE, "OnCriticalDiskSpace - freeSpace: {0} neededSpace: {1} drive: {2} msg: {3}", new Object[]{freeSpace, neededSpace, drive, msg});
                    JOptionPane.showMessageDialog(null,
                            NbBundle.getMessage(BugReporterController.class, "BugReporterController.diskSpace.messageDialog.desc"),
                            NbBundle.getMessage(BugReporterController.class, "BugReporterController.diskSpace.messageDialog.title"), JOptionPane.ERROR_MESSAGE);
                    return 0;
                }
            };
        }

        /**
         * Runs on the event dispatch thread after doInBackground. The result 1, 0 or -1 is mapped
         * to the DONE, FAILED or ABORTED event. For a ".zip" target that does not exist, the first
         * part of a split report is tried: "D:/r/rep.zip" becomes "D:/r/rep_#1.zip", and that name
         * is used if the file exists.
         */
        @Override
        protected void done() {
            int success = 0;
            String realTarget = target;
            try {
                success = get();
                File targetFile = new File(target);
                if (!targetFile.exists() && target.toLowerCase().endsWith(".zip")) {
                    //splittedFile
                    String splittedTarget = target.substring(0, target.length() - 4) + "_#1.zip";
                    targetFile = new File(splittedTarget);
                    if (targetFile.exists()) {
                        realTarget = splittedTarget;
                    }
                }

                // Any other return value fires no event.
                if (success == 1) {
                    pcs.firePropertyChange(PROP_DOWNLOAD_DONE, realTarget, mode);
                } else if (success == 0) {
                    pcs.firePropertyChange(PROP_DOWNLOAD_FAILED, "", mode);
                } else if (success == -1) {
                    pcs.firePropertyChange(PROP_DOWNLOAD_ABORTED, "", mode);
                }

            } catch (InterruptedException | ExecutionException ex) {
                // A worker exception counts as failure; success stays 0, so the handler below also
                // gets the abort flag.
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BRSwingWorker.class, "BRSwingWorker.openBugreportFailed"), ex);
                pcs.firePropertyChange(PROP_DOWNLOAD_FAILED, "", mode);
            }

            // no target path, stop here
            if (realTarget.isEmpty()) {
                return;
            }
            try {
                // Every result other than success marks the handler as aborted before done is
                // called with the report path.
                if (progressHandler != null && realTarget != null) {
                    if (success != 1) {
                        progressHandler.setAbortFlag();
                    }
                    progressHandler.done(realTarget);
                } else if (progressHandler != null) {
                    progressHandler.close();
                }
            } catch (Exception exception) {
                ErrorHandler.getDefault().handle("BRSwingWorker done()", exception);
            }
        }

        /**
         * used to abort the report download
         */
        public void setCancelFlag() {
            // The flag is only checked at fixed points, so a native call already under way keeps
            // running until it next reports progress or returns.
            interrupt = true;
        }
    }

    /**
     * Used when there is no client or the client is not a TSL client; one native call produces one
     * report at target.
     */
    private class BRSingleSwingWorker extends BRSwingWorker {

        public BRSingleSwingWorker(BugReportMode mode, String target, long start, long end, BugReportProgressHandler progressHandler) {
            super(mode, target, start, end, progressHandler);
        }

        @Override
        protected Integer doInBackground() throws Exception {
            // Time zones from an earlier report are dropped before anything else, so a failed run
            // leaves the set empty.
            rdbTimeZones.clear();
            // Client-only reports use a separate BpngClient created for this call and released
            // afterwards. The connected client, the progress handler and the events are not
            // involved, and 1 is returned without checking the native result.
            if (mode == BugReportMode.BUGREPORT_ONLY_CLIENT_MODE) {
                log.info("Download bugreport - client only");
                BpngClient client = new BpngClient("BRSingleSwingWorker", "OnlyClientLogs");
                client.downloadBugReport(target, mode.ordinal(), startTime, endTime);
                client.release();
                log.info("Download bugreport done");
                return 1;
            }

            // START is fired from the worker thread, so listeners receive it off the event
            // dispatch thread.
            pcs.firePropertyChange(PROP_DOWNLOAD_START, null, mode);
            progressHandler.start(mode);// starts logging
            log.log(Level.INFO, "Download bugreport - {0}", BugReportMode.BUGREPORT_FDB_RDB_MODE.name());

            // The listener is attached only for the duration of the download and removed on each
            // path below except a failed connection.
            bpngClient.addListener(listener);

            //connect logger here since connection needs to be ensured
            boolean ret = bpngClient.isConnected();
            // When the connection cannot be made, the client's own error handling runs and 0 makes
            // done() fire FAILED.
            if (!ret) {
                ret = bpngClient.connectLogger();
                if (!ret) {
                    bpngClient.onConnectionError();
                    return 0;
                }
            }
            // A cancel issued while connecting stops the run before the native download starts.
            if (interrupt) {
                bpngClient.removeListener(listener);
                return -1;
            }
            int downloadRet = 1;
            if (ret) {
                downloadRet = bpngClient.downloadBugReport(target, mode.ordinal(), startTime, endTime);
            }
            // A cancel issued during the download returns -1 even when the library reported
            // success.
            if (interrupt) {
                bpngClient.removeListener(listener);
                return -1;
            }

            // After a successful FDB/RDB download the version info is read, each device's
            // rdb.sqlite is resolved from the report, and every reference DB is opened only long
            // enough to collect its time zones.
            if (downloadRet == 1 && mode == BugReportMode.BUGREPORT_FDB_RDB_MODE) {
                initVersionMap();
                extractRdbToTmp(target);
                if (!rdbPaths.isEmpty()) {
                    // get timeZones
                    for (Map.Entry<OnlineLoggerInfo, String> entry : rdbPaths.entrySet()) {
                        ReferenceDb rdb = new ReferenceDb(Lookup.getDefault());
                        rdb.open(entry.getValue());
                        rdbTimeZones.addAll(rdb.readTimeZones());
                        rdb.close();
                    }
                }
            }
            bpngClient.removeListener(listener);
            // A native 0 is shown as a critical error with the client's last error text and also
            // passed to the progress handler. A native -1 counts as aborted.
            if (downloadRet == 0) {
                String em = BpngClientLibInterface.getBPNGErrorMessage(bpngClient.getLastError());
                ErrorHandler.getDefault().handleCritical(em);
                progressHandler.onLogReportProgress(em);
                return 0;
            } else if (downloadRet == -1) {
                log.info("Bugreport download aborted");
                // The dialog appears only when the abort came from the library and not from the
                // user's own cancel.
                if (!interrupt) {
                    JOptionPane.showMessageDialog(null,
                            NbBundle.getMessage(BugReporterController.class, "BugReporterController.downloadAborted.messageDialog.desc"));
                }
                return -1;
            }
            log.info("Download bugreport done");
            return 1;
        }

    }

    /**
     * Used for TSL clients, where one download produces one zip per device below a folder named
     * after the target. Completion of each device is reported separately through the private
     * listener.
     */
    private class BRTSLSwingWorker extends BRSwingWorker {

        /**
         * Keyed by each device's mainboard number and pre-filled with NO_STATUS. The finished
         * callback writes under its lock, and WaitForDevices reads under the same lock.
         */
        private final Map<Long, DownloadStatus> tslStatusMap = new HashMap<>();
        private final BPNGClientPrivateListener privateListener;

        public BRTSLSwingWorker(BugReportMode mode, String target, long start, long end, BugReportProgressHandler progressHandler) {
            super(mode, target, start, end, progressHandler);
            for (OnlineLoggerInfo oli : bpngClient.getWorkingUnit()) {
                tslStatusMap.put(oli.getLongMbnr(), DownloadStatus.NO_STATUS);
            }
            this.privateListener = new BPNGClientPrivateListener();

            // The int mainboard number is widened to long so it matches the keys taken from
            // getLongMbnr. Codes other than 1, 0 and -1 store NO_STATUS, which keeps the wait loop
            // waiting.
            privateListener.finishedLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportFinishedFunction() {
                @Override
                public void callback(int sucess, int mbnr) {
                    synchronized (tslStatusMap) {
                        tslStatusMap.put((long) mbnr, DownloadStatus.fromID(sucess));
                    }
                }
            };

            // Same cancel handling as the base progress callback, but it forwards the device's
            // mainboard number so progress can be shown per device.
            privateListener.progressLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportProgressFunction() {
                @Override
                public int callback(int percentage, String desc, int mbnr) {
                    String descCopy = new String(desc);
                    // invoke the callback
                    int ret = progressHandler.onLogReportProgress(percentage, descCopy, mbnr) ? 1 : 0;
                    if (interrupt) {
                        return 0;
                    } else {
                        return ret;
                    }
                }
            };

        }

        @Override
        protected Integer doInBackground() throws Exception {
            rdbTimeZones.clear();
            if (mode == BugReportMode.BUGREPORT_ONLY_CLIENT_MODE) {
                log.info("Download bugreport - client only");
                // The client-only path calls the native library directly with a fresh client
                // pointer and returns 1 without looking at the result.
                Pointer clientPtr = BpngClientLibInterface.BpngClientLibrary.INSTANCE.getBPNGClient3("BRTSLSwingWorker", "OnlyClientLogs").clientPtr;
                BpngClientLibInterface.BpngClientLibrary.INSTANCE.downloadBugReport(clientPtr, target, mode.ordinal(), startTime, endTime);
                log.info("Download bugreport done");
                return 1;
            }

            pcs.firePropertyChange(PROP_DOWNLOAD_START, null, mode);
            progressHandler.start(mode);// starts logging
            log.log(Level.INFO, "Download bugreport - {0}", BugReportMode.BUGREPORT_FDB_RDB_MODE.name());

            bpngClient.addListener(listener);
            bpngClient.addPrivateListener(privateListener);

            //connect logger here since connection needs to be ensured
            boolean ret = bpngClient.isConnected();
            if (!ret) {
                ret = bpngClient.connectLogger();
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

            //strip off .zip, the per-device reports are looked up below the target folder
            target = target.replace(".zip", "");

            // The library can return before every device has finished, so this worker thread
            // blocks on join until each device in tslStatusMap holds SUCCESS, ABORTED or FAILED.
            if (downloadRet == 1) {
                // wait until all devices reported a final state before continuing with rdb handling
                Thread waitForDevicesThread = new Thread(new WaitForDevices());
                waitForDevicesThread.start();
                waitForDevicesThread.join();
            }
            // target no longer ends in ".zip" here, so extractRdbToTmp looks up each device's
            // rdb.sqlite in target plus "/" plus the logger key plus ".zip".
            if (downloadRet == 1 && mode == BugReportMode.BUGREPORT_FDB_RDB_MODE) {
                initVersionMap();
                extractRdbToTmp(target);
                if (!rdbPaths.isEmpty()) {
                    // get timeZones
                    for (Map.Entry<OnlineLoggerInfo, String> entry : rdbPaths.entrySet()) {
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
                String em = BpngClientLibInterface.getBPNGErrorMessage(bpngClient.getLastError());
                ErrorHandler.getDefault().handleCritical(em);
                progressHandler.onLogReportProgress(em);
                return 0;
            } else if (downloadRet == -1) {
                log.info("Bugreport download aborted");
                if (!interrupt) {
                    JOptionPane.showMessageDialog(null,
                            NbBundle.getMessage(BugReporterController.class, "BugReporterController.downloadAborted.messageDialog.desc"));
                }
                return -1;
            }
            log.info("Download bugreport done");
            // Even after overall success, the first ABORTED or FAILED device met in the map's
            // iteration order decides the result. A failure is reported with the client's last
            // error, not with an error for that device.
            for (Map.Entry<Long, DownloadStatus> entry : tslStatusMap.entrySet()) {
                switch (entry.getValue()) {
                    case ABORTED:
                        log.info("Bugreport download aborted");
                        if (!interrupt) {
                            JOptionPane.showMessageDialog(null,
                                    NbBundle.getMessage(BugReporterController.class, "BugReporterController.downloadAborted.messageDialog.desc"));
                        }
                        return -1;
                    case FAILED:
                        final BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
                        String em = BpngClientLibInterface.getBPNGErrorMessage(err);
                        ErrorHandler.getDefault().handleCritical(em);
                        progressHandler.onLogReportProgress(em);
                        return 0;
                }
            }
            return 1;
        }

        /**
         * Polls the device status map once a second and returns as soon as every entry holds a
         * final state; with an empty map it returns at once.
         */
        private class WaitForDevices implements Runnable {

            private boolean interrupt = false;

            WaitForDevices() {
            }

            void interrupt() {
                interrupt = true;
            }

            @Override
            public void run() {
                while (!interrupt) {
                    boolean finished = true;
                    // The lock is held only while scanning, so the finished callback is not
                    // blocked during the sleep.
                    synchronized (tslStatusMap) {
                        for (Map.Entry<Long, DownloadStatus> entry : tslStatusMap.entrySet()) {
                            if (!entry.getValue().validStatus()) {
                                finished = false;
                                break;
                            }
                        }
                    }
                    if (finished) {
                        return;
                    }
                    try {
                        // An interrupt cuts the sleep short and the loop simply checks again.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // nothing to do we will try again in the next round
                    }
                }
            }
        }

    }

    /*
     * call the native library and delete all fault entries in logger's fault memory
     */
    public void clearFaultMem() {
        // Does nothing for offline (non-remote) clients. START and STOP bracket the native call
        // and are both fired whether clearing succeeds or fails.
        if (!bpngClient.isRemoteConnection()) {
            return;
        }
        pcs.firePropertyChange(PROP_CLEARFAULT_MEM_START, null, null);
        if (!bpngClient.clearFaultMem(0)) {
            ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(bpngClient.getLastError()));
        } else {
            ((NotificationService)
                    Lookup.getDefault().lookup(NotificationService.class)).
                    notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("information.png"),
                                    NbBundle.getMessage(BugReporterController.class, "BugReportProgressHandler.infoCleared.notification.text")));
        }
        pcs.firePropertyChange(PROP_CLEARFAULT_MEM_STOP, null, null);
    }

    public String extractStatisticsFromZip() {
        String result = null;
        try {
            // Turns the report path into a jar URL by changing backslashes to "/", encoding only
            // spaces, and adding a leading "/". For example, "D:\r\my rep.zip" becomes
            // "jar:file:/D:/r/my%20rep.zip!/fdb/faultStorage-statistic.txt". It returns null on an
            // I/O or malformed-URL error.
            String urlPath = this.pathToZipOrFolder.replaceAll("\\\\+", "/");
            urlPath = urlPath.replaceAll(" ", "%20");
            if (!urlPath.startsWith("/") && !urlPath.startsWith(".")) {
                urlPath = "/" + urlPath;
            }
            String urlString = "jar:file:" + urlPath + "!" + faultStatisticsTxtRelPath;
            URL url = new URL(urlString);
            FileObject fo = URLMapper.findFileObject(url);
            // If the file is not found in the archive, fo is null and an empty result is
            // returned.
            result = fo != null ? fo.asText() : "";
        } catch (IOException exception) {
            ErrorHandler.getDefault().handle("extractStatisticsFromZip", exception);
        }
        return result;
    }

    public BugReportMode getBugReportMode() {
        return this.bugReportMode;
    }

    public void setBugReportMode(BugReportMode bugReportMode) {
        this.bugReportMode = bugReportMode;
    }

    /**
     * Only sets the flag on the current worker; the outcome still arrives through done() and its
     * events.
     */
    void abortDownload() {
        this.downloadWorker.setCancelFlag();
    }

    /**
     * Opens the device's fault type DB on first use, then asks it whether the fault code is
     * internal.
     */
    boolean isInternal(int faultCode, OnlineLoggerInfo device) {
        if (this.faultTypeDBs.isEmpty() || !this.faultTypeDBs.containsKey(device)) {
            openFaultTypeDB(device);
        }
        return faultTypeDBs.get(device).isInternalFault(faultCode);
    }

    /**
     * Same lazy open as isInternal, returning the fault type text for the code.
     */
    String getFaultType(int faultCode, OnlineLoggerInfo device) {
        if (this.faultTypeDBs.isEmpty() || !this.faultTypeDBs.containsKey(device)) {
            openFaultTypeDB(device);
        }
        return faultTypeDBs.get(device).getFaultType(faultCode);
    }

    /**
     * Resolves each working-unit device's "/rdb/rdb.sqlite" inside the report to a local file path
     * and stores it in rdbPaths. For TSL clients target must be the folder and each device's
     * member zip is appended; otherwise target is the report itself. A URI error is rethrown as
     * IOException and stops the loop.
     */
    public void extractRdbToTmp(String target) throws FileNotFoundException, IOException {
        File dbFile;
        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
            try {
                dbFile = TmNbUtils.getFileFromFolderOrZipUrl(
                        TmNbUtils.getUrlForFileInFolderOrZip(
                                new File(target + (bpngClient.isTSLClient()
                                                ? ("/" + getLoggerKey(tslBugVersionNumber, device) + ".zip") : "")),
                                "/rdb/rdb.sqlite"));
                rdbPaths.put(device, dbFile.getAbsolutePath());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Splits a path at its first ".zip". For example, "D:/r/a.zip/log/x.log" gives the archive
     * "D:/r/a.zip" and the entry "log/x.log", skipping the separator after ".zip". The entry is
     * then resolved to a local file. Without ".zip", both parts stay "".
     */
    String extractLogFile(String origPath) throws IOException, URISyntaxException {
        String zipPath = "";
        String internalPath = "";
        if (origPath.contains(".zip")) {

            zipPath = origPath.substring(0, origPath.indexOf(".zip") + 4);
            internalPath = origPath.substring(origPath.indexOf(".zip") + 5);
        }
        URL url = TmNbUtils.getUrlForFileInFolderOrZip(
                new File(zipPath),
                internalPath);
        File selFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
        return selFile.getAbsolutePath();
    }

    /**
     * Collects log file paths per device, sorted by path in a TreeMap. Matching entries lie under
     * "client/javalog/" or "log/" and contain ".log", which includes rotated names such as
     * "app.log.1". TSL clients read each device's member zip and store "" for every entry. Other
     * clients read either the zip or the folder tree and store the result under the first
     * working-unit device.
     */
    public void readLogFiles(String brPath) {
        if (bpngClient.isTSLClient()) {
            for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
                String key = getLoggerKey(tslBugVersionNumber, device);
                String memberPath = brPath + "/" + key + ".zip";
                List<String> allFiles = ZipFileHandler.readZip(memberPath);
                final TreeMap<String, String> logFiles = new TreeMap<>();
                for (String path : allFiles) {
                    if (path.matches("client/javalog/.*\\.log.*") || path.matches("log/.*\\.log.*")) {
                        logFiles.put(memberPath + "/" + path, "");
                    }
                }
                logFilePaths.put(device, logFiles);
            }
        } else {
            // Folder reports give relative paths with the platform separator, so the backslash
            // patterns below cover Windows folders. A folder entry's readable path is the path
            // itself, while a zip entry gets "".
            final boolean brIsZip = brPath.toLowerCase().endsWith(".zip");
            final List<String> allFiles;
            if (brIsZip) {
                allFiles = ZipFileHandler.readZip(brPath);
            } else {
                Path brp = Paths.get(brPath);

                allFiles = new ArrayList<>();
                Collection<File> listFiles = FileUtils.listFiles(new File(brPath), null, true);
                for (File f : listFiles) {

                    Path path = Paths.get(f.getAbsolutePath());

                    String relPath = brp.relativize(path).toString();
                    allFiles.add(relPath);
                }
            }

            final TreeMap<String, String> logFiles = new TreeMap<>();
            for (String path : allFiles) {
                if (path.matches("client/javalog/.*\\.log.*")
                        || path.matches("log/.*\\.log.*")
                        || path.matches("client\\\\javalog\\\\.*\\.log.*")
                        || path.matches("log\\\\.*\\.log.*")) {
                    String origPath = brPath + "/" + path;
                    String extractedPath = "";
                    if (!brIsZip) {
                        extractedPath = origPath;
                    }
                    logFiles.put(brPath + "/" + path, extractedPath);
                }
            }
            logFilePaths.put(bpngClient.getWorkingUnit().iterator().next(), logFiles);
        }
    }

    /**
     * Joins the non-empty serial numbers of all devices with "." in the container's key order; for
     * example, "A1", "" and "B2" give "A1.B2". The trailing dot is removed, and no devices give
     * "".
     */
    public String getDeviceSN() {
        StringBuilder deviceSNs = new StringBuilder();
        for (String mbnr : this.showVersionsContainer.getDeviceMainboardnumbers()) {
            String sn = this.showVersionsContainer.getSerialNumber(mbnr);
            if (!sn.isEmpty()) {
                deviceSNs.append(sn).append(".");
            }
        }
        if (!(deviceSNs.toString().isEmpty())) {
            deviceSNs.deleteCharAt(deviceSNs.length() - 1);
        }
        return deviceSNs.toString();
    }

    /**
     * Same joining as getDeviceSN, using each device's mainboard number instead of its serial
     * number.
     */
    public String getDeviceMB() {
        StringBuilder deviceMBs = new StringBuilder();
        for (String key : this.showVersionsContainer.getDeviceMainboardnumbers()) {
            String mbnr = this.showVersionsContainer.getMainboardNumber(key);
            if (!mbnr.isEmpty()) {
                deviceMBs.append(mbnr).append(".");
            }
        }
        if (!(deviceMBs.toString().isEmpty())) {
            deviceMBs.deleteCharAt(deviceMBs.length() - 1);
        }
        return deviceMBs.toString();
    }

    public BravetoProduct getProduct() throws InvalidProductException {
        return this.showVersionsContainer.getProductInfo().getProduct();
    }

    /**
     * Returns the firmware version of the first device in the container's key order, or "" before
     * initVersionMap has filled the container.
     */
    public String getFWVersion() {
        if (!this.showVersionsContainer.isEmpty()) {
            return this.showVersionsContainer.getFWVersion(this.showVersionsContainer.getDeviceMainboardnumbers().iterator().next());
        }
        return "";
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Only the favorites event from the progress handler is handled; it is forwarded with its
        // new value as a path string to the AddToFavoritesInterface found in the global lookup.
        if (propName.equals("AddOfflineDataToFavorites")) {
            //relay event
            ((AddToFavoritesInterface) Lookup.getDefault().lookup(AddToFavoritesInterface.class)).addToFavorites((String) evt.getNewValue());
        }
    }

    /**
     * Get versions map
     */
    public void initVersionMap() {
        // Replaces the container with the client's current version info; an empty result is only
        // logged, and the getters then return "".
        this.showVersionsContainer = bpngClient.getVersions();
        if (showVersionsContainer.isEmpty()) {
            log.log(Level.WARNING, "parseShowVersions(): showversions.sh returns empty string");
        }
    }

    /**
     * Gives the name of a device's member zip inside a TSL report: the IP address for version 1
     * reports and the mainboard number for all others.
     */
    public static String getLoggerKey(TMVersionNumber tslBugVersionNumber,
                                      OnlineLoggerInfo device) {
        if (tslBugVersionNumber.equals(BUG_REPORT_VERSION_1)) {
            return device.getIp();
        }
        return device.getMbnr();
    }

    private enum DownloadStatus {

        /**
         * Final per-device download states as reported by the native finished callback; NO_STATUS
         * marks a device that has not reported yet.
         */
        SUCCESS(1), ABORTED(-1), FAILED(0), NO_STATUS(1337);

        final int id;

        DownloadStatus(int id) {
            this.id = id;
        }

        /**
         * Maps the native codes 1, 0 and -1 to SUCCESS, FAILED and ABORTED; any other code becomes
         * NO_STATUS.
         */
        static DownloadStatus fromID(int id) {
            switch (id) {
                case 1:
                    return SUCCESS;
                case 0:
                    return FAILED;
                case -1:
                    return ABORTED;
                default:
                    return NO_STATUS;
            }
        }

        /**
         * True for the three final states, which is what lets WaitForDevices stop waiting for that
         * device.
         */
        boolean validStatus() {
            return equals(SUCCESS) || equals(ABORTED) || equals(FAILED);
        }
    }
}
