/*
 * Runs panel validation whenever one of the configuration's channel start values changes. The
 * constructor registers a listener on the given configuration that calls validateConfig for twelve
 * channel start property names. validateConfigImpl itself reports no error, so each such
 * validation pass ends with ConfigError.NO_ERROR.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class TSLCascadePanelPresenter extends ConfigPanelPresenterSimple {

    /**
     * The panel goes to the base presenter, while the configuration is used only to register the
     * listener and is not kept in a field.
     */
    public TSLCascadePanelPresenter(TSLConfiguration tslConfiguration, TSLCascadePanel panel) {
        super(panel);
        tslConfiguration.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only the channel start properties trigger validation.
                if(evt.getPropertyName().equals("analogChannelStart")
                        || evt.getPropertyName().equals("cameraChannelStart")
                        || evt.getPropertyName().equals("canChannelStart")
                        || evt.getPropertyName().equals("digitalInChannelStart")
                        || evt.getPropertyName().equals("digitalOutChannelStart")
                        || evt.getPropertyName().equals("ethernetChannelStart")
                        || evt.getPropertyName().equals("flexRayChannelStart")
                        || evt.getPropertyName().equals("linChannelStart")
                        || evt.getPropertyName().equals("fpgaEChannelStart")
                        || evt.getPropertyName().equals("serialChannelStart")
                        || evt.getPropertyName().equals("ccpXcpChannelStart")
                        || evt.getPropertyName().equals("miiChannelStart")) {
                    validateConfig();
                }
            }
        });
    }

    /**
     * Has no cross-field checks of its own, so any combination of channel start values passes, for
     * example two buses given the same start.
     */
    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

}
