/*
 * Links the RC monitor action type to its UI by creating an ActionRCMonitorPresenter for a given
 * action and UI context. getActionType tells callers which action class this provider handles.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;

public class ActionRCMonitorProvider implements ActionUIProvider<ActionRCMonitor> {

    @Override
    public ActionPresenter createActionPresenter(ActionRCMonitor actionEvent, CTUIContext context, CTProperties ct) {
        // A new presenter is created on each call, so each one lazily builds its own panel.
        return new ActionRCMonitorPresenter(actionEvent, context);
    }

    /**
     * retrieve the type of action handled by this provider
     *
     * @return the action class
     */
    @Override
    public Class getActionType() {
        // Returned as a raw Class, matching the raw signature of the override.
        return ActionRCMonitor.class;
    }
}
