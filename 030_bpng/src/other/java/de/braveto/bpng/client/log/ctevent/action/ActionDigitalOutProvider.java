/*
 * Supplies the presenter for ActionDigitalOut: given an action and UI context it returns a new
 * ActionDigitalOutPresenter, ignoring the CTProperties argument, and reports ActionDigitalOut as
 * the handled type.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionDigitalOutProvider implements ActionUIProvider<ActionDigitalOut>{

    @Override
    public ActionPresenter<ActionDigitalOut> createActionPresenter(ActionDigitalOut actionEvent, CTUIContext context, CTProperties ct) {
        return new ActionDigitalOutPresenter(actionEvent, context);
    }

    @Override
    public Class<ActionDigitalOut> getActionType() {
        return ActionDigitalOut.class;
    }
}
