/*
 * Runs the license sync for the loggers of the client's working unit on a Swing background thread,
 * with a NetBeans progress handle whose cancel action cancels the worker. syncLicenseAction
 * disables the panel's buttons and sets a wait cursor before starting the worker. done restores
 * both in every outcome and asks the panel to reload its data. doInBackground stops the run if any
 * logger's firmware is below 2.4.1, then downloads one license file and uploads it to each logger
 * in turn, checking for cancellation between steps. Errors reach the user through dialogs queued
 * with notifyLater.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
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

public class SyncLicenseWorker extends SwingWorker<Boolean, String> implements Cancellable {

    private static final Logger LOG = Logger.getLogger(SyncLicenseWorker.class.getName());
    private final BpngClient bpngClient;

    private final FWUpdaterPanelAccess parent;

    /**
     * Created with this worker as its Cancellable, so the cancel action in the progress UI ends up
     * in cancel().
     */
    private final ProgressHandle progHandle;

    /**
     * Creates a SyncLicenseWorker and starts it.
     *
     * @param client Filled BpngClient object with current logger.
     * @param parent Class which implements FWUpdaterPanelAccess to receive
     * status messages, buttons etc.
     */
    public static void syncLicenseAction(BpngClient client, FWUpdaterPanelAccess parent) {
        // Buttons stay disabled until done runs, which SwingWorker calls after completion,
        // exception or cancellation alike.
        parent.activateButtons(false);
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        SyncLicenseWorker worker = new SyncLicenseWorker(client, parent);
        worker.execute();
    }

    public SyncLicenseWorker(BpngClient client, FWUpdaterPanelAccess parent) {
        this.bpngClient = client;
        this.parent = parent;
        String msg = NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.startSyncLicenses");
        progHandle = ProgressHandleFactory.createHandle(msg, this);
    }

    @Override
    public boolean cancel() {
        // true interrupts the background thread if it is running. The isCancelled checks in
        // doInBackground then return early, and get in done throws CancellationException.
        return cancel(true);
    }

    @Override
    protected Boolean doInBackground() throws Exception {
        long startTime = System.currentTimeMillis();
        progHandle.start();
        progHandle.switchToIndeterminate();

        List<OnlineLoggerInfo> devices = bpngClient.getWorkingUnit().getTotalList();
        // An IOException here ends the run before any download; done receives it wrapped in an
        // ExecutionException and only logs it, since the dialog was already queued.
        checkFWVersion(devices);

        progHandle.progress(NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.downloadLicenseFile"));

        if (isCancelled()) {
            return false;
        }
        File licenseFile = getLicenseFileFromServer();

        // null means the download failed and its dialog has already been queued.
        if (licenseFile == null || isCancelled()) {
            return false;
        }

        for (OnlineLoggerInfo device : devices) {
            if (isCancelled()) {
                return false;
            }
            progHandle.progress(NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.uploadLicenseFile",device.ip));
            // A failure on one logger does not stop the loop or change the result. For example,
            // with three loggers where the second fails, an error dialog appears for the second,
            // the third is still updated, and the success notification is still shown.
            boolean result = updateLoggerLicenses(licenseFile.getAbsolutePath(), device);
            LOG.log(Level.INFO, "Upload of license to logger {0} {1}", new Object[]{device.ip, result ? "successful" : "failed"});
        }
        LOG.log(Level.INFO,"FINSIHED: {0} ms",System.currentTimeMillis() - startTime);
        return true;
    }

    private File getLicenseFileFromServer() throws IOException {
        try {
            LicenseFileRequest request = new LicenseFileRequest(bpngClient);
            File licenseFile = request.getLicenseFile();
            // The temporary archive remains on disk until the JVM exits.
            licenseFile.deleteOnExit();
            return licenseFile;
        } catch (IOException ex) {
            // The dialog text is getMessage, not getLocalizedMessage. For a bad HTTP status it
            // shows the text containing the URL rather than the bundle message with the status
            // code.
            ExceptionDialog dialog = new ExceptionDialog();
            DialogDisplayer.getDefault().notifyLater(
                    new NotifyDescriptor.Message(
                            dialog.createDeviceNotFoundDialog(bpngClient, ex.getMessage()),
                            NotifyDescriptor.INFORMATION_MESSAGE));
            return null;
        }

    }

    private void checkFWVersion(List<OnlineLoggerInfo> devices) throws IOException {
        for (OnlineLoggerInfo device : devices) {
            TMVersionNumber fwVersion = new TMVersionNumber(device.fwVersion);
            // The first logger below 2.4.1 aborts the check, and the exception names its version.
            if (fwVersion.isLess(new TMVersionNumber("2.4.1"))) {
                ExceptionDialog dialog = new ExceptionDialog();
                DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(
                        dialog.createFwVersionDialog(bpngClient),
                        NotifyDescriptor.ERROR_MESSAGE));
                throw new IOException(NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.fwTooOld", fwVersion));
            }
        }
    }

    /**
     * Updates the product licenses on the logger.
     *
     * @param filePath Path to the file with the product licenses.
     * @param device The logger to update.
     * @return true, no error occured
     */
    private boolean updateLoggerLicenses(String filePath, OnlineLoggerInfo device) {
        OnlineLoggerInfoStringPair logger
                = OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(
                        device, filePath);
        boolean result = this.bpngClient.updateLicenses(logger);

        if (!result) {
            BpngClientLibInterface.BPNGError err = this.bpngClient.getLastError();
            // When the user cancelled the login, no dialog is shown, but the method still returns
            // false.
            if (!BpngClient.wasLoginCanceled(err)) {
                LOG.log(Level.SEVERE, "Update logger licenses failed for logger {0}", device.ip);
                DialogDisplayer.getDefault().notifyLater(
                        new NotifyDescriptor.Message(err.msg,
                                NotifyDescriptor.ERROR_MESSAGE));
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void process(List<String> chunks) {
        // Only the first of the batched chunks is displayed; the rest are dropped.
        String statusMessage = chunks.get(0);
        progHandle.progress(statusMessage);
    }

    @Override
    protected void done() {
        try {
            // get rethrows any exception from doInBackground wrapped in an ExecutionException, and
            // throws CancellationException if the worker was cancelled.
            boolean success = get();
            if (success) {
                NotificationService service = Lookup.getDefault().lookup(NotificationService.class);
                service.notification(NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.syncLicensesFinished"), ImageGetter.getIcon("information.png"));
            }
        } catch (InterruptedException | ExecutionException ex) {
            LOG.log(Level.INFO, "Sync of licenses failed: unexpected error", ex);
        } catch (CancellationException ex) {
            LOG.log(Level.INFO, "Sync licenses was cancelled by user");
        } finally {
            // Runs on success, failure and cancellation, which resets the UI set up in
            // syncLicenseAction and closes the progress handle.
            this.parent.readDataAgain();
            this.progHandle.finish();
            this.parent.activateButtons(true);
            this.parent.setCursor(null);
        }
    }

}
