/*
 * Uploads a local config archive to a logger over a temporary config-mode connection. The firmware
 * is first compared against 1.10.0.10. The upload goes ahead only when the archive matches the
 * single package read from the logger; otherwise a dialog shows the differences. The connection is
 * closed on every exit.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.BpngConnection;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.deviceexplorer.ConfigUploadService;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Performs the upload to the logger.
 *
 */
public class ConfigUploadServiceDefault implements ConfigUploadService {

    /**
     * Looks up a localized message from this class's bundle and fills in args.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ConfigUploadServiceDefault.class, bundleKey, args);
    }

    @Override
    public boolean uploadConfig(File offlineConfigArchive, final BpngClientLibInterface.OnlineLoggerInfo targetLogger) throws IOException {
        // setup a temporary connection to the logger in config mode
        BpngClient bpngClient = BpngClient.getNewInitialisedBpngClientForConfig(targetLogger.ip, true, false);
        // Everything after the client is created sits in this try, so the finally block
        // disconnects on each return and exception.
        try {
            BpngConnection bpngConnection = BpngConnection.createInstance(bpngClient, NetworkAdmin.getInstance(), bpngClient.readMainboardNr());

            if (bpngConnection.getFirmwareVersion().isEqualOrLess(new TMVersionNumber("1.10.0.10"))) {
                NotifyDescriptor descriptor = new NotifyDescriptor.Message(bundle("ConfigUploadServiceDefault.fwTooOld"), NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notifyLater(descriptor);
                return false;
            }
            ConfigPackage offlinePackage = ConfigPackage.loadPackage(offlineConfigArchive);

            List<ConfigPackage> loadedPackages = ConfigPackage.loadPackages(bpngConnection);
            // The logger must report exactly one package. Zero or several raise
            // IllegalStateException, and the finally block still disconnects.
            if(loadedPackages.size() != 1){
                throw new IllegalStateException("Expected standalone config package, but got " + loadedPackages.size() + " packages");
            }
            
            ConfigPackage loggerPackage = loadedPackages.get(0);
            
            if (offlinePackage.isConfigMatching(loggerPackage)) {
                boolean success = bpngConnection.reconfigLogger(offlineConfigArchive.getAbsolutePath());
                if (!success) {
                    // A failed reconfiguration surfaces as an IOException with a localized
                    // message, so a false result only means the upload was refused.
                    throw new IOException(bundle("ConfigUploadServiceDefault.reconfigFailed"));
                }
                return true;
            } else {
                ConfigDifferences diff = new ConfigDifferences(offlinePackage, loggerPackage, "show");
                NotifyDescriptor descriptor = new NotifyDescriptor.Message(diff.createConfigDifferencesComponent(), NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notifyLater(descriptor);
                return false;
            }

        } finally {
            bpngClient.disconnectLogger();
        }

    }
}
