/*
 * Presenter for the cascade panel. It re-runs validateConfig whenever one of the ten channel-start
 * properties of the configuration fires a change, and its own check always returns NO_ERROR. The
 * per-field number and range checks are added separately by TSLCascadePanelBuilder into this
 * presenter's validation group.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class TSLCascadePanelPresenter extends ConfigPanelPresenterSimple {

    public TSLCascadePanelPresenter(TSLConfiguration tslConfiguration, TSLCascadePanel panel) {
        super(panel);
        tslConfiguration.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // These names must match the bean property names bound in TSLCascadePanelBindings.
                // A renamed property would no longer trigger validation. Changes to other
                // properties, such as tslCascade or tslDeviceType, are ignored here.
                if (evt.getPropertyName().equals("analogChannelStart")
                        || evt.getPropertyName().equals("cameraChannelStart")
                        || evt.getPropertyName().equals("canChannelStart")
                        || evt.getPropertyName().equals("digitalInChannelStart")
                        || evt.getPropertyName().equals("ethernetChannelStart")
                        || evt.getPropertyName().equals("flexRayChannelStart")
                        || evt.getPropertyName().equals("linChannelStart")
                        || evt.getPropertyName().equals("fpgaEChannelStart")
                        || evt.getPropertyName().equals("serialChannelStart")
                        || evt.getPropertyName().equals("ccpXcpChannelStart")) {
                    validateConfig();
                }
            }
        });

    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
