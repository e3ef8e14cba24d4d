/*
 * Presents an event with no editing content: the first call to getEventPanel creates a blank
 * JPanel, later calls return that same instance, and the selection and deselection callbacks do
 * nothing.
 */
package de.braveto.bpng.client.log.ctevent.event.base;

import de.braveto.bpng.client.log.ctevent.EventPresenter;

import javax.swing.JPanel;

public class EventPresenterEmpty<T extends CTEventBase> implements EventPresenter<T> {

    private final T event;

    private JPanel panel;

    public EventPresenterEmpty(T triggerEvent) {
        event = triggerEvent;
    }

    @Override
    public JPanel getEventPanel() {
        if (panel == null) {
            panel = new JPanel();
        }
        return panel;
    }

    @Override
    public T getEvent() {
        return event;
    }

    @Override
    public void onPanelSelected() {
    }

    @Override
    public void onPanelDeselected() {
    }
}
