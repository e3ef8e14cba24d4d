/*
 * Builds and posts save-result notifications through the NotificationService found in the default
 * Lookup, each with the information icon and a localized or caller-supplied title. Most
 * notifications add one or two hyperlinks, each pairing a link text and a fixed pseudo-URL with a
 * Swing action bound to the saved file. Clicking a link runs that action: one opens the file's
 * parent folder in the desktop file explorer, the other passes the file to ActionAdd's favorites.
 * Each public method builds a fresh builder, and calls share no state beyond the static logger.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.NotificationService.NotificationBuilder;
import de.braveto.bpng.client.imageexplorer.ActionAdd;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ConfigNotificationService {

    private static final Logger LOG = Logger.getLogger(ConfigNotificationService.class.getName());

    /**
     * Shows the config-saved message with two links. The browse-directory link comes from the
     * constructor, and the favorites link is appended to the same builder. Both links act on the
     * same file.
     */
    public void notifyConfigLocalSavingSuccessful(File file) {
        NotificationBuilder builder = new NotificationBuilder(
          NbBundle.getMessage(ConfigNotificationService.class, "NotificationServiceWrapper.configSuccessfullySaved"),
          ImageGetter.getIcon("information.png"),
          NbBundle.getMessage(ConfigNotificationService.class, "NotificationServiceWrapper.openFileInExplorer"),
          "http://browse.dir.action",
          new BrowseDirNotificationAction(file));
        builder.appendHyperLinkAction(NbBundle.getMessage(ConfigNotificationService.class, "NotificationServiceWrapper.addToFavorites"),
          "http://add.to.favorites",
          new AddToFavoritesNotificationAction(file));
        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(builder);
    }

    /**
     * Uses the same title and browse link as the config-saved notice, but leaves out the favorites
     * link.
     */
    public void notifyFileLocalSavingSuccessful_BrowseDirAction(File file) {
        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(
                new NotificationBuilder(
                        NbBundle.getMessage(ConfigNotificationService.class, "NotificationServiceWrapper.configSuccessfullySaved"),
                        ImageGetter.getIcon("information.png"),
                        NbBundle.getMessage(ConfigNotificationService.class, "NotificationServiceWrapper.openFileInExplorer"),
                        "http://browse.dir.action",
                        new BrowseDirNotificationAction(file)));
    }

    /**
     * The caller supplies the title and link text; the link still opens the file's parent folder.
     */
    public void notifyFileLocalSavingSuccessful_BrowseDirAction(File file, String title, String linkText) {
        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(
                new NotificationBuilder(
                        title, ImageGetter.getIcon("information.png"),
                        linkText,
                        "http://browse.dir.action",
                        new BrowseDirNotificationAction(file)));
    }

    /**
     * The caller supplies the title and link text. The single link adds the file to favorites
     * instead of browsing to it.
     */
    public void notifyFileLocalSavingSuccessful_AddToFavorites(File file, String title, String linkText) {
        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(
                new NotificationBuilder(
                        title, ImageGetter.getIcon("information.png"),
                        linkText,
                        "http://add.to.favorites",
                        new AddToFavoritesNotificationAction(file)));
    }

    /**
     * Uses the title-and-icon-only constructor, so this notice carries no link and needs no file.
     */
    public void notifyConfigRemoteSavingSuccessful() {
        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(
                new NotificationBuilder(
                        NbBundle.getMessage(ConfigNotificationService.class, "NotificationServiceWrapper.loggerConfigUpdated"),
                        ImageGetter.getIcon("information.png")));
    }

    /**
     * Uses the bug-report title with only the browse link; no favorites link is offered.
     */
    public void notifyBugReportSavingSuccessful(File file) {
        NotificationBuilder builder = new NotificationBuilder(
          NbBundle.getMessage(ConfigNotificationService.class, "NotificationServiceWrapper.bugReportSuccessfullySaved"),
          ImageGetter.getIcon("information.png"),
          NbBundle.getMessage(ConfigNotificationService.class, "NotificationServiceWrapper.openFileInExplorer"),
          "http://browse.dir.action",
          new BrowseDirNotificationAction(file));
        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(builder);
    }

    /**
     * Opens the directory that contains the file, not the file itself. For example, a saved file
     * /home/u/cfg.xml opens /home/u. This is a non-static inner class, so each instance also
     * references the enclosing service.
     */
    private class BrowseDirNotificationAction extends AbstractAction {

        final File file;

        public BrowseDirNotificationAction(File file) {
            this.file = file;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // Desktop.open throws IOException when the folder cannot be opened. That failure
                // is only logged at WARNING, so the click then has no visible effect for the user.
                Desktop.getDesktop().open(this.file.getParentFile());
            } catch (IOException ex) {
                LOG.log(Level.WARNING, String.format("Could not open folder \"%s\" with system's file explorer", file.getParentFile().getAbsolutePath()), ex);
            }
        }
    }

    /**
     * Converts the java.io.File into a NetBeans FileObject with FileUtil.toFileObject before
     * handing it to ActionAdd.addToFavorites.
     */
    private class AddToFavoritesNotificationAction extends AbstractAction {

        final File file;

        public AddToFavoritesNotificationAction(File file) {
            this.file = file;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ActionAdd.addToFavorites(FileUtil.toFileObject(file));
        }
    }
}
