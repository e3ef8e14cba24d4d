/*
 * Supplies the UI for CAN send actions by pairing ActionSendCAN with a factory that builds an
 * ActionSendCanPresenter for each event.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionSendCanProvider implements ActionUIProvider<ActionSendCAN> {

    @Override
    public ActionPresenter<ActionSendCAN> createActionPresenter(ActionSendCAN actionEvent, CTUIContext context, CTProperties ct) {
        // Unlike the other providers here, this one forwards all three arguments, including
        // CTProperties, to the presenter.
        return new ActionSendCanPresenter(actionEvent, context, ct);
    }

    @Override
    public Class<ActionSendCAN> getActionType() {
        return ActionSendCAN.class;
    }

}
