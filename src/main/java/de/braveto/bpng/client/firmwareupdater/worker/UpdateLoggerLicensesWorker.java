/*
 * Uploads a license file to one logger in the background and then updates the panel on the Swing
 * event thread. doInBackground calls the manager's updateLoggerLicenses and returns either an
 * empty string or a localized error text. done reads that string back through get() and shows any
 * non-empty one as a critical error. The isOK flag is set in the background step and read in done,
 * which decides whether the license pane is refreshed. The panel's buttons and cursor are restored
 * in every case.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;

import java.text.MessageFormat;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Thread to handle the writing of license files via object
 * {@link IFirmwareUpdateManager} to the logger.
 *
 */
public class UpdateLoggerLicensesWorker extends SwingWorker<String, Void> {

    private boolean isOK = false;
    private final String filePath;
    private final FWUpdaterPanelAccess parent;
    private final IFirmwareUpdateManager firmwareupdateManager;
    private final ProgressHandle progHandle;
    private final OnlineLoggerInfo device;
    /**
     * Optional map keyed by device, so one map can gather the failures from several workers; when
     * it is null, failures are not recorded.
     */
    private final Map<OnlineLoggerInfo, String> errorList;
    private final boolean suppressSingleErrorHint;

    public UpdateLoggerLicensesWorker(String filePath, FWUpdaterPanelAccess parent, IFirmwareUpdateManager firmwareupdateManager, OnlineLoggerInfo device, Map<OnlineLoggerInfo, String> errorList, boolean suppressSingleErrorHint) {
        this.filePath = filePath;
        this.parent = parent;
        this.firmwareupdateManager = firmwareupdateManager;
        this.device = device;
        progHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(UpdateLoggerLicensesWorker.class, "UpdateLoggerLicensesWorker.licenseUploading.text"));
        this.errorList = errorList;
        this.suppressSingleErrorHint = suppressSingleErrorHint;
    }

    /**
     * Same as the full constructor, but with no error map (failures go unrecorded) and with
     * suppressSingleErrorHint set to false.
     */
    public UpdateLoggerLicensesWorker(String filePath, FWUpdaterPanelAccess parent, IFirmwareUpdateManager firmwareupdateManager, OnlineLoggerInfo device) {
        this(filePath, parent, firmwareupdateManager, device, null, false);
    }

    @Override
    protected String doInBackground() {

        progHandle.start();
        try {
            isOK = firmwareupdateManager.updateLoggerLicenses(filePath, device, suppressSingleErrorHint);
            // A failed upload is recorded only when the caller supplied a map; the worker still
            // returns "" here, so done shows no dialog for it.
            if (!isOK && errorList != null) {
                String msg = firmwareupdateManager.getLastError();

                // A failure must leave a non-empty entry, so "!" stands in when the manager
                // reports no text.
                if (msg.isEmpty()) {
                    msg = "!"; // marker for an error without message
                }
                errorList.put(device, msg);
            }
        } catch (Exception e) {
            parent.log(Level.SEVERE, MessageFormat.format("Failed to update the loggers' licenses: {0}", e.getMessage()));
            return NbBundle.getMessage(UpdateLoggerLicensesWorker.class, "UpdateWorker.licenseUpdateError.text");
        }
        return "";
    }

    @Override
    protected void done() {
        // isOK stays false after an exception, so the license pane is refreshed only after a
        // successful upload.
        if (isOK) {
            parent.updateGUILicenses();
        }
        progHandle.finish();
        parent.activateButtons(true);
        parent.setCursor(null);
        try {
            // The background step has already finished here, so get() returns at once with the
            // string from doInBackground.
            String retVal = get();
            if (!retVal.isEmpty()) {
                ErrorHandler.getDefault().handleCritical(retVal);
            }
        } catch (InterruptedException | ExecutionException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
