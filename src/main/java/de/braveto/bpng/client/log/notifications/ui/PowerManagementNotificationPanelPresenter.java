/*
 * Presenter for the power-management notification panel, which revalidates whenever the
 * configuration's notification level fires a property change.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public class PowerManagementNotificationPanelPresenter extends ConfigPanelPresenterSimple {

    public PowerManagementNotificationPanelPresenter(NotificationConfiguration config, JPanel configPanel) {
        super(configPanel);

        config.getNotificationLevel().addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                validateConfig();
            }
        });
    }

    /**
     * Returns NO_ERROR for every configuration, so these revalidations never report an error from
     * this panel.
     */
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
