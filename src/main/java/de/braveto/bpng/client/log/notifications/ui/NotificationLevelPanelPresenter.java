/*
 * Presenter for the notification-level panel. It listens to the configuration's notification-level
 * object rather than to the configuration itself, and revalidates on each change.
 * validateConfigImpl always returns NO_ERROR, so no level setting marks the panel invalid.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public class NotificationLevelPanelPresenter extends ConfigPanelPresenterSimple {

    public NotificationLevelPanelPresenter(NotificationConfiguration config, JPanel configPanel) {
        super(configPanel);

        // One listener is added per presenter; nothing here removes it.
        config.getNotificationLevel().addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                validateConfig();
            }
        });
    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

}
