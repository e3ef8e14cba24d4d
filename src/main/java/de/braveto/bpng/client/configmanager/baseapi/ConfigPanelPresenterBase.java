package de.braveto.bpng.client.configmanager.baseapi;

/**
 * A {@link ConfigPanelPresenter} whose panel is kept in step with the config properties: the
 * panel is filled from the properties and written back to them.
 */
public interface ConfigPanelPresenterBase extends ConfigPanelPresenter {

    /**
     * Shows the values of the config properties in the panel.
     */
    void updatePanelFromProp();

    /**
     * Writes the values of the panel into the config properties.
     */
    void updatePropFromPanel();
}
