/*
 * Uploads a device's local seed-and-key DLL over a CCP/XCP logger connection and reports the
 * result to the user. If the connection is down it first tries to reconnect. Success or failure is
 * then shown as a notification and written to the log.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.spi.DLLUploadService;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

import java.io.File;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Severity;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.NotificationDisplayer;

public class DLLUploadServiceImpl implements DLLUploadService {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DLLUploadServiceImpl.class.getPackage().getName().replace(".", "/") + "/Bundle");
    private static final Logger LOG = Logger.getLogger(DLLUploadServiceImpl.class.getName());

    public DLLUploadServiceImpl() {
    }

    @Override
    public void uploadDLL(final DeviceConfig device, final LoggerConnectionCCPXCP connection) {
        // A failed reconnect only shows an error dialog. The method then goes on to the file check
        // and upload attempt.
        if (!connection.isConnected()) {
            boolean connected = connection.reconnect();
            if (!connected) {
                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(msgCouldNotReconnect(), NotifyDescriptor.ERROR_MESSAGE));
            }
        }
        final File dllFile = device.getSeedAndKeyLocalFile();

        // If the local path is not a regular file, for example missing or a directory, no upload
        // is tried and no message is shown.
        if (dllFile.isFile()) {

            // A return value above zero counts as success. Zero or a negative value is reported as
            // a FATAL failure and logged as a warning.
            if (connection.uploadDLL(dllFile, device.getPackageId()) > 0) {
                notify(msgUploadSuccessful(dllFile), Severity.INFO);
                LOG.log(Level.INFO, msgUploadSuccessful(dllFile));
            } else {
                notify(msgUploadFailed(dllFile), Severity.FATAL);
                LOG.log(Level.WARNING, msgUploadFailed(dllFile));
            }
        }
    }

    private void notify( final String msg, final Severity severity ) {
        // Shows the message as a notification with the severity's icon, empty detail text and no
        // action listener.
        NotificationDisplayer.getDefault().notify(msg, severity.icon(), "", null);
    }

    private String msgUploadFailed(final File dllFile ) {
        return String.format(BUNDLE.getString("DLLUploadServiceImpl.uploadFailed"), dllFile.getName());
    }

    private String msgUploadSuccessful(final File dllFile ) {
        return String.format(BUNDLE.getString("DLLUploadServiceImpl.uploadSuccessful"), dllFile.getName());
    }

    private String msgCouldNotReconnect() {
        return BUNDLE.getString("DLLUploadServiceImpl.couldNotReconnect");
    }
}
