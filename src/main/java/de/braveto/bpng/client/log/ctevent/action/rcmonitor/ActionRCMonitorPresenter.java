/*
 * Presents an RC monitor action in the event editor by creating its RCMonitorPanel on first use.
 * Selecting the panel adds the action's monitor properties to the shared RC monitor container when
 * they are not yet there, and turns on validation. Deselecting removes them by window id and turns
 * validation off, so only selected monitors stay in the container.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;

class ActionRCMonitorPresenter extends ActionPresenterAbstract<ActionRCMonitor> {

    private RCMonitorPanel rcMonitorPanel;

    private final CTUIContext uiContext;

    public ActionRCMonitorPresenter(ActionRCMonitor actionEvent, CTUIContext uiContext) {
        super(actionEvent);
        this.uiContext = uiContext;
    }

    @Override
    public RCMonitorPanel getActionPanel() {
        // The panel is created on first request and then reused, so selection changes work on the
        // same panel.
        if (rcMonitorPanel == null) {
            rcMonitorPanel = new RCMonitorPanel(uiContext, getAction());
        }
        return rcMonitorPanel;
    }

    @Override
    public void onPanelSelected() {
        // An index of -1, or no container entry at the action's index, means the properties still
        // need to be added; otherwise the container is left as it is and validation is not
        // switched on again here.
        if (getAction().getIndex() == -1 || uiContext.getRCMonitorContainer().get(getAction().getIndex()) == null) {
            uiContext.getRCMonitorContainer().add(getAction().getRcMonitorProperties());
            getActionPanel().enableValidation(true);
        }
    }

    @Override
    public void onPanelDeselected() {
        uiContext.getRCMonitorContainer().remove(getAction().getRcMonitorProperties().getWindowId());
        getActionPanel().enableValidation(false);
    }

}
