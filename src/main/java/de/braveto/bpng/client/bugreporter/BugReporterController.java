/*
 * Downloads bug reports from a logger through a BpngClient and then reads back what was saved.
 * downloadBugReport starts a SwingWorker subclass (single-device or TSL). Its doInBackground
 * connects if needed, runs the native download and, in FDB_RDB mode, loads device versions,
 * resolves per-device reference databases and gathers their time zones. done() then turns the
 * result code into property-change events and hands the target to the progress handler. Fault
 * lookups open a per-device FaultTypeDB from the report at pathToZipOrFolder on first use, and
 * readLogFiles fills per-device log-path maps. rdbPaths and rdbTimeZones are written on the worker
 * thread and read by the public getters.
 */
package de.braveto.bpng.client.bugreporter;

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
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultDescriptionEntry;
import de.braveto.bpng.client.bugreporter.databases.faultdatabase.FaultTypeDB;
import de.braveto.bpng.client.config.gui.ConfigNotificationService;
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
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class BugReporterController implements PropertyChangeListener {

    /**
     * The ordinal of each constant is passed as the mode argument to the native downloadBugReport,
     * so reordering or inserting constants changes the value sent to the library.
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
     * The ids are the result codes used by doInBackground and switched on in done(): 1 success, 0
     * failed, -1 aborted. fromID maps any other integer to NO_STATUS, and validStatus is true for
     * the other three constants only.
     */
    private enum DownloadStatus {

        SUCCESS(1), ABORTED(-1), FAILED(0), NO_STATUS(1337);

        final int id;

        DownloadStatus(final int id) {
            this.id = id;
        }

        static DownloadStatus fromID(final int id) {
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
            return this.equals(SUCCESS) || this.equals(ABORTED) || this.equals(FAILED);
        }
    }

    public class IntStringWrapper {

        public int percentage;
        public String desc;
    }
    public static final TMVersionNumber BUG_REPORT_VERSION_1 = new TMVersionNumber("1.0");
    public static final TMVersionNumber BUG_REPORT_VERSION_2 = new TMVersionNumber("2.0");

    /**
     * Language codes handed to FaultTypeDB; getFaultDescriptionEntry picks LANGUAGE_DE only when
     * the default locale language is exactly "de", otherwise LANGUAGE_EN.
     */
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_DE = 2;
    public static final String KEY_SAVE_DIR = "SAVE_DIR";
    /**
     * Event names fired through pcs. START is fired from doInBackground on the worker thread,
     * while DONE, FAILED and ABORTED are fired from done() on the event dispatch thread, so
     * listeners get START off the EDT.
     */
    public static final String PROP_DOWNLOAD_START = "BugReporterPROP_DOWNLOAD_START";
    public static final String PROP_DOWNLOAD_DONE = "BugReporterDownloadDone";
    public static final String PROP_DOWNLOAD_FAILED = "BugReporterDownloadFailed";
    public static final String PROP_DOWNLOAD_ABORTED = "BugReporterDownloadAborted";
    public static final String PROP_CLEARFAULT_MEM_START = "BugReporterCLEAR_FAULT_MEM_START";
    public static final String PROP_CLEARFAULT_MEM_STOP = "BugReporterCLEAR_FAULT_MEM_STOP";
    /**
     * Paths inside a report folder or zip; openFaultTypeDB tries the newer fault-code database
     * first and falls back to the older file name.
     */
    private final static String FAULT_TYPE_DB_REL_PATH = "/fdb/BPNG_Firmware_faultCode.sqlite";
    private final static String FAULT_TYPE_DB_REL_PATH_OLD = "/fdb/BPNG_faultCode.db";
    private final static String FAULT_STATISTICS_TXT_REL_PATH = "/fdb/faultStorage-statistic.txt";
    private static final Logger log = Logger.getLogger( //NOI18N
            "bugreporter.BugReporterController");//NOI18N
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Replaced only by initVersionMap; until then the device getters below work on an empty
     * container and return empty strings.
     */
    private ShowVersionsContainer showVersionsContainer = ShowVersionsContainer.getEmpty();
    /**
     * The most recently started worker; abortDownload flags only this one, and it stays null until
     * the first download starts.
     */
    private BRSwingWorker downloadWorker = null;
    /**
     * Per-device cache filled lazily by openFaultTypeDB; once an entry exists it is reused and
     * never reopened.
     */
    private final Map<OnlineLoggerInfo, FaultTypeDB> faultTypeDBs = new HashMap<>();
    /**
     * Root of the report being read. It is set from the offline path for local clients, from
     * fullpath in FDB_RDB downloads, or through setFullPath.
     */
    private String pathToZipOrFolder;
    private BugReportMode bugReportMode = BugReportMode.BUGREPORT_FULL_WO_TRACES_MODE;
    /**
     * Union of time zones read from all devices' reference databases; each worker run clears it
     * first.
     */
    private final Set<String> rdbTimeZones = new HashSet<>();
    private final BpngClient bpngClient;
    private final BugReportProgressHandler progressHandler;
    /**
     * Device to resolved rdb.sqlite path, written by extractRdbToTmp; entries are overwritten per
     * device but the map is never cleared.
     */
    private final Map<OnlineLoggerInfo, String> rdbPaths;
    /**
     * Per-device part file of a locally opened TSL report, consulted by getLocalZipPartForDevice
     * when the client is not remote.
     */
    private final Map<OnlineLoggerInfo, String> localOfflinePartPaths;
    /**
     * Device to a sorted map whose keys are log paths inside the report and whose values are the
     * on-disk path (folder reports) or "" (zip reports).
     */
    private final Map<OnlineLoggerInfo, Map<String, String>> logFilePaths;

    /**
     * With a null client the path becomes "" and no progress handler exists. A remote client
     * leaves pathToZipOrFolder null until a download or setFullPath sets it. The controller
     * listens to its progress handler so propertyChange can act on favorites requests.
     */
    public BugReporterController(final BpngClient bpngClient) {
        if (bpngClient != null) {
            this.bpngClient = bpngClient;
            if (!this.bpngClient.isRemoteConnection()) {
                pathToZipOrFolder = bpngClient.getOfflinePath();
            }
            this.progressHandler = new BugReportProgressHandler(bpngClient);
            this.progressHandler.addPropertyChangeListener(this);
        } else {
            pathToZipOrFolder = "";
            this.bpngClient = null;
            this.progressHandler = null;
        }
        rdbPaths = new HashMap<>();
        localOfflinePartPaths = new HashMap<>();
        logFilePaths = new HashMap<>();
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Only FDB_RDB mode moves pathToZipOrFolder to the new download, so later fault lookups read
     * that report. execute() returns immediately, and the outcome arrives later as PROP_DOWNLOAD_*
     * events. The time bounds are passed unchanged to the native call.
     */
    public void downloadBugReport(final BugReportMode mode, final String fullpath, final long startTime, final long endTime) {
        if (mode == BugReportMode.BUGREPORT_FDB_RDB_MODE) {
            pathToZipOrFolder = fullpath;
        }
        bugReportMode = mode;
        log.log(Level.INFO, "BugReport download started. fullpath: {0}", fullpath); //NOI18N
	if (bpngClient != null && bpngClient.isTSLClient()) {
	    downloadWorker = new BRTSLSwingWorker(mode, fullpath, startTime, endTime, progressHandler);
	} else {
	    downloadWorker = new BRSingleSwingWorker(mode, fullpath, startTime, endTime, progressHandler);
	}
        downloadWorker.execute();
    }

    public String getFullpath() {
        return pathToZipOrFolder;
    }

    public void setFullPath(final String path) {
        this.pathToZipOrFolder = path;
    }

    /**
     * Get the path to the reference database.
     *
     * @param device ecu device
     * @return full path to the reference database
     */
    public String getRdbPath(final OnlineLoggerInfo device) {
        // Returns null for a device that extractRdbToTmp has not resolved yet.
        return rdbPaths.get(device);
    }

    /**
     * Returns null for a device that readLogFiles has not processed.
     */
    public Map<String, String> getClientLogPaths(final OnlineLoggerInfo device) {
        return logFilePaths.get(device);
    }

    /**
     * This method loads a lookup-table for a given fault-code.
     */
    public void openFaultTypeDB(final OnlineLoggerInfo device) {
        // For TSL clients the database lives in the device's part of the report: ".zip" is
        // stripped from the root and the part appended, e.g. "/x/r.zip" with part "7.zip" becomes
        // "/x/r/7.zip". The fallback name is looked up under pathToZipOrFolder itself, without the
        // device part.
        try {
            java.io.File dbFile;
            String path = pathToZipOrFolder;
	    // hardcoded access to <mbnr>.zip in bugreport offline and online
	    if (bpngClient.isTSLClient()) {
		path = pathToZipOrFolder.replaceAll(".zip", "");
		path += "/" + getLocalZipPartForDevice(device);
	    }   

            URL url = TmNbUtils.getUrlForFileInFolderOrZip(new File(path),
                    FAULT_TYPE_DB_REL_PATH);
            dbFile = TmNbUtils.getFileFromFolderOrZipUrl(url);
            if (!dbFile.exists()) {
                // maybe FDB_RDB Bugreport is opened?
                url = TmNbUtils.getUrlForFileInFolderOrZip(new File(pathToZipOrFolder),
                        FAULT_TYPE_DB_REL_PATH_OLD);
                dbFile = TmNbUtils.getFileFromFolderOrZipUrl(url);

                if (!dbFile.exists()) {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                            BugReporterController.class,
                            "BugReporterController.error.doesNotExist.text", pathToZipOrFolder,
                            FAULT_TYPE_DB_REL_PATH));
                }
            }
            // Whatever file was resolved last is read and cached for the device, so later lookups
            // skip this method.
            FaultTypeDB faultTypeDB = new FaultTypeDB();
            faultTypeDB.read(dbFile.getAbsolutePath());
            faultTypeDBs.put(device, faultTypeDB);
        } catch (IOException | URISyntaxException exception) {
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                    BugReporterController.class,
                    "BugReporterController.error.causedProblem.text", pathToZipOrFolder, FAULT_TYPE_DB_REL_PATH), exception);
            // On failure an empty FaultTypeDB is cached, so later lookups for this device use it
            // instead of retrying the open.
            faultTypeDBs.put(device, new FaultTypeDB());
        }
    }

    public FaultDescriptionEntry getFaultDescriptionEntry(final int faultTypeId, final OnlineLoggerInfo device) {
        // Opens the device's database on first use; the entry then exists even when opening
        // failed, because the empty fallback is cached.
        if (faultTypeDBs.isEmpty() || !faultTypeDBs.containsKey(device)) {
            openFaultTypeDB(device);
        }
        return faultTypeDBs.get(device).getFaultDescriptionEntryForFaultId(
                faultTypeId, Locale.getDefault().getLanguage().equals("de") ? LANGUAGE_DE : LANGUAGE_EN);
    }

    public void cleanUp() {
        progressHandler.close();
    }

    /**
     * Returns a copy so callers cannot change the shared set; element order follows HashSet
     * iteration and is not sorted.
     */
    public List<String> getRdbTimeZones() {
        return new ArrayList<>(rdbTimeZones);
    }

    /**
     * Base worker holding the download parameters and a client listener whose callbacks report
     * progress and low disk space. The interrupt flag is set from outside through setCancelFlag
     * and is checked by the subclasses between steps and by the progress callback.
     */
    private abstract class BRSwingWorker extends SwingWorker<Integer, Object> {

        protected BugReportMode mode;
        protected String target;
        protected long startTime;
        protected long endTime;
        protected final BugReportProgressHandler progressHandler;
        protected final BPNGClientListener listener;
	protected boolean interrupt;

        protected BRSwingWorker(final BugReportMode mode, final String target, final long start, final long end,
                final BugReportProgressHandler progressHandler) {
            this.mode = mode;
            this.target = target;
            this.startTime = start;
            this.endTime = end;
            this.progressHandler = progressHandler;
            this.listener = new BPNGClientListener();
	    interrupt = false;
            // Answers 1 while the progress handler accepts the update and 0 when it does not. Once
            // cancellation is flagged it answers 0 regardless of the handler's answer.
            this.listener.progressLogReport = (percentage, desc) -> {
                String descCopy = new String(desc); // TODO check if this is required
                int ret = this.progressHandler.onLogReportProgress(percentage, descCopy)?1:0;
		if (interrupt) {
		    return 0;
		}
		return ret;
            };
            // Logs the disk-space figures, shows a modal error dialog and answers 0.
            this.listener.diskSpace = (freeSpace, neededSpace, drive, msg) -> {
                log.log(Level.SEVERE, "OnCriticalDiskSpace - freeSpace: {0} neededSpace: {1} drive: {2} msg: {3}", new Object[]{freeSpace, neededSpace, drive, msg});
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(BugReporterController.class
                        , "BugReporterController.diskSpace.messageDialog.desc"),
                        NbBundle.getMessage(BugReporterController.class
                                , "BugReporterController.diskSpace.messageDialog.title"),
                        JOptionPane.ERROR_MESSAGE);
                return 0;
            };
        }

        /**
         * Runs on the event dispatch thread after doInBackground and reads target as it stands
         * then, which the TSL worker may have replaced. If "r.zip" does not exist but a split
         * "r_#1.zip" does, e.g. "/x/r.zip" to "/x/r_#1.zip", that first split part is reported as
         * the saved file.
         */
        @Override
        protected void done() {
            int success = 0;
            String realTarget = target;
            try {
                success = get();
		File targetFile = new File(target);
		if (!targetFile.exists() && target.toLowerCase().endsWith(".zip")) {
		    String splittedTarget = target.substring(0, target.length()-4) + "_#1.zip";
		    targetFile = new File(splittedTarget);
		    if (targetFile.exists()) {
			realTarget = splittedTarget;
		    }
		}
                switch (success) {
                    case (-1):
                        pcs.firePropertyChange(PROP_DOWNLOAD_ABORTED, "", mode);
                        break;
                    case (0):
                        pcs.firePropertyChange(PROP_DOWNLOAD_FAILED, "", mode);
                        break;
                    case (1):
                        pcs.firePropertyChange(PROP_DOWNLOAD_DONE, realTarget, mode);
                        // The saving notification is skipped for FDB_RDB downloads and is given
                        // targetFile, which is the split part when one was found.
                        if (!mode.equals(BugReportMode.BUGREPORT_FDB_RDB_MODE)) {
                            ((ConfigNotificationService) Lookup.getDefault().lookup(ConfigNotificationService.class)).notifyBugReportSavingSuccessful(targetFile);
                        }
                        break;
                    default:
                        // noop
                        break;
                }
            } catch (final InterruptedException | ExecutionException ex) {                
                // When get() throws, the error is logged and shown, FAILED is fired and success
                // stays 0, so the handler below is marked aborted.
                ErrorHandler.getDefault().handle(NbBundle.getMessage(BRSwingWorker.class, "BRSwingWorker.openBugreportFailed"), ex);
                JOptionPane.showMessageDialog(null,
                        NbBundle.getMessage(BRSwingWorker.class, "BRSwingWorker.openBugreportFailed"),
                        NbBundle.getMessage(BugReporterController.class, "BRSwingWorker.openBugreportFailed.title"), JOptionPane.ERROR_MESSAGE);
                pcs.firePropertyChange(PROP_DOWNLOAD_FAILED, "", mode);
            }
            // An empty target leaves nothing to pass to the progress handler, so it returns before
            // touching the handler.
            if (realTarget.isEmpty()) {
                return;
            }
            try {
                if (progressHandler == null || realTarget == null) {
                    if (progressHandler != null) {
                        progressHandler.close();
                    }
                    return;
                }
                // Any result other than 1 (aborted, failed or exception) sets the abort flag
                // before done(realTarget), so the handler finishes in the aborted state.
                if (success != 1) {
                    progressHandler.setAbortFlag();
                }
		progressHandler.done(realTarget);
            } catch (Exception exception) {
                ErrorHandler.getDefault().handle("BRSwingWorker done()", exception);
            }
        }
	
	/**
	 * Only sets the flag; it takes effect at the worker's next interrupt check or progress
	 * callback and does not call SwingWorker.cancel.
	 */
	public void setCancelFlag() {
	    interrupt = true;
	}
    }

    private class BRSingleSwingWorker extends BRSwingWorker {

        public BRSingleSwingWorker(BugReportMode mode, String target, long start, long end,
                BugReportProgressHandler progressHandler) {
            super(mode, target, start, end, progressHandler);
        }

        @Override
        protected Integer doInBackground() throws Exception {
            rdbTimeZones.clear();
            if (mode == BugReportMode.BUGREPORT_ONLY_CLIENT_MODE) {
                log.info("Download bugreport - client only");
                BpngClient client = new BpngClient("BRSingleSwingWorker", "OnlyClientLogs");
                client.setDevice(OnlineLoggerInfo.getOnlineLoggerInfo("0.0.0.0"));
                client.downloadBugReport(target, mode.ordinal(), startTime, endTime);
                client.release();
                log.info("Download bugreport done");
                return DownloadStatus.SUCCESS.id;
            } else {
                pcs.firePropertyChange(PROP_DOWNLOAD_START, null, mode);
                progressHandler.start(mode);
                log.log(Level.INFO, "Download bugreport - {0}", BugReportMode.BUGREPORT_FDB_RDB_MODE.name());
                // The listener is registered before connecting so that progress and disk-space
                // callbacks during the native download reach this worker.
                bpngClient.addListener(listener);
		boolean ret = bpngClient.isConnected();
		if (!ret) {
		    ret = bpngClient.connectLogger();
		}
		if (!ret) {
		    bpngClient.onConnectionError();
                    return DownloadStatus.FAILED.id;
		}
		if (interrupt) {
		    bpngClient.removeListener(listener);
                    return DownloadStatus.ABORTED.id;
		}
                int downloadRet = 1;
		if (ret) {
		    downloadRet = bpngClient.downloadBugReport(target, mode.ordinal(), startTime, endTime);
		}
		// A cancel flagged during the native call returns ABORTED even if the download itself
		// succeeded, which skips the reference-database steps.
		if (interrupt) {
		    bpngClient.removeListener(listener);
                    return DownloadStatus.ABORTED.id;
		}
                // After a successful FDB_RDB download the versions are loaded, each device's
                // rdb.sqlite is resolved inside target, and every database is opened briefly to
                // add its time zones to the shared set.
                if (downloadRet == 1 && mode == BugReportMode.BUGREPORT_FDB_RDB_MODE ) {
		    initVersionMap();
                    extractRdbToTmp(target);
                    if (!rdbPaths.isEmpty()) {
                        for (Map.Entry<OnlineLoggerInfo, String> entry : rdbPaths.entrySet()) {
                            ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(Lookup.getDefault(), entry.getValue());
                            rdb.open();
                            rdbTimeZones.addAll(rdb.readTimeZones());
                            rdb.close();
                        }
                    }
                }
                bpngClient.removeListener(listener);
                // A result of 0 turns the client's last error into a message that is shown as
                // critical and passed to the progress handler. A result of -1 shows the aborted
                // dialog only when the abort did not come from setCancelFlag. Any other value
                // counts as success.
                if (downloadRet == 0) {
                    final String em = BpngClientLibInterface.getBPNGErrorMessage(bpngClient.getLastError());
                    ErrorHandler.getDefault().handleCritical(em);
                    progressHandler.onLogReportProgress(em);
                    return DownloadStatus.FAILED.id;
                } else if (downloadRet == -1) {
                    log.info("Bugreport download aborted");
                    if (!interrupt) {
                        JOptionPane.showMessageDialog(null, NbBundle.getMessage(BugReporterController.class
                                , "BugReporterController.downloadAborted.messageDialog.desc"));
		    }
                    return DownloadStatus.ABORTED.id;
                } else {
                    log.info("Download bugreport done");
                    return DownloadStatus.SUCCESS.id;
                }
            }
        }
    }

    // bugreport over tsl
    private class BRTSLSwingWorker extends BRSwingWorker {

        private final BPNGClientPrivateListener privateListener = new BPNGClientPrivateListener();

        public BRTSLSwingWorker(BugReportMode mode, String target, long start, long end,
                BugReportProgressHandler progressHandler) {
            super(mode, target, start, end, progressHandler);
            // Same answer rule as the base callback: 0 once cancellation is flagged, otherwise 1
            // or 0 from the progress handler.
            privateListener.progressLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportProgressFunction() {
                @Override
                public int callback(final int percentage, final String desc, final int mbnr) {
                 	String descCopy = new String(desc); // TODO check if this is required
			    int ret = BRTSLSwingWorker.this.progressHandler.onLogReportProgress(percentage, descCopy, mbnr)?1:0;
			    if (BRTSLSwingWorker.this.interrupt) {
			      return 0;
			    }
			    return ret;
		    }
            };	    
        }

        /**
         * Follows the same connect, download and cancel-check sequence as the single worker, but
         * registers and removes both listeners together.
         */
        @Override
        protected Integer doInBackground() throws Exception {
            rdbTimeZones.clear();
            pcs.firePropertyChange(PROP_DOWNLOAD_START, null, mode);
            progressHandler.start(mode);
            log.log(Level.INFO, "Download bugreport - {0}", BugReportMode.BUGREPORT_FDB_RDB_MODE.name());
            // start main logic
	    bpngClient.addListener(listener);
	    bpngClient.addPrivateListener(privateListener);
            boolean ret = bpngClient.isConnected();
            if (!ret) {
                ret = bpngClient.connectLogger();
            }
            if (!ret) {
                bpngClient.onConnectionError();
                return DownloadStatus.FAILED.id;
            }
	    if (interrupt) {
		bpngClient.removeListener(listener);  
		bpngClient.removePrivateListener(privateListener);
                return DownloadStatus.ABORTED.id;
	    }
	    int downloadRet = 1;
            if (ret) {
		downloadRet = bpngClient.downloadBugReport(target, mode.ordinal(), startTime, endTime);
	    }
	    if (interrupt) {
		bpngClient.removeListener(listener);  
		bpngClient.removePrivateListener(privateListener);
                return DownloadStatus.ABORTED.id;
	    }
	    // From here target is treated as a directory, e.g. "/x/r.zip" becomes "/x/r". This
	    // reassigned field is what done() later reports.
	    target = target.replace(".zip", "");
	    // create zip for devices in this directory and put every device zip in one parent zip
	    if (downloadRet == 1) {
		if (mode == BugReportMode.BUGREPORT_FDB_RDB_MODE) {
		    initVersionMap();
		    extractRdbToTmp(target);
		    if (!rdbPaths.isEmpty()) {
			for (Map.Entry<OnlineLoggerInfo, String> entry : rdbPaths.entrySet()) {
			    ReferenceDb rdb = ReferenceDb.getReferenceDbForPath(Lookup.getDefault(), entry.getValue());
			    rdb.open();
			    rdbTimeZones.addAll(rdb.readTimeZones());
			    rdb.close();
			}
		    }
		} else {
		    // For modes other than FDB_RDB, the device directory is packed into one zip and target
		    // becomes the path that createZipForDirectory returns.
		    target = ZipFileHandler.createZipForDirectory(target, true,
			    bpngClient.getWorkingUnit(), bpngClient.getIp());
		}
	    }
	    bpngClient.removeListener(listener);
            bpngClient.removePrivateListener(privateListener);
	    switch (downloadRet) {
		case -1: {
		    log.info("Bugreport download aborted");
		    if (!interrupt) {
			JOptionPane.showMessageDialog(null,  NbBundle.getMessage(BugReporterController.class
				, "BugReporterController.downloadAborted.messageDialog.desc"));
		    }
		    return DownloadStatus.ABORTED.id;
		}
		case 0: {
		    final BpngClientLibInterface.BPNGError lastError = bpngClient.getLastError();
		    String em;
		    // When the last error is BPNG_DOWNLOAD_ERRORS, every per-download error message is
		    // listed as HTML, e.g. two errors give "<html>m1<br>m2<br></html>". Otherwise only the
		    // last error's message is used.
		    if (lastError.code == BpngClientLibInterface.BPNGErrCode.BPNG_DOWNLOAD_ERRORS.id) {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("<html>");
			for (int i = 0; i < bpngClient.getNumDownloadErrors(); i++) {
			    final BpngClientLibInterface.BPNGError dlError = bpngClient.getDownloadError(i);
			    final String tmp = BpngClientLibInterface.getBPNGErrorMessage(dlError);
			    strBuilder.append(tmp).append("<br>");
			}
			strBuilder.append("</html>");
			em = strBuilder.toString();
		    } else {
			em = BpngClientLibInterface.getBPNGErrorMessage(lastError);
		    }
		    ErrorHandler.getDefault().handleCritical(em);
		    progressHandler.onLogReportProgress(em);
		    return DownloadStatus.FAILED.id;
		}
		// Any result other than -1 or 0 is treated as success.
		default: {
		    log.info("Download bugreport done");
		    return DownloadStatus.SUCCESS.id;
		}
	    }
        }
    }

    /**
     * Returns at once for clients that are not remote. START and STOP bracket the call and STOP is
     * fired whether clearing succeeded or not; on failure the client's last error is shown as
     * critical.
     */
    public void clearFaultMem() {
        if (!bpngClient.isRemoteConnection()) {
            return;
        }
        pcs.firePropertyChange(PROP_CLEARFAULT_MEM_START, null, null);
        if (!bpngClient.clearFaultMem(0)) {
            ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(bpngClient.getLastError()));
        } else {
            ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("information.png"),
                    NbBundle.getMessage(BugReporterController.class, "BugReportProgressHandler.infoCleared.notification.text")));
        }
        pcs.firePropertyChange(PROP_CLEARFAULT_MEM_STOP, null, null);
    }

    /**
     * Reads the statistics text directly from inside the report zip through a jar URL. A copy of
     * the path is rewritten, e.g. "C:\a b\r.zip" becomes "/C:/a%20b/r.zip", giving
     * "jar:file:/C:/a%20b/r.zip!/fdb/faultStorage-statistic.txt". Returns null on IO failure.
     */
    public String extractStatisticsFromZip() {
        String result = null;
        FileObject fo;
        try {
            // Only backslash runs and spaces are rewritten; other characters go into the URL
            // unchanged. A path starting with "/" or "." gets no leading slash added.
            String zipPath = pathToZipOrFolder.replaceAll("\\\\+", "/");
            zipPath = zipPath.replaceAll(" ", "%20");

            if (!zipPath.startsWith("/")
                    && !zipPath.startsWith(".")) {
                zipPath = "/" + zipPath;
            }

            String urlString = "jar:file:" + zipPath + "!"
                    + FAULT_STATISTICS_TXT_REL_PATH;

            URL url = new URL(urlString);
            // Also yields null when URLMapper finds no FileObject for the jar URL.
            fo = URLMapper.findFileObject(url);
            result = fo != null ? fo.asText() : null;
        } catch (IOException exception) {
            ErrorHandler.getDefault().handle("extractStatisticsFromZip", exception);
        }
        return result;
    }

    /**
     * @return the bugReportMode
     */
    public BugReportMode getBugReportMode() {
        return bugReportMode;
    }

    /**
     * @param bugReportMode the bugReportMode to set
     */
    public void setBugReportMode(BugReportMode bugReportMode) {
        this.bugReportMode = bugReportMode;
    }

    /**
     * Flags only the worker from the latest downloadBugReport call; an earlier worker still
     * running is not affected.
     */
    public void abortDownload() {
        downloadWorker.setCancelFlag();
    }

    /**
     * Same lazy opening as getFaultDescriptionEntry: the device's database is read on the first
     * query and reused after that.
     */
    public boolean isInternal(final int faultCode, final OnlineLoggerInfo device) {
        if (faultTypeDBs.isEmpty() || !faultTypeDBs.containsKey(device)) {
            openFaultTypeDB(device);
        }
        return faultTypeDBs.get(device).isInternalFault(faultCode);
    }

    /**
     * Opens the device's fault database on first use, then asks it for the type of the given code.
     */
    public String getFaultType(final int faultCode, final OnlineLoggerInfo device) {
        if (faultTypeDBs.isEmpty() || !faultTypeDBs.containsKey(device)) {
            openFaultTypeDB(device);
        }
        return faultTypeDBs.get(device).getFaultType(faultCode);
    }

    /**
     * Loads the file from compressed archive
     */
    public void extractRdbToTmp(final String target) throws FileNotFoundException, IOException {
        for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
            try {
                rdbPaths.put(device, TmNbUtils.getFileFromFolderOrZipUrl(TmNbUtils.getUrlForFileInFolderOrZip(new File(target + (bpngClient.isTSLClient() ? "/" + getLocalZipPartForDevice(device) : "")),
                        "/rdb/rdb.sqlite")).getAbsolutePath());
            } catch (URISyntaxException e) {
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(BugReporterController.class
                        , "BugReporterController.rdbError.messageDialog.desc"),
                        NbBundle.getMessage(BugReporterController.class
                                , "BugReporterController.rdbError.messageDialog.title"),
                        JOptionPane.ERROR_MESSAGE);
                throw new IOException(e);
            }
        }
    }

    /**
     * Loads the file from compressed archive
     */
    public String extractLogFile(final String origPath) throws IOException, URISyntaxException {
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
     * TSL reports are listed per device from "brPath/<part>", and their log entries are stored
     * with empty extracted paths. Other reports are listed from the zip, or by walking the folder
     * recursively relative to brPath. Only entries under client/javalog or log whose names contain
     * ".log" are kept, e.g. "log/app.log.1".
     */
    public void readLogFiles(final String brPath) {
	if (bpngClient.isTSLClient()) {
	    // get log files for every device in this zip
	    for (OnlineLoggerInfo device : bpngClient.getWorkingUnit()) {
		String key = getLocalZipPartForDevice(device);
		// read all files in zip of current device
		String memberPath = brPath + "/" + key;    
		List<String> allFiles = ZipFileHandler.readZip(memberPath);
		// extract only logs from all files
		TreeMap<String, String> logFiles = new TreeMap<>();
		for (String path : allFiles) {
		    // matches() tests the whole entry name; this branch accepts forward-slash names only.
		    if (path.matches("client/javalog/.*\\.log.*") || // for shipped bugreports
			    path.matches("log/.*\\.log.*")) {
			logFiles.put(memberPath + "/" + path, "");
		    }
		}
		logFilePaths.put(device, logFiles);
	    }
	} else {
	    final boolean brIsZip = brPath.toLowerCase().endsWith(".zip");
	    List<String> allFiles;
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
	    // extract only logs from all files
	    TreeMap<String, String> logFiles = new TreeMap<>();
	    // Backslash variants cover relative paths produced by the folder walk on Windows.
	    for (String path : allFiles) {
		// both "/" and "\\" separated paths are accepted
		if (path.matches("client/javalog/.*\\.log.*") || // for shipped bugreports
			path.matches("log/.*\\.log.*") ||
			path.matches("client\\\\javalog\\\\.*\\.log.*") ||  
			path.matches("log\\\\.*\\.log.*") // for shipped bugreports
			) {
		    String origPath = brPath + "/" + path;
		    String extractedPath = "";
		    // Folder entries are usable directly, so the on-disk path is stored; zip entries keep
		    // "" and are resolved later, e.g. through extractLogFile.
		    if (!brIsZip) {
			extractedPath = origPath;
		    }
		    logFiles.put(brPath + "/" + path, extractedPath);
		}
	    }
	    // For non-TSL reports the whole map is stored under the first device the working unit
	    // yields.
	    logFilePaths.put(bpngClient.getWorkingUnit().iterator().next(), logFiles);
	}
    }
    
    // TODO !!!!! more or one ecu?
    public String getDeviceSN() {
        // Joins the non-empty serial numbers with ".", e.g. "A1", "" and "B2" give "A1.B2". The
        // trailing dot is removed, and the result is "" when no serial is known or initVersionMap
        // has not run.
        final StringBuilder deviceSNs = new StringBuilder();
        for (String mbnr : showVersionsContainer.getDeviceKeys()) {
            String sn = showVersionsContainer.getSerialNumber(mbnr);
            if (!sn.isEmpty()) {
                deviceSNs.append(sn).append(".");
            }
        }
        if (!deviceSNs.toString().isEmpty()) {
            deviceSNs.deleteCharAt(deviceSNs.length() - 1);
        }
        return deviceSNs.toString();
    }

    public String getDeviceMB() {
        // Same joining as getDeviceSN, applied to mainboard numbers: empty ones are skipped and
        // the last dot is dropped.
        final StringBuilder deviceMBs = new StringBuilder();
        for (String key : showVersionsContainer.getDeviceKeys()) {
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

    public BravetoProduct getProduct() throws InvalidProductException {
        return showVersionsContainer.getProductInfo().getProduct();
    }

    /**
     * Uses the first device key only; returns "" while the container is empty.
     */
    public String getFWVersion() {
        if (!showVersionsContainer.isEmpty()) {
            return showVersionsContainer.getFWVersion(showVersionsContainer.getDeviceKeys().iterator().next());
        }
        return "";
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only "AddOfflineDataToFavorites" is handled; its new value, a path string, goes to the
        // favorites service.
        final String propName = evt.getPropertyName();
        if (propName.equals("AddOfflineDataToFavorites")) {
            ((AddToFavoritesInterface) Lookup.getDefault().lookup(AddToFavoritesInterface.class)).addToFavorites((String) evt.getNewValue());
        }
    }

    public void initVersionMap() {
        // The container is replaced even when the client returns nothing, so an empty result
        // clears earlier version data and only logs a warning.
        showVersionsContainer = bpngClient.getVersions();
        if (showVersionsContainer.isEmpty()) {
            log.log(Level.WARNING, "parseShowVersions(): showversions.sh returns empty string");
        }
    }

    // tsl
    public void addLocalOfflinePartPath(OnlineLoggerInfo device, final String path) {
        // Records the part file of a locally opened TSL report; getLocalZipPartForDevice returns
        // it when the client is not remote.
        localOfflinePartPaths.put(device, path);
    }

    /**
     * Remote clients derive the part name from the device, "<mbnr>.zip". Local reports use the
     * path registered through addLocalOfflinePartPath, which is null when none was registered.
     */
    public String getLocalZipPartForDevice(OnlineLoggerInfo device) {
	if (bpngClient.isRemoteConnection()) {
	    return device.getMbnr() + ".zip";
	}
	return localOfflinePartPaths.get(device);
    }
}
