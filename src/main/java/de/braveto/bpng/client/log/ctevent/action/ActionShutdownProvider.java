/*
 * Supplies the UI for shutdown actions: getActionType binds this provider to ActionShutdown, and
 * each presenter it builds is an ActionEmptyPresenter.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionShutdownProvider implements ActionUIProvider<ActionShutdown> {
    
    @Override
    public ActionPresenter<ActionShutdown> createActionPresenter(ActionShutdown actionEvent, CTUIContext context,
            CTProperties ct) {
        // The UI context and properties are not used; only the action is handed to the presenter.
        return new ActionEmptyPresenter<>(actionEvent);
    }
    
    @Override
    public Class<ActionShutdown> getActionType() {
        return ActionShutdown.class;
    }
}
