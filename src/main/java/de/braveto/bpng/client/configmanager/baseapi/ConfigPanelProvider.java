package de.braveto.bpng.client.configmanager.baseapi;

import java.beans.PropertyChangeListener;

/**
 * Provides the {@link ConfigPanelPresenter} of a tree node. It is found in the node's lookup.<br>
 * Fires the property "configPanelPresenter" when the presenter has been created.
 */
public interface ConfigPanelProvider {

    /**
     * @return the presenter, created on the first call
     */
    ConfigPanelPresenter getConfigPanelPresenter();

    /**
     * Listeners receive the "configPanelPresenter" property once the presenter has been created.
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * Removes a listener that was added through addPropertyChangeListener.
     */
    void removePropertyChangeListener(PropertyChangeListener listener);
}
