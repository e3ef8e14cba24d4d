/*
 * Lazily builds a single presenter on the first call to getConfigPanelPresenter and caches it.
 * Creation fires a configPanelPresenter change from null to the new presenter. For a
 * ConfigPanelPresenterBase it then loads the properties into the panel. The index is fixed at
 * construction and only returned.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class ConfigPanelProviderBase implements ConfigPanelProvider {

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private final int index;

    public ConfigPanelProviderBase(int index) {
        this.index = index;
    }

    /**
     * Method to be implemented by subclasses.
     * It should always create a configPanelPresenter.
     * 
     * @return newly created ConfigPanelPresenter
     */
    protected abstract ConfigPanelPresenter createConfigPanelPresenter();

    private ConfigPanelPresenter configPanelPresenter;

    @Override
    public ConfigPanelPresenter getConfigPanelPresenter() {
        if (configPanelPresenter == null) {
            // The presenter is stored and announced before the panel is filled; a null result is
            // not kept, so the next call tries again.
            setConfigPanelPresenter(createConfigPanelPresenter());
            if (configPanelPresenter instanceof ConfigPanelPresenterBase) {
                ((ConfigPanelPresenterBase) configPanelPresenter).updatePanelFromProp();
            }
        }
        return configPanelPresenter;
    }

    private void setConfigPanelPresenter(ConfigPanelPresenter configPanelPresenter) {
        ConfigPanelPresenter oldPresenter = this.configPanelPresenter;
        this.configPanelPresenter = configPanelPresenter;
        pcs.firePropertyChange("configPanelPresenter", oldPresenter, this.configPanelPresenter);
    }

    @Override
    public final void addPropertyChangeListener(PropertyChangeListener pl) {
        pcs.addPropertyChangeListener(pl);
    }

    @Override
    public final void removePropertyChangeListener(PropertyChangeListener pl) {
        pcs.removePropertyChangeListener(pl);
    }

    public int getIndex() {
        return index;
    }
}
