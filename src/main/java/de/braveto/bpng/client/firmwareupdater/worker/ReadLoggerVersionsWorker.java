/*
 * Reads the firmware versions from the data logger on a background thread while a NetBeans
 * progress indicator runs, returning an empty string on success or a localized error message on
 * failure, then refreshes the panel's version fields, re-enables its buttons and resets its
 * cursor.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.SwingWorker;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.NbBundle;

public class ReadLoggerVersionsWorker extends SwingWorker<String, Void> {

    private final FWUpdaterPanelAccess parent;
    private final IFirmwareUpdateManager firmwareupdateManager;
    private final ProgressHandle progHandle;
    /**
     * Set only when the read throws; it stays null after a true or false result.
     */
    private Exception exception;

    public ReadLoggerVersionsWorker(FWUpdaterPanelAccess parent, IFirmwareUpdateManager firmwareUpdateManagers) {
        super();
        this.parent = parent;
        this.firmwareupdateManager = firmwareUpdateManagers;
        // Started in doInBackground and finished in done, so it spans the whole read.
        progHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(ReadLoggerVersionsWorker.class, "ReadLoggerVersionsWorker.readingFirmwareVersions.text"));
    }

    @Override
    protected String doInBackground() {
        progHandle.start();
        try {
            // A false result and a thrown exception return the same message; only an exception is
            // logged and kept.
            if (firmwareupdateManager.readVersionsFromLogger()) {
               return "";
            } else {
                return NbBundle.getMessage(ReadLoggerVersionsWorker.class, "ReadLoggerVersionsWorker.readingFirmwareVersionsError.text");
            }
        } catch (Exception e) {
            parent.log(Level.SEVERE, MessageFormat.format("Failed to read the current versions of the datalogger: {0}", e.getMessage()));
            exception = e;
            return NbBundle.getMessage(ReadLoggerVersionsWorker.class, "ReadLoggerVersionsWorker.readingFirmwareVersionsError.text");
        }
    }

    @Override
    protected void done() {
        // Runs on the event dispatch thread after either outcome.
        parent.updateVersionFields();
        parent.activateButtons(true);
        progHandle.finish();
        parent.setCursor(null);
    }

    public Exception getException() {
        return exception;
    }
}
