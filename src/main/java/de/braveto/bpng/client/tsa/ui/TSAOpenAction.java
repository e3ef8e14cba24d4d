/*
 * A client action of type TSA that finds or opens the TSA window for a logger unit, activates it,
 * and reports whether that worked.
 */
package de.braveto.bpng.client.tsa.ui;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;

public class TSAOpenAction extends TMClientAction {

    @Override
    public boolean open(LoggerUnit unit) {
        try {
            TSATopComponent tc = TSATopComponent.get(unit);
            // null means the client could not be created; any exception is reported as critical
            // and also yields false.
            if (tc == null) {
                return false;
            }
            tc.requestActive();
            return true;

        } catch (Exception ex) {
            ErrorHandler.getDefault().handleCritical("TSAOpenAction", ex);
        }
        return false;
    }

    @Override
    public TMClientActionType getType() {
        return TMClientActionType.TSA;
    }
    
    
}
