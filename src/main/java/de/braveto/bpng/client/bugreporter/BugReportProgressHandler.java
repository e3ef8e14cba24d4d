/*
 * Drives a NetBeans progress handle and a log output tab for one bug report download, and turns
 * progress callbacks into log lines and an abort signal. The owner calls start with a mode, then
 * onLogReportProgress repeatedly, stopping once it returns false, then done with the saved target,
 * and finally close. The window name and the Logger follow the client's current name through
 * property change events, so log lines go to the logger of that name. In BUGREPORT_FDB_RDB_MODE no
 * log tab is opened and only the progress bar is driven.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.bugreporter.BugReporterController.BugReportMode;
import de.braveto.bpng.client.bugreporter.gui.BugReporterLogOutput;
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

/**
 * This class implements all actions when displaying a progress bar
 *
 */
public class BugReportProgressHandler implements PropertyChangeListener {

    private BugReporterController.BugReportMode mode = null;
    private final BpngClient bpngClient;
    private ProgressHandle progressBar;
    private final BugReporterLogOutput logOutput;
    private String winName;
    /**
     * Set by the tab's cancel event or by setAbortFlag, and cleared again by start;
     * onLogReportProgress and done read it.
     */
    private boolean aborted;
    private CancelAction cancelAction;
    /**
     * Last percentage shown; it stands in for a -1 argument and detects when a new phase restarts
     * from a lower value.
     */
    private int lastPercentage;
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private Logger log;
    /**
     * Wall clock second and description of the previous progress line, used to suppress repeats;
     * the first call always logs because this starts at 0, so the null description is not
     * compared.
     */
    private long currentLogSeconds;
    private String currentLogDescription;

    BugReportProgressHandler(BpngClient client) {
        bpngClient = client;
        logOutput = new BugReporterLogOutput();
        aborted = false;
        cancelAction = null;
        lastPercentage = 0;
        winName = NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.Name.text", bpngClient.getCurrentName());
        log = Logger.getLogger(winName);
        // Registering here keeps winName and log in step with the client's current name.
        bpngClient.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Only "currentName" matters; rebuilding the logger sends all later lines under the new
        // name.
        if(evt.getPropertyName().equals("currentName")){
            winName = NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.Name.text", bpngClient.getCurrentName());
            log = Logger.getLogger(winName);
        }
    }

