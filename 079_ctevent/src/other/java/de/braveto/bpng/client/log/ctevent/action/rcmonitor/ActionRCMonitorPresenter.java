/*
 * Presents one RC monitor action in the UI. The constructor takes the shared monitor container,
 * CAN database controller, channel list, validator and UI service from the context, and the panel
 * is built from them on first request. Selecting the panel registers the action's monitor
 * properties with the container, and deselecting removes them by window id. Validation asks the
 * panel, so it creates the panel if it does not exist yet.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.CanDBController;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidator;
import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;

import java.util.List;

class ActionRCMonitorPresenter extends ActionPresenterAbstract<ActionRCMonitor> {

    private RCMonitorPanel rcMonitorPanel;
    private final RCMonitorsContainer rcMonitors;
    private final CanDBController canDBController;
    private ConfigurationUIService uiService;
    ConfigValidator validator;
    private final List<CANChannel> canChannels;

    public ActionRCMonitorPresenter(ActionRCMonitor actionEvent, CTUIContext uiContext) {
        super(actionEvent);
        this.rcMonitors = uiContext.getRCMonitorContainer();
        this.canDBController = uiContext.getCanController();
        this.canChannels = uiContext.getCanChannels();
        this.validator = uiContext.getValidator();
        this.uiService = uiContext.getUiService();
    }

    @Override
    public RCMonitorPanel getActionPanel() {
        // The panel is built once and reused, so every later call and validateConfig work on the
        // same instance.
        if (rcMonitorPanel == null) {
            rcMonitorPanel = new RCMonitorPanel(rcMonitors, canDBController, getAction(), canChannels, validator, uiService);
        }
        return rcMonitorPanel;
    }

    @Override
    public void onPanelSelected() {
        // An index of -1, or nothing stored at the action's index, adds the properties; otherwise
        // nothing is added.
        if (getAction().getIndex() == -1 || rcMonitors.get(getAction().getIndex()) == null) {
            rcMonitors.add(getAction().getRcMonitorProperties());
        }
    }

    @Override
    public void onPanelDeselected() {
        // Removal is keyed by the properties' window id, not by the action index used when adding.
        rcMonitors.remove(getAction().getRcMonitorProperties().getWindowId());
    }

    @Override
    public ConfigError validateConfig() {
        return getActionPanel().validateRCMonitor();
    }
}
