/*
 * Supplies the SMS action's UI, reporting ActionSMS as the handled type and creating a new
 * ActionSMSPresenter for each action with the given context.
 */
package de.braveto.bpng.client.log.ctevent.action.cellphone;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionSMSProvider implements ActionUIProvider<ActionSMS> {

    @Override
    public ActionPresenter<ActionSMS> createActionPresenter(ActionSMS actionEvent, CTUIContext context, CTProperties ct) {
        return new ActionSMSPresenter(actionEvent, context);
    }

    @Override
    public Class<ActionSMS> getActionType() {
        return ActionSMS.class;
    }

}
