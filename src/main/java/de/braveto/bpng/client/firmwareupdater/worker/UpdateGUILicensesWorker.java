/*
 * Loads a data logger's licenses on a SwingWorker background thread and shows the result in the
 * firmware updater panel. doInBackground starts a progress indicator and stores the manager's
 * reply in a field. done then reads that field's prefix (NOK, OK, NOT_FOUND or DISCONNECTED) to
 * choose what the license text area shows. Afterwards it stops progress, re-enables buttons and
 * resets the cursors.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.common.LicenseParser;
import de.braveto.bpng.client.firmwareupdater.FWUpdaterTopComponent;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingWorker;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.NbBundle;

public class UpdateGUILicensesWorker extends SwingWorker<String, Void> {

    /**
     * Starts empty so that done() still has a value if the read throws; an empty value clears the
     * text area.
     */
    private String licenses = "";
    private final FWUpdaterPanelAccess parent;
    private final IFirmwareUpdateManager firmwareupdateManager;
    private final ProgressHandle progHandle;
    private final OnlineLoggerInfo key;


    public UpdateGUILicensesWorker(FWUpdaterPanelAccess parent, IFirmwareUpdateManager firmwareupdateManager, final OnlineLoggerInfo key) {
        this.parent = parent;
        this.firmwareupdateManager = firmwareupdateManager;
        this.key = key;

        // The handle is only created here; it is started in doInBackground and finished in done().
        progHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(UpdateGUILicensesWorker.class, "UpdateGUILicensesWorker.licenseDownloading.text"));
    }

    @Override
    protected String doInBackground() {
        progHandle.start();

        try {
            // The reply goes into the field rather than the return value, because done() branches
            // on the field and never calls get().
            licenses = firmwareupdateManager.readLoggerLicenses(key);
            return "";
        } catch (Exception e) {
            // The field keeps its earlier value, normally empty, so done() clears the text area.
            parent.log(Level.SEVERE, MessageFormat.format("[ERROR] Failed to read current licenses of the data logger {0}", e.getMessage()));
            return NbBundle.getMessage(UpdateGUILicensesWorker.class, "UpdateWorker.licenseUpdateError.text");
        }
    }

    @Override
    protected void done() {
        if (licenses.isEmpty()) {
            parent.getLicenseTextArea().setText(licenses);
        } else if (licenses.startsWith("NOK")) {
            StringBuilder errorMsg = new StringBuilder(NbBundle.getMessage(UpdateGUILicensesWorker.class, "UpdateGUILicensesWorker.invalidLicensesInstalled.text"));
            errorMsg.append('\n');
            // Each "#digits" match overwrites codeStr, so the last one wins: "NOK #3 #12" gives
            // "#12" and error code 12.
            final Pattern p = Pattern.compile("[#][0-9]+");
            final Matcher m = p.matcher(licenses);
            String codeStr = "";
            while (m.find()) {
                codeStr = licenses.substring(m.start(), m.end());
            }

            if (codeStr.isEmpty()) {
                parent.getLicenseTextArea().setText(errorMsg.toString());
            } else {
                try {
                    // A digit run too long for an int throws here and is handled below by showing
                    // the generic message alone.
                    int errCode = Integer.parseInt(codeStr.substring(codeStr.indexOf('#') + 1));
                    errorMsg.append(parent.getI18NForLicenseupdateErrors(errCode));
                    parent.getLicenseTextArea().setText(errorMsg.toString());

                } catch (NumberFormatException ex) {
                    parent.log(Level.INFO, MessageFormat.format("[updateGUILicenses()] {0}", ex.getMessage()));
                    parent.getLicenseTextArea().setText(errorMsg.toString());
                }
            }

        } else if (licenses.startsWith("OK")) {
            LicenseParser licenseParser = new LicenseParser();
            // If parsing fails, the text area keeps its previous content and only a warning is
            // logged.
            if (licenseParser.parse(licenses)) {
                parent.getLicenseTextArea().setText(licenseParser.getLicensesAsString());
                parent.resetScrollBar();
            } else {
                parent.log(Level.WARNING, "[LicenseParser.parse()] license.txt parsing error");
            }

        } else if (licenses.startsWith("NOT_FOUND") || licenses.startsWith("DISCONNECTED")) {
            parent.getLicenseTextArea().setText("");
        }

        // Reached by every branch, including unrecognised prefixes, which leave the text area
        // unchanged.
        progHandle.finish();
        parent.activateButtons(true);
        parent.setCursor(null);

        FWUpdaterTopComponent.getDefault().firePropertyResetCursor();
    }
}
