/*
 * Lazily creates one config panel presenter through the injected factory on first request, caches
 * it, and tells registered property-change listeners when it first appears.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public final class ConfigPanelProviderDefault implements ConfigPanelProvider {

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final ConfigPanelPresenterFactory factory;
    private ConfigPanelPresenter configPanelPresenter;

    public ConfigPanelProviderDefault(ConfigPanelPresenterFactory factory) {
        this.factory = factory;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public ConfigPanelPresenter getConfigPanelPresenter() {
        // Only the first call creates the presenter; later calls return the cached instance, so
        // the factory is asked at most once per provider while the field stays non-null.
        if (configPanelPresenter == null) {
            configPanelPresenter = factory.createConfigPanelPresenter();
            // Listeners get an event with an old value of null, and only when the presenter is
            // created, so a listener added afterwards never sees it.
            pcs.firePropertyChange("configPanelPresenter", null, configPanelPresenter);
        }
        return configPanelPresenter;
    }

}
