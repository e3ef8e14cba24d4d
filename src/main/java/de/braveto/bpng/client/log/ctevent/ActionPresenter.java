package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;

import javax.swing.JPanel;

/**
 * Presenter class for all action UI components.
 *
 * @param <T> specific {@link CTActionBase} type
 */
public interface ActionPresenter<T extends CTActionBase> {

    /**
     * Panel shown for the action; the same instance is expected on each call.
     */
    JPanel getActionPanel();

    /**
     * The action whose settings the panel edits.
     */
    T getAction();

    /**
     * Selection callbacks; implementations may leave them empty.
     */
    void onPanelSelected();

    void onPanelDeselected();

    /**
     * Checks the settings made in the action panel.
     *
     * @return the error found, or {@link ConfigError#NO_ERROR}
     */
    ConfigError validateConfig();
}
