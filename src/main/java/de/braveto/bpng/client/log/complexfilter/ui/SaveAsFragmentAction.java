/*
 * Saves one package's complex-filter part of a configuration as a zip fragment file.
 * actionPerformed first asks for a target through selectDestinationPath and returns without doing
 * anything on cancel. Otherwise it shows a wait cursor and a progress handle, writes the file in a
 * SwingWorker, and in done reports success or failure. done then always finishes the progress
 * handle and restores the cursor. The directory that was last chosen is stored in module
 * preferences and is offered again next time.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.config.gui.ConfigDialogs;
import de.braveto.bpng.client.config.gui.ConfigNotifications;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.api.Config;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * This action opens a file-chooser and saves the passed configuration to the
 * selected file as a fragment.
 */
public class SaveAsFragmentAction implements ActionListener {

    private static final Logger LOG = Logger.getLogger(SaveAsFragmentAction.class.getName());
    /**
     * Preference key under which the last chosen directory, not the file, is stored.
     */
    private static final String PREF_DEST_PATH = "saveAsFragmentDestinationPath";

    private static final ConfigDialogs DIALOGS = new ConfigDialogs();
    
    private final Config config;
    private final Component parent;
    private final int packageId;

    /**
     * @param packageId the package whose complex filter is saved as fragment
     */
    public SaveAsFragmentAction(Config config, Component parent, int packageId) {
        this.config = config;
        this.parent = parent;
        this.packageId = packageId;
    }

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(SaveAsFragmentAction.class, bundleKey, args);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        final File destinationFile = this.selectDestinationPath(this.parent);

        if (destinationFile == null) {
            return;
        }

        // The wait cursor and the progress handle set here are cleared only in the worker's
        // finally block.
        this.parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final ProgressHandle progress = ProgressHandleFactory.createHandle(bundle("SaveAsFragmentAction.savingProgress", destinationFile.getName()));
        // A zero initial delay makes the progress indicator appear at once instead of after the
        // default delay.
        progress.setInitialDelay(0);
        progress.start();

        // create a swing worker task and run it in an own thread
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // Runs off the event dispatch thread; any exception is captured by the worker and
                // surfaces through get() in done.
                ConfigWriter writer = ConfigWriter.createFragmentWriter(ConfigFileType.CFT_COMPLEXFILTER);
                writer.writeLocalConfigPart(destinationFile, config, packageId);
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows a background failure as an ExecutionException, so its cause holds
                // the writer's own error message.
                try {
                    get();
                    LOG.log(Level.INFO, "Writing config {0} as fragment was successful", destinationFile.getAbsolutePath());
                    new ConfigNotifications().showLocalSavingSuccessful(destinationFile.getParentFile());
                } catch (ExecutionException ex) {
                    LOG.log(Level.WARNING, "Writing config failed", ex);
                    DIALOGS.showWriteConfigFailed(ex.getCause().getLocalizedMessage());
                } catch (InterruptedException ex) {
                    LOG.log(Level.WARNING, "Writing config interrupted", ex);
                    DIALOGS.showWriteConfigFailed(ex.getLocalizedMessage());
                } finally {
                    // Runs on both success and failure, so the progress handle is always finished
                    // and the cursor always reset.
                    progress.finish();
                    // A null cursor makes the component inherit its parent's cursor again.
                    parent.setCursor(null);
                }
            }
        };

        worker.execute();
    }

    /**
     * Opens a file-chooser to select the destination path of the fragment.
     *
     * The fragment will be saved in zip format in the selected path.
     *
     * @param parent parent component of the file-chooser
     *
     * @return {@code File} object if a destination path was selected,
     * otherwise {@code null}
     */
    private File selectDestinationPath(Component parent) {
        // When no directory has been stored yet, the user's home directory is used.
        final File currentDir = new File(NbPreferences.forModule(SaveAsFragmentAction.class).get(PREF_DEST_PATH, System.getProperty("user.home")));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(bundle("SaveAsFragmentAction.extenstionFilter"), "zip");

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(bundle("SaveAsFragmentAction.saveToDialogTitle"));
        fileChooser.setSelectedFile(new File(ConfigWriter.getSaveNameSuggestionFragment()));
        fileChooser.setCurrentDirectory(currentDir);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setFileFilter(filter);

        if (fileChooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
            // The chosen directory is remembered before the name is normalised, so it is kept even
            // if the typed name lacks the extension.
            NbPreferences.forModule(SaveAsFragmentAction.class).put(PREF_DEST_PATH, fileChooser.getCurrentDirectory().getAbsolutePath());

            File file = fileChooser.getSelectedFile();
            // Example: "filter" becomes "filter.zip" and "a.zip" is kept, while "a.ZIP" becomes
            // "a.ZIP.zip" because endsWith is case-sensitive.
            String fileName = file.getName().endsWith(".zip") ? file.getName() : file.getName() + ".zip";

            // The path is rebuilt from the chooser's current directory plus the normalised name
            // rather than from the selected file's own path.
            return new File(fileChooser.getCurrentDirectory(), fileName);
        } else {
            return null;
        }
    }

}
