package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import javax.swing.JPanel;

/**
 * Presenter class for all event UI components.
 *
 * @param <T> specific {@link CTEventBase} type
 */
public interface EventPresenter<T extends CTEventBase> {
    
    /**
     * Panel shown for the event; the same instance is expected on each call.
     */
    JPanel getEventPanel();

    T getEvent();    
    
    /**
     * Selection callbacks; implementations may leave them empty.
     */
    void onPanelSelected();
    
    void onPanelDeselected();
}
