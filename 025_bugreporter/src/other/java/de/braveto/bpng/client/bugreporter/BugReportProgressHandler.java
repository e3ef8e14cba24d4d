/*
 * Tracks one bug-report download run and mirrors it in a NetBeans progress bar and, outside
 * BUGREPORT_FDB_RDB_MODE, in a log output tab. start creates the bar and the tab; the tab's cancel
 * events set the aborted flag, and its favorites events are re-fired to listeners added here. The
 * onLogReportProgress overloads advance the bar, write a log line and tell the caller whether to
 * continue. done zips the result for TSL clients or fills the bar, then logs the saved target;
 * close tears down tabs and bar. start must run before progress or done calls, since those use the
 * handle it creates.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.bugreporter.BugReporterController.BugReportMode;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.downloadconversion.CancelAction;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.NbBundle;

public class BugReportProgressHandler implements PropertyChangeListener{

    /**
     * Stays null until start; every later mode check compares against it.
     */
    private BugReportMode mode = null;
    private final BpngClient bpngClient;
    private ProgressHandle progressBar;
    private final BugReporterLogOutput logOutput;
    private String winName;
    /**
     * Set by a cancel event from the log tab or by setAbortFlag, and reset by start;
     * onLogReportProgress returns its negation.
     */
    private boolean aborted;
    private CancelAction cancelAction;
    /**
     * Used when -1 is passed as the percentage, and a new value below it restarts the bar.
     */
    private int lastPercentage;
    /**
     * Relays AddOfflineDataToFavorites events from the log tab to listeners registered through
     * addPropertyChangeListener.
     */
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private Logger log;

    BugReportProgressHandler(BpngClient client) {
        bpngClient = client;
        logOutput = new BugReporterLogOutput();
        aborted = false;
        cancelAction = null;
        lastPercentage = 0;
        winName = NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.Name.text", bpngClient.getCurrentName()); // NOI18N
        log = Logger.getLogger(winName);
        // Registered so that client renames update winName and the logger.
        bpngClient.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only currentName changes matter; the running progress bar keeps its old title until it
        // is recreated.
        if(evt.getPropertyName().equals("currentName")){
            winName = NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.Name.text", bpngClient.getCurrentName()); // NOI18N
            log = Logger.getLogger(winName);
        }
    }

    void start(BugReportMode bugReportMode) {
        aborted = false;
        mode = bugReportMode;
        progressBar = ProgressHandleFactory.createHandle(NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.Name.text", bpngClient.getCurrentName())); // NOI18N
        // 100 work units, so a percentage maps directly onto units.
        progressBar.start(100);
        // TSL clients get an indeterminate bar, and later progress calls skip setting a value for
        // them.
        if(bpngClient.isTSLClient()){
            progressBar.switchToIndeterminate();
        }
        // initLogOutput fills this holder with the tab's cancel action.
        Holder<CancelAction> cancelActionHolder = new Holder<>();

        // In BUGREPORT_FDB_RDB_MODE no log tab is opened and nothing is logged.
        if ( mode != BugReportMode.BUGREPORT_FDB_RDB_MODE) {
            cancelAction = null;
            logOutput.initLogOutput(winName, new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    String propName = evt.getPropertyName();
                    if (propName.equals("CancelAction")) { // NOI18N
                        aborted = true;
                    }else if(propName.equals("AddOfflineDataToFavorites")){
                        propertyChangeSupport.firePropertyChange("AddOfflineDataToFavorites", null, evt.getNewValue());
                    }
                }
            }, cancelActionHolder);

            cancelAction = cancelActionHolder.value;
            String loginfo = NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.logInfo.Downloading.text");
            log.info("");
            log.info(loginfo);
        }
    }

    boolean onLogReportProgress(String desc) {
        return onLogReportProgress(-1, desc, -1);
    }

    boolean onLogReportProgress(int percentage, String desc) {
        return onLogReportProgress(percentage, desc, -1);
    }

    /**
     * A percentage of -1 means unchanged and an mbnr of -1 means no unit-name prefix; with
     * lastPercentage 40, a call with (-1, "x", -1) logs "40%, x".
     */
    boolean onLogReportProgress(int percentage, String desc, int mbnr) {
        if(percentage == -1){
            percentage = lastPercentage;
        }

        // A drop, such as 80 followed by 10, starts a new phase: the old handle is finished and a
        // fresh one begins from zero.
        if(lastPercentage > percentage){
            progressBar.finish();
            progressBar = ProgressHandleFactory.createHandle(NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.Name.text", bpngClient.getCurrentName())); // NOI18N
            progressBar.start(100);
            if(bpngClient.isTSLClient()){
                progressBar.switchToIndeterminate();
            }
        }

        if(!bpngClient.isTSLClient())
            progressBar.progress(percentage);
        if (mode != BugReportMode.BUGREPORT_FDB_RDB_MODE) {
            StringBuilder logInfo = new StringBuilder();
            if(mbnr != -1){
                logInfo.append(NetworkAdmin.getInstance().getNameForMbnr(mbnr)).append(' ');
            }
            // With an mbnr, the line reads like "<unit name> 55%, <desc>"; an empty desc leaves
            // only the percentage.
            logInfo.append(percentage).append('%');
            if(!desc.isEmpty()){
                logInfo.append(", ").append(desc);
            }

            log.info(logInfo.toString());

            // In the two full-trace modes, cancelling is enabled once progress reaches 50%;
            // nothing here disables it again.
            if (cancelAction != null && (mode == BugReportMode.BUGREPORT_FULL_ALL_TRACES_MODE
                    || mode == BugReportMode.BUGREPORT_FULL_TIMESPAN_TRACES_MODE)
                    && percentage >= 50) {
                cancelAction.setEnabled(true);
            }
        }
        lastPercentage = percentage;
        // False tells the caller to stop the download.
        return !aborted;
    }

    void done(String target) {
        try{
            if (mode != BugReportMode.BUGREPORT_FDB_RDB_MODE && !aborted) {
                if(bpngClient.isTSLClient()){
                    // For TSL clients, target is replaced by the path that the zip helper returns,
                    // and that path is what gets logged.
                    target = ZipFileHandler.createZipForDirectory(target, true, bpngClient.getWorkingUnit(),bpngClient.getIp());
                }else{
                    progressBar.progress(100);
                }
                String loginfo = NbBundle.getMessage(BugReportProgressHandler.class,"BugReportProgressHandler.logInfo.Saved.text",target);
                log.info(loginfo);
                LogRecord lc = new LogRecord(Level.INFO, NbBundle.getMessage(BugReportProgressHandler.class,"BugReportProgressHandler.logInfo.AddToFavorites.text"));
                // The record carries the favorites event name and the target as its parameters,
                // under the winName logger.
                lc.setParameters(new String[]{"AddOfflineDataToFavorites", target});
                lc.setLoggerName(winName);
                log.log(lc);
            }
        }finally{
            // Runs in finally, so the bar also ends when the run was aborted or the zip step
            // throws.
            progressBar.finish();
        }
    }

    void close() {
        logOutput.closeAllLogTabs();
        // The bar is still null if start never ran.
        if (progressBar != null) {
            progressBar.finish();
        }
    }

    /**
     * With no cancel action, aborting is always allowed; otherwise it follows the action's enabled
     * state.
     */
    boolean canAbort() {
        if (cancelAction == null) {
            return true;
        } else {
            return cancelAction.isEnabled();
        }
    }

    void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * The next onLogReportProgress call then returns false.
     */
    void setAbortFlag() {
        aborted = true;
    }
}
