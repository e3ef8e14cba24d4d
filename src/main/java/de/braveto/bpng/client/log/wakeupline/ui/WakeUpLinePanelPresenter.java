/*
 * Presents the wake-up line panel and re-runs validation whenever any property of the channel
 * changes.
 */
package de.braveto.bpng.client.log.wakeupline.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class WakeUpLinePanelPresenter extends ConfigPanelPresenterSimple {

    public WakeUpLinePanelPresenter(WakeUpLineChannel channel, WakeUpLinePanel panel) {
        super(panel);
        
        channel.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                validateConfig();
            }
        });
    }

    /**
     * Always reports no error, so the only checks come from the field validators the builder adds
     * to the validation group.
     */
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

}
