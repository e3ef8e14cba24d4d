package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.onlinemonitor.gui.OnlineMonitorTopComponent;

/**
 * Represents the open online monitor action for the Logger file.
 */
public class OnlineMonitorOpenAction extends TMClientAction {

    /**
     * Open the topcomponent for the file.
     *
     * @param unit the passed argument for the action
     * @return <code>true</code> if successful, <code>false</code> otherwise
     */
    public boolean open(LoggerUnit unit) {
        try {
            // A null top component means the monitor could not be opened for this unit.
            OnlineMonitorTopComponent tc = OnlineMonitorTopComponent.get(unit);
            if (tc == null) {
                return false;
            }
            tc.requestActive();
            return true;
        } catch (Exception e) {
            // Any failure while opening is reported and turned into false rather than thrown to
            // the caller.
            ErrorHandler.getDefault().handleCritical("OnlineMonitorOpenAction", e);
            return false;
        }
    }

    @Override
    public TMClientActionType getType() {
        return TMClientActionType.ONLINE_MONITOR;
    }

}
