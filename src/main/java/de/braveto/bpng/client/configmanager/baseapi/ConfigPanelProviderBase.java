package de.braveto.bpng.client.configmanager.baseapi;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base implementation of ConfigPanelProvider.
 *
 */
public abstract class ConfigPanelProviderBase implements ConfigPanelProvider {

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Method used in getConfigPanelPresenter(). The overridden (= abstract) method must return an
     * (initialized, bound) presenter. If it is a {@link ConfigPanelPresenterBase}, its
     * updatePanelFromProp() is called afterwards.
     */
    protected abstract ConfigPanelPresenter createConfigPanelPresenter();

    private ConfigPanelPresenter configPanelPresenter;

    /**
     * @return an initialised and updated presenter
     */
    @Override
    public ConfigPanelPresenter getConfigPanelPresenter() {
        // Creates the presenter once, on first request, and reuses it afterwards. This is not
        // synchronized.
        if (configPanelPresenter == null) {
            setConfigPanelPresenter(createConfigPanelPresenter());
            // Refreshes the panel from the properties once, right after creation, and not on later
            // calls.
            if (configPanelPresenter instanceof ConfigPanelPresenterBase) {
                ((ConfigPanelPresenterBase) configPanelPresenter).updatePanelFromProp();
            }
        }

        return configPanelPresenter;
    }

    /**
     * Fires a property change on the panel holder properties.
     */
    private void setConfigPanelPresenter(ConfigPanelPresenter configPanelPresenter) {
        ConfigPanelPresenter oldPanel = this.configPanelPresenter;
        this.configPanelPresenter = configPanelPresenter;
        // The old value is null on the first creation, so listeners always receive the event.
        pcs.firePropertyChange("configPanelPresenter", oldPanel, this.configPanelPresenter);
    }

    @Override
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
