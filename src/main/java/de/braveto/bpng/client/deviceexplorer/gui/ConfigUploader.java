/*
 * Lets the user pick a zip config archive and uploads it to one logger through the
 * ConfigUploadService found in the default Lookup, with a progress indicator and success or
 * failure feedback. The chosen directory is remembered in module preferences for the next
 * selection. The progress handle is created in the constructor, shown by startProgress and ended
 * by finish; uploadConfig is not tied to those calls, so the caller pairs them itself.
 */
package de.braveto.bpng.client.deviceexplorer.gui;

import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.ConfigUploadService;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

class ConfigUploader {

    /**
     * Preference key under which the last directory used in the chooser is remembered.
     */
    private static final String PREF_UPLOAD_CONFIG_DIR = "defaultUploadConfigLocation";

    private static final Logger LOG = Logger.getLogger(ConfigUploader.class.getName());

    private final File configArchive;
    private final OnlineLoggerInfo oli;
    private final ProgressHandle progress;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ConfigUploader.class, bundleKey, args);
    }

    public static File selectConfigFile(final JComponent parent) {

        // Starts in the remembered directory, falling back to the user's home directory on first
        // use.
        final File currentDir = new File(NbPreferences.forModule(ConfigUploader.class)
                .get(PREF_UPLOAD_CONFIG_DIR, System.getProperty("user.home")));
        final FileNameExtensionFilter filter = new FileNameExtensionFilter(
                bundle("NetworkDeviceTopComponent.uploadConfig.filter.wildcard"), "zip");

        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(bundle("NetworkDeviceTopComponent.uploadConfig.dialog.title"));
        fileChooser.setCurrentDirectory(currentDir);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setFileFilter(filter);
        final int returnVal = fileChooser.showOpenDialog(parent);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Saved only on approval, so cancelling keeps the previously remembered directory.
            NbPreferences.forModule(ConfigUploader.class).put(PREF_UPLOAD_CONFIG_DIR, fileChooser.getCurrentDirectory().getAbsolutePath());
            return fileChooser.getSelectedFile();
        }
        // Null means the dialog was not approved (cancelled, closed or errored).
        return null;
    }

    public ConfigUploader(final OnlineLoggerInfo oli, final File configArchive) {
        this.oli = oli;
        this.configArchive = configArchive;
        // The handle is created here but stays invisible until startProgress.
        progress = ProgressHandleFactory.createHandle(bundle("NetworkDeviceTopComponent.uploadConfig.progress.text", oli.getName()));
    }

    public void startProgress() {
        // A zero delay shows the progress indicator immediately.
        progress.setInitialDelay(0);
        progress.start();
    }

    public boolean uploadConfig() throws IOException {
        try {
            return Lookup.getDefault().lookup(ConfigUploadService.class).uploadConfig(configArchive, oli);
        } catch (final BpngClientLibOutOfMemoryException ex) {
            ex.showDialog();
        }
        return false;
    }

    public void showUploadSuccessful() {
        LOG.log(Level.INFO, "Writing config to logger {0} was successful", oli.getIp());
        Lookup.getDefault().lookup(NotificationService.class).
                notification(new NotificationService.NotificationBuilder(
                                bundle("NetworkDeviceTopComponent.uploadConfig.success.text", configArchive.getName(), oli.getName()),
                                ImageGetter.getIcon("information.png")));
    }

    void finish() {
        progress.finish();
    }

    void showUploadFailed(final Exception ex) {
        // A null message becomes empty. The text after the first colon and one following character
        // is kept, e.g. "Upload: timeout" has its colon at 6, so it starts at 8, giving "timeout";
        // Math.min keeps the start within bounds, so "Err:" yields an empty string.
        final String exMessage = ex.getMessage() == null ? "" : ex.getMessage();
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                bundle("NetworkDeviceTopComponent.uploadConfig.fail.text", configArchive.getName(), oli.getName())
                + "\n" + exMessage.substring(Math.min(exMessage.indexOf(":") + 2, exMessage.length())),
                NotifyDescriptor.ERROR_MESSAGE));
    }

}
