/*
 * Opens a zip file chooser and imports the chosen archive as a new module into the configuration
 * set through setConfigFile. It does this only while the module list is below its maximum. The
 * chooser starts at the last path remembered in the module's preferences, and each new choice is
 * stored there. Import failures are reported in an error dialog.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.tsa.TSAModuleImporter;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;
import de.braveto.bpng.client.log.tsa.model.TSAModule;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.actions.SystemAction;
import org.openide.windows.WindowManager;

public class AddTSAAction extends SystemAction {

    private static final String LAST_TSA = "LastTSASearchPath";
    
    /**
     * Null until setConfigFile is called, so actionPerformed depends on that call. The action is a
     * shared SystemAction, so the configuration from the most recent call is the one used.
     */
    private TSAConfiguration tsaConfig;

    @Override
    public String getName() {
        return "";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // With a maximum of 5 and 5 modules already loaded, this check fails and the action does
        // nothing, which matches the greyed-out add node.
        if (tsaConfig.getTSAModuleList().size() < tsaConfig.getTSAModuleListMax()) {
            File file = getFileObject();
            if (file != null) {
                TSAModuleImporter.TSModuleImportResult result = TSAModuleImporter.createForBinaryModule(file, new TSAModule(), tsaConfig).createModuleFromZip();
                if (!result.isOk()) {
                    Dialoger.error(result.getErrorMessage());
                }
            }
        }
    }

    private File getFileObject() {
        final JFileChooser chooser = new JFileChooser(NbPreferences.forModule(AddTSAAction.class).get(LAST_TSA, ""));
        chooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(AddTSAAction.class, "AddTSAAction.fileExtensionFilter.name"), "zip"));
        File result;
        if (chooser.showOpenDialog(WindowManager.getDefault().getMainWindow()) == JFileChooser.APPROVE_OPTION) {
            result =chooser.getSelectedFile();
            // The selected file's path is remembered, so the next chooser starts from it.
            NbPreferences.forModule(AddTSAAction.class).put(LAST_TSA, result.getPath());
            return result;
        }
        
        // Null means the dialog was cancelled or closed without approving a file.
        return null;
    }

    public void setConfigFile(TSAConfiguration tsaConfig) {
        this.tsaConfig = tsaConfig;
    }
}
