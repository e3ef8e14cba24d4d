/*
 * Supplies the presenter for ActionDataOverviewEntry: given an entry and UI context it returns a
 * new ActionDataOverviewPresenter, ignoring the CTProperties argument, and reports
 * ActionDataOverviewEntry as the handled type.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionDataOverviewProvider implements ActionUIProvider<ActionDataOverviewEntry>{

    @Override
    public ActionPresenter<ActionDataOverviewEntry> createActionPresenter(ActionDataOverviewEntry actionEvent, CTUIContext context, CTProperties ct) {
        return new ActionDataOverviewPresenter(actionEvent, context);
    }

    @Override
    public Class<ActionDataOverviewEntry> getActionType() {
        return ActionDataOverviewEntry.class;
    }
}
