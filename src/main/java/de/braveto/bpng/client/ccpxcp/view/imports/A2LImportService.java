/*
 * Starts an A2L import: it refuses when the model's device limit is reached; otherwise it checks
 * for an import provider, lets the user pick a file and runs DefaultA2LImportHelper in a
 * background A2LImportWorker.
 */
package de.braveto.bpng.client.ccpxcp.view.imports;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.view.common.A2LImport;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.io.File;

import javax.swing.SwingWorker;

import org.openide.util.Lookup;

public class A2LImportService implements A2LImport {

    @Override
    public void importA2L(CCPXCPModel bpngModel, ConfigurationUIService uiService) {
        if (bpngModel.isDeviceLimitReached()) {
            dialogs().showDeviceLimitReached();
        } else {
            // Throws IllegalStateException after showing an error when no provider is registered,
            // which ends the call before the chooser opens.
            AbstractA2LImportHelper.checkImportProviderAvailable();

            File file = dialogs().browseForA2LFile();
            if (file != null) {
                importAsync(file, new DefaultA2LImportHelper(file, bpngModel, uiService));
            }
        }
    }

    private A2LImportDialogService dialogs() {
        return (A2LImportDialogService) Lookup.getDefault().lookup(A2LImportDialogService.class);
    }

    private void importAsync(File a2lFile, AbstractA2LImportHelper importHelper) {
        if (a2lFile != null) {
            // A missing file is reported here; the helper checks the file again later inside the
            // worker.
            if (a2lFile.exists()) {
                SwingWorker worker = new A2LImportWorker(importHelper);
                worker.execute();
            } else {
                dialogs().showFileNotFound(a2lFile.getPath());
            }
        }
    }
}
