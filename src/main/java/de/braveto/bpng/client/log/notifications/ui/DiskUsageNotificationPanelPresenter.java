/*
 * Presents the disk-usage notification panel and revalidates it whenever the disk-usage
 * configuration fires any property change. Its own check reports no error for every state, so this
 * presenter never marks the panel invalid.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.notifications.model.DiskUsageNotificationConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class DiskUsageNotificationPanelPresenter extends ConfigPanelPresenterSimple {

    public DiskUsageNotificationPanelPresenter(DiskUsageNotificationConfig config, DiskUsageNotificationPanel panel) {
        super(panel);
        config.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                validateConfig();
            }
        });
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // No field of the disk-usage configuration is inspected here.
        return ConfigError.NO_ERROR;
    }
}
