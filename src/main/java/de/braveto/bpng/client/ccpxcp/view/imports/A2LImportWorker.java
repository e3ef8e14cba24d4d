/*
 * Runs one A2L import off the event thread while a progress bar shows the file name, then reports
 * the outcome back on the event thread.
 */
package de.braveto.bpng.client.ccpxcp.view.imports;

import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Lookup;

class A2LImportWorker extends SwingWorker<Object, Object> {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(A2LImportWorker.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private static final Logger LOG = Logger.getLogger(A2LImportWorker.class.getName());

    private final AbstractA2LImportHelper importer;

    private final ProgressHandle handle;

    private final A2LImportDialogService dialogs;

    public A2LImportWorker(AbstractA2LImportHelper importer) {
        this.importer = importer;
        handle = ProgressHandleFactory.createHandle(String.format(BUNDLE.getString("A2LImportWorker.loading"), importer.getFileName()));
        dialogs = (A2LImportDialogService) Lookup.getDefault().lookup(A2LImportDialogService.class);
    }

    @Override
    protected Object doInBackground() {
        handle.start();
        // No step count is known, so the bar stays indeterminate until done finishes it.
        handle.switchToIndeterminate();
        importer.startImport();
        return null;
    }

    @Override
    protected void done() {
        try {
            get();
            // Runs whenever startImport returns normally, including when the helper has already
            // handled a missing file or a read error itself.
            importer.importFinished();
        } catch (InterruptedException ex) {
            LOG.log(Level.SEVERE, "Import thread was interrupted. This may lead to corrupted CCP/XCP data.", ex);
            dialogs.showImportInterrupted();
        } catch (ExecutionException ex) {
            LOG.log(Level.SEVERE, String.format("Import of \"%s\" failed.", importer.getFileName()), ex);
            dialogs.showImportFailed(importer.getFileName());
        } finally {
            // The progress bar is closed on every path, failures included.
            handle.finish();
        }
    }
}
