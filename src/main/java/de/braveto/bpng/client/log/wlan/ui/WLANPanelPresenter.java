/*
 * Presenter for the WLAN panel that re-runs validation whenever the WLAN model, one of its
 * WlanConfig entries, or the IP or subnet mask panel fires a property change. A list observer
 * keeps that listener set current as configs are added to or removed from the WLAN.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.wlan.model.WLAN;
import de.braveto.bpng.client.log.wlan.model.WlanConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class WLANPanelPresenter extends ConfigPanelPresenterSimple implements PropertyChangeListener {

    /**
     * Registers this presenter as a listener on the WLAN, the IP and mask panels, and every
     * WlanConfig present now; the observer below covers entries added later.
     */
    public WLANPanelPresenter(WLAN wlan, WLANPanel panel) {
        super(panel);

        wlan.addPropertyChangeListener(this);
        panel.getIpPanel().addPropertyChangeListener(this);
        panel.getMaskPanel().addPropertyChangeListener(this);

        for (WlanConfig config : wlan.getWLANConfigList()) {
            config.addPropertyChangeListener(this);
        }

        // Adds the listener to WlanConfig entries that are added and removes it from ones that are
        // removed; elements of any other type are ignored.
        wlan.addWLANConfigListObserver(new ObservableListAdapter() {

            @Override
            protected void elementAdded(Object addedElement) {
                if (addedElement instanceof WlanConfig) {
                    ((WlanConfig) addedElement).addPropertyChangeListener(WLANPanelPresenter.this);
                }
            }

            @Override
            protected void elementRemoved(Object removedElement) {
                if (removedElement instanceof WlanConfig) {
                    ((WlanConfig) removedElement).removePropertyChangeListener(WLANPanelPresenter.this);
                }
            }
        });
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        validateConfig();
    }

    @Override
    protected  ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

}
