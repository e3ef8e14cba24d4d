/*
 * Registers the RC monitor UI for ActionRCMonitor actions: getActionType names the handled action
 * class, and createActionPresenter wraps each action and its context in a new presenter.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;

public class ActionRCMonitorProvider implements ActionUIProvider<ActionRCMonitor>{
    @Override
    public ActionPresenter createActionPresenter(ActionRCMonitor actionEvent, CTUIContext uiContext) {
        return new ActionRCMonitorPresenter(actionEvent, uiContext);
    }

    @Override
    public Class getActionType() {
        return ActionRCMonitor.class;
    }
}
