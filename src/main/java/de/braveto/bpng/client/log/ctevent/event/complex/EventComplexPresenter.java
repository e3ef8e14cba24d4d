/*
 * Wraps one EventComplex with the UI context and hands out a ComplexTriggerExpressionPanel for it,
 * built on the first getEventPanel call and reused afterwards; selecting or deselecting the panel
 * triggers no work here.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.event.gui.ComplexTriggerExpressionPanel;

import javax.swing.JPanel;

class EventComplexPresenter implements EventPresenter<EventComplex> {

    private final EventComplex triggerEvent;
    private final CTUIContext context;
    /**
     * Stays null until getEventPanel first runs, then holds the single panel that every later call
     * returns, already loaded with triggerEvent.
     */
    private ComplexTriggerExpressionPanel panel;

    public EventComplexPresenter(EventComplex triggerEvent, CTUIContext context) {
        this.triggerEvent = triggerEvent;
        this.context = context;
    }

    @Override
    public JPanel getEventPanel() {
        if (panel == null) {
            panel = new ComplexTriggerExpressionPanel(context);
            panel.setEventComplex(triggerEvent);
        }
        return panel;
    }

    @Override
    public EventComplex getEvent() {
        return triggerEvent;
    }

    @Override
    public void onPanelSelected() {
    }

    @Override
    public void onPanelDeselected() {
    }

}
