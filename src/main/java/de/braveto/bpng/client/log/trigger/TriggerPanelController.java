/*
 * Routes selection changes in the trigger configuration UI to the matching presenters and returns
 * the Swing panel each one shows. Event presenters are looked up by event, UI context and the
 * shared trigger properties, while action presenters are looked up by action alone. Each select or
 * deselect call takes the presenter's panel, notifies the presenter, and then returns that panel.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterContainer;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.util.logging.Logger;

import javax.swing.JPanel;

class TriggerPanelController {
    private static final Logger LOG = Logger.getLogger(TriggerPanelController.class.getName());

    private final EventPresenterContainer eventPresenters;
    private final ActionPresenterContainer actionPresenters;
    private final TriggerProperties triggerProperties;

    public TriggerPanelController(EventPresenterContainer eventPresenters,
            ActionPresenterContainer actionPresenters, TriggerProperties triggerProperties) {
        this.eventPresenters = eventPresenters;
        this.actionPresenters = actionPresenters;
        this.triggerProperties = triggerProperties;

    }

    /**
     * Gets the presenter for the newly selected event and takes its panel before signalling
     * selection, so the returned panel is the one the presenter was showing at that moment.
     */
    JPanel selectEventPanel(CTEventBase selectedEvent, CTUIContext context) {
        final EventPresenter eventPresenter = eventPresenters.getEventPresenter(selectedEvent,
                context, triggerProperties);
        final JPanel result = eventPresenter.getEventPanel();
        eventPresenter.onPanelSelected();
        return result;
    }

    /**
     * Mirrors selectEventPanel: it returns the same presenter's panel but signals deselection
     * instead.
     */
    JPanel deselectEventPanel(CTEventBase deselectedEvent, CTUIContext context) {
        final EventPresenter eventPresenter = eventPresenters.getEventPresenter(deselectedEvent,
                context, triggerProperties);
        final JPanel result = eventPresenter.getEventPanel();
        eventPresenter.onPanelDeselected();
        return result;
    }

    /**
     * Action presenters are looked up by the action only, and the context argument is not passed
     * on.
     */
    JPanel selectActionPanel(CTActionBase triggerAction, CTUIContext context) {
        final ActionPresenter presenter = actionPresenters.getActionPresenter(triggerAction);
        final JPanel result = presenter.getActionPanel();
        presenter.onPanelSelected();
        return result;
    }

    JPanel deselectActionPanel(CTActionBase triggerAction, CTUIContext context) {
        final ActionPresenter presenter = actionPresenters.getActionPresenter(triggerAction);
        final JPanel result = presenter.getActionPanel();
        presenter.onPanelDeselected();
        return result;
    }

    /**
     * Returns whatever ConfigError the action's presenter reports for its current configuration.
     */
    ConfigError validateAction(CTActionBase selectedAction, CTUIContext context) {
        ActionPresenter actionPresenter = actionPresenters.getActionPresenter(selectedAction);
        return actionPresenter.validateConfig();
    }
}
