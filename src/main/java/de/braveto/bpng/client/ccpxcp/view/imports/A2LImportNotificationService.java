/*
 * Shows non-modal notifications about an A2L import's outcome: no device found, a device imported
 * with errors, and newly added devices. Each public method builds a title, icon and details text
 * from the package bundle and passes them to one private helper. That helper posts the notify call
 * onto the event thread, so callers may run on any thread.
 */
package de.braveto.bpng.client.ccpxcp.view.imports;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

import org.openide.awt.NotificationDisplayer;

public class A2LImportNotificationService {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(A2LImportNotificationService.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    public void showNoDeviceFound(String fileName) {
        // The title says that no device was found, while the details reuse the import-finished
        // text with the file name.
        notification(BUNDLE.getString("A2LImportNotificationService.noDeviceFound"),
                ImageGetter.getIcon("warning.png"),
                String.format(BUNDLE.getString("A2LImportNotificationService.importFinished"), fileName),
                null);
    }

    public void showDeviceImportedWithErrors(final DeviceConfig newDeviceConfig, final ConfigurationUIService uiService) {
        notification(MessageFormat.format(BUNDLE.getString("A2LImportNotificationService.importedWithErrors.title"), newDeviceConfig.getName()),
                ImageGetter.getIcon("information.png"),
                MessageFormat.format(BUNDLE.getString("A2LImportNotificationService.importedWithErrors.GoTo"), newDeviceConfig.getName()),
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent event) {
                        uiService.selectNodeByLookupContent(newDeviceConfig);
                    }
                });
    }

    public void showNewDeviceAdded(String fileName, String devicesList) {
        // Here the import-finished text is the title, and the devicesList string fills the
        // details.
        notification(String.format(BUNDLE.getString("A2LImportNotificationService.importFinished"), fileName),
                ImageGetter.getIcon("information.png"),
                String.format(BUNDLE.getString("A2LImportNotificationService.newDevice"), devicesList),
                null);
    }

    private void notification(final String title, final Icon icon, final String detailsText, final ActionListener action) {
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // A null action, as passed by the first and last public methods, gives a
                // notification without a clickable link.
                NotificationDisplayer.getDefault().notify(title, icon, detailsText, action);
            }
        });
    }
}
