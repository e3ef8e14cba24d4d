/*
 * Pairs the digital-out action type with a factory that builds a new ActionDigitalOutPresenter on
 * each call.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

/**
 * UI provider for controlling the {@link ActionDigitalOut}
 */
public class ActionDigitalOutProvider implements ActionUIProvider<ActionDigitalOut> {

    @Override
    public ActionPresenter<ActionDigitalOut> createActionPresenter(final ActionDigitalOut action, final CTUIContext context, final CTProperties ct) {
        // Each new presenter refreshes the action's trigger loggers in its constructor.
        return new ActionDigitalOutPresenter(action, context, ct);
    }

    @Override
    public Class<ActionDigitalOut> getActionType() {
        return ActionDigitalOut.class;
    }

}
