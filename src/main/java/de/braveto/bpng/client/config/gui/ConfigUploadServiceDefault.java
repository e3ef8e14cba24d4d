/*
 * Uploads an offline config archive to one online logger, returning true only when the logger was
 * reconfigured. It builds a single-device logger unit, gets a native client, opens a connection
 * and rejects firmware at or below a fixed version. It then compares the archive's package with
 * the single package read from the logger: on a match it reconfigures the logger, otherwise it
 * shows a ConfigDifferences pane in show mode. Once a client exists, the finally block disconnects
 * and releases it on every exit path.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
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
import java.util.Collections;
import java.util.List;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class ConfigUploadServiceDefault implements ConfigUploadService {

    /**
     * Keys are full bundle keys looked up next to this class; the args fill the message
     * placeholders.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ConfigUploadServiceDefault.class, bundleKey, args);
    }

    @Override
    public boolean uploadConfig(File offlineConfigArchive, OnlineLoggerInfo targetLogger)
            throws IOException, BpngClientLibOutOfMemoryException {

        LoggerUnit loggerUnit = LoggerUnit.getForDevices(Collections.singletonList(targetLogger), true, targetLogger.getIp());
        BpngClient bpngClient = BpngClient.getNewInitialisedBpngClientForConfig(loggerUnit, true, null);
        // With no client there is nothing to release, so the method returns false before entering
        // the try block.
        if (bpngClient == null) {
            return false;
        }

        try {
            BpngConnection bpngConnection = BpngConnection.createInstance(bpngClient, NetworkAdmin.getInstance(), bpngClient.readMainboardNr());
            // Firmware equal to or older than this version gets an error dialog queued with
            // notifyLater and a false result; the finally block still closes the client.
            if (bpngConnection.getFirmwareVersion().isEqualOrLess(new TMVersionNumber("1.10.0.10"))) {
                NotifyDescriptor descriptor = new NotifyDescriptor.Message(bundle("ConfigUploadServiceDefault.fwTooOld"), NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notifyLater(descriptor);
                return false;
            }

            ConfigPackage offlinePackage = ConfigPackage.loadPackage(offlineConfigArchive);

            List<ConfigPackage> loadedPackages = ConfigPackage.loadPackages(bpngConnection);
            // Only a standalone logger with exactly one package is accepted; zero or two packages
            // throw an unchecked exception that passes the IOException contract.
            if (loadedPackages.size() != 1) {
                throw new IllegalStateException("Expected standalone config package, but got " + loadedPackages.size() + " packages");
            }
            ConfigPackage loggerPackage = loadedPackages.get(0);

            // The logger is written only when the archive's config matches the logger's, per
            // isConfigMatching.
            if (offlinePackage.isConfigMatching(loggerPackage)) {
                ConfigWriter.Result result = bpngConnection.reconfigLogger(
                        OnlineLoggerInfoStringPair.getFilledForLoggerUnitAndConfigs(
                                loggerUnit, Collections.singletonMap(targetLogger.getMbnr(), offlineConfigArchive)
                        ),
                        offlinePackage.getConfigVersion().toString()
                );
                // Failure causes that are not IOExceptions are wrapped, so callers see the
                // declared checked type.
                if (result.isWriteConfigFailure()) {
                    Exception cause = result.getCause();
                    IOException ex = cause instanceof IOException ? (IOException) cause : new IOException(cause);
                    throw ex;
                }
                // An aborted write is reported as false, not thrown.
                if (result.isAborted()) {
                    return false;
                }
                return true;
            } else {
                //show difference dialog
                DialogDisplayer.getDefault().notifyLater(
                        new NotifyDescriptor.Message(
                                new ConfigDifferences(offlinePackage, loggerPackage, ConfigDifferences.MODE_SHOW).createConfigDifferencesComponent(),
                                NotifyDescriptor.ERROR_MESSAGE
                        )
                );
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
