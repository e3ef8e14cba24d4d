/*
 * Shows NetBeans notifications after a config was saved locally or to a logger. Titles and texts
 * come from the package's Bundle resource. Each notification is posted to the AWT event queue, so
 * callers may run on any thread.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.BrowseDirAction;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.EventQueue;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.Icon;

import org.openide.awt.NotificationDisplayer;

public class ConfigNotifications {
    /**
     * The bundle base name is the package name with dots turned into slashes, plus "/Bundle", e.g.
     * de/braveto/bpng/client/config/gui/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ConfigNotifications.class.getPackage().getName().replace(".", "/") + "/Bundle"); 

    public void showLocalSavingSuccessful(File parentDir) {
        notificationInfo(BUNDLE.getString("ConfigNotifications.configSuccessfullySaved"), BUNDLE.getString("ConfigNotifications.openFileInExplorer"), new BrowseDirAction(parentDir));
    }

    public void showRemoteSavingSuccessful() {
        // Remote saves carry no details text and no click action.
        notificationInfo(BUNDLE.getString("ConfigNotifications.loggerConfigUpdated"), "", null);
    }

    private void notificationInfo(final String title, String detailsText, final ActionListener action) {
        notification(title, ImageGetter.getIcon("information.png"), detailsText, action);
    }

    private void notification(final String title, final Icon icon, final String detailsText, final ActionListener action) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                NotificationDisplayer.getDefault().notify(title, icon, detailsText, action);
            }
        });
    }

}
