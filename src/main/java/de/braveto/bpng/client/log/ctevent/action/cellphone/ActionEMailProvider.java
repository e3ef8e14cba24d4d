/*
 * Links the ActionEMail type to its user interface. getActionType names the handled class, and
 * createActionPresenter wraps each e-mail action, together with the given UI context, in a new
 * ActionEMailPresenter.
 */
package de.braveto.bpng.client.log.ctevent.action.cellphone;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionEMailProvider implements ActionUIProvider<ActionEMail> {

    @Override
    public ActionPresenter<ActionEMail> createActionPresenter(ActionEMail actionEvent, CTUIContext context, CTProperties ct) {
        return new ActionEMailPresenter(actionEvent, context);
    }

    @Override
    public Class<ActionEMail> getActionType() {
        return ActionEMail.class;
    }
}
