/*
 * Presenter that re-runs validation whenever any device configuration in the given sets fires a
 * property change, while contributing no checks of its own, since validateConfigImpl always
 * reports no error.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;

public class ExtMemDevicePanelPresenter extends ConfigPanelPresenterSimple {

    ExtMemDevicePanelPresenter(List<ExtMemDevicePanelSet> configs, JPanel panel) {
        super(panel);

        for (ExtMemDevicePanelSet set : configs) {
            set.getConfig().addPropertyChangeListener(new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    // One listener is registered per set, so a change to any single config
                    // triggers the inherited validateConfig for the whole panel.
                    validateConfig();
                }
            });
        }
    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
