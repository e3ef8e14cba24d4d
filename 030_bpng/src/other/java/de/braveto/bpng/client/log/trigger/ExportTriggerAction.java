/*
 * Exports the triggers selected in an explorer view to a zip archive the user chooses. The action
 * first requires the current panel and the whole configuration to validate. It then opens a save
 * dialog at the directory stored in module preferences, settles the destination name and any
 * overwrite, and writes the selected TriggerProperties through ConfigWriter using the shared
 * TriggerConfig. A notification that can open the target directory reports success, while I/O and
 * validation failures are logged and shown in an error dialog.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.api.BrowseDirAction;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.schema.ValidationException;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.NotificationDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class ExportTriggerAction extends AbstractAction {

    /**
     * Public so that ExportIndividualTriggerAction can show the same menu label.
     */
    public static final String DISPLAY_NAME = NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.contextMenu.export.item");

    private static final Logger LOG = Logger.getLogger(ExportTriggerAction.class.getName());

    /**
     * Preference key under which this module stores the last used export directory.
     */
    private static final String PREF_EXPORT_DIR = "exportDir";

    private final ExplorerManager explorerManager;
    private final TriggerConfig triggerConfig;
    private final ConfigurationUIService configurationUIService;

    public ExportTriggerAction(ExplorerManager explorerManager, TriggerConfig triggerConfig, ConfigurationUIService configurationUIService) {
        super(DISPLAY_NAME);
        this.explorerManager = explorerManager;
        this.triggerConfig = triggerConfig;
        this.configurationUIService = configurationUIService;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        //Only export when the current panel and the whole configuration are valid
        if (!configurationUIService.validateCurrentPanel() || !configurationUIService.validateAllConfiguration(false)) {
            return;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date currentTime = new Date();
        // Falls back to the user's home directory while no export directory has been saved yet.
        File currentDirectory = new File(NbPreferences.forModule(ExportTriggerAction.class).get(PREF_EXPORT_DIR, System.getProperty("user.home")));
        JFileChooser fileChooser = new JFileChooser();
        FileNameExtensionFilter zipFilter = new FileNameExtensionFilter("Logger configuration archive (*.zip)", "zip");
        fileChooser.setCurrentDirectory(currentDirectory);
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileFilter(zipFilter);
        // The suggested name carries a timestamp in the pattern above, date then time down to the
        // second, so exports started in different seconds get distinct default names.
        fileChooser.setSelectedFile(new File("bluePiraT2_Trigger_" + formatter.format(currentTime) + ".zip"));
        if (fileChooser.showSaveDialog(fileChooser) == JFileChooser.APPROVE_OPTION) {
            boolean doExport = true;
            boolean overrideExistingFile = false;
            // The directory is stored as soon as the dialog is approved, even if the export is
            // later cancelled or fails.
            NbPreferences.forModule(ExportTriggerAction.class).put(PREF_EXPORT_DIR, fileChooser.getCurrentDirectory().getAbsolutePath());
            File destinationFile;
            // Adds the extension when it is missing, so "triggers" becomes "triggers.zip" while
            // "triggers.zip" stays as it is.
            if (!fileChooser.getSelectedFile().getAbsolutePath().endsWith(".zip")) {
                destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath() + ".zip");
            } else {
                destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath());
            }
            try {
                // Repeats until the file does not exist, the user agrees to overwrite it, or the
                // chooser is cancelled. Answering no reopens the chooser, and the newly chosen
                // name is checked again.
                while (doExport && destinationFile.exists() && !overrideExistingFile) {
                    overrideExistingFile = JOptionPane.showConfirmDialog(fileChooser, NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.JFileChooser.overwriting.text", destinationFile.getName()), "Export Settings", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
                    if (!overrideExistingFile) {
                        if (fileChooser.showSaveDialog(fileChooser) == JFileChooser.APPROVE_OPTION) {
                            destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath());
                        } else {
                            doExport = false;
                        }
                    } else {
                        File delExistingFile = destinationFile;
                        // The existing archive is deleted before writing, and the loop then ends
                        // because overrideExistingFile is true.
                        Files.deleteIfExists(delExistingFile.toPath());
                        doExport = true;
                    }
                }
                if (doExport) {
                    Collection<TriggerProperties> exportTriggerList = new ArrayList<>();
                    // Takes the first TriggerProperties from each selected node's lookup, giving
                    // one entry per node.
                    for (Node node : explorerManager.getSelectedNodes()) {
                        exportTriggerList.add(node.getLookup().lookup(TriggerProperties.class));
                    }
                    // The list is set on triggerConfig just before getConfig is read for the write
                    // and is set back to null once the write returns.
                    triggerConfig.setExportTriggerList(exportTriggerList);
                    ConfigWriter cw = ConfigWriter.createInstance();
                    cw.writeLocalConfigPart(destinationFile, triggerConfig.getConfig(), triggerConfig.getPackageId());
                    triggerConfig.setExportTriggerList(null);

                    //create notification popup
                    NotificationDisplayer.getDefault().notify(NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.succesfullPopup.text"), ImageGetter.getIcon("information.png"),
                            NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.succesfullGoTo.text"),
                            new BrowseDirAction(fileChooser.getCurrentDirectory()));
                }
            } catch (IOException | ValidationException ex) {
                // Both failure types end here. The log keeps the stack trace, while the dialog
                // shows the user the localized exception message.
                LOG.log(Level.WARNING, "Export of triggers failed", ex);
                String msg = NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.triggerExportFailed", ex.getLocalizedMessage());
                NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(msg, NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notify(errorMessage);
            }
        }
    }

}
