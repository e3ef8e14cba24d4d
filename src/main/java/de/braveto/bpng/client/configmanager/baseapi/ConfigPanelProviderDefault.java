/*
 * Supplies one config panel presenter, built by a factory on the first request and cached
 * afterwards, and tells registered property listeners when that presenter is created. Only
 * listeners added before the first getConfigPanelPresenter call receive the event.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Default {@link ConfigPanelProvider}.
 */
public final class ConfigPanelProviderDefault implements ConfigPanelProvider {

    /**
     * Events name this provider as their source.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private final ConfigPanelPresenterFactory factory;

    /**
     * The builder is wrapped in a new factory, so both constructors end up with a factory.
     */
    public ConfigPanelProviderDefault(ConfigPanelBuilderInterface builder) {
        factory = new ConfigPanelPresenterFactory(builder);
    }

    public ConfigPanelProviderDefault(ConfigPanelPresenterFactory factory) {
        this.factory = factory;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Stays null until the first getConfigPanelPresenter call, then holds the instance that every
     * later call returns.
     */
    private ConfigPanelPresenter configPanelPresenter;

    @Override
    public ConfigPanelPresenter getConfigPanelPresenter() {
        if (configPanelPresenter == null) {
            // Created lazily, once, through the factory's fixed builder sequence.
            configPanelPresenter = factory.createConfigPanelPresenter();
            // The old value is null, so the change event always fires.
            pcs.firePropertyChange("configPanelPresenter", null, configPanelPresenter);
        }

        return configPanelPresenter;
    }
}