    void start(final BugReportMode bugReportMode) {
        aborted = false;
        mode = bugReportMode;
        // A new determinate handle of 100 units per report; for TSL clients it becomes
        // indeterminate, and progress is never pushed to it.
        progressBar = ProgressHandleFactory.createHandle(NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.Name.text", bpngClient.getCurrentName()));
        progressBar.start(100);
        if(bpngClient.isTSLClient()){
            progressBar.switchToIndeterminate();
        }

        // Open GUI with messages and progress bar
        final Holder<CancelAction> cancelActionHolder = new Holder<>(); 
        // cancelAction is reset first so that an empty holder leaves no action from an earlier
        // report.
        if (mode != BugReportMode.BUGREPORT_FDB_RDB_MODE) {
            cancelAction = null;
            logOutput.initLogOutput(winName, new PropertyChangeListener() {
                @Override
                public void propertyChange(final PropertyChangeEvent evt) {
                    final String propName = evt.getPropertyName();
                    // Cancel only raises the flag; the next onLogReportProgress then returns
                    // false.
                    if (propName.equals("CancelAction")) {
                        aborted = true;
                    } else if (propName.equals("AddOfflineDataToFavorites")) {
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

    boolean onLogReportProgress(final String desc) {
        // -1 as percentage means keep the last value; -1 as mbnr means no name prefix.
        return onLogReportProgress(-1, desc, -1);
    }
    
    boolean onLogReportProgress(final int percentage, final String desc) {
        return onLogReportProgress(percentage, desc, -1);
    }

    /**
     * Log percentage+text, update progress bar
     * 
     * @param percentage indicates how far a task is proceeded
     * @param desc description of what's going on at the moment
     * 
     * @return false if reporting should abort/cancel
     */
    boolean onLogReportProgress(int percentage, final String desc, final int mbnr) {
        // Example: after a call with 40, a call with -1 logs 40% again.
        if(percentage == -1){
            percentage = this.lastPercentage;
        }
        
        // A drop, for example from 90 to 10, finishes the old handle and starts a fresh one, so a
        // new phase does not move the bar backwards.
        if(lastPercentage > percentage){
            progressBar.finish();
            progressBar = ProgressHandleFactory.createHandle(NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.Name.text", bpngClient.getCurrentName()));
            progressBar.start(100);
            if(bpngClient.isTSLClient()){
                progressBar.switchToIndeterminate();
            }
        }

        // Update progress bar
        if (!bpngClient.isTSLClient()) {
            progressBar.progress(percentage);
        }

        // Report progress only if a GUI is open
        if (mode != BugReportMode.BUGREPORT_FDB_RDB_MODE) {
            // Example: mbnr given, 45 and "Reading" give "<name> 45%, Reading"; an empty desc
            // gives just "45%". desc must not be null.
            final StringBuilder logInfo = new StringBuilder();
            if(mbnr != -1){
                logInfo.append(NetworkAdmin.getInstance().getNameForMbnr(mbnr)).append(' ');
            }
            logInfo.append(percentage).append('%');
            if(!desc.isEmpty()) {
                logInfo.append(", ").append(desc);
            }
            
            // avoid double logging if sleeping loop ist started again without progress within one second
            if (currentLogSeconds != System.currentTimeMillis()/1000 ||
                !currentLogDescription.equals(desc)) {
                log.info(logInfo.toString());
            }
            currentLogSeconds = System.currentTimeMillis()/1000;
            currentLogDescription = desc;
            
            // Once enabled in a full trace mode at 50% or more, the action is never disabled here,
            // so it stays enabled for the rest of the report.
            if (cancelAction != null) {
                // Enable cancel button only for full traces between 50% and 100%
                if (mode == BugReportMode.BUGREPORT_FULL_ALL_TRACES_MODE
                        || mode == BugReportMode.BUGREPORT_FULL_TIMESPAN_TRACES_MODE) {
                    // Is the state allowed to change?
                    if (percentage >= 50) {
                        cancelAction.setEnabled(true);
                    }
                }
            }
        }

        this.lastPercentage = percentage;
        
        return !aborted;

    }

    /**
     * Expects start to have run, since progressBar is used unguarded; the finally block finishes
     * the bar even when logging throws.
     */
    void done(final String target) {
        try {
            if (mode != BugReportMode.BUGREPORT_FDB_RDB_MODE && !aborted) {

                // Complete progress meter
                if(!bpngClient.isTSLClient()){
                    progressBar.progress(100);
                }
                
                String loginfo = NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.logInfo.Saved.text", target);
                // Report target to log tab
                log.info(loginfo);

                // Report the target as favorite
                final LogRecord lc = new LogRecord(Level.INFO, NbBundle.getMessage(BugReportProgressHandler.class, "BugReportProgressHandler.logInfo.AddToFavorites.text"));
                String[] para = new String[2];
                para[0] = "AddOfflineDataToFavorites";
                para[1] = target;
                lc.setParameters(para);

                lc.setLoggerName(winName);
                log.log(lc);

            }
        } finally {
            progressBar.finish();
        }
    }

    void close() {
        logOutput.closeAllLogTabs();
        if (progressBar != null) {
            progressBar.finish();
        }
    }

    /**
     * True when there is no cancel action (FDB/RDB mode or before start); otherwise it follows
     * whether the tab's cancel action is enabled.
     */
    boolean canAbort() {
        if (cancelAction == null) {
            return true;
        }
        return cancelAction.isEnabled();
    }

    void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    /**
     * Lets the owner abort without the tab: the next progress call returns false and done skips
     * its log lines.
     */
    void setAbortFlag() {
        aborted = true;
    }
}
