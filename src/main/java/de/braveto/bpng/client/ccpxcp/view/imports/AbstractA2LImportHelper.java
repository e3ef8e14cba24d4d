/*
 * Subclasses supply the actual import through importA2L(CcpXcpImportProvider) and a completion
 * step. The base class checks the file and the provider, looks the provider up again, calls the
 * hook and turns its outcome into dialogs. startImport runs on the worker's background thread, and
 * the worker later calls importFinished on the event thread. Dialog services are fetched from the
 * global Lookup on each use.
 */
package de.braveto.bpng.client.ccpxcp.view.imports;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.io.CcpXcpImportProvider;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceLimitException;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Import A2L files to the current BPNG configuration
 */
abstract class AbstractA2LImportHelper {

    private static final Logger LOG = Logger.getLogger(AbstractA2LImportHelper.class.getName());
    protected final CCPXCPModel model;
    protected final File a2lFile;

    public AbstractA2LImportHelper(File a2lFile, CCPXCPModel ccpModel) {
        this.model = ccpModel;
        this.a2lFile = a2lFile;
    }

    public String getFileName() {
        return a2lFile.getName();
    }

    protected static A2LImportDialogService dialogs() {
        return (A2LImportDialogService) Lookup.getDefault().lookup(A2LImportDialogService.class);
    }

    protected static A2LImportNotificationService notifications() {
        return (A2LImportNotificationService) Lookup.getDefault().lookup(A2LImportNotificationService.class);
    }

    public void startImport() {

        // Requires an existing regular file, so a directory with that name also counts as not
        // found.
        if (fileExists(a2lFile)) {
            // Throws IllegalStateException when no provider is registered, which the worker
            // reports as a failed import.
            checkImportProviderAvailable();
            importA2L();
        } else {
            dialogs().showFileNotFound(a2lFile.getAbsolutePath());
        }
    }

    public static void checkImportProviderAvailable() {
        CcpXcpImportProvider importer = (CcpXcpImportProvider) Lookup.getDefault().lookup(CcpXcpImportProvider.class);
        if (importer == null) {
            dialogs().showNoImporterError();
            // The user sees the error dialog first, and the exception then stops the calling
            // import.
            throw new IllegalStateException(String.format("Cannot import A2L-files. Lookup of '%s' failed. No module registered this service.", CcpXcpImportProvider.class.getName()));
        }
    }

    private boolean fileExists(File a2lFile) {
        if (a2lFile.exists() && a2lFile.isFile()) {
            return true;
        }
        LOG.log(Level.SEVERE, String.format("File not found: '%s'.", a2lFile.getPath()));
        dialogs().showFileNotFound(a2lFile.getPath());
        return false;
    }

    /**
     * Hook run on the event thread after the background part returns without an exception.
     */
    protected abstract void importFinished();

    protected abstract ImportInfo importA2L(CcpXcpImportProvider importer) throws DeviceLimitException, IOException;

    private void importA2L() {
        CcpXcpImportProvider importer = (CcpXcpImportProvider) Lookup.getDefault().lookup(CcpXcpImportProvider.class);

        try {

            final ImportInfo importInfo = importA2L(importer);

            // An empty ImportInfo shows nothing; otherwise the info panel is queued onto the event
            // thread.
            if (!importInfo.isEmpty()) {
                dialogs().showImportInfo(importInfo);
            }

        } catch (DeviceLimitException ex) {
            // A limit reached during the import is logged as a warning and reported with the
            // device name the exception carries.
            LOG.log(Level.WARNING, "Device limit reached.", ex);
            dialogs().showDeviceLimitReached(ex.getDeviceName());
        } catch (IOException ex) {
            // Read failures end here; any other exception from the hook propagates to the worker,
            // which reports it as a failed import.
            LOG.log(Level.SEVERE, String.format("Import of A2L file failed. Could not read file '%s'.", a2lFile.getPath()), ex);
            dialogs().showImportFailed(a2lFile.getName());
        }
    }
}
