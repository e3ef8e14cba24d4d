/*
 * Generates DBC files for a CCP/XCP configuration over a logger connection, split across three
 * threads. generateDBCFiles checks the target folder on the calling thread and throws on failure,
 * then moves on to the event dispatch thread. There, writingAllowed decides whether to proceed,
 * which may ask the user through a dialog about files that already exist. A SwingWorker then does
 * the write off the EDT, and its done() shows a dialog on the EDT when the connection reports
 * failure.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.general;

import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.configuration.CanDBC;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.io.FileStructureValidator;
import de.braveto.bpng.client.ccpxcp.model.spi.DBCService;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.util.Lookup;

public class DBCServiceImpl implements DBCService {

    private static final Logger LOG = Logger.getLogger(DBCServiceImpl.class.getName());
    /**
     * Looked up once, when the class initializes, from the global Lookup, and shared by the
     * service and its worker for the overwrite question and the failure message.
     */
    private static final DBCDialogsService DIALOGS = Lookup.getDefault().lookup(DBCDialogsService.class);

    /**
     * When generation is off this returns without doing anything; otherwise folder errors are
     * thrown to the caller before anything is scheduled.
     */
    public void generateDBCFiles(final CCPXCPConfiguration config, final LoggerConnectionCCPXCP connection, final String xsdDir, final String xmlDir) throws IOException {
        FileStructureValidator validator = new FileStructureValidator();
        CanDBC dbc = config.getCanDBC();
        if (dbc.isGenerate()) {
            // The existence check runs before the writability check, so a missing folder is
            // reported as missing rather than as unwritable.
            validator.checkFolderExisting(dbc.getDirectory());
            validator.checkFolderWriteable(dbc.getDirectory());
            // The rest runs later on the EDT, because deciding whether to overwrite can show a
            // dialog, and this method returns before any file is written.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    generateDBCFilesFromEDT(config, connection, xsdDir, xmlDir);
                }
            });
        }
    }

    private void generateDBCFilesFromEDT(final CCPXCPConfiguration config, final LoggerConnectionCCPXCP connection, final String xsdDir, final String xmlDir) {
        assert SwingUtilities.isEventDispatchThread();
        CanDBC dbc = config.getCanDBC();
        // Nothing is written if writing is not allowed, and no message is shown in that case.
        if (writingAllowed(config, dbc)) {
            // execute() runs doInBackground on a worker thread and then schedules done() on the
            // EDT, so the write does not block the EDT.
            new WriteDBCWorker(connection, dbc, xsdDir, xmlDir).execute();
        }
    }

    /**
     * The generate flag is read again because this runs later than the first check, and the
     * or-chain stops at the first true term. Example: overwrite off, two devices, one file already
     * on disk gives a list of size one, so the user is asked.
     */
    private boolean writingAllowed(final CCPXCPConfiguration config, CanDBC dbc) {
        List<DeviceConfig> existingDBCFiles = getExistingDBCFiles(config.getDevice(), dbc);
        // The list of existing files is built before the flags are tested, so the disk is scanned
        // even when overwrite is already on.
        return dbc.isGenerate() && (dbc.isOverwrite() || existingDBCFiles.isEmpty() || shouldOverwrite(existingDBCFiles));
    }

    /**
     * Shows a dialog listing the devices whose files already exist and returns the user's choice,
     * so it must run on the EDT.
     */
    private boolean shouldOverwrite(List<DeviceConfig> existingDBCFiles) {
        assert SwingUtilities.isEventDispatchThread();
        return DIALOGS.shouldOverwrite(existingDBCFiles);
    }

    /**
     * Keeps, in device order, each device whose DBC file is already present; an empty device list
     * gives an empty result.
     */
    private List<DeviceConfig> getExistingDBCFiles(List<DeviceConfig> deviceConfigs, CanDBC dbc) {
        List<DeviceConfig> result = new ArrayList<DeviceConfig>(deviceConfigs.size());
        for (DeviceConfig deviceConfig : deviceConfigs) {
            if (dbc.isFileExisting(deviceConfig)) {
                result.add(deviceConfig);
            }
        }
        return result;
    }

    /**
     * Carries everything the background write needs, so the worker does not touch the
     * configuration while off the EDT.
     */
    private static class WriteDBCWorker extends SwingWorker<Boolean, Object> {

        private final LoggerConnectionCCPXCP connection;
        private final CanDBC dbc;
        private final String xsdDir;
        private final String xmlDir;

        public WriteDBCWorker(LoggerConnectionCCPXCP connection, CanDBC dbc, String xsdDir, String xmlDir) {
            this.connection = connection;
            this.dbc = dbc;
            this.xsdDir = xsdDir;
            this.xmlDir = xmlDir;
        }

        @Override
        protected Boolean doInBackground() {
            // Runs on a worker thread; the Boolean returned by the connection becomes the result
            // that done() reads.
            return connection.writeDBCFiles(dbc.getDirectoryPath(), xsdDir, xmlDir);
        }

        @Override
        protected void done() {
            try {
                // get() does not block here because done() runs after doInBackground has finished;
                // an exception thrown in the background comes back wrapped in ExecutionException.
                Boolean successful = get();
                if (!successful) {
                    generateNotSuccessful();
                }
            } catch (InterruptedException ex) {
                // Interruption and background failures are only logged, so the user sees a dialog
                // only for a write that returned false.
                LOG.log(Level.SEVERE, "Writing DBC files was interrupted", ex);
            } catch (ExecutionException ex) {
                LOG.log(Level.SEVERE, "Writing of DBC files failed", ex);
            }
        }

        /**
         * done() runs on the EDT, which the dialog requires.
         */
        private void generateNotSuccessful() {
            assert SwingUtilities.isEventDispatchThread();
            DIALOGS.showGenerateDBCNotSuccessful();
        }
    }
}
