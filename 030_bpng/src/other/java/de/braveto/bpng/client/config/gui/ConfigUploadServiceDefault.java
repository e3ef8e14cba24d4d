/*
 * Uploads an offline config archive to an online logger and reports whether the logger was
 * reconfigured. A client is opened for the logger's IP and wrapped in a connection with the
 * mainboard number read from it, and the firmware version is checked first. The archive's package
 * is then compared with the single package read from the logger. Only a match leads to a
 * reconfiguration, while a mismatch shows the differences in an error dialog. Once the client
 * exists, the finally block disconnects and releases it on every path.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.topcomponent.OnlineLoggerInfoInterface;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.BpngConnection;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.deviceexplorer.ConfigUploadService;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class ConfigUploadServiceDefault implements ConfigUploadService {

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ConfigUploadServiceDefault.class, bundleKey, args);
    }

    @Override
    public boolean uploadConfig(File offlineConfigArchive, OnlineLoggerInfoInterface targetLogger) throws IOException, BpngClientLibOutOfMemoryException {
        // A null client means no client could be set up, so the upload reports false before any
        // connection is created.
        BpngClient bpngClient = BpngClient.getNewInitialisedBpngClientForConfig(targetLogger.getIp(), true, 1);
        if (bpngClient == null) {
            return false;
        }
        try {
            BpngConnection bpngConnection = BpngConnection.createInstance(bpngClient,  NetworkAdmin.getInstance(), bpngClient.readMainboardNr());

            if(bpngConnection.getFirmwareVersion().isEqualOrLess(new TMVersionNumber("1.10.0.10"))) {
                NotifyDescriptor descriptor = new NotifyDescriptor.Message(bundle("ConfigUploadServiceDefault.fwTooOld"), NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notifyLater(descriptor);
                return false;
            }

            ConfigPackage offlinePackage = ConfigPackage.loadPackage(offlineConfigArchive);
            List<ConfigPackage> loadedPackages = ConfigPackage.loadPackages(bpngConnection);
            // The logger must hold exactly one package; zero or several raise
            // IllegalStateException, which still passes through the finally cleanup.
            if (loadedPackages.size() != 1) {
                throw new IllegalStateException("Expected standalone config package, but got " + loadedPackages.size() + " packages");
            }
            ConfigPackage loggerPackage = loadedPackages.get(0);

            if (offlinePackage.isConfigMatching(loggerPackage)) {
                ConfigWriter.Result result = bpngConnection.reconfigLogger(offlineConfigArchive.getAbsolutePath());
                if (result.isWriteConfigFailure()) {
                    Exception cause = result.getCause();
                    // Write failures reach the caller as IOException, with any other cause wrapped
                    // in one; an aborted write returns false and any other result returns true.
                    IOException ex = cause instanceof IOException ? (IOException) cause : new IOException(cause);
                    throw ex;
                } else if (result.isAborted()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                ConfigDifferences diff = new ConfigDifferences(offlinePackage, loggerPackage, "show");
                NotifyDescriptor descriptor = new NotifyDescriptor.Message(diff.createConfigDifferencesComponent(), NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notifyLater(descriptor);
                return false;
            }
        } finally {
            if (bpngClient != null) {
                bpngClient.disconnectLogger();
                bpngClient.release();
            }
        }
    }

}
