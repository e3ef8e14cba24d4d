/*
 * Runs a license sync for the connected devices on a SwingWorker thread while a NetBeans progress
 * handle shows the current step. syncLicenseAction disables the panel buttons, sets a wait cursor
 * and starts the worker; doInBackground checks every device's firmware, downloads one license file
 * through LicenseFileRequest and uploads it to each device key in turn. done runs on the event
 * thread, shows a success notification or an error dialog, and always reloads the panel data and
 * restores the buttons and cursor.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Cancellable;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * The Boolean result is true when all steps ran and false when cancellation was seen between
 * steps; a failed upload for a single device does not change it.
 */
public class SyncLicenseWorker extends SwingWorker<Boolean, String> implements Cancellable {

    private static final Logger LOG = Logger.getLogger(SyncLicenseWorker.class.getName());
    
    private final BpngClient bpngClient;
    private final FWUpdaterPanelAccess parent;
    private final ProgressHandle progHandle;

    public static void syncLicenseAction(final BpngClient client, final FWUpdaterPanelAccess parent) {
        parent.activateButtons(false);
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final SyncLicenseWorker worker = new SyncLicenseWorker(client, parent);
        worker.execute();
    }

    public SyncLicenseWorker(final BpngClient client, final FWUpdaterPanelAccess parent) {
        this.bpngClient = client;
        this.parent = parent;
        String msg = NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.startSyncLicenses");
        // Passing this as the Cancellable lets the progress UI's cancel action reach cancel()
        // below.
        progHandle = ProgressHandleFactory.createHandle(msg, this);
    }

    @Override
    public boolean cancel() {
        // cancel(true) interrupts the background thread, and doInBackground also polls isCancelled
        // before each step; done then receives a CancellationException from get.
        return cancel(true);
    }

    @Override
    protected Boolean doInBackground() throws Exception {
        final long startTime = System.currentTimeMillis();
        // A key string such as A1;B2 yields the devices A1 and B2, used for both the firmware
        // check and the uploads.
        final String[] keys = bpngClient.getKey().split(";");

        progHandle.start();
        progHandle.switchToIndeterminate();

        // checks
        checkFWVersion(keys);

        // step 1 : download license file
        progHandle.progress(NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.downloadLicenseFile"));
        if (isCancelled()) {
            return false;
        }
        final File licenseFile = getLicenseFileFromServer();

        if (isCancelled()) {
            return false;
        }
        for (String deviceKey : keys) {
            if (isCancelled()) {
                return false;
            }
            progHandle.progress(NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.uploadLicenseFile", deviceKey));
            // A failed upload is only logged here, so the loop goes on with the remaining devices.
            final boolean result = updateLoggerLicenses(licenseFile.getAbsolutePath(), deviceKey);
            LOG.log(Level.INFO, "Upload of license to logger {0} {1}", new Object[]{deviceKey, (result ? "successful" : "failed")});
        }
        LOG.log(Level.INFO, "FINSIHED: {0} ms", (System.currentTimeMillis() - startTime));

        return true;
    }

    private File getLicenseFileFromServer() throws IOException {
        final LicenseFileRequest request = new LicenseFileRequest(bpngClient);
        final File licenseFile = request.getLicenseFile();
        // ensure the temporary file is deleted
        licenseFile.deleteOnExit();
        // The deleteOnExit above leaves the file on disk until the JVM exits, so every device can
        // upload from the same path.
        return licenseFile;
    }

    /**
     * Runs before any download, so one device below 2.4.1 aborts the whole sync with an
     * IOException whose message, embedding the found version, done shows.
     */
    private void checkFWVersion(String[] keys) throws IOException {
        for (String deviceKey : keys) {
            final ShowVersionsContainer versions = bpngClient.getVersions();
            final TMVersionNumber fwVersion = new TMVersionNumber(versions.getFWVersion(deviceKey));
            if (fwVersion.isLess(new TMVersionNumber("2.4.1"))) {
                throw new IOException(NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.fwTooOld", fwVersion));
            }
        }
    }

    private boolean updateLoggerLicenses(final String filePath, String key) {
        // TSL clients need the device named in the parameter: key A1 and path
        // /tmp/licenses1.zip.gpg give A1|/tmp/licenses1.zip.gpg; other clients get the path alone.
        final String parameterValue = bpngClient.isTSLClient() ? key + '|' + filePath : filePath;
        final boolean result = bpngClient.updateLicenses(parameterValue);
        if (!result) {
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // The numeric error code indexes the errCodes table to get the enum constant compared
            // below.
            BpngClientLibInterface.BPNGErrCode ec = BpngClientLibInterface.errCodes[err.code];

            // A canceled login still counts as a failure but gets no dialog.
            if (!ec.equals(BpngClientLibInterface.BPNGErrCode.BPNG_LOGIN_CANCELED)) {
                LOG.log(Level.SEVERE, "Update logger licenses failed for logger {0}", key);
                DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(err.msg, NotifyDescriptor.ERROR_MESSAGE));
            }
            return false;
        }
        return true;
    }

    @Override
    protected void process(List<String> chunks) {
        // Only the first of the batched messages is shown.
        final String statusMessage = chunks.get(0);
        progHandle.progress(statusMessage);
    }

    @Override
    protected void done() {
        try {
            final boolean success = get();
            if (success) {
                final NotificationService notificationService = Lookup.getDefault().lookup(NotificationService.class);
                final String confirmMessage = NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.syncLicensesFinished");
                notificationService.notification(confirmMessage, ImageGetter.getIcon("information.png"));
            }
        } catch (final InterruptedException | ExecutionException ex) {
            // For an ExecutionException the cause is what doInBackground threw, so its localized
            // message, such as the translated HTTP failure text, is shown.
            final String msg = ex.getCause() == null ? ex.getLocalizedMessage() : ex.getCause().getLocalizedMessage();
            DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(msg, NotifyDescriptor.ERROR_MESSAGE));
            LOG.log(Level.INFO, "Sync of licenses failed: unexpected error", ex);
        } catch (final CancellationException ex) {
            LOG.log(Level.INFO, "Sync licenses was cancelled by user");
        } finally {
            // Runs for success, failure and cancellation alike, undoing what syncLicenseAction set
            // and refreshing the panel before the buttons are enabled again.
            parent.readDataAgain();
            progHandle.finish();
            parent.activateButtons(true);
            parent.setCursor(null);
        }
    }
}
