/*
 * Turns the native client's callbacks into NetBeans progress bars, log lines and Swing dialogs for
 * one transfer process of a download, conversion or deletion type. The constructor decides whether
 * a progress handle exists and then assigns each inherited callback field a lambda. All of these
 * lambdas share the canceled flag, lastProgress and equalProgressCounter. After setCanceled(true),
 * the conversion, download and recovery callbacks return 0, and the first two also finish the
 * handle. Log output goes to a logger named after the process id plus "_progress", with clp passed
 * as the log parameter.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.FeatureSupport;
import de.braveto.bpng.client.downloadconversion.gui.OverwritingPermissionDialog;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.ws.Holder;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class DownloadConversionDeletionListener extends BPNGClientListener {

    /**
     * Written only through setCanceled and read by the callbacks, which run on whatever thread
     * invokes them.
     */
    private boolean canceled;
    /**
     * Last accepted percentage. It starts at -1 so that a first report of 0 counts as a change and
     * is logged.
     */
    private int lastProgress;
    /**
     * Counts how often an accepted percentage repeats. On the 40th repeat it resets to 0 and one
     * extra combined line is logged. It is not reset when the percentage changes.
     */
    private int equalProgressCounter;
    private final String progressLogId;
    /**
     * Stays null for deletion processes whose firmware lacks percentage deletion progress, so
     * every use is null-checked.
     */
    private ProgressHandle progressHandle = null;
    private final String processNamePrefix;
    private final TransferProcess.TransferProcessType listenerType;
    private Logger log;
    private final ClientLogForwarder.ClientLogParameters clp;
    /**
     * Time in milliseconds of the last throttled deletion log line. Starting at 0 lets the first
     * call log.
     */
    private long lastDeletionProgressUpdate;
    private boolean deletionProgressWithPercentage;

    public DownloadConversionDeletionListener(TransferProcess.TransferProcessType processType, String id, final String processName, String procNamePrefix, String firmwareVersion, final ClientLogForwarder.ClientLogParameters clp) {
        equalProgressCounter = 0;
        lastProgress = -1;
        // Only the part before the first ';' is checked for features, so "A;B" becomes "A".
        if (firmwareVersion.contains(";")) {
            firmwareVersion = firmwareVersion.substring(0, firmwareVersion.indexOf(";"));
        }
        deletionProgressWithPercentage = FeatureSupport.isFeatureSupportedInFW("DataDeletionProgress", firmwareVersion);
        // Non-deletion types always get a handle; deletion gets one only when the firmware reports
        // percentages.
        if (!processType.equals(TransferProcess.TransferProcessType.TP_DELETION) || deletionProgressWithPercentage) {
            progressHandle = ProgressHandleFactory.createHandle(processName);

        }
        canceled = false;
        processNamePrefix = procNamePrefix;
        listenerType = processType;
        progressLogId = id + "_progress";
        this.clp = clp;
        lastDeletionProgressUpdate = 0;
        if (progressHandle != null) {
            progressHandle.setDisplayName(processNamePrefix + " - " + processName);
            // Started with 100 work units, so progress(percent) maps a percentage straight onto
            // the bar.
            progressHandle.start(100);
        }

        log = Logger.getLogger(progressLogId);

        // Conversion progress: it validates the percentage, logs changes, moves the bar and logs
        // any status text line by line. It returns 1 to continue, or 0 once canceled.
        progressConversion = (percentCompleted, status) -> {
            if (canceled) {
                if (progressHandle != null) {
                    progressHandle.finish();
                }
                return 0;
            }
            //negative or decreasing percentages are only logged as a warning
            if (!(percentCompleted >= 0 && percentCompleted >= lastProgress)) {
                Logger.getLogger(DownloadConversionDeletionListener.class.getName()).log(Level.WARNING, "[BZ9351]Received invalid percentage value: {0}, last value was: {1}", new Object[]{percentCompleted, lastProgress});
            } else {
                if (percentCompleted != lastProgress) {
                    log.log(Level.INFO, NbBundle.getMessage(DownloadConversionDeletionListener.class, "DownloadConversionListener.conversion.text", percentCompleted), clp);
                }
                lastProgress = percentCompleted;
                if (progressHandle != null) {
                    progressHandle.progress(percentCompleted);
                }
            }
            // Splits the status on '\n' and strips a trailing '\r' from each piece. "a\r\nb" logs
            // "a" and then "b"; "a\n" logs only "a", because the remainder becomes "".
            if (!status.isEmpty()) {
                while (status.contains("\n")) {
                    int nPos = status.indexOf('\n');
                    String sub = status.substring(0, nPos);
                    if (sub.endsWith("\r")) {
                        sub = sub.substring(0, sub.length() - 1);
                    }
                    log.log(Level.INFO, sub, clp);
                    if (nPos != status.length() - 1) {
                        status = status.substring(nPos + 1);
                    } else {
                        status = "";
                    }
                }
                if (!status.equals("")) {
                    log.log(Level.INFO, status, clp);
                }
            }
            // 100 finishes the handle, but both paths return 1, so completion never signals
            // cancellation.
            if (percentCompleted == 100) {
                if (progressHandle != null) {
                    progressHandle.finish();
                }
                return 1;
            }
            return 1;

        };
        // Download progress: unlike conversion, invalid percentages are dropped without a warning.
        // processedSize and totalSize do not affect the result.
        progressDataDownload2 = (percentCompleted, processedSize, totalSize) -> {
            if (canceled) {
                if (progressHandle != null) {
                    progressHandle.finish();
                }
                return 0;
            }
            if (percentCompleted >= 0 && percentCompleted >= lastProgress) {
                if (percentCompleted != lastProgress) {
                    log.log(Level.INFO, NbBundle.getMessage(DownloadConversionDeletionListener.class, "DataDownload.progress.text", percentCompleted), clp);
                } else if (++equalProgressCounter == 40) {
                    equalProgressCounter = 0;
                    log.log(Level.INFO, "{0} - {1}", new Object[]{NbBundle.getMessage(DownloadConversionDeletionListener.class, "DataDownload.progress.text", percentCompleted), NbBundle.getMessage(DownloadConversionDeletionListener.class, "DownloadConversionListener.progress.text"), clp});
                }
                lastProgress = percentCompleted;
                if (progressHandle != null) {
                    progressHandle.progress(percentCompleted);
                }
            }
            if (percentCompleted == 100 && progressHandle != null) {
                progressHandle.finish();
            }
            return 1;

        };

        // Logs a status message once per line, using the same '\n' and '\r' splitting as the
        // conversion callback. Empty messages are ignored.
        statusMessage = (statusMsg) -> {
            if (statusMsg.isEmpty()) {
                return;
            }
            if (statusMsg.contains("\n")) {
                while (statusMsg.contains("\n")) {
                    int nPos = statusMsg.indexOf('\n');
                    String sub = statusMsg.substring(0, nPos);
                    if (sub.endsWith("\r")) {
                        sub = sub.substring(0, sub.length() - 1);
                    }
                    log.log(Level.INFO, sub, clp);
                    if (nPos != statusMsg.length() - 1) {
                        statusMsg = statusMsg.substring(nPos + 1);
                    } else {
                        statusMsg = "";
                    }
                }
                if (!statusMsg.equals("")) {
                    log.log(Level.INFO, statusMsg, clp);
                }
            } else {
                log.log(Level.INFO, statusMsg, clp);
            }
        };

        // Reports only cancellation: 0 after setCanceled(true), otherwise 1. The message and
        // progress are not looked at.
        dataRecoverProgress = (statusMsg, progress) -> {
            if (canceled) {
                return 0;
            }
            return 1;
        };

        // Asks the user whether a file may be overwritten. invokeAndWait blocks the calling thread
        // until the dialog on the event dispatch thread returns. Calling it from that thread
        // itself throws, so this callback must arrive on another thread.
        overwritingPermission = (final String filePath) -> {
            // The Holder carries the dialog result out of the Runnable, because a local variable
            // captured by it cannot be assigned.
            final Holder<Integer> holder = new Holder<>();
            try {
                final String fp = filePath;
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        holder.value = OverwritingPermissionDialog.showOverwritingDialog(WindowManager.getDefault().getMainWindow(), processNamePrefix + " - " + processName, NbBundle.getMessage(DownloadConversionDeletionListener.class, "OverWritingPermissionDialog.confirm.text", fp));
                    }
                });
            } catch (InterruptedException | InvocationTargetException ex) {
                // On interruption or a dialog exception, the stack trace is printed and
                // holder.value stays unset.
                Exceptions.printStackTrace(ex);
            }
            return holder.value;
        };
        // Warns about disk space and asks whether to continue. Each size is scaled by integer
        // division at most twice, so 3,500,000 bytes becomes 3417 kB and then 3 MB. Anything above
        // 1024 MB stays in MB.
        diskSpace = (long freeSpace, long neededSpace, String drive, String msg) -> {
            String unit = "Byte";
            String unit2 = "Byte";
            if (freeSpace > 1024) {
                freeSpace = freeSpace / 1024;
                unit = "kB";
            }
            if (freeSpace > 1024) {
                freeSpace = freeSpace / 1024;
                unit = "MB";
            }
            if (neededSpace > 1024) {
                neededSpace = neededSpace / 1024;
                unit2 = "kB";
            }
            if (neededSpace > 1024) {
                neededSpace = neededSpace / 1024;
                unit2 = "MB";
            }

            StringBuilder message = new StringBuilder();
            // Scaling never turns a positive size into 0, so this branch depends only on whether
            // neededSpace was 0. Zero gives a remaining-space hint instead of an
            // insufficient-space message.
            if (neededSpace != 0) {
                message.append(NbBundle.getMessage(DownloadConversionDeletionListener.class, "DownloadConversionListener.insufficientSpace.message.text", drive, freeSpace, unit, neededSpace, unit2));
                if (listenerType.equals(TransferProcess.TransferProcessType.TP_DOWNLOAD)) {
                    message.append(NbBundle.getMessage(DownloadConversionDeletionListener.class, "DownloadConversionListener.neededSpaceZip.note.text"));
                }
            } else {
                message.append(NbBundle.getMessage(DownloadConversionDeletionListener.class, "DownloadConversionListener.remainingSpace.hint.text", freeSpace, unit, drive));
            }
            if (!msg.isEmpty()) {
                message.append("\n\n").append(msg);
            }
            message.append(NbBundle.getMessage(DownloadConversionDeletionListener.class, "DownloadConversionListener.continueQuestion.text"));
            int continueProvessing = JOptionPane.showConfirmDialog(null, message.toString(), NbBundle.getMessage(DownloadConversionDeletionListener.class, "DownloadConversionListener.insufficientSpace.messageBox.title"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            // Only Yes continues; No or closing the dialog returns 0.
            if (continueProvessing == JOptionPane.YES_OPTION) {
                return 1;
            }
            return 0;
        };

        // The choice between percentage and time-throttled deletion reporting is fixed by the
        // firmware check made in the constructor.
        progressDeletion = (percentCompleted) -> {
            if (deletionProgressWithPercentage) {
                return updateProgress(percentCompleted);
            } else {
                return updateDeletionInProgress(percentCompleted);
            }
        };

    }

    public String getProgressLogId() {
        return progressLogId;
    }

    public void setCanceled(boolean b) {
        canceled = b;
    }

    /**
     * Lets package code end the bar when the process stops without reaching 100.
     */
    void closeProgressHandle() {
        if (progressHandle != null) {
            progressHandle.finish();
        }
    }

    /**
     * Used when the firmware has no deletion percentages: the value only gates logging. A generic
     * line is logged at most once every 5000 ms for non-negative values. A value of 100 adds a
     * finished line, even if the throttled line was also just logged.
     */
    private int updateDeletionInProgress(int percentCompleted) {
        if (percentCompleted >= 0) {
            if (System.currentTimeMillis() - lastDeletionProgressUpdate > 5000) {
                log.log(Level.INFO, NbBundle.getMessage(DownloadConversionDeletionListener.class, "DataDeletion.progress.text2"), clp);
                lastDeletionProgressUpdate = System.currentTimeMillis();
            }
        }
        if (percentCompleted == 100) {
            log.log(Level.INFO, NbBundle.getMessage(DownloadConversionDeletionListener.class, "DataDeletion.finished.text"), clp);
        }
        return 1;
    }

    /**
     * Percentage-based deletion progress follows the same validation, change logging, 40-repeat
     * line and finish-at-100 rules as the conversion and download callbacks. It always returns 1,
     * so deletion never reports cancellation.
     */
    private int updateProgress(int percentCompleted) {
        if (!(percentCompleted >= 0 && percentCompleted >= lastProgress)) {
            //negative or decreasing percentages are only logged as a warning
            Logger.getLogger(DownloadConversionDeletionListener.class.getName()).log(Level.WARNING, "[BZ9351]Received invalid percentage value: {0}, last value was: {1}", new Object[]{percentCompleted, lastProgress});
        } else {
            if (percentCompleted != lastProgress) {
                log.log(Level.INFO, NbBundle.getMessage(DownloadConversionDeletionListener.class, "DataDeletion.progress.text", percentCompleted), clp);
            } else if (++equalProgressCounter == 40) {
                equalProgressCounter = 0;
                log.log(Level.INFO, "{0} - {1}", new Object[]{NbBundle.getMessage(DownloadConversionDeletionListener.class, "DataDeletion.progress.text", percentCompleted), NbBundle.getMessage(DownloadConversionDeletionListener.class, "DownloadConversionListener.progress.text"), clp});
            }
            lastProgress = percentCompleted;
            if (progressHandle != null) {
                progressHandle.progress(percentCompleted);
            }
        }
        if (percentCompleted == 100) {
            if (progressHandle != null) {
                progressHandle.finish();
            }
            return 1;
        }
        return 1;
    }

}
