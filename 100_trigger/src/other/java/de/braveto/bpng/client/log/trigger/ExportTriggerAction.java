/*
 * Exports the triggers selected in the explorer view into a zip archive chosen by the user.
 * Nothing happens unless the current panel and then the whole configuration validate. The save
 * dialog starts in a remembered directory, the name is forced to end in .zip, and an existing file
 * is either deleted after confirmation or replaced by a new choice. The TriggerProperties of the
 * selected nodes are then set on the trigger configuration just for the write, and success or
 * failure is reported to the user.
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

    public static final String DISPLAY_NAME = NbBundle.getMessage(ExportTriggerAction.class,
            "ExportTriggerAction.contextMenu.export.item");
    private static final Logger LOG = Logger.getLogger(ExportTriggerAction.class.getName());

    /**
     * Key in this module's preferences for the last export directory; the home directory is the
     * fallback when nothing is stored yet.
     */
    private static final String PREF_EXPORT_DIR = "exportDir";

    private final de.braveto.bpng.client.log.trigger.TriggerConfig triggerConfig;
    private final ConfigurationUIService configurationUIService;
    private final ExplorerManager explorerManager;

    public ExportTriggerAction(ExplorerManager explorerManager, de.braveto.bpng.client.log.trigger.TriggerConfig triggerConfig,
            ConfigurationUIService configurationUIService) {
        super(DISPLAY_NAME);
        this.explorerManager = explorerManager;
        this.triggerConfig = triggerConfig;
        this.configurationUIService = configurationUIService;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // The current panel is checked first, so validateAllConfiguration only runs once the panel
        // being edited is valid.
        if (configurationUIService.validateCurrentPanel()) {
            if (configurationUIService.validateAllConfiguration(false)) {
                // The suggested name carries the current time to the second, using hyphens and an
                // underscore instead of colons or spaces so the text is usable in file names.
                final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                final Date currentTime = new Date();
                final File currentDirectory = new File(
                        NbPreferences.forModule(ExportTriggerAction.class).get(PREF_EXPORT_DIR, System
                                .getProperty("user.home")));
                final JFileChooser fileChooser = new JFileChooser();
                final FileNameExtensionFilter zipFilter = new FileNameExtensionFilter("Logger configuration archive (*.zip)", "zip");

                fileChooser.setCurrentDirectory(currentDirectory);
                // Removing the accept-all filter leaves the zip filter as the only choice in the
                // dialog.
                fileChooser.setAcceptAllFileFilterUsed(false);
                fileChooser.setFileFilter(zipFilter);
                fileChooser.setSelectedFile(new File("bluePiraT2_Trigger_" + formatter.format(currentTime) + ".zip"));

                if (fileChooser.showSaveDialog(fileChooser) == JFileChooser.APPROVE_OPTION) {
                    boolean doExport = true;
                    boolean overrideExistingFile = false;
                    File destinationFile;

                    // The directory is remembered as soon as the user approves, even if the
                    // overwrite prompt below later ends in a cancel.
                    NbPreferences.forModule(ExportTriggerAction.class).put(PREF_EXPORT_DIR, fileChooser.getCurrentDirectory()
                            .getAbsolutePath());
                    // A choice such as "triggers" becomes "triggers.zip", while "triggers.zip" is
                    // kept unchanged.
                    if (!fileChooser.getSelectedFile().getAbsolutePath().endsWith(".zip")) {
                        destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath() + ".zip");
                    } else {
                        destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath());
                    }

                    try {
                        // Repeats until the target does not exist or the user agrees to replace
                        // it. Answering yes deletes the file and ends the loop; answering no
                        // reopens the dialog, and the new path, used as typed without adding .zip,
                        // is checked again; cancelling sets doExport to false so nothing is
                        // written.
                        while (doExport && destinationFile.exists() && !overrideExistingFile) {
                            overrideExistingFile = JOptionPane.showConfirmDialog(fileChooser, NbBundle.getMessage(ExportTriggerAction.class,
                                    "ExportTriggerAction.JFileChooser.overwriting.text", destinationFile.getName()), "Export Settings",
                                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
                            if (!overrideExistingFile) {
                                if (fileChooser.showSaveDialog(fileChooser) == JFileChooser.APPROVE_OPTION) {
                                    destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath());
                                    continue;
                                } else {
                                    doExport = false;
                                    break;
                                }
                            } else {
                                final File delExistingFile = new File(destinationFile.getAbsolutePath());
                                // A failed delete throws IOException, which skips the export and
                                // goes to the error dialog below.
                                Files.deleteIfExists(delExistingFile.toPath());
                                doExport = true;
                            }
                        }

                        if (doExport) {
                            final Collection<TriggerProperties> exportTriggerList = new ArrayList<>();

                            // Each selected node contributes whatever TriggerProperties its lookup
                            // holds; a node without one adds null to the list.
                            for (Node node : this.explorerManager.getSelectedNodes()) {
                                exportTriggerList.add(node.getLookup().lookup(de.braveto.bpng.client.log.trigger.TriggerProperties.class));
                            }
                            // The export list must be in place before getConfig is called for the
                            // write, and it is set back to null right after a successful write.
                            this.triggerConfig.setExportTriggerList(exportTriggerList);
                            final ConfigWriter cw = ConfigWriter.createInstance();

                            cw.writeLocalConfig(destinationFile, this.triggerConfig.getConfig());
                            this.triggerConfig.setExportTriggerList(null);
                            // The success balloon carries a link that opens the directory the
                            // archive was saved in.
                            NotificationDisplayer.getDefault().notify(
                                    NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.succesfullPopup.text"),
                                    ImageGetter.getIcon("information.png"),
                                    NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.succesfullGoTo.text"),
                                    new BrowseDirAction(fileChooser.getCurrentDirectory()));
                        }
                    } catch (IOException | ValidationException ex) {
                        // I/O and validation failures both end here: logged at WARNING with the
                        // stack trace, then shown in an error dialog built from the exception's
                        // localized message.
                        LOG.log(Level.WARNING,  "Export of triggers failed", ex);
                        String msg = NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.triggerExportFailed",
                                ex.getLocalizedMessage());
                        NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(msg, NotifyDescriptor.ERROR_MESSAGE);
                        DialogDisplayer.getDefault().notify(errorMessage);
                    }
                }
            }
        }
    }
}
