/*
 * Exports the trigger nodes selected in an explorer view as a zip archive of the logger's
 * configuration part. The action first validates the current panel and the whole configuration. It
 * then asks for a target file named after the logger and a timestamp, and remembers the chosen
 * folder in module preferences. If that file exists, the user is asked to overwrite it or pick
 * again, until a confirmed target is found or the dialog is cancelled. The selected triggers are
 * handed to the TriggerConfig as an export list for the writer, and that list is cleared after
 * writing; failures are logged and shown in an error dialog.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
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
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class ExportTriggerAction extends AbstractAction {

    /**
     * Loaded from the resource bundle once, when the class is initialised; it is also the action's
     * label.
     */
    public static final String DISPLAY_NAME = NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.contextMenu.export.item");

    private static final Logger LOG = Logger.getLogger(ExportTriggerAction.class.getName());
    /**
     * Preference key under which the last export folder is stored; when it is absent, the user's
     * home directory is used.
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
        // If either validation fails, the action ends before any file dialog is shown.
        if (!configurationUIService.validateCurrentPanel() || !configurationUIService.validateAllConfigurationIgnoreWarnings(false)) {
            return;
        }

        // The pattern yields suggested names such as Logger_Trigger_yyyy-MM-dd_HH-mm-ss.zip, using
        // only characters that are allowed in file names.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date currentTime = new Date();
        File currentDirectory = new File(NbPreferences.forModule(ExportTriggerAction.class).get(PREF_EXPORT_DIR, System.getProperty("user.home")));
        JFileChooser fileChooser = new JFileChooser();

        FileNameExtensionFilter filter = new FileNameExtensionFilter("Logger configuration archive (*.zip)", "zip");

        fileChooser.setCurrentDirectory(currentDirectory);
        fileChooser.setAcceptAllFileFilterUsed(false);

        fileChooser.setFileFilter(filter);
        String loggerName;
        // Package id -1 marks the locally connected logger
        if (triggerConfig.getPackageId() == -1) {
            // For the local logger, the name comes from the device behind the connection's client;
            // any other package id is resolved to a display name through the logger list service
            // found in the global lookup.
            loggerName = triggerConfig.getConfig().getConnection().getBpngClient().getDeviceName();
        } else {
            loggerName = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(triggerConfig.getPackageId());
        }
        fileChooser.setSelectedFile(new File(loggerName + "_Trigger_" + formatter.format(currentTime) + ".zip"));
        int ret = fileChooser.showSaveDialog(fileChooser);

        if (ret == JFileChooser.APPROVE_OPTION) {

            boolean doExport = true;
            boolean overrideExistingFile = false;
            // The folder is stored right after approval, so it is remembered even if the export is
            // later cancelled at the overwrite prompt or fails.
            NbPreferences.forModule(ExportTriggerAction.class).put(PREF_EXPORT_DIR, fileChooser.getCurrentDirectory().getAbsolutePath());

            File destinationFile;
            // A missing .zip extension is appended, so choosing report yields report.zip.
            if (!fileChooser.getSelectedFile().getAbsolutePath().endsWith(".zip")) {
                destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath() + ".zip");
            } else {
                destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath());
            }

            try {
                // Loops while the chosen file exists and has not been confirmed. Answering Yes
                // deletes the file and ends the loop, because OK_OPTION shares YES_OPTION's value.
                // Answering No reopens the save dialog, and cancelling that dialog sets doExport
                // to false.
                while (doExport && destinationFile.exists() && !overrideExistingFile) {
                    int confirm = JOptionPane.showConfirmDialog(fileChooser,
                                                                NbBundle.getMessage(ExportTriggerAction.class,
                                                                                    "ExportTriggerAction.JFileChooser.overwriting.text",
                                                                                    destinationFile.getName()),
                                                                "Export Settings",
                                                                JOptionPane.YES_NO_OPTION);

                    overrideExistingFile = (confirm == JOptionPane.OK_OPTION);

                    if (!overrideExistingFile) {
                        int result = fileChooser.showSaveDialog(fileChooser);

                        if (result == JFileChooser.APPROVE_OPTION) {
                            destinationFile = new File(fileChooser.getSelectedFile().getAbsolutePath());
                        } else {
                            doExport = false;
                        }
                    } else {
                        File delExistingFile = new File(destinationFile.getAbsolutePath());
                        // The existing file is removed before writing; an IOException from the
                        // deletion is reported the same way as a write failure.
                        Files.deleteIfExists(delExistingFile.toPath());
                        doExport = true;
                    }
                }
                if (doExport) {
                    Collection<TriggerProperties> exportTriggerList = new ArrayList<>();
                    // Each selected node is expected to carry TriggerProperties in its lookup; a
                    // node without them adds null to the list.
                    for (Node node : explorerManager.getSelectedNodes()) {
                        exportTriggerList.add(node.getLookup().lookup(TriggerProperties.class));
                    }
                    // The export list is set just for this write and is cleared right after it.
                    triggerConfig.setExportTriggerList(exportTriggerList);
                    ConfigWriter cw = ConfigWriter.createInstance();
                    cw.writeLocalConfigPart(destinationFile, triggerConfig.getConfig(), triggerConfig.getPackageId());
                    // Clear export trigger list
                    triggerConfig.setExportTriggerList(null);

                    // The success notification offers a link that opens the folder the file was
                    // saved in.
                    NotificationDisplayer.getDefault().notify(NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.succesfullPopup.text"),
                                                              ImageGetter.getIcon("information.png"),
                                                              NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.succesfullGoTo.text"),
                                                              new BrowseDirAction(fileChooser.getCurrentDirectory()));
                }
            } catch (IOException | ValidationException ex) {
                // Both I/O errors and schema validation errors end here: the stack trace is logged
                // at WARNING and the localized message is shown to the user.
                LOG.log(Level.WARNING, "Export of triggers failed", ex);
                String msg = NbBundle.getMessage(ExportTriggerAction.class, "ExportTriggerAction.triggerExportFailed", ex.getLocalizedMessage());
                NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(msg, NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notify(errorMessage);
            }
        }
    }
}
