/*
 * Opens the online monitor window for a logger unit and makes it active, returning false when no
 * window exists for the unit or opening throws.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;

public class OnlineMonitorOpenAction extends TMClientAction {

    @Override
    public boolean open(LoggerUnit unit) {
        try {
            OnlineMonitorTopComponent tc = OnlineMonitorTopComponent.get(unit);
            if (tc == null) {
                return false;
            }

            tc.requestActive();
            return true;
        } catch (Exception e) {
            // Any exception is reported as critical and turns into a false result.
            ErrorHandler.getDefault().handleCritical("OnlineMonitorOpenAction", e);
        }
        return false;
    }


    @Override
    public TMClientActionType getType() {
        return TMClientActionType.ONLINE_MONITOR;
    }

}
