/*
 * Supplies the UI for ActionDataOverviewEntry actions by reporting that entry class as its handled
 * type and building an ActionDataOverviewPresenter for each entry.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

public class ActionDataOverviewProvider implements ActionUIProvider<ActionDataOverviewEntry>
{
    @Override
    public ActionPresenter<ActionDataOverviewEntry> createActionPresenter(ActionDataOverviewEntry actionEvent, CTUIContext context)
    {
        // Each call builds a new presenter for the given entry and context, and nothing is cached.
        return new ActionDataOverviewPresenter(actionEvent, context);
    }

    @Override
    public Class<ActionDataOverviewEntry> getActionType()
    {
        return ActionDataOverviewEntry.class;
    }
}
